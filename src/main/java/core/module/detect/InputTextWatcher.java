/*
 * Only afterTextChanged acts. While activity.inputReady is false, each edit saves the whole
 * current text through DetectDataHelper.saveInput. The other two callbacks are empty.
 */
package core.module.detect;

import android.text.Editable;
import android.text.TextWatcher;

import com.special.accountdetect.DetectMainActivity;

import core.module.detect.data.DetectDataHelper;

/**
 * Saves what the user types; the restore itself (inputReady still true) is not saved again.
 */
public class InputTextWatcher implements TextWatcher {

    public final DetectMainActivity activity;

    public InputTextWatcher(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.inputReady) {
            DetectDataHelper.saveInput(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
