/*
 * Offers a scene to the routed show task and marks PopupManager pending meanwhile. If the task
 * does not call setShowTask during tryShow, pending is cleared right after. The handler does
 * nothing while PopupSetup.enabled is false.
 */
package core.app.popup;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.popup.PopupManager;
import app.scene.SceneShowTaskBase;
import core.popup.sdk.setup.PopupSetup;

public class PopupHandler implements SceneShowTaskBase.Callback {
    public boolean taken;

    public void handle(Context context, int scene) {
        if (!PopupSetup.enabled) {
            return;
        }
        SceneShowTaskBase task = (SceneShowTaskBase) ARouter.getInstance().build("/popup/INotifyShowTaskService").navigation();
        // pending until the task posts its card
        PopupManager.getInstance().setPending(true);
        // Reset before each try, so a take from an earlier scene cannot keep pending set.
        taken = false;
        task.callback = this;
        task.tryShow(context, scene);
        if (!taken) {
            PopupManager.getInstance().setPending(false);
        }
    }

    @Override
    public void setShowTask(SceneShowTaskBase task) {
        taken = true;
    }
}
