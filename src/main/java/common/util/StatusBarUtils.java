package common.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Draws the status bar in the given colour and lets the content start below it.
     */
    public static void setStatusBarColor(Activity activity, ViewGroup root, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
