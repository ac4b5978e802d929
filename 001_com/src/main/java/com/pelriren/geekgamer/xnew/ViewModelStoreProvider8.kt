/*
 * Returns the wrapped activity's ViewModelStore on each invoke, reading it from the activity at
 * call time.
 */
package com.pelriren.geekgamer.xnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("SpellCheckingInspection")
internal class ViewModelStoreProvider8(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
