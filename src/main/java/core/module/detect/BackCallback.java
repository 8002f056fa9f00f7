/*
 * The action callback finishes the activity it was built with, closing that activity.
 */
package core.module.detect;

import com.special.accountdetect.DetectMainActivity;

public class BackCallback implements DetectMainActivity.ActionCallback {

    public final DetectMainActivity activity;

    public BackCallback(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
