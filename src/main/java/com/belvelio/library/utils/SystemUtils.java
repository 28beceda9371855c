/*
 * Reads the app's own versionName from the package manager and returns an empty string instead of
 * null.
 */
package com.belvelio.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class SystemUtils {

    /**
     * The app's versionName, "" where it has none.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 requests only the basic package info, and versionName can still be null here.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
