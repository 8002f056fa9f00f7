package com.special.application;

import dalvik.system.DexFile;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files: DexFile's natives return null, so ARouter's ClassUtils finds 0 route
 * classes. This shadow answers the "which classes are in this dex" query from the JVM classpath
 * (limited to ARouter's generated package), so the real ARouter.init() registers the real
 * arouter-compiler output. Registered in robolectric.properties (shadows=...).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        Set<String> names = new TreeSet<>();
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                for (String f : new File(url.toURI()).list()) add(names, ROUTES + f);
            } else if ("jar".equals(url.getProtocol())) {
                URLConnection c = url.openConnection();
                c.setUseCaches(false);
                try (JarFile jar = ((JarURLConnection) c).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) add(names, e.nextElement().getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static void add(Set<String> names, String path) {
        if (path.startsWith(ROUTES) && path.endsWith(".class") && path.indexOf('/', ROUTES.length()) < 0) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
