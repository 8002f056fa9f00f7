package com.special.connector.boost;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.special.base.application.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TemperatureMonitor {
    public static String thermalDir = "/sys/class/thermal";

    public float[] last;

    /**
     * {cpu, battery} in °C, 0 where unknown. fresh = false may answer the previous reading.
     */
    public float[] readCpuBatteryTemp(boolean fresh) {
        if (!fresh && last != null) {
            return last;
        }
        last = new float[]{readCpuTemp(), readBatteryTemp()};
        return last;
    }

    /** The hottest thermal zone; the files hold millidegrees (or degrees on some devices). */
    public float readCpuTemp() {
        float max = 0;
        File[] zones = new File(thermalDir).listFiles();
        if (zones == null) {
            return 0;
        }
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                float value = Float.parseFloat(reader.readLine().trim());
                max = Math.max(max, value > 1000 ? value / 1000 : value);
            } catch (IOException | RuntimeException ignored) {
                // unreadable zone
            }
        }
        return max;
    }

    /** From the sticky battery broadcast, which carries tenths of a degree. */
    public float readBatteryTemp() {
        Intent battery = BaseApplication.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
