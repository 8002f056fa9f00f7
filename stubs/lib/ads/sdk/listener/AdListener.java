// Stand-in for the ad SDK: load and show callbacks.
package lib.ads.sdk.listener;

import lib.ads.sdk.model.bean.AdInfo;

public interface AdListener {

    default void onAdLoaded(AdInfo ad) {
    }

    default void onAdShow(AdInfo ad) {
    }

    default void onAdClose(AdInfo ad) {
    }
}
