/*
 * Static helpers over one private SharedPreferences file that read typed values with caller-chosen
 * defaults. Each write goes through its own editor, which is committed synchronously before the
 * method returns. The file is opened lazily on first use and cached in a static field shared by
 * all methods.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 配置存储类
 * 
 */
public class StoreUtils {
	/**
	 * Cached for the process lifetime, so only the Context from the first call decides which file
	 * is used.
	 */
	private static SharedPreferences sp;

	public static boolean contains(Context context, String key) {
		return getSharedPreferences(context).contains(key);
	}

	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		return getSharedPreferences(context).getBoolean(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return getSharedPreferences(context).getInt(key, defValue);
	}

	public static long getLong(Context context, String key, long defValue) {
		return getSharedPreferences(context).getLong(key, defValue);
	}

	public static SharedPreferences getSharedPreferences(Context context) {

		if (sp == null) {
			String pkg = context.getPackageName();
			// The suffix is appended directly to the package name, e.g. com.example.game gives
			// com.example.gameu8_preferences.
			String storageName = pkg + "u8_preferences";
			sp = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
		}

		return sp;
	}

	public static String getString(Context context, String key) {
		// A missing key reads as an empty string, which cannot be told apart from a stored value
		// since putString never stores empty strings.
		return getSharedPreferences(context).getString(key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		return getSharedPreferences(context).getString(key, defValue);
	}

	public static void putBoolean(Context context, String key,
			boolean value) {
		SharedPreferences.Editor edt = getSharedPreferences(context).edit();
		edt.putBoolean(key, value);
		// commit writes to storage before returning, and its success flag is discarded here.
		edt.commit();
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor edt = getSharedPreferences(context).edit();
		edt.putInt(key, value);
		edt.commit();
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences.Editor edt = getSharedPreferences(context).edit();
		edt.putLong(key, value);
		edt.commit();
	}

	public static void putString(Context context, String key, String value) {

		// Empty or null values and keys are skipped silently, so an existing entry keeps its old
		// value; use remove to clear it.
		if(TextUtils.isEmpty(value)) return;
		if(TextUtils.isEmpty(key)) return;
		SharedPreferences.Editor edt = getSharedPreferences(context).edit();
		edt.putString(key, value);
		edt.commit();
	}

	public static boolean remove(Context context, String key) {
		SharedPreferences sp = getSharedPreferences(context);
		// Returns the commit result, true when the removal was written to storage.
		return sp.edit().remove(key).commit();
	}

}
