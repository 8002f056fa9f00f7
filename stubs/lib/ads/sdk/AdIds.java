// Stand-in for the ad SDK: the placement ids the app asks for.
package lib.ads.sdk;

public class AdIds {

    public static final String PRELOAD_PLACEMENT_FIRST = "preload_first";
    public static final String PRELOAD_PLACEMENT_SECOND = "preload_second";

    public static String expressAdPlacement() {
        return "home_express";
    }
}
