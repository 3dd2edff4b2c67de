/*
 * Hosts the mobile phone payment web view: it binds the web view and progress indicator,
 * subscribes to purchaseFlow and disposes that subscription in onDestroyView.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanletra.R
import ru.rustore.sdk.reactive.observable.ObserverWrapper

class MobilePhonePaymentFragment : Fragment(R.layout.sdk_pay_purchase_with_mobile_phone_fragment) {

    val viewModel by viewModels<PaySheetViewModel2>()

    var disposable: ObserverWrapper? = null

    var webView: WebView? = null
    var progressIndicator: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        webView = null
        progressIndicator = null
    }

    /**
     * Saves the web view's state in its own bundle under the key webViewState; when webView is
     * null, an empty bundle is still stored under that key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val webViewState = Bundle()
        webView?.saveState(webViewState)
        outState.putBundle("webViewState", webViewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.sdk_pay_mobile_phone_payment_web_view)
        progressIndicator = view.findViewById(R.id.sdk_pay_progress_indicator)
        // Renders every emitted state, with access to the saved web view state
        disposable = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.purchaseFlow),
            null,
            FragmentBundleCallback(this, savedInstanceState, 26),
            3
        )
    }
}
