package com.special.connector.boost;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBoostProvider extends IProvider {
    /** Memory in use, in percent. */
    int getMemoryUsage();

    TemperatureMonitor getTemperatureMonitor();
}
