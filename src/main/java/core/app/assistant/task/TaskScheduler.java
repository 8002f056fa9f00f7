package core.app.assistant.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The assistant's one background thread. */
public class TaskScheduler {
    public static TaskScheduler instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
