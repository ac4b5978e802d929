/*
 * Flow step that passes the selected ids to the view model's delete logic as an IntArray and emits
 * the result it returns.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigsResult

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ConfigsResult>.delRemoteCollect(model: MyConfigViewModel, ids: List<Int>) {
    emit(model.delRemoteConfigLogic(ids.toIntArray()))
}
