package com.syredor.android.WisdomRoad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Flags and objects (as Gson JSON) kept in the app's default SharedPreferences file.
 */
public class PreferencesUtils {

    private static SharedPreferences prefs(Context context) {
        // "<package>_preferences" in private mode is the file PreferenceManager's default
        // preferences use, so both see the same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk later, but a read in the same process sees the new value at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores the object as JSON; null removes it. */
    public static void putObject(Context context, String key, Object object) {
        // Putting a null string removes the key.
        prefs(context).edit().putString(key, object == null ? null : new Gson().toJson(object)).apply();
    }

    /** The stored object, or null when nothing is stored under key. */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        // Gson fills the fields by name. A stored field that was since renamed is left at its
        // default, a generic type such as a List needs a TypeToken, and malformed JSON throws
        // JsonSyntaxException.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
