package com.special.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.special.application.R;

import core.app.assistant.manager.AssistantManager;

/**
 * The assistant's dialog after an app was installed (type 2) or removed (type 1).
 */
public class InstallAndUninstallActivity extends Activity {

    public static void start(Context context, String pkg, int type) {
        Intent intent = new Intent(context, InstallAndUninstallActivity.class);
        intent.putExtra("pkg", pkg);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_activity_install);
        String pkg = getIntent().getStringExtra("pkg");
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.popup_install_state)).setText(
                type == 2 ? R.string.popup_install_installed : R.string.popup_install_removed);
        String label = getLabel(pkg);
        ((TextView) findViewById(R.id.popup_install_app)).setText(label == null ? pkg : label + "\n" + pkg);
        if (savedInstanceState == null) {
            AssistantManager.getInstance().recordShow();
        }
    }

    /** The app's label, null when the package is unknown (e.g. already removed). */
    public String getLabel(String pkg) {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
