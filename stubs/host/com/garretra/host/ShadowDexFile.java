package com.garretra.host;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the host's dex file: under Robolectric the app has no dex, so ARouter's scan of the
 * APK for its route tables would find nothing. This shadow answers that scan with the classes of the
 * route-table package found on the JVM's class path (folders and jars).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    /**
     * DexFile.entries lists the classes of the dex file that was opened; this shadow ignores which
     * file was named and lists only the route-table classes it finds on the class path, in sorted
     * order.
     */
    @Implementation
    protected Enumeration<String> entries() {
        Set<String> names = new TreeSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                String[] classes = new File(file, ROUTES).list();
                for (int i = 0; classes != null && i < classes.length; i++) {
                    add(names, ROUTES + classes[i]);
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        add(names, e.nextElement().getName());
                    }
                } catch (IOException ignored) {
                    // not a readable jar: nothing to list from it
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void add(Set<String> names, String path) {
        if (path.startsWith(ROUTES) && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
