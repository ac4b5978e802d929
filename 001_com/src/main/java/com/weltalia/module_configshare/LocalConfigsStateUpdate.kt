/*
 * Reducer that sets localConfigList to a copy of the given items.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem

class LocalConfigsStateUpdate(private val items: List<ConfigItem>) : (MyConfigState) -> MyConfigState {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(localConfigList = items.toList())
}
