package com.pelriren.geekgamer.JL_Ota;

/**
 * The course of a JieLi firmware upgrade that JLOtaManager reports to the 3.0 update screen.
 */
public interface JLOtaStatus {
    /** The firmware is being sent; progress 0..100. */
    void sendJLOtaProgress(float progress);

    /** The boot device the upgrade waited for is connected again. */
    void JLOtaUpdate();

    /** The device reports its firmware version. */
    void JLOtaUpdate(int newVerCode);

    /** The firmware file is being read and checked; progress 0..100. */
    void checkJLOta(float progress);

    void JLOtaSuccess();

    /** The upgrade failed or was cancelled; msg may be null. */
    void JLOtaStop(String msg);

    /** The device restarts into its boot device, which is to be reconnected. */
    void onConnectJLBootDevice();
}
