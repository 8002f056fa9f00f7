/*
 * Turns unlock, connectivity and system-dialog broadcasts into ActionDispatcher calls. Both the
 * platform unlock action and the custom user-present action go to onUserPresent. A connected,
 * available Wi-Fi network dispatches code 4. A home-key press while the app is not in the
 * foreground dispatches code 2. registerActions registers this receiver with the given context and
 * then notifies AssistantManager.
 */
package com.special.assistant.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.special.base.receiver.CMBaseReceiver;

import core.app.assistant.dispatch.ActionDispatcher;
import core.app.assistant.log.AssistantLog;
import core.app.assistant.manager.AssistantManager;
import core.app.common.utils.AppUtils;

/**
 * 功能说明：助手广播接受器
 */
public class AssistantReceiver extends CMBaseReceiver {
    public void registerActions(Context context) {
        AssistantLog.info("init mRegistered = ");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction("ACTION_CLEANMASTER_USER_PRESENT");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        // 设置最高优先级
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Because this is a runtime registration, broadcasts arrive only while the registering
        // context lives. Priority only affects the order in which ordered broadcasts are
        // delivered.
        context.registerReceiver(this, intentFilter);

        AssistantManager.getInstance().onReceiverRegistered();
    }


    @Override
    public void handleReceive(Context context, Intent intent) {
        // The action may be null; TextUtils.equals handles that case, and a null or unknown action
        // matches no branch.
        String action = intent.getAction();
        if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
            AssistantLog.info("ACTION_USER_PRESENT");
            ActionDispatcher.onUserPresent(context);
        } else if (TextUtils.equals(action, "ACTION_CLEANMASTER_USER_PRESENT")) {
            AssistantLog.info("CM_ACTION_USER_PRESENT");
            ActionDispatcher.onUserPresent(context);
        } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // For example, a mobile-data network that is connected and available is still ignored
            // because its type is not TYPE_WIFI. A missing extra or a state other than CONNECTED
            // is ignored too.
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    if (networkInfo.isAvailable()
                            && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                        ActionDispatcher.dispatch(context, 4);
                    }
                }
            }
        } else if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The platform sets the reason to homekey for a Home press; other reasons, such as
            // recentapps, dispatch nothing.
            String reason = intent.getStringExtra("reason");
            AssistantLog.debug("home click reason：" + reason);
            if (!AppUtils.isAppForeground()) {
                if ("homekey".equalsIgnoreCase(reason)) {
                    ActionDispatcher.dispatch(context, 2);
                }
            }
        }
    }
}
