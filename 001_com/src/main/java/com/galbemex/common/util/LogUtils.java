package com.galbemex.common.util;

import android.util.Log;

/**
 * The app's log switch: LOGD and LOGW are written only while enabled, LOGE always.
 */
public class LogUtils {

    private static final String LOG_PREFIX = "galbemex_";

    private static volatile boolean sEnabled = true;

    public static String makeLogTag(String str) {
        return LOG_PREFIX + str;
    }

    public static void enable() {
        sEnabled = true;
    }

    public static void disable() {
        sEnabled = false;
    }

    public static void LOGD(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void LOGW(String tag, String msg) {
        if (sEnabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void LOGE(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
