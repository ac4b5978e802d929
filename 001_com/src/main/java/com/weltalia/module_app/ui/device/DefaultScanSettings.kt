/*
 * Builds a new BLE ScanSettings on each call, with low-latency scanning, a callback for every
 * matching advertisement, and aggressive matching so fewer sightings are needed for a match.
 */
package com.weltalia.module_app.ui.device

import android.bluetooth.le.ScanSettings

/**
 * 默认的扫描设备参数
 *
 */
object DefaultScanSettings : () -> ScanSettings {
    override fun invoke(): ScanSettings = ScanSettings.Builder().run {
        setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        build()
    }
}
