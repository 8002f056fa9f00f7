/*
 * Debug logging behind a global flag: d prints nothing until setEnabled(true) is called.
 */
package core.app.util;

import android.util.Log;

public class AppLogger {

    public static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
