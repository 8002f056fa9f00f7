/*
 * info always goes to Log.i under "Assistant"; debug prints only while AppLogger is enabled.
 */
package core.app.assistant.log;

import android.util.Log;

import core.app.util.AppLogger;

public class AssistantLog {

    public static void info(String msg) {
        Log.i("Assistant", msg);
    }

    public static void debug(String msg) {
        AppLogger.d("Assistant", msg);
    }
}
