/*
 * Runs an Android Open Accessory link over USB. onNewIntent triggers connect, which takes the
 * first attached accessory and either asks for USB permission or starts the single process-wide
 * reader thread. The reader opens the accessory, sends a newline probe, starts a heartbeat thread
 * that writes a newline every 500 ms, and passes each received chunk to a single-thread executor
 * for onDataReceived. Both threads end in disconnected, which releases once and reports. Writes,
 * connect, release and the permission receiver all synchronize on the class object.
 */
package com.pelriren.geekgamer.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.prirario.utils.HexTools;
import com.prirario.utils.LocalLog;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AccessoryEngine {
    /**
     * Each read takes at most 64 bytes, so a longer incoming message reaches onDataReceived split
     * across several calls.
     */
    private static final int BUFFER_SIZE = 64;
    private final String TAG = "AccessoryEngine";
    private static final String ACTION_ACCESSORY_DETACHED = "android.hardware.usb.action.USB_ACCESSORY_DETACHED";
    /**
     * Custom broadcast action for the permission result; the receiver is registered for it in the
     * constructor.
     */
    private static final String ACTION_AOA_PERMISSION = "AOA_PERMISSION";

    /**
     * Volatile because writer threads read it. disconnected also treats it as the "not yet
     * released" gate.
     */
    private volatile boolean mAccessoryConnected = false;
    /**
     * Read and written only while holding the class lock. It stays true from the permission
     * request until AOAPermissionReceiver gets the answer.
     */
    private boolean mPermissionPending = false;
    /**
     * Stop flag for both the reader and heartbeat loops. release sets it, and it is cleared just
     * before each new reader starts.
     */
    private final AtomicBoolean mQuit = new AtomicBoolean(false);
    private UsbAccessory mAccessory = null;
    private final UsbManager mUsbManager;
    private final Context mContext;
    private final IEngineCallback mCallback;

    private ParcelFileDescriptor mParcelFileDescriptor = null;
    private FileDescriptor mFileDescriptor = null;
    private FileInputStream mInputStream = null;
    private FileOutputStream mOutputStream = null;
    /**
     * Callbacks run here, one at a time in arrival order, so a slow handler never delays the next
     * read.
     */
    private ExecutorService singleThreadExecutor=null;

    public AccessoryEngine(Context context, IEngineCallback callback) {
        singleThreadExecutor=Executors.newSingleThreadExecutor();
        mContext = context;
        mCallback = callback;
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        mContext.registerReceiver(new AOAPermissionReceiver(), new IntentFilter(ACTION_AOA_PERMISSION));
    }

    public void onNewIntent() {
        // While Bluetooth data is being read, no USB connection is attempted; a later onNewIntent
        // must retry.
        if (VariableData.BluetoothDataReading) {
            return;
        }
        connect();
    }

    private void connect() {
        LogUtils.LOGD(TAG, "connect: mUsbManager:" + mUsbManager);
        UsbAccessory[] accessoryList = mUsbManager.getAccessoryList();
        LogUtils.LOGD(TAG, "connect: accessoryList-> " + Arrays.toString(accessoryList));
        // getAccessoryList returns null when no accessory is attached.
        if (accessoryList == null) {
            LogUtils.LOGD(TAG, "connect: accessoryList is null !!!");
            return;
        }
        // Only the first listed accessory is ever used.
        mAccessory = accessoryList[0];
        LogUtils.LOGD(TAG, "connect: mAccessory-> " + mAccessory);
        if (mAccessory == null) {
            LogUtils.LOGD(TAG, "connect: accessory is null");
            return;
        }

        // The class lock is shared with release, the writers and the permission receiver.
        // Permission and thread-start decisions therefore never interleave with a teardown.
        synchronized (AccessoryEngine.class) {
            if (!mUsbManager.hasPermission(mAccessory)) {
                if (mPermissionPending) {
                    return;
                }
                PendingIntent mPermissionIntent;
                // From API 31 a PendingIntent needs an explicit mutability flag. It must be
                // mutable so UsbManager can add the result extras, and setting the package keeps
                // the broadcast inside this app.
                if (Build.VERSION.SDK_INT >= 31) {
                    mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_AOA_PERMISSION).setPackage(mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
                } else {
                    mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_AOA_PERMISSION), PendingIntent.FLAG_ONE_SHOT);
                }

                // The poll thread does not wait for the answer: AOAPermissionReceiver starts the
                // reader once it is granted, and no second request is made while one is open.
                mPermissionPending = true;
                mUsbManager.requestPermission(mAccessory, mPermissionIntent);
            } else {
                LogUtils.LOGD(TAG, "connect: sAccessoryThread-> " + sAccessoryThread);
                // The thread handle is static, so at most one reader runs per process. release
                // nulls it, which allows the next connect to start a fresh reader.
                if (sAccessoryThread == null) {
                    mQuit.set(false);
                    sAccessoryThread = new Thread(mAccessoryRunnable);
                    sAccessoryThread.start();
                }
            }
        }
    }

    /**
     * Closes the input stream, output stream and descriptor in that order. A failed close is
     * logged and leaves that reference set. It then marks the link down, sets the quit flag, and
     * clears the accessory and the thread slot.
     */
    private void release() {
        if (this.mInputStream != null) {
            try {
                this.mInputStream.close();
                this.mInputStream = null;
            } catch (IOException e) {
                LogUtils.LOGD(TAG, "Unable to closedelay InputStream");
            }
        }

        if (this.mOutputStream != null) {
            try {
                this.mOutputStream.close();
                this.mOutputStream = null;
            } catch (IOException e) {
                LogUtils.LOGD(TAG, "Unable to closedelay OutputStream");
            }
        }

        if (this.mParcelFileDescriptor != null) {
            try {
                this.mParcelFileDescriptor.close();
                this.mParcelFileDescriptor = null;
            } catch (IOException e) {
                LogUtils.LOGD(TAG, "Unable to closedelay ParcelFD");
            }
        }
        this.mAccessoryConnected = false;
        mQuit.set(true);
        mAccessory = null;
        sAccessoryThread = null;
    }

    @Override
    public String toString() {
        // Returns an empty string while no accessory is held.
        return mAccessory == null ? "" : mAccessory.toString();
    }

    private static Thread sAccessoryThread = null;
    private final Runnable mAccessoryRunnable = new Runnable() {
        Thread heartThread;

        @Override
        public void run() {
            // The accessory can be cleared by release between thread start and this check.
            if (mAccessory == null) {
                LogUtils.LOGE(TAG, "could not open accessory");
                release();
                return;
            }

            // 等待蓝牙数据读取结束
            while (VariableData.BluetoothDataReading) {
                // Polls every 100 ms with no timeout, so the reader stays here as long as the flag
                // remains set.
                SystemClock.sleep(100L);
            }

            try {
                // openAccessory may throw, for example when permission has been revoked; the link
                // is then released without any callback.
                mParcelFileDescriptor = mUsbManager.openAccessory(mAccessory);
            } catch (Exception e) {
                e.printStackTrace();
                release();
                return;
            }

            if (mParcelFileDescriptor == null) {
                LogUtils.LOGD(TAG, "could not open mParcelFileDescriptor");
                release();
                return;
            }

            LogUtils.LOGD(TAG, "open connection");
            mFileDescriptor = mParcelFileDescriptor.getFileDescriptor();
            mOutputStream = new FileOutputStream(mFileDescriptor);
            try {
                // The newline probe checks that the link accepts writes before it is marked
                // connected; a failure here releases without reporting a connection.
                mOutputStream.write("\n".getBytes());
                mOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                release();
                return;
            }

            mInputStream = new FileInputStream(mFileDescriptor);
            // Set only after both streams exist, so write and writeMuti start sending from here
            // on.
            mAccessoryConnected = true;

            // The heartbeat thread reports the connection, with a null UsbDevice, and then keeps
            // the link alive until a write fails or mQuit is set.
            heartThread = new Thread() {
                @Override
                public void run() {
                    LogUtils.LOGD(TAG, "Heard Thread. To notify connected.");
                    mCallback.onConnectionEstablished(mAccessory, null);
                    while (!mQuit.get()) {
                        try {
                            LogUtils.LOGD(TAG, "Heard Thread. To send heard data.");
                            mOutputStream.write("\n".getBytes());
                            mOutputStream.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            heartThread = null;
                            break;
                        }
                        SystemClock.sleep(500);
                    }

                    // After a teardown by the reader, this call finds mAccessoryConnected already
                    // false and returns without reporting a second time.
                    disconnected();
                }
            };
            heartThread.start();

            // The same buffer is reused on every read, which is why each chunk is copied before
            // being handed on.
            byte buffer[] = new byte[BUFFER_SIZE];
            while (!mQuit.get()) {
                try {
                    LogUtils.LOGD(TAG, "To wait and read data.");
                    int size = mInputStream.read(buffer);

                    // The copy has the exact read length; for example, a 10-byte read yields a
                    // 10-byte array. At end of stream read returns -1, the negative size throws,
                    // and the catch ends the loop.
                    byte[] buff = new byte[size];
                    System.arraycopy(buffer, 0, buff, 0, size);
                    if (VariableData.logopen == 1){
                        LocalLog.getInstance().Input("usb receiver:" + HexTools.Hex2String(buff));
                    }
                    LogUtils.LOGD(TAG, "Receiver data: " + HexTools.Hex2String(buff));
                    singleThreadExecutor.execute(()->mCallback.onDataReceived(buff));
                } catch (Exception e) {
                    LogUtils.LOGE(TAG, "Receiver data Exception: " + e.getMessage());
                    // Any failure ends reading, including a read that throws because release
                    // closed the stream on another thread.
                    break;
                }
            }
            LogUtils.LOGD(TAG, "exiting reader thread");
            // Both this thread and the heartbeat thread end in disconnected(), which reports once.
            disconnected();
        }
    };

    /**
     * The reader and the heartbeat both end here; only the first one releases and reports.
     */
    private void disconnected() {
        // Checking the flag and releasing under one lock lets only the first caller pass; the
        // second caller sees false and returns.
        synchronized (AccessoryEngine.class) {
            if (!mAccessoryConnected) {
                return;
            }
            release();
        }
        // Runs after the lock is released, on whichever thread detected the loss.
        mCallback.onDeviceDisconnected();
    }

    /**
     * onConnectionEstablished runs on the heartbeat thread and onDataReceived on the executor
     * thread. onDeviceDisconnected runs on the reader or heartbeat thread.
     */
    public interface IEngineCallback {
        void onConnectionEstablished(UsbAccessory accessory, UsbDevice device);

        void onDeviceDisconnected();

        void onDataReceived(byte[] data);
    }

    /**
     * Writes and flushes each chunk in order under the class lock, so no other write can slip
     * between chunks. An exception on one chunk leaves the rest unsent and propagates. When not
     * connected, all data is dropped without an error.
     */
    public void writeMuti(byte[][] data) throws Exception {
        synchronized (AccessoryEngine.class) {
            if (!mAccessoryConnected || mOutputStream == null) {
                LogUtils.LOGD(TAG, "accessory not connected");
                return;
            }
            for (byte[] datum : data) {
                mOutputStream.write(datum);
                mOutputStream.flush();
            }
        }
    }

    public void write(byte[] data) throws Exception {
        // Logging happens before the connection check, so dropped data is still logged.
        if (VariableData.logopen == 1){
            LocalLog.getInstance().Input("aoa send:" + HexTools.Hex2String(data));
        }
        synchronized (AccessoryEngine.class) {
            if (!mAccessoryConnected || mOutputStream == null) {
                LogUtils.LOGD(TAG, "accessory not connected");
                return;
            }
            mOutputStream.write(data);
            mOutputStream.flush();
        }
    }

    /**
     * Starts the reader if permission was granted. Either way the request is no longer pending, so
     * the next poll may ask again.
     */
    class AOAPermissionReceiver extends BroadcastReceiver {

        /**
         * Clears the pending flag whatever the outcome. It checks hasPermission rather than the
         * intent extras, and starts the reader only if none is running.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (AccessoryEngine.class) {
                mPermissionPending = false;
                if (mAccessory != null && mUsbManager.hasPermission(mAccessory)) {
                    if (sAccessoryThread == null) {
                        mQuit.set(false);
                        sAccessoryThread = new Thread(mAccessoryRunnable);
                        sAccessoryThread.start();
                    }
                }
            }
        }
    }
}
