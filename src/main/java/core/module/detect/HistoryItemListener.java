/*
 * Removes the tagged item's account from the stored history and then from the auto-detect list. It
 * then asks the activity to rebuild its history list so that the row disappears.
 */
package core.module.detect;

import android.view.View;

import com.special.accountdetect.DetectMainActivity;

import core.module.detect.bean.DetectHistoryItem;
import core.module.detect.data.DetectDataHelper;
import core.module.detect.manager.AutoDetectManager;

/**
 * A history row's delete control (the row's item is its tag).
 */
public class HistoryItemListener implements View.OnClickListener {

    public final DetectMainActivity activity;

    public HistoryItemListener(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetectHistoryItem item = (DetectHistoryItem) v.getTag();
        DetectDataHelper.deleteHistory(item.account);
        AutoDetectManager.getInstance().remove(item.account);
        activity.updateHistoryList();
    }
}
