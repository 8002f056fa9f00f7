package core.app.assistant.job;

import android.content.Context;

import core.app.util.AppLogger;
import core.module.detect.manager.AutoDetectManager;
import lib.app.network.NetworkUtils;

/** The timed work: the account auto-detection, when there is a network. */
public class TimeTaskRunnable implements Runnable {
    public final Context context;

    public TimeTaskRunnable(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        if (!NetworkUtils.isConnected(context)) {
            AppLogger.d("TimeTaskService", "no network, detect skipped");
            return;
        }
        try {
            AutoDetectManager.getInstance().runDetect();
        } catch (RuntimeException e) {
            AppLogger.d("TimeTaskService", "detect failed: " + e);
        }
    }
}
