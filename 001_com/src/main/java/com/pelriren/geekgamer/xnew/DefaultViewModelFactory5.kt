/*
 * Returns the wrapped activity's default ViewModelProvider.Factory on every invoke, read at call
 * time, not captured when constructed.
 */
package com.pelriren.geekgamer.xnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("SpellCheckingInspection")
internal class DefaultViewModelFactory5(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
