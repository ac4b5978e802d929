/*
 * State reducer that switches the screen to the local tab; every other field is copied unchanged.
 */
package com.weltalia.module_configshare

/** 点击本地Tab */
internal object ClickLocalUpdate : (MyConfigState) -> MyConfigState {
    override fun invoke(preState: MyConfigState): MyConfigState = preState.copy(
            /*点击远程tab*/
        isRemoteConfig = false,
    )
}
