/*
 * Reads and writes single values in the default SharedPreferences; each setter opens a new editor
 * and commits one key.
 */
package com.ng.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences存取
 */
public class ShareDataUtils {

	private static SharedPreferences getSp(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getSharedBooleanData(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	public static void setSharedBooleanData(Context context, String key, boolean value) {
		// commit writes synchronously before returning; its success result is dropped.
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static String getSharedStringData(Context context, String key) {
		// A missing key yields an empty string rather than null.
		return getSp(context).getString(key, "");
	}

	public static void setSharedStringData(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	public static void setSharedlongData(Context context, String key, long value) {
		getSp(context).edit().putLong(key, value).commit();
	}
}
