/*
 * Fetches remote configs for a package and turns the response code into state changes or UI
 * events. Codes -99 and -2 raise TokenException, which leads to a ReLogin event. Any other nonzero
 * code becomes a toast that carries the message. Every path dismisses the loading dialog, which is
 * shown only when isFirst is false.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.TokenException
import com.weltalia.library_base.ext.setEvent

suspend fun MyConfigViewModel.loadRemoteConfig(isFirst: Boolean, pkg: String) {
    try {
        if (!isFirst) {
            _viewEvents.setEvent(MyConfigEvent.ShowLoadingDialog)
        }
        val result = loadRemoteConfigLogic(pkg)
        // A null result skips processing but still dismisses the dialog.
        result?.let {
            when {
                it.code == -99 || it.code == -2 -> {
                    throw TokenException(it.code, it.msg)
                }
                it.code != 0 -> {
                    throw Exception(it.msg)
                }
                else -> {
                    it.data?.let { remote->
                        processRemote(remote)
                    }
                }
            }
        }

        _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is TokenException) {
            _viewEvents.setEvent(MyConfigEvent.DismissLoadingDialog, MyConfigEvent.ReLogin)
        } else {
            _viewEvents.setEvent(
                MyConfigEvent.DismissLoadingDialog,
                MyConfigEvent.ShowToast(MyConfigMessage.LoadRemoteError(e.message.toString()))
            )
        }
    }
}
