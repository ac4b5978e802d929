/*
 * Posts the event that shows the loading dialog for the given view model.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.setEvent

internal inline fun showLoadingDialogEvent(model: MyConfigViewModel) =
    setEvent(model._viewEvents, MyConfigEvent.ShowLoadingDialog)
