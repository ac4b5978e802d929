/*
 * Coroutine context element that acts as the exception handler, passing any uncaught coroutine
 * exception to getNetErr.
 */
package com.weltalia.module_configshare

import com.weltalia.library_base.ext.getNetErr

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registering under CoroutineExceptionHandler's key lets coroutines find this element when they
 * look up the handler in their context.
 */
class NetErrExceptionHandler constructor(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.getNetErr()
    }
}
