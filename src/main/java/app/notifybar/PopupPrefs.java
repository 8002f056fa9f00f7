/*
 * Holds the notification-bar popup's remote settings and its persisted rotation state. refresh
 * pulls interval, daily maximum and show type from RemoteConfig into statics, with defaults used
 * until then. The gates read SharedPreferences "popup_prefs": the time since the last show,
 * today's count from PopupManager, and a five-minute quiet period after the card's feature was
 * used. Each saved show advances the card type in a 1-to-7 cycle.
 */
package app.notifybar;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.special.base.application.BaseApplication;

import app.core.popup.PopupManager;
import lib.cloud.config.data.RemoteConfig;

/** Settings and persisted state of the notification-bar popup. */
public class PopupPrefs {
    public static final PopupPrefs INSTANCE = new PopupPrefs();
    /**
     * Set by configure; log stays silent while true.
     */
    public static boolean release;
    /**
     * Defaults stand until refresh reads the remote values.
     */
    public static int showIntervalMinutes = 60;
    public static int maxShowCount = 3;
    public static int showType = 1;

    public static PopupPrefs getInstance() {
        return INSTANCE;
    }

    /** Release builds keep the popup log quiet. */
    public void configure(boolean isRelease, boolean isPlay) {
        release = isRelease;
        refresh();
    }

    public static void refresh() {
        // Each value falls back to the default given here when the remote config has none.
        showIntervalMinutes = RemoteConfig.getIntValue(9, "cm_notify_popup", "interval_minutes", 60);
        maxShowCount = RemoteConfig.getIntValue(9, "cm_notify_popup", "max_count", 3);
        showType = RemoteConfig.getIntValue(9, "cm_notify_popup", "show_type", 1);
    }

    public static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("popup_prefs", Context.MODE_PRIVATE);
    }

    public static void log(String msg) {
        if (!release) {
            Log.d("NotifyPopup", msg);
        }
    }

    /** Saves the show time; the next show starts from the following card. */
    public static void saveShowTime() {
        // Advancing the card here means the next popup shows a different card even if this one was
        // never clicked.
        prefs().edit().putLong("last_show_time", System.currentTimeMillis()).apply();
        nextCardType();
    }

    /** True when the show interval has passed since the last show. */
    public static boolean isAllowedToday() {
        // Multiplying as long keeps large intervals from overflowing; 60 minutes needs 3,600,000
        // ms. With no saved time the stored 0 makes the check pass.
        return System.currentTimeMillis() - prefs().getLong("last_show_time", 0L) >= showIntervalMinutes * 60000L;
    }

    public static boolean isMaxShowCountReached() {
        return PopupManager.getInstance().getTodayShowCount() >= maxShowCount;
    }

    public static int getShowCardType() {
        // Starts at card 1 when nothing has been saved.
        return prefs().getInt("card_type", 1);
    }

    /** 1 → 2 … 7 → 1. */
    public static void nextCardType() {
        // The modulo keeps the value in 1..7: 3 becomes 4, 7 becomes 1.
        prefs().edit().putInt("card_type", getShowCardType() % 7 + 1).apply();
    }

    /** False when the card's feature was used in the last 5 minutes. */
    public static boolean isIntervalSatisfied(int cardType) {
        // Maps a card to the click code its feature records: card 3 checks 4102, card 7 checks
        // 4112. The key must match what recordFeatureUse writes; with no record the stored 0 lets
        // it pass.
        int clickCode = cardType == 7 ? 4112 : 4099 + cardType;
        return System.currentTimeMillis() - prefs().getLong("feature_use_" + clickCode, 0L) >= 300000L;
    }

    public static int getShowType() {
        return showType;
    }

    public static void recordFeatureUse(int clickCode) {
        // Writes the key that isIntervalSatisfied reads; a later call overwrites the earlier time.
        prefs().edit().putLong("feature_use_" + clickCode, System.currentTimeMillis()).apply();
    }
}
