package com.special.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import stub.server.StandInServer;

/**
 * Test support: the app's settings and the stand-in server.
 */
public class TestApp {

    static StandInServer server;

    /**
     * Starts the stand-in server once and points the app's server.url setting at it.
     */
    public static void useServer() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        setMeta("server.url", "http://127.0.0.1:" + server.getPort());
    }

    /**
     * Changes a setting of the manifest's meta-data, as another build of the app would carry it.
     */
    public static void setMeta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }
}
