package app.scene;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A popup task that may show something for a scene (1 unlock, 2 home key, 4 Wi-Fi).
 */
public abstract class SceneShowTaskBase implements IProvider {
    /** Told which task took the scene. */
    public Callback callback;

    /** Returns false when the task refuses the scene. */
    public abstract boolean tryShow(Context context, int scene);

    public interface Callback {
        void setShowTask(SceneShowTaskBase task);
    }
}
