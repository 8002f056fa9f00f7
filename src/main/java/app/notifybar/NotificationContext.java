package app.notifybar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

/** Hands out its own copy of the ApplicationInfo, so a caller may change it. */
public class NotificationContext extends ContextWrapper {
    public final ApplicationInfo info;

    public NotificationContext(Context base) {
        super(base);
        info = new ApplicationInfo(base.getApplicationInfo());
    }

    public static NotificationContext from(Context context) {
        return new NotificationContext(context);
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return info;
    }
}
