/*
 * Stores a copy of the shared local config list into state, read when the reducer runs rather than
 * when built.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

class SelectLocalItemReducer(private val localConfigItems: Ref.ObjectRef<List<ConfigItem>>) :
    (MyConfigState) -> MyConfigState {
    override fun invoke(state: MyConfigState): MyConfigState = state.copy(
        localConfigList = localConfigItems.element.toList()
    )

}
