/*
 * Reducer that sets importConfigList to a copy of the given items.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem

class SelectAllImportStateUpdate(private val listTemp: List<ConfigItem>) : (MyConfigState) -> MyConfigState {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(importConfigList = listTemp.toList())
}
