package core.app.util;

import android.content.Context;
import android.os.Bundle;

/**
 * Reads the settings the manifest carries as application meta-data.
 */
public class ContextHelper {

    public static String getMetaData(Context context, String key) {
        Bundle metaData = context.getApplicationInfo().metaData;
        return metaData == null ? "" : metaData.getString(key, "");
    }

    /**
     * Comma separated flags: release, play, keepalive.
     */
    public static String getEnvironment(Context context) {
        return getMetaData(context, "app.env");
    }
}
