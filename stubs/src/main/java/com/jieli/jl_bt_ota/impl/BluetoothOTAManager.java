// Stand-in for the JieLi OTA SDK's BluetoothOTAManager: reads the firmware file and sends it to the
// device in chunks through sendDataToDevice. It pushes the file as it is (the device's own block
// requests and replies are not read) and asks for no reconnect.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BluetoothOTAManager {

    public static final int ERR_FILE = 0x1001;
    public static final int ERR_NO_DEVICE = 0x1002;
    public static final int ERR_SEND = 0x1003;
    public static final int ERR_BUSY = 0x1004;
    /** The ATT header takes 3 bytes of each packet; 23 is the MTU before any change. */
    private static final int ATT_HEADER = 3;
    private static final int DEFAULT_MTU = 23;

    protected String TAG = getClass().getSimpleName();
    protected final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
    private volatile int mtu = DEFAULT_MTU;
    private volatile Thread otaThread;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void errorEventCallback(BaseError error) {
    }

    /** Stops a running upgrade without any callback. */
    public void release() {
        Thread thread = otaThread;
        otaThread = null;
        if (thread != null) thread.interrupt();
    }

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure == null ? new BluetoothOTAConfigure() : configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return configure;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status != 1) mtu = DEFAULT_MTU;
        for (BtEventCallback callback : callbacks) callback.onConnection(device, status);
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > ATT_HEADER) this.mtu = mtu;
    }

    /** The device's replies; this stand-in sends without waiting for them. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void startOTA(IUpgradeCallback callback) {
        if (otaThread != null) {
            post(() -> callback.onError(new BaseError(ERR_BUSY, "OTA is already running")));
            return;
        }
        String path = configure.getFirmwareFilePath();
        Thread thread = new Thread(() -> runOTA(path, callback), "OTA");
        otaThread = thread;
        thread.start();
    }

    private void runOTA(String path, IUpgradeCallback callback) {
        Thread self = Thread.currentThread();
        post(callback::onStartOTA);
        byte[] firmware;
        try {
            firmware = readFirmware(path, callback, self);
        } catch (IOException e) {
            finish(self, () -> callback.onError(new BaseError(ERR_FILE, "firmware file: " + e.getMessage())));
            return;
        }
        if (firmware == null) return;
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            finish(self, () -> callback.onError(new BaseError(ERR_NO_DEVICE, "no connected device")));
            return;
        }
        int chunkSize = Math.max(1, mtu - ATT_HEADER);
        int lastPercent = -1;
        for (int offset = 0; offset < firmware.length; offset += chunkSize) {
            if (otaThread != self) return;
            int len = Math.min(chunkSize, firmware.length - offset);
            byte[] chunk = new byte[len];
            System.arraycopy(firmware, offset, chunk, 0, len);
            if (!sendDataToDevice(device, chunk)) {
                int at = offset;
                finish(self, () -> callback.onError(new BaseError(ERR_SEND, "send failed at byte " + at)));
                return;
            }
            int percent = (int) ((offset + len) * 100L / firmware.length);
            if (percent != lastPercent) {
                lastPercent = percent;
                post(() -> callback.onProgress(1, percent));
            }
        }
        finish(self, callback::onStopOTA);
    }

    /** Reads the whole file, reporting type-0 progress; null when released meanwhile. */
    private byte[] readFirmware(String path, IUpgradeCallback callback, Thread self) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no path set");
        File file = new File(path);
        long size = file.length();
        if (!file.isFile() || size == 0) throw new IOException("missing or empty: " + path);
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) size);
        byte[] buf = new byte[4096];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                if (otaThread != self) return null;
                out.write(buf, 0, n);
                float percent = out.size() * 100f / size;
                post(() -> callback.onProgress(0, Math.min(100f, percent)));
            }
        }
        return out.toByteArray();
    }

    private void finish(Thread self, Runnable report) {
        if (otaThread != self) return;
        otaThread = null;
        post(report);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
