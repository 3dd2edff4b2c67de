/*
 * Shows the security check in a WebView whose state survives recreation. onSaveInstanceState
 * stores the WebView's saved state under WEB_VIEW_STATE_KEY. onViewCreated hands the incoming
 * bundle to the observer of the view model's captcha flow. The subscription made in onViewCreated
 * is disposed in onDestroyView.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanletra.R
import ru.rustore.sdk.reactive.observable.ObserverWrapper

internal class SecurityCheckFragment : Fragment(R.layout.sdk_pay_security_check_fragment) {

    val viewModel by viewModels<CaptchaViewModel>(
        factoryProducer = CaptchaViewModelFactoryProducer(this)
    )

    var stateSubscription: ObserverWrapper? = null
    var webView: WebView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.dispose()
        webView = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val webViewBundle = Bundle()
        // When webView is null, an empty bundle is still stored, so the key is always present in
        // outState.
        webView?.saveState(webViewBundle)
        outState.putBundle(WEB_VIEW_STATE_KEY, webViewBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.sdk_pay_security_check_web_view)
        // observes the view model state until the view is destroyed
        stateSubscription = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.captchaFlow),
            null,
            BundleStateObserver(this, savedInstanceState, 12),
            3
        )
    }

    private companion object {
        const val WEB_VIEW_STATE_KEY = "webViewState"
    }
}
