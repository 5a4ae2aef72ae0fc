/*
 * Static helpers that read and write single values in one SharedPreferences file named by
 * HMOBILEBIBLEKJV_PREFERENCES_KEY. The boolean, integer and long methods open that file with
 * MODE_MULTI_PROCESS on HONEYCOMB and later, and with MODE_PRIVATE before it. The string,
 * existence and clear methods always use MODE_PRIVATE. Writers commit synchronously and return
 * commit's result, and readers fall back to a fixed default when the key is absent. No state is
 * kept beyond the file itself, so the calls may come in any order.
 */
package com.garlevex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class Preferences {
	public static final String HMOBILEBIBLEKJV_PREFERENCES_KEY = "hmobilebiblekjv";

	/**
	 * Any exception, a null context included, is printed and reported as false, the same as a
	 * missing key.
	 */
	public static boolean isKeyExists(Context context, String key) {
		boolean isKeyExits = false;
		try {
			SharedPreferences mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_PRIVATE);
			isKeyExits = mPreferences.contains(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isKeyExits;
	}

	
	/**
	 * Only a NullPointerException is caught; other exceptions reach the caller. commit() writes
	 * synchronously and returns whether the write succeeded.
	 */
	public static boolean saveString(Context context, String key, String value) {
		boolean result;
		try {
			SharedPreferences mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor mPreferenceEditor = mPreferences.edit();
			mPreferenceEditor.putString(key, value);
			result = mPreferenceEditor.commit();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	
	@SuppressLint("InlinedApi")
	public static boolean saveBoolean(Context context, String key, boolean value) {
		boolean result = false;
		try {
			SharedPreferences mPreferences;
			// The mode only chooses how the file is opened; both branches read and write the same
			// keys.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
						Context.MODE_MULTI_PROCESS);
			} else {
				mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
						Context.MODE_PRIVATE);
			}

			SharedPreferences.Editor mPreferenceEditor = mPreferences.edit();
			mPreferenceEditor.putBoolean(key, value);
			result = mPreferenceEditor.commit();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	
	@SuppressLint("InlinedApi")
	public static boolean saveInteger(Context context, String key, int value) {
		boolean result = false;
		try {
			SharedPreferences mPreferences;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
						Context.MODE_MULTI_PROCESS);
			} else {
				mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
						Context.MODE_PRIVATE);
			}

			SharedPreferences.Editor mPreferenceEditor = mPreferences.edit();
			mPreferenceEditor.putInt(key, value);
			result = mPreferenceEditor.commit();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	
	@SuppressLint("InlinedApi")
	public static boolean saveLong(Context context, String key, long value) {
		boolean result = false;
		try {
			SharedPreferences mPreferences;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
						Context.MODE_MULTI_PROCESS);
			} else {
				mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
						Context.MODE_PRIVATE);
			}

			SharedPreferences.Editor mPreferenceEditor = mPreferences.edit();
			mPreferenceEditor.putLong(key, value);
			result = mPreferenceEditor.commit();
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	
	/**
	 * A missing key and one emptied by deleteString both read as ""; isKeyExists tells them apart,
	 * because the emptied key is still stored.
	 */
	public static String getString(Context context, String key) {
		SharedPreferences mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
				Context.MODE_PRIVATE);
		return mPreferences.getString(key, "");
	}

	
	@SuppressLint("InlinedApi")
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences mPreferences;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_MULTI_PROCESS);
		} else {
			mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_PRIVATE);
		}

		// An absent key reads as false, the same as a stored false.
		return mPreferences.getBoolean(key, false);
	}

	
	@SuppressLint("InlinedApi")
	public static int getInteger(Context context, String key) {
		SharedPreferences mPreferences;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_MULTI_PROCESS);
		} else {
			mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_PRIVATE);
		}
		// Absent keys read as 0, so a stored 0 can only be told apart from a missing key with
		// isKeyExists.
		return mPreferences.getInt(key, 0);
	}

	
	@SuppressLint("InlinedApi")
	public static long getLong(Context context, String key) {
		SharedPreferences mPreferences;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_MULTI_PROCESS);
		} else {
			mPreferences = context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY,
					Context.MODE_PRIVATE);
		}
		// The int default 0 widens to a long, giving 0L for an absent key.
		return mPreferences.getLong(key, 0);
	}

	
	/**
	 * Stores an empty string instead of removing the key, so isKeyExists still returns true
	 * afterwards.
	 */
	public static void deleteString(Context context, String key) {
		Preferences.saveString(context, key, "");
	}

	
	/**
	 * Clears every key in the file, including those written by the multi-process helpers, and
	 * ignores commit's result.
	 */
	public static void deleteAllPreferences(Context context) {
		context.getSharedPreferences(HMOBILEBIBLEKJV_PREFERENCES_KEY, Context.MODE_PRIVATE)
				.edit().clear().commit();
	}
}
