/*
 * Reducer that sets isRemoteEdit from its constructor flag, entering or leaving remote edit mode;
 * nothing else changes.
 */
package com.weltalia.module_configshare

class EditRemoteUpdate constructor(private val edit: Boolean) : (MyConfigState) -> MyConfigState {
    override fun invoke(
        preState: MyConfigState,
    ): MyConfigState = preState.copy(
            /** 编辑远程的选集 */
        isRemoteEdit = edit,
    )
}
