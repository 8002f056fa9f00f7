/*
 * Reports whether the photo-recovery guide was already shown today, by comparing the day
 * PopupManager.showGuide saved with today's day string.
 */
package app.core.photo.recovery;

import android.content.SharedPreferences;

import app.core.popup.PopupManager;

public class PhotoRecoveryChecker {

    public static boolean isShownToday(SharedPreferences provider) {
        return PopupManager.dayOf(System.currentTimeMillis()).equals(provider.getString("photo_guide_day", ""));
    }
}
