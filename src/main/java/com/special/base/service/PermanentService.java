package com.special.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A sticky service that keeps the process running.
 */
public class PermanentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
