/*
 * Ad display callback that raises HomeActivity's show counter when the interstitial appears and
 * clears its rendering flag when the user closes it.
 */
package app.home;

import com.special.home.HomeActivity;

import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;

/**
 * Counts a shown interstitial and clears adRendering once it is closed.
 */
public class ExpressAdShowListener implements AdListener {

    public final HomeActivity activity;

    public ExpressAdShowListener(HomeActivity activity, int from) {
        this.activity = activity;
    }

    @Override
    public void onAdShow(AdInfo ad) {
        // Counted on show, not on load, so loaded but never shown ads do not count.
        HomeActivity.incrementAdShowCount(activity);
    }

    @Override
    public void onAdClose(AdInfo ad) {
        HomeActivity.setAdRendering(activity, false);
    }
}
