/*
 * Coroutine exception handler that logs an uncaught exception and records an internal-error metric
 * tagged with step coroutine_handler through the global recorder registry.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.MolocoLogger

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The element is stored under whatever context key the caller passes.
 */
internal class CrashExceptionHandler(
    key: kotlin.coroutines.CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // runCatching keeps failures in logging or recording from escaping the handler.
        runCatching {
            MolocoLogger.error("CrashReportingScopes", "Uncaught exception in crash-reporting scope", exception)
            com.moloco.sdk.acm.recorder.RecorderRegistry.getRecorder().record(
                com.moloco.sdk.acm.MetricEvent("crash_reporting_internal_error").apply {
                    addTag("step", "coroutine_handler")
                },
            )
        }
    }
}
