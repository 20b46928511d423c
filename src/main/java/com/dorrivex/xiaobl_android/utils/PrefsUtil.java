package com.dorrivex.xiaobl_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类
 * All values live in one private preferences file. An absent string key reads as null, which is
 * how callers tell a logged-out user (no "token") from a logged-in one.
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "xiaobl_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取字符串，没有时返回null
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    /**
     * 保存字符串；value为null时删除该项，之后getString返回null
     */
    public static void setString(Context context, String key, String value) {
        // putString with a null value removes the key.
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 获取整数，没有时返回0
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    /**
     * 获取布尔值，没有时返回false
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 删除一项
     */
    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }
}
