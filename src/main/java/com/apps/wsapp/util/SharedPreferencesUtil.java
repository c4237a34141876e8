/*
 * Reads and writes one private preferences file named by FILE_NAME, reopening it through the given
 * context on each call.
 */
package com.apps.wsapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写应用的SharedPreferences(同一个文件)
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "wsapp";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // 返回保存的值，没有时返回默认值
    public static Object getData(Context context, String key, Object defValue) {
        // getAll returns each value in the type it was stored as, so a stored boolean comes back
        // as a Boolean and callers must cast.
        Object value = getPreferences(context).getAll().get(key);
        return value == null ? defValue : value;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but getData sees the new value at once.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
