/*
 * Posts a popup notification on the "common" channel and reports whether notifications are
 * enabled. A tap, or a tap on the custom button, opens HomeActivity with the notify id as "from".
 * With displayType 1 a RemoteViews layout replaces the standard content. Its text colour follows
 * NotificationTextColor, and its button background follows styleType.
 */
package app.notifybar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.special.application.R;
import com.special.base.application.BaseApplication;
import com.special.home.HomeActivity;
import com.special.popup.feature.NotificationSetting;

public class NotificationPoster {

    /** Creates the channel "common" when missing. */
    public static void ensureChannel(NotificationManager nm) {
        // Channels exist only from Android O; the id must match the one given to the builder
        // below, or the notification would not be shown on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel("common") == null) {
            nm.createNotificationChannel(new NotificationChannel("common", "常用通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * Posts as notification setting.notifyId; a tap opens HomeActivity with "from" = notifyId.
     * Returns whether the app's notifications can show.
     */
    public static boolean post(NotificationSetting setting, NotificationParams params) {
        Context context = BaseApplication.getContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ensureChannel(nm);
        Intent intent = new Intent(context, HomeActivity.class);
        // HomeActivity reads "from" to learn which notification opened it.
        intent.putExtra("from", setting.notifyId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notifyId as the request code keeps one PendingIntent per notification id;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with this intent's.
        PendingIntent open = PendingIntent.getActivity(context, setting.notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The standard title and content are always set, so they serve as the fallback when no
        // custom view is attached.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "common")
                .setSmallIcon(R.drawable.popup_ic_notify)
                .setContentTitle(params.title)
                .setContentText(params.content)
                .setContentIntent(open)
                .setAutoCancel(setting.style != 1)
                .setPriority(params.highlight ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
        if (params.displayType == 1) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.popup_notification);
            // White text on bars that want light text, otherwise a dark grey, so the custom layout
            // stays readable on both kinds of background.
            int textColor = new NotificationTextColor().isLightTextColor(context) ? Color.WHITE : 0xFF222222;
            views.setTextViewText(R.id.popup_notify_title, params.title);
            views.setTextViewText(R.id.popup_notify_content, params.content);
            views.setTextViewText(R.id.popup_notify_button, params.buttonText);
            views.setTextColor(R.id.popup_notify_title, textColor);
            views.setTextColor(R.id.popup_notify_content, textColor);
            // RemoteViews can only call methods by name, so the background resource is set through
            // setBackgroundResource; styleType 2 picks the warning drawable.
            views.setInt(R.id.popup_notify_button, "setBackgroundResource",
                    params.styleType == 2 ? R.drawable.popup_btn_warn : R.drawable.popup_btn_normal);
            // The button fires the same intent as a tap on the notification body.
            views.setOnClickPendingIntent(R.id.popup_notify_button, open);
            builder.setCustomContentView(views);
        }
        // Posting again with the same id replaces the earlier notification instead of adding one.
        nm.notify(setting.notifyId, builder.build());
        // Notify runs either way; the result only tells the caller whether the user can see it.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
