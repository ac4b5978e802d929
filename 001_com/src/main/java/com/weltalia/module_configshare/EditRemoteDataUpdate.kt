/*
 * Reducer that sets remoteConfigList to a fresh copy of whatever list the shared Ref holds at the
 * moment it runs.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem

import kotlin.jvm.internal.Ref

class EditRemoteDataUpdate constructor(
    private val listTemp: Ref.ObjectRef<List<ConfigItem>>,
) : (MyConfigState) -> MyConfigState {
    override fun invoke(preState: MyConfigState): MyConfigState = preState.copy(
        remoteConfigList = listTemp.element.toList(),
    )
}
