/*
 * Applies an import response to the view state and picks which confirm dialog to show by comparing
 * the response's game with the currently selected game. The loading dialog is dismissed afterwards
 * in every case, including when the response has no data.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.api.configshare.ConfigResult
import com.weltalia.library_base.api.configshare.ImportShareConfigResponse
import com.weltalia.library_base.ext.setEvent
import com.weltalia.library_base.ext.setState

internal inline fun handleImportResult(model: MyConfigViewModel, result: ConfigResult<ImportShareConfigResponse>) {
    result.data?.let { responseData ->
        // 更新数据
        setState(model._viewStates) {
            // A null config list from the response is stored as an empty list.
            copy(importListResponse = responseData.configs ?: emptyList())
        }

        val currentGame = model._viewStates.value?.currentGameItem
        // Both the game name and the package name must match. For example, the same name with
        // another package takes the error branch. With no current game, this holds only if both
        // response fields are null.
        if (responseData.gameName == currentGame?.name && responseData.pkn == currentGame?.packageName) {
            setEvent(model._viewEvents, MyConfigEvent.ConfirmDialog(
                DialogType.ConfigInfo(responseData.gameName, responseData.phoneInfo, responseData.nickName)
            ))
        } else {
            // Dialog variant 1 is used for a game mismatch; the import collector uses 0 for a
            // non-zero response code.
            setEvent(model._viewEvents, MyConfigEvent.ConfirmDialog(
                DialogType.ConfigCodeErr(1)
            ))
        }
    }
    // Runs even when data is null, so the loading dialog does not stay open once a result arrives.
    setEvent(model._viewEvents, MyConfigEvent.DismissLoadingDialog)
}
