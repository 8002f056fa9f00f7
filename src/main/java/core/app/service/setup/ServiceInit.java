package core.app.service.setup;

import android.content.Context;

import com.special.assistant.receiver.AssistantReceiver;
import com.special.assistant.receiver.InstallAndUnInstallReceiver;
import com.special.assistant.service.TimeTaskService;

import core.app.assistant.manager.AssistantManager;

public class ServiceInit {

    /** Registers the assistant receivers once and schedules the timed task. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (!AssistantManager.getInstance().isRegistered()) {
            new AssistantReceiver().registerActions(app);
            new InstallAndUnInstallReceiver().registerActions(app);
        }
        TimeTaskService.scheduleQuickTask();
    }
}
