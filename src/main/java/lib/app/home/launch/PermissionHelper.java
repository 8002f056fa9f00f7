package lib.app.home.launch;

import android.app.Activity;
import android.content.pm.PackageManager;

import lib.app.util.ToastUtils;

public class PermissionHelper {

    /**
     * Tells the user what the refused storage permission (the only one asked) costs.
     */
    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(activity, "未授予存储权限，垃圾清理将无法扫描文件");
        }
    }
}
