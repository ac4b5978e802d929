/*
 * Callback that pushes the config items it receives into the view model's state through setState2.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.setState2
import com.weltalia.module_configshare.model.ConfigItem

class LocalConfigsCallback(private val model: MyConfigViewModel) : ((List<ConfigItem>) -> Unit) {
    override fun invoke(it: List<ConfigItem>) {
        model._viewStates.setState2(LocalConfigsStateUpdate(it))
    }
}
