/*
 * Sealed set of OTA dialog events, so a when over OtaDialogType can cover every case without an
 * else branch; OnError may carry no message text.
 */
package com.pelriren.geekgamer.xnew.ota

sealed class OtaDialogType {
    object OnStart : OtaDialogType()
    data class OnReconnect(val address: String) : OtaDialogType()

    /**
     * @param type 升级类型
     * @param progress 升级进度
     */
    data class OnProgress(val type: Int, val progress: Float) : OtaDialogType()
    object OnStop : OtaDialogType()
    object OnCancel : OtaDialogType()
    data class OnError(val message: String?) : OtaDialogType()
}
