package core.app.module;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Creates the modules' providers at start, so that each one's init runs before it is needed.
 */
public class ModuleInitializer {

    public static final String[] PROVIDERS = {"/assistant/service", "/clean/service", "/boost/ProcessManagerActivity"};

    public static void initialize() {
        for (String path : PROVIDERS) {
            ARouter.getInstance().build(path).navigation();
        }
    }
}
