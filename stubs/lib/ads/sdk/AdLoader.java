// Stand-in for the ad SDK: every load answers at once with a local ad, shown as a plain dialog.
package lib.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;

public class AdLoader {

    public static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public static AdLoader getManager() {
        return INSTANCE;
    }

    public void register(String placement, AdListener listener) {
        if (listener != null) {
            listener.onAdLoaded(new AdInfo(placement));
        }
    }

    public void loadAd(Activity activity, String placement, AdListener listener) {
        listener.onAdLoaded(new AdInfo(placement));
    }

    public void showAd(Activity activity, AdInfo ad, AdListener listener) {
        new AlertDialog.Builder(activity).setTitle("广告").setMessage("推荐：手机安全小贴士")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onAdClose(ad))
                .show();
        listener.onAdShow(ad);
    }
}
