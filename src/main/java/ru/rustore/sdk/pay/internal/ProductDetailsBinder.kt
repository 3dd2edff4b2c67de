/*
 * Acts as one callback for PaymentWaitingFragment whose work depends on kind. Kind 0 sets up a
 * FragmentTransaction that shows the fragment. Any other kind reads the value as a PaymentMarker
 * and fills the fragment's waiting-screen views from its paymentInfo and optional user. Every view
 * is reached through ?. so absent views are skipped. The result is Unit unless the product type is
 * unrecognised, in which case it is null.
 */
package ru.rustore.sdk.pay.internal

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.lanletra.R

internal class ProductDetailsBinder(
    private val view: PaymentWaitingFragment,
    private val kind: Byte,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind.toInt()) {
            0 -> (value as FragmentTransaction).apply {
                // setCustomAnimations must come before replace so that these fades apply to this
                // replace.
                setCustomAnimations(
                    R.anim.sdk_pay_anim_fade_in, R.anim.sdk_pay_anim_fade_out,
                    R.anim.sdk_pay_anim_fade_in, R.anim.sdk_pay_anim_fade_out,
                )
                replace(R.id.sdk_pay_pay_container, view, PaymentWaitingFragment::class.java.simpleName)
            }
            else -> (value as PaymentMarker).also {
                // Markers other than PaymentMarkerContent leave every view untouched, yet the call
                // still returns Unit.
                if (it is PaymentMarkerContent) {
                    val page = it.paymentInfo
                    val user = it.user
                    val product = page.product
                    view.headerView?.let { container ->
                        container.visibility = if (!it.hideHeader)
                            View.VISIBLE
                        else
                            View.GONE
                    }
                    view.productImage?.let { image ->
                        io.bidmachine.media3.common.audio.b_2.f(
                            image,
                            product.icon.value,
                            R.drawable.sdk_pay_ic_product_image_placeholder,
                            view.resources.getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius),
                        )
                    }
                    view.productTitle?.text = product.title.value
                    // The subtitle depends on the product's concrete type. For any other type the
                    // method calls k_2.f and returns null before the subtitle, status text and
                    // user views are set.
                    view.productSubtitle?.text = when (product) {
                        is ProductInfo -> view.getString(R.string.sdk_pay_product_purchase_subtitle)
                        is SubscriptionInfo -> view.getString(R.string.sdk_pay_subscription_purchase_subtitle)
                        else -> {
                            io.bidmachine.core.k_2.f()
                            return null
                        }
                    }
                    view.statusText?.text = view.getString(R.string.sdk_pay_waiting_payment_result_text)
                    // With no user, the whole user block is hidden. With a user, the name is set,
                    // the avatar call runs only when avatarUrl is present, and the container is
                    // made visible last.
                    when (user) {
                        null -> {
                            view.userContainer?.visibility = View.GONE
                        }
                        else -> {
                            view.userNameText?.text = user.name
                            user.avatarUrl?.let { url ->
                                view.userAvatarImage?.let { avatar ->
                                    io.bidmachine.media3.common.audio.b_2.g(
                                        avatar,
                                        url.value,
                                        R.drawable.sdk_pay_no_user_avatar,
                                        4,
                                    )
                                }
                            }
                            view.userContainer?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        return Unit
    }
}
