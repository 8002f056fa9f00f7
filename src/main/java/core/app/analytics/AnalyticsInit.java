package core.app.analytics;

import android.content.Context;

/**
 * Keeps the app's version facts that every stats event carries.
 */
public class AnalyticsInit {

    public static String appInfo = "";

    public static void init(Context context, boolean isRelease, String versionCode, String versionName, String productId) {
        appInfo = "product=" + productId + "&ver=" + versionCode + "&ver_name=" + versionName + "&release=" + isRelease;
    }
}
