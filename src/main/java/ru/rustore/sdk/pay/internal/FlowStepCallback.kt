/*
 * Adapts a generic callback for PspConsentViewModel. Kind 0 treats the value as a PermissionState
 * and updates consent for the purchase; any other kind calls R on the current fragment, if there
 * is one.
 */
package ru.rustore.sdk.pay.internal

internal class FlowStepCallback(
  private val owner: PspConsentViewModel,
  private val kind: Byte,
) : Function1<Any?, Any?> {

  operator fun invoke(value: PermissionState) =
    owner.paymentSystemRepository.updateConsent(owner.purchaseId)

  operator fun invoke(value: PaymentState) {
    owner.bindingRepository.fragmentProvider.current()
      ?.R()
  }

  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0.toByte() -> invoke(p1 as PermissionState)
      else -> invoke(p1 as PaymentState)
    }
  }
}
