/*
 * Routes WebView callbacks to one of several behaviours, chosen by the type byte fixed at
 * construction, so one client class serves link routing, ad views, a load probe and several
 * payment screens. Each constructor stores a type plus owner and extra objects whose runtime
 * classes depend on that type, and every override casts them back, so a mismatched combination
 * fails with a ClassCastException at the first callback that reads them. Types 0 to 2 decide URL
 * loading, and type 3 turns main-frame errors and renderer loss into a failed CompletableDeferred.
 * Types 4, 5 and 8 toggle a progress indicator around page loads and forward errors and redirects
 * to their view models, while types 6 and 7 only report errors. Any callback without a case for
 * the current type falls back to the WebViewClient default.
 */
package com.iap.common.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.media3.common.util.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z
import com.tappx.ads.k7
import com.tappx.ads.l5
import com.tappx.ads.m3
import com.tappx.ads.s1
import com.tappx.ads.u0
import com.tappx.ads.u2
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import ru.rustore.sdk.pay.internal.c8
import ru.rustore.sdk.pay.internal.d7
import ru.rustore.sdk.pay.internal.e2
import ru.rustore.sdk.pay.internal.f8
import ru.rustore.sdk.pay.internal.fk
import ru.rustore.sdk.pay.internal.h8
import ru.rustore.sdk.pay.internal.io_2
import ru.rustore.sdk.pay.internal.je
import ru.rustore.sdk.pay.internal.jg
import ru.rustore.sdk.pay.internal.ne
import ru.rustore.sdk.pay.internal.o3
import ru.rustore.sdk.pay.internal.q6
import ru.rustore.sdk.pay.internal.ti
import ru.rustore.sdk.pay.internal.u5
import ru.rustore.sdk.pay.internal.ua
import ru.rustore.sdk.pay.internal.v5
import ru.rustore.sdk.pay.internal.w4
import ru.rustore.sdk.pay.internal.y4
import ru.rustore.sdk.pay.internal.za
import ru.rustore.sdk.pay.internal.zj
import ru.rustore.sdk.pay.internal.zn
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url
import ru.rustore.sdk.reactive.single.g_2
import ru.rustore.sdk.reactive.single.i_2

/**
 * All three fields are assigned once in a constructor and only read afterwards, so the client's
 * behaviour cannot change after creation.
 */
class PaymentWebViewClient : WebViewClient {
    // Selects which of the served screens or ad views the callbacks act for.
    @JvmField
    val type: Byte

    /**
     * Holds a scheme list for type 0, k7 for type 1, u2 for type 2, a CompletableDeferred for type
     * 3, and v5, c8 or io_2 for types 4, 5 and 8; types 6 and 7 read only extra.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val extra: Any?

    constructor(extra: Any?, owner: Any?, type: Byte) : super() {
        // Generic constructor for types without a dedicated one; note that extra comes first. The
        // caller must pass the classes that type's branches cast to, e.g. for type 3 an
        // AtomicReference<String?> as extra and a CompletableDeferred as owner.
        this.type = type
        this.extra = extra
        this.owner = owner
    }

    /**
     * Type 2: owner is u2 and extra is s1; only the String overload of shouldOverrideUrlLoading
     * reads them.
     */
    constructor(player: u2, ad: s1) : super() {
        this.type = 2
        this.owner = player
        this.extra = ad
    }

    /**
     * Type 1: owner is k7, read only by the String overload of shouldOverrideUrlLoading.
     */
    constructor(container: k7) : super() {
        this.type = 1
        this.owner = container
        this.extra = com.moloco.sdk.acm.db.c()
    }

    /**
     * Type 0: owner lists the schemes that stay inside the WebView, and extra is the Context that
     * isUrlEnabled uses to resolve and start intents.
     */
    constructor(context: Context) : super() {
        this.type = 0
        this.owner = Arrays.asList("http", "https")
        this.extra = context
    }

