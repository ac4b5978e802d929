/*
 * Reducer that turns local list edit mode on or off from its constructor flag.
 */
package com.weltalia.module_configshare

class EditLocalUpdate constructor(private val edit: Boolean) : (MyConfigState) -> MyConfigState {
    override fun invoke(
        preState: MyConfigState,
    ): MyConfigState = preState.copy(
            /** 编辑本地的选集 */
        isLocalEdit = edit,
    )
}
