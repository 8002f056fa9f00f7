package core.popup.sdk.setup;

import android.app.NotificationManager;
import android.content.Context;

import app.notifybar.NotificationPoster;

public class PopupSetup {
    public static Context context;
    /** Scenes reach the popup task only when enabled. */
    public static boolean enabled;

    public static void attach(Context appContext) {
        context = appContext;
    }

    /** Keeps only the on/off switch; the other values are not used. */
    public static void configure(String channel, String productName, boolean enable, boolean debugLog) {
        enabled = enable;
    }

    /** Creates the notification channel "common". */
    public static void start() {
        NotificationPoster.ensureChannel((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
