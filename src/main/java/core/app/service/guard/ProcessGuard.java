/*
 * Starts PermanentService with startService; any exception, such as the system refusing a start
 * from the background, is printed and swallowed.
 */
package core.app.service.guard;

import android.content.Context;
import android.content.Intent;

import com.special.base.service.PermanentService;

/**
 * Keeps the process alive through the sticky permanent service.
 */
public class ProcessGuard {

    public static void start(Context context) {
        Intent intent = new Intent(context, PermanentService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
