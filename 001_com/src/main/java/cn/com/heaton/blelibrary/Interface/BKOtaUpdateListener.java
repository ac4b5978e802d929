package cn.com.heaton.blelibrary.Interface;

import cn.com.heaton.blelibrary.ota.BKBleOtaUpdater;

/**
 * Receives the stages of an OTA run; onUpdating counts packets against the total given to
 * onPreUpdate.
 */
public interface BKOtaUpdateListener {

    /**
     * ota升级前
     * @param byteLength 数据包总数
     */
    void onPreUpdate(int byteLength);

    /**
     * ota升级中
     * @param pos 已写入包数
     */
    void onUpdating(int pos);

    /**
     * ota升级异常
     */
    void onUpdateFailed(BKBleOtaUpdater mBKBleOtaUpdater);

    /**
     * ota升级完成
     */
    void onUpdateComplete();

}
