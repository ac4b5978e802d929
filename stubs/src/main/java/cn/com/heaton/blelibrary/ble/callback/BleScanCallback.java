// Stand-in for the BLE library's scan callback (outside code); the app names the type only.
package cn.com.heaton.blelibrary.ble.callback;

public interface BleScanCallback<T> {
}
