/*
 * Reads, writes and removes typed values in the app's private "smarthomesp" SharedPreferences
 * file. Every method opens the file by name, so all callers share the same store.
 */
package com.fenlenix.smarthomeapp.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("smarthomesp", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * The class of defaultObject decides which typed getter is used; for example, passing "" reads
     * a String. If the stored value has a different type, SharedPreferences throws
     * ClassCastException. A null default, or a type not listed below, returns null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("smarthomesp", Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        return null;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences("smarthomesp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }
        // commit writes synchronously and blocks until done; its success result is ignored.
        editor.commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("smarthomesp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
