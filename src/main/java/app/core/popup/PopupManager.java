/*
 * Keeps per-day popup state in the shared "popup_prefs" file. Each day is held as a yyyyMMdd
 * string, so stored counters from an earlier day read as zero without any reset step. A pending
 * flag lets a popup scene be taken now and retried later through the unlock path. The photo guide
 * day is stored in the same file, and PhotoRecoveryChecker compares against it.
 */
package app.core.popup;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.notifybar.PopupPrefs;
import core.app.assistant.dispatch.ActionDispatcher;
import core.popup.sdk.setup.PopupSetup;

/** Daily show count, pending popup, photo-recovery guide day. */
public class PopupManager {
    public static final PopupManager INSTANCE = new PopupManager();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Formats in the device's default time zone, so the day changes at local midnight; Locale.US
     * keeps the digits ASCII so stored and fresh strings compare equal.
     */
    public static String dayOf(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    /** A scene the popup task took but has not posted yet. */
    public void setPending(boolean pending) {
        PopupPrefs.prefs().edit().putBoolean("pending", pending).apply();
    }

    public boolean hasPending() {
        return PopupPrefs.prefs().getBoolean("pending", false);
    }

    /** Tries the pending popup again, as an unlock scene. */
    public void flush() {
        // Clearing the flag first means it is already off even if the dispatch below throws.
        setPending(false);
        ActionDispatcher.onUserPresent(PopupSetup.context);
    }

    public int getTodayShowCount() {
        SharedPreferences prefs = PopupPrefs.prefs();
        // The count is tied to show_day: on a new day the stored count is ignored and 0 is
        // returned, so yesterday's 3 reads as 0 today.
        return dayOf(System.currentTimeMillis()).equals(prefs.getString("show_day", "")) ? prefs.getInt("show_count", 0) : 0;
    }

    public void recordShow() {
        // On the first show of a day getTodayShowCount returns 0, so show_day moves to today and
        // show_count becomes 1 in one edit.
        PopupPrefs.prefs().edit().putString("show_day", dayOf(System.currentTimeMillis()))
                .putInt("show_count", getTodayShowCount() + 1).apply();
    }

    /**
     * The same prefs file as the show counters, so photo_guide_day sits beside them.
     */
    public SharedPreferences getPhotoProvider() {
        return PopupPrefs.prefs();
    }

    public void showGuide() {
        getPhotoProvider().edit().putString("photo_guide_day", dayOf(System.currentTimeMillis())).apply();
    }
}
