package core.app.common.constants;

import com.special.base.application.BaseApplication;

import core.app.util.ContextHelper;

public class AppConstants {

    public static String getProductId() {
        return "yhcooler";
    }

    /**
     * Base URL of the app's server (meta-data server.url).
     */
    public static String getServerUrl() {
        return ContextHelper.getMetaData(BaseApplication.getContext(), "server.url");
    }
}
