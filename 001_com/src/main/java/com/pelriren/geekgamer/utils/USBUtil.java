/*
 * Wraps the UsbManager calls used for the USB device: listing devices, checking and requesting
 * permission, and registering USBReceiver for the permission result and for attach and detach
 * broadcasts. requestPermission and registerReceiver use the same custom action string, so the
 * result broadcast reaches the receiver only while the two match.
 */
package com.pelriren.geekgamer.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Vector;

public class USBUtil {
    private final String TAG = "USBUtil";
    public static final int ZIK_VENDOR_ID = 0x413D;
    public static final String ZIK_USB_NAME = "Controller";
    private static USBUtil instance = null;
    /**
     * Holds the receiver from the latest registerReceiver call, which is the one
     * unRegisterReceiver removes.
     */
    private USBReceiver usbReceiver;

    public USBUtil() {

    }

    public static USBUtil getInstance() {
        if (instance == null) {
            synchronized (USBUtil.class) {
                if (instance == null) {
                    instance = new USBUtil();
                }
            }
        }
        return instance;
    }

    /** 返回获取设备列表 */
    public Vector<UsbDevice> getDeviceVector(UsbManager manager) {
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        // Returns a new Vector copied from the map values, in map iteration order.
        return new Vector<>(deviceList.values());
    }

    /** 判断是否有权限 */
    public boolean hasPermission(UsbManager manager, UsbDevice device) {
        return manager.hasPermission(device);
    }

    /** 申请USB访问权限 */
    public void requestPermission(UsbManager manager, UsbDevice device, Context context) {
        // A missing device or manager returns without sending any broadcast.
        if (device == null || manager == null) {
            return;
        }

        PendingIntent pendingIntent;

        // Android 12 and later require a mutability flag. A mutable intent lets the system add the
        // device and granted extras, and setPackage keeps the broadcast inside this app.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //S: 12
            pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        }else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName()), PendingIntent.FLAG_ONE_SHOT);
        }

        manager.requestPermission(device, pendingIntent);
    }

    /** 注册 USBReceiver 广播接收器 */
    public void registerReceiver(Context context) {
        usbReceiver = new USBReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.example.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // Android 13 and later require an export flag on dynamically registered receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(usbReceiver, filter);
        }
    }

    /** 注销 USBReceiver 广播接收器 */
    public void unRegisterReceiver(Context context) {
        context.unregisterReceiver(usbReceiver);
    }
}
