/*
 * Notification callbacks: subclasses must handle value changes and notify success, while the ready
 * and service-discovery events default to doing nothing.
 */
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotiftCallback<T>{
    public abstract void onChanged(BluetoothGattCharacteristic characteristic);
    public void onReady(T device){};
    public abstract void onNotifySuccess(BluetoothGatt gatt);
    public void onServicesDiscovered(BluetoothGatt gatt){};
}
