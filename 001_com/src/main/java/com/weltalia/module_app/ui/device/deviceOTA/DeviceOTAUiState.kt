/*
 * Holds the immutable OTA screen state, which DeviceOTAViewModel replaces through copy.
 */
package com.weltalia.module_app.ui.device.deviceOTA

import com.weltalia.library_base.api.aliyun.OTABean

data class DeviceOTAUiState(
    val otaItems: List<OTABean> = emptyList(),
    val experienceOtaItems: List<OTABean> = emptyList(),
    val otaMessages: List<OTAMessage> = emptyList(),
    val curVersionCode: Int = 0,
    val latestVersionCode: Int = 0,
    val latestVersionDesc: String = "",
    val isFetching: Boolean = false,
) {
    /**
     * Example: current 3 and latest 5 give true; equal versions give false.
     */
    val canUpgrade: Boolean
        get() = latestVersionCode > curVersionCode
}
