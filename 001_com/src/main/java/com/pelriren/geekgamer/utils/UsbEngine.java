/*
 * Runs one USB HID connection at a time. connect finds a HID interface with IN and OUT endpoints,
 * opens and claims it, starts the UsbRunnable reader thread and reports the connection through
 * callback. It then blocks its caller until disConnect runs or a detach clears isHostMode. The
 * reader loops asynchronous reads, trims each packet by its length byte and hands the copy to
 * callback on a single-thread executor. Writes go out through sendPackage and sendMultiPackage as
 * 500 ms bulk transfers. The VariableData flag isHostMode refuses a second connection and stops
 * the reader, and BluetoothDataReading holds USB off.
 */
package com.pelriren.geekgamer.utils;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.SystemClock;

import com.prirario.utils.HexTools;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UsbEngine {
    public final String TAG = "UsbEngine";
    /**
     * Created lazily by AsyncReceiveMessage and reused for every read. The reader closes and
     * clears it when it exits, and disConnect cancels it.
     */
    public UsbRequest usbRequest;
    public UsbDeviceConnection usbConnection;
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    public UsbInterface usbInterface;
    public UsbEndpoint usbEndpointIn = null;
    public UsbEndpoint usbEndpointOut = null;
    public Thread usbRWThread;
    public Context context;
    public AccessoryEngine.IEngineCallback callback;
    /**
     * Non-null from connect until disConnect clears it; the wait in connect checks it.
     */
    private UsbRunnable usbRunnable = null;
    /**
     * One worker thread delivers onDataReceived calls in arrival order, off the reader thread.
     */
    ExecutorService eventSingleThread = Executors.newSingleThreadExecutor();

    public UsbEngine(Context context, AccessoryEngine.IEngineCallback callback) {
        this.context = context;
        this.callback = callback;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // Each new engine registers another USBReceiver.
        USBUtil.getInstance().registerReceiver(this.context);
    }

    public void execute(UsbDevice usbDevice) {
        // While Bluetooth reading is flagged, the request is dropped, not queued.
        if (VariableData.BluetoothDataReading) {
            return;
        }

        connect(usbDevice);
    }

    public Vector<UsbDevice> getDeviceVector() {
        return USBUtil.getInstance().getDeviceVector(this.usbManager);
    }

    /** 连接设备 */
    public void connect(UsbDevice device) {
        LogUtils.LOGD(TAG, "connect: Enter.");
        if (null != device) { //匹配到了设备
            if (USBUtil.getInstance().hasPermission(usbManager, device)) {
                // isHostMode being true means a connection is already open, so another device is
                // refused here.
                if (!VariableData.isHostMode) {
                    boolean openPort = openPort(usbManager, device);
                    LogUtils.LOGD(TAG, "connect: openPort-> " + openPort);
                    if (openPort) {// 端口打开成功
                        // 切换到已连接模式
                        VariableData.isHostMode = true;
                        VariableData.USB_Connect = true;
                        this.usbDevice = device;

                        // RWThread
                        usbRunnable = new UsbRunnable();
                        usbRWThread = new Thread(usbRunnable);
                        usbRWThread.start();
                        LogUtils.LOGD(TAG, "connect: RWThread started.");

                        // Connect
                        while (true) {
                            // Busy-waits in 5 ms steps until the reader thread is alive, then
                            // waits 10 ms more before reporting the connection.
                            if (usbRWThread.isAlive()) {
                                break;
                            }
                            SystemClock.sleep(5);
                        }
                        SystemClock.sleep(10);
                        LogUtils.LOGD(TAG, "connect: RWThread isAlive, now to callback.onConnectionEstablished.");
                        this.callback.onConnectionEstablished(null, device);

                        // Write
                        LogUtils.LOGD(TAG, "connect: execute write.");
                        synchronized (UsbEngine.this) {
                            try {
                                // Waits with no timeout until disConnect clears usbRunnable or a detach clears isHostMode.
                                while (null != usbRunnable && VariableData.isHostMode) {
                                    // Notified by disConnect and by USBReceiver on a detach. The
                                    // while loop rechecks, so a wake-up with both conditions still
                                    // set waits again.
                                    this.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (null != usbRunnable) {
                            // After a detach, usbRunnable is still set, so setting alive to false
                            // here ends the reader after its current read.
                            usbRunnable.alive = false;
                        }
                    } else { // 端口打开失败
                        LogUtils.LOGD(TAG, "connect: openPort failed !!!");
                    }
                } else {
                    LogUtils.LOGE(TAG, "connect: !!! VariableData.isHostMode = " + VariableData.isHostMode);
                }
            } else {
                USBUtil.getInstance().requestPermission(usbManager, device, this.context);
                LogUtils.LOGD(TAG, "connect: No permission, now to request. productId =  " + device.getProductId());
            }
        } else {
            LogUtils.LOGD(TAG, "connect: device is null !!!");
        }

        LogUtils.LOGD(TAG, "connect: Exit.");
    }

    private boolean openPort(UsbManager usbManager, UsbDevice device) { // 同意打开指定设备的端口事件
        this.usbInterface = null;
        // Walks the interfaces from last to first and keeps the first HID interface with subclass
        // and protocol 0 that has both an IN and an OUT endpoint.
        for (int i = device.getInterfaceCount() - 1; i >= 0; i--) {
            UsbInterface usbInterface = device.getInterface(i);
            LogUtils.LOGD(TAG, "openPort: " + i
                    + ", class = " + usbInterface.getInterfaceClass()
                    + ", protocol = " + usbInterface.getInterfaceProtocol()
                    + ", subClass = " + usbInterface.getInterfaceSubclass()
                    + ", getName = " + usbInterface.getName()
                    + ", describeContents = " + usbInterface.describeContents()
                    + ", getAlternateSetting = " + usbInterface.getAlternateSetting()
            );
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_HID
                    && usbInterface.getInterfaceSubclass() == 0
                    && usbInterface.getInterfaceProtocol() == 0) {
                this.usbEndpointIn = null;
                this.usbEndpointOut = null;
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                    LogUtils.LOGD(TAG, "openPort: " +j+ ", " + endpoint.toString());
                    // 128 and 0 are the values of UsbConstants.USB_DIR_IN and USB_DIR_OUT. When
                    // several endpoints share a direction, the last one wins.
                    if (endpoint.getDirection() == 128) {// 80 读端点
                        this.usbEndpointIn = endpoint;
                        LogUtils.LOGD(TAG, "openPort: usbEndpointIn exist");
                    } else if (endpoint.getDirection() == 0) {// 00 写端点
                        this.usbEndpointOut = endpoint;
                        LogUtils.LOGD(TAG, "openPort: usbEndpointOut exist");
                    }
                }
                if (null != this.usbEndpointIn && null != this.usbEndpointOut) { // 读写端点获取成功
                    this.usbInterface = usbInterface;
                    LogUtils.LOGD(TAG, "openPort: get interface and in/out endpoint success.");
                    break;
                }
            }
        }
        if (this.usbInterface == null || (null == this.usbEndpointIn && null == this.usbEndpointOut)) {
            LogUtils.LOGD(TAG, "openPort: get interface or in/out endpoint failed !!!");
            return false;
        }
        if (USBUtil.getInstance().hasPermission(usbManager, device)) { // 有权限，那么打开设备，返回UsbDeviceConnection，成功后进行数据交互
            this.usbConnection = usbManager.openDevice(device);
            if (null == this.usbConnection) {
                LogUtils.LOGE(TAG, "openPort: openDevice failed !!!");
                return false;
            }
            // force true lets Android detach a kernel driver bound to the interface so this app
            // can claim it.
            if (this.usbConnection.claimInterface(this.usbInterface, true)) { // 对端口进行独占
                // 用UsbDeviceConnection与 UsbInterface 进行端点设置和通讯
            } else { // 端口独占失败
                // The connection is closed when the claim fails, so no open handle is left.
                this.usbConnection.close();
                LogUtils.LOGE(TAG, "openPort: claimInterface failed !!!");
                return false;
            }
        } else { // 无权限
            LogUtils.LOGE(TAG, "openPort: no permission !!!");
        }
        return true;
    }

    // 这个函数用来发包命令
    public int sendMultiPackage(byte[][] multiByte) {
        // Locks on the class, the same lock sendPackage uses, so writes from any instance do not
        // interleave. Sending stops at the first packet whose transferred count differs from its
        // length and returns that count. Full success returns the last packet's length, and an
        // empty array returns 0.
        synchronized (UsbEngine.class) {
            int status = 0;
            for (byte[] bytes : multiByte) {
                LogUtils.LOGD(TAG, "sendMultiPackage: " + HexTools.Hex2String(bytes));
                status = this.usbConnection.bulkTransfer(this.usbEndpointOut, bytes, bytes.length, 500);
                if (status == bytes.length) {
                    SystemClock.sleep(20);
                    continue;
                }
                break;
            }
            return status;
        }
    }

    public int sendPackage(byte[] sBuffer) {
        LogUtils.LOGD(TAG, "sendPackage " + HexTools.Hex2String(sBuffer));
        int bulkTransfer = -1;
        synchronized (UsbEngine.class) {
            // Returns the transferred byte count, or a negative value on failure. The 20 ms sleep
            // inside the lock spaces consecutive writes.
            bulkTransfer = this.usbConnection.bulkTransfer(this.usbEndpointOut, sBuffer, sBuffer.length, 500);
            SystemClock.sleep(20);
        }
        return bulkTransfer;
    }


    /**
     * Returns 0 once a queued read completes and -1 when retries run out. ret is shared between
     * the two loops: initialize may fail 6 times and aborts on the 7th, and queue failures keep
     * counting from there. So after 3 failed initializes, queue aborts on its 8th failure (ret
     * 11), and with an existing request queue aborts on its 11th.
     */
    public int AsyncReceiveMessage(byte[] data) {
        int outMax = this.usbEndpointOut.getMaxPacketSize();
        int inMax = this.usbEndpointIn.getMaxPacketSize();

        LogUtils.LOGD(TAG, "AsyncReceiveMessage: outMax = " + outMax);
        LogUtils.LOGD(TAG, "AsyncReceiveMessage: inMax = " + inMax);

        ByteBuffer buffer = ByteBuffer.allocate(inMax);

        // 重试计数: 初始化失败的次数也计入后续 queue 的重试次数
        int ret = 0;
        if (null == usbRequest) {
            usbRequest = new UsbRequest();
            ret = 0;
            while(true) {
                if(usbRequest.initialize(usbConnection, usbEndpointIn)) {
                    break;
                }
                ret++;
                if (ret > 6){
                    LogUtils.LOGD(TAG, "AsyncReceiveMessage: usbRequest.initialize timeout !!!");
                    usbRequest = null;
                    return -1;
                }
                SystemClock.sleep(20);
            }
        }

        while(true) {
            if (!usbRequest.queue(buffer, inMax)) {
                ret++;
                if (ret > 10){
                    LogUtils.LOGD(TAG, "AsyncReceiveMessage: usbRequest.queue timeout !!!");
                    return -1;
                }
                SystemClock.sleep(20);
                continue;
            }
            LogUtils.LOGD(TAG, "AsyncReceiveMessage: now to usbConnection.requestWait.");
            // Blocks with no timeout until a queued request completes.
            usbConnection.requestWait();
            LogUtils.LOGD(TAG, "AsyncReceiveMessage: After requestWait.");
            // Copies the whole backing array, whatever the transfer's actual length. With a
            // 64-byte data array and a 64-byte max packet, all 64 bytes are replaced.
            System.arraycopy(buffer.array(), 0, data, 0, Math.min(data.length, buffer.capacity()));
            return 0;
        }
    }

    public void syncReceiveMessage(byte[] data) {
        LogUtils.LOGD(TAG, "syncReceiveMessage: To bulkTransfer.");
        // Blocking read with a 500 ms timeout; a result of 0 or less leaves data unreported.
        int received = this.usbConnection.bulkTransfer(this.usbEndpointIn, data, data.length, 500);
        if (received <= 0) {
            LogUtils.LOGE(TAG, "syncReceiveMessage: bulkTransfer failed " + received);
            return;
        }
        LogUtils.LOGD(TAG, "syncReceiveMessage: After bulkTransfer receive data-> " + HexTools.Hex2String(data));
        if (data.length < 2) {
            LogUtils.LOGE(TAG, "syncReceiveMessage: data too short !!!");
            return;
        }
        // Byte 1 is the packet length counted from byte 0, so a data[1] of 5 passes bytes 0 to 4.
        // Java bytes are signed, so values 0x80 to 0xFF read as negative and are rejected.
        int dataRealLen = data[1];
        if (dataRealLen < 0 || dataRealLen > data.length) {
            LogUtils.LOGE(TAG, "syncReceiveMessage: invalid data length " + dataRealLen);
            return;
        }
        byte[] dataMaxReal = new byte[dataRealLen];
        System.arraycopy(data, 0, dataMaxReal, 0, dataRealLen);
        callback.onDataReceived(dataMaxReal);
    }

    /** 断开连接 */
    public void disConnect() {
        // Clears the flags, stops the reader loop and wakes the thread waiting in connect().
        VariableData.isHostMode = false;
        VariableData.USB_Connect = false;

        // The flags are cleared first so the reader loop and the wait in connect both see
        // isHostMode false.
        if (null != usbRunnable) {
            usbRunnable.alive = false;
        }
        usbRunnable = null;
        if (null != usbConnection) {
            UsbRequest request = usbRequest;
            if (null != request) {
                // The pending read is cancelled and the interface released before the connection
                // is closed.
                request.cancel();
            }
            if (null != usbInterface) {
                usbConnection.releaseInterface(usbInterface);
            }
            usbConnection.close();
        }
        synchronized (UsbEngine.this) {
            // After this notify, the wait in connect sees usbRunnable null and returns.
            this.notify();
        }
    }

    /**
     * Reader loop run on usbRWThread. It ends when alive is cleared or isHostMode goes false, then
     * closes the shared usbRequest.
     */
    class UsbRunnable implements Runnable {
        /**
         * volatile so that a write from connect or disConnect on another thread is seen by the
         * loop.
         */
        public volatile boolean alive = true;

        @Override
        public void run() {
            /*
             * 在等待蓝牙读写的时候，不要启动usb的读写
             */
            while(VariableData.BluetoothDataReading) {
                SystemClock.sleep(100);
            }
            // One 64-byte buffer is reused for every read, so each packet is copied out before it
            // is queued to the executor.
            byte[] bytes = new byte[64];
            while (this.alive) {
                if (!VariableData.isHostMode) {// 判断这个是否是主机模式
                    break;
                }
                {
                    LogUtils.LOGD(TAG, "AsyncReceiveMessage 遍历执行中");
                    int status = AsyncReceiveMessage(bytes);
                    LogUtils.LOGD(TAG, "AsyncReceiveMessage status = " + status);
                    if (status == -1) { // 判断读取是否出错
                        LogUtils.LOGE(TAG, "AsyncReceiveMessage 接收数据出现异常");
                        // A failed read is retried at once. After an initialize failure usbRequest
                        // is null, so the next call builds a new one.
                        continue;
                    }

                    // Same length rule as in syncReceiveMessage, applied to the shared buffer.
                    int dataRealLen = bytes[1];
                    if (dataRealLen < 0 || dataRealLen > bytes.length) {
                        LogUtils.LOGE(TAG, "AsyncReceiveMessage 数据长度异常: " + dataRealLen);
                        continue;
                    }
                    final byte[] dataMaxReal = new byte[dataRealLen];
                    System.arraycopy(bytes, 0, dataMaxReal, 0, dataRealLen);
                    LogUtils.LOGD(TAG, "AsyncReceiveMessage接收的数组 转化后为 " + HexTools.Hex2String(dataMaxReal));
                    UsbEngine.this.eventSingleThread.execute(() -> {
                        UsbEngine.this.callback.onDataReceived(dataMaxReal);
                    });
                }
            }
            if (null != usbRequest) {
                usbRequest.close();
            }
            usbRequest = null;
            LogUtils.LOGE(TAG, "UsbRunnable: Exit.");
        }
    }
}
