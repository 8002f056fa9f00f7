/*
 * Prepares the application process in two phases. attachBaseContext installs multidex, sets up the
 * build environment in AppEnv and starts analytics before onCreate runs. onCreate then calls a
 * fixed sequence of init and start methods on the main thread. Most of these methods check
 * AppEnv's release, play or keep-alive flags, so which services, jobs and SDKs start depends on
 * that environment. The last steps store the process id and the first-launch time in
 * PreferenceStore.
 */
package com.special.application;

import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.cleanmaster.keniu.security.MoSecurityApplication;
import com.special.base.application.BaseApplication;
import com.special.base.service.PermanentService;
import com.special.common.onePxForTask.KeepTaskOnepxActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import core.app.accountdetect.AccountDetectInit;
import core.app.analytics.AnalyticsInit;
import core.app.assistant.dispatch.DataCollector;
import core.app.bootstrap.ApplicationInit;
import core.app.common.constants.AppConstants;
import core.app.common.prefs.PreferenceStore;
import core.app.common.utils.AppUtils;
import core.app.common.utils.DeviceUtils;
import core.app.common.utils.LaunchUtils;
import app.utils.SessionUtils;
import core.app.env.state.AppEnv;
import core.app.heartbeat.manager.HeartbeatManager;
import core.app.module.ModuleInitializer;
import core.app.popup.PopupHandler;
import core.app.scheduler.helper.JobSchedulerHelper;
import core.app.service.guard.ProcessGuard;
import core.app.service.setup.ServiceInit;
import core.app.startup.DelayedTask;
import core.app.startup.MmkvCallback;
import core.app.startup.task.FirstRunTask;
import core.app.stats.StatsReporter;
import app.background.BackgroundThread;
import core.app.util.AppLogger;
import core.app.util.ContextHelper;
import core.app.watchdog.WatchdogManager;
import core.app.watchdog.job.JobFactory;
import core.crash.report.sdk.launcher.CrashReporter;
import app.core.popup.PopupManager;
import app.notifybar.PopupPrefs;
import core.popup.sdk.registry.PopupRegistry;
import core.popup.sdk.setup.PopupSetup;
import core.update.sdk.manager.UpdaterManager;

