// Stand-in for the BLE library's RSSI callback (outside code).
package cn.com.heaton.blelibrary.ble.callback;

public interface BleReadRssiCallback {
    void onReadRssiSuccess(int rssi);
}
