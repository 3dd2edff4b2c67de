/*
 * Provides two coroutine helpers. transactionTiming sends one transaction request through the
 * gateway, keeps the event data for a later retry if the response carries an error, and reports
 * how long the send took as a diagnostic metric. runWhileActive repeatedly runs a data source
 * task, waiting between runs until the given scope is no longer active.
 */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.DataSourceTask
import com.unity3d.ads.core.data.model.OperationType
import com.unity3d.ads.core.data.model.exception.GatewayException
import quasavel.v1.DiagnosticEventType
import quasavel.v1.RequestPayload
import quasavel.v1.TransactionEventRequest
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun ProductEventStateHolder.transactionTiming(
    request: TransactionEventRequest
) {
    // A monotonic mark keeps the measured durations unaffected by changes to the wall clock.
    val monoEventStart = TimeSource.Monotonic.markNow()

    try {
        val payload = RequestPayload.newBuilder().also { it.setTransactionEventRequest(request) }.build()
        val gatewayRequest = configRepository.createRequest(payload)
        val hConfig = domainState.requestPolicy()
        val txResponse =
            gatewayClient.request(gatewayRequest, hConfig, OperationType.TRANSACTION_EVENT)
        // Keep the transaction for a later retry when the gateway reports an error
        if (txResponse.error != null) {
            dataSource.store(gatewayRequest.payload.transactionEventRequest.eventData.toByteString())
        }

        // The success timing is sent whenever the request returns, including when the response
        // carried an error and the event was stored.
        metrics.send(
            DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_TRANSACTION_SUCCESS_TIME,
            monoEventStart.elapsedNow().inWholeMilliseconds.toDouble()
        )
    } catch (e: GatewayException) {
        metrics.send(
            DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_TRANSACTION_FAILURE_TIME,
            monoEventStart.elapsedNow().inWholeMilliseconds.toDouble(),
            mapOf(
                "reason" to e.javaClass.simpleName,
                "reason_debug" to (e.message ?: e.javaClass.simpleName)
            )
        )
    }
}

internal suspend fun DataSourceTask.runWhileActive(
    delayMillis: Long,
    activeJob: CoroutineScope
) {
    delay(0L)
    // The task runs at once and then after each delay. The loop stops when the scope becomes
    // inactive, and the delay throws if the calling coroutine is cancelled while it waits.
    while (activeJob.isActive) {
        this.invoke()
        delay(delayMillis)
    }
}
