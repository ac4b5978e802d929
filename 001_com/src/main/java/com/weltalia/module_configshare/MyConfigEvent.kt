/*
 * Defines a closed set of events that code elsewhere can emit and match exhaustively. The events
 * that carry no data are singleton objects.
 */
package com.weltalia.module_configshare

sealed class MyConfigEvent {
    object ReLogin : MyConfigEvent()
    data class ShowToast(val message: MyConfigMessage) : MyConfigEvent()
    object ShowLoadingDialog : MyConfigEvent()
    object DismissLoadingDialog : MyConfigEvent()
    /**
     * Each of the three dialog cases carries a DialogType, so the same case can be sent with
     * different DialogType values.
     */
    data class ConfirmDialog(val dialogType: DialogType) : MyConfigEvent()
    data class InputDialog(val dialogType: DialogType) : MyConfigEvent()
    data class ConfigsDialog(val dialogType: DialogType) : MyConfigEvent()
    object CoverFinish : MyConfigEvent()
}
