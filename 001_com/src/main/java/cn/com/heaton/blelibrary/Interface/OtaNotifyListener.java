/*
 * Callback that receives the raw bytes of a changed characteristic value.
 */
package cn.com.heaton.blelibrary.Interface;

public interface OtaNotifyListener {

    void onChange(byte[] value);
}
