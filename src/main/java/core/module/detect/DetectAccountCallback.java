/*
 * After a result for an account, hides the activity's progress, enables its buttons again and
 * refreshes the history list; the account argument itself is not used.
 */
package core.module.detect;

import com.special.accountdetect.DetectMainActivity;

public class DetectAccountCallback implements DetectMainActivity.AccountCallback {

    public final DetectMainActivity activity;

    public DetectAccountCallback(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccount(String account) {
        activity.dismissProgress();
        activity.enableButtons();
        activity.updateHistoryList();
    }
}
