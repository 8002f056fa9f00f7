/*
 * Handles a back press by running the given callback's action at once.
 */
package core.module.detect.data;

import com.special.accountdetect.DetectMainActivity;

public class BackPressHelper {

    public static void handleBack(DetectMainActivity.ActionCallback callback) {
        callback.onAction();
    }
}
