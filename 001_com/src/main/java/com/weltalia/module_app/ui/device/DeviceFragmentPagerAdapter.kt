package com.weltalia.module_app.ui.device

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages mirror fragment.deviceFragments: count is its size, page n its nth entry.
 */
class DeviceFragmentPagerAdapter(private val fragment: DeviceFragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragment.deviceFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragment.deviceFragments[position]
    }
}
