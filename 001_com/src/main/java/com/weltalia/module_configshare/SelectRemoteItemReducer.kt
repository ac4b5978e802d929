/*
 * Stores a copy of the shared remote config list into state; later changes to that source list do
 * not reach the state.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

class SelectRemoteItemReducer(private val remoteConfigListData: Ref.ObjectRef<List<ConfigItem>>) :
    (MyConfigState) -> MyConfigState {
    override fun invoke(state: MyConfigState): MyConfigState = state.copy(
        remoteConfigList = remoteConfigListData.element.toList()
    )

}
