/*
 * Starts InstallAndUninstallActivity when other apps are installed or removed. dispatchReceive
 * first lets the base class handle the intent. It then drops null input, empty actions, missing
 * package data and this app's own package. Finally it splits each event on the replacing flag: a
 * fresh install passes mode 2, a removal passes 1, and replacements go to onPackageReplaced.
 */
package com.special.assistant.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.special.assistant.ui.InstallAndUninstallActivity;
import com.special.base.receiver.CMBaseReceiver;

import core.app.util.AppLogger;
import common.util.StringUtils;

public class InstallAndUnInstallReceiver extends CMBaseReceiver {
    public void registerActions(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void dispatchReceive(Context context, Intent intent) {
        super.dispatchReceive(context, intent);

        if (context == null || intent == null) {
            return;
        }
        final String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (intent.getData() == null) {
            return;
        }
        // For a package: URI the scheme-specific part is the bare package name, for example
        // com.example.app.
        String pkg = intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        //如果是自身的包，则直接返回
        String self = context.getPackageName();
        AppLogger.d("installdilaog", "pkg " + pkg + " self " + self);
        // Events about this app itself never open the activity.
        if (!StringUtils.isEmpty(self) && self.equals(pkg)) {
            return;
        }

        // During an update the platform sends REMOVED and then ADDED, both with EXTRA_REPLACING
        // true. Both therefore reach onPackageReplaced, and the update does not show an uninstall
        // followed by an install.
        final boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        AppLogger.d("installdilaog", "action " + action + " intent " + intent.toUri(Intent.URI_INTENT_SCHEME));
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (isUpdate) {
                onPackageReplaced(context, pkg);
            }else {
                showInstalled(context, pkg);
            }

        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (isUpdate) {
                onPackageReplaced(context, pkg);
            }
            else {
                showUninstalled(context, pkg);
            }
        }
    }

    public final void onPackageReplaced(Context context, String packageName) {
    }

    public final void showUninstalled(Context context, String packageName) {
        InstallAndUninstallActivity.start(context, packageName, 1);
    }

    public final void showInstalled(Context context, String packageName) {
        InstallAndUninstallActivity.start(context, packageName, 2);
    }

}
