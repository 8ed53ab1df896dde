/*
 * Stand-in: a Robolectric shadow of dalvik.system.DexFile. On a phone a DexFile opens the APK and
 * lists the classes of its dex; here the "APK" is a folder of .class files (the build's class
 * output), and entries() lists the classes found under it, read from the disk at each call.
 */
package com.cydevia.network.packet.stubs;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

@Implements(DexFile.class)
public class ShadowClassFolderDexFile {

    private File classFolder;

    @Implementation
    protected void __constructor__(File file) {
        this.classFolder = file;
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> classNames = new ArrayList<String>();
        collectClassNames(classFolder, "", classNames);
        return Collections.enumeration(classNames);
    }

    private static void collectClassNames(File folder, String packagePrefix, List<String> classNames) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collectClassNames(file, packagePrefix + name + ".", classNames);
            } else if (name.endsWith(".class")) {
                classNames.add(packagePrefix + name.substring(0, name.length() - ".class".length()));
            }
        }
    }
}
