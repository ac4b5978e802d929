/*
 * Defines the status codes that InjectSocket posts while waiting for a device and running its UDP
 * server. Subclasses are bound to the main looper, so the socket thread's messages are handled on
 * the UI thread.
 */
package com.galbemex.AISocket;

import android.os.Handler;
import android.os.Looper;

public abstract class InjectHandler extends Handler {

    // Wisega初始化连接成功
    public static final int Wisega_IsConnected = 1;
    // Wisega初始化连接失败
    public static final int Wisega_Process_NoRunning = 2;
    // 请先连接手套
    public static final int Please_Connect_DeviceUSB = 3;
    // Wisega处于激活状态
    public static final int Activing = 4;
    public static final int EXTERNAL_CACHE_DIR_NOT_EXIST = 40;


    /**
     * The main Looper moves handling of socket-thread messages onto the UI thread.
     */
    public InjectHandler() {
        super(Looper.getMainLooper());
    }

}
