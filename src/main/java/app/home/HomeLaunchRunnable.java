package app.home;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.special.home.HomeActivity;

/**
 * Runs on the background thread after the home screen opens; asks on the main thread for the
 * storage permission the junk scan needs (request code 19).
 */
public class HomeLaunchRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeLaunchRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 19);
            }
        });
    }
}
