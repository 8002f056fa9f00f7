package core.app.startup;

import android.content.Context;

import core.app.common.prefs.PreferenceStore;
import core.app.stats.StatsReporter;

/**
 * Start-up work that can wait: reports the daily activity once the app has settled.
 */
public class DelayedTask implements Runnable {

    public final Context context;

    public DelayedTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        StatsReporter.report("active", "first_launch=" + PreferenceStore.getInstance().getFirstLaunchTime()
                + "&pkg=" + context.getPackageName());
    }
}
