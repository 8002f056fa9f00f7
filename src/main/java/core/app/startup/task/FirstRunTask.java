package core.app.startup.task;

import core.app.common.utils.AppUtils;
import core.app.stats.StatsReporter;

/**
 * Work of the app's very first run: reports the install.
 */
public class FirstRunTask extends Thread {

    @Override
    public void run() {
        StatsReporter.report("first_run", "channel=" + AppUtils.getChannel() + "&time=" + System.currentTimeMillis());
    }
}
