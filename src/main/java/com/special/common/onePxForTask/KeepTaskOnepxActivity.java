package com.special.common.onePxForTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import core.app.common.prefs.PreferenceStore;

/**
 * A one-pixel activity in its own task that keeps the process in the foreground's favour; its task
 * id is kept so that HomeActivity knows whether it still runs.
 */
public class KeepTaskOnepxActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        PreferenceStore.getInstance().setTaskId(getTaskId());
        moveTaskToBack(true);
    }
}
