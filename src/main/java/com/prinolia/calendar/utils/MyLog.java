/*
 * Debug helper that logs every message at error level under one fixed tag.
 */
package com.prinolia.calendar.utils;

import android.util.Log;

public class MyLog {
    public static void d(String msg) {
        Log.e("NECER", msg);
    }
}
