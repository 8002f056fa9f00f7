package app.home;

import com.special.home.HomeActivity;

import lib.ads.sdk.listener.AdListener;
import lib.ads.sdk.model.bean.AdInfo;
import lib.app.home.report.StatEvent;

/**
 * Counts a shown interstitial (scene "from": 101 quit, 102 back) and, once it is gone, lets the
 * next one load.
 */
public class ExpressAdShowListener implements AdListener {

    public final HomeActivity activity;
    public final int from;

    public ExpressAdShowListener(HomeActivity activity, int from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public void onAdShow(AdInfo ad) {
        HomeActivity.incrementAdShowCount(activity);
        StatEvent event = new StatEvent();
        event.setSceneType((byte) 3);
        event.setSceneIndex((byte) (from - 100));
        event.report();
    }

    @Override
    public void onAdClose(AdInfo ad) {
        HomeActivity.setAdRendering(activity, false);
        // An interstitial shows once; fetch the next (preload stops at the show cap).
        HomeActivity.setInterstitialAd(activity, null);
        activity.preloadInterstitialAd();
    }

    @Override
    public void onAdFailed(String reason) {
        HomeActivity.setAdRendering(activity, false);
    }
}
