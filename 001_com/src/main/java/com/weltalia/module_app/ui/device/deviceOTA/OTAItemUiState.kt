/*
 * Holds an entry's version code, three strings and an upgrade callback that does nothing by
 * default.
 */
package com.weltalia.module_app.ui.device.deviceOTA

data class OTAItemUiState(
    val versionCode: Int,
    val otaA: String,
    val otaB: String,
    val mcu: String,

    val onUpgrade: () -> Unit = {}
)
