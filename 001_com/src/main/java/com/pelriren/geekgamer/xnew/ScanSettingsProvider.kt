/*
 * Supplies BLE scan settings in low-latency mode that report every matching advertisement and use
 * aggressive matching.
 */
package com.pelriren.geekgamer.xnew

import android.bluetooth.le.ScanSettings

object ScanSettingsProvider : () -> ScanSettings {

    override fun invoke(): ScanSettings {
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)//设置高功耗模式
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .build()
    }
}