public class MainEntry extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to follow super.attachBaseContext and come before code that loads
        // classes from secondary dex files, so it runs before the AppEnv and analytics calls.
        MultiDex.install(this);
        // AppEnv is set up here because isRelease is read on the next line and every gated step in
        // onCreate reads its flags.
        AppEnv.init(ContextHelper.getEnvironment(this));
        AnalyticsInit.init(base, AppEnv.isRelease(), String.valueOf(AppUtils.getVersionCode()), AppUtils.getVersionName(), AppConstants.getProductId());
    }


    public void initBackgroundJobs() {
        // Runs when either flag is set; only when both are false is LaunchUtils skipped.
        if (AppEnv.isRelease() || AppEnv.isKeepAliveEnabled()){
            LaunchUtils.init(this);
        }
    }

    public final void initCrashReport() {
        CrashReporter.init(this);
    }

    public final void initSdkOptional() {
        if (AppEnv.isPlay()){
            AccountDetectInit.init();
        }

    }

    public final void initModules() {
        ModuleInitializer.initialize();
    }

    public final void initDataCollector() {
        DataCollector.init(getApplicationContext());
    }

    public final void initSecurityEngine() {
        new MoSecurityApplication(getApplicationContext());
    }

    public final void initCoreComponents() {
        PopupSetup.attach(BaseApplication.getContext());
        PopupSetup.configure(AppUtils.getChannel(), "yhcooler", true, false);

        PopupPrefs.getInstance().configure(AppEnv.isRelease(), AppEnv.isPlay());
        PopupRegistry.register(new PopupHandler());

        PopupManager popupManager = PopupManager.getInstance();

        // Only in play builds are queued popups flushed and the popup prefs refreshed, and this
        // always happens before PopupSetup.start.
        if (AppEnv.isPlay()) {
            if (popupManager.hasPending()) {
                popupManager.flush();
            }

            PopupPrefs.refresh();
        }
        PopupSetup.start();
    }

    public final void initUpdater() {
        UpdaterManager.getInstance().init(this, BaseApplication.getContext().getPackageName());
    }

    public final void initStatisticsSdk() {
        String uniqueDeviceId = DeviceUtils.getDeviceId();
        String channelCode = AppUtils.getChannel();
        StatsReporter.init(this,AppEnv.isPlay(), uniqueDeviceId, channelCode);
    }

    public final void initPush() {
        if (AppEnv.isRelease()){
            JPushInterface.init(BaseApplication.getContext());
        }
    }

    public final void initSecondaryServices() {
        ServiceInit.init(this);
        if (AppEnv.isKeepAliveEnabled()){
            ProcessGuard.start(getApplicationContext());
        }
    }

    public final void initDebugFlag() {
        AppLogger.setEnabled(false);
    }

    public final void initStorage() {
        // The key-value files live in an mmkv folder under the app's private files directory.
        // MMKV.initialize has to run before any instance is opened, so it sits third in onCreate.
        MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv", new MmkvCallback(this), MMKVLogLevel.LevelInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The steps run strictly in this order; initStorage and initCrashReport come before every
        // step after them.
        initDebugFlag();
        initCrashReport();
        initStorage();
        initCoreComponents();
        ApplicationInit.init(this);
        startPermanentService();
        initUpdater();
        initModules();
        startWatchdog();
        startJobScheduler();
        initStatisticsSdk();
        initBackgroundJobs();
        initPush();
        startHeartbeat();
        // With keep-alive on, this starts KeepTaskOnepxActivity and the data collector.
        // initSecondaryServices below checks the same flag again before starting ProcessGuard.
        if (AppEnv.isKeepAliveEnabled()){
            startKeepAliveActivity();
            initDataCollector();
        }
        initSecondaryServices();
        scheduleFirstRun();
        initSecurityEngine();
        savePid();
        initSdkOptional();
        initDelayedTasks();
        initFirstLaunchState();
    }



    public final void startWatchdog() {
        if (AppEnv.isKeepAliveEnabled() || AppEnv.isRelease()) {
            WatchdogManager.getInstance().start();
        }
    }

    public final void startJobScheduler() {
        if (AppEnv.isPlay()) {
            JobSchedulerHelper.getInstance().schedule(JobFactory.create());
        }
    }

    public final void startHeartbeat() {
        if (AppEnv.isRelease()) {
            HeartbeatManager.start();
        }
    }

    public final void initDelayedTasks() {
        // Only posts the task, so DelayedTask runs later on the background thread's handler and
        // does not lengthen onCreate.
        BackgroundThread.getHandler().post(new DelayedTask(this));
    }


    public final void scheduleFirstRun() {
        // For example, with release and play both false the method returns at once. Otherwise the
        // task starts only if the stored handled flag is false and SessionUtils reports a first
        // run.
        if (!(AppEnv.isRelease() || AppEnv.isPlay())) return;
        if (PreferenceStore.getInstance().isFirstRunHandled() || !SessionUtils.isFirstRun()) return;
        // The flag is saved before the task starts, so a later onCreate in this or another process
        // will not start it again, even if this run fails.
        PreferenceStore.getInstance().setFirstRunHandled(true);
        new FirstRunTask().start();
    }

    public final void initFirstLaunchState() {
        // Zero means no first-launch time has been stored yet; once a time is saved, later
        // launches keep the original value.
        if (PreferenceStore.getInstance().getFirstLaunchTime() == 0L) {
            PreferenceStore.getInstance().saveFirstLaunchTime();
        }
    }

    public final void savePid() {
        // Overwritten on each onCreate, so the stored pid belongs to the most recent process that
        // started.
        PreferenceStore.getInstance().setPid(android.os.Process.myPid());
    }

    public final void startKeepAliveActivity() {
        Intent intent = new Intent(this, KeepTaskOnepxActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from an Application context, which
        // has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public void startPermanentService() {
        if (!AppEnv.isRelease()) return;
        Intent intent = new Intent(this, PermanentService.class);
        intent.putExtra("key_service_type", 1);
        // startService can throw, for example when the platform refuses a background service
        // start. The exception is printed and onCreate goes on with the remaining steps.
        try {
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
