/*
 * BLE operations on devices of type T: scanning, connecting, looking up or closing a GATT
 * connection by MAC address, writing bytes, reading a characteristic or the RSSI, and registering
 * for notifications. Read and RSSI results come back through the given callbacks, and connect,
 * write, read and readRssi also return a boolean.
 */
package cn.com.heaton.blelibrary.ble.proxy;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadRssiCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;

public interface RequestLisenter<T> {
    void startScan(BleScanCallback<T> callback);
    void stopScan();
    boolean connect(T device);
    BluetoothGatt getConnectedGatt(String mac);
    boolean isGattConnected(String mac);
    void closegatt(String mac);
    boolean write(T device, final byte[] value);
    boolean read(T device, BluetoothGattCharacteristic characteristic, final BleReadCallback<T> callback);
    boolean readRssi(BluetoothDevice device, final BleReadRssiCallback callback);
    void notify(BleNotiftCallback<T> callback);
}
