package core.app.assistant.log;

import android.util.Log;

import core.app.util.AppLogger;

public class AssistantLog {
    public static final String TAG = "Assistant";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        AppLogger.d(TAG, msg);
    }
}
