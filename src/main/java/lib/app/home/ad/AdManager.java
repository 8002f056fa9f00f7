package lib.app.home.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import lib.ads.sdk.AdIds;
import lib.ads.sdk.AdLoader;
import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;

/**
 * Loads and shows the home express ad; a tapped ad opens its landing page, and the ad counts as
 * finished when that page returns.
 */
public class AdManager {

    public interface AdCallback {
        void onAdFinished(boolean shown);
    }

    public static final int REQUEST_LANDING = 0x2a1;

    public boolean showing;
    public boolean landing;
    public AdCallback callback;

    public void show(Activity activity, AdCallback adCallback) {
        if (showing) {
            if (adCallback != null) {
                adCallback.onAdFinished(false);
            }
            return;
        }
        showing = true;
        landing = false;
        callback = adCallback;
        AdLoader.getInstance().loadAd(activity, AdIds.expressAdPlacement(), new AdListener() {
            @Override
            public void onAdLoaded(AdInfo ad) {
                AdLoader.getInstance().showAd(activity, ad, this);
            }

            @Override
            public void onAdFailed(String reason) {
                finish(false);
            }

            @Override
            public void onAdClick(AdInfo ad) {
                try {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url)), REQUEST_LANDING);
                    landing = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose(AdInfo ad) {
                if (!landing) {
                    finish(true);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LANDING && landing) {
            finish(true);
        }
    }

    public void finish(boolean shown) {
        showing = false;
        landing = false;
        AdCallback done = callback;
        callback = null;
        if (done != null) {
            done.onAdFinished(shown);
        }
    }
}
