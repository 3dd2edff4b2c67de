/*
 * Runs the bank card purchase step. It builds a process request from the chosen coupon and binding
 * state, sends it, then fetches the purchase state and hands that state on the main thread to
 * PurchaseStateHandler; errors go to PurchaseErrorHandler. The companion's mapState rewrites
 * Success, Pending and Expired results with both flags set to true. The companion's updateState
 * shows a process state for about one second, then restores the previous screen state. Every
 * subscription is registered through the DisposableCallback.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.reactive.core.Dispatchers
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.delay
import ru.rustore.sdk.reactive.single.flatMap
import ru.rustore.sdk.reactive.single.observeOn
import ru.rustore.sdk.reactive.single.subscribe

internal class PurchaseFlow(
    private val paymentRepository: PaymentRepository,
    val eventTracker: EventTracker,
    val configStore: ConfigStore,
    val statusProvider: StatusProvider
) {
    fun processPurchase(
        purchaseId: PurchaseId,
        invoiceId: InvoiceId,
        paymentInfo: PaymentInfo,
        bindingState: BindingState2,
        paymentState: PaymentState,
        currentState: PayScreenState,
        last4Digits: Boolean,
        updateState: PayScreenStateCallback,
        showSbpPayment: ShowSbpPaymentCallback,
        compositeDisposable: DisposableCallback,
    ) {
        // Selected sends its one coupon id, Available sends an empty list, and Empty or Disabled
        // send null, so the request keeps "no coupon chosen" separate from "coupons not
        // applicable".
        val selectedItems = when (paymentState) {
            is PaymentState.Selected -> listOf(paymentState.selected.id)
            is PaymentState.Available -> emptyList()
            is PaymentState.Empty, is PaymentState.Disabled -> null
        }
        val request = PurchaseProcessRequest(
            purchaseId = purchaseId,
            selectedCouponIds = selectedItems,
            bindingState = bindingState
        )
        compositeDisposable(
            Single
                .from {
                    paymentRepository.purchasesBankCardProcess(
                        request = request
                    )
                }
                .flatMap {
                    Single.from {
                        paymentRepository.getPurchaseState(
                            id = request.purchaseId
                        )
                    }
                }
                .observeOn(Dispatchers.main)
                .subscribe(
                    PurchaseStateHandler(
                        updateState,
                        currentState,
                        this,
                        last4Digits,
                        paymentInfo,
                        invoiceId,
                        purchaseId,
                        showSbpPayment
                    ),
                    PurchaseErrorHandler
                )
        )
    }

    internal companion object {
        /**
         * The three results are rebuilt with their first two constructor arguments set to true and
         * their code kept. Every other state is returned as the same instance.
         */
        internal fun ProcessState.mapState(): ProcessState = when (this) {
            is ProcessState.Result.Success -> ProcessState.Result.Success(true, true, code)
            is ProcessState.Result.Pending -> ProcessState.Result.Pending(true, true, code)
            is ProcessState.Result.Expired -> ProcessState.Result.Expired(true, true, code)
            is ProcessState.Result.Failed,
            is ProcessState.Result.Declined,
            is ProcessState.Result.Cancelled,
            is ProcessState.Error,
            is ProcessState.Idle,
            is ProcessState.Loading -> this
        }

        /**
         * Pushes the screen state with processState applied at once, then pushes the original
         * state again after a delay.
         */
        internal fun updateState(
            state: PayScreenState,
            processState: ProcessState,
            updateStateCallback: PayScreenStateCallback,
            compositeDisposable: DisposableCallback
        ) {
            fun PayScreenState.mapToFinishState(
                processState: ProcessState
            ): PayScreenState = when (val currentState = this) {
                is PayScreenState.Expanded -> currentState.copy(
                    state = processState
                )

                is PayScreenState.Compact -> currentState.copy(
                    state = processState
                )

                is PayScreenState.Detailed -> currentState.copy(
                    state = processState
                )

                is PayScreenState.Closed -> currentState
            }

            // A Closed screen is passed through unchanged, so only the open layouts get the
            // process state.
            val newState = when (state) {
                is PayScreenState.Expanded,
                is PayScreenState.Compact,
                is PayScreenState.Detailed -> state.mapToFinishState(processState = processState)

                is PayScreenState.Closed -> state
            }
            updateStateCallback(newState)
            // After 1000 ms, the original state is pushed back on the main thread by both the
            // success and the error path, so the restore happens either way.
            compositeDisposable(
                Single
                    .from { }
                    .delay(1000L)
                    .observeOn(Dispatchers.main)
                    .subscribe(
                        {
                            updateStateCallback(state)
                        },
                        {
                            updateStateCallback(state)
                        }
                    )
            )
        }
    }
}
