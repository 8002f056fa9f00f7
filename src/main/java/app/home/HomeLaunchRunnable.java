package app.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.special.home.HomeActivity;

/**
 * Posted on the background thread after the home screen opens; asks on the main thread for the
 * storage permission the junk scan needs (request code 19).
 */
public class HomeLaunchRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeLaunchRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 19);
        }
    }
}
