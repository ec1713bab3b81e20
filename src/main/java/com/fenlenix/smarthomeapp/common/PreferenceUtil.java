/*
 * Returns the installed app's version name read from the package manager.
 */
package com.fenlenix.smarthomeapp.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the installed app's package information.
 */
public class PreferenceUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
