/*
 * State reducer that sets isAllLocal to the opposite of the shared flag, read when the reducer
 * runs.
 */
package com.weltalia.module_configshare

import kotlin.jvm.internal.Ref

internal class MyConfigViewModelAllLocal1(
    private val isAllLocal: Ref.BooleanRef
) : Function1<MyConfigState, MyConfigState> {
    override fun invoke(s: MyConfigState): MyConfigState =
        s.copy(isAllLocal = !isAllLocal.element)
}
