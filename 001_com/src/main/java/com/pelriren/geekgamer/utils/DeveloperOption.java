package com.pelriren.geekgamer.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the phone's developer settings that activation needs.
 */
public class DeveloperOption {

    private final Context mContext;

    private DeveloperOption(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DeveloperOption getInstance(Context context) {
        return new DeveloperOption(context);
    }

    public boolean getDeveloperPermission() {
        return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public boolean getUsbDebugPermission() {
        return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /** The "USB debugging (security settings)" switch of Xiaomi phones. */
    public boolean getUsbDebugSecurePermission() {
        return Settings.Global.getInt(mContext.getContentResolver(), "adb_input_enabled", 0) != 0;
    }
}
