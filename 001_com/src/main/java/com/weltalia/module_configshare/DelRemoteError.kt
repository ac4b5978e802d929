/*
 * Handles a failed remote delete by hiding the loading dialog and showing a toast with the error
 * text; a throwable without a message shows "null".
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.setEvent

internal fun delRemoteError(model: MyConfigViewModel, it: Throwable) {
    model._viewEvents.setEvent(
        MyConfigEvent.DismissLoadingDialog,
        MyConfigEvent.ShowToast(message = MyConfigMessage.LoadRemoteError(it.message.toString()))
    )
}
