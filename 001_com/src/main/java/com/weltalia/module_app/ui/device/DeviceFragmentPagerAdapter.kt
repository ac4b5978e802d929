package com.weltalia.module_app.ui.device

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weltalia.module_app.ui.device.devicepage.DevicePageFragment

/**
 * Pages mirror fragment.deviceFragments: count is its size, and each page a fresh page fragment.
 */
class DeviceFragmentPagerAdapter(private val fragment: DeviceFragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragment.deviceFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return DevicePageFragment.newInstance()
    }
}
