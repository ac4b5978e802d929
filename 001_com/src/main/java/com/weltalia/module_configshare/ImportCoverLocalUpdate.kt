/*
 * Reducer that sets isRemoteConfig to false, showing the local tab; other state stays unchanged.
 */
package com.weltalia.module_configshare

internal object ImportCoverLocalUpdate : (MyConfigState) -> MyConfigState {
    override fun invoke(preState: MyConfigState): MyConfigState = preState.copy(
            /*点击远程tab*/
        isRemoteConfig = false,
    )
}
