/*
 * Stores and reads strings and ints in one private SharedPreferences file named xtk, shared by
 * every caller. Writes use apply, which updates the in-memory copy at once and writes to disk in
 * the background, so a get right after a put already sees the new value.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储 (SharedPreferences)：uid、identify、access_token、phone、expires_in、userId、userSig、room_id、liveStatus 等
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "xtk";

    private static SharedPreferences getPreferences(Context context) {
        // Looked up by name on each call; the system hands back the same instance for the same
        // name.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 未存过时返回null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 未存过时返回-1
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that holds a string through getInt throws ClassCastException rather than
        // returning the default.
        return getPreferences(context).getInt(key, defaultValue);
    }
}
