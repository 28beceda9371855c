/*
 * Reads the app's version name and version code, substituting defaults when the package lookup
 * fails.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class SystemUtils {

    /**
     * 读取失败时返回""
     */
    public static String getVersionName(Context context) {
        // Delegates to the library class of the same simple name, so the fully qualified name is
        // needed here.
        return com.belvelio.library.utils.SystemUtils.getVersionName(context);
    }

    /**
     * 读取失败时返回1（数据库版本号不能小于1）
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Example: missing package info or versionCode 0 both give 1, while versionCode 12 is
        // returned unchanged.
        return info == null || info.versionCode < 1 ? 1 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for only the basic package fields, which include versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
