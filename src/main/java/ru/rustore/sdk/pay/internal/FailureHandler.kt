/*
 * Handles a payment failure by delivering a fixed result event to one callback, sending a stop
 * signal to a second callback, and then reporting the failure. The report carries the request
 * code, the invoice id and the exception message. The byte kind pairs a closed or error event with
 * either a loading-stopped or a processing-stopped signal.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId

internal class FailureHandler(
    private val failureCallback: Function1<*, *>,
    private val resultArg: ResultEvent,
    private val fallbackCallback: Function1<*, *>,
    private val reporter: PaymentReporting,
    private val requestCode: Int,
    private val invoiceId: InvoiceId,
    private val kind: Byte,
) : (Throwable) -> Unit {
    /**
     * Fixes kind 2, a closed event followed by processing stopped. Kinds 0 and 1 are reachable
     * only through the primary constructor.
     */
    constructor(
        failureCallback: (ClosedResultEvent) -> Unit,
        resultArg: ClosedResultEvent,
        fallbackCallback: (ProcessingStopped) -> Unit,
        reporter: PaymentReporting,
        requestCode: Int,
        invoiceId: InvoiceId,
    ) : this(
        failureCallback,
        resultArg as ResultEvent,
        fallbackCallback,
        reporter,
        requestCode,
        invoiceId,
        2
    )

    /**
     * Fixes kind 3, an error event followed by processing stopped.
     */
    constructor(
        failureCallback: (ErrorResultEvent) -> Unit,
        resultArg: ErrorResultEvent,
        fallbackCallback: (ProcessingStopped) -> Unit,
        reporter: PaymentReporting,
        requestCode: Int,
        invoiceId: InvoiceId,
    ) : this(
        failureCallback,
        resultArg as ResultEvent,
        fallbackCallback,
        reporter,
        requestCode,
        invoiceId,
        3
    )

    /**
     * Both callbacks run before reporting, so if either one throws, reportFailure is never
     * reached. The function casts are unchecked because of erasure, but the event cast is checked
     * and throws before any callback runs if the event type does not match the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(e: Throwable) {
        val loadingStopped = LoadingStopped
        val processingStopped = ProcessingStopped
        val id = invoiceId
        val code = requestCode
        val reporting = reporter
        val fallback = fallbackCallback
        val event = resultArg
        val callback = failureCallback
        when (kind) {
            0.toByte() -> {
                (callback as (ClosedResultEvent) -> Unit)(event as ClosedResultEvent)
                (fallback as (LoadingStopped) -> Unit)(loadingStopped)
                // The message is null for exceptions created without one.
                reporting.failureReporter.reportFailure(code, id, e.message)
            }

            1.toByte() -> {
                (callback as (ErrorResultEvent) -> Unit)(event as ErrorResultEvent)
                (fallback as (LoadingStopped) -> Unit)(loadingStopped)
                reporting.failureReporter.reportFailure(code, id, e.message)
            }

            2.toByte() -> {
                (callback as (ClosedResultEvent) -> Unit)(event as ClosedResultEvent)
                (fallback as (ProcessingStopped) -> Unit)(processingStopped)
                reporting.failureReporter.reportFailure(code, id, e.message)
            }

            else -> {
                (callback as (ErrorResultEvent) -> Unit)(event as ErrorResultEvent)
                (fallback as (ProcessingStopped) -> Unit)(processingStopped)
                reporting.failureReporter.reportFailure(code, id, e.message)
            }
        }
    }
}
