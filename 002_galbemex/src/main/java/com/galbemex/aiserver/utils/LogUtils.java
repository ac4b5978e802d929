package com.galbemex.aiserver.utils;

import android.util.Log;

/** The server's log: debug lines only while enabled ("galbemex-log:<n>" from the app), errors always. */
public class LogUtils {
    private static volatile boolean sEnabled = false;

    public static void enable() {
        sEnabled = true;
    }

    public static void disable() {
        sEnabled = false;
    }

    public static void LOGD(String tag, String msg) {
        if (sEnabled) Log.d(tag, msg);
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
