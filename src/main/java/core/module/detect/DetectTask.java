/*
 * doInBackground works on accounts[0], not on the account field; the field is used only when the
 * callback is called in onPostExecute. Errors come back as the task's result instead of being
 * thrown, so onPostExecute picks between the toast path and the callback on the main thread, and
 * it does neither once the activity is no longer active.
 */
package core.module.detect;

import android.os.AsyncTask;

import com.special.accountdetect.DetectMainActivity;
import com.special.accountdetect.R;
import com.special.accountdetect.util.PwnParentModel;

import java.io.IOException;

import core.module.detect.data.DetectDataHelper;
import lib.app.util.ToastUtils;

/**
 * Looks an account up (a kept, unexpired answer is reused), records it in the history and hands
 * the account to the callback; a failed request gives a toast instead.
 */
public class DetectTask extends AsyncTask<String, Void, IOException> {

    public final DetectMainActivity activity;
    public final DetectMainActivity.AccountCallback callback;
    public final String account;

    public DetectTask(DetectMainActivity activity, DetectMainActivity.AccountCallback callback, String account) {
        this.activity = activity;
        this.callback = callback;
        this.account = account;
    }

    @Override
    protected IOException doInBackground(String... accounts) {
        try {
            PwnParentModel kept = DetectDataHelper.getResult(accounts[0]);
            // An IOException from fetch skips addSearch, so a failed lookup never enters the
            // history.
            if (kept == null || kept.isExpire()) {
                DetectDataHelper.fetch(accounts[0]);
            }
            DetectDataHelper.addSearch(accounts[0]);
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(IOException error) {
        if (!activity.isActive) {
            return;
        }
        if (error != null) {
            ToastUtils.show(activity, activity.getString(R.string.detect_net_error));
            activity.dismissProgress();
            activity.enableButtons();
        } else {
            callback.onAccount(account);
        }
    }
}
