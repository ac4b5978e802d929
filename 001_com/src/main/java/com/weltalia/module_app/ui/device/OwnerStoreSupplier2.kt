/*
 * Hands back the produced owner's ViewModelStore, throwing on the cast if that owner is null or
 * not a ViewModelStoreOwner.
 */
package com.weltalia.module_app.ui.device

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSupplier2(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
