package lib.app.home.launch;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import lib.app.util.ToastUtils;

public class PermissionHelper {

    /**
     * Tells the user what a refused storage permission costs.
     */
    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(activity, "未授予存储权限，垃圾清理将无法扫描文件");
            }
        }
    }
}
