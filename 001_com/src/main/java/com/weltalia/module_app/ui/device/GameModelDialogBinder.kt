/*
 * Sets up the game-mode switch dialog on a DialogSwitchGameModelBinding; the cast throws if any
 * other binding is passed. It preselects the radio button for the incoming mode, reveals each mode
 * group whose bit is set in VariableData.SUM_MODE, and keeps the three buttons mutually exclusive
 * while recording the picked mode in a local variable. Cancel only dismisses
 * fragment.gameModelDialog, while confirm first dispatches MainViewAction.SelectGameModel with the
 * recorded mode through fragment.mainModel and then dismisses.
 */
package com.weltalia.module_app.ui.device

import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirario.utils.VariableData
import com.weltalia.library_base.ext.bold
import com.weltalia.module_app.databinding.DialogSwitchGameModelBinding
import com.weltalia.module_app.ui.MainViewAction

internal class GameModelDialogBinder(
    private val gameModel: Int,
    private val fragment: DeviceFragment,
) : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {
        (it as DialogSwitchGameModelBinding).run {
            val gameModel = gameModel
            val fragment = fragment
            // Starts at the preselected mode (0 for other values); the preselection below runs before any listener is
            // attached.
            var gameModelType = if (gameModel in 0..2) gameModel else 0
            tvTitle.bold()
            when (gameModel) {
                0 -> rbGameDirect.isChecked = true
                1 -> rbGameMapping.isChecked = true
                2 -> rbGameCable.isChecked = true
            }

            /**
             * 模式权限，控制模式显示与否
             */
            if (VariableData.SUM_MODE and 1 == 1) {
                // Bit 1 shows direct, bit 2 mapping and bit 4 cable, so SUM_MODE 5 (binary 101)
                // shows direct and cable but not mapping. Groups are only ever made visible here,
                // so an unset bit leaves the layout's own visibility in place.
                groupDirect.visibility = View.VISIBLE
            }
            if (VariableData.SUM_MODE and 2 == 2) {
                groupMapping.visibility = View.VISIBLE
            }
            if (VariableData.SUM_MODE and 4 == 4) {
                groupCable.visibility = View.VISIBLE
            }

            // Unchecking the other two buttons fires their listeners with isChecked false, which
            // do nothing, so the chain stops after one step.
            rbGameDirect.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    gameModelType = 0
                    rbGameMapping.isChecked = false
                    rbGameCable.isChecked = false
                }
            }
            rbGameMapping.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    gameModelType = 1
                    rbGameDirect.isChecked = false
                    rbGameCable.isChecked = false
                }
            }
            rbGameCable.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    gameModelType = 2
                    rbGameDirect.isChecked = false
                    rbGameMapping.isChecked = false
                }
            }
            tvCancel.setOnClickListener {
                fragment.gameModelDialog?.dismiss()
            }
            tvConfirm.setOnClickListener {
                fragment.mainModel.dispatch(MainViewAction.SelectGameModel(gameModelType))
                fragment.gameModelDialog?.dismiss()
            }
        }
    }
}
