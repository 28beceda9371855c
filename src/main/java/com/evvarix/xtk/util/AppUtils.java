/*
 * Keeps the application object in a static field so code without a Context can reach one; until
 * setApplication runs, getContext returns null.
 */
package com.evvarix.xtk.util;

import android.content.Context;

import com.evvarix.xtk.XtlApplication;

/**
 * 持有Application，供无Context处取用
 */
public class AppUtils {
    private static XtlApplication sApplication;

    public static void setApplication(XtlApplication application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
