/*
 * Reducer that sets localConfigList to a fresh copy of whatever list the shared Ref holds at the
 * moment it runs.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem

import kotlin.jvm.internal.Ref

class EditLocalDataUpdate constructor(
    private val localConfigItemNew: Ref.ObjectRef<List<ConfigItem>>,
) : (MyConfigState) -> MyConfigState {
    override fun invoke(preState: MyConfigState): MyConfigState = preState.copy(
        localConfigList = localConfigItemNew.element.toList(),
    )
}
