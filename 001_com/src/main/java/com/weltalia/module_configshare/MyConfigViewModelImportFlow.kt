/*
 * Flow wrapper whose collect sends every upstream import result through
 * MyConfigViewModelImportCollector. Downstream collectors therefore see only results with code 0,
 * and the flow fails at the first non-zero code. The wrapped flow starts only when this flow is
 * collected.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigResult
import com.weltalia.library_base.api.configshare.ImportShareConfigResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MyConfigViewModelImportFlow(
    private val flow: Flow<ConfigResult<ImportShareConfigResponse>>,
    private val viewModel: MyConfigViewModel,
) : Flow<ConfigResult<ImportShareConfigResponse>> {
    override suspend fun collect(collector: FlowCollector<ConfigResult<ImportShareConfigResponse>>) {
        flow.collect(MyConfigViewModelImportCollector(collector, viewModel))
    }
}
