// Stand-in for the crash report SDK: keeps the crash in files/crash.log, then hands on to the previous handler.
package core.crash.report.sdk.launcher;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashReporter {

    public static void init(Context context) {
        final File log = new File(context.getFilesDir(), "crash.log");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try (PrintWriter writer = new PrintWriter(new FileWriter(log, true))) {
                error.printStackTrace(writer);
            } catch (Exception ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
