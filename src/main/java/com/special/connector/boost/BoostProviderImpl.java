package com.special.connector.boost;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;

@Route(path = "/boost/ProcessManagerActivity")
public class BoostProviderImpl implements IBoostProvider {
    public final TemperatureMonitor monitor = new TemperatureMonitor();

    @Override
    public void init(Context context) {
    }

    @Override
    public int getMemoryUsage() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    @Override
    public TemperatureMonitor getTemperatureMonitor() {
        return monitor;
    }
}
