/*
 * Replaces the state's import config list with a fresh copy of the shared reference's list, read
 * when the reducer runs.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

class SelectImportItemReducer(private val importConfigListData: Ref.ObjectRef<List<ConfigItem>>) :
    (MyConfigState) -> MyConfigState {
    override fun invoke(state: MyConfigState): MyConfigState = state.copy(
        importConfigList = importConfigListData.element.toList()
    )

}
