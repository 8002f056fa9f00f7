/*
 * Base receiver that passes each broadcast through two overridable steps: dispatchReceive can
 * filter or wrap, and handleReceive holds the work.
 */
package com.special.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** onReceive → dispatchReceive → handleReceive; subclasses override either step. */
public class CMBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        dispatchReceive(context, intent);
    }

    public void dispatchReceive(Context context, Intent intent) {
        handleReceive(context, intent);
    }

    /**
     * Does nothing by default, so a subclass that overrides neither step ignores broadcasts.
     */
    public void handleReceive(Context context, Intent intent) {
    }
}
