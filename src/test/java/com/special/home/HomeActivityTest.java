/*
 * Builds HomeActivity under Robolectric and checks its behaviour from the outside: tab pages and
 * their titles, the order in which repeated back presses close things, when an interstitial ad may
 * show, what happens when the activity stops, and where a notification launch leads. Two pieces of
 * static state outlive a single test, the RemoteConfig.values map and the HomeBackState
 * pending-dialog flag, so reset clears both after every test. Where a test needs the special_one
 * channel, TestApp.setMeta must run before buildActivity so the activity sees that channel while
 * it is created.
 */
package com.special.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.special.accountdetect.DetectMainActivity;
import com.special.application.TestApp;
import com.special.common.onePxForTask.KeepTaskOnepxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import home.tab.HomeTab;
import lib.app.home.back.HomeBackState;
import lib.app.home.fragment.MainFragment;
import lib.cloud.config.data.RemoteConfig;

/**
 * The Robolectric runner runs the activity on the JVM and makes shadowOf available for inspecting
 * started intents, dialogs, toasts and system services.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void reset() {
        // RemoteConfig.values is a static map, so a ratio that one test puts in would otherwise
        // still apply in the next test.
        RemoteConfig.values.clear();
        // Clears the pending-dialog state that the back-key test reads through hasPendingDialog.
        HomeBackState.clearPending();
    }

    @Test
    public void specialVariantShowsWeatherCovidAndNewsTabs() {
        TestApp.setMeta("app.channel", "special_one");
        TestApp.useServer();
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // tabs and pager already exist when the asserts run.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(4, home.pagerAdapter.getCount());
        for (int i = 0; i < 4; i++) {
            HomeTab tab = (HomeTab) home.pagerAdapter.getItem(i);
            // Tab indexes start at 1, so page i reports i + 1; page 0 is tab 1.
            assertEquals(i + 1, tab.getTabIndex());
            // Each tab view holds its title TextView as its second child, at index 1, and that
            // text must match the tab's own title.
            assertEquals(tab.getTabTitle(), ((TextView) ((ViewGroup) home.tabView.getChildAt(i)).getChildAt(1)).getText());
        }
        home.tabView.getChildAt(2).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        // The "tab" extra uses the same 1-based index as getTabIndex, so tab 4 selects page 3.
        controller.newIntent(new Intent().putExtra("tab", 4));
        assertEquals(3, home.viewPager.getCurrentItem());
        home.selectWeatherTab("expose");
        // selectWeatherTab returns the pager to page 0, so weather is the first tab.
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void backKeyClosesMainPagePopupThenPowerPopupThenTipsThenLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = (MainFragment) home.getMainFragment();
        main.onAboutClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The first back press closes the About dialog opened on the main page and clears the
        // pending flag, and it shows no exit toast.
        back(home);
        assertFalse(about.isShowing());
        assertFalse(HomeBackState.hasPendingDialog());
        assertNull(ShadowToast.getLatestToast());

        // With nothing open, the next back press shows the power-saving reminder dialog instead of
        // the exit tip.
        back(home);
        AlertDialog power = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("省电优化提醒", shadowOf(power).getTitle());
        power.dismiss();
        back(home);
        // Once that reminder is dismissed, the next press shows no new dialog. It shows the
        // exit-tip toast and leaves the activity running, so only the fourth press finishes it.
        assertEquals(power, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(home.getString(R.string.home_mainActicity_exitTips), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    /**
     * Sends both the down and the up event, as a real key press would, then runs the work queued
     * on the main looper so dialogs and toasts are in place before the caller checks them.
     */
    static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialAdKeepsToCapAndRatios() {
        TestApp.setMeta("app.channel", "special_one");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the test with the app already exempt from battery optimization.
        shadowOf(home.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(home.getPackageName(), true);
        assertTrue(home.adLoaded);
        RemoteConfig.values.put("cm_ad_interstitial_newtt.guide_tab", "0");
        // With the guide_tab ratio at 0, scene 102 may not show, while scene 103 may, so only
        // scene 102 reads that key.
        assertFalse(home.canShowAdForScene(102));
        assertTrue(home.canShowAdForScene(103));
        RemoteConfig.values.put("cm_ad_interstitial_newtt.guide_tab", "100");
        home.showInterstitialAd(102);
        assertEquals(1, home.adShowCount);
        // While the first ad's dialog is open, the show count is 1 and a second scene is refused.
        assertFalse(home.canShowAdForScene(103));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the dialog triggers the ad's close callback once the looper idles, and after
        // that scene 102 is allowed again.
        assertTrue(home.canShowAdForScene(102));
        home.adLoaded = false;
        assertFalse(home.canShowAdForScene(103));
        home.adLoaded = true;
        home.adShowCount = 2;
        assertFalse(home.canShowAdForScene(103));
    }

    @Test
    public void stopStartsKeepTaskActivityInItsOwnTaskBehindTheScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().stop().get();
        Intent keep = shadowOf(home).getNextStartedActivity();
        // The keep-task activity must be declared singleInstance, so it runs in a task of its own.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_INSTANCE, home.getPackageManager().getActivityInfo(keep.getComponent(), 0).launchMode);
        KeepTaskOnepxActivity onepx = Robolectric.buildActivity(KeepTaskOnepxActivity.class, keep).create().get();
        // Creating that activity from the intent moves its task to the back, behind the visible
        // screens.
        assertTrue(shadowOf(onepx).isTaskMovedToBack());
    }

    @Test
    public void notificationLaunchOpensLeakCheckOnlyForPrivacyCode() {
        for (int from : new int[]{4112, 4100}) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("from", from))
                    .setup().windowFocusChanged(true).get();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (from == 4112) {
                assertEquals(DetectMainActivity.class.getName(), next.getComponent().getClassName());
            } else {
                // With the code 4100, nothing at all is started, so getNextStartedActivity gives
                // null.
                assertNull(next);
            }
        }
    }
}
