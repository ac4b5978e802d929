/*
 * Hosts a two-page ViewPager2 that only the bottom navigation view drives. Swiping is disabled,
 * selecting a menu item jumps straight to page 0 or 1, and each page change checks the matching
 * menu item. The binding lives from onCreateView to onDestroyView, so initViewAndData must run
 * inside that window.
 */
package com.weltalia.module_app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.module_app.R
import com.weltalia.module_app.databinding.MainFragmentBinding
import com.weltalia.module_app.ui.device.DeviceFragment
import com.weltalia.module_app.ui.my.MyFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    private var _binding: MainFragmentBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws a NullPointerException because of the non-null
        // assertion.
        _binding = null
    }

    /**
     * createFragment builds a fresh page of the same type for each position, so menu order and list
     * order must match.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(
            DeviceFragment.newInstance(),
            MyFragment.newInstance(),
        )
    }

    private fun initView() {
        binding.run {
            // A limit equal to the page count keeps both pages created once the pager is laid out.
            viewPager.offscreenPageLimit = fragments.size
            viewPager.isUserInputEnabled = false
            viewPager.adapter = object : FragmentStateAdapter(this@MainFragment) {
                override fun getItemCount(): Int = fragments.size
                // Any position other than 0 yields MyFragment.
                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> DeviceFragment.newInstance()
                    else -> MyFragment.newInstance()
                }
            }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // This assumes the menu item order matches the page order, and that the menu
                    // has at least as many items as there are pages.
                    navView.menu.getItem(position).isChecked = true
                }
            })
            // Any item other than deviceFragment selects page 1, and passing false switches
            // without a scroll animation.
            navView.setOnItemSelectedListener { item: MenuItem ->
                viewPager.setCurrentItem(
                    if (item.itemId == R.id.deviceFragment) 0 else 1,
                    false
                )
                // Returning true lets the navigation view show the tapped item as selected.
                true
            }
        }
    }

}
