/*
 * Stand-in: the installed app's Context. Robolectric's application has no package code path; on a
 * phone that path names the app's APK. Here it names the build's class output (target/classes),
 * which ShadowClassFolderDexFile reads as the APK's dex.
 */
package com.cydevia.network.packet.stubs;

import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class InstalledAppContext extends ContextWrapper {

    public InstalledAppContext() {
        super(RuntimeEnvironment.getApplication());
    }

    @Override
    public String getPackageCodePath() {
        return new File("target", "classes").getAbsolutePath();
    }
}
