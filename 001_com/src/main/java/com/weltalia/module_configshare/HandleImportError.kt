/*
 * Reports a failed import by posting two events in order: dismiss the loading dialog, then show a
 * toast with the error text.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.setEvent

/**
 * A null exception message becomes the text "null" through toString.
 */
internal inline fun handleImportError(model: MyConfigViewModel, e: Throwable) =
    setEvent(
        model._viewEvents,
        MyConfigEvent.DismissLoadingDialog,
        MyConfigEvent.ShowToast(MyConfigMessage.LoadRemoteError(e.message.toString()))
    )
