package core.app.popup;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.popup.PopupManager;
import app.scene.SceneShowTaskBase;
import core.popup.sdk.setup.PopupSetup;

/**
 * Runs the popup scene task /popup/INotifyShowTaskService for a scene.
 */
public class PopupHandler implements SceneShowTaskBase.Callback {
    /** The task that took the current scene, null when it was refused. */
    public SceneShowTaskBase showTask;

    /** Returns true when the task took the scene. */
    public boolean handle(Context context, int scene) {
        if (!PopupSetup.enabled) {
            return false;
        }
        SceneShowTaskBase task = (SceneShowTaskBase) ARouter.getInstance().build("/popup/INotifyShowTaskService").navigation();
        if (task == null) {
            return false;
        }
        // pending until the task posts its card; stays set when the scene was taken but nothing posted
        PopupManager.getInstance().setPending(true);
        showTask = null;
        task.callback = this;
        task.tryShow(context, scene);
        if (showTask == null) {
            PopupManager.getInstance().setPending(false);
        }
        return showTask != null;
    }

    @Override
    public void setShowTask(SceneShowTaskBase task) {
        showTask = task;
    }
}
