/*
 * Shows the SberPay purchase screen. Once the view exists, it binds the product, store logo and
 * user info views. It then subscribes to sberPayState with a callback built from this fragment, so
 * each emitted state reaches that callback while the view is alive. The handle in disposable is
 * disposed in onDestroyView, and SberPayViewModelFactoryProducer supplies the view model's
 * factory.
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

class SberPayFragment : Fragment(R.layout.sdk_pay_purchase_with_sber_pay_fragment) {

    val viewModel by viewModels<SberPayViewModel>(
        factoryProducer = SberPayViewModelFactoryProducer(this@SberPayFragment)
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
        // The user name and avatar are searched only inside the user info layout; when that layout
        // is absent, both fields stay null.
        val layout = view.findViewById<LinearLayout>(R.id.sdk_pay_user_info)
        userInfo = layout
        userName = layout?.findViewById(R.id.sdk_pay_user_name)
        userAvatar = userInfo?.findViewById(R.id.sdk_pay_user_avatar)

        // Renders every emitted SberPay state
        disposable = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.sberPayState),
            null,
            l_2(this, 26),
            3
        )
    }
}
