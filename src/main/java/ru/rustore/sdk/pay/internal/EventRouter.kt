/*
 * Routes one payment event into the shared PaymentState. The kind fixed at construction picks how
 * the input is read: 0 passes on a method result, 1 opens mobile payment, and any other value
 * opens new-card payment.
 */
package ru.rustore.sdk.pay.internal

internal class EventRouter(
    private val state: PaymentState,
    private val kind: Byte
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0x00.toByte() -> {
                (input as MethodResult?)?.let { state.handleMethodResult(it) }
            }
            0x01.toByte() -> {
                val request = input as MobilePaymentRequest
                // The purchase type and method state are set before navigating, so they are
                // already current when the payment screen opens.
                state.purchaseTypeHolder.setValue(request.purchaseType)
                state.stateHolder.setValue(MobilePaymentMethod)
                state.navigator.target.openMobilePayment(request.paymentUrl)
            }
            else -> {
                val payment = input as NewCardPayment
                state.purchaseTypeHolder.setValue(payment.purchaseType)
                state.stateHolder.setValue(NewCardMethod)
                state.navigator.target.openNewCardPayment(payment.url)
            }
        }
    }
}
