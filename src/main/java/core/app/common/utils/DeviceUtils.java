/*
 * Returns the system's ANDROID_ID setting, read through the application context's content
 * resolver.
 */
package core.app.common.utils;

import android.provider.Settings;

import com.special.base.application.BaseApplication;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
