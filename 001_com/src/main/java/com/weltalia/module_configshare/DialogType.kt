/*
 * Enumerates the dialog kinds as a sealed hierarchy, so a when over DialogType can cover every
 * case; kinds without data are singleton objects, and the rest are data classes carrying what the
 * dialog shows.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem

sealed class DialogType {
    object SaveConfigHasGun : DialogType()
    data class ChooseConfigs(val list: List<ConfigItem>) : DialogType()
    data class ChooseConfig(val item: ConfigItem) : DialogType()
    data class ConfigInfo(val gameName: String, val phoneInfo: String, val sharer: String) : DialogType()
    /**
     * type is a plain Int, and this class puts no check on its range.
     */
    data class ConfigCodeErr(val type:Int) : DialogType()
    object Input : DialogType()
    object Conflict : DialogType()
    object Download : DialogType()
    object DeleteRemote : DialogType()
    data class Share(val code: String) : DialogType()
    object Upload : DialogType()
    object DeleteLocal : DialogType()
}
