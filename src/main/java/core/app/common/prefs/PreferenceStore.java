/*
 * Singleton over the app_prefs preferences that holds start-up bookkeeping: whether first-run work
 * is done, the first launch time, a pid and a task id. Every call fetches the preferences through
 * the application context, and each write uses apply, so it is saved in the background.
 */
package core.app.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

public class PreferenceStore {

    public static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean isFirstRunHandled() {
        return prefs().getBoolean("first_run_handled", false);
    }

    public void setFirstRunHandled(boolean handled) {
        prefs().edit().putBoolean("first_run_handled", handled).apply();
    }

    /**
     * Returns 0 until saveFirstLaunchTime has run.
     */
    public long getFirstLaunchTime() {
        return prefs().getLong("first_launch_time", 0L);
    }

    /**
     * Overwrites on each call, so it must run only once for the value to stay the first launch
     * time.
     */
    public void saveFirstLaunchTime() {
        prefs().edit().putLong("first_launch_time", System.currentTimeMillis()).apply();
    }

    public void setPid(int pid) {
        prefs().edit().putInt("pid", pid).apply();
    }

    public int getTaskId() {
        return prefs().getInt("task_id", 0);
    }

    public void setTaskId(int taskId) {
        prefs().edit().putInt("task_id", taskId).apply();
    }
}
