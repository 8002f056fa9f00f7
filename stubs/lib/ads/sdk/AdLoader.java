// Stand-in for the ad SDK: answers every load at once with a local ad and shows it as a plain dialog.
package lib.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;

public class AdLoader {

    public static final AdLoader INSTANCE = new AdLoader();
    public static final Manager MANAGER = new Manager();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public static Manager getManager() {
        return MANAGER;
    }

    public void loadAd(Activity activity, String placement, AdListener listener) {
        AdInfo ad = MANAGER.preloaded.remove(placement);
        listener.onAdLoaded(ad != null ? ad : new AdInfo(placement));
    }

    public void showAd(Activity activity, AdInfo ad, AdListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onAdFailed("activity gone");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage(ad.title)
                .setPositiveButton("查看详情", (dialog, which) -> listener.onAdClick(ad))
                .setNegativeButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onAdClose(ad))
                .show();
        listener.onAdShow(ad);
    }

    /**
     * Preloads registered placements; a later loadAd of that placement takes the preloaded ad.
     */
    public static class Manager {

        public final Map<String, AdInfo> preloaded = new HashMap<>();

        public void register(String placement, AdListener listener) {
            AdInfo ad = new AdInfo(placement);
            preloaded.put(placement, ad);
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        }
    }
}
