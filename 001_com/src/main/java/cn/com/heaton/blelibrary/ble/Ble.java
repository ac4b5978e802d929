// Stand-in for the BLE library's manager (outside code), beside the library's BluetoothLeService it owns.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;

/**
 * Binds BluetoothLeService, hands it the options and callbacks, and runs the LE scan. Connects
 * asked for before the service is bound run once it is.
 */
public class Ble<T extends BleDevice> {
    private final Context mContext;
    private final Options mOptions;
    private final BleConnCallback<T> mConnCallback;
    private final BleNotiftCallback<T> mNotifyCallback;
    private BluetoothLeService mBluetoothLeService;
    private final List<T> mPendingConnects = new ArrayList<>();
    private ScanCallback mScanCallback;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BluetoothLeService bleService = ((BluetoothLeService.LocalBinder) service).getService();
            bleService.setBleManager(mOptions, mConnCallback);
            bleService.setDataNotifyListener(mNotifyCallback);
            List<T> pending;
            synchronized (mPendingConnects) {
                mBluetoothLeService = bleService;
                pending = new ArrayList<>(mPendingConnects);
                mPendingConnects.clear();
            }
            for (T device : pending) {
                bleService.connect(device);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    public Ble(Context context, Options options, BleConnCallback<T> connCallback, BleNotiftCallback<T> notifyCallback) {
        mContext = context;
        mOptions = options;
        mConnCallback = connCallback;
        mNotifyCallback = notifyCallback;
        context.bindService(new Intent(context, BluetoothLeService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public BluetoothLeService getBleService() {
        return mBluetoothLeService;
    }

    public boolean connect(T device) {
        synchronized (mPendingConnects) {
            if (mBluetoothLeService == null) {
                mPendingConnects.add(device);
                return true;
            }
        }
        return mBluetoothLeService.connect(device);
    }

    public void closegatt(String mac) {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect(mac);
        }
    }

    public void startScan(ScanCallback callback) {
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) return;
        stopScan();
        mScanCallback = callback;
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback);
    }

    public void stopScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null && mScanCallback != null) {
            scanner.stopScan(mScanCallback);
        }
        mScanCallback = null;
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    /**
     * UUID arrays are searched in order: the first service or characteristic present is used.
     */
    public static class Options {
        public UUID[] uuid_services = null;
        public UUID[] uuid_write_chas = null;
        public UUID[] uuid_read_chas = null;
        public UUID[] uuid_ota_services = null;
        public UUID[] uuid_ota_notify_chas = null;
        public UUID[] uuid_ota_write_chas = null;
        public boolean autoConnect = false;
    }
}
