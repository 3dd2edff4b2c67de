/*
 * Renders PaymentSheetState into the views of a PaymentSheetFragment and is used as a plain
 * function. Content hides loading, submits the method list, scrolls to the active method, sets the
 * button text, switches the method-specific panels and fills the product header. Loading only
 * swaps visibility.
 */
package ru.rustore.sdk.pay.internal

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.lanletra.R

class BottomSheetStateBinder(
    private val fragment: PaymentSheetFragment
) : (PaymentSheetState) -> Unit {

    override fun invoke(state: PaymentSheetState) {
        when (state) {
            is Content -> {
                val selectedPaymentMethod = state.activePayMethod
                fragment.loadingView?.isGone = true
                fragment.contentView?.isVisible = true

                val paymentMethods = state.methods
                fragment.methodsAdapter?.submitList(paymentMethods)

                // indexOfFirst gives -1 when the active method is not in the list; for example,
                // with three items and no match, the scroll goes to position 0.
                val activeIndex = paymentMethods
                    .indexOfFirst { it.paymentMethod == selectedPaymentMethod }
                    .coerceAtLeast(0)

                fragment.methodsList?.smoothScrollToPosition(activeIndex)

                val isNewCard = selectedPaymentMethod is NewCardMethod
                val isOldCardOrNewCard = selectedPaymentMethod is SavedCardMethod || isNewCard
                // Only a new card gets the add-method text; saved cards and every other method get
                // the confirm text.
                val buttonText = if (isNewCard) {
                    fragment.getString(R.string.sdk_pay_add_payment_method_button)
                }else{
                    fragment.getString(R.string.sdk_pay_confirm_payment_method_button)
                }

                // All four buttons get the same text whichever of them is visible.
                fragment.payButton?.text = buttonText
                fragment.addCardButton?.text = buttonText
                fragment.confirmButton?.text = buttonText
                fragment.retryButton?.text = buttonText

                // This panel shows for saved or new cards and for its own method type.
                fragment.sberPayView?.isVisible = isOldCardOrNewCard || selectedPaymentMethod is SberPayMethod

                fragment.sbpView?.isVisible = selectedPaymentMethod == RetryMethod || selectedPaymentMethod is SbpBinding

                // Every panel flag is assigned on each Content, so switching methods hides the
                // panel of the previous one.
                fragment.cancelView?.isVisible = selectedPaymentMethod == CancelMethod

                fragment.sessionView?.isVisible = selectedPaymentMethod == DefaultSessionListener

                fragment.addCardView?.isVisible = isNewCard

                val productImageUrl = state.productImageUrl
                val productTitle = state.productTitle
                // The subtitle is always the fixed subscription string, whatever the state holds.
                val productSubtitle = fragment.getString(R.string.sdk_pay_subscription_subtitle)

                fragment.productImage?.loadUrl(
                    url = productImageUrl,
                    placeholderDrawableId = R.drawable.sdk_pay_ic_product_image_placeholder,
                    radius = fragment.resources.getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius)
                )
                fragment.productTitle?.text = productTitle
                fragment.productSubtitle?.text = productSubtitle

            }
            is Loading -> {
                // Content views keep their last values while hidden.
                fragment.loadingView?.isVisible = true
                fragment.contentView?.isGone = true
            }
        }
    }
}
