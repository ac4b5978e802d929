// Stand-in for the JieLi OTA SDK's DeviceReConnectManager: keeps the address an OTA manager reconnects to.
package com.jieli.jl_bt_ota.tool;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

import java.util.Map;
import java.util.WeakHashMap;

public class DeviceReConnectManager {
    private static final Map<BluetoothOTAManager, DeviceReConnectManager> INSTANCES = new WeakHashMap<>();

    private volatile String reconnectAddress;

    private DeviceReConnectManager() {
    }

    public static synchronized DeviceReConnectManager getInstance(BluetoothOTAManager manager) {
        DeviceReConnectManager instance = INSTANCES.get(manager);
        if (instance == null) {
            instance = new DeviceReConnectManager();
            INSTANCES.put(manager, instance);
        }
        return instance;
    }

    public void setReconnectAddress(String address) {
        reconnectAddress = address;
    }

    public String getReconnectAddress() {
        return reconnectAddress;
    }
}
