/*
 * Shows the new-card purchase screen. Once the view exists, it looks up the web view and the
 * progress indicator and subscribes to the view model's state, showing the indicator while the
 * form loads and hiding it once loading ends or fails. The subscription is disposed in
 * onDestroyView, and the web view's state is saved into a nested bundle.
 */
package ru.rustore.sdk.pay.internal

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanletra.R
import ru.rustore.sdk.reactive.observable.ObserverWrapper

internal class PurchaseWithNewCardFragment :
    Fragment(R.layout.sdk_pay_purchase_with_new_card_fragment) {

    /**
     * Both views are assigned in onViewCreated. The safe calls mean a state callback does nothing
     * if a view lookup returned null.
     */
    private var webView: WebView? = null
    private var progressIndicator: View? = null

    private var subscription: ObserverWrapper? = null

    private val viewModel: CheckoutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        webView = view.findViewById(R.id.sdk_pay_payment_web_view)
        progressIndicator = view.findViewById(R.id.sdk_pay_progress_indicator)

        subscription = org.chromium.support_lib_boundary.util.b_2.G(
            android.support.v4.media.b_2.J(viewModel.state), null, { state ->
                when (state) {
                    is State.FormLoading -> progressIndicator?.isVisible = true
                    is State.FormLoaded -> progressIndicator?.isVisible = false
                    is State.FormLoadingError -> {
                        // An error only hides the indicator. Nothing else on screen changes in
                        // this callback.
                        progressIndicator?.isVisible = false
                    }
                }
            }, 3)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops state updates from reaching views of a destroyed layout.
        subscription?.dispose()
        webView = null
        progressIndicator = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A bundle is stored under the key even when webView is null, in which case it stays
        // empty.
        val bundle = Bundle()
        webView?.saveState(bundle)
        outState.putBundle(WEB_VIEW_STATE_SAVE_KEY, bundle)
    }

    companion object {
        private const val WEB_VIEW_STATE_SAVE_KEY = "webViewState"
    }

}
