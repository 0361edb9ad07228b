package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a SharedPreferences file (the app's default file when the name is null). The type of the
 * value (or of the default, when reading) picks how it is stored; anything else is kept as text, and a
 * null value removes the key.
 */
public class SPUtils {

    private static SharedPreferences prefs(Context context, String file) {
        // A null file name maps to <package>_preferences, the file the platform uses for default
        // preferences.
        return context.getSharedPreferences(file == null ? context.getPackageName() + "_preferences" : file,
                Context.MODE_PRIVATE);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value == null) {
            // Storing null deletes the key, so a later get returns the default.
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double, String and every other type are stored as toString text, so a Double reads
            // back as a String, not a number.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, file);
        // The default's type picks the getter. Reading a key stored under another type throws
        // ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default reads as a string, so a key stored as boolean or number throws here.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
