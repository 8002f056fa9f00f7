package core.app.stats;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import core.app.analytics.AnalyticsInit;

/**
 * Keeps every stats event as a line of the events file, tagged with the device and channel it
 * was given at start and the app facts of AnalyticsInit.
 */
public class StatsReporter {

    public static File eventsFile;
    public static String deviceId;
    public static String channel;

    public static void init(Context context, boolean isPlay, String uniqueDeviceId, String channelCode) {
        eventsFile = new File(context.getFilesDir(), isPlay ? "stats_play.log" : "stats.log");
        deviceId = uniqueDeviceId;
        channel = channelCode;
    }

    /**
     * Appends "table key=value&..." to the events file; does nothing before init.
     */
    public static synchronized void report(String table, String data) {
        if (eventsFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(eventsFile, true)) {
            writer.write(table + " device=" + deviceId + "&channel=" + channel + "&" + AnalyticsInit.appInfo + "&" + data + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
