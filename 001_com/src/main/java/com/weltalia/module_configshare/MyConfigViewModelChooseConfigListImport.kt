/*
 * State reducer that sets the import config list to the referenced list as it stands when invoked,
 * storing that same list without copying it.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem
import kotlin.jvm.internal.Ref

internal class MyConfigViewModelChooseConfigListImport(
    private val importList: Ref.ObjectRef<List<ConfigItem>>
) : Function1<MyConfigState, MyConfigState> {
    override fun invoke(s: MyConfigState) = s.copy(importConfigList = importList.element)
}
