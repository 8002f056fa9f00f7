package core.module.detect;

import com.special.accountdetect.DetectMainActivity;
import com.special.accountdetect.bean.AutoDetectAccount;
import com.special.accountdetect.util.PwnParentModel;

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
        PwnParentModel result = DetectDataHelper.getResult(activity, account);
        AutoDetectAccount autoAccount = new AutoDetectAccount(account);
        autoAccount.state = result != null && result.pwnModels != null && !result.pwnModels.isEmpty()
                ? AutoDetectAccount.STATE_DANGER : AutoDetectAccount.STATE_SAFE;
        AutoDetectManager.getInstance().add(autoAccount);
        DetectDataHelper.setOnAutoDetect(account, true);
        super.onAccount(account);
    }
}
