/*
 * Sends system broadcasts to the app's receivers and checks what they start: the unlock popup
 * notification, the install dialog, which broadcasts lead to popup scenes, and TimeTaskService's
 * alarm and its check of monitored accounts against the test server. send() idles the main looper
 * so the receiver has run before the assertions.
 */
package com.special.assistant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.net.ConnectivityManager.*;

import android.app.*;
import android.content.*;
import android.net.*;

import com.special.accountdetect.bean.AutoDetectAccount;
import com.special.application.TestApp;
import com.special.assistant.service.TimeTaskService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import core.app.common.utils.AppUtils;
import core.app.popup.PopupHandler;
import core.module.detect.manager.AutoDetectManager;
import core.popup.sdk.registry.PopupRegistry;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    Application app = RuntimeEnvironment.getApplication();

    void send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unlockShowsThePopup() {
        send(new Intent(Intent.ACTION_USER_PRESENT));
        // Unlocking leaves one posted notification.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void packageAddedShowsTheInstallDialog() {
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:a.b")));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals("com.special.assistant.ui.InstallAndUninstallActivity", dialog.getComponent().getClassName());
        // A newly added package opens the install/uninstall dialog with type 2.
        assertEquals(2, dialog.getIntExtra("type", 0));
    }

    @Test
    public void ignoredBroadcasts() {
        StringBuilder scenes = new StringBuilder();
        // Records each popup scene number in the order it arrives.
        PopupRegistry.register(new PopupHandler() {
            @Override
            public void handle(Context context, int scene) {
                scenes.append(scene);
            }
        });
        // A replacing install and the removal of this app's own package start no dialog.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:a.b")).putExtra(Intent.EXTRA_REPLACING, true));
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + app.getPackageName())));
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // The home key is sent once with one started activity and once with none.
        AppUtils.startedActivities = 1;
        send(home);
        AppUtils.startedActivities = 0;
        send(home);
        for (int type : new int[]{TYPE_MOBILE, TYPE_WIFI}) {
            send(new Intent(CONNECTIVITY_ACTION).putExtra(EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)));
        }
        // Across all these broadcasts, only scene 2 and then scene 4 reach the handler.
        assertEquals("24", scenes + "");
    }

    @Test
    public void timeTaskSetsTheAlarmAndDetectsTheScheduledAccounts() throws Exception {
        TestApp.useServer();
        AutoDetectAccount account = new AutoDetectAccount("test@example.com");
        AutoDetectManager manager = AutoDetectManager.getInstance();
        manager.add(account);
        // Zero lets the poll below notice when the service's check sets a new time.
        manager.lastDetectTime = 0;
        Robolectric.buildService(TimeTaskService.class).create().startCommand(0, 1);
        // The service schedules its next run, and the alarm's saved intent must resolve back to
        // TimeTaskService.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 3600000); // 6 h
        assertEquals(TimeTaskService.class.getName(),
                app.getPackageManager().resolveService(shadowOf(alarm.operation).getSavedIntent(), 0).serviceInfo.name);
        // Polls up to 5 s for the check to record a detect time.
        for (int i = 0; i < 50 && manager.getLastDetectTime() == 0; i++) {
            Thread.sleep(100);
        }
        // The server's answer marks the account dangerous.
        assertEquals(AutoDetectAccount.STATE_DANGER, account.state);
    }
}