    /**
     * String overload: returning true stops the WebView from loading the URL itself. Only types 0,
     * 1 and 2 decide here; every other type takes the default.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, str: String?): Boolean {
        when (type.toInt()) {
            0 -> {
                // The URL is consumed whenever isUrlEnabled handled it outside the WebView;
                // otherwise the default decides.
                return if (!isUrlEnabled(webView, str)) super.shouldOverrideUrlLoading(webView, str) else true
            }
            1 -> {
                val container = owner as k7
                val listener = container.k
                val parse = Uri.parse(str)
                // Any scheme other than tappx, compared case-insensitively, is treated as a real
                // navigation, while tappx URLs act as signals from the page.
                if (!"tappx".equals(parse.scheme, ignoreCase = true)) {
                    // h is a one-shot flag cleared before the launch. Only the first navigation
                    // after it is set tries an external VIEW activity; later ones return false and
                    // load in the WebView.
                    if (container.h) {
                        container.h = false
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(str)
                        intent.addFlags(268435456)
                        try {
                            container.context.startActivity(intent)
                            // j is notified only after startActivity succeeded, and may be null.
                            val adContainerCallbackListener = container.j
                            if (adContainerCallbackListener != null) {
                                adContainerCallbackListener.c()
                            }
                            return true
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    // Also reached when no activity accepts the intent, because that exception is
                    // swallowed. The WebView then loads the URL, and h stays cleared.
                    return false
                }
                // The host picks the listener call: noFillAd calls b(), loadFinished calls a(),
                // and any other host is ignored. All tappx URLs are consumed.
                val host = parse.host
                if ("noFillAd".equals(host, ignoreCase = true)) {
                    listener.b()
                } else if ("loadFinished".equals(host, ignoreCase = true)) {
                    listener.a()
                }
                return true
            }
            // Type 2 always returns true, so the WebView never navigates; the branch only decides
            // which URL, if any, is handed to m3.a.
            2 -> {
                val ad = extra as s1
                val activity = (owner as u2).a
                val adSettings = ad.f
                val fallbackUrl = ad.h
                var clickUrl: String? = str
                // Modes 1 and 2 keep the clicked URL, mode 0 defers to adSettings.d, and any other
                // mode drops it. Under mode 0, source 2 swaps in ad.h, source 3 keeps the click,
                // and others drop it. For example, mode 0 with source 2 and an empty ad.h sends
                // nothing.
                val mode = l5.a(adSettings.c)
                if (mode != 0) {
                    if (mode != 1 && mode != 2) {
                        clickUrl = null
                    }
                } else {
                    val source = adSettings.d.toInt()
                    if (source == 2) {
                        clickUrl = fallbackUrl
                    } else if (source != 3) {
                        clickUrl = null
                    }
                }
                // A null or empty result skips m3.a entirely, but the URL is still consumed.
                if (!TextUtils.isEmpty(clickUrl)) {
                    m3.a(u0(activity, 1.toByte()), arrayOf(clickUrl))
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(webView, str)
        }
    }

    /**
     * Description-only error overload. Type 3 stores str in the AtomicReference before failing the
     * deferred, so the reason is already set when awaiters resume.
     */
    override fun onReceivedError(webView: WebView?, i: Int, str: String?, str2: String?) {
        when (type.toInt()) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (extra as AtomicReference<String?>).set(str)
                (owner as CompletableDeferred<*>).completeExceptionally(RuntimeException(str))
            }
            else -> super.onReceivedError(webView, i, str, str2)
        }
    }

    /**
     * Returns true when the URL was handled elsewhere (an intent was started, a fallback was
     * loaded, or an external view was attempted) and false when the WebView should load it. The
     * Context is cast from extra, so only a type 0 instance can call it.
     */
    fun isUrlEnabled(webView: WebView?, str: String?): Boolean {
        val context = extra as Context
        if (!TextUtils.isEmpty(str)) {
            val parse = Uri.parse(str)
            if (parse != null) {
                // An intent: URL is parsed into an Intent. If an activity resolves it, a second
                // parsed copy is started with BROWSABLE added and component and selector cleared,
                // so resolution relies on action, data and categories rather than on a target
                // named in the URL.
                if ("intent" == parse.scheme) {
                    try {
                        val parseUri = Intent.parseUri(parse.toString(), 1)
                        if (parseUri != null) {
                            if (context.packageManager.resolveActivity(parseUri, 65536) != null) {
                                // Parsing again leaves the intent that was passed to
                                // resolveActivity untouched.
                                val parseUri2 = Intent.parseUri(parse.toString(), 1)
                                parseUri2.addCategory("android.intent.category.BROWSABLE")
                                parseUri2.component = null
                                parseUri2.selector = null
                                context.startActivity(parseUri2)
                                return true
                            }
                            val stringExtra = parseUri.getStringExtra("browser_fallback_url")
                            if (!TextUtils.isEmpty(stringExtra)) {
                                if (stringExtra!!.startsWith("market://")) {
                                    openExternalUrl(
                                        context,
                                        stringExtra
                                    )
                                    return true
                                }
                                webView!!.loadUrl(stringExtra)
                                return true
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Parse failures and intent URLs without a usable fallback also arrive here. A
                // scheme in the owner list returns false, so http and https load normally, while
                // anything else, for example tel:, is sent to openInBrowser.
                if ((this.owner as List<*>).contains(
                        parse.scheme
                    )
                ) {
                    return false
                }
                // openInBrowser swallows its own failures, so true is returned even when no
                // activity accepted the URL.
                openInBrowser(context, str)
                return true
            }
        }
        // Reached only for null or empty input, or when Uri.parse returned null.
        return false
    }

    /**
     * For types 4, 5 and 8 the progress indicator is hidden only if the content view exists and is
     * VISIBLE; otherwise it keeps whatever state onPageStarted left. The branches differ only in
     * which fields of v5, c8 or io_2 they read.
     */
    override fun onPageFinished(webView: WebView?, str: String?) {
        when (type.toInt()) {
            4 -> {
                super.onPageFinished(webView, str)
                val fragment = owner as v5
                // If content is null or not VISIBLE, the indicator stays shown after the page
                // finished.
                val content = fragment.d
                if (content != null && content.visibility == View.VISIBLE) {
                    val progressIndicator = fragment.e
                    if (progressIndicator != null) {
                        progressIndicator.visibility = View.GONE
                    }
                }
            }
            5 -> {
                super.onPageFinished(webView, str)
                val fragment = owner as c8
                val content = fragment.j
                if (content != null && content.visibility == View.VISIBLE) {
                    val progressIndicator = fragment.i
                    if (progressIndicator != null) {
                        progressIndicator.visibility = View.GONE
                    }
                }
            }
            8 -> {
                super.onPageFinished(webView, str)
                val fragment = owner as io_2
                val content = fragment.d
                if (content != null && content.visibility == View.VISIBLE) {
                    val progressIndicator = fragment.e
                    if (progressIndicator != null) {
                        progressIndicator.visibility = View.GONE
                    }
                }
            }
            else -> super.onPageFinished(webView, str)
        }
    }

    /**
     * Runs on every page start, redirects included, so the listener script is injected once per
     * navigation. The script goes into the WebView held in extra rather than the webView argument.
     * The progress indicator is then shown.
     */
    override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
        when (type.toInt()) {
            4 -> {
                super.onPageStarted(webView, str, bitmap)
                // Forwards messages posted to the parent window to the "Android" JavaScript interface.
                (this.extra as WebView).loadUrl("javascript: window.parent.addEventListener('message',function(e){Android.postMessage(e.data)});")
                // A null indicator is skipped, and so is hiding it later.
                val progressIndicator = (owner as v5).e
                if (progressIndicator != null) {
                    progressIndicator.visibility = View.VISIBLE
                }
            }
            5 -> {
                super.onPageStarted(webView, str, bitmap)
                (this.extra as WebView).loadUrl("javascript: window.parent.addEventListener('message',function(e){Android.postMessage(e.data)});")
                // c8 keeps its indicator in i, the same field onPageFinished hides.
                val progressIndicator = (owner as c8).i
                if (progressIndicator != null) {
                    progressIndicator.visibility = View.VISIBLE
                }
            }
            8 -> {
                super.onPageStarted(webView, str, bitmap)
                (this.extra as WebView).loadUrl("javascript: window.parent.addEventListener('message',function(e){Android.postMessage(e.data)});")
                val progressIndicator = (owner as io_2).e
                if (progressIndicator != null) {
                    progressIndicator.visibility = View.VISIBLE
                }
            }
            else -> super.onPageStarted(webView, str, bitmap)
        }
    }

    /**
     * Resource-error overload. Types 3 to 8 react only to main-frame failures. Types 4 to 8 treat
     * a null request as main frame through the ?: true default, while type 3 requires both request
     * and error to be non-null.
     */
    override fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        when (type.toInt()) {
            3 -> {
                // Sub-resource failures such as a missing image are ignored, so the deferred fails
                // only when the page itself fails.
                if (webResourceRequest!!.isForMainFrame) {
                    val description = webResourceError!!.description.toString()
                    @Suppress("UNCHECKED_CAST")
                    (extra as AtomicReference<String?>).set(description)
                    (owner as CompletableDeferred<*>).completeExceptionally(RuntimeException(description))
                }
            }
            // Type 4 acts only when its arguments carry a paymentUrl. The message combines
            // description and code: a description X with code -2 gives "Error description: X.
            // Error code: -2".
            4 -> {
                val webViewFragment = owner as v5
                if (webViewFragment.requireArguments().getString("paymentUrl") != null) {
                    com.mbridge.msdk.internal.i4.a_2.f().L0.value as ti
                    if (webResourceRequest?.isForMainFrame ?: true) {
                        val checkoutViewModel = webViewFragment.b.value as d7
                        val failMessage =
                            "Error description: ${webResourceError?.description}. Error code: ${webResourceError?.errorCode}"
                        val dependencies = checkoutViewModel.a.E2.value as y4
                        val purchaseHolder = dependencies.d
                        val purchaseInfo = dependencies.f
                        val paySheetNavigator = dependencies.h.b as zj
                        val tracer = dependencies.k
                        f(2).l(q6.a)
                        // If the purchase holder has a current value, o3.a receives purchaseInfo's
                        // id and the message. Otherwise the missing purchase is first reported to
                        // the tracer and o3.a receives null. In both cases paySheetNavigator.f
                        // gets false as its second argument.
                        if (purchaseHolder.a.a.b != null) {
                            paySheetNavigator.f(o3.a(purchaseInfo.a.b.a, failMessage), false)
                        } else {
                            val purchaseError = com.mbridge.msdk.internal.e5.b_2.g("No active purchase found", 2, tracer)
                            ru.ok.tracer.lite.crash.report.a_2.a(tracer.a, purchaseError)
                            paySheetNavigator.f(o3.a(null, failMessage), false)
                        }
                    }
                }
            }
            // Type 5 repeats the type 4 path but is gated on c8.n being non-null instead of a
            // paymentUrl argument, and reads its view model as je.
            5 -> {
                val savedCardFragment = owner as c8
                if (savedCardFragment.n != null) {
                    com.mbridge.msdk.internal.i4.a_2.f().L0.value as ti
                    if (webResourceRequest?.isForMainFrame ?: true) {
                        val viewModel = savedCardFragment.b.value as je
                        val failMessage =
                            "Error description: ${webResourceError?.description}. Error code: ${webResourceError?.errorCode}"
                        val dependencies = viewModel.a.E2.value as y4
                        val purchaseHolder = dependencies.d
                        val purchaseInfo = dependencies.f
                        val paySheetNavigator = dependencies.h.b as zj
                        val tracer = dependencies.k
                        f(2).l(q6.a)
                        if (purchaseHolder.a.a.b != null) {
                            paySheetNavigator.f(o3.a(purchaseInfo.a.b.a, failMessage), false)
                        } else {
                            val purchaseError = com.mbridge.msdk.internal.e5.b_2.g("No active purchase found", 2, tracer)
                            ru.ok.tracer.lite.crash.report.a_2.a(tracer.a, purchaseError)
                            paySheetNavigator.f(o3.a(null, failMessage), false)
                        }
                    }
                }
            }
            // Types 6 and 7 do no navigation: the formatted message is wrapped in the common
            // payment exception and passed to the view model's a method.
            6 -> {
                com.mbridge.msdk.internal.i4.a_2.f().L0.value as ti
                if (webResourceRequest?.isForMainFrame ?: true) {
                    val viewModel = (extra as h8).b.value as ne
                    val failMessage =
                        "Error description: ${webResourceError?.description}. Error code: ${webResourceError?.errorCode}"
                    viewModel.a(RuStorePaymentException.RuStorePaymentCommonException(failMessage))
                }
            }
            7 -> {
                com.mbridge.msdk.internal.i4.a_2.f().L0.value as ti
                if (webResourceRequest?.isForMainFrame ?: true) {
                    val captchaViewModel = (extra as za).b.value as jg
                    val failMessage =
                        "Error description: ${webResourceError?.description}. Error code: ${webResourceError?.errorCode}"
                    captchaViewModel.a(RuStorePaymentException.RuStorePaymentCommonException(failMessage))
                }
            }
            // Type 8 passes the same formatted message to w4.a, gated like type 4 on a paymentUrl
            // argument.
            8 -> {
                val paymentFragment = owner as io_2
                if (paymentFragment.requireArguments().getString("paymentUrl") != null) {
                    com.mbridge.msdk.internal.i4.a_2.f().L0.value as ti
                    if (webResourceRequest?.isForMainFrame ?: true) {
                        (paymentFragment.b.value as w4).a(
                            "Error description: ${webResourceError?.description}. Error code: ${webResourceError?.errorCode}"
                        )
                    }
                }
            }
            else -> super.onReceivedError(webView, webResourceRequest, webResourceError)
        }
    }

    /**
     * For types 4 to 8 every SSL error goes to the fk instance, which receives the handler. A null
     * handler is dropped without calling super, so no default handling runs for it.
     */
    override fun onReceivedSslError(
        webView: WebView?,
        sslErrorHandler: SslErrorHandler?,
        sslError: SslError?
    ) {
        when (type.toInt()) {
            4, 5, 6, 7, 8 -> if (sslErrorHandler != null) {
                (com.mbridge.msdk.internal.i4.a_2.f().M0.value as fk).a(sslErrorHandler, sslError)
            }
            else -> super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }
    }

    /**
     * Type 3 records render_process_gone as the reason and returns true, telling the system the
     * app handled the renderer loss so the app process keeps running. Other types keep the default
     * result.
     */
    override fun onRenderProcessGone(webView: WebView?, renderProcessGoneDetail: RenderProcessGoneDetail?): Boolean {
        return when (type.toInt()) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (extra as AtomicReference<String?>).set("render_process_gone")
                (owner as CompletableDeferred<*>).completeExceptionally(RuntimeException("render_process_gone"))
                true
            }
            else -> super.onRenderProcessGone(webView, renderProcessGoneDetail)
        }
    }

    /**
     * Request overload. Types 0, 4, 5, 7 and 8 inspect the URL; every other type takes the
     * default.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
        when (type.toInt()) {
            0 -> {
                // A null request or URL becomes an empty string, which isUrlEnabled rejects, so
                // the default decides.
                val str7 = webResourceRequest?.url?.toString() ?: ""
                return if (!isUrlEnabled(webView, str7)) {
                    super.shouldOverrideUrlLoading(webView, webResourceRequest)
                } else {
                    true
                }
            }
            // Types 4 and 5 build a new o3 from the eleven view-model dependencies on every
            // request and pass it the URL through c. They still return the default result, so
            // loading is not blocked here.
            4 -> {
                val uri = webResourceRequest?.url
                if (uri != null) {
                    val checkoutViewModel = (owner as v5).b.value as d7
                    val url = uri.toString()
                    val dependencies = checkoutViewModel.a.E2.value as y4
                    o3(
                        dependencies.a,
                        dependencies.b,
                        dependencies.c,
                        dependencies.d,
                        dependencies.e,
                        dependencies.f,
                        dependencies.g,
                        dependencies.h,
                        dependencies.i,
                        dependencies.j,
                        dependencies.k
                    ).c(url)
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest)
                }
                // A request without a URL is passed with a message to io.ktor.http.m_2.B, and
                // false leaves loading to the WebView.
                io.ktor.http.m_2.B("Required value was null.")
                return false
            }
            // Same as type 4, with the view model taken from c8 and cast to je.
            5 -> {
                val uri = webResourceRequest?.url
                if (uri != null) {
                    val viewModel = (owner as c8).b.value as je
                    val url = uri.toString()
                    val dependencies = viewModel.a.E2.value as y4
                    o3(
                        dependencies.a,
                        dependencies.b,
                        dependencies.c,
                        dependencies.d,
                        dependencies.e,
                        dependencies.f,
                        dependencies.g,
                        dependencies.h,
                        dependencies.i,
                        dependencies.j,
                        dependencies.k
                    ).c(url)
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest)
                }
                io.ktor.http.m_2.B("Required value was null.")
                return false
            }
            // Type 7 matches two fixed help pages, one through kotlin.text.m_2.c0 and one by exact
            // equality. Those URLs go to the state machine's a.c and are consumed. A null URL is
            // reported as an error and, like every other URL, reaches the default.
            7 -> {
                val uri2 = webResourceRequest?.url?.toString()
                val captchaViewModelLazy = (extra as za).b
                if (uri2 != null) {
                    val captchaViewModel = captchaViewModelLazy.value as jg
                    if (kotlin.text.m_2.c0(uri2, "https://vk.ru/legal/vkid_captcha_privacy?desktop=1", false) ||
                        uri2 == "https://id.vk.ru/about/faq/users/account_problem/24022?desktop=1"
                    ) {
                        val captchaProcessStateMachine = captchaViewModel.a
                        captchaProcessStateMachine.a.c(uri2)
                    }
                } else {
                    val captchaViewModel = captchaViewModelLazy.value as jg
                    captchaViewModel.a(RuStorePaymentException.RuStorePaymentCommonException("Request url is null."))
                }
                // This repeats the two match tests above. They must stay identical, or a page
                // could be forwarded and still loaded, or blocked without being forwarded.
                return if ((uri2 == null ||
                        !kotlin.text.m_2.c0(uri2, "https://vk.ru/legal/vkid_captcha_privacy?desktop=1", false)) &&
                    uri2 != "https://id.vk.ru/about/faq/users/account_problem/24022?desktop=1"
                ) {
                    super.shouldOverrideUrlLoading(webView, webResourceRequest)
                } else {
                    true
                }
            }
            // Type 8 turns redirect URLs into payment outcomes. Without an active purchase, every
            // URL is traced and reported through w4.c, and nothing else happens.
            8 -> {
                val uri = webResourceRequest?.url?.toString()
                val viewModelLazy = (owner as io_2).b
                if (uri != null) {
                    val paymentViewModel = viewModelLazy.value as w4
                    val tracer = paymentViewModel.i
                    val paymentStateObserver = paymentViewModel.h
                    if (paymentViewModel.c.a.a.b == null) {
                        val purchaseError = com.mbridge.msdk.internal.e5.b_2.g(
                            "No active purchase found when proceeding with redirect url.",
                            2,
                            tracer
                        )
                        ru.ok.tracer.lite.crash.report.a_2.a(tracer.a, purchaseError)
                        paymentViewModel.c("No active purchase found when proceeding with redirect url.")
                    } else {
                        val purchase = paymentViewModel.d.a.b.a
                        val purchaseId: PurchaseId? = purchase?.d
                        // A success redirect needs the purchase id. With an id,
                        // paymentStateObserver.a.j receives it; without one, the missing id is
                        // traced and reported through c.
                        if (kotlin.text.m_2.c0(
                                uri,
                                Url("https://api-m.rustore.ru/payment/redirect/success").value,
                                false
                            )
                        ) {
                            if (purchaseId != null) {
                                paymentStateObserver.a.j(purchaseId)
                            } else {
                                val missingIdError = RuStorePaymentException.RuStorePaymentCommonException(
                                    "Product purchase id was not found on success redirect"
                                )
                                ru.ok.tracer.lite.crash.report.a_2.a(tracer.a, missingIdError)
                                paymentViewModel.c("Product purchase id was not found on success redirect")
                            }
                        } else if (kotlin.text.m_2.c0(
                                uri,
                                Url("https://api-m.rustore.ru/payment/redirect/fail").value,
                                false
                            )
                        ) {
                            // A fail redirect with an id posts zn.a to j, then wraps
                            // u5(purchaseId) in a single. That single is subscribed on the d_2.a()
                            // scheduler, mapped through f8 and e2.E, observed on the d_2.b()
                            // scheduler, and delivered to the s1 handler on success or the l_2
                            // handler on error.
                            if (purchaseId != null) {
                                paymentViewModel.j.q(zn.a)
                                val paymentRequestSource = paymentViewModel.e
                                val purchaseSource = paymentRequestSource.a.a.b as ua
                                val purchaseRequest = u5(purchaseId, 1.toByte())
                                val single = ru.rustore.sdk.reactive.single.c(purchaseRequest)
                                val ioScheduler = ru.rustore.sdk.reactive.core.d_2.a()
                                val subscribed = z.k(ioScheduler, single, ioScheduler)
                                val responseMapper = f8(purchaseSource.a, 4.toByte())
                                val mapped = g_2(subscribed, responseMapper, 1.toByte())
                                val mappedOnError = g_2(mapped, e2.E)
                                val mainScheduler = ru.rustore.sdk.reactive.core.d_2.b()
                                val observed = i_2(mappedOnError, mainScheduler, 0.toByte())
                                val onSuccess = ru.rustore.sdk.pay.internal.s1(paymentViewModel, purchaseId, 0.toByte())
                                val onError = io.bidmachine.util.cache.l_2(paymentViewModel, 8.toByte())
                                val observer = ru.rustore.sdk.reactive.observable.c(onSuccess, onError)
                                observed.a(observer)
                                // The observer is added to the view model's l list after the
                                // subscription starts.
                                paymentViewModel.l.add(observer)
                            } else {
                                // Without an id, a fail redirect ends in c with a fixed message
                                // and no request.
                                paymentViewModel.c("Error occurred during payment by mobile phone account")
                            }
                        } else if (kotlin.text.m_2.c0(uri, "https://money.mail.ru/oferta", false)) {
                            // Both legal pages go to paymentStateObserver.a.c; the return below
                            // keeps them out of the WebView.
                            paymentStateObserver.a.c(uri)
                        } else if (uri == "https://www.rustore.ru/help/legal/concent-payment-refund") {
                            paymentStateObserver.a.c(uri)
                        }
                    }
                } else {
                    (viewModelLazy.value as w4).a("Request url is null")
                }
                // Only the two legal-page matches return true. Success and fail redirects, null
                // URLs and all others reach the default, so the WebView may still load them.
                return if ((uri == null || !kotlin.text.m_2.c0(uri, "https://money.mail.ru/oferta", false)) &&
                    uri != "https://www.rustore.ru/help/legal/concent-payment-refund"
                ) {
                    super.shouldOverrideUrlLoading(webView, webResourceRequest)
                } else {
                    true
                }
            }
            else -> return super.shouldOverrideUrlLoading(webView, webResourceRequest)
        }
    }

    /**
     * Static helpers used by isUrlEnabled. Both swallow every failure, so callers cannot tell
     * whether anything opened.
     */
    companion object {
        // Opens the URL, preferring the Play Store app when it can handle it.
        @JvmStatic
        fun openExternalUrl(context: Context?, str: String?) {
            // Any exception, including a null context or no matching activity, retries through
            // openInBrowser with the same URL, whose own errors are swallowed too.
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(str))
                // Only an installed handler from that package pins the intent; otherwise the
                // system chooses among all handlers.
                for (resolveInfo in context!!.packageManager.queryIntentActivities(intent, 65536)) {
                    if (resolveInfo.activityInfo.packageName == "com.android.vending") {
                        intent.setPackage("com.android.vending")
                        break
                    }
                }
                intent.addFlags(268435456)
                context.startActivity(intent)
            } catch (e: Exception) {
                try {
                    openInBrowser(context, str)
                } catch (e2: Exception) {
                }
            }
        }

        @JvmStatic
        fun openInBrowser(context: Context?, str: String?) {
            // A null context or empty URL does nothing and throws nothing.
            if (context != null && !TextUtils.isEmpty(str)) {
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(str))
                    intent.addFlags(268435456)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
