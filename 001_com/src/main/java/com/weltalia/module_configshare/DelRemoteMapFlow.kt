/*
 * Adapts an untyped upstream flow into a Flow<ConfigsResult> by routing each value through
 * DelRemoteMapCollector, which validates its result code.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigsResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelRemoteMapFlow(
    private val flow: Flow<Any?>
) : Flow<ConfigsResult> {
    override suspend fun collect(collector: FlowCollector<ConfigsResult>) {
        flow.collect(DelRemoteMapCollector(collector))
    }
}
