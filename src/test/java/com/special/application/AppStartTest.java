/*
 * Starts the whole app under Robolectric: checks the MainEntry application, its ARouter routes and
 * the launcher HomeActivity, then how the environment flags decide which start-up parts run. The
 * first test also prints the texts the home screen shows.
 */
package com.special.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.service.PermanentService;
import com.special.common.onePxForTask.KeepTaskOnepxActivity;
import com.special.home.HomeActivity;

import cn.jpush.android.api.JPushInterface;
import core.app.common.prefs.PreferenceStore;
import core.app.env.state.AppEnv;
import core.app.watchdog.job.JobFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * The app's start: MainEntry from the manifest, its routes, and the launcher HomeActivity. Also the
 * README's start command: it prints the texts the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndShowsTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainEntry);
        TestApp.useServer();
        for (String path : new String[]{"/home/MainFragment", "/weather/NewWeatherFragment",
                "/weather/ConcernWeatherFragment", "/home/PneumoniaFragment", "/news/NewsServiceImpl",
                "/assistant/service", "/clean/service", "/boost/ProcessManagerActivity",
                "/popup/INotifyShowTaskService"}) {
            // Each path must resolve to an object; ARouter finds its generated route classes
            // through ShadowDexFile.
            assertNotNull(path, ARouter.getInstance().build(path).navigation());
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work the activity posted while starting, so its pages exist before they are
        // counted.
        ShadowLooper.idleMainLooper();
        // The home pager holds two pages.
        assertEquals(2, home.pagerAdapter.getCount());
        assertTrue(home.getMainFragment() instanceof lib.app.home.fragment.MainFragment);
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        // Prints every visible text, depth first, one indented line each.
        System.out.println("Home screen shows:" + texts);
        // Fails with the collected texts as its message if nothing was shown.
        assertTrue(texts.toString(), texts.length() > 0);
    }

    @Test
    public void startFlagsGateTheirParts() throws Exception {
        MainEntry app = (MainEntry) RuntimeEnvironment.getApplication();
        PreferenceStore prefs = PreferenceStore.getInstance();
        // The application's start has already stored a first launch time and this process's pid.
        long firstLaunch = prefs.getFirstLaunchTime();
        assertTrue(firstLaunch > 0);
        assertEquals(android.os.Process.myPid(), prefs.prefs().getInt("pid", 0));
        // the default environment starts no release, play or keep-alive part
        assertFalse(prefs.isFirstRunHandled());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        // A null context shows that JPush was not set up.
        assertNull(JPushInterface.context);
        // the receivers are registered and the timed task's alarm set in any environment
        StringBuilder receivers = new StringBuilder();
        // Keeps only receivers with at least one action, in registration order.
        shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.intentFilter.countActions() > 0)
                .forEach(w -> receivers.append(w.broadcastReceiver.getClass().getSimpleName()).append(' '));
        assertEquals("AssistantReceiver InstallAndUnInstallReceiver ", receivers.toString());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        // Turns on all three flags and clears the stored first launch time, so onCreate runs as a
        // first start again.
        AppEnv.init("release,play,keepalive");
        prefs.prefs().edit().remove("first_launch_time").apply();
        // Running onCreate again on the same application repeats its start-up under the new flags.
        app.onCreate();
        assertTrue(prefs.isFirstRunHandled());
        assertEquals(PermanentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(KeepTaskOnepxActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first pending job is the watchdog job.
        assertEquals(JobFactory.WATCHDOG_JOB_ID, app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        assertNotNull(JPushInterface.context);
        // the first launch is kept and the first-run task runs once
        long kept = prefs.getFirstLaunchTime();
        app.initFirstLaunchState();
        app.scheduleFirstRun();
        assertEquals(kept, prefs.getFirstLaunchTime());
        // The stats events of this run are read from stats_play.log in the app's files dir.
        File log = new File(app.getFilesDir(), "stats_play.log");
        String events = "";
        // Polls up to 50 times at 100 ms for the event, rereading the log each time; a missing
        // file reads as empty.
        for (int i = 0; i < 50 && !events.contains("first_run "); i++) {
            Thread.sleep(100);
            events = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        }
        assertTrue(events.contains("first_run "));
        // Equal first and last positions mean the event was logged once, despite the repeated
        // scheduleFirstRun call.
        assertEquals(events.indexOf("first_run "), events.lastIndexOf("first_run "));
    }

    /**
     * Adds the text of each visible, non-empty TextView, Buttons and EditTexts included, walking
     * children depth first; an invisible or gone view hides its whole subtree.
     */
    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
