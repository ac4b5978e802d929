package com.galbemex.AISocket;

import Interface.IUdpReceiver;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.geekgamer.adb.SimpleAdb;
import com.prirario.utils.IOUtils;
import com.prirario.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import reliable.ReliableUDPClient;

import static com.prirario.utils.Constant.AiWeaponCfgVersion;
import static com.prirario.utils.VariableData.ModelName;
import static com.prirario.utils.VariableData.mAdbConnPort;
import static com.galbemex.common.util.LogUtils.LOGD;
import static com.galbemex.common.util.LogUtils.LOGE;

/**
 * Singleton that owns two background threads. One keeps a UDP link to the local AI server, and the
 * other starts that server over ADB whenever the link is down. The static mAIProcessRunning flag
 * is what the two threads share.
 */
public class AISocketClient {
    private static final String TAG = "AIClient";

    private static boolean mAIProcessRunning;
    private static AISocketClient mInstance;
    private AISocketThread mAISocketThread;
    private Context mContext;
    private AIHandler mAIHandler;
    private AdbSocketThread mAdbSocketThread;
    private static InjectSocket.GestureCallBack mGestureCallBack;

    private AISocketClient(AIHandler handler) {
        mAISocketThread = new AISocketThread(handler);
        mAIProcessRunning = false;
        mAdbSocketThread = new AdbSocketThread(handler);
        mAIHandler = handler;
    }

    /**
     * Only the handler from the first call is used; later calls return the existing instance and
     * ignore their argument. Both threads start here but wait until setContext is called.
     */
    public static AISocketClient getInstance(AIHandler Handler) {
        Objects.requireNonNull(Handler, "AIHandler object is null");
        if (mInstance == null) {
            synchronized (AISocketClient.class) {
                if (mInstance == null) {
                    mInstance = new AISocketClient(Handler);
                    mInstance.mAISocketThread.start();
                    mInstance.mAdbSocketThread.start();
                }
            }
        }
        return mInstance;
    }

    /**
     * Until this is called, both worker threads stay in their startup wait loops.
     */
    public void setContext(Context context) {
        mAISocketThread.setContext(context);
        mAdbSocketThread.setContext(context);
        mContext = context;
    }

    public void setMinitouchCallback(InjectSocket.GestureCallBack gestureCallBack) {
        mGestureCallBack = gestureCallBack;
    }

    public void sendCmd(String s) {
        mAISocketThread.sendCmd(s);
    }

    /**
     * Returns false without sending anything while the UDP link is down, so callers can tell the
     * command was dropped.
     */
    public boolean startAI() {
        if (mAIProcessRunning) {
            mAISocketThread.startAI();
            return true;
        }
        else {
            LOGD(TAG, "startAI: mAIProcessRunning = " + mAIProcessRunning + " !!!");
        }
        return false;
    }

    public void stopAI() {
        mAISocketThread.stopAI();
    }

    public void sendCommonMsg(String s) {
        mAISocketThread.sendCommonMsg(s);
    }

    private static final class AISocketThread extends Thread {
        private ReliableUDPClient udpClient = null;
        private int mConnectFailedCount = 0;
        private Context mContext;
        private final AIHandler mHandler;

        public AISocketThread(AIHandler Handler) {
            mHandler = Handler;
        }

        public void setContext(Context context) {
                mContext = context;
        }

