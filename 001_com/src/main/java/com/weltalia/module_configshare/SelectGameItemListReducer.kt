/*
 * Sets the state's game list and current game from shared references read at invoke time, storing
 * a fresh copy of the list.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.model.AppInfo
import kotlin.jvm.internal.Ref

class SelectGameItemListReducer(
    private val listGame: Ref.ObjectRef<List<AppInfo>>,
    private val currentGameItem: Ref.ObjectRef<AppInfo?>
) : (MyConfigState) -> MyConfigState {
    override fun invoke(state: MyConfigState): MyConfigState = state.copy(
        currentGameItem = currentGameItem.element, gameList = listGame.element.toList()
    )

}
