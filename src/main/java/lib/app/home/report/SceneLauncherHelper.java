package lib.app.home.report;

import core.app.stats.StatsReporter;

public class SceneLauncherHelper {

    /**
     * Where the home screen was last opened from: a click code, 0 for a plain launch.
     */
    public static int from;

    public static void setFrom(int value) {
        from = value;
        StatsReporter.report("home_launch", "from=" + value);
    }
}
