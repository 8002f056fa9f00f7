/*
 * Holds the current home launch's state in one process-wide instance: whether the task is active,
 * a flag and the task id, each set through plain setters without locking, plus the pid of the
 * process.
 */
package lib.app.home.state;

import android.os.Process;

/**
 * State of the current home launch, shared by the home screens of this process.
 */
public class LaunchState {

    public static final LaunchState INSTANCE = new LaunchState();

    public boolean taskActive;
    public int flag;
    public int taskId;
    /**
     * Read once, when INSTANCE is built at class initialisation, so it stays the pid of the
     * process that first used this class.
     */
    public final int launchPid = Process.myPid();

    public static LaunchState instance() {
        return INSTANCE;
    }

    public void setTaskActive(boolean active) {
        taskActive = active;
    }

    public void setFlag(int value) {
        flag = value;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int id) {
        taskId = id;
    }

    public int getLaunchPid() {
        return launchPid;
    }
}
