/*
 * Shared Flow error handling. allCatch wraps catch so each upstream exception first shows a toast
 * and then reaches the caller's action: network failures (unknown host, timeout, refused
 * connection) get a fixed message in Chinese or English, and anything else gets the exception's
 * own message. getNetErr shows only the network toast and ignores other errors.
 */
package com.weltalia.library_base.ext

import com.weltalia.library_base.common.AppHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * 统一捕获kotlin.Flow的异常
 */
inline fun <T> Flow<T>.allCatch(crossinline action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> =
    catch {
        if (it is UnknownHostException || it is SocketTimeoutException || it is ConnectException) {
            if (isLanguageZH()) {
                // Toasts are skipped without error when AppHelper.context is null.
                AppHelper.context?.toast("发生网络错误，请稍后重试")
            } else {
                AppHelper.context?.toast("A network error occurred. Please try again later")
            }
        } else {
            // An exception with no message shows the text "null".
            AppHelper.context?.toast("${it.message}")
        }
        // Runs after the toast, with the FlowCollector as receiver so the action can emit fallback
        // values downstream.
        action.invoke(this, it)
    }

/**
 * 处理无网络的错误
 */
fun Throwable.getNetErr() {
    if (this is UnknownHostException || this is SocketTimeoutException || this is ConnectException) {
        if (isLanguageZH()) {
            AppHelper.context?.toast("发生网络错误，请稍后重试")
        } else {
            AppHelper.context?.toast("A network error occurred. Please try again later")
        }
    }
}
