/*
 * Actions passed to MyViewModel.dispatch; only SwitchAppModel exists.
 */
package com.weltalia.module_app.ui.my

sealed class MyViewAction {
    object SwitchAppModel: MyViewAction()
}
