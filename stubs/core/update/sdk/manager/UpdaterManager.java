// Stand-in for the update SDK: init only keeps the package to check; no update is ever offered.
package core.update.sdk.manager;

import android.content.Context;

public class UpdaterManager {

    public static final UpdaterManager instance = new UpdaterManager();

    public String packageName;

    public static UpdaterManager getInstance() {
        return instance;
    }

    public void init(Context context, String packageName) {
        this.packageName = packageName;
    }
}
