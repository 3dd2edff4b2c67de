/*
 * Acts on the outcome of a saved-card payment prompt. A confirmed result starts payment with the
 * saved card through the view model's payment processor, and a failed one reports a common payment
 * exception through onError.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class SavedCardPaymentResultHandler(
    private val presenter: SavedCardViewModel,
    private val savedCard: Success,
) : Function1<SavedCardPaymentResult, Unit> {

    override fun invoke(result: SavedCardPaymentResult) {

        // Results are matched by equality with the shared instances, so any other result does
        // nothing.
        if (result == SavedCardPaymentConfirmed.instance) {

            presenter
                .dependencies
                .savedCardPayment
                .value
                .paymentProcessor
                .startPayment(savedCard, false)
        } else if (result == SavedCardPaymentFailed.instance) {

            presenter.onError(RuStorePaymentException.RuStorePaymentCommonException(
                "Error occurred during payment by saved card"
            ))
        }
    }
}
