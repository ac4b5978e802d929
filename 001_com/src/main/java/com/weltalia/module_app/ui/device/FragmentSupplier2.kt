package com.weltalia.module_app.ui.device

import androidx.fragment.app.Fragment

/**
 * Owner producer that returns the fragment itself.
 */
class FragmentSupplier2(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction, so the owner never changes.
     */
    override fun invoke(): Fragment = fragment
}
