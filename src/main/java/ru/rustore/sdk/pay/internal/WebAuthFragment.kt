/*
 * Shows the web authorization screen: a fragment whose layout holds a WebView and which is backed
 * by a lazily created WebAuthViewModel. When the view is created, the fragment finds the WebView
 * and subscribes to the view model's state, passing itself and its saved state to
 * CallbackFunction. The subscription is disposed when the view is destroyed.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.lanletra.R

internal class WebAuthFragment : Fragment(R.layout.sdk_pay_web_auth_fragment) {

    private val viewModel = createViewModelLazy(
        WebAuthViewModel::class,
        ProducerFunction(ProducerFunction(this, 15.toByte()), 16.toByte()),
        factoryProducer = WebAuthFactoryProducer(this),
    )

    private var webView: WebView? = null
    private var webViewSubscription: ru.rustore.sdk.reactive.observable.g_2? = null

    override fun onDestroyView() {
        super.onDestroyView()
        webViewSubscription?.dispose()
        webViewSubscription = null
        webView = null
    }

    /**
     * The WebView state goes into its own Bundle under the key webViewState. If there is no
     * WebView yet, an empty Bundle is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Bundle().apply {
            webView?.saveState(this)
            outState.putBundle("webViewState", this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.sdk_pay_auth_web_view)

        webViewSubscription = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.value.state),
            null,
            CallbackFunction(this, savedInstanceState, 9.toByte()),
            3,
        )
    }
}
