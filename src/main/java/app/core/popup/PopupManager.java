package app.core.popup;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.notifybar.PopupPrefs;
import core.app.popup.PopupHandler;
import core.popup.sdk.registry.PopupRegistry;
import core.popup.sdk.setup.PopupSetup;

/**
 * Daily show count, the pending popup and the photo-recovery guide day (in PopupPrefs' store).
 */
public class PopupManager {
    public static PopupManager instance;

    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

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
        setPending(false);
        PopupHandler handler = PopupRegistry.handler;
        if (handler != null && PopupSetup.context != null) {
            handler.handle(PopupSetup.context, 1);
        }
    }

    public int getTodayShowCount() {
        SharedPreferences prefs = PopupPrefs.prefs();
        String today = dayOf(System.currentTimeMillis());
        return today.equals(prefs.getString("show_day", "")) ? prefs.getInt("show_count", 0) : 0;
    }

    public void recordShow() {
        int count = getTodayShowCount() + 1;
        PopupPrefs.prefs().edit().putString("show_day", dayOf(System.currentTimeMillis()))
                .putInt("show_count", count).apply();
    }

    /** The store PhotoRecoveryChecker reads the guide's show time from. */
    public SharedPreferences getPhotoProvider() {
        return PopupPrefs.prefs();
    }

    /** Records that the photo-recovery guide was shown now. */
    public void showGuide() {
        getPhotoProvider().edit().putLong("photo_guide_time", System.currentTimeMillis()).apply();
    }
}
