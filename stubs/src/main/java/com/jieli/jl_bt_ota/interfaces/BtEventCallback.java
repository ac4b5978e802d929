// Stand-in for the JieLi OTA SDK's BtEventCallback: hears the Bluetooth events the app reports to the OTA manager.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {

    /** status: 1 connected, 0 disconnected. */
    public void onConnection(BluetoothDevice device, int status) {
    }
}
