/*
 * Posts the ShowLoadingDialog event to the view model's event stream.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.setEvent

/** 展示loading */
internal fun delRemoteShowLoading(model: MyConfigViewModel) {
    model._viewEvents.setEvent(
        MyConfigEvent.ShowLoadingDialog
    )
}
