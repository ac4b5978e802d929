/*
 * Waits for the Bluetooth service to report a connected device. It then downloads the MCU
 * firmware, or clears the MCU upgrading flag if no device connects.
 */
package com.pelriren.geekgamer.xnew

import com.pelriren.geekgamer.application.GeekGamer
import com.prirario.utils.VariableData
import com.weltalia.library_base.common.Logcat
import kotlinx.coroutines.delay

/**
 * 升级mcu
 */
suspend fun MainActivity.scanResultUpgrade() {
    //最多等待30s,
    for (i in 1..30) {
        // The check comes after each one-second pause, so even an existing connection waits 1 s.
        // The loop gives up after 30 checks.
        delay(1000)
        if ((GeekGamer.getInstance().btmservice?.mConBtDevice) != null) {
            break
        }
    }
    if (GeekGamer.getInstance().btmservice?.mConBtDevice != null) {
        Logcat.e("MainActivity", "mcu 已连接")
        downloadOTA(mcuFilePath, mcuFileName)
    } else {
        VariableData.mIsMcuBtUpgrading = false
        Logcat.e("MainActivity", "mcu 未连接")
    }
}
