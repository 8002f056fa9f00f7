package core.app.accountdetect;

import core.module.detect.manager.AutoDetectManager;

public class AccountDetectInit {

    /**
     * Loads the auto-detected accounts at start, so the timed task finds them ready.
     */
    public static void init() {
        AutoDetectManager.getInstance();
    }
}
