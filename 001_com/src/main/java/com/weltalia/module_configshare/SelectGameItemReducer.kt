package com.weltalia.module_configshare

import com.weltalia.library_base.model.AppInfo

/**
 * Applies one picked game; the edit flags reset so no earlier edit mode carries over.
 */
class SelectGameItemReducer(private val gameItem: AppInfo) :
    (MyConfigState) -> MyConfigState {
    // Picking a game also clears the edit flags that follow the game list
    override fun invoke(state: MyConfigState): MyConfigState = state.copy(
        currentGameItem = gameItem,
        isLocalEdit = false,
        isRemoteEdit = false
    )

}
