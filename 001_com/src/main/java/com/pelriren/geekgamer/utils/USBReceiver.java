/*
 * Reacts to three USB broadcasts: the permission result, device attach and device detach. A
 * granted permission or an attach goes to connectDev. connectDev accepts a device that matches
 * ZIK_VENDOR_ID, or whose manufacturer and product names both equal ZIK_USB_NAME. It then waits on
 * a new thread for the app's USB manager service and its usbEngine, and calls execute. A matching
 * detach clears the VariableData connection flags, wakes whatever waits on the engine's monitor
 * and reports the disconnect through the engine callback.
 */
package com.pelriren.geekgamer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

public class USBReceiver extends BroadcastReceiver {
    private final String TAG = "USBReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        LogUtils.LOGD(TAG, "onReceive: productId-> " +usbDevice.getProductId() + ", vendorID-> " + usbDevice.getVendorId() + ", devName-> " + usbDevice.getDeviceName());
        // This action string must equal the one USBUtil puts in the permission PendingIntent and
        // in its IntentFilter.
        if (TextUtils.equals("com.android.example.USB_PERMISSION", action)) { // 此处接收 USB 权限申请结果
            boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
            LogUtils.LOGD(TAG, "ACTION_USB_PERMISSION. granted = " + granted);
            if (granted) {
                LogUtils.LOGD(TAG, "ACTION_USB_PERMISSION.");
                connectDev(usbDevice);
            }
        } else if (TextUtils.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED, action)) {
            LogUtils.LOGD(TAG, "ACTION_USB_DEVICE_ATTACHED.");
            connectDev(usbDevice);
        } else if (TextUtils.equals(UsbManager.ACTION_USB_DEVICE_DETACHED, action)) {
            LogUtils.LOGD(TAG, "ACTION_USB_DEVICE_DETACHED: productId-> " + usbDevice.getProductId());
            if (usbDevice.getVendorId() == USBUtil.ZIK_VENDOR_ID || (USBUtil.ZIK_USB_NAME.equals(usbDevice.getManufacturerName()) && USBUtil.ZIK_USB_NAME.equals(usbDevice.getProductName()))) {
                // isHostMode is cleared before notify because the wait loop in UsbEngine.connect
                // only ends when it sees this flag false or its runnable gone.
                VariableData.isHostMode = false;
                VariableData.USB_Connect = false;

                // 唤醒等待中的连接流程并通知断开
                if (null != GeekGamer.mInstance.getUSBManagerService().usbEngine) {
                    // notify needs the monitor held, hence the synchronized block.
                    synchronized (GeekGamer.mInstance.getUSBManagerService().usbEngine) {
                        GeekGamer.mInstance.getUSBManagerService().usbEngine.notify();
                    }
                    GeekGamer.mInstance.getUSBManagerService().usbEngine.callback.onDeviceDisconnected();
                }
            }
        } else {
            LogUtils.LOGE(TAG, "DETACHED 设备异常");
        }
    }

    private void connectDev(UsbDevice usbDevice) {
        LogUtils.LOGD(TAG, "connectDev: productID = " + usbDevice.getProductId() + ", vendorID = " + usbDevice.getVendorId());
        if (usbDevice.getVendorId() != USBUtil.ZIK_VENDOR_ID
                && !(USBUtil.ZIK_USB_NAME.equals(usbDevice.getManufacturerName()) && USBUtil.ZIK_USB_NAME.equals(usbDevice.getProductName()))) {
            LogUtils.LOGD(TAG, "connectDev: Not galbemex product.");
        } else {
            // 此处触发连接
            new Thread() {
                @Override
                public void run() {
                    // Polls with no timeout, in 30 ms and then 10 ms steps, because the service
                    // and engine may not exist yet. The separate thread also keeps onReceive from
                    // blocking while execute holds the connection.
                    while (null == GeekGamer.mInstance.getUSBManagerService()) {
                        SystemClock.sleep(30);
                    }

                    while (null == GeekGamer.mInstance.getUSBManagerService().usbEngine) {
                        SystemClock.sleep(10);
                    }

                    GeekGamer.mInstance.getUSBManagerService().usbEngine.execute(usbDevice);
                }
            }.start();
        }
    }
}
