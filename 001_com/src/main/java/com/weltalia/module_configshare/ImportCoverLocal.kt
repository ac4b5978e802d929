/*
 * Overwrites local configs with an imported set, then resets the import and edit state and reloads
 * the local list.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.Configs
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState
import com.weltalia.module_configshare.model.ConfigItem

/**
 * @description 导入覆盖本地配置
 */
suspend fun MyConfigViewModel.importCoverLocal(
    conflictList: List<ConfigItem>,
    pkg: String,
    importCheckConfigs: List<Configs>
) {
    // Only conflicting entries whose configType is 1 have their stored macro rows deleted by name,
    // and this happens before the imported configs are saved.
    conflictList.forEach {
        if (it.configType == 1) {
            macroDao.deleteByName(pkg, it.name)
        }
    }
    saveConfigs(pkg, importCheckConfigs)
    editRemote(false)
    editLocal(false)
    _viewStates.setState { clearImport() }
    loadLocalConfig()
    // The CoverFinish event is sent only after the local list has been reloaded.
    _viewEvents.setEvent(MyConfigEvent.CoverFinish)

}
