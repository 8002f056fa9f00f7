package lib.app.home.report;

import core.app.stats.StatsReporter;

public class SceneLauncherHelper {

    /**
     * Reports where the home screen was opened from: a click code, 0 for a plain launch.
     */
    public static void setFrom(int from) {
        StatsReporter.report("home_launch", "from=" + from);
    }
}
