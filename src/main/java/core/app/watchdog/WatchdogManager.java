package core.app.watchdog;

import com.special.base.application.BaseApplication;

import app.background.BackgroundThread;
import core.app.service.guard.ProcessGuard;

/**
 * Keeps the permanent service running: checks now and every ten minutes.
 */
public class WatchdogManager implements Runnable {

    public static final WatchdogManager instance = new WatchdogManager();

    public static WatchdogManager getInstance() {
        return instance;
    }

    public void start() {
        BackgroundThread.getHandler().removeCallbacks(this);
        BackgroundThread.getHandler().post(this);
    }

    @Override
    public void run() {
        check();
        BackgroundThread.postDelayed(this, 10 * 60 * 1000L);
    }

    /**
     * Starting a running service only delivers another start command, so this is safe to repeat.
     */
    public void check() {
        ProcessGuard.start(BaseApplication.getContext());
    }
}
