package com.special.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
            assertNotNull(path, ARouter.getInstance().build(path).navigation());
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, home.pagerAdapter.getCount());
        assertTrue(home.getMainFragment() instanceof lib.app.home.fragment.PneumoniaFragment);
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Home screen shows:" + texts);
        assertTrue(texts.toString(), texts.length() > 0);
    }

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