        /**
         * Maps server replies to handler messages: "ai running" gives 5, "ai stop" gives 6, and
         * any text matching no prefix gives 7 with the text as obj. Replies starting with "macro-"
         * are only logged.
         */
        private final class UdpReceiver implements IUdpReceiver {
            @Override
            public void receiveSinglePckString(byte[] data, short packnum, byte clientaddr,short countnum) {
                String receiveStr = new String(data);
                if (receiveStr.equals("ai running")) {
                    LOGD(TAG, "AISocketClient: receive-> " + receiveStr);
                    mHandler.obtainMessage(5).sendToTarget();
                } else if (receiveStr.equals("ai stop")) {
                    LOGD(TAG, "AISocketClient: receive-> " + receiveStr);
                    mHandler.obtainMessage(6).sendToTarget();
                } else if (receiveStr.startsWith("minitouchEvent-")) {
                    LOGD(TAG, "AISocketClient: receive-> " + receiveStr);
                    if (mGestureCallBack != null) {
                        // 15 is the length of "minitouchEvent-", so only the text after the prefix
                        // reaches the callback; "minitouchEvent-abc" passes "abc".
                        mGestureCallBack.onclickGesture(receiveStr.substring(15));
                    }
                } else if (receiveStr.startsWith("macro-")) {
                    LOGD(TAG, "AISocketClient: receive-> " + receiveStr);
                } else {
                    mHandler.obtainMessage(7, receiveStr).sendToTarget();
                }
            }
        }

        @Override
        public void run() {
            while (mContext == null) {
                SystemClock.sleep(30);
            }
            while (TextUtils.isEmpty(ModelName)) {
                SystemClock.sleep(200);
            }
            // Each pass connects and then stays inside startHeart until the link drops. The loop
            // then retries after one second.
            while (true) {
                try {
                    // A new client is built on the first attempt, after any success, and once the
                    // failure count exceeds six. Attempts two to seven after a failure reuse the
                    // old client, and the eighth gets a fresh one.
                    if (mConnectFailedCount > 6 || mConnectFailedCount == 0) {
                        LOGD(TAG, "run: New ReliableUDPClient.");
                        mConnectFailedCount = 0;
                        udpClient = new ReliableUDPClient(-1,new UdpReceiver());
                    }
                    LOGD(TAG, "run: to connect AI port.");
                    udpClient.connect("127.0.0.1", 54546);
                    LOGD(TAG, "run: to start heart.");
                    // Message 1 arrives 400 ms later unless the catch block removes it first.
                    mHandler.sendEmptyMessageDelayed(1,400);
                    // While this is true, AdbSocketThread does not relaunch the server and sendCmd
                    // accepts commands.
                    mAIProcessRunning = true;
                    mConnectFailedCount = 0;
                    udpClient.startHeart(1000);
                    LOGD(TAG, "run: disconnect, now to start again.");
                } catch (Exception e) {
                    e.printStackTrace();
                    mAIProcessRunning = false;
                    mConnectFailedCount += 1;
                    // Cancels any pending message 1 from this attempt before reporting the failure
                    // as message 2.
                    mHandler.removeMessages(1);
                    mHandler.obtainMessage(2).sendToTarget();
                    LOGE(TAG, "run: connect miniTouch port and startHeart Exception, msg-> " + e.getMessage());
                }
                SystemClock.sleep(1000);
            }
        }

