/*
 * State reducer that replaces the remote config list with a copy of the list held in the shared
 * reference at the moment it runs.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

internal class MyConfigViewModelAllRemote2(
    private val remoteConfigItemsNew: Ref.ObjectRef<List<ConfigItem>>
) : Function1<MyConfigState, MyConfigState> {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(
        remoteConfigList = remoteConfigItemsNew.element.toList()
    )
}
