/*
 * Handles the outcome of sending a receipt by email, with mode choosing the branch. In mode 0 the
 * result is treated as a Throwable: a PaySheetGetReceiptSendError analytics event with invoice,
 * purchase and error details is tracked, and then a ReceiptSendEvent carrying the email is
 * dispatched. Any other mode ignores the result and opens a ReceiptEmailFragment with the email
 * passed as emailValue.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.AppUserEmail
import ru.rustore.sdk.pay.model.InvoiceId

internal class ReceiptSendResultHandler(private val viewModel: ReceiptSendViewModel, private val email: AppUserEmail, private val mode: Byte) :
    Function1<Any?, Unit> {

    override fun invoke(result: Any?) {

        fun mode0(e: Throwable) {

            val repository = viewModel.purchaseInfoRepository
            val invoiceInfo = repository
                .storage
                .snapshot.invoiceInfo
            val analytics = viewModel.analytics
            // productCategory is 0 when there is no invoice info or its product type is null, and
            // otherwise comes from CouponType.paymentTypeOf, for example a null invoice gives 0
            // and no rustore_payment field.
            val productCategory = when {
                invoiceInfo != null -> invoiceInfo.productType
                else -> null
            }.let {
                when {
                    invoiceInfo != null && it != null -> CouponType.paymentTypeOf(it)
                    else -> 0
                }
            }
            val invoiceId: InvoiceId? = invoiceInfo?.invoiceId
            val purchaseId = viewModel.purchaseId
            val errorType = CouponType.errorTypeOf(e)
            val errorMessage = e.message

            // The specific fields are put after commonParams, so any common key with the same name
            // is overwritten by them.
            val eventFields = buildMap<String, String> {
                putAll(analytics.paramsProvider.commonParams())
                put("error_type", errorType)
                if (productCategory != 0) {
                    val value = io.bidmachine.rendering.model.j0.b(productCategory)
                    put("rustore_payment", value)
                }
                invoiceId?.value?.let {
                    put("invoiceId", it)
                }
                put("purchaseId", purchaseId.value)
                put("error_message", errorMessage.orEmpty())
            }
            analytics.tracker
                .trackEvent("PaySheetGetReceiptSendError", eventFields)

            viewModel.events.dispatch(ReceiptSendEvent(email))
        }

        fun mode1(@Suppress("UNUSED_PARAMETER") unused: Any?) {

            val router = viewModel.router
            val navigator = router.navigator
            val fragment = ReceiptEmailFragment()
                .apply {
                    arguments = com.lanletra.bjnp.b_2.q(
                        "emailValue" to email.value,
                    )
                }
            navigator.showFragment(
                fragment,
                TaggedLambda(navigator, fragment, 2.toByte()),
            )
        }

        mode.toInt()
            .let {
                when (it) {
                    // A mode-0 result that is not a Throwable fails here with ClassCastException.
                    0 -> mode0(result as Throwable)
                    else -> mode1(result)
                }
            }
    }
}
