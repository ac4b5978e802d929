package com.pelriren.geekgamer.JL_Ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * Link events BlueToothManagerService hands to a firmware update in progress.
 */
public interface JLBLEStatus {
    void onDeviceConnected(BluetoothDevice btDevice);

    void onDeviceDisConnected(BluetoothDevice btDevice);

    void onMtuChanged(BluetoothGatt gatt, int mtu);
}
