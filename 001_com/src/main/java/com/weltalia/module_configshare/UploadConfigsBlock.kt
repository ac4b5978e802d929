/*
 * Uploads each config as its own request, all running concurrently in the caller's scope, then
 * suspends until every deferred in the shared list completes; that list is appended to, not
 * cleared, so earlier entries are awaited too.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigResult
import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.api.configshare.UploadConfigRequest
import com.weltalia.library_base.api.configshare.UploadConfigResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UploadConfigsBlock(
    private val listConfigs: List<Configs>,
    private val listDeferred: Ref.ObjectRef<MutableList<Deferred<ConfigResult<UploadConfigResponse>>>>,
    private val macroDevice: Ref.ObjectRef<String>,
    private val gunDevice: Ref.ObjectRef<String>,
    private val model: MyConfigViewModel,
    private val phoneInfo: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val pkn: Ref.ObjectRef<String>
) {
    suspend fun CoroutineScope.execute() {
        for (items in listConfigs) {
            // Type 1 takes macroDevice, 2 gunDevice, anything else the view model's current device
            // type name; e.g. type 2 with gunDevice "G" and phoneInfo "P" gives "G ; P".
            val typeName = when (items.config_type) {
                1 -> {
                    macroDevice.element
                }
                2 -> {
                    gunDevice.element
                }
                else -> {
                    model.deviceTypeName.value
                }
            } + " ; " + phoneInfo.element
            val request = UploadConfigRequest(name.element, pkn.element, typeName, listOf(items))
            val item = async { model.uploadConfigLogic(request) }
            listDeferred.element.add(item)
        }
        // await rethrows an upload's failure, ending this wait early.
        listDeferred.element.forEach { it.await() }
    }
}
