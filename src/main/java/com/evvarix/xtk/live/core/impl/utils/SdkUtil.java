package com.evvarix.xtk.live.core.impl.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Helpers for setting up the classroom SDKs.
 */
public class SdkUtil {

    /**
     * Whether this process is the app's main one (its name is the package name). The SDKs are set
     * up there only. When the process list does not name this process, it counts as the main one.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
