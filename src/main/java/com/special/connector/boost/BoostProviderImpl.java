/*
 * ARouter service giving memory use in percent and the temperature monitor.
 */
package com.special.connector.boost;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;

@Route(path = "/boost/ProcessManagerActivity")
public class BoostProviderImpl implements IBoostProvider {
    /**
     * One monitor per provider instance, returned on every call.
     */
    public final TemperatureMonitor monitor = new TemperatureMonitor();

    @Override
    public void init(Context context) {
    }

    @Override
    public int getMemoryUsage() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Used memory times 100, divided as long before the cast: 3000 used of 4000 gives 75.
        // Math.max stops a zero total from dividing by zero.
        return (int) ((info.totalMem - info.availMem) * 100 / Math.max(info.totalMem, 1));
    }

    @Override
    public TemperatureMonitor getTemperatureMonitor() {
        return monitor;
    }
}
