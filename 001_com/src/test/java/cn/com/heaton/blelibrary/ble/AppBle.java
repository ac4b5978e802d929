package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.prirario.utils.FinalData;

import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;

/** The library as BlueToothManagerService sets it up: the accessory's service and characteristics of FinalData. */
public final class AppBle {
    private AppBle() {
    }

    public static Ble.Options options() {
        Ble.Options options = new Ble.Options();
        options.uuid_services = FinalData.uuid_services;
        options.uuid_write_chas = FinalData.uuid_write_chas;
        options.uuid_read_chas = FinalData.uuid_read_chas;
        options.uuid_ota_services = FinalData.uuid_ota_services;
        options.uuid_ota_notify_chas = FinalData.uuid_ota_notify_chas;
        options.uuid_ota_write_chas = FinalData.uuid_ota_write_chas;
        return options;
    }

    /** A Ble that only tells when a connection's notifications are on (for the OTA tests). */
    public static Ble<BleDevice> open(Context context, Runnable onReady) {
        return new Ble<>(context, options(), new BleConnCallback<BleDevice>() {
            @Override public void onDeviceConnected(BleDevice d) { }
            @Override public void onDeviceDisConnected(BleDevice d) { }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu) { }
        }, new BleNotiftCallback<BleDevice>() {
            @Override public void onChanged(BluetoothGattCharacteristic c) { }
            @Override public void onNotifySuccess(BluetoothGatt g) { onReady.run(); }
        });
    }
}
