/*
 * Factory that builds a new NetErrExceptionHandler, keyed as the coroutine exception handler, on
 * each call.
 */
package com.weltalia.module_configshare

import kotlinx.coroutines.CoroutineExceptionHandler

internal object ExceptionHandlerProvider : () -> CoroutineExceptionHandler by {
    NetErrExceptionHandler(CoroutineExceptionHandler.Key)
}
