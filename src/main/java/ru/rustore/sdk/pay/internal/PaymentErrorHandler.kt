/*
 * A one-argument callback that either handles a failed purchase request or rebuilds and
 * resubscribes it, depending on mode. Both modes work on the view model they are given. A mode 0
 * instance schedules a mode 1 instance after a network failure. Each mode 1 request then attaches
 * a fresh mode 0 instance as its error callback, so the two modes alternate until a request
 * succeeds or the attempt limit is reached.
 */
package ru.rustore.sdk.pay.internal

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.rustore.sdk.pay.model.PurchaseId

// Mode 0 handles a failed purchase request, mode 1 sends the request again.
internal class PaymentErrorHandler(
    private val handler: MobilePaymentViewModel,
    private val purchaseId: PurchaseId,
    private val mode: Byte,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode.toInt()) {
            0 -> {
                // Mode 0 requires a Throwable, and any other argument makes this cast throw
                // ClassCastException.
                val error = p1 as Throwable
                // The counter lives on the view model and is incremented before the check, so
                // every failure counts, including non-network ones.
                val attempt = ++handler.retryCount
                // For example, starting from zero, timeouts on attempts one to four schedule
                // retries and the fifth failure shows the error, while any other exception type
                // shows the error at once.
                if (!(error is UnknownHostException || error is ConnectException || error is SocketTimeoutException) ||
                    attempt >= 5
                ) {
                    handler.showError(
                        error.localizedMessage ?: "Error occurred during payment by mobile phone account"
                    )
                } else {
                    // Network failures are retried after five seconds, up to five attempts.
                    val retry = _COROUTINE.c.K(
                        ru.rustore.sdk.install.identifier.internal.di.a_2.n(
                            ru.rustore.sdk.reactive.single.c { },
                            5000L,
                        ),
                        PaymentErrorHandler(handler, purchaseId, 1),
                    )
                    handler.disposables.add(retry)
                }
            }
            else -> {
                // Loading state is published before the request is rebuilt, so the UI leaves the
                // error state while the retry runs.
                handler.state.update(LoadingState)
                val repository = handler.purchaseInteractor.repository
                val api = repository.dataSource.b as PayApiService
                val source = ru.rustore.sdk.reactive.single.c(PurchaseRequestFunction(purchaseId, 1))
                val scheduler = ru.rustore.sdk.reactive.core.d_2.a()
                val subscribed = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(
                    scheduler,
                    source,
                    scheduler,
                )
                val loaded = ru.rustore.sdk.reactive.single.g_2(subscribed, ApiCallFunction(api.client, 4), 1)
                val mapped = ru.rustore.sdk.reactive.single.g_2(loaded, ResponseMapper.PURCHASE)
                val observeScheduler = ru.rustore.sdk.reactive.core.d_2.b()
                val observed = ru.rustore.sdk.reactive.single.i_2(mapped, observeScheduler, 0)
                val observer = ru.rustore.sdk.reactive.observable.c(
                    PaymentErrorHandler(handler, purchaseId, 0),
                    io.bidmachine.util.cache.l_2(handler, 8),
                )
                observed.a(observer)
                handler.disposables.add(observer)
            }
        }
    }
}
