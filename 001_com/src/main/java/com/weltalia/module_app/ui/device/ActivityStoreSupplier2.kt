package com.weltalia.module_app.ui.device

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the fragment's host activity.
 */
class ActivityStoreSupplier2(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Returns the activity's store, so ViewModels outlive this fragment; throws when detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
