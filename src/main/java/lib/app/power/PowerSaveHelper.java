/*
 * Decides whether to ask the user once to exempt the app from battery optimisation, and shows that
 * request. Call shouldShowPopup() before showPopup(); the power_popup_shown flag in home_prefs
 * makes the dialog a one-time event.
 */
package lib.app.power;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.special.base.application.BaseApplication;

/**
 * Asks once to exempt the app from battery optimisation, so its background checks keep running.
 */
public class PowerSaveHelper {

    public static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences("home_prefs", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowPopup() {
        // Before Android 6.0 there is no exemption to ask for, and once the flag is set the popup
        // never comes back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || prefs().getBoolean("power_popup_shown", false)) {
            return false;
        }
        Context context = BaseApplication.getAppContext();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void showPopup(Activity activity) {
        // Marks the popup as shown before the dialog appears, so dismissing or cancelling it still
        // counts as the one showing.
        prefs().edit().putBoolean("power_popup_shown", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle("省电优化提醒")
                .setMessage("电池优化可能让安全检测无法在后台运行，建议将本应用设为不受电池优化限制。")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
