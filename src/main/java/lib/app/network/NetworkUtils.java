/*
 * Checks connectivity through ConnectivityManager and fetches text from the app's server with
 * HttpURLConnection. get() blocks for the whole request, and its finally block disconnects on
 * every path, including the 404 null and a thrown error.
 */
package lib.app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.special.base.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import core.app.common.constants.AppConstants;

public class NetworkUtils {

    public static boolean isAvailable() {
        return isConnected(BaseApplication.getAppContext());
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, a null info, counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * GETs a path of the app's server and returns the body as UTF-8, or null for 404 (not found).
     * Must not run on the main thread.
     */
    public static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.getServerUrl() + path).openConnection();
        // Waits up to 5 s to connect and 10 s for each read before failing with an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            // Any code other than 200 or 404 fails, for example a 500 becomes an IOException with
            // the message "HTTP 500".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
