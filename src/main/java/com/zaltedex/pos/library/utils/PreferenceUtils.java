/*
 * Reads and writes string and boolean settings in one private SharedPreferences file named
 * pos_preferences.
 */
package com.zaltedex.pos.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置
 */
public final class PreferenceUtils {
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // Taking the application context means the wrapper keeps no reference to an activity that
        // is passed in.
        preferences = context.getApplicationContext().getSharedPreferences("pos_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        // A new wrapper is built on each call, but every wrapper reads and writes the same named
        // file.
        return new PreferenceUtils(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting a
        // failure.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
