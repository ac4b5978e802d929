/*
 * Guide screen with a back button: onCreateView inflates the layout through view binding, then
 * initViewAndData bolds the title and makes the back icon call popUp.
 */
package com.weltalia.module_app.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.NewbieGuideFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewbieGuideFragment : Hilt_NewbieGuideFragment() {

    /**
     * Must be assigned in onCreateView before initViewAndData reads it, otherwise the lateinit
     * access throws.
     */
    private lateinit var binding: NewbieGuideFragmentBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewbieGuideFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun initViewAndData(view: View) {
        super.initViewAndData(view)
        binding.tvTitle?.bold()
        binding.ivBack.setOnClickListener {
            popUp()
        }
    }

}
