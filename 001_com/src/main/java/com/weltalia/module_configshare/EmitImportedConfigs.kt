/*
 * Suspending extension that runs the view model's import logic for a share code and emits that
 * result, unchanged, into the receiving collector.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigResult
import com.weltalia.library_base.api.configshare.ImportShareConfigResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ConfigResult<ImportShareConfigResponse>>.emitImportedConfigs(
    model: MyConfigViewModel, code: String
) {
    val result = model.importConfigsLogic(code)
    emit(result)
}
