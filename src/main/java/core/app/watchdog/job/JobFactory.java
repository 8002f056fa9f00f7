/*
 * Builds the watchdog's periodic job under the fixed id 1001, so each scheduling replaces the same
 * job. It repeats every 15 minutes, the shortest period the platform allows.
 */
package core.app.watchdog.job;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.special.base.application.BaseApplication;

public class JobFactory {

    public static final int WATCHDOG_JOB_ID = 1001;

    /**
     * A periodic job that runs the watchdog's check.
     */
    public static JobInfo create() {
        return new JobInfo.Builder(WATCHDOG_JOB_ID, new ComponentName(BaseApplication.getContext(), WatchdogJobService.class))
                .setPeriodic(15 * 60 * 1000L)
                .build();
    }
}
