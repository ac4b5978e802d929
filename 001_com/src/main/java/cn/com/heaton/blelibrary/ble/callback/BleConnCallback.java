/*
 * Callbacks for a device of type T connecting or disconnecting, and for MTU changes.
 */
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

public interface BleConnCallback<T> {
    void onDeviceConnected(T device);
    void onDeviceDisConnected(T device);
    void onMtuChanged(BluetoothGatt gatt, int mtu);
}
