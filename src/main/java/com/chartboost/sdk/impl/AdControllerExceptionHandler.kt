/*
 * Acts as the coroutine context's exception handler, logging each uncaught exception as an error
 * tagged with the controller's ad format name.
 */
package com.chartboost.sdk.impl

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Logs unhandled exceptions thrown in the AdController scope.
 */
internal class AdControllerExceptionHandler(private val controller: AdController) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Logs without rethrowing or forwarding the exception.
        Logger2.error("Unhandled exception in AdController scope: adFormat=${controller.adFormat.name}", exception)
    }
}
