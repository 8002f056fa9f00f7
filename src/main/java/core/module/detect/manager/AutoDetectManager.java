/*
 * Tracks the accounts under auto-detection and each one's last safe or danger state. These are
 * saved as JSON in SharedPreferences together with the last detection time. A lazily built shared
 * instance loads both on first use. add and remove change the list and save at once, while
 * runDetect looks each account up through DetectDataHelper.fetch on the calling thread. The list
 * is guarded by the instance lock, and runDetect works on a copy so network calls don't hold that
 * lock.
 */
package core.module.detect.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.special.accountdetect.bean.AutoDetectAccount;
import com.special.base.application.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import core.module.detect.data.DetectDataHelper;

/**
 * The accounts under auto-detection with their last state, and the last detect time
 * (SharedPreferences "auto_detect").
 */
public class AutoDetectManager {

    public static AutoDetectManager instance;

    public final SharedPreferences prefs;
    public final List<AutoDetectAccount> accounts;
    public long lastDetectTime;

    public AutoDetectManager(Context context) {
        prefs = context.getSharedPreferences("auto_detect", Context.MODE_PRIVATE);
        // The saved list is read only here. Later changes live in memory and are written back by
        // save.
        accounts = DetectDataHelper.GSON.fromJson(prefs.getString("accounts", "[]"),
                new TypeToken<List<AutoDetectAccount>>() { }.getType());
        lastDetectTime = prefs.getLong("last_time", 0L);
    }

    /**
     * Synchronized so two threads racing on first use still build just one instance.
     */
    public static synchronized AutoDetectManager getInstance() {
        if (instance == null) {
            instance = new AutoDetectManager(BaseApplication.getContext());
        }
        return instance;
    }

    public synchronized long getLastDetectTime() {
        return lastDetectTime;
    }

    /**
     * Adds or replaces the account; its state was just looked up, so that counts as a detection.
     */
    public synchronized void add(AutoDetectAccount account) {
        // Removing first drops any older entry for the same account, so each account is listed
        // once.
        remove(account.account);
        accounts.add(account);
        lastDetectTime = System.currentTimeMillis();
        save();
    }

    public synchronized void remove(String account) {
        for (Iterator<AutoDetectAccount> it = accounts.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().account, account)) {
                it.remove();
            }
        }
        save();
    }

    /**
     * Blocking: looks every account up and saves the states; the time moves only on an answer.
     */
    public void runDetect() {
        List<AutoDetectAccount> list;
        synchronized (this) {
            // Copied under the lock so add or remove can run during the slow network loop. The
            // account objects themselves are shared, so state updates still land in the stored
            // list.
            list = new ArrayList<>(accounts);
        }
        for (AutoDetectAccount account : list) {
            try {
                // An empty breach list gives STATE_SAFE, and one or more breaches give
                // STATE_DANGER.
                account.state = DetectDataHelper.fetch(account.account).pwnModels.isEmpty()
                        ? AutoDetectAccount.STATE_SAFE : AutoDetectAccount.STATE_DANGER;
                synchronized (this) {
                    // Updated after each account that gets an answer, so after a partial failure
                    // the time reflects the last answer received.
                    lastDetectTime = System.currentTimeMillis();
                    save();
                }
            } catch (IOException e) {
                // unreachable server: the old state stays
            }
        }
    }

    /**
     * Not synchronized itself. The callers in this class call it while holding the instance lock.
     */
    public void save() {
        prefs.edit().putString("accounts", DetectDataHelper.GSON.toJson(accounts))
                .putLong("last_time", lastDetectTime).apply();
    }
}
