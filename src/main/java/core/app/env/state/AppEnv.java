/*
 * Splits a comma-separated flag string. The checks match whole entries exactly, so "release, play"
 * gives " play", which isPlay rejects. Before init every check returns false.
 */
package core.app.env.state;

import java.util.Arrays;
import java.util.List;

public class AppEnv {

    public static List<String> flags = Arrays.asList();

    public static void init(String environment) {
        flags = Arrays.asList(environment.split(","));
    }

    public static boolean isRelease() {
        return flags.contains("release");
    }

    public static boolean isPlay() {
        return flags.contains("play");
    }

    public static boolean isKeepAliveEnabled() {
        return flags.contains("keepalive");
    }
}
