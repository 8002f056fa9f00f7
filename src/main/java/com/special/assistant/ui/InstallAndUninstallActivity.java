/*
 * Shows the assistant's install or uninstall dialog for one package. start packs the package name
 * and type into the intent; onCreate reads them back, shows the app label when the package is
 * still installed, and records the show with AssistantManager.
 */
package com.special.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.special.application.R;

import core.app.assistant.manager.AssistantManager;

/** The assistant's dialog after an app was installed (type 2) or removed (type 1). */
public class InstallAndUninstallActivity extends Activity {

    public static void start(Context context, String pkg, int type) {
        Intent intent = new Intent(context, InstallAndUninstallActivity.class);
        intent.putExtra("pkg", pkg);
        intent.putExtra("type", type);
        // Needed because start may be called with a non-activity context, such as from a receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_activity_install);
        String pkg = getIntent().getStringExtra("pkg");
        ((TextView) findViewById(R.id.popup_install_state)).setText(getIntent().getIntExtra("type", 0) == 2
                ? R.string.popup_install_installed : R.string.popup_install_removed);
        // Default text when the label cannot be found.
        String app = pkg;
        PackageManager pm = getPackageManager();
        try {
            // For an installed package this gives the label, a line break and the package name.
            app = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)) + "\n" + pkg;
        } catch (PackageManager.NameNotFoundException e) {
            // removed: the package only
        }
        ((TextView) findViewById(R.id.popup_install_app)).setText(app);
        // Recorded after the views are filled, each time onCreate runs.
        AssistantManager.getInstance().recordShow();
    }
}
