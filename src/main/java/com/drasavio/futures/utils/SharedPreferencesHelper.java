/*
 * Wraps one private preferences file and maps values to typed calls by their runtime class: put
 * picks the editor method from the value's class, and getSharedPreference picks the getter from
 * the default's class, so a key is read back with a default of the type it was stored with.
 */
package com.drasavio.futures.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file; values keep their type (String, Integer, Boolean, Float,
 * Long).
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any value that is not Integer, Boolean, Float or Long, such as a Double or null, is
            // stored as its String.valueOf text, so null becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call sees the new value.
        editor.apply();
    }

    /**
     * The stored value, of the default's type; the default when there is none.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of any other type, reads the key as a String, e.g. a Double
        // default of 3.5 gives "3.5" when the key is absent.
        return sharedPreferences.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
