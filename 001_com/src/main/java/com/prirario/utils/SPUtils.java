package com.prirario.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in a SharedPreferences file. getInstance(Context) uses the "ini" file
 * (FinalData.ini), the same file that getInstance("ini", ctx) reads and writes.
 */
public class SPUtils {

    private static Context sAppContext;

    private final String mFileName;
    private final Context mContext;

    private SPUtils(String fileName, Context context) {
        mFileName = fileName;
        mContext = context;
    }

    public static SPUtils getInstance(Context context) {
        return getInstance(FinalData.ini, context);
    }

    /**
     * A null context is taken: the file is then opened on use with the application context of
     * the latest call that handed one in.
     */
    public static SPUtils getInstance(String fileName, Context context) {
        Context app = null;
        if (context != null) {
            app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sAppContext = app;
        }
        return new SPUtils(fileName, app);
    }

    private SharedPreferences sp() {
        return (mContext != null ? mContext : sAppContext).getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    /** An absent key reads as "". */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
