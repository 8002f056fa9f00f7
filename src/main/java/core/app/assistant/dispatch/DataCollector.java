package core.app.assistant.dispatch;

import android.content.Context;
import android.os.Build;

import core.app.stats.StatsReporter;

/**
 * Collects the device facts the assistant's scenes are judged by, once per start.
 */
public class DataCollector {

    public static void init(Context context) {
        StatsReporter.report("device", "model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT
                + "&pkg=" + context.getPackageName());
    }
}