        public void sendCmd(String s) {
            // Commands are dropped, not queued, while the link is down.
            if (!mAIProcessRunning) {
                LOGD(TAG, "sendCmd: disconnect !!!");
                return;
            }
            if (udpClient != null) {
                // Locks on the thread object so sends from different callers reach the client one
                // at a time.
                synchronized (this) {
                    if (udpClient != null) {
                        try {
                            udpClient.sendData((byte)1, s.getBytes("utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LOGE(TAG, "sendCmd: Exception !!!, msg-> " + e.getMessage());
                        }
                    }
                }
            } else {
                LOGE(TAG, "sendCmd: client is null !!!");
            }
        }

        public void startAI() {
            sendCmd("run AI");
        }

        public void stopAI() {
            sendCmd("stop AI");
        }

        public void sendCommonMsg(String msg) {
            sendCmd(msg);
        }
    }

    private static final class AdbSocketThread extends Thread {
        // Device directory that holds the AI server files
        private static final String od = "/data/local/tmp/moyu_ai_";
        private static final String mAdbPublicKey = "ADB_PUBLIC_KEY_PLACEHOLDER";
        private static final String mAdbPrivateKey = "ADB_PRIVATE_KEY_PLACEHOLDER";

        private Context mContext;
        private boolean mAssetFileIsLoaded = false;
        private final AIHandler mHandler;

        public AdbSocketThread(AIHandler Handler) {
            mHandler = Handler;
        }

        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            while (mContext == null) {
                SystemClock.sleep(30);
            }
            while (TextUtils.isEmpty(ModelName)) {
                SystemClock.sleep(200);
            }
            // The server directory is named after AiWeaponCfgVersion, so nothing can be copied or
            // started before it is set.
            while (TextUtils.isEmpty(AiWeaponCfgVersion)) {
                SystemClock.sleep(200);
            }
            SystemClock.sleep(200);
            LOGD(TAG,"run: New AIVersion-> " + AiWeaponCfgVersion + ", port-> " + mAdbConnPort);
            SPUtils spUtils = SPUtils.getInstance("ini",mContext);
            spUtils.getString("AiVersion2.0",null);
            LOGD(TAG, "AI Version changed, Now to load and start.");
            try {
                SimpleAdb shell = null;
                shell = new SimpleAdb(mAdbPublicKey, mAdbPrivateKey);
                // Any server still running is killed before the loop below launches one from the
                // current version directory. The version is stored only if this exec returns
                // without throwing.
                Log.e(TAG, "kill result " + shell.exec(mAdbConnPort,"killall -9 com.galbemex.myserver"));
                spUtils.put("AiVersion2.0",AiWeaponCfgVersion);
            } catch (Exception e) {
                LOGE(TAG, "killall -9 com.galbemex.myserver Exception, msg-> " + e.getMessage());
                Log.e(TAG, "killall -9 com.galbemex.myserver Exception, msg-> " + e.getMessage());
            }
            // Polls once a second and relaunches the server whenever the UDP thread reports the
            // link down. isuserclick is false here, so a failed launch never sends message 3.
            while(true) {
                LOGD(TAG,"AdbSocketThread running ... mAIProcessRunning = " + mAIProcessRunning);
                if (!mAIProcessRunning)
                    RunningAIProcess(false);
                SystemClock.sleep(1000);
            }
        }

        private void RunningAIProcess(boolean isuserclick) {
            // Assets are copied at most once. A failed copy is retried on the next poll, and the
            // server is not started until a copy succeeds.
            if (!mAssetFileIsLoaded) {
                mAssetFileIsLoaded = outputAssert();
            }
            if (mAssetFileIsLoaded) {
                startupGeekServer(isuserclick);
            }
        }

        private void startupGeekServer(boolean isuserclick) {
            String srcString = mAdbPublicKey;
            String sCharSequence = mAdbPrivateKey;
            try {
                SimpleAdb shell = null;
                LOGD(TAG, "startupGeekServerNew: Enter. Port = " + mAdbConnPort);
                shell = new SimpleAdb(srcString, sCharSequence);
                mHandler.obtainMessage(4).sendToTarget();
                // trap "" HUP makes the shell ignore hangup, and the trailing & returns without
                // waiting for the server. app_process runs MoyuServer from ai.jar with the version
                // directory as its argument.
                String cmd = "trap \"\" HUP; " +
                        "chmod -R 777 "+ od + "/*; " +
                        "export CLASSPATH="+od+"/"+AiWeaponCfgVersion+"/ai.jar; " +
                        "exec app_process "+od+"/"+AiWeaponCfgVersion+" "+"com.galbemex.inject.MoyuServer "+od+"/"+AiWeaponCfgVersion+" &";
                String result = shell.exec(mAdbConnPort, cmd);
                LOGD(TAG, "startupGeekServerNew: Execute chmod result-> " + result);
            } catch (Exception e) {
                e.printStackTrace();
                LOGE(TAG, "startupGeekServerNew: Exception, msg-> " + e.getMessage());
                if (isuserclick) {
                    mHandler.obtainMessage(3).sendToTarget();
                }
            }
            LOGD(TAG, "startupGeekServerNew: Exit.");
        }

        private boolean outputAssert() {
            String assetName = "ai.jar";
            boolean result = false;
            byte[] buff = null;
            LOGD(TAG, "outputAssert: Enter. Port = " + mAdbConnPort);
            AssetManager am = mContext.getAssets();
            InputStream in;
            try {
                // 父目录
                String Od = od + "/" + AiWeaponCfgVersion;
                // 需要创建的文件夹
                LOGD(TAG, "outputAssert: Now to create dirs and files.");
                // Directories and empty files are created through the ADB shell first, and
                // outputFile writes their contents afterwards.
                String commandline = "mkdir " +
                        od + "/;" +
                        "mkdir " + Od + ";" +
                        "touch " + Od + "/ai.jar;";
                String[] assetFileNames;
                assetFileNames = am.list("");

                for (int i = 0; i < assetFileNames.length; i++) {
                    // Only top-level asset entries whose names contain "pics", "peijian" or "arm"
                    // are copied, each into a subdirectory of the same name. ai.jar is handled
                    // separately.
                    if (assetFileNames[i].contains("pics") || assetFileNames[i].contains("peijian")|| assetFileNames[i].contains("arm")) {
                        commandline += "mkdir "+ Od + "/" + assetFileNames[i] + ";";
                    }
                }
                commandline += "touch ";
                // 需要创建的配置数据
                for (int i = 0; i < assetFileNames.length; i++) {
                    if (assetFileNames[i].contains("pics") || assetFileNames[i].contains("peijian")|| assetFileNames[i].contains("arm")) {
                        String[] sourceFileNames;
                        sourceFileNames = am.list(assetFileNames[i]);
                        for (int o = 0; o < sourceFileNames.length; o++) {
                            commandline += Od + "/" + assetFileNames[i] + "/" + sourceFileNames[o] + " ";
                        }
                    }
                }
                commandline += ";";
                SimpleAdb shell = new SimpleAdb(mAdbPublicKey, mAdbPrivateKey);
                LOGD(TAG, "outputAssert: to mkdir and create files.");
                LOGD(TAG, "outputAssert: ADB exec result-> " + shell.exec(mAdbConnPort, commandline));
                // 存储文件字节流
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // Files are read in 1024-byte chunks, and each whole file is held in memory before
                // it is written.
                buff = new byte[1024];
                LOGD(TAG, "outputAssert: Now to load ai.jar.");
                in = am.open(assetName);
                int readBytesNumber;
                while ((readBytesNumber = in.read(buff)) != -1) {
                    os.write(buff, 0, readBytesNumber);
                }
                outputFile(os.toByteArray(), Od, assetName);
                in.close();
                LOGD(TAG, "outputAssert: Now to load other files.");
                for (int i = 0; i < assetFileNames.length; i++) {
                    if (assetFileNames[i].contains("pics") || assetFileNames[i].contains("peijian") || assetFileNames[i].contains("arm")) {
                        String[] sourceFileNames;
                        sourceFileNames = am.list(assetFileNames[i]);
                        for (int o = 0; o < sourceFileNames.length; o++) {
                            // The stream is shared across files, so reset drops the previous
                            // file's bytes before the next one is read.
                            os.reset();
                            CharSequence tempString = assetFileNames[i] + "/" + sourceFileNames[o];
                            in = am.open(tempString.toString());
                            while ((readBytesNumber = in.read(buff)) != -1) {
                                os.write(buff, 0, readBytesNumber);
                            }
                            outputFile(os.toByteArray(), Od + "/" + assetFileNames[i], sourceFileNames[o]);
                            in.close();
                        }
                    }
                }
                os.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                LOGE(TAG, "outputAssert: Exception, msg-> " + e.getMessage());
            }
            LOGD(TAG, "outputAssert: Exit. isOk = "+ result);
            return result;
        }

        private void outputFile(byte[] buff, String path, String fileName) throws IOException {
            IOUtils ios = new IOUtils(path, fileName);
            OutputStream os = ios.getOstream();
            ios.write(os, buff, buff.length);
            os.close();
            ios.release();
        }
    }
}
