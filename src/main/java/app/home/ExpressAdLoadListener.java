/*
 * Ad load callback that hands the loaded ad to HomeActivity and marks it ready, so the home screen
 * can show it later.
 */
package app.home;

import com.special.home.HomeActivity;

import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;

/**
 * Keeps the preloaded interstitial ad on the home screen.
 */
public class ExpressAdLoadListener implements AdListener {

    public final HomeActivity activity;

    public ExpressAdLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        // The ad is stored before the loaded flag is set, so a reader that sees the flag finds the
        // ad.
        HomeActivity.setInterstitialAd(activity, ad);
        HomeActivity.setAdLoaded(activity, true);
    }
}
