/*
 * Drives DetectMainActivity's account-leak check under Robolectric: input checks, a detect against
 * the test server from TestApp.useServer(), an unreachable server, and the monitored-account list
 * with its limit, edit mode and deletion. tap() waits for each request to finish, and text() reads
 * a field of the first row in the history list.
 */
package com.special.accountdetect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.special.accountdetect.bean.AutoDetectAccount;
import com.special.application.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import core.module.detect.data.DetectDataHelper;
import core.module.detect.manager.AutoDetectManager;

@RunWith(RobolectricTestRunner.class)
public class DetectMainActivityTest {

    /**
     * Runs the activity through create, start and resume, so its views are ready.
     */
    static DetectMainActivity open() {
        return Robolectric.buildActivity(DetectMainActivity.class).setup().get();
    }

    static void tap(DetectMainActivity a, int id, String account) throws Exception {
        a.inputEdit.setText(account);
        a.findViewById(id).performClick();
        // Polls up to 50 times at 100 ms, about 5 s, for the detect button to be enabled again,
        // idling the main looper so that results posted back to it run.
        for (int i = 0; i < 50 && !a.detectButton.isEnabled(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs anything that was posted after the button came back.
        ShadowLooper.idleMainLooper();
    }

    static String text(DetectMainActivity a, int id) {
        TextView view = (TextView) a.historyList.getChildAt(0).findViewById(id);
        // A hidden field reads as empty, so an absent value compares as "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void detectShowsTheAccountsBreaches() throws Exception {
        TestApp.useServer();
        DetectMainActivity a = open();
        tap(a, R.id.btn_detect, "test@example.com");
        // A finished detect hides the progress dialog and enables the schedule button again.
        assertTrue(!a.progressDialog.isShowing() && a.scheduleButton.isEnabled());
        assertEquals("test@example.com", text(a, R.id.detect_history_account));
        // The history row shows three leaks and, below, the kinds of leaked data for the account.
        assertEquals("发现3次泄露", text(a, R.id.detect_history_count));
        assertEquals("泄露信息：邮箱,密保问题,密码,账户,位置,姓名", text(a, R.id.detect_history_data));
        a.newsList.getChildAt(0).performClick();
        // Tapping the first news item opens its page.
        assertEquals("https://www.mps.gov.cn/", shadowOf(a).getNextStartedActivity().getDataString());
        // A new activity starts with the last detected account already filled in.
        assertEquals("test@example.com", open().inputEdit.getText().toString());
    }

    @Test
    public void badInputStartsNothing() throws Exception {
        DetectMainActivity a = open();
        String[][] cases = {{" ", "请输入要检测的账号"}, {"a b@x.cn", "账号中不能包含空格"},
                {new String(new char[94]).replace('\0', 'a'), "暂不支持该格式的账号"}};
        for (String[] c : cases) {
            tap(a, R.id.btn_detect, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the bad inputs got as far as creating the progress dialog.
        assertNull(a.progressDialog);
    }

    @Test
    public void unreachableServerAndKeptAnswer() throws Exception {
        TestApp.useServer();
        DetectMainActivity a = open();
        tap(a, R.id.btn_detect, "alice@example.com");
        // Points the server setting at an address the requests below fail to reach.
        TestApp.setMeta("server.url", "http://127.0.0.1:1");
        tap(a, R.id.btn_detect, "alice@example.com");
        // The account detected earlier is answered without a toast; no toast has been shown in
        // this test at all.
        assertNull(ShadowToast.getLatestToast());
        tap(a, R.id.btn_detect, "test@example.com");
        // A new account needs the server, so the failure toast appears and the screen is restored.
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.progressDialog.isShowing() && a.scheduleButton.isEnabled());
    }

    @Test
    public void scheduleFullEditDeleteSchedule() throws Exception {
        TestApp.useServer();
        // Seeds five past searches, a0 to a4, in the detect preferences.
        DetectDataHelper.prefs().edit().putString("searches", "[{key:a0},{key:a1},{key:a2},{key:a3},{key:a4}]").commit();
        // Drops the singleton so that getInstance() builds a new manager, which then monitors a0.
        AutoDetectManager.instance = null;
        AutoDetectManager.getInstance().add(new AutoDetectAccount("a0"));
        DetectMainActivity a = open();
        tap(a, R.id.btn_detect_schedule, "test@example.com");
        // With this history and a0 monitored, scheduling is refused as full before any dialog is
        // made.
        assertEquals("账号监测数量已满", ShadowToast.getTextOfLatestToast());
        assertNull(a.progressDialog);
        a.editAccountText.performClick();
        ShadowLooper.idleMainLooper();
        // Edit mode switches the link's text to the "done" label.
        assertEquals("完成", a.editAccountText.getText().toString());
        a.historyList.getChildAt(0).findViewById(R.id.detect_history_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting the a0 row moves a1 to the top and also ends a0's monitoring.
        assertEquals("a1", text(a, R.id.detect_history_account));
        assertTrue(AutoDetectManager.getInstance().accounts.isEmpty());
        tap(a, R.id.btn_detect_schedule, "test@example.com");
        AutoDetectAccount account = AutoDetectManager.getInstance().accounts.get(0);
        // The account is now monitored and marked dangerous from the server's answer.
        assertEquals("test@example.com" + AutoDetectAccount.STATE_DANGER, account.account + account.state);
        // Its search entry is flagged as on auto-detect, and the row says so.
        assertTrue(DetectDataHelper.getSearches().get(0).isOnAutoDetect);
        assertEquals("自动检测中", text(a, R.id.detect_history_auto));
        assertTrue(a.lastUpdateText.getText().toString().startsWith("上次检测时间："));
        a.findViewById(R.id.back_linearLayout).performClick();
        // The back bar closes the activity.
        assertTrue(a.isFinishing());
    }
}
