/*
 * Process-wide singleton for assistant state: an in-memory registered flag and the last show time,
 * kept in the assistant_prefs preferences. recordShow stores the current wall-clock millis through
 * apply, so the write finishes in the background, and getLastShowTime returns 0 until the first
 * record.
 */
package core.app.assistant.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

public class AssistantManager {
    public static final AssistantManager INSTANCE = new AssistantManager();

    public boolean registered;

    public static AssistantManager getInstance() {
        return INSTANCE;
    }

    public void onReceiverRegistered() {
        registered = true;
    }

    public SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("assistant_prefs", Context.MODE_PRIVATE);
    }

    public void recordShow() {
        prefs().edit().putLong("last_show_time", System.currentTimeMillis()).apply();
    }

    public long getLastShowTime() {
        return prefs().getLong("last_show_time", 0L);
    }
}
