/*
 * Sends a page statistic to StatsReporter. For example, page 3 with action 1 is sent as
 * "page=3&action=1".
 */
package core.module.report.stat;

import core.app.stats.StatsReporter;

public class ReportManager {

    public static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance() {
        return instance;
    }

    public void report(int page, int action) {
        StatsReporter.report("page", "page=" + page + "&action=" + action);
    }
}
