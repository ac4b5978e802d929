/*
 * Collector wrapper that checks each import result's code before passing it downstream. A non-zero
 * code posts the code-error dialog and then throws, which ends collection, so only results with
 * code 0 reach the wrapped collector.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigResult
import com.weltalia.library_base.api.configshare.ImportShareConfigResponse
import com.weltalia.library_base.ext.setEvent
import kotlinx.coroutines.flow.FlowCollector

internal class MyConfigViewModelImportCollector(
    private val collector: FlowCollector<ConfigResult<ImportShareConfigResponse>>,
    private val viewModel: MyConfigViewModel,
) : FlowCollector<ConfigResult<ImportShareConfigResponse>> {
    override suspend fun emit(value: ConfigResult<ImportShareConfigResponse>) {
        if (value.code != 0) {
            // The dialog event is posted before the throw so the user still sees it when the flow
            // fails.
            setEvent(viewModel._viewEvents, MyConfigEvent.ConfirmDialog(DialogType.ConfigCodeErr(0)))
            throw Exception(value.msg)
        }
        collector.emit(value)
    }
}
