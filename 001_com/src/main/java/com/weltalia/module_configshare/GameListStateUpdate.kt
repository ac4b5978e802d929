/*
 * State reducer that returns a MyConfigState copy with its game list replaced.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.model.AppInfo

class GameListStateUpdate(private val list: List<AppInfo>) : (MyConfigState) -> MyConfigState {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(gameList = list)

}
