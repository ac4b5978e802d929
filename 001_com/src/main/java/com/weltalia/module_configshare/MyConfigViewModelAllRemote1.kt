/*
 * State reducer that sets isAllRemote to the opposite of the shared flag, read when the reducer
 * runs.
 */
package com.weltalia.module_configshare

import kotlin.jvm.internal.Ref

internal class MyConfigViewModelAllRemote1(
    private val isAllRemote: Ref.BooleanRef
) : Function1<MyConfigState, MyConfigState> {
    override fun invoke(s: MyConfigState): MyConfigState = s.copy(
        isAllRemote = !isAllRemote.element
    )
}
