package lib.app.util;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * Takes a colour resource and hands its colour on.
     */
    public static void setStatusBarColor(Activity activity, FrameLayout root, int colorRes) {
        common.util.StatusBarUtils.setStatusBarColor(activity, root, ContextCompat.getColor(activity, colorRes));
    }
}
