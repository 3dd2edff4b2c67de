/*
 * Shows the ERIP purchase screen. After the view is created, it binds the product image, title,
 * subtitle, store logo and user info views. It then subscribes to the view model's purchaseState,
 * so every emitted state is handed to the callback built from this fragment. The subscription
 * handle lives in disposable and is disposed in onDestroyView, and the view model is built through
 * EripViewModelFactoryProducer.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanletra.R
import io.bidmachine.util.cache.l_2
import ru.rustore.sdk.reactive.observable.ObserverWrapper

internal class PurchaseWithEripFragment : Fragment(R.layout.sdk_pay_purchase_with_erip_fragment) {

    val viewModel by viewModels<PaymentWithEripViewModel>(
        factoryProducer = EripViewModelFactoryProducer(this@PurchaseWithEripFragment)
    )

    var disposable: ObserverWrapper? = null

    var productImage: ImageView? = null
    var productTitle: TextView? = null
    var productSubtitle: TextView? = null
    var rustoreLogo: ImageView? = null
    var userInfo: LinearLayout? = null
    var userName: TextView? = null
    var userAvatar: ImageView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productImage = view.findViewById(R.id.sdk_pay_product_image)
        productTitle = view.findViewById(R.id.sdk_pay_product_title)
        productSubtitle = view.findViewById(R.id.sdk_pay_product_subtitle)
        rustoreLogo = view.findViewById(R.id.sdk_pay_rustore_logo)
        // userName and userAvatar are looked up inside the user info layout rather than the whole
        // view, and if that layout is missing both stay null.
        val layout = view.findViewById<LinearLayout>(R.id.sdk_pay_user_info)
        userInfo = layout
        userName = layout?.findViewById(R.id.sdk_pay_user_name)
        userAvatar = userInfo?.findViewById(R.id.sdk_pay_user_avatar)

        // Renders every emitted purchase state
        disposable = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.purchaseState),
            null,
            l_2(this, 25),
            3
        )
    }
}
