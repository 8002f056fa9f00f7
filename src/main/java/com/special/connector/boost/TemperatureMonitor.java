/*
 * Reads device temperatures. The CPU value is the hottest readable thermal zone under
 * /sys/class/thermal, scaled to degrees. The battery value comes from the sticky battery
 * broadcast. Anything unreadable reads as 0.
 */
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
    /** {cpu, battery} in °C, 0 where unknown. */
    public float[] readCpuBatteryTemp(boolean fresh) {
        return new float[]{readCpuTemp(), readBatteryTemp()};
    }

    /** The hottest thermal zone, in millidegrees (degrees on some devices). */
    public float readCpuTemp() {
        float max = 0;
        // listFiles returns null when the directory is missing or unreadable; that case returns 0.
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones == null) {
            return 0;
        }
        for (File zone : zones) {
            // Each zone's "temp" file is read; zones without one, or with text that is not a
            // number, throw and are skipped.
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                float value = Float.parseFloat(reader.readLine().trim());
                // Readings above 1000 are taken as millidegrees: 45000 becomes 45, while 45 stays
                // 45. Starting from 0 means negative readings never win.
                max = Math.max(max, value > 1000 ? value / 1000 : value);
            } catch (IOException | RuntimeException e) {
            }
        }
        return max;
    }

    /** From the sticky battery broadcast, in tenths of a degree. */
    public float readBatteryTemp() {
        // A null receiver registers nothing and only returns the last sticky battery intent.
        Intent battery = BaseApplication.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The extra is in tenths of a degree: 312 gives 31.2; a missing extra or intent gives 0.
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
