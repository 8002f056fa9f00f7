package core.app.assistant.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * Assistant state: whether its receiver is registered, and when its window last showed.
 */
public class AssistantManager {
    public static AssistantManager instance;

    /** The application the receiver was registered in. */
    public Context registeredIn;

    public static synchronized AssistantManager getInstance() {
        if (instance == null) {
            instance = new AssistantManager();
        }
        return instance;
    }

    public void onReceiverRegistered() {
        registeredIn = BaseApplication.getContext();
    }

    public boolean isRegistered() {
        return registeredIn != null && registeredIn == BaseApplication.getContext();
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
