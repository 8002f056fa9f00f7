/*
 * Tracks how many activities are started. init registers one instance with the application, and
 * each onStart or onStop moves AppUtils.startedActivities up or down by one. The remaining
 * callbacks do nothing.
 */
package core.app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import core.app.common.utils.AppUtils;

/**
 * Counts the started activities, so that AppUtils knows whether the app is in the foreground.
 */
public class ApplicationInit implements Application.ActivityLifecycleCallbacks {

    /**
     * Call once, early: a second call registers a second instance, and each start then counts
     * twice, so a single visible activity reads as 2.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ApplicationInit());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppUtils.startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppUtils.startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
