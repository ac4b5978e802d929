/*
 * Callback for characteristic changes, passing the GATT connection and the changed characteristic.
 */
package cn.com.heaton.blelibrary.Interface;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface JLOtaNotifyListener {
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
