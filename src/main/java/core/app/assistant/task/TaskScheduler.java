/*
 * Singleton that runs each submitted runnable on one shared background thread, one at a time in
 * submission order.
 */
package core.app.assistant.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    public final Executor executor = Executors.newSingleThreadExecutor();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
