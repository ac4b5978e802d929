/*
 * State reducer that selects the remote tab by setting isRemoteConfig to true, keeping all other
 * fields.
 */
package com.weltalia.module_configshare

/** 点击远程Tab */
internal object ClickRemoteUpdate : (MyConfigState) -> MyConfigState {
    override fun invoke(preState: MyConfigState): MyConfigState = preState.copy(
            /*点击远程tab*/
        isRemoteConfig = true,
    )
}
