/*
 * Builds an AutoDetectAccount that is marked safe when the stored result has no pwnModels and
 * danger otherwise. It registers the account with AutoDetectManager, marks it as auto-detected in
 * storage, and only then runs the parent's UI updates. DetectDataHelper.getResult must return a
 * result for the account at this point.
 */
package core.module.detect;

import com.special.accountdetect.DetectMainActivity;
import com.special.accountdetect.bean.AutoDetectAccount;

import core.module.detect.data.DetectDataHelper;
import core.module.detect.manager.AutoDetectManager;

/**
 * After a detection, puts the account under auto-detection with the state just found.
 */
public class ScheduleAccountCallback extends DetectAccountCallback {

    public ScheduleAccountCallback(DetectMainActivity activity) {
        super(activity);
    }

    @Override
    public void onAccount(String account) {
        AutoDetectAccount autoAccount = new AutoDetectAccount(account);
        autoAccount.state = DetectDataHelper.getResult(account).pwnModels.isEmpty()
                ? AutoDetectAccount.STATE_SAFE : AutoDetectAccount.STATE_DANGER;
        AutoDetectManager.getInstance().add(autoAccount);
        DetectDataHelper.setOnAutoDetect(account);
        super.onAccount(account);
    }
}
