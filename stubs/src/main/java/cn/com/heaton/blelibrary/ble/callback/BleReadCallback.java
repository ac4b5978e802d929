// Stand-in for the BLE library's read callback (outside code).
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface BleReadCallback<T> {
    void onReadSuccess(BluetoothGattCharacteristic characteristic);
}
