package core.popup.sdk.setup;

import android.app.NotificationManager;
import android.content.Context;

import app.notifybar.NotificationPoster;

public class PopupSetup {
    public static Context context;
    public static String product;
    /** Scenes are handed to the popup task only when enabled. */
    public static boolean enabled;
    /** Logs the popup's decisions in release builds too. */
    public static boolean debug;

    public static void attach(Context appContext) {
        context = appContext;
    }

    /** The channel is reported by StatsReporter itself, so only the product is kept. */
    public static void configure(String channel, String productName, boolean enable, boolean debugLog) {
        product = productName;
        enabled = enable;
        debug = debugLog;
    }

    /** Creates the popup's notification channel, so it is listed in the settings from the start. */
    public static void start() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            NotificationPoster.ensureChannel(nm);
        }
    }
}
