/*
 * Each init call adds one to launch_count in the "launch" preferences, starting from 0, and saves
 * it through apply.
 */
package core.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the launches of the app.
 */
public class LaunchUtils {

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply();
    }
}
