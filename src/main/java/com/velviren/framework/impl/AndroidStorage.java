/*
 * Stores integers in a private preferences file named after the app's package.
 */
package com.velviren.framework.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.velviren.framework.Storage;

/**
 * Values kept in the app's SharedPreferences, so they outlive the activity.
 */
public class AndroidStorage implements Storage {
    final SharedPreferences preferences;

    public AndroidStorage(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        // apply writes to disk in the background, so getInt sees the new value at once.
        preferences.edit().putInt(key, value).apply();
    }
}
