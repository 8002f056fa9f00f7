package app.utils;

import core.app.common.prefs.PreferenceStore;

public class SessionUtils {

    /**
     * True until the first launch time has been saved.
     */
    public static boolean isFirstRun() {
        return PreferenceStore.getInstance().getFirstLaunchTime() == 0L;
    }
}
