/*
 * Connects the payment screen to the shared client singleton. It sends a screen analytics event
 * chosen by the active purchase flow, and it passes a finished result to the event and result
 * buses before resetting the pending purchase and the status. It also chooses which launcher's
 * request payload the screen uses.
 */
package ru.rustore.sdk.pay.internal

import androidx.lifecycle.ViewModel
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.reactive.subject.MutableSubject

internal class PaymentViewModel: ViewModel() {
    private val client = RuStorePayClient2.getInstance()

    /**
     * For AppPurchase it sends appPurchase with an extra rustore_payment=1 parameter, and both
     * pay-sheet flows send paySheetLoad with only the provider's params. A null flow throws here.
     */
    fun trackPaymentScreen() {
        val type = client.activePurchaseHolder.value.session.purchase.flow

        when {
            type is PurchaseFlow.AppPurchase -> {
                val analytics = client.paymentAnalytics.value
                // Because put runs after putAll, a rustore_payment value from the provider is
                // overwritten with 1.
                val params = buildMap<String, String> {
                    putAll(analytics.paramsProvider.provide())
                    put("rustore_payment", "1")
                }
                analytics.eventTracker.track("appPurchase", params)
            }
            type is PurchaseFlow.PaySheet -> {
                val analytics = client.paymentAnalytics.value
                analytics.eventTracker.track("paySheetLoad", analytics.paramsProvider.provide())
            }
            type is PurchaseFlow.WebPaySheet -> {
                val analytics = client.paymentAnalytics.value
                analytics.eventTracker.track("paySheetLoad", analytics.paramsProvider.provide())
            }
            type == null -> {
                throw RuStorePaymentException.RuStorePayInvalidActivePurchase()
            }
        }
    }

    /**
     * Payment and Order variants map to the same PurchaseEvent shape, so event-bus listeners
     * cannot tell them apart. Any other subtype throws before anything is emitted or reset.
     */
    fun dispatchEvent(result: PurchaseResult) {
        val dispatcher = client.purchaseResultDispatcher.value
        val event: PurchaseEvent = when (result) {
            is PurchaseResult.Payment.Success -> {
                val details = result.details
                PurchaseEvent.Success(details.purchaseId, details.invoiceId)
            }
            is PurchaseResult.Order.Success -> {
                val details = result.details
                PurchaseEvent.Success(details.purchaseId, details.invoiceId)
            }
            is PurchaseResult.Payment.Failure -> {
                PurchaseEvent.Failure(result.purchaseId, result.cause)
            }
            is PurchaseResult.Order.Failure -> {
                PurchaseEvent.Failure(result.purchaseId, result.cause)
            }
            is PurchaseResult.Payment.Cancelled -> {
                PurchaseEvent.Cancelled(result.purchaseId)
            }
            is PurchaseResult.Order.Cancelled -> {
                PurchaseEvent.Cancelled(result.purchaseId)
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        @Suppress("UNCHECKED_CAST")
        (dispatcher.eventBus.channel.subject as MutableSubject<PurchaseEvent>).emit(event)
        dispatcher.resultBus.channel.subject.emit(result)
        // Clearing the pending purchase and setting the status to Idle happen only after both
        // emits, so a throw from an emit leaves the old state in place.
        client.pendingPurchaseHolder.value.state.purchase = null
        client.paymentStatusHolder.value.status = PaymentStatus.Idle
    }

    /**
     * AppPurchase passes the app-purchase launcher's payload to onPurchase. PaySheet and
     * WebPaySheet both pass the pay-sheet launcher's payload to onOther.
     */
    fun <T> resolveByState(
        onPurchase: (Any?) -> T,
        onOther: (Any?) -> T,
    ): T {
        val type = client.activePurchaseHolder.value.session.purchase.flow

        return when {
            type is PurchaseFlow.AppPurchase -> {
                onPurchase(client.appPurchaseLauncher.value.state.request.payload)
            }
            type is PurchaseFlow.PaySheet -> {
                onOther(client.paySheetLauncher.value.state.request.payload)
            }
            type is PurchaseFlow.WebPaySheet -> {
                onOther(client.paySheetLauncher.value.state.request.payload)
            }
            // Unlike trackPaymentScreen, a null flow does not throw here: onOther runs with null,
            // so it must accept a null payload.
            type == null -> {
                val reporter = client.crashReporter.value
                val error = RuStorePaymentException.RuStorePayInvalidActivePurchase()
                ru.ok.tracer.lite.crash.report.a_2.a(reporter.tracer, error)
                onOther(null)
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

}
