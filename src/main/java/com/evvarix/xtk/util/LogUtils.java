/*
 * Thin wrappers over android.util.Log that drop a message when its text or tag is null or empty.
 * All of them except e1 also drop it when the shared static isDebug flag is false.
 */
package com.evvarix.xtk.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    /**
     * Defaults to true. It is public, so it can be switched directly or through setIsDebug, and
     * the change applies to every later call.
     */
    public static boolean isDebug = true;


    public static void setIsDebug(boolean isDebug) {
        LogUtils.isDebug = isDebug;
    }


    public static void e(String mTag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(mTag)) {
                Log.e(mTag, msg);
            }
        }
    }

    public static void v(String mTag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(mTag)) {
                Log.v(mTag, msg);
            }
        }
    }

    public static void d(String mTag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(mTag)) {
                Log.d(mTag, msg);
            }
        }
    }

    public static void i(String mTag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(mTag)) {
                Log.i(mTag, msg);
            }
        }
    }

    public static void w(String mTag, String msg) {
        if (isDebug) {
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(mTag)) {
                Log.w(mTag, msg);
            }
        }
    }

    /**
     * Unlike e, ignores isDebug and logs whenever the tag and message are non-empty.
     */
    public static void e1(String index, String msg) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(index)) {
            Log.e(index, msg);
        }
    }
}
