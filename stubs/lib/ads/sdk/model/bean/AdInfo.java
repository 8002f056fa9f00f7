// Stand-in for the ad SDK: a loaded ad.
package lib.ads.sdk.model.bean;

public class AdInfo {

    public final String placement;

    public AdInfo(String placement) {
        this.placement = placement;
    }
}
