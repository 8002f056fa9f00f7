/*
 * Registers both receivers' actions on the application context, so they do not depend on the
 * caller's lifetime, then schedules the quick timed task.
 */
package core.app.service.setup;

import android.content.Context;

import com.special.assistant.receiver.AssistantReceiver;
import com.special.assistant.receiver.InstallAndUnInstallReceiver;
import com.special.assistant.service.TimeTaskService;

public class ServiceInit {

    public static void init(Context context) {
        new AssistantReceiver().registerActions(context.getApplicationContext());
        new InstallAndUnInstallReceiver().registerActions(context.getApplicationContext());
        TimeTaskService.scheduleQuickTask();
    }
}
