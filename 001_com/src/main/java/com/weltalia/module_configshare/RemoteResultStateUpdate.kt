/*
 * Reducer that stores the referenced remote item list, read at invoke time, together with the raw
 * response list.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.GetUploadConfigResponse
import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

class RemoteResultStateUpdate(
    private val listRemote: Ref.ObjectRef<List<ConfigItem>>,
    private val listResult: List<GetUploadConfigResponse>
) : (MyConfigState) -> MyConfigState {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(
        remoteConfigList = listRemote.element,
        remoteListResponse = listResult
    )
}
