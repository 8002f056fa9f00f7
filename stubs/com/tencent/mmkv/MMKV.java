// Stand-in for the MMKV storage SDK, whose native library cannot load on the JVM: initialize only creates its root folder.
package com.tencent.mmkv;

import java.io.File;

public class MMKV {

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    public static String initialize(String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        new File(rootDir).mkdirs();
        return rootDir;
    }
}
