package core.app.watchdog;

import android.content.Intent;

import com.special.base.application.BaseApplication;
import com.special.base.service.PermanentService;

import app.background.BackgroundThread;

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
        Intent intent = new Intent(BaseApplication.getContext(), PermanentService.class);
        try {
            BaseApplication.getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
