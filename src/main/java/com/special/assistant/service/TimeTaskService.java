/*
 * Runs a timed task and keeps itself on a schedule through AlarmManager. scheduleQuickTask arms an
 * alarm 5 ms ahead and scheduleLongTask arms one six hours ahead. When the alarm fires, the
 * service starts, hands a TimeTaskRunnable to TaskScheduler and re-arms the six-hour alarm, so
 * each run schedules the next.
 */
package com.special.assistant.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.special.base.application.BaseApplication;

import core.app.assistant.job.TimeTaskRunnable;
import core.app.assistant.task.TaskScheduler;
import core.app.util.AppLogger;

public class TimeTaskService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    public static void scheduleLongTask() {
        AppLogger.d("TimeTaskService","startTimeTask");
        // INTERVAL_HOUR * 6 is 3,600,000 × 6 = 21,600,000 ms.
        scheduleAlarm(BaseApplication.getContext(), AlarmManager.INTERVAL_HOUR * 6);
    }

    public static void scheduleQuickTask() {
        AppLogger.d("TimeTaskService","startTimeTaskService");
       scheduleAlarm(BaseApplication.getContext(),5);
    }
    /**
     * 执行时间任务
     */
    public final void runTimeTask() {
        TaskScheduler.getInstance().execute(new TimeTaskRunnable(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.d("TimeTaskService","---------------time task start");
        runTimeTask();
        scheduleLongTask();
        // With START_NOT_STICKY the system does not recreate the service after the process is
        // killed; the next run comes only from the alarm set just above.
        return START_NOT_STICKY;
    }

    public static void scheduleAlarm(Context context,long delayMilliSecond) {
        if (context == null) return;
        AppLogger.d("TimeTaskService", "time task set");
        Intent intent = new Intent("com.special.assistant.service.TimeTaskService.action");
        intent.setPackage(context.getPackageName());
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The action, package and request code stay the same and FLAG_CANCEL_CURRENT cancels the
        // earlier PendingIntent, so a new call replaces the pending alarm instead of adding a
        // second one.
        PendingIntent operation = PendingIntent.getService(context,
                401,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Uses wall-clock time to match the RTC alarm types. For example, scheduleQuickTask gives
        // the current time plus 5 ms.
        long triggerAtMillis = System.currentTimeMillis() + delayMilliSecond;
        // Each branch uses the exact-alarm call its API level offers. From API 23 the alarm may
        // also fire during Doze, and below API 19 no branch runs, so no alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAtMillis, operation), operation);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }
}
