/*
 * Reducer that sets localConfigsFromFile to the ref's element as it is at invoke time, without
 * copying it.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.Configs
import kotlin.jvm.internal.Ref

class LocalConfigStateUpdate(private val localConfigs: Ref.ObjectRef<List<Configs>>) : (MyConfigState) -> MyConfigState {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(localConfigsFromFile = localConfigs.element)
}
