// Stand-in for the BLE library's device wrapper (outside code): the members the app calls.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice mBluetoothDevice;

    public BleDevice(BluetoothDevice device) {
        this.mBluetoothDevice = device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getBleAddress() {
        return mBluetoothDevice.getAddress();
    }
}
