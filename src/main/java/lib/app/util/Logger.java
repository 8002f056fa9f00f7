/*
 * Passes debug messages with their tag straight to AppLogger.d.
 */
package lib.app.util;

import core.app.util.AppLogger;

public class Logger {

    public static void debug(String tag, String msg) {
        AppLogger.d(tag, msg);
    }
}
