// Stand-in for the LiteAV SDK's log (com.tencent.rtmp.TXLog), which no registry serves: Android's log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
