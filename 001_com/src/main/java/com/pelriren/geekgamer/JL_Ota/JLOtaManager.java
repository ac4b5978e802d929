package com.pelriren.geekgamer.JL_Ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.galbemex.common.util.LogUtils;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager;
import com.pelriren.geekgamer.application.GeekGamer;
import com.pelriren.geekgamer.service.BlueToothManagerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs a JieLi firmware upgrade of the accessory over the app's BLE link (3.0 update screens):
 * the image is written to a file and handed to the JieLi OTA library, which sends it through
 * sendDataToDevice; its events go to the caller's JLOtaStatus.
 */
public class JLOtaManager extends BluetoothOTAManager {
    private static final String TAG = "JLOtaManager";
    /** ATT header bytes of each write. */
    private static final int ATT_HEADER = 3;

    private static JLOtaManager sInstance;

    private JLOtaStatus mStatus;
    private boolean mWaitBootDevice;

    public static synchronized JLOtaManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new JLOtaManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private JLOtaManager(Context context) {
        super(context);
        configure(new BluetoothOTAConfigure().setPriority(0).setUseReconnect(true));
        registerBluetoothCallback(mBtEventCallback);
    }

    private BlueToothManagerService btm() {
        return GeekGamer.mInstance == null ? null : GeekGamer.mInstance.getBtmservice();
    }

    /**
     * Upgrades the connected device with bin; model names the image file.
     */
    public void checkJLOta(byte[] bin, JLOtaStatus status, String model) {
        mStatus = status;
        mWaitBootDevice = false;
        BlueToothManagerService btm = btm();
        if (bin == null || bin.length == 0) {
            status.JLOtaStop("No firmware");
            return;
        }
        if (btm == null || btm.mConBtDevice == null) {
            status.JLOtaStop("Device disconnected");
            return;
        }
        File file = new File(context.getFilesDir(), "jl_ota/" + model.replace('*', '_') + ".ufw");
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bin);
            }
        } catch (IOException e) {
            LogUtils.LOGD(TAG, "checkJLOta: " + e.getMessage());
            status.JLOtaStop(e.getMessage());
            return;
        }
        btm.setJLBLEStatusCallback(mBleStatus);
        btm.setJLOtaNotifyListener((gatt, characteristic) ->
                onReceiveDeviceData(gatt.getDevice(), characteristic.getValue()));
        getBluetoothOption().setFirmwareFilePath(file.getPath());
        // getMtu gives the payload size of the link, the MTU less the ATT header.
        int payload = btm.getMtu(btm.mConBtDevice.getAddress());
        if (payload > 0) onMtuChanged(btm.mConGatt, payload + ATT_HEADER, BluetoothGatt.GATT_SUCCESS);
        startOTA(mUpgradeCallback);
    }

    /**
     * Waits for the device's boot device to come back; JLOtaUpdate() tells when it is connected.
     */
    public void startScan(JLOtaStatus status) {
        mStatus = status;
        mWaitBootDevice = true;
        BlueToothManagerService btm = btm();
        if (btm == null) return;
        btm.setJLBLEStatusCallback(mBleStatus);
        status.onConnectJLBootDevice();
        btm.scanBootBleDevice(null, null, "");
    }

    public void _release() {
        release();
        mStatus = null;
        mWaitBootDevice = false;
        BlueToothManagerService btm = btm();
        if (btm != null) {
            btm.setJLBLEStatusCallback(null);
            btm.setJLOtaNotifyListener(null);
        }
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        // Connections are made by the BLE service alone.
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        BlueToothManagerService btm = btm();
        return btm == null ? null : btm.mConBtDevice;
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        BlueToothManagerService btm = btm();
        return btm == null ? null : btm.mConGatt;
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        BlueToothManagerService btm = btm();
        if (btm != null) btm.bleDisConnect(device);
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        BlueToothManagerService btm = btm();
        if (device == null || data == null || btm == null) return false;
        int size = btm.getMtu(device.getAddress());
        if (size <= 0) return false;
        for (int offset = 0; offset < data.length; offset += size) {
            int len = Math.min(size, data.length - offset);
            byte[] packet = new byte[len];
            System.arraycopy(data, offset, packet, 0, len);
            if (!btm.sendOtaInstructions(packet)) {
                LogUtils.LOGD(TAG, "sendDataToDevice: failed at byte " + offset);
                return false;
            }
        }
        return true;
    }

    private final JLBLEStatus mBleStatus = new JLBLEStatus() {
        @Override
        public void onDeviceConnected(BluetoothDevice btDevice) {
            onBtDeviceConnection(btDevice, 1);
        }

        @Override
        public void onDeviceDisConnected(BluetoothDevice btDevice) {
            onBtDeviceConnection(btDevice, 0);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu) {
            JLOtaManager.this.onMtuChanged(gatt, mtu, BluetoothGatt.GATT_SUCCESS);
        }
    };

    private final BtEventCallback mBtEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == 1 && mWaitBootDevice) {
                mWaitBootDevice = false;
                if (mStatus != null) mStatus.JLOtaUpdate();
            }
        }
    };

    private final IUpgradeCallback mUpgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            LogUtils.LOGD(TAG, "onStartOTA");
        }

        @Override
        public void onNeedReconnect(String addr) {
            LogUtils.LOGD(TAG, "onNeedReconnect: " + addr);
            if (BluetoothAdapter.checkBluetoothAddress(addr)) {
                DeviceReConnectManager.getInstance(JLOtaManager.this).setReconnectAddress(addr);
            }
            mWaitBootDevice = true;
            if (mStatus != null) mStatus.onConnectJLBootDevice();
        }

        @Override
        public void onProgress(int type, float progress) {
            if (mStatus == null) return;
            if (type == 0) mStatus.checkJLOta(progress);
            else mStatus.sendJLOtaProgress(progress);
        }

        @Override
        public void onStopOTA() {
            if (mStatus != null) mStatus.JLOtaSuccess();
        }

        @Override
        public void onCancelOTA() {
            if (mStatus != null) mStatus.JLOtaStop(null);
        }

        @Override
        public void onError(BaseError error) {
            if (mStatus != null) mStatus.JLOtaStop(error == null ? null : error.getMessage());
        }
    };
}
