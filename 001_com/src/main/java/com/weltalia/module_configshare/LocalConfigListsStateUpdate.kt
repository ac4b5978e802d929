/*
 * Reducer that stores copies of both referenced local lists. It reads each ref's element when
 * invoked, not when it is constructed.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

class LocalConfigListsStateUpdate(
    private val listConfigItem: Ref.ObjectRef<List<ConfigItem>>,
    private val listConfigs: Ref.ObjectRef<List<Configs>>
) : (MyConfigState) -> MyConfigState {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(
        localConfigList = listConfigItem.element.toList(),
        localConfigsFromFile = listConfigs.element.toList()
    )
}
