/*
 * Opens one private preferences file by name at construction and writes booleans into it; apply()
 * saves asynchronously, so a write returns before it reaches disk.
 */
package com.unity3d.player.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SharedPreferences of the given name.
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
