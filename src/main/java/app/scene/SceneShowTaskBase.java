package app.scene;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A popup task for a scene (1 unlock, 2 home key, 4 Wi-Fi). */
public abstract class SceneShowTaskBase implements IProvider {
    public Callback callback;

    public abstract boolean tryShow(Context context, int scene);

    public interface Callback {
        void setShowTask(SceneShowTaskBase task);
    }
}
