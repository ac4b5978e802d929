/*
 * Defines the integer message codes for connection, activation and recognition states. Every
 * subclass is tied to the main looper, so its handleMessage runs on the UI thread whatever thread
 * sends the message.
 */
package com.galbemex.AISocket;

import android.os.Handler;
import android.os.Looper;

public abstract class AIHandler extends Handler {

    // Wisega初始化连接成功
    public static final int AI_IsConnected = 1;
    // Wisega初始化连接失败
    public static final int AI_Disconnect = 2;
    // 请先连接手套
    public static final int Please_Connect_DeviceUSB = 3;
    // Wisega处于激活状态
    public static final int Activing = 4;
    // Wisega处于AI识别状态
    public static final int AIRunning = 5;
    // Wisega处于停止AI识别状态
    public static final int AIStop = 6;
    // Wisega识别事件
    public static final int AIEvent = 7;
    public static final int EXTERNAL_CACHE_DIR_NOT_EXIST = 40;


    /**
     * Binding to the main Looper lets background threads post status codes that are then handled
     * on the main thread.
     */
    public AIHandler() {
        super(Looper.getMainLooper());
    }

}
