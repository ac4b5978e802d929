/*
 * A lazily created singleton owns one background thread. That thread waits until VariableData
 * reports a device or USB mode and a Context has been supplied, then opens a ReliableUDPServer on
 * port 10010 and loops forever accepting clients. Status reaches the InjectHandler as messages:
 * Wisega_Process_NoRunning at start and after each failure, and Wisega_IsConnected after each
 * accept, followed by a 1000 heartbeat. Outgoing commands pass through sendCmd as UTF-8 bytes with
 * type 1. Incoming packets become strings for the static GestureCallBack. The socket never opens
 * until setContext is called.
 */
package com.galbemex.AISocket;

import Interface.IUdpReceiver;

import android.content.Context;
import android.os.SystemClock;

import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.util.Objects;

import reliable.ReliableUDPServer;

public class InjectSocket {
    private final static String TAG = "InjectClient";
    private static InjectSocket server;
    /**
     * Static so that the static UdpReceiver can reach it; setting it replaces the callback for
     * every caller.
     */
    private static GestureCallBack mGestureCallBack;
    private final SocketThread socketThread;

    private InjectSocket(InjectHandler handler){
        socketThread = new SocketThread(handler);
    }

    /**
     * Only the first call's handler is used and the thread starts once; later handlers are
     * ignored, but a null one still throws before the check.
     */
    public static InjectSocket getInstance(InjectHandler handler) {
        Objects.requireNonNull(handler, "InjectHandler object is null");

        // Double-checked creation lets concurrent first callers create and start the thread only
        // once, because start happens inside the lock.
        if (server == null) {
            synchronized (InjectSocket.class) {
                if (server == null) {
                    server = new InjectSocket(handler);
                    /* Start SocketThread */
                    server.socketThread.start();
                }
            }
        }
        return server;
    }

    public void setContext(Context context){
        socketThread.setContext(context);
    }

    public void setGestureCallBack(GestureCallBack callBack){
        mGestureCallBack = callBack;
    }

    public interface GestureCallBack{
        void onclickGesture(String cmd);
    }

    public void sendCmd(String cmd){
        LogUtils.LOGD(TAG,"sendCmd: cmd-> "+cmd);
        socketThread.sendCmd(cmd);
    }

    static class SocketThread extends Thread{

        /**
         * Volatile because the socket thread assigns it while other threads read it in sendCmd.
         */
        private volatile ReliableUDPServer server = null;
        private InjectHandler mHandler;
        /**
         * Volatile so that the waiting loop in run sees a Context set from another thread.
         */
        private volatile Context mContext;

        public SocketThread(InjectHandler handler){
            mHandler = handler;
        }

        public void setContext(Context context){
            mContext = context;
        }

        @Override
        public void run() {

            // Reports not running before any waiting, so the UI starts in the disconnected state.
            mHandler.obtainMessage(InjectHandler.Wisega_Process_NoRunning).sendToTarget();

            /* Wait the order of IC connected */
            LogUtils.LOGD(TAG, "SocketThread run: VariableData.DEVICE_MODE = "
                    + VariableData.DEVICE_MODE);
            // Polls every 50 ms and leaves as soon as either DEVICE_MODE or USB_MODE is nonzero.
            while ((VariableData.DEVICE_MODE == 0)
                    && (VariableData.USB_MODE == 0)){
                LogUtils.LOGD(TAG, "SocketThread run: Wait devices connect ? deviceMode = "
                        + VariableData.DEVICE_MODE+", usbMode = "+VariableData.USB_MODE);
                SystemClock.sleep(50);
            }

            /* Once connected,Wait the order of service start */
            while (mContext == null){
                // The socket is not created until setContext has supplied a non-null Context.
                SystemClock.sleep(50);
            }

            /* Start socket */
            server = new ReliableUDPServer(10010, new UdpReceiver());
            // The loop has no exit; each pass waits for a client, reports it, then starts the
            // heartbeat, in that order.
            while (true) {
                try {
                    server.accept(800);
                    /* Client socket connected */
                    LogUtils.LOGD(TAG, "SocketThread run: accept. Now to notify connect OK.");
                    /* Socket is connected. */
                    mHandler.obtainMessage(InjectHandler.Wisega_IsConnected).sendToTarget();
                    /* Send Heart after Client connected */
                    server.startHeart(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from accept or startHeart is reported as not running, and the
                    // loop tries again.
                    mHandler.obtainMessage(InjectHandler.Wisega_Process_NoRunning).sendToTarget();
                    /* Socket is disconnected  */
                    LogUtils.LOGE(TAG, "SocketThread run: Exception, msg-> "+e.getMessage());
                }
            }
        }


        /**
         * Commands sent before run has created the server are dropped and only logged.
         */
        public void sendCmd(String cmd){
            LogUtils.LOGD(TAG, "sendCmd: Enter.");
            if (server != null) {
                LogUtils.LOGD(TAG, "Ready to sendCmd cmd-> "+cmd);
                // Locking on the thread serialises concurrent senders. The inner null check
                // repeats the outer one under the lock.
                synchronized (this) {
                    if (server != null) {
                        try {
                            LogUtils.LOGD(TAG, "sendCmd cmd-> "+cmd);
                            // Type byte 1 tags command packets. A null cmd or a send failure is
                            // caught here and only printed.
                            server.sendData((byte) 1, cmd.getBytes("utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        /* server is null */
                        LogUtils.LOGE(TAG,"server is null !!!");
                    }
                }
            }else {
                /* server is null */
                LogUtils.LOGD(TAG,"sendCmd: server is null !!!");
            }
            LogUtils.LOGD(TAG, "sendCmd: Exit.");
        }

        static class UdpReceiver implements IUdpReceiver {

            /* Forward the received gesture string to the callback */
            @Override
            public void receiveSinglePckString(byte[] data, short packnum, byte type,
                                               short count) {
                // Decodes with the platform default charset. The packnum, type and count arguments
                // are ignored.
                String s = new String(data);
                // Without a registered callback, the received gesture string is discarded.
                if (mGestureCallBack != null){
                    mGestureCallBack.onclickGesture(s);
                }
            }
        }
    }

}
