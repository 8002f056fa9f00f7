package app.background;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread for work that must not run on the main thread.
 */
public class BackgroundThread {

    public static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
