/*
 * Converts between files and Uris for camera and gallery use; getPath simply hands off to
 * FileUtilcll.getPath.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照/相册用的Uri与路径转换
 */
public class Utils {

    public static String getPath(Context context, Uri uri) {
        return FileUtilcll.getPath(context, uri);
    }

    /**
     * Android 7.0 起通过FileProvider（authority为 包名+".provider"）给出content://，之前为file://
     */
    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }
}
