package app.notifybar;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.special.base.application.BaseApplication;

import app.core.popup.PopupManager;
import core.popup.sdk.setup.PopupSetup;
import lib.cloud.config.data.RemoteConfig;

/**
 * Settings and persisted state of the notification-bar popup: last show time, card rotation,
 * feature use times.
 */
public class PopupPrefs {
    public static final String SECTION = "cm_notify_popup";
    /** Click code of each card type 1..7. */
    public static final int[] CLICK_CODES = {4100, 4101, 4102, 4103, 4104, 4105, 4112};
    public static final long FEATURE_INTERVAL = 5 * 60 * 1000L;

    public static PopupPrefs instance;
    public static boolean release;
    public static int showIntervalMinutes = 60;
    public static int maxShowCount = 3;
    public static int showType = 1;

    public static synchronized PopupPrefs getInstance() {
        if (instance == null) {
            instance = new PopupPrefs();
        }
        return instance;
    }

    /** Release builds keep the popup log quiet. */
    public void configure(boolean isRelease, boolean isPlay) {
        release = isRelease;
        refresh();
    }

    /** Re-reads the cloud settings of the popup. */
    public static void refresh() {
        showIntervalMinutes = RemoteConfig.getIntValue(9, SECTION, "interval_minutes", 60);
        maxShowCount = RemoteConfig.getIntValue(9, SECTION, "max_count", 3);
        showType = RemoteConfig.getIntValue(9, SECTION, "show_type", 1);
    }

    public static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("popup_prefs", Context.MODE_PRIVATE);
    }

    public static void log(String msg) {
        if (!release || PopupSetup.debug) {
            Log.d("NotifyPopup", msg);
        }
    }

    /** Saves the show time; the next show starts from the following card of the rotation. */
    public static void saveShowTime() {
        prefs().edit().putLong("last_show_time", System.currentTimeMillis()).apply();
        nextCardType();
    }

    /** True when the show interval has passed since the last show. */
    public static boolean isAllowedToday() {
        long last = prefs().getLong("last_show_time", 0L);
        return System.currentTimeMillis() - last >= showIntervalMinutes * 60 * 1000L;
    }

    public static boolean isMaxShowCountReached() {
        return PopupManager.getInstance().getTodayShowCount() >= maxShowCount;
    }

    public static int getShowCardType() {
        return prefs().getInt("card_type", 1);
    }

    /** Moves the rotation on: 1 → 2 … 7 → 1. */
    public static void nextCardType() {
        prefs().edit().putInt("card_type", getShowCardType() % 7 + 1).apply();
    }

    /** False when the card's feature was used in the last 5 minutes. */
    public static boolean isIntervalSatisfied(int cardType) {
        if (cardType < 1 || cardType > 7) {
            return true;
        }
        long used = prefs().getLong("feature_use_" + CLICK_CODES[cardType - 1], 0L);
        return System.currentTimeMillis() - used >= FEATURE_INTERVAL;
    }

    public static int getShowType() {
        return showType;
    }

    public static void recordFeatureUse(int clickCode) {
        prefs().edit().putLong("feature_use_" + clickCode, System.currentTimeMillis()).apply();
    }
}
