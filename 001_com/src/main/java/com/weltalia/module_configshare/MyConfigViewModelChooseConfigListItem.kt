/*
 * State reducer that narrows the import config list to just the single given item.
 */
package com.weltalia.module_configshare

import com.weltalia.module_configshare.model.ConfigItem

internal class MyConfigViewModelChooseConfigListItem(
    private val item: ConfigItem
) : Function1<MyConfigState, MyConfigState> {
    override fun invoke(s: MyConfigState) = s.copy(importConfigList = listOf(item))
}
