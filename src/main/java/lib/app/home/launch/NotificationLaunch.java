package lib.app.home.launch;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import app.notifybar.PopupPrefs;

/**
 * A home launch that came from a notification or feature card: the intent's "from" extra holds
 * its click code (4100-4112).
 */
public class NotificationLaunch {

    public static final NotificationLaunch INSTANCE = new NotificationLaunch();

    public static NotificationLaunch getInstance() {
        return INSTANCE;
    }

    public boolean isReady(Activity activity) {
        int from = activity.getIntent().getIntExtra("from", 0);
        return from >= 4100 && from <= 4112;
    }

    /**
     * Records the feature use; the privacy card (4112) opens the account-leak check, the others
     * stay on home.
     */
    public void handle(Activity activity, Intent intent, int requestCode) {
        int from = intent.getIntExtra("from", 0);
        PopupPrefs.recordFeatureUse(from);
        if (from == 4112) {
            ARouter.getInstance().build("/accountdetect/DetectMainActivity")
                    .withInt("from", from)
                    .navigation(activity, requestCode);
        }
    }
}
