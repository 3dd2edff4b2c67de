/*
 * Sends a card payment request and retries it. Kind 0 marks the UI as processing, builds a POST to
 * the purchase's rejection path via PurchaseRequestProvider kind 1, and runs it through the API
 * client. It then subscribes with a kind-1 handler, which expects a Throwable. Kind 1 counts the
 * failure and either schedules a fresh kind-0 handler after 5000 ms or reports the message. Both
 * the request observer and any pending retry are added to paymentModel.disposables.
 */
package ru.rustore.sdk.pay.internal

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.rustore.sdk.pay.model.PurchaseId

internal class CardPaymentHandler(
    private val paymentModel: CardPaymentModel,
    private val purchaseId: PurchaseId,
    private val kind: Byte
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                p1 as Unit
                // This is set before the request is built, so the UI shows processing again on
                // every retry, because each retry re-enters this branch.
                paymentModel.uiState.update(CardPaymentState.PROCESSING)
                val rustorePay = paymentModel.interactor
                val api = rustorePay.purchaseRepository.apiHolder.api as PurchaseApi
                val requestSource = ru.rustore.sdk.reactive.single.c(PurchaseRequestProvider(purchaseId, 1))
                val scheduler = ru.rustore.sdk.reactive.core.d_2.a()
                val request = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(scheduler, requestSource, scheduler)
                val executed = ru.rustore.sdk.reactive.single.g_2(request, RequestExecutor(api.httpClient, 4), 1)
                val mapped = ru.rustore.sdk.reactive.single.g_2(executed, ResponseMappers.TO_UNIT)
                val observeScheduler = ru.rustore.sdk.reactive.core.d_2.b()
                val single = ru.rustore.sdk.reactive.single.i_2(mapped, observeScheduler, 0)
                val observer = ru.rustore.sdk.reactive.observable.c(
                    CardPaymentHandler(paymentModel, purchaseId, 1),
                    io.bidmachine.util.cache.l_2(paymentModel, 6)
                )
                single.a(observer)
                // The observer is tracked alongside the retry subscriptions in the same
                // collection.
                paymentModel.disposables.add(observer)
            }
            else -> {
                val error = (p1 as Throwable)
                // retryCount is shared by all handlers for this model and is not reset here.
                // Failures 1 through 4 each schedule a retry, so a fifth failure, with attempt 5,
                // falls through to onPaymentError.
                val attempt = ++paymentModel.retryCount
                // Network failures are retried after a delay, up to five attempts
                if ((error is UnknownHostException || error is ConnectException || error is SocketTimeoutException) && attempt < 5) {
                    val retry = _COROUTINE.c.K(
                        ru.rustore.sdk.install.identifier.internal.di.a_2.n(ru.rustore.sdk.reactive.single.c(UnitLambda.RETRY_TICK), 5000L),
                        CardPaymentHandler(paymentModel, purchaseId, 0)
                    )
                    paymentModel.disposables.add(retry)
                } else {
                    // A null localizedMessage falls back to a fixed English text.
                    paymentModel.onPaymentError(error.localizedMessage ?: "Error occurred during payment by card")
                }
            }
        }
        // Both branches return Unit, matching the Function1<Any?, Any?> shape used for the
        // observer and the retry callback.
        return Unit
    }
}
