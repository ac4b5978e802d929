/*
 * Sets up the left/right hand dialog on a DialogSwitchHandsModelBinding, preselecting the button
 * for the incoming value and keeping the two buttons mutually exclusive through their listeners.
 * Confirm dispatches MainViewAction.SelectHandModel with the recorded choice through
 * fragment.mainModel, and both buttons dismiss the dialog held in fragment.gameModelDialog.
 */
package com.weltalia.module_app.ui.device

import androidx.databinding.ViewDataBinding
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.DialogSwitchHandsModelBinding
import com.weltalia.module_app.ui.MainViewAction

internal class HandModelDialogBinder(
    private val handModel: Int,
    private val fragment: DeviceFragment,
) : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {
        (it as DialogSwitchHandsModelBinding).run {
            val handModel = handModel
            val fragment = fragment
            tvTitle.bold()
            when (handModel) {
                1 -> rbLeftHand.isChecked = true
                2 -> rbRightHand.isChecked = true
            }

            // Starts at the preselected hand (or 0 when none); the preselection above runs before
            // the listeners are attached.
            var handModelType = if (handModel == 1 || handModel == 2) handModel else 0
            // Clearing the other button re-enters its listener with isChecked false, which leaves
            // handModelType untouched.
            rbLeftHand.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    handModelType = 1
                    rbRightHand.isChecked = false
                }
            }
            rbRightHand.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    handModelType = 2
                    rbLeftHand.isChecked = false
                }
            }
            tvCancel.setOnClickListener {
                fragment.gameModelDialog?.dismiss()
            }
            // With an incoming value such as 3, no button starts checked, so confirming without a
            // tap dispatches SelectHandModel(0).
            tvConfirm.setOnClickListener {
                fragment.mainModel.dispatch(MainViewAction.SelectHandModel(handModelType))
                fragment.gameModelDialog?.dismiss()
            }
        }
    }
}
