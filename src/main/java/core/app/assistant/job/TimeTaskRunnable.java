/*
 * Each run makes one runDetect call on the shared AutoDetectManager; the constructor's context is
 * not kept.
 */
package core.app.assistant.job;

import android.content.Context;

import core.module.detect.manager.AutoDetectManager;

/** The timed work: the account auto-detection. */
public class TimeTaskRunnable implements Runnable {

    public TimeTaskRunnable(Context context) {
    }

    @Override
    public void run() {
        AutoDetectManager.getInstance().runDetect();
    }
}
