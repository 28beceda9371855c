// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure), which no registry serves.
// There is no analytics service here: init does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
