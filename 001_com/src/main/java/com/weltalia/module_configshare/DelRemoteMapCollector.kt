/*
 * Collector that checks each delete response before passing it on: a value that is not a
 * ConfigsResult fails the cast.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigsResult

import kotlinx.coroutines.flow.FlowCollector

class DelRemoteMapCollector(private val collector: FlowCollector<ConfigsResult>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as ConfigsResult).apply {
            // A non-zero code throws with msg instead of emitting, so downstream error handling
            // runs; code 0 forwards the result.
            if (code != 0) throw Exception(msg)
            else collector.emit(this)
        }
    }
}
