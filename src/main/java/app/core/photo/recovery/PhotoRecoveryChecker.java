package app.core.photo.recovery;

import android.content.SharedPreferences;

import app.core.popup.PopupManager;

public class PhotoRecoveryChecker {

    public static boolean isShownToday(SharedPreferences provider) {
        long shown = provider.getLong("photo_guide_time", 0L);
        return shown > 0 && PopupManager.dayOf(shown).equals(PopupManager.dayOf(System.currentTimeMillis()));
    }
}
