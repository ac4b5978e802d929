/*
 * Mutable dialog fields with defaults, so OTADialogState() builds an empty dialog.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otaDialog

data class OTADialogState(
    var step: Int = 0,
    var title: String = "",
    var content: String = "",
    var showProgress: Boolean = false,
    var progress: Int = 0
)
