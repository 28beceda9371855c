package com.belvelio.library.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import okhttp3.OkHttpClient;

/**
 * 网络状态与下载地址工具
 */
public class NetUtil {

    /**
     * 是否有可用网络
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void checkNotNull(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("OkHttpClient is null");
        }
    }

    /**
     * The text after the last '/': "http://h/a/b.zip" gives "b.zip".
     */
    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * The text before the last '/': "http://h/a/b.zip" gives "http://h/a".
     */
    public static String getAddressFromUrl(String url) {
        int slashIndex = url.lastIndexOf('/');
        return slashIndex < 0 ? url : url.substring(0, slashIndex);
    }

    /**
     * The local name of a download: the given name, or without one the name in the url.
     */
    public static String getFileName(String url, String savePath, String downloadName) {
        return TextUtils.isEmpty(downloadName) ? getFileNameFromUrl(url) : downloadName;
    }
}
