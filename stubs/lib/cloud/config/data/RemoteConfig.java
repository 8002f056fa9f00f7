// Stand-in for the cloud config SDK: answers from the local values below, else the caller's default.
package lib.cloud.config.data;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    /**
     * Local values by "section.key"; tests may put values here.
     */
    public static final Map<String, String> values = new HashMap<>();

    public static String getStringValue(int function, String section, String key, String defaultValue) {
        String value = values.get(section + "." + key);
        return value == null ? defaultValue : value;
    }

    public static int getIntValue(int function, String section, String key, int defaultValue) {
        return Integer.parseInt(getStringValue(function, section, key, String.valueOf(defaultValue)));
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean defaultValue) {
        return Boolean.parseBoolean(getStringValue(function, section, key, String.valueOf(defaultValue)));
    }
}
