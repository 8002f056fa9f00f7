/*
 * Application subclass that keeps a static reference to itself for code with no context of its
 * own, and initialises ARouter so route-based providers can be found.
 */
package com.special.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseApplication extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so getContext works even for code that runs before
        // onCreate; before this point it returns null.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Routes and providers cannot be looked up until this has run.
        ARouter.init(this);
    }
}
