/*
 * Callback pair for OTA traffic: a write event, and the bytes of a received notification.
 */
package cn.com.heaton.blelibrary.Interface;

public interface OtaListener {
    void onWrite();
    void onChange(byte[] value);
}
