/*
 * Keeps strings in the private "redDocs" shared preferences behind a lazily created singleton.
 * initInstance must run first, or getInstance returns null.
 */
package com.renratro.tbs.docs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	private Context context;

	private PrefsStore(Context c){
		context = c;
		prefs = context.getSharedPreferences("redDocs", Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs;

	private static PrefsStore instance = null;

	public static synchronized PrefsStore getInstance() {
		return instance;
	}

	public static synchronized PrefsStore initInstance(Context c) {
		if (instance == null) {
			instance = new PrefsStore(c);
		}
		return instance;
	}

	public String getValue(String key) {
		// A missing key reads as the empty string, which callers test for.
		return prefs.getString(key, "");
	}

	public void putValue(String key, String value) {
		// commit writes synchronously before returning.
		prefs.edit().putString(key, value).commit();
	}
}
