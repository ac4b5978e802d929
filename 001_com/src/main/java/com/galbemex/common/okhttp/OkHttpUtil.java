package com.galbemex.common.okhttp;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared state of the OkHttp response handlers: results are posted to the main thread.
 */
public class OkHttpUtil {
    public static Handler mHandler = new Handler(Looper.getMainLooper());
}
