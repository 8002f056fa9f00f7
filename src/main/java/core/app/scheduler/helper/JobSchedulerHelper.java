/*
 * Singleton that hands a JobInfo to the system JobScheduler; scheduling under an id already in use
 * replaces the earlier job with that id.
 */
package core.app.scheduler.helper;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.special.base.application.BaseApplication;

public class JobSchedulerHelper {

    public static final JobSchedulerHelper instance = new JobSchedulerHelper();

    public static JobSchedulerHelper getInstance() {
        return instance;
    }

    public void schedule(JobInfo job) {
        JobScheduler scheduler = (JobScheduler) BaseApplication.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(job);
    }
}
