/*
 * Typed wrapper around one private SharedPreferences file, reached through a lazily built shared
 * instance bound to the application context. put and get choose the SharedPreferences method from
 * the runtime class of the value or default: Integer, Boolean, Float, Long or String. Other types
 * are skipped on write and give null on read. Every write is committed synchronously.
 */
package com.garvirio.andlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvirio.andlibrary.base.BaseApp;

public class SharedUtils {
    /**
     * Read only when singleton() first builds the instance, so changing it afterwards does not
     * switch the file in use.
     */
    public static String SHARED_PREFS_NAME = "com.example.positioncollect";
    private static SharedUtils sharedUtils;
    private SharedPreferences mSharedPrefs;

    /**
     * BaseApp.baseContext must be set before the first call, because the preferences object is
     * taken from it once.
     */
    public static SharedUtils singleton() {
        if (sharedUtils == null) {
            sharedUtils = new SharedUtils(BaseApp.baseContext, SHARED_PREFS_NAME);
        }
        return sharedUtils;
    }

    private SharedUtils(Context context, String prefsName) {
        mSharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public <T> void put(String key, T value) {
        // Wraps the single pair in arrays so both forms share the same write-and-commit path.
        put(new String[]{key}, new Object[]{value});
    }

    /**
     * Pairs values with keys by index and stages every write on one editor, committed together at
     * the end. A null entry returns before commit, so nothing from this call is saved. Example:
     * keys {"a","b"} with values {1, true, 2L} stores a=1, then b=true, then b=2L, which replaces
     * true.
     */
    public <T> void put(String[] keys, T[] values) {
        if (values == null || keys == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        for (int i = 0; i < values.length; i++) {
            T value = values[i];
            // extra values reuse the last key
            String key = keys[i >= keys.length ? keys.length - 1 : i];
            if (value == null) {
                return;
            }
            Class type = value.getClass();
            if (type == Integer.class || type == int.class) {
                editor.putInt(key, (Integer) value);
            } else if (type == Boolean.class || type == boolean.class) {
                editor.putBoolean(key, (Boolean) value);
            } else if (type == Float.class || type == float.class) {
                editor.putFloat(key, (Float) value);
            } else if (type == Long.class || type == long.class) {
                editor.putLong(key, (Long) value);
            } else if (type == String.class) {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
    }

    /**
     * The default's class picks the getter, so get("n", 0) reads an int and get("n", 0L) reads a
     * long. Reading a key stored under a different type makes SharedPreferences throw
     * ClassCastException. A null key or null default returns null.
     */
    public <T> T get(String key, T defaultValue) {
        if (defaultValue == null || key == null) {
            return null;
        }
        Class type = defaultValue.getClass();
        if (type == Integer.class || type == int.class) {
            return (T) ((Integer) mSharedPrefs.getInt(key, (Integer) defaultValue));
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) ((Boolean) mSharedPrefs.getBoolean(key, (Boolean) defaultValue));
        }
        if (type == Float.class || type == float.class) {
            return (T) ((Float) mSharedPrefs.getFloat(key, (Float) defaultValue));
        }
        if (type == Long.class || type == long.class) {
            return (T) ((Long) mSharedPrefs.getLong(key, (Long) defaultValue));
        }
        if (type == String.class) {
            return (T) ((String) mSharedPrefs.getString(key, (String) defaultValue));
        }
        // Any other default type gives null, even when the key exists.
        return null;
    }

    public void clearAll() {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.clear();
        // commit writes to disk before returning, unlike apply.
        editor.commit();
    }

    /**
     * Removing a key that is absent changes nothing, but the commit still runs.
     */
    public void clearValue(String key) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.remove(key);
        editor.commit();
    }

}
