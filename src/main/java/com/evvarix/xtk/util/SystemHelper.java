/*
 * Queries the package manager and activity manager: appIsExist reports whether a package name is
 * installed, isRunningForeground checks whether this app's process is in the foreground, and
 * setTopApp uses that check to bring this app's task to the front only when it is not.
 */
package com.evvarix.xtk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {
    public static boolean appIsExist(Context context, String setPackageName) {
        boolean appIsExist = false;
        // The name must not be null, since trim is called on it; a blank name returns false
        // without querying packages.
        if ("".equals(setPackageName.trim())) {
            return false;
        }

        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packageInfos) {
            String pkgName = packageInfo.packageName;
            if (pkgName.equals(setPackageName)) {
                appIsExist = true;
                break;
            }
        }
        return appIsExist;
    }

    /**
     * 当应用程序处于后台的时候，置于最前端
     *
     * @param context
     */
    public static void setTopApp(Context context) {
        //判断是否处于前台
        if (!isRunningForeground(context)) {
            //获取ActivityManager
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获得当前运行的task
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
            // Only the first task whose top activity belongs to this app is moved; with no match
            // nothing happens.
            for (ActivityManager.RunningTaskInfo rti : taskList) {
                //找到当前应用的task，并启动task的栈顶activity，达到程序切换到前台
                if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(rti.id, 0);
                    return;
                }
            }
        }
    }

    /**
     * 判断当前应用程序处于前台
     *
     * @param context
     * @return
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的进程
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo ai : procList) {
            //找到处于前台的当前应用进程
            if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Matches on the process name from the application info, so other foreground
                // processes, including this app's extra processes under other names, do not count.
                if (ai.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
