/*
 * Reads and writes SharedPreferences values in two private files, choosing the typed getter or
 * putter from the runtime class of the default or the value. put and get use FILE_NAME, while
 * putOtherMessage and getOtherMessage use OTHER_FILE_NAME. clear empties only FILE_NAME, so values
 * in the second file outlive it.
 */
package com.tordanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences helper. get returns a value of the default's type; put stores by the
 * value's runtime type. The "other message" file keeps values that survive clear (logout).
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";
    public static final String OTHER_FILE_NAME = "other_message";

    public static void put(Context context, String key, Object object) {
        save(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return read(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void putOtherMessage(Context context, String key, Object object) {
        save(context.getSharedPreferences(OTHER_FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object getOtherMessage(Context context, String key, Object defaultObject) {
        return read(context.getSharedPreferences(OTHER_FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static void save(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key instead of storing anything.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default's class picks the getter, so get(ctx, "age", 0) calls getInt. If the key holds a
     * value of another type, SharedPreferences throws ClassCastException.
     */
    private static Object read(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // For a null or unlisted default, the raw stored value comes back with its stored type, or
        // the default when the key is absent.
        Map<String, ?> all = sp.getAll();
        return all.containsKey(key) ? all.get(key) : defaultObject;
    }
}
