/*
 * Each job run makes one synchronous watchdog check. Returning false means the work is already
 * done and a stopped job is not rescheduled.
 */
package core.app.watchdog.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import core.app.watchdog.WatchdogManager;

public class WatchdogJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        WatchdogManager.getInstance().check();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
