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
 * The accounts under auto-detection with their last state, and when they were last looked up
 * (SharedPreferences "auto_detect").
 */
public class AutoDetectManager {

    public static AutoDetectManager instance;

    public final SharedPreferences prefs;
    public final List<AutoDetectAccount> accounts;
    public long lastDetectTime;

    public AutoDetectManager(Context context) {
        prefs = context.getSharedPreferences("auto_detect", Context.MODE_PRIVATE);
        List<AutoDetectAccount> saved = DetectDataHelper.GSON.fromJson(prefs.getString("accounts", "[]"),
                new TypeToken<List<AutoDetectAccount>>() { }.getType());
        accounts = saved == null ? new ArrayList<AutoDetectAccount>() : saved;
        lastDetectTime = prefs.getLong("last_time", 0L);
    }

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
        removeQuietly(account.account);
        accounts.add(account);
        lastDetectTime = System.currentTimeMillis();
        save();
    }

    public synchronized void remove(String account) {
        if (removeQuietly(account)) {
            save();
        }
    }

    private boolean removeQuietly(String account) {
        boolean removed = false;
        for (Iterator<AutoDetectAccount> it = accounts.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().account, account)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Looks every account up at the server (blocking; call off the main thread) and saves the
     * states. The time is kept only when at least one look-up got an answer.
     */
    public void runDetect() {
        List<AutoDetectAccount> list;
        synchronized (this) {
            list = new ArrayList<>(accounts);
        }
        boolean answered = false;
        for (AutoDetectAccount account : list) {
            try {
                account.state = DetectDataHelper.fetch(account.account).pwnModels.isEmpty()
                        ? AutoDetectAccount.STATE_SAFE : AutoDetectAccount.STATE_DANGER;
                answered = true;
            } catch (IOException e) {
                // unreachable server: the old state stays
            }
        }
        synchronized (this) {
            if (answered) {
                lastDetectTime = System.currentTimeMillis();
            }
            save();
        }
    }

    private void save() {
        prefs.edit().putString("accounts", DetectDataHelper.GSON.toJson(accounts))
                .putLong("last_time", lastDetectTime).apply();
    }
}
