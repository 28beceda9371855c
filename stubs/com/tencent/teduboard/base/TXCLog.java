package com.tencent.teduboard.base;

import android.util.Log;

/**
 * Stand-in for the log class of Tencent's TEduBoard SDK (com.tencent.teduboard.base.TXCLog), which
 * no registry serves: it writes to the Android log.
 */
public class TXCLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
