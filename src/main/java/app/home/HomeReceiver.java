/*
 * Broadcast receiver, registered for a given HomeActivity, that sends that activity's whole task
 * to the background whenever it receives a broadcast.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.special.home.HomeActivity;

/**
 * "com.action.tasktoback": sends the home task to the background.
 */
public class HomeReceiver extends BroadcastReceiver {

    public final HomeActivity activity;

    public HomeReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing true moves the task even when this activity is not the root of its task.
        activity.moveTaskToBack(true);
    }
}
