// Stand-in for the JieLi OTA SDK's IUpgradeCallback: reports the course of a firmware upgrade.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String addr);

    /** type 0: the firmware file is read and checked; type 1: it is sent. progress: 0..100. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
