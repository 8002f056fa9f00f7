/*
 * Checks the notification popup flow under Robolectric: scene dispatch posting notifications,
 * NotifyShowTaskService's rotation between cards, the show_type switch to an activity card, and
 * the size and text-colour helpers. Each test feeds a memory use and one remote config key through
 * set(), and reset() clears the config after every test.
 */
package app.notifybar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.widget.*;

import com.special.application.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.lang.ref.WeakReference;

import app.core.popup.PopupManager;
import core.app.assistant.dispatch.ActionDispatcher;
import lib.cloud.config.data.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class NotifyShowTaskServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager nm = app.getSystemService(NotificationManager.class);

    @After
    public void reset() {
        RemoteConfig.values.clear();
    }

    /**
     * A memory total of 100 with availMem set to 100 minus the percent makes the used share equal
     * memoryPercent, so 90 gives 90%; the key is stored under the cm_notify_popup. prefix, and
     * PopupPrefs rereads it.
     */
    void set(int memoryPercent, String key, String value) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 100;
        info.availMem = 100 - memoryPercent;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        RemoteConfig.values.put("cm_notify_popup." + key, value);
        PopupPrefs.refresh();
    }

    String title(int id) {
        // Appending "" turns a missing title into "null", but a missing notification still throws,
        // so a bare call checks that the id was posted.
        return shadowOf(nm).getNotification(id).extras.get(Notification.EXTRA_TITLE) + "";
    }

    @Test
    public void sceneOnePostsTheNotificationOnceNotificationsShow() {
        set(90, "", "");
        shadowOf(nm).setNotificationsEnabled(false);
        ActionDispatcher.dispatch(app, 1); // blocked: no show is recorded
        nm.cancelAll();
        shadowOf(nm).setNotificationsEnabled(true);
        ActionDispatcher.dispatch(app, 1);
        // The title carries the 90% memory use set above.
        assertEquals("手机内存占用90%", title(4101));
        TextView button = shadowOf(nm).getNotification(4101).contentView.apply(app, null).findViewById(R.id.popup_notify_button);
        assertEquals("立即加速", button.getText() + "");
    }

    @Test
    public void rotationThresholdsAndDailyLimit() throws Exception {
        set(40, "interval_minutes", "0");
        NotifyShowTaskService task = new NotifyShowTaskService();
        // Scene 4 shows nothing here.
        assertFalse(task.tryShow(app, 4));
        task.tryShow(app, 1); // junk 0, memory 40 %, no battery
        assertEquals("当前手机耗电过快", title(4104));
        PopupManager.getInstance().showGuide();
        task.tryShow(app, 1); // guide shown today
        // Only checks that the guide card 4112 was posted.
        title(4112);
        try (RandomAccessFile junk = new RandomAccessFile(new File(app.getCacheDir(), "junk"), "rw")) {
            junk.setLength(150000000);
        }
        PopupPrefs.recordFeatureUse(4100);
        task.tryShow(app, 2); // junk feature used
        // 150,000,000 bytes / 1,048,576 = 143.05, shown as 143MB.
        assertEquals("发现143MB垃圾待清理", title(4103));
        task.tryShow(app, 1);
        // The final scene-1 call leaves the count at three notifications.
        assertEquals(3, shadowOf(nm).size());
    }

    @Test
    public void showType2StartsTheCard() {
        set(90, "show_type", "2");
        ActionDispatcher.dispatch(app, 1);
        // With show_type 2 the scene starts an activity whose "button" extra holds the boost
        // button text.
        assertEquals("立即加速", shadowOf(app).getNextStartedActivity().getStringExtra("button"));
    }

    @Test
    public void formatSizeAndTextColor() {
        // 1,024,000 / 1,048,576 = 0.977, shown with two decimals as 0.98MB.
        assertEquals("0.98MB", NotifyShowTaskService.formatSize(1024000));
        assertEquals(1.0f, new NotifyShowTaskService().toMB(1048576), 0);
        NotificationTextColor colors = new NotificationTextColor();
        LinearLayout root = new LinearLayout(app);
        TextView white = new TextView(app), red = new TextView(app);
        white.setTextSize(20);
        white.setTextColor(-1);
        red.setTextColor(0xFFFF0000);
        root.addView(white);
        root.addView(red);
        // Expects the red of the second view, even though the first, white view was given text
        // size 20.
        assertEquals(0xFFFF0000, colors.findLargestTextColor(root));
        NotificationTextColor.CachedColor cached = colors.new CachedColor();
        cached.timestamp = System.currentTimeMillis();
        NotificationTextColor.cache = new WeakReference<>(cached);
        // With the cached entry stamped now, 0 is expected; with its timestamp at 0 the colour is
        // worked out anew and is non-zero.
        assertEquals(0, colors.resolveTextColor(app));
        cached.timestamp = 0;
        assertNotEquals(0, colors.resolveTextColor(app));
        // 0xFF808080 counts as dark, while 0xC0C0C0, lighter and with alpha 0, does not.
        assertTrue(colors.isDarkColor(0xFF808080));
        assertFalse(colors.isDarkColor(0xC0C0C0));
    }
}
