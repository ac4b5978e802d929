/*
 * Finishes a remote delete: on success it leaves remote edit mode and reloads remote configs, then
 * it dismisses the loading dialog either way.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.setEvent

/** 销毁loading */
internal fun delRemoteDismiss(model: MyConfigViewModel, it: Boolean) {
    if (it) {
        model.editRemote(false)
        model.loadRemoteConfig()
    }
    model._viewEvents.setEvent(
        MyConfigEvent.DismissLoadingDialog
    )
}
