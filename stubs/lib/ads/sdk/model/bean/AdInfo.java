// Stand-in for the ad SDK: a loaded ad.
package lib.ads.sdk.model.bean;

public class AdInfo {

    public final String placement;
    public final String title = "推荐：手机安全小贴士";
    public final String url;

    public AdInfo(String placement) {
        this.placement = placement;
        this.url = "https://ad.example/" + placement;
    }
}
