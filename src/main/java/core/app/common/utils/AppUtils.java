/*
 * Static queries about the installed app: version facts from its own PackageInfo, the build
 * channel from manifest meta-data, and a foreground check built on the count that ApplicationInit
 * keeps.
 */
package core.app.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.special.base.application.BaseApplication;

import core.app.util.ContextHelper;

public class AppUtils {

    public static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so a failure is raised as an unchecked
            // error rather than handled.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * The channel the build was made for (meta-data app.channel); it names the product variant.
     */
    public static String getChannel() {
        return ContextHelper.getMetaData(BaseApplication.getContext(), "app.channel");
    }

    /**
     * Each check reads the meta-data again; a missing app.channel reads as "", and both checks
     * then return false.
     */
    public static boolean isSpecialOne() {
        return "special_one".equals(getChannel());
    }

    public static boolean isSpecialTwo() {
        return "special_two".equals(getChannel());
    }

    /**
     * Kept by the activity callbacks that ApplicationInit registers.
     */
    public static int startedActivities;

    /**
     * True while at least one activity is between onStart and onStop; stays false if
     * ApplicationInit was never initialised.
     */
    public static boolean isAppForeground() {
        return startedActivities > 0;
    }
}
