/*
 * getMetaData reads one string from the app's manifest meta-data and returns "" when the bundle or
 * the key is missing; getEnvironment is that read for app.env.
 */
package core.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the settings the manifest carries as application meta-data.
 */
public class ContextHelper {

    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An entry whose value is not a string, such as an integer, also yields "", because
            // getString falls back to the default.
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Comma separated flags: release, play, keepalive.
     */
    public static String getEnvironment(Context context) {
        return getMetaData(context, "app.env");
    }
}
