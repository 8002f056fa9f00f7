package lib.app.home.ad;

import android.app.Activity;
import android.content.Intent;

import lib.ads.sdk.AdIds;
import lib.ads.sdk.AdLoader;
import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;

/**
 * Loads and shows the home express ad; the callback hears when it is closed.
 */
public class AdManager {

    public interface AdCallback {
        void onAdClosed();
    }

    public void show(Activity activity, AdCallback callback) {
        AdLoader.getInstance().loadAd(activity, AdIds.expressAdPlacement(), new AdListener() {
            @Override
            public void onAdLoaded(AdInfo ad) {
                AdLoader.getInstance().showAd(activity, ad, this);
            }

            @Override
            public void onAdClose(AdInfo ad) {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
    }

    // The express ad starts no activity, so no result belongs to it.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
