/*
 * Handles a chosen payment method for PaymentStatusViewModel. Kind 0 reads the object as a mobile
 * payment request, and any other kind reads it as a new-card payment. Each branch updates the
 * component's state holder and then opens the matching screen through the payment router.
 */
package ru.rustore.sdk.pay.internal

internal class PaymentResultHandler(
    private val tokenHolder: TokenHolder?,
    private val owner: PaymentStatusViewModel,
    private val kind: Byte
) : (Any) -> Unit {

    override fun invoke(obj: Any) {
        when (kind) {
            0x00.toByte() -> {
                val request = obj as MobilePaymentRequest
                // The purchase type is stored only when a token holder was supplied; the method
                // state and navigation happen either way.
                if (tokenHolder != null) {
                    owner.component.purchaseTypeHolder.value.setValue(request.purchaseType)
                }
                owner.component.stateHolder.value.setValue(MobilePaymentMethod)
                owner.component.paymentRouter.value.target.openMobilePayment(request.paymentUrl)
            }
            else -> {
                // The component is read once, because all three later steps use the same
                // component.
                val component = owner.component
                val payment = obj as NewCardPayment
                if (tokenHolder != null) {
                    component.purchaseTypeHolder.value.setValue(payment.purchaseType)
                }
                component.stateHolder.value.setValue(NewCardMethod)
                component.paymentRouter.value.target.openNewCardPayment(payment.url)
            }
        }
    }
}
