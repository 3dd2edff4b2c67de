/*
 * Runs one of many payment-sheet steps as a single function object, picking the step from the tag
 * byte and casting the two captured values and the one argument to the types that step expects.
 * Most steps either add a payment screen to the sheet container through a fragment transaction, or
 * wire a screen's WebView to its view model through a JavaScript bridge and then restore saved
 * WebView state. Other steps build and send an HTTPS request, poll a purchase status against a
 * deadline, resolve a user session, assemble reactive chains for confirmation and analytics, or
 * bind to a remote profile service. Steps chain into each other: tag 4 builds instances with tags
 * 10 and 28, and tag 7 builds one with tag 5. The captured values must therefore match exactly
 * what the receiving branch casts to, or invoke fails with a ClassCastException.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import com.lanletra.R
import com.lanletra.bjnp.ThemeAttrs

import java.net.URL

import javax.net.ssl.HttpsURLConnection

import ru.rustore.sdk.pay.internal.purchase.domain.PurchaseStatusTimeoutException
import ru.rustore.sdk.pay.model.PurchaseId

/**
 * Nothing is checked at construction. The pairing of tag with captured types is kept only by the
 * callers and surfaces only when invoke runs its casts.
 */
class TaggedLambda(
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val tag: Byte,
) : (Any?) -> Any? {
    /**
     * Returns Unit for the screen and WebView branches. Data branches return whatever their last
     * call yields: an HTTP response, a reactive chain or a PaymentOptionsState. Some branches
     * return null early when a required value or a known subtype is missing.
     */
    override fun invoke(p1: Any?): Any? {
        // Every value from 0 to 28 has its own branch. Any other byte, such as 29 or a negative
        // value, reaches the else branch, which expects a single emitter as its argument.
        return when (tag.toInt()) {
            15 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                // Fade animations are set on this same transaction before the fragment is handed
                // over, so they apply to this screen change.
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as BankAppsFragment
                // Passes the sheet container id, the fragment, the fragment's simple class name
                // and a trailing number to c. Tags 15, 25, 17, 27, 18, 24 and 2 pass 1; tags 0,
                // 16, 1, 19, 21, 20 and 22 pass 2.
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    BankAppsFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            25 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as PaymentResultFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    PaymentResultFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            12 -> {
                // The state supplies the page URL as a wrapper whose value is loaded below.
                val state = p1 as SecurityCheckState
                val handler = capturedA as SecurityCheckFragment
                val url = state.url
                // Null on a first creation, so the restore step at the end then does nothing.
                val bundle = capturedB as Bundle?
                val viewModel = handler.viewModel
                // Every WebView call below is skipped when the view is null, but the saved-state
                // restore further down still runs through its own null-safe call.
                val wv = handler.webView
                if (wv != null) {
                    val context = handler.requireContext()
                    // The id returned for the surface attribute, with a light colour resource as
                    // fallback, is turned into a colour through the context's getColor.
                    val backgroundColorAttr: Int =
                        ThemeAttrs.getAttrResId(
                            context,
                            R.attr.sdk_pay_surface_primary,
                            R.color.sdk_pay_surface_primary_light,
                        )
                    wv.setBackgroundColor(handler.requireContext().getColor(backgroundColorAttr))

                    // The bridge is exposed to page scripts as the global Android. It forwards
                    // success, close and web-error calls to the view model. It is added before
                    // loadUrl, because Android makes a new interface visible only to pages loaded
                    // afterwards.
                    wv.addJavascriptInterface(
                        SecurityCheckJsBridge(
                            (viewModel.value as SecurityCheckViewModel)::handleSuccessPassing,
                            (viewModel.value as SecurityCheckViewModel)::close,
                            (viewModel.value as SecurityCheckViewModel)::handleWebError,
                        ), "Android"
                    )
                    // Built from the fragment, the URL wrapper and the number 7. The other WebView
                    // branches use the same constructor with 4, 5, 6 and 8.
                    wv.webViewClient = com.iap.common.web.d_2(handler, url, 7)
                    // The bridge can only be called from the page when JavaScript is enabled.
                    wv.settings.setJavaScriptEnabled(true)
                    wv.setOnTouchListener(com.applovin.impl.adview.u(9))
                    wv.loadUrl(url.value)
                }
                // Restoring happens after loadUrl, and only when the saved bundle holds a
                // webViewState entry.
                if (bundle != null) {
                    (bundle.getBundle("webViewState"))?.let { savedState: Bundle ->
                        handler.webView?.restoreState(savedState)
                    }
                }
                Unit
            }
            6 -> {
                val fragment = capturedA as PurchaseWithNewCardFragment
                val paymentWebState = p1 as PaymentWebState
                // Only CONTENT and ERROR change the screen. Any other PaymentWebState leaves both
                // views as they are.
                if (paymentWebState == PaymentWebState.CONTENT) {
                    // Hides the error view before showing the WebView, so the two are never
                    // visible together after this step.
                    fragment.errorView?.setVisibility(View.GONE)
                    fragment.webView?.setVisibility(View.VISIBLE)
                    val bundle = capturedB as Bundle?
                    val wv = fragment.webView
                    if (wv != null) {
                        val context = fragment.requireContext()
                        val backgroundColorAttr: Int =
                            ThemeAttrs.getAttrResId(
                                context,
                                R.attr.sdk_pay_surface_primary,
                                R.color.sdk_pay_surface_primary_light,
                            )
                        wv.setBackgroundColor(fragment.requireContext().getColor(backgroundColorAttr))

                        // Only the post-message handler of the new-card view model is exposed,
                        // under the global name Android.
                        wv.addJavascriptInterface(
                            PostMessageJsBridge(
                                (fragment.viewModel.value as NewCardPaymentViewModel)::proceedPostMessage
                            ), "Android"
                        )
                        wv.webViewClient = com.iap.common.web.d_2(wv, fragment, 4)
                        wv.settings.setJavaScriptEnabled(true)
                        wv.setOnTouchListener(com.applovin.impl.adview.u(6))
                        // The URL comes from the fragment arguments, not from the state.
                        // requireArguments throws when the fragment has no arguments at all.
                        val url = fragment.requireArguments().getString("paymentUrl")
                        // When the key is absent, the helper gets the message and invoke returns
                        // null instead of Unit, so neither the load nor the state restore runs.
                        if (url == null) {
                            io.ktor.http.m_2.B("Required value was null.")
                            return null
                        }
                        wv.loadUrl(url)
                    }
                    if (bundle != null) {
                        (bundle.getBundle("webViewState"))?.let { savedState: Bundle ->
                            fragment.webView?.restoreState(savedState)
                        }
                    }
                } else if (paymentWebState == PaymentWebState.ERROR) {
                    // ERROR reverses the visibility swap of the CONTENT case.
                    fragment.webView?.setVisibility(View.GONE)
                    fragment.errorView?.setVisibility(View.VISIBLE)
                }
                Unit
            }
            13 -> {
                // The request path is appended by plain string concatenation, with no separator
                // added. A base ending in /api with path /v1/status gives /api/v1/status, so
                // exactly one side must supply the slash.
                val baseUrl = p1 as String
                val connector = capturedA as PayHttpClient
                val request = capturedB as PayRequest
                val url = URL(baseUrl + request.path())
                // The cast throws ClassCastException if the combined URL does not open an HTTPS
                // connection, for example with a plain http base.
                val urlConnection = url.openConnection() as HttpsURLConnection
                // Both limits are in milliseconds, so connecting and each read may take up to 30
                // seconds each.
                urlConnection.connectTimeout = 30_000
                urlConnection.readTimeout = 30_000
                urlConnection.hostnameVerifier = ru.rustore.sdk.metrics.internal.i_2(url, 2)
                val sslSocketFactory = connector.sslSocketFactory
                val responseReader = connector.responseReader
                // The connector's socket factory has to be set before the connection is opened,
                // which first happens when the output or response is read below.
                urlConnection.sslSocketFactory = sslSocketFactory

                urlConnection.requestMethod = request.method()
                // JSON content type is sent on every method, including GET requests without a
                // body.
                urlConnection.setRequestProperty("content-type", "application/json")

                // The SDK version header is a fixed string, while the type comes from the provider
                // on each call.
                val sdkInfo = connector.sdkInfoProvider.get()
                urlConnection.setRequestProperty("Sdk-Version", "11.2.0")
                urlConnection.setRequestProperty("Sdk-Type", sdkInfo.type)

                urlConnection.setRequestProperty("Device-Id", connector.deviceIdProvider.getDeviceId())

                // App-Version is sent only when a version code is present. A null value leaves the
                // header out rather than sending an empty one.
                val appVersion = connector.appInfo.versionCode.value as Long?
                if (appVersion != null) {
                    urlConnection.setRequestProperty("App-Version", appVersion.toString())
                }
                // Per-request headers are applied last, so one with the same name as a default
                // above replaces it, because setRequestProperty overwrites an existing value.
                request.headers().entries.forEach {
                    urlConnection.setRequestProperty(it.key as String, it.value as String)
                }

                // Only POST and PUT carry a body and GET sends none. Any other PayRequest subtype
                // throws before anything is sent.
                val body = when (request) {
                    is PostRequest -> request.body
                    is PutRequest -> request.body
                    is GetRequest -> null
                    else -> throw androidx.compose.ui.res.e_2(23)
                }

                if (body == null) {
                    urlConnection.doOutput = false
                } else {
                    // doOutput has to be true before getOutputStream is called. Opening the stream
                    // starts the connection, which is why every header is set first.
                    urlConnection.doOutput = true

                    try {
                        urlConnection.outputStream.use {
                            // The body is written as UTF-8 bytes, and use closes the stream even when
                            // the write throws.
                            it.write(body.toByteArray(Charsets.UTF_8))
                            it.flush()
                        }
                    } catch (e: Throwable) {
                        urlConnection.disconnect()
                        throw e
                    }
                }

                // The connection is closed once the response has been read, or if reading it fails.
                val response = try {
                    // Reading is delegated to g together with the connector's response reader, and
                    // its result becomes the return value of invoke.
                    com.unity3d.services.e_2.g(urlConnection, responseReader)
                } catch (e: Throwable) {
                    urlConnection.disconnect()
                    // Rethrowing after disconnect hands the original error to the caller once the
                    // connection has been released.
                    throw e
                }
                urlConnection.disconnect()
                response
            }
            0 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as PurchaseFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    PurchaseFragment::class.java.simpleName,
                    2,
                )
                Unit
            }
            16 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as PurchaseWithEripFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    PurchaseWithEripFragment::class.java.simpleName,
                    2,
                )
                Unit
            }
            14 -> {
                // The argument must be a GetRequest. Together with the captured raw URL it goes to
                // the runner's connection, and the result is returned unchanged.
                p1 as GetRequest
                val networkConnector = capturedA as RequestRunner
                val rawUrl = capturedB as String
                networkConnector.connection.execute(rawUrl, p1)
            }
            11 -> {
                p1 as ru.rustore.sdk.reactive.observable.b_2
                val emitter = p1.a
                val interactor = capturedA as PurchaseStatusPoller
                // Status polling gives up one minute from now.
                val endTime = SystemClock.elapsedRealtime() + 60_000
                val purchaseId = capturedB as PurchaseId
                // runCatching catches any Throwable from poll, so both outcomes end the emitter
                // here instead of escaping invoke.
                runCatching {
                    PurchaseStatusPoller.poll(interactor, p1, purchaseId, endTime)
                }
                    .onSuccess {
                        if (!emitter.e()) {
                            emitter.d(PurchaseStatusTimeoutException())
                            emitter.b()
                        }
                    }
                    .onFailure {
                        // The failure from poll is passed on unchanged, followed by the same b
                        // call as in the timeout path.
                        if (!emitter.e()) {
                            emitter.d(it)
                            emitter.b()
                        }
                    }
                Unit
            }
            4 -> {
                p1 as PaymentResponse
                val repository = capturedA as PaymentResponseHandler
                val response = capturedB as NetworkResponse
                val sessionManager = repository.sessionManager
                val purchaseId = p1.purchaseId
                val invoiceId = p1.invoiceId
                val sessionStore = sessionManager.sessionStore
                // Only a non-blank purchase id builds the session chain. An empty or
                // whitespace-only id takes the else path and invoke returns null.
                if (!purchaseId.isBlank()) {
                    // Locking the store keeps the lookup of the stored session and the chaining of
                    // tag 10 together. Tag 10 loads a session when the stored value is null and
                    // otherwise wraps the existing one.
                    val session = synchronized(sessionStore) {
                        val stored = ru.rustore.sdk.reactive.single.c(
                            io.bidmachine.util.cache.m_2(sessionStore, purchaseId, 9)
                        )
                        ru.rustore.sdk.reactive.single.g_2(
                            stored,
                            TaggedLambda(sessionStore, purchaseId, 10),
                            1,
                        )
                    }
                    // Tag 28 receives the resolved session and pairs it with this response's
                    // invoice id.
                    val sessionForInvoice = ru.rustore.sdk.reactive.single.g_2(
                        session,
                        TaggedLambda(sessionManager, invoiceId, 28),
                        1,
                    )
                    // The final stage hands the response, the raw network response and the handler
                    // to PaymentResponseLambda, and the whole chain is returned.
                    ru.rustore.sdk.reactive.single.g_2(
                        sessionForInvoice,
                        PaymentResponseLambda(p1, response, repository),
                    )
                } else {
                    io.ktor.http.m_2.z("Check failed.")
                    null
                }
            }
            8 -> {
                val placeholder = R.drawable.sdk_pay_ic_product_image_placeholder
                val viewState = capturedB as Bundle?
                val fragment = capturedA as ProductDetailsFragment
                p1 as WaitingScreenState
                // fragment is the receiver here, so the unqualified view fields below belong to
                // the product-details fragment.
                with(fragment) {
                    when (p1) {
                        is WaitingErrorState -> {
                            cancelButton?.visibility = View.VISIBLE
                            throw NullPointerException()
                        }
                        is WaitingContentState -> {
                            // The cancel button is hidden only when the state says so. Otherwise
                            // it is shown.
                            cancelButton?.visibility =
                                when (p1.isCancelHidden) {
                                    false -> View.VISIBLE
                                    true -> View.GONE
                                }

                            val item = p1.purchase.item
                            val userProfile = p1.userProfile

                            // The product icon is loaded into the image with the placeholder
                            // drawable and the bottom-sheet corner radius.
                            productImage?.let { image ->
                                io.bidmachine.media3.common.audio.b_2.f(
                                    image,
                                    item.icon.value,
                                    placeholder,
                                    resources.getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius),
                                )
                            }

                            productTitle?.text = item.title.value

                            // A product and a subscription get different subtitles. Any other item
                            // kind returns null from invoke and skips every step after this one.
                            productSubtitle?.let { subtitle ->
                                subtitle.text =
                                    when (item) {
                                        is ProductItem -> getString(R.string.sdk_pay_product_purchase_subtitle)
                                        is SubscriptionItem -> getString(R.string.sdk_pay_subscription_purchase_subtitle)
                                        else -> {
                                            io.bidmachine.core.k_2.f()
                                            return null
                                        }
                                    }
                            }

                            waitingLabel?.text =
                                getString(R.string.sdk_pay_waiting_payment_result_text)

                            // Without a profile, the whole user group is hidden. With one, the
                            // name is shown and the avatar is loaded only when an avatar URL
                            // exists.
                            if (userProfile != null) {
                                userName?.text = userProfile.name

                                userProfile.avatarUrl?.let { avatarUrl ->
                                    userAvatar?.let { avatar ->
                                        io.bidmachine.media3.common.audio.b_2.g(
                                            avatar,
                                            avatarUrl.value,
                                            R.drawable.sdk_pay_no_user_avatar,
                                            4,
                                        )
                                    }
                                }

                                userGroup?.visibility = View.VISIBLE
                            } else {
                                userGroup?.visibility = View.GONE
                            }

                            val url = p1.paymentUrl
                            if (url != null) {
                                // The URL is kept on the fragment before the WebView is wired, so
                                // the fragment holds the address currently being shown.
                                paymentUrl = url.value

                                placeholderView?.visibility = View.GONE

                                // The bridge forwards post messages to the waiting view model. It
                                // is registered before loadUrl below, so the loaded page can reach
                                // it.
                                webView
                                    ?.apply {
                                        addJavascriptInterface(
                                            PostMessageJsBridge(
                                                (viewModel.value as PaymentWaitingViewModel)::proceedPostMessage
                                            ), "Android"
                                        )
                                        webViewClient = com.iap.common.web.d_2(this, fragment, 5)
                                        settings.setJavaScriptEnabled(true)
                                        setOnTouchListener(com.applovin.impl.adview.u(7))
                                    }

                                // In this branch, saved state is restored before loadUrl, unlike
                                // the security-check and auth branches.
                                if (viewState != null) {
                                    (viewState.getBundle("webViewState"))?.let { savedState: Bundle ->
                                        webView?.restoreState(savedState)
                                    }
                                }

                                webView?.visibility = View.VISIBLE
                                webView?.loadUrl(url.value)
                            } else {
                                // With no payment URL, the placeholder takes the WebView's place.
                                placeholderView?.visibility = View.VISIBLE
                                webView?.visibility = View.GONE
                            }
                        }
                        is WaitingLoadingState -> {
                            cancelButton?.visibility = View.VISIBLE
                            throw NullPointerException()
                        }
                        else -> Unit
                    }
                }
                Unit
            }
            3 -> {
                p1 as Unit
                // The confirmation's repository supplies the network source whose parts build the
                // request below.
                val repository = (capturedA as PurchaseConfirmation).repository
                val params = capturedB as PurchaseConfirmationParams
                val networkSource = repository.networkSource
                val purchaseId = params.purchaseId
                val items = params.items
                val quantity = params.quantity
                val requestSource = networkSource.b as io.ktor.http.parsing.regex.a_2
                // Purchase id, items and quantity go into a callable that produces the request
                // body. The callable is wrapped as a single.
                val bodyCallable = io.bidmachine.iab.mraid.f0(purchaseId, items, quantity, 2)
                val bodySingle = ru.rustore.sdk.reactive.single.c(bodyCallable)
                val scheduler = ru.rustore.sdk.reactive.core.d_2.a()
                // The same scheduler is passed in both scheduler positions of k.
                val scheduled = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(
                    scheduler,
                    bodySingle,
                    scheduler,
                )
                // The body is then turned into a request by the factory held in the request
                // source.
                val request = ru.rustore.sdk.reactive.single.g_2(
                    scheduled,
                    (requestSource.a as RequestFactory)::createRequest,
                    1,
                )
                val mapped = ru.rustore.sdk.reactive.single.g_2(
                    request,
                    io.bidmachine.util.cache.l_2(networkSource, 22),
                )
                // The two repository stages run in order, index 0 before index 1, and the result
                // of the last one is returned.
                val handled = ru.rustore.sdk.reactive.single.g_2(mapped, RepositoryLambda(repository, 0))
                ru.rustore.sdk.reactive.single.g_2(handled, RepositoryLambda(repository, 1), 0)
            }
            7 -> {
                p1 as PurchaseInfo
                val join = capturedA as PurchaseFlow
                val card = (capturedB as PaymentMethodSelection).purchaseType
                // The product type is turned into its code before it goes into the analytics map.
                val productType = ProductTypeMapper.toCode(p1.productType)
                val invoiceId = p1.invoiceId
                val purchaseId = p1.purchaseId
                val component = join.component
                val purchaseSheetAnalytics = component.paySheetAnalytics.value as PaySheetAnalytics
                // The provider's params go in first, so purchase_type and purchaseId put
                // afterwards replace any same-named keys from the provider.
                val params = buildMap<String, String> {
                    putAll(purchaseSheetAnalytics.paramsProvider.params())
                    // A primary purchase is reported as 3 and a secondary one as 4. Any other
                    // selection returns null from invoke before any event is tracked.
                    val purchaseType =
                        when (card) {
                            is PrimaryPurchaseType -> "3"
                            is SecondaryPurchaseType -> "4"
                            else -> {
                                io.bidmachine.core.k_2.f()
                                return null
                            }
                        }
                    put("purchase_type", purchaseType)
                    // Adds the product type and invoice id to the map being built, through the
                    // helper.
                    com.mbridge.msdk.out.p_2.g(
                        this,
                        io.bidmachine.rendering.model.j0.b(productType),
                        invoiceId,
                    )
                    put("purchaseId", purchaseId.value)
                }
                // Tracking runs before the start event is posted and before status observation
                // begins.
                purchaseSheetAnalytics.tracker.track("paySheet.purchaseProduct", params)

                // The event carries the purchase and invoice ids, and is pushed into the
                // purchase-event bus through its sink.
                val event = PurchaseStartedEvent(purchaseId, invoiceId)
                val purchaseEvents = component.purchaseEvents.value as PurchaseEvents
                (purchaseEvents.bus.sink as androidx.media3.common.util.f).l(event)

                val status = (component.purchaseStatusObserver.value as PurchaseStatusObserver).observe(purchaseId)
                // Tag 5 receives this PurchaseInfo as its captured value and builds the options
                // state from the observed status.
                ru.rustore.sdk.reactive.single.g_2(status, TaggedLambda(join, p1, 5))
            }
            17 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as MobilePhonePaymentFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    MobilePhonePaymentFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            5 -> {
                p1 as PaymentOptions
                val component = (capturedA as PurchaseFlow).component
                // Payment counts as in progress when the current state is pending or confirming. A
                // ConfirmingPaymentState fails the first check and passes the second, which gives
                // true.
                val paymentInProgress =
                    ((component.paymentStateHolder.value as PaymentStateHolder).store.state.current.get() as PaymentState) is PendingPaymentState ||
                        ((component.paymentStateHolder.value as PaymentStateHolder).store.state.current.get() as PaymentState) is ConfirmingPaymentState
                // The options come from the argument and the purchase info from the capture made
                // by tag 7.
                PaymentOptionsState(p1, capturedB as PurchaseInfo, paymentInProgress)
            }
            27 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as ReceiptSendingFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    ReceiptSendingFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            18 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as PurchaseWithNewCardFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    PurchaseWithNewCardFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            1 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as SecurityCheckFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    SecurityCheckFragment::class.java.simpleName,
                    2,
                )
                Unit
            }
            23 -> {
                // The Boolean is cast but not read, so checking and unchecking both call
                // onItemChecked with the captured item.
                p1 as Boolean
                val subscription = capturedA as CheckableItemBinder
                subscription.onItemChecked.invoke(capturedB as CheckableItem)
                Unit
            }
            26 -> {
                val fragment = capturedA as MobilePhonePaymentFragment
                p1 as MobilePaymentState
                with(fragment) {
                    when {
                        // Content is matched by type and the error by equality with the
                        // MobilePaymentError object. Any other state leaves the views as they are.
                        p1 is MobilePaymentContent -> {
                            errorView?.setVisibility(View.GONE)
                            webView?.setVisibility(View.VISIBLE)
                            val viewState = capturedB as Bundle?
                            val paymentViewModel = viewModel

                            webView
                                ?.apply {
                                    val context = requireContext()
                                    val backgroundColorAttr: Int =
                                        ThemeAttrs.getAttrResId(
                                            context,
                                            R.attr.sdk_pay_surface_primary,
                                            R.color.sdk_pay_surface_primary_light,
                                        )
                                    setBackgroundColor(requireContext().getColor(backgroundColorAttr))
                                    addJavascriptInterface(
                                        PostMessageJsBridge(
                                            (paymentViewModel.value as MobilePaymentViewModel)::handlePostMessage
                                        ), "Android"
                                    )
                                    webViewClient = com.iap.common.web.d_2(this, fragment, 8)
                                    settings.setJavaScriptEnabled(true)
                                    setOnTouchListener(com.applovin.impl.adview.u(10))
                                    // A missing paymentUrl argument is reported to the view
                                    // model's onError instead of loading. The saved-state restore
                                    // below still runs.
                                    val url = requireArguments().getString("paymentUrl")
                                    if (url != null) {
                                        loadUrl(url)
                                    } else {
                                        (paymentViewModel.value as MobilePaymentViewModel)
                                            .onError("Url for payment with mobile phone is null")
                                    }
                                }

                            if (viewState != null) {
                                (viewState.getBundle("webViewState"))?.let { savedState: Bundle ->
                                    webView?.restoreState(savedState)
                                }
                            }
                        }
                        p1 == MobilePaymentError -> {
                            webView?.setVisibility(View.GONE)
                            errorView?.setVisibility(View.VISIBLE)
                        }
                        else -> Unit
                    }
                }
                Unit
            }
            10 -> {
                // A null session means none is stored yet, so one is loaded. Otherwise the
                // existing session is wrapped without a load.
                p1 as UserSession?
                if (p1 == null) {
                    val cache = (capturedA as UserSessionStore).cache
                    // The load and its first chained stage are set up while holding the cache
                    // lock. The captured purchase-id string is then attached outside the lock.
                    val loaded = synchronized(cache) {
                        ru.rustore.sdk.reactive.single.g_2(
                            (cache.b as UserSessionLoader).load(),
                            SessionStoreLambda(cache, 7),
                        )
                    }
                    ru.rustore.sdk.reactive.single.g_2(
                        loaded,
                        androidx.compose.material.s(capturedB as String, 2),
                    )
                } else {
                    // Wraps the session already on hand, so no load is started for it.
                    ru.rustore.sdk.reactive.single.c(ValueLambda(p1, 17))
                }
            }
            9 -> {
                p1 as WebAuthState
                val webFragment = capturedA as WebAuthFragment
                val url = p1.url
                val bundle = capturedB as Bundle?
                with(webFragment) {
                    // b is the view model holder and c is the WebView. The names are kept short
                    // here, but each is used like the fields in the other branches.
                    val b = viewModel
                    val c = webView
                    if (c != null) {
                        val context: Context = requireContext()
                        val backgroundColorAttr: Int =
                            ThemeAttrs.getAttrResId(
                                context,
                                R.attr.sdk_pay_surface_primary,
                                R.color.sdk_pay_surface_primary_light,
                            )
                        c.setBackgroundColor(requireContext().getColor(backgroundColorAttr))

                        // The auth bridge forwards the session and web errors to the view model
                        // under the global name Android. It is added before the load.
                        c.addJavascriptInterface(
                            AuthJsBridge(
                                (b.value as WebAuthViewModel)::setSession,
                                (b.value as WebAuthViewModel)::handleWebError,
                            ),
                            "Android",
                        )
                        c.webViewClient = com.iap.common.web.d_2(webFragment, url, 6)
                        c.settings.setJavaScriptEnabled(true)
                        c.setOnTouchListener(com.applovin.impl.adview.u(8))
                        c.loadUrl(url.value)
                    }

                    // Saved state is restored after the load, and through the fragment's field
                    // rather than the local c.
                    if (bundle != null) {
                        (bundle.getBundle("webViewState"))?.let { savedState ->
                            webView?.restoreState(savedState)
                        }
                    }
                }
                Unit
            }
            19 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as ProductDetailsFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    ProductDetailsFragment::class.java.simpleName,
                    2,
                )
                Unit
            }
            28 -> {
                p1 as UserSession
                val sessionManager = capturedA as PaymentSessionManager
                val invoiceId = capturedB as String
                // The manager, the session and the invoice id go into a callable, which is then
                // wrapped as a single.
                ru.rustore.sdk.reactive.single.c(
                    androidx.compose.animation.w(sessionManager, p1, invoiceId, 12)
                )
            }
            21 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as ComponentOwner
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    ComponentOwner::class.java.simpleName,
                    2,
                )
                Unit
            }
            24 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as PayStepFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    PayStepFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            2 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as ReceiptEmailFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    ReceiptEmailFragment::class.java.simpleName,
                    1,
                )
                Unit
            }
            20 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as SberPayFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    SberPayFragment::class.java.simpleName,
                    2,
                )
                Unit
            }
            22 -> {
                val transaction = p1 as androidx.fragment.app.u1
                val navigator = capturedA as PaySheetNavigator
                PaySheetNavigator.applyFadeAnimations(navigator, transaction)
                val fragment = capturedB as WebAuthFragment
                transaction.c(
                    R.id.sdk_pay_pay_container,
                    fragment,
                    WebAuthFragment::class.java.simpleName,
                    2,
                )
                Unit
            }
            else -> {
                val emitter = p1 as ru.rustore.sdk.reactive.single.h_2
                val provider = capturedA as io.bidmachine.y1
                val context = provider.b as Context
                // Continues only when t returns true for at least one of the two package names.
                // Otherwise the emitter gets the d_2 exception and nothing is bound.
                if (!com.huawei.secure.android.common.ssl.util.c.t(context, "ru.vk.store.qa") &&
                    !com.huawei.secure.android.common.ssl.util.c.t(context, "ru.vk.store")
                ) {
                    emitter.a(ru.rustore.sdk.core.exception.d_2())
                } else {
                    val intent = Intent("ru.vk.store.provider.user.RemoteUserProfileProvider")
                    // Flags of 0 list every service that answers the provider action. b2.i picks
                    // one component from that list, or null when none fits.
                    val services = context.packageManager.queryIntentServices(intent, 0)
                    val componentName = com.google.firebase.crashlytics.internal.model.b2.i(services)
                    if (componentName == null) {
                        emitter.a(ru.rustore.sdk.core.exception.e_2())
                    } else {
                        intent.component = componentName
                        // The connection is kept in a holder so the dispose action built below can
                        // reach the same instance that is bound.
                        val connectionRef = kotlin.jvm.internal.g0()
                        // The connection gets the captured string and two callbacks, each built
                        // around the emitter.
                        connectionRef.b = ru.rustore.sdk.user.profile.b_2(
                            capturedB as String,
                            ru.rustore.sdk.install.identifier.internal.data.b_2(emitter, 4),
                            ru.rustore.sdk.install.identifier.internal.data.b_2(emitter, 5),
                        )
                        // Runs right away if the emitter is already disposed, otherwise on disposal.
                        val onDispose = io.bidmachine.util.cache.m_2(provider, connectionRef, 17)
                        if (!emitter.c.get()) {
                            emitter.d.set(onDispose)
                        } else {
                            onDispose.invoke()
                        }
                        // BIND_AUTO_CREATE starts the service if it is not running. A false return
                        // means no binding was made, so the emitter gets the e_2 exception.
                        if (!context.bindService(intent, connectionRef.b as ServiceConnection, Context.BIND_AUTO_CREATE)) {
                            emitter.a(ru.rustore.sdk.core.exception.e_2())
                        }
                    }
                }
                Unit
            }
        }
    }
}
