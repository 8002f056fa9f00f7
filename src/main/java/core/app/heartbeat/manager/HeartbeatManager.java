package core.app.heartbeat.manager;

import android.app.AlarmManager;

import app.background.BackgroundThread;
import core.app.stats.StatsReporter;

/**
 * Reports a heartbeat now and then every hour while the process lives.
 */
public class HeartbeatManager implements Runnable {

    public static void start() {
        BackgroundThread.getHandler().post(new HeartbeatManager());
    }

    @Override
    public void run() {
        StatsReporter.report("heartbeat", "time=" + System.currentTimeMillis());
        BackgroundThread.postDelayed(this, AlarmManager.INTERVAL_HOUR);
    }
}
