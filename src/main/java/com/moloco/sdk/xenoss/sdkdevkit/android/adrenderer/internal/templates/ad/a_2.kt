/*
 * Combines several callback roles in one class whose untyped fields b and c_3 hold whatever the
 * chosen constructor stored: an ad host with a source name for rendering event handlers, a
 * listener pair for ad loading, files for downloads, a byte buffer and CSS parser for WebVTT
 * subtitles, billing checks, and playlist or data source factories. Each method casts b and c_3
 * back to what its matching constructor stored, so calling it on an instance built another way
 * throws ClassCastException. The event handlers check their argument, log through w, pass the work
 * to the ad controller, often by launching a coroutine on its state scope, and end each path by
 * invoking their callback or handing it on.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import androidx.webkit.k_2
import billing.BillingResult
import com.facebook.appevents.codeless.j_2
import com.facebook.appevents.iap.d0
import com.jaldatia.bazaar.billing.o_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0
import com.lanletra.AdRenderHost
import com.lanletra.App
import com.lanletra.PurchaseCheck
import com.tappx.core.p0
import com.tappx.core.p1
import com.tappx.core.p5
import com.tappx.core.q8
import com.tappx.core.v
import com.tappx.core.w1
import com.tappx.core.x2
import com.tappx.core.z2
import io.bidmachine.UserAgentManager
import io.bidmachine.iab.mraid.MraidWebView
import io.bidmachine.iab.mraid.g0
import io.bidmachine.iab.mraid.i_2
import io.bidmachine.iab.script.c
import io.bidmachine.l1
import io.bidmachine.media3.common.util.m_2
import io.bidmachine.media3.common.w0
import io.bidmachine.media3.datasource.g_2
import io.bidmachine.media3.exoplayer.hls.playlist.r_2
import io.bidmachine.media3.exoplayer.n_2
import io.bidmachine.media3.extractor.text.l_2
import io.bidmachine.nativead.tasks.d_2
import io.bidmachine.o0
import io.bidmachine.rendering.model.q0
import io.bidmachine.rendering.model.q_2
import io.bidmachine.rendering.model.t0
import io.bidmachine.rendering.model.u0
import io.bidmachine.rendering.model.v0
import io.bidmachine.rendering.model.y
import io.bidmachine.util.network.h_2
import io.bidmachine.x0
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

/**
 * Implements the render listener f, a billing callback, a data source factory, an HLS playlist
 * interface, a subtitle parser, a native media task callback and a network response handler. Which
 * of these work on a given instance depends on the constructor that built it.
 */
@Suppress("ClassNaming", "TooManyFunctions", "UNCHECKED_CAST")
class a_2 : f, o_2, g_2, r_2, l_2, d_2, h_2 {
    /**
     * Primary slot. Depending on the constructor it holds an application context, an ad host, a
     * WebView, a Handler, a target File, a byte buffer, a flag set or the first argument of the
     * two-argument constructor.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c_3: Any?

    constructor(context: Context, callback: x2?) {
        b = context.applicationContext
        c_3 = callback
    }

    /**
     * Host and source name used by every rendering event handler. w logs the source, and A and v
     * pass it to the open-url callback.
     */
    constructor(host: AdRenderHost, source: String) {
        b = host
        c_3 = source
    }

    /**
     * Stores the arguments in the opposite order from the parameter list: the callback goes to c_3
     * and the source goes to b.
     */
    constructor(callback: v?, source: p1?) {
        c_3 = callback
        b = source
    }

    /**
     * c_3 starts as an empty LinkedHashSet, so entries added later keep their insertion order.
     */
    constructor(webView: MraidWebView?) {
        b = webView
        c_3 = LinkedHashSet<Any?>()
    }

    /**
     * Download target and temp directory for f. f casts c_3 to a non-null File, so a null tempDir
     * makes f throw before it touches the network stream.
     */
    constructor(context: Context, targetFile: File, tempDir: File?) {
        b = targetFile
        c_3 = tempDir
        context.applicationContext!!
    }

    /**
     * Pairs a fresh byte buffer for the subtitle parse in b with a fresh CSS parser. The CSS
     * parser's own buffer receives each STYLE block.
     */
    constructor() {
        b = m_2()
        c_3 = io.bidmachine.media3.extractor.text.webvtt.a_2()
    }

    /**
     * Keeps the application context and a new l1 factory. createDataSource asks this factory for a
     * new source on every call.
     */
    constructor(context: Context) {
        val factory = l1(5.toByte())
        b = context.applicationContext
        c_3 = factory
    }

    /**
     * Copies the two fields of d1 and casts them to their expected types, so a mismatched type
     * throws here and not at first use.
     */
    constructor(source: d1) {
        b = source.b as okio.g_2?
        c_3 = source.c as ru.ok.tracer.base.inject.a_2?
    }

    /**
     * General pairing used by the listener, playlist and billing roles. The caller must pass the
     * types that the called methods cast to.
     */
    constructor(first: Any?, second: Any?) {
        b = first
        c_3 = second
    }

    /**
     * A non-null listener requires a non-null handler, which handler!! enforces. With no listener
     * b stays null, and K then posts nothing.
     */
    constructor(handler: Handler?, listener: n_2?) {
        b = if (listener != null) handler!! else null
        c_3 = listener
    }

    /**
     * Builds a dense copy that holds, for each key in the flag set, its listener from listeners.
     * Every flagged key must have a listener, or listener!! throws. Example: flags {3, 7} with
     * listeners registered under 3 and 7 yield a copy with two entries.
     */
    constructor(flags: io.bidmachine.media3.common.l_2, listeners: SparseArray<*>) {
        b = flags
        val flagSet: SparseBooleanArray = flags.a
        val copy = SparseArray<io.bidmachine.media3.exoplayer.analytics.a_2>(flagSet.size())
        for (index in 0 until flagSet.size()) {
            val key = flags.a(index)
            val listener = listeners.get(key) as io.bidmachine.media3.exoplayer.analytics.a_2?
            copy.append(key, listener!!)
        }
        c_3 = copy
    }

    companion object {
        /**
         * Process-wide instance created by j. It is volatile so that a thread seeing it non-null
         * also sees it fully constructed.
         */
        @JvmField
        @Volatile
        var d: a_2? = null

        /**
         * Double-checked lazy initialisation. The unlocked check skips the lock once d is set, and
         * the locked recheck, on the p5 class object, keeps two racing threads from both
         * constructing it. The application context of the first caller is kept, and the contexts
         * of later callers are ignored.
         */
        @JvmStatic
        fun j(context: Context): a_2? {
            if (d == null) {
                synchronized(p5::class.java) {
                    if (d == null) {
                        d = a_2(context, x2(1.toByte()))
                    }
                }
            }
            return d
        }

        /**
         * Returns the first q_2 in the list, or null when the list is null or holds none. A and v
         * pass this result on as the open option.
         */
        @JvmStatic
        fun k(list: List<*>?): q_2? = list?.filterIsInstance<q_2>()?.firstOrNull()

        // Falls back to the first parameter when the value is missing or blank
        @JvmStatic
        fun l(value: String?, params: List<Any>?): String? {
            // Example: value "  " with params [42] returns "42". Value "abc" returns "abc"
            // whatever params holds. A blank value with null or empty params comes back unchanged,
            // and callers then reject it with isBlank.
            val text = value?.toString()
            return if ((text == null || text.isBlank()) && params != null && !params.isEmpty()) {
                params[0].toString()
            } else {
                text
            }
        }

        /**
         * Logs that a parameter was missing or invalid. The message is built only when the logging
         * flag j_2.b is on. Every handler calls this on its rejection path just before invoking
         * the callback.
         */
        @JvmStatic
        fun o(task: Int, event: y, parameter: String) {
            val enabled = j_2.b
            if (enabled) {
                val message = g0(parameter, event, task, 1.toByte())
                if (enabled) {
                    j_2.g("Event", message.invoke() as String, true)
                }
            }
        }
    }

    /**
     * Opens the URL in url, or in the first parameter when url is blank. It first notifies the
     * controller listener w through b(). It then gives utils.f.b the host context, the target and
     * an r_2 callback built from the controller, the source name and the first q_2 option. The
     * callback runs right after utils.f.b returns.
     */
    fun A(
        task: Int,
        event: y,
        url: String?,
        params: List<Any>?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        val target = l(url, params)
        if (target != null && !target.isBlank()) {
            w(task, event, i_2(target, 22.toByte()))
            // b and c_3 must come from the (AdRenderHost, String) constructor; an instance built
            // any other way throws on these casts.
            val host = b as AdRenderHost
            val source = c_3 as String
            val option = k(params)
            val controller = host.controller as io.bidmachine.rendering.internal.controller.y
            controller.w?.b()
            io.bidmachine.rendering.utils.f.b(
                host.context as Context, target,
                io.bidmachine.rendering.internal.controller.r_2(controller, source, option)
            )
            callback.invoke()
            return
        }
        // A target that is blank in both url and params is only logged, and the callback still
        // runs.
        o(task, event, "open url")
        callback.invoke()
    }

    /**
     * Reports playback progress from two numeric parameters parsed by p_2.O: params[0] is the
     * maximum and params[1] the current position. Example: [10000, 2500] gives maxProgress 10000,
     * currentProgress 2500 and a percentage of 2500 * 100 / 10000 = 25.0.
     */
    fun B(
        task: Int,
        event: y,
        elementId: String?,
        params: List<Any>?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        // Fewer than two parameters is logged as missing progress parameters.
        if (params != null && params.size >= 2) {
            val maxValue = io.bidmachine.util.p_2.O(params[0])
            // Long.MIN_VALUE stands for an unparsable value, so the range check below rejects it.
            var currentProgress = Long.MIN_VALUE
            val maxProgress: Long = maxValue ?: Long.MIN_VALUE
            val currentValue = io.bidmachine.util.p_2.O(params[1])
            if (currentValue != null) {
                currentProgress = currentValue
            }
            // Requiring maxProgress of at least 1 keeps the percentage from dividing by zero. A
            // negative or unparsed current value also fails here.
            if (maxProgress >= 1L && currentProgress >= 0L) {
                val host = b as AdRenderHost
                val controller = host.controller as io.bidmachine.rendering.internal.controller.y
                val state = controller.c
                // This only starts the coroutine on the controller's state scope and dispatcher.
                // The callback below runs without waiting for it to finish.
                state.i().launch(
                    state.r.a(),
                    block = io.bidmachine.rendering.internal.controller.v(
                        controller, elementId, null, maxProgress, currentProgress,
                        currentProgress * 100.0f / maxProgress
                    ) as suspend CoroutineScope.() -> Unit
                )
                callback.invoke()
                return
            }
            o(task, event, "maxProgressMs, currentProgressMs")
            callback.invoke()
            return
        }
        o(task, event, "progress parameters")
        callback.invoke()
    }

    /**
     * Fires a tracking request at the URL, carrying the app's user agent when one is available,
     * and does not wait for a response.
     */
    fun C(task: Int, event: y, url: String?, callback: io.bidmachine.rendering.internal.event.d_2) {
        val target = url?.toString()
        if (target != null && !target.isBlank()) {
            w(task, event, io.bidmachine.rendering.internal.event.j_2(target, 1.toByte()))
            b as AdRenderHost
            val headers = HashMap<String, String>()
            val params = HashMap<String, String>()
            val bridge = io.bidmachine.rendering.b_2.b
            // When the bridge b_2.b isn't set, the request is sent without a User-Agent header.
            // TextUtils.isEmpty also covers a null agent.
            val userAgent = if (bridge != null) UserAgentManager.getUserAgent(bridge.c) else null
            if (!TextUtils.isEmpty(userAgent)) {
                headers["User-Agent"] = userAgent!!
            }
            val request = io.bidmachine.rendering.utils.b_2(target, headers, params, null, null)
            val executor = io.bidmachine.rendering.utils.b_2.h
            // Any task still attached to the request is cancelled through its executor before the
            // new one replaces it. This way a request never holds two live tasks.
            val previousExecutor = request.f
            val previousTask = request.g
            if (previousExecutor != null && previousTask != null) {
                previousExecutor.c(previousTask, true)
            }
            request.g = null
            request.f = executor
            val requestTask = io.bidmachine.rendering.internal.controller.d_2(request)
            request.g = requestTask
            // If the shared executor h refuses the task, the failure goes to the request's own
            // error path b instead of escaping to the event caller.
            try {
                executor.execute(requestTask)
            } catch (e: Throwable) {
                request.b(io.bidmachine.util.e_2(e))
            }
            callback.invoke()
            return
        }
        o(task, event, "track url")
        callback.invoke()
    }

    /**
     * Wraps value in an x0 payload with two null fields and sends it for elementId through the f
     * block with tag 5. Unlike H, this accepts a null or blank value without complaint.
     */
    fun D(
        task: Int,
        event: y,
        elementId: String?,
        value: String?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        w(task, event, i_2(elementId, 29.toByte()))
        val host = b as AdRenderHost
        val payload = x0(value?.toString(), null, null)
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        val state = controller.c
        state.i().launch(
            state.r.a(),
            block = com.moloco.sdk.internal.services.init.f(
                controller, elementId, null, payload, 5.toByte()
            ) as suspend CoroutineScope.() -> Unit
        )
        callback.invoke()
    }

    /**
     * Sends elementId and an optional index to the controller's p_2 block with tag 1. With no
     * parameter the index is null; otherwise it is whatever p_2.b.C returns for the first
     * parameter. x does the same with tag 0.
     */
    fun E(
        task: Int,
        event: y,
        elementId: String?,
        params: List<Any>?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        w(task, event, i_2(elementId, 16.toByte()))
        val host = b as AdRenderHost
        val first = params?.firstOrNull()
        val index: Int? = if (first != null) {
            io.bidmachine.util.p_2.b.C(first, null) as Int?
        } else {
            null
        }
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        val state = controller.c
        state.i().launch(
            state.r.a(),
            block = io.bidmachine.rendering.internal.controller.p_2(
                controller, elementId, null, index, 1.toByte()
            ) as suspend CoroutineScope.() -> Unit
        )
        callback.invoke()
    }

    /**
     * True when the flag set stored by the SparseArray constructor contains flag. It returns false
     * for any flag not in the set.
     */
    fun F(flag: Int): Boolean = (b as io.bidmachine.media3.common.l_2).a.get(flag)

    /**
     * Walks the controller's element lists n, o and p, then its layout handler x(). For each one
     * that is an e_2 it posts an e_2 controller task through utils.d_2.a, with a separate tag for
     * each source. Finally it hands the animation and the callback to the controller listener's J;
     * with no listener, the callback runs at once.
     */
    fun G(task: Int, event: y, animation: w1?, callback: io.bidmachine.rendering.internal.event.d_2) {
        w(task, event, null)
        val host = b as AdRenderHost
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        for (element in controller.n) {
            // Class.cast throws for an element of another type, and the catch turns it into null,
            // so that element is skipped. Class.cast also returns null for a null element.
            val target = try {
                io.bidmachine.rendering.internal.e_2::class.java.cast(element)
            } catch (e: Throwable) {
                null
            }
            if (target != null) {
                io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 9.toByte()))
            }
        }
        for (element in controller.o) {
            val target = try {
                io.bidmachine.rendering.internal.e_2::class.java.cast(element)
            } catch (e: Throwable) {
                null
            }
            if (target != null) {
                io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 10.toByte()))
            }
        }
        for (element in controller.p) {
            val target = try {
                io.bidmachine.rendering.internal.e_2::class.java.cast(element)
            } catch (e: Throwable) {
                null
            }
            if (target != null) {
                io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 11.toByte()))
            }
        }
        val layoutHandler = controller.x()
        val target = try {
            io.bidmachine.rendering.internal.e_2::class.java.cast(layoutHandler)
        } catch (e: Throwable) {
            null
        }
        if (target != null) {
            io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 12.toByte()))
        }
        val listener = controller.w
        if (listener != null) {
            listener.J(animation, callback)
        } else {
            callback.invoke()
        }
    }

    fun H(
        task: Int,
        event: y,
        elementId: String?,
        value: String?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        val text = value?.toString()
        if (text != null && !text.isBlank()) {
            w(task, event, io.bidmachine.rendering.internal.event.g_2(1.toByte(), elementId, text))
            val host = b as AdRenderHost
            val controller = host.controller as io.bidmachine.rendering.internal.controller.y
            val state = controller.c
            state.i().launch(
                state.r.a(),
                block = com.moloco.sdk.internal.services.init.f(
                    controller, elementId, null, text, 6.toByte()
                ) as suspend CoroutineScope.() -> Unit
            )
            callback.invoke()
            return
        }
        o(task, event, "value")
        callback.invoke()
    }

    /**
     * Registers script in the MraidWebView to run at document start, using the androidx.webkit
     * document-start script support.
     */
    fun I(origin: String?, script: u0) {
        val webView = b as MraidWebView
        // When the WebView lacks the DOCUMENT_START_SCRIPT feature, nothing is injected and the
        // skip is only logged.
        if (!androidx.webkit.internal.p_2.b("DOCUMENT_START_SCRIPT")) {
            io.bidmachine.iab.mraid.s.i("ScriptInjector", c(script, 0.toByte()))
            return
        }
        // A restricted script (script.d) is limited to the given origin, or to a localhost origin
        // when none is given. An unrestricted script gets the wildcard "*".
        val restricted = script.d
        val allowedOrigins = if (origin != null && restricted) {
            com.bumptech.glide.c.w(origin)
        } else if (restricted) {
            com.bumptech.glide.c.w("https://localhost")
        } else {
            com.bumptech.glide.c.w("*")
        }
        val timing: t0? = script.c
        val source = script.e
        // A null timing gives mode -1. Only mode 1 from the enum switch map wraps the source in
        // the DOM-ready guard; every other mode injects it as is.
        val mode = if (timing == null) -1 else io.bidmachine.iab.script.e_2.`$EnumSwitchMapping$0`[timing.ordinal]
        k_2.a(
            webView,
            if (mode == 1) {
                // Run the script once the DOM is ready
                ("\n        (function() {\n          if (document.readyState === 'loading') {\n            document.addEventListener('DOMContentLoaded', function() {\n              " +
                    source + "\n            });\n          } else {\n            " + source +
                    "\n          }\n        })();\n    ").trimIndent()
            } else {
                source
            },
            allowedOrigins
        )
        // This success log is written only after k_2.a returns, so an injection that throws skips
        // it.
        io.bidmachine.iab.mraid.s.a("ScriptInjector", c(script, 1.toByte()))
    }

    /**
     * Updates check from a billing query result and then always runs check. Code 0 first clears
     * purchased and then sets it only from the first purchase in the list, so an empty list leaves
     * it false. When that purchase's h equals 2, its e value is passed to the helper held in c_3.
     */
    fun J(result: BillingResult, purchases: ArrayList<*>) {
        val check = b as PurchaseCheck
        try {
            val code = result.code
            if (code == 0) {
                check.purchased = false
                val iterator = purchases.iterator()
                if (iterator.hasNext()) {
                    val purchase = iterator.next() as com.samsung.android.sdk.iap.lib.vo.a_2
                    check.purchased = true
                    check.purchaseId = purchase.a as String
                    if (purchase.h == 2) {
                        (c_3 as com.bumptech.glide.manager.o_2)
                            .e(purchase.e, com.google.android.gms.measurement.internal.i_2(27.toByte()))
                    }
                }
            } else if (code != -1014 && code != -1008 && code != -1009 && code != -1010 && code != -1011) {
                // Only codes other than 0 and the listed negative values get here. The catch
                // prints and reports the exception, and check keeps its earlier field values, as
                // it also does for the listed codes.
                throw Exception("Billing error " + result.code + " | " + result.message)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportException(null, e)
        }
        // This runs after the catch, so check learns the outcome even after a billing error.
        check.run()
    }

    /**
     * Posts the event to the handler's thread inside an e_2 runnable that also carries this.
     * Without a handler, which happens when no listener was given, the event is dropped.
     */
    fun K(event: w0?) {
        val handler = b as Handler?
        handler?.post(io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2(this, event, 25.toByte()))
    }

    /**
     * Called when the ad finishes loading. It launches a block on the renderer's scope e, built
     * from the renderer, the creative d and the renderer params b, and then forwards the success
     * to the listener in c_3. The launch comes first, so the block is already running or queued
     * when the listener reacts.
     */
    override fun a() {
        MolocoLogger.info("WebviewAd", "Ad load successful, start collecting playlist item displaying events")
        val ad = b as b_2
        val renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f = ad.e
        val creative: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2 = ad.d
        val rendererParams: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.c = ad.b
        renderer.e.launch(
            block = androidx.compose.animation.f(
                renderer, creative, rendererParams, null, 17.toByte()
            ) as suspend CoroutineScope.() -> Unit
        )
        (c_3 as f).a()
    }

    /**
     * Parses a WebVTT document from bs[offset, offset + length) and hands the cue list to output
     * along with options. The header is checked first, then the input is read block by block. NOTE
     * blocks are skipped, STYLE blocks before the first cue become CSS styles, and any other block
     * is read as a cue. Reaching the end of input is the only path that emits cues.
     */
    override fun b(
        bs: ByteArray,
        offset: Int,
        length: Int,
        options: io.bidmachine.media3.extractor.text.k_2,
        output: io.bidmachine.media3.common.util.d_2
    ) {
        // D makes bs the buffer with its limit at offset + length, and F moves the read position
        // to offset, so the parse sees only this slice.
        val input = b as m_2
        input.D(bs, offset + length)
        input.F(offset)
        val definedStyles = ArrayList<io.bidmachine.media3.extractor.text.webvtt.b_2>()
        // A bad header (c0) is passed to the f.v helper and nothing is emitted.
        try {
            io.bidmachine.media3.extractor.text.webvtt.h_2.d(input)
        } catch (e: io.bidmachine.media3.common.c0) {
            com.amazon.b.a.a.f.v(e)
            return
        }
        // Skip the rest of the header
        while (!TextUtils.isEmpty(input.h(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<io.bidmachine.media3.extractor.text.webvtt.c>()
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            var blockStart = 0
            var blockType = -1
            while (blockType == -1) {
                // blockStart records the position before the line is read. F below rewinds to it,
                // so each block's handler re-reads its first line.
                blockStart = input.b
                val line = input.h(StandardCharsets.UTF_8)
                // "STYLE" must be the whole line, while "NOTE" only needs to be a prefix. Example:
                // "NOTE about this file" gives 1, "STYLE" gives 2, and a timing line or a cue
                // identifier gives 3.
                blockType = when {
                    line == null -> 0
                    "STYLE" == line -> 2
                    line.startsWith("NOTE") -> 1
                    else -> 3
                }
            }
            input.F(blockStart)
            if (blockType == 0) {
                // End of input: the collected cues go through j_2 with tag 2 to a_2.A, together
                // with options and output, and the parse ends.
                kotlin.math.a_2.A(androidx.media3.extractor.text.webvtt.j_2(cues, 2.toByte()), options, output)
                return
            }
            if (blockType == 1) {
                // A NOTE block runs up to the next empty line and is dropped.
                while (!TextUtils.isEmpty(input.h(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // Styles are only accepted before the first cue, so every cue built later sees the
                // full style list.
                if (cues.isEmpty()) {
                    // Consumes the STYLE line itself. The lines up to the next blank line are the
                    // CSS text.
                    input.h(StandardCharsets.UTF_8)
                    val cssParser = c_3 as io.bidmachine.media3.extractor.text.webvtt.a_2
                    val styleInput = cssParser.a
                    val tokenBuilder = cssParser.b
                    // The token builder belongs to the parser instance, which is reused across
                    // calls, so it is cleared before each block.
                    tokenBuilder.setLength(0)
                    val styleStart = input.b
                    while (!TextUtils.isEmpty(input.h(StandardCharsets.UTF_8))) {
                    }
                    // The CSS buffer shares input.a, with its limit at the blank line that ended
                    // the block, and F(styleStart) starts it just after the STYLE line. Only this
                    // one block is parsed.
                    styleInput.D(input.a, input.b)
                    styleInput.F(styleStart)
                    val styles = ArrayList<io.bidmachine.media3.extractor.text.webvtt.b_2>()
                    while (true) {
                        // Each pass parses one ::cue rule. A missing ::cue prefix, a bad selector
                        // or a missing "{" ends the whole style block, keeping only the rules
                        // finished so far.
                        io.bidmachine.media3.extractor.text.webvtt.a_2.c(styleInput)
                        var selector: String?
                        if (styleInput.a() >= 5 && "::cue" == styleInput.r(5, StandardCharsets.UTF_8)) {
                            val selectorStart = styleInput.b
                            val token = io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)
                            if (token != null) {
                                // "::cue {" with no parentheses gives an empty selector, which
                                // leaves id, tag, classes and voice at their empty defaults.
                                // Rewinding to selectorStart puts the "{" back for the check
                                // below.
                                if ("{" == token) {
                                    styleInput.F(selectorStart)
                                    selector = ""
                                } else {
                                    if ("(" == token) {
                                        var position = styleInput.b
                                        val limit = styleInput.c
                                        var closed = false
                                        // Scans to just past the first ")", then steps back so
                                        // that position points at it. The text in between, trimmed
                                        // of spaces and control characters, is the selector.
                                        // Example: "::cue(v#intro.loud)" yields "v#intro.loud".
                                        while (position < limit && !closed) {
                                            closed = styleInput.a[position] == ')'.code.toByte()
                                            position++
                                        }
                                        position--
                                        selector = styleInput.r(position - styleInput.b, StandardCharsets.UTF_8)
                                            .trim { it <= ' ' }
                                    } else {
                                        selector = null
                                    }
                                    // The token after the selector must be ")", otherwise the rule
                                    // is dropped.
                                    if (")" != io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)) {
                                        selector = null
                                    }
                                }
                            } else {
                                selector = null
                            }
                        } else {
                            selector = null
                        }
                        if (selector == null ||
                            "{" != io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)
                        ) {
                            break
                        }
                        // The -1 values and the empty strings stay as they are unless a recognized
                        // declaration below replaces them.
                        val style = io.bidmachine.media3.extractor.text.webvtt.b_2()
                        style.a = ""
                        style.b = ""
                        style.c = Collections.emptySet()
                        style.d = ""
                        style.e = null
                        style.g = false
                        style.i = false
                        style.j = -1
                        style.k = -1
                        style.l = -1
                        style.m = -1
                        style.n = -1
                        style.p = -1
                        style.q = false
                        if ("" != selector) {
                            var target: String = selector
                            // A "[...]" suffix is matched against pattern a_2.c, and its first
                            // group is stored in d. The suffix is then cut off before the tag and
                            // classes are read.
                            val bracket = target.indexOf('[')
                            if (bracket != -1) {
                                val matcher = io.bidmachine.media3.extractor.text.webvtt.a_2.c.matcher(target.substring(bracket))
                                if (matcher.matches()) {
                                    style.d = matcher.group(1)!!
                                }
                                target = target.substring(0, bracket)
                            }
                            // Example: "v#intro.loud.big" splits into "v#intro" and the classes
                            // {loud, big}. The first part then gives the tag b = "v" and the id a
                            // = "intro". "#intro" on its own gives an empty tag.
                            val parts = target.split(".").toTypedArray()
                            val tag = parts[0]
                            val idStart = tag.indexOf('#')
                            if (idStart != -1) {
                                style.b = tag.substring(0, idStart)
                                style.a = tag.substring(idStart + 1)
                            } else {
                                style.b = tag
                            }
                            if (parts.size > 1) {
                                val end = parts.size
                                io.bidmachine.media3.common.util.a_2.c(end <= parts.size)
                                style.c = HashSet(Arrays.asList(*Arrays.copyOfRange(parts, 1, end)))
                            }
                        }
                        var blockEnd = false
                        var token: String? = null
                        while (!blockEnd) {
                            val declarationStart = styleInput.b
                            token = io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)
                            blockEnd = token == null || "}" == token
                            if (!blockEnd) {
                                // Anything other than "}" is rewound, so the property reader
                                // starts at the first character of the declaration.
                                styleInput.F(declarationStart)
                                io.bidmachine.media3.extractor.text.webvtt.a_2.c(styleInput)
                                val property = io.bidmachine.media3.extractor.text.webvtt.a_2.a(styleInput, tokenBuilder)
                                if ("" != property &&
                                    ":" == io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)
                                ) {
                                    io.bidmachine.media3.extractor.text.webvtt.a_2.c(styleInput)
                                    val valueBuilder = StringBuilder()
                                    var valueEnd = false
                                    while (true) {
                                        val value: String?
                                        if (!valueEnd) {
                                            val valuePosition = styleInput.b
                                            val part = io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)
                                            if (part != null) {
                                                // Value tokens are appended one after another. A "}"
                                                // or ";" is pushed back so that the terminator check
                                                // below sees it.
                                                if ("}" != part && ";" != part) {
                                                    valueBuilder.append(part)
                                                    continue
                                                }
                                                styleInput.F(valuePosition)
                                                valueEnd = true
                                                continue
                                            }
                                            // End of input in the middle of a value leaves value
                                            // null, so the declaration is skipped.
                                            value = null
                                        } else {
                                            value = valueBuilder.toString()
                                        }
                                        if (value != null && "" != value) {
                                            // A ";" is consumed, and a "}" is pushed back so the
                                            // outer loop can close the block. Any other terminator
                                            // discards this declaration and moves on to the next.
                                            val terminatorPosition = styleInput.b
                                            val terminator = io.bidmachine.media3.extractor.text.webvtt.a_2.b(styleInput, tokenBuilder)
                                            if (";" != terminator) {
                                                if ("}" != terminator) {
                                                    break
                                                }
                                                styleInput.F(terminatorPosition)
                                            }
                                            // Unknown properties are ignored. Example: "color:
                                            // red;" sets f from the color helper and marks g, and
                                            // "ruby-position: under" sets p to 2.
                                            when (property) {
                                                "color" -> {
                                                    style.f = io.bidmachine.media3.common.util.c.a(value, true)
                                                    style.g = true
                                                }
                                                "background-color" -> {
                                                    style.h = io.bidmachine.media3.common.util.c.a(value, true)
                                                    style.i = true
                                                }
                                                "ruby-position" -> {
                                                    if ("over" == value) {
                                                        style.p = 1
                                                    } else if ("under" == value) {
                                                        style.p = 2
                                                    }
                                                }
                                                "text-combine-upright" -> {
                                                    style.q = "all" == value || value.startsWith("digits")
                                                }
                                                "text-decoration" -> {
                                                    if ("underline" == value) {
                                                        style.k = 1
                                                    }
                                                }
                                                "font-family" -> {
                                                    style.e = io.ktor.util.pipeline.k_2.u(value)
                                                }
                                                "font-weight" -> {
                                                    if ("bold" == value) {
                                                        style.l = 1
                                                    }
                                                }
                                                "font-style" -> {
                                                    if ("italic" == value) {
                                                        style.m = 1
                                                    }
                                                }
                                                "font-size" -> {
                                                    // Group 1 of pattern a_2.d is the number and group 2
                                                    // the unit. px maps to 1, em to 2 and % to 3, so
                                                    // "80%" stores 80.0 in o with unit code 3.
                                                    val matcher = io.bidmachine.media3.extractor.text.webvtt.a_2.d
                                                        .matcher(io.ktor.util.pipeline.k_2.u(value))
                                                    if (!matcher.matches()) {
                                                        io.bidmachine.media3.common.util.a_2.B(
                                                            "WebvttCssParser",
                                                            "Invalid font-size: '$value'."
                                                        )
                                                    } else {
                                                        val unit = matcher.group(2)!!
                                                        when (unit) {
                                                            "%" -> style.n = 3
                                                            "em" -> style.n = 2
                                                            "px" -> style.n = 1
                                                            else -> {
                                                                z2.f()
                                                                return
                                                            }
                                                        }
                                                        style.o = matcher.group(1)!!.toFloat()
                                                    }
                                                }
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                        // A rule only counts when its block closed with "}". A rule cut off by the
                        // end of input is dropped.
                        if ("}" == token) {
                            styles.add(style)
                        }
                    }
                    // Styles accumulate across all STYLE blocks and are shared by every cue parsed
                    // later.
                    definedStyles.addAll(styles)
                    continue
                }
                // A STYLE block after a cue stops the parse at once, and the cues collected so far
                // are not emitted.
                io.bidmachine.media3.extractor.ts.a_2.u("A style block was found after the first cue.")
                return
            }
            if (blockType == 3) {
                // g_2.a is the timing line pattern. A block whose first two lines both fail to
                // match it produces no cue and is skipped. g_2.d receives the input positioned
                // after the timing line, along with the styles defined so far.
                val cuePattern = io.bidmachine.media3.extractor.text.webvtt.g_2.a
                val firstLine = input.h(StandardCharsets.UTF_8)
                var cue: io.bidmachine.media3.extractor.text.webvtt.c? = null
                if (firstLine != null) {
                    val matcher = cuePattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cue = io.bidmachine.media3.extractor.text.webvtt.g_2.d(null, matcher, input, definedStyles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line
                        val timingLine = input.h(StandardCharsets.UTF_8)
                        if (timingLine != null) {
                            val timingMatcher = cuePattern.matcher(timingLine)
                            if (timingMatcher.matches()) {
                                cue = io.bidmachine.media3.extractor.text.webvtt.g_2.d(
                                    firstLine.trim { it <= ' ' }, timingMatcher, input, definedStyles
                                )
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    /**
     * Each call wraps a new data source from the stored factory together with the application
     * context.
     */
    override fun createDataSource(): io.bidmachine.media3.datasource.h_2 =
        io.bidmachine.media3.datasource.l_2(b as Context, (c_3 as l1).createDataSource())

    /**
     * Forwards the error unchanged to the wrapped listener in c_3, as p does for its error type.
     */
    override fun d(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        (c_3 as f).d(error)
    }

    override fun e(): Int = 1

    /**
     * Saves the response body to targetFile through a uniquely named temp file in tempDir, so a
     * partial download never sits at the target path. It returns the target on success and throws
     * on a size mismatch or a failed move. It returns null when tempDir can't be created.
     */
    @Throws(IOException::class)
    override fun f(connection: HttpURLConnection): Any? {
        val targetFile = b as File
        val tempDir = c_3 as File
        // mkdirs returns false when the directory already exists, so exists() decides here rather
        // than the result of mkdirs.
        tempDir.mkdirs()
        if (tempDir.exists()) {
            // Download into a temp file first, then move it to the target
            val tempFile = File(tempDir, "temp" + System.nanoTime())
            val contentLength = connection.contentLength
            try {
                val expectedSize = contentLength.toLong()
                // use closes both streams even when copying throws. The return value of d0.i is
                // taken as the number of bytes copied.
                val copiedSize = connection.inputStream.use { input ->
                    FileOutputStream(tempFile).use { stream -> d0.i(input, stream) }
                }
                // Example: a stated length of 2048 with 2000 bytes copied throws here, so a
                // truncated body never reaches the target.
                if (copiedSize != expectedSize) {
                    throw IllegalStateException("The downloaded file size does not match the stated size")
                }
                targetFile.parentFile?.mkdirs()
                val parentDir = targetFile.parentFile
                if (parentDir != null && parentDir.exists()) {
                    // A failed rename is still accepted when c.k holds for the target and the
                    // target is non-empty.
                    if (!tempFile.renameTo(targetFile) &&
                        !(com.huawei.secure.android.common.ssl.util.c.k(targetFile) && targetFile.length() > 0L)
                    ) {
                        throw IllegalStateException("Can't rename temp file")
                    }
                    return targetFile
                }
                throw IllegalStateException("Can't create target file dir " + targetFile.parentFile?.path)
            } catch (e: Throwable) {
                com.huawei.secure.android.common.ssl.util.c.i(tempFile)
                throw e
            }
        }
        // Reached only when tempDir can't be created. a_2.r gets the path and the message, and the
        // caller receives null.
        io.bidmachine.media3.extractor.ts.a_2.r(tempDir.path, "Can't create temp dir ")
        return null
    }

    /**
     * Updates check from another store's purchase query. A non-zero response code is thrown, then
     * printed and reported. Otherwise the first purchase whose c is 0 marks check purchased with
     * its id b. A null inventory leaves check's fields untouched.
     */
    override fun g(result: com.jaldatia.bazaar.billing.q_2, inventory: q8?) {
        val check = b as PurchaseCheck
        try {
            if (result.b != 0) {
                throw Exception("Billing error " + result.b + " " + result.c)
            }
            if (inventory != null) {
                check.purchased = false
                // The purchase map's values are copied into a new list before the loop walks them.
                val purchases = ArrayList((inventory.d as HashMap<*, *>).values)
                for (item in purchases) {
                    val purchase = item as com.jaldatia.bazaar.billing.r_2
                    if (purchase.c == 0) {
                        check.purchased = true
                        check.purchaseId = purchase.b
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportException(null, e)
        }
        // This has its own try block, so a failure in c_3.c() doesn't stop check.run(). c() also
        // runs after a billing error.
        try {
            (c_3 as com.jaldatia.bazaar.billing.p_2).c()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportException(null, e)
        }
        check.run()
    }

    /**
     * Success path of a native media task: it stores the resource and uri on the native ad held by
     * loader.g, calls loader.C with the context and uri, then calls B(task). i is the failure path
     * and only calls B, so B runs on both outcomes.
     */
    override fun h(task: io.bidmachine.nativead.tasks.g_2, uri: Uri, resource: io.bidmachine.iab.vast.h_2) {
        val loader = b as com.google.firebase.crashlytics.internal.persistence.d_2
        val nativeAd = loader.g as io.bidmachine.nativead.e_2
        nativeAd.p = resource
        nativeAd.o = uri
        loader.C(c_3 as Context, uri)
        loader.B(task)
    }

    override fun i(task: io.bidmachine.nativead.tasks.g_2) {
        (b as com.google.firebase.crashlytics.internal.persistence.d_2).B(task)
    }

    fun m(task: Int, event: y, animation: w1?, callback: io.bidmachine.rendering.internal.event.d_2) {
        w(task, event, null)
        val host = b as AdRenderHost
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        for (element in controller.n) {
            val target = try {
                io.bidmachine.rendering.internal.t::class.java.cast(element)
            } catch (e: Throwable) {
                null
            }
            if (target != null) {
                io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 5.toByte()))
            }
        }
        for (element in controller.o) {
            val target = try {
                io.bidmachine.rendering.internal.t::class.java.cast(element)
            } catch (e: Throwable) {
                null
            }
            if (target != null) {
                io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 6.toByte()))
            }
        }
        for (element in controller.p) {
            val target = try {
                io.bidmachine.rendering.internal.t::class.java.cast(element)
            } catch (e: Throwable) {
                null
            }
            if (target != null) {
                io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 7.toByte()))
            }
        }
        val layoutHandler = controller.x()
        val target = try {
            io.bidmachine.rendering.internal.t::class.java.cast(layoutHandler)
        } catch (e: Throwable) {
            null
        }
        if (target != null) {
            io.bidmachine.rendering.utils.d_2.a(io.bidmachine.rendering.internal.controller.e_2(target, 8.toByte()))
        }
        val listener = controller.w
        if (listener != null) {
            listener.I(animation, callback)
        } else {
            callback.invoke()
        }
    }

    /**
     * Builds a q_2 from the multivariant playlist and the previous playlist, and wraps it, with
     * the key list in c_3, in a w1 with tag 7. r wraps p0.r() the same way.
     */
    override fun n(
        multivariantPlaylist: io.bidmachine.media3.exoplayer.hls.playlist.n_2,
        previousPlaylist: io.bidmachine.media3.exoplayer.hls.playlist.k_2
    ): io.bidmachine.media3.exoplayer.upstream.m_2 {
        b as p0
        val parser = io.bidmachine.media3.exoplayer.hls.playlist.q_2(multivariantPlaylist, previousPlaylist)
        val keys = c_3 as List<*>
        return w1(parser, keys, 7.toByte())
    }

    override fun p(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        (c_3 as f).p(error)
    }

    /**
     * Parses value with ml.f.A into a q0 and passes it to the controller listener's K. A blank or
     * unparsable value is logged as invalid. With no listener the parsed value is dropped, but the
     * callback still runs.
     */
    fun q(task: Int, event: y, value: String?, callback: io.bidmachine.rendering.internal.event.d_2) {
        val text = value?.toString()
        if (text != null && !text.isBlank()) {
            val parsed: q0? = com.facebook.appevents.ml.f.A(text)
            if (parsed == null) {
                o(task, event, "value")
                callback.invoke()
                return
            }
            w(task, event, i_2(text, 23.toByte()))
            val host = b as AdRenderHost
            (host.controller as io.bidmachine.rendering.internal.controller.y).w?.K(parsed)
            callback.invoke()
            return
        }
        o(task, event, "value")
        callback.invoke()
    }

    override fun r(): io.bidmachine.media3.exoplayer.upstream.m_2 =
        w1((b as p0).r(), c_3 as List<*>, 7.toByte())

    /**
     * Changes an element's layout. A non-blank value is parsed into a new layout model, while a
     * blank or missing value restores the element's default layout. When the element is missing,
     * has no view or already has the target layout, only the callback runs. Otherwise the layout
     * is applied at once, or through the animator when the animation has an e_2 effect.
     */
    fun s(
        task: Int,
        event: y,
        elementId: String?,
        value: String?,
        animation: w1?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        val text: String? = value?.toString()
        val layout: io.bidmachine.rendering.model.u?
        if (text != null && !text.isBlank()) {
            layout = if (text.isBlank()) {
                null
            } else {
                var width = 0.0f
                var height = 0.0f
                var widthMultiplier = 0.0f
                var heightMultiplier = 0.0f
                var leftAnchor: v0? = null
                var topAnchor: v0? = null
                var rightAnchor: v0? = null
                var bottomAnchor: v0? = null
                var centerXAnchor: v0? = null
                var centerYAnchor: v0? = null
                var leftOffset = 0.0f
                var topOffset = 0.0f
                var rightOffset = 0.0f
                var bottomOffset = 0.0f
                var centerXOffset = 0.0f
                var centerYOffset = 0.0f
                // Constraints look like "anchor=element.side+offset*multiplier", separated by ';'
                for (constraint in text.split(';')) {
                    // Each ";"-separated part must split at "=" through p_2.e. A part that doesn't
                    // is logged and skipped, so one bad constraint doesn't discard the others.
                    val pair = io.bidmachine.util.p_2.e(constraint, '=')
                    if (pair == null) {
                        j_2.g("ElementLayoutParamsParser", "Invalid constraint - %s", true, constraint)
                        continue
                    }
                    // Anchor names are compared in lower case, so "centerX" and "CENTERX" both
                    // reach "centerx".
                    val anchor = (pair.first as String).lowercase(Locale.ROOT).trim()
                    val expression = pair.second as String
                    if (!anchor.isBlank() && !expression.isBlank()) {
                        // When p_2.K accepts the whole expression as a number, that number is the
                        // offset, with no target and no multiplier.
                        var offset: Float? = io.bidmachine.util.p_2.K(expression)
                        var multiplier: Float
                        var targetElement: Any?
                        var targetSide: Any?
                        if (offset == null) {
                            // Splits before each "+", "-" or "*", keeping the operator at the
                            // start of the next part. Example: "header.bottom+8*2" gives
                            // "header.bottom", "+8" and "*2". An operator at index 0 adds an empty
                            // part and leaves start at 0, so the sign stays on the part after it.
                            val operators = arrayOf('+', '-', '*')
                            val parts = ArrayList<String>()
                            var start = 0
                            expression.forEachIndexed { position, ch ->
                                if (operators.contains(ch)) {
                                    parts.add(expression.substring(start, position))
                                    if (position > start) {
                                        start = position
                                    }
                                }
                            }
                            parts.add(expression.substring(start, expression.length))
                            multiplier = 0.0f
                            targetElement = null
                            targetSide = null
                            // A "*" part sets the multiplier, a "+" or "-" part sets the offset,
                            // and a part containing "." supplies the target element and side from
                            // the pair returned by p_2.e. Other parts are ignored.
                            for (part in parts) {
                                if (part.startsWith('*')) {
                                    multiplier = io.bidmachine.util.p_2.K(part.substring(1, part.length)) ?: 0.0f
                                    continue
                                }
                                if (!part.startsWith('+') && !part.startsWith('-')) {
                                    if (part.contains('.')) {
                                        val reference = io.bidmachine.util.p_2.e(part, '.')
                                        if (reference != null) {
                                            targetElement = reference.first
                                            targetSide = reference.second
                                        }
                                    }
                                    continue
                                }
                                offset = io.bidmachine.util.p_2.K(part.substring(0, part.length))
                            }
                        } else {
                            multiplier = 0.0f
                            targetElement = null
                            targetSide = null
                        }
                        // A missing offset counts as 0. Only width and height use the multiplier,
                        // while the edge and center anchors take their target from n_2.a(side,
                        // element).
                        val amount: Float = offset ?: 0.0f
                        when (anchor) {
                            "bottom" -> {
                                bottomAnchor = com.facebook.appevents.n_2.a(targetSide as String?, targetElement as String?)
                                bottomOffset = amount
                            }
                            "height" -> {
                                height = amount
                                heightMultiplier = multiplier
                            }
                            "top" -> {
                                topAnchor = com.facebook.appevents.n_2.a(targetSide as String?, targetElement as String?)
                                topOffset = amount
                            }
                            "left" -> {
                                leftAnchor = com.facebook.appevents.n_2.a(targetSide as String?, targetElement as String?)
                                leftOffset = amount
                            }
                            "right" -> {
                                rightAnchor = com.facebook.appevents.n_2.a(targetSide as String?, targetElement as String?)
                                rightOffset = amount
                            }
                            "width" -> {
                                width = amount
                                widthMultiplier = multiplier
                            }
                            "centerx" -> {
                                centerXAnchor = com.facebook.appevents.n_2.a(targetSide as String?, targetElement as String?)
                                centerXOffset = amount
                            }
                            "centery" -> {
                                centerYAnchor = com.facebook.appevents.n_2.a(targetSide as String?, targetElement as String?)
                                centerYOffset = amount
                            }
                            else -> j_2.g("ElementLayoutParamsParser", "Unsupported SourceAnchor - %s", true, anchor)
                        }
                    } else {
                        j_2.g("ElementLayoutParamsParser", "Invalid constraint params - %s", true, constraint)
                    }
                }
                io.bidmachine.rendering.model.u(
                    width, height, widthMultiplier, heightMultiplier,
                    leftAnchor, topAnchor, rightAnchor, bottomAnchor, centerXAnchor, centerYAnchor,
                    leftOffset, topOffset, rightOffset, bottomOffset, centerXOffset, centerYOffset, 0
                )
            }
            if (layout == null) {
                val message = i_2(text, 18.toByte())
                if (j_2.b) {
                    j_2.g("Event", message.invoke() as String, true)
                }
                callback.invoke()
                return
            }
        } else {
            layout = null
        }
        // This is logged only once parsing has succeeded, with the raw text as the detail.
        w(task, event, io.bidmachine.rendering.internal.event.g_2(0.toByte(), elementId, text))
        val host = b as AdRenderHost
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        var elements = controller.n
        // Search order matters: an id present in both lists resolves to the entry in n, and
        // elements then names that list for the layout step.
        var element = io.bidmachine.rendering.internal.controller.y.b(elementId, elements)
        if (element == null) {
            elements = controller.o
            element = io.bidmachine.rendering.internal.controller.y.b(elementId, elements)
        }
        if (element == null) {
            callback.invoke()
            return
        }
        val layoutManager = controller.v()
        // Reference to onLayoutChanged on the layout handler x().b. It is given to the finish
        // action o0 together with the view and the callback.
        val onLayoutChanged = f0(
            0, controller.x().b, io.bidmachine.rendering.internal.event.f::class.java, "onLayoutChanged",
            "onLayoutChanged()V", 0, 11.toByte()
        )
        val adForm = element as io.bidmachine.rendering.internal.adform.a_2
        val view: View? = adForm.C()
        if (view == null) {
            callback.invoke()
            return
        }
        // A null layout, from a blank value, falls back to the element's default g.e. When the
        // target equals the current layout x, nothing changes and the callback runs directly.
        val target = layout ?: adForm.g.e
        if (target == adForm.x) {
            callback.invoke()
            return
        }
        val applyLayout = androidx.compose.animation.w(target, element, elements, 9.toByte())
        val animator = layoutManager.e
        val finish = o0(applyLayout, view, callback, onLayoutChanged, 3.toByte())
        animator.J(view)
        if (animation == null) {
            finish.invoke()
            return
        }
        val detector = animation.c_3 as androidx.media3.extractor.jpeg.d_2
        val effects = animation.d as ArrayList<*>
        // Only an e_2 effect leads to the animated path. When it is absent, as with a null
        // animation, finish applies the layout at once. The launched block receives the full
        // effect list, the detector, finish and applyLayout.
        val effect = effects.firstOrNull {
            (it as io.bidmachine.rendering.model.animation.effect.c) is io.bidmachine.rendering.model.animation.effect.e_2
        } as io.bidmachine.rendering.model.animation.effect.c?
        if (effect == null) {
            finish.invoke()
            return
        }
        (animator.c as ContextScope).launch(
            animator.b as CoroutineDispatcher,
            block = com.unity3d.services.d_2(
                view, animator, detector, effects, finish, applyLayout, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Parses value as a Boolean with p_2.J and sends it for elementId through the l_2 block with
     * tag 0. u uses the same block with tag 1.
     */
    fun t(
        task: Int,
        event: y,
        elementId: String?,
        value: String?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        val active: Boolean? = io.bidmachine.util.p_2.J(value)
        if (active == null) {
            o(task, event, "activity value")
            callback.invoke()
            return
        }
        w(task, event, i_2(elementId, 17.toByte()))
        val host = b as AdRenderHost
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        val state = controller.c
        state.i().launch(
            state.r.a(),
            block = io.bidmachine.rendering.internal.controller.l_2(
                controller, elementId, null, active, 0.toByte()
            ) as suspend CoroutineScope.() -> Unit
        )
        callback.invoke()
    }

    fun u(
        task: Int,
        event: y,
        elementId: String?,
        value: String?,
        params: List<Any>?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        // Ref.ObjectRef holds the value because the c0 log detail captures it. value wins, and
        // params[0] is only tried when value doesn't parse.
        val visibility = Ref.ObjectRef<Boolean?>()
        visibility.element = io.bidmachine.util.p_2.J(value)
        if (visibility.element == null && params != null && !params.isEmpty()) {
            visibility.element = io.bidmachine.util.p_2.J(params[0])
        }
        if (visibility.element == null) {
            o(task, event, "visibility value")
            callback.invoke()
            return
        }
        w(task, event, androidx.compose.foundation.c0(elementId, visibility, 23.toByte()))
        val host = b as AdRenderHost
        val visible = visibility.element as Boolean
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        val state = controller.c
        state.i().launch(
            state.r.a(),
            block = io.bidmachine.rendering.internal.controller.l_2(
                controller, elementId, null, visible, 1.toByte()
            ) as suspend CoroutineScope.() -> Unit
        )
        callback.invoke()
    }

    /**
     * Same flow as A; only the log tag (21 against 22) and the rejection message differ.
     */
    fun v(
        task: Int,
        event: y,
        url: String?,
        params: List<Any>?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        val target = l(url, params)
        if (target != null && !target.isBlank()) {
            w(task, event, i_2(target, 21.toByte()))
            val host = b as AdRenderHost
            val source = c_3 as String
            val option = k(params)
            val controller = host.controller as io.bidmachine.rendering.internal.controller.y
            controller.w?.b()
            io.bidmachine.rendering.utils.f.b(
                host.context as Context, target,
                io.bidmachine.rendering.internal.controller.r_2(controller, source, option)
            )
            callback.invoke()
            return
        }
        o(task, event, "notify open url")
        callback.invoke()
    }

    /**
     * Logs a handler step as "Event - <event.b> (source - <c_3>), Task - <name>", adding "
     * (<details>)" when details is given. details is only invoked while logging is on. Example:
     * task 2 with details returning "x" ends in "Task - open (x)".
     */
    fun w(task: Int, event: y, details: (() -> Any?)?) {
        if (j_2.b) {
            val message = Ref.ObjectRef<String>()
            val builder = StringBuilder("Event - ").append(event.b).append(" (source - ")
                .append(c_3 as String?).append("), Task - ")
            // Task codes outside 1 to 26 throw NullPointerException, but only while logging is
            // enabled; with logging off, any code passes.
            val taskName = when (task) {
                1 -> "track"
                2 -> "open"
                3 -> "notify_open"
                4 -> "skip"
                5 -> "close"
                6 -> "mute"
                7 -> "unmute"
                8 -> "repeat"
                9 -> "show"
                10 -> "hide"
                11 -> "progress"
                12 -> "schedule"
                13 -> "start"
                14 -> "lock_visibility"
                15 -> "unlock_visibility"
                16 -> "simulate_click"
                17 -> "open_privacy_sheet"
                18 -> "toggle_state_groups"
                19 -> "expand"
                20 -> "collapse"
                21 -> "request_permission"
                22 -> "report_click"
                23 -> "play"
                24 -> "pause"
                25 -> "change_layout"
                26 -> "change_activity"
                else -> throw NullPointerException()
            }
            message.element = builder.append(taskName).toString()
            if (details != null) {
                message.element = StringBuilder().append(message.element).append(" (")
                    .append(details.invoke() as String?).append(')').toString()
            }
            val entry = io.bidmachine.rendering.internal.event.h_2(message, 0.toByte())
            if (j_2.b) {
                j_2.g("Event", entry.invoke() as String, false)
            }
        }
    }

    /**
     * Mirror of E, using tag 0 in the p_2 block instead of 1.
     */
    fun x(
        task: Int,
        event: y,
        elementId: String?,
        params: List<Any>?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        w(task, event, i_2(elementId, 20.toByte()))
        val host = b as AdRenderHost
        val first = params?.firstOrNull()
        val index: Int? = if (first != null) {
            io.bidmachine.util.p_2.b.C(first, null) as Int?
        } else {
            null
        }
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        val state = controller.c
        state.i().launch(
            state.r.a(),
            block = io.bidmachine.rendering.internal.controller.p_2(
                controller, elementId, null, index, 0.toByte()
            ) as suspend CoroutineScope.() -> Unit
        )
        callback.invoke()
    }

    /**
     * Toggles named state groups from a space-separated value. Tokens are trimmed, and blank ones
     * are dropped. Example: "&night !day foo" adds night if it is absent, removes day, and ignores
     * foo.
     */
    fun y(task: Int, event: y, value: String?, callback: io.bidmachine.rendering.internal.event.d_2) {
        val text = value?.toString()
        if (text != null && !text.isBlank()) {
            w(task, event, io.bidmachine.rendering.internal.event.j_2(text, 0.toByte()))
            val host = b as AdRenderHost
            val groups = (host.controller as io.bidmachine.rendering.internal.controller.y).i
                .value as io.bidmachine.rendering.internal.groups.a_2
            // Locks groups.a for the whole token list, so any reader that also locks it sees
            // either none of the changes or all of them.
            synchronized(groups.a) {
                val tokens = text.split(" ").map { it.trim() }.filter { !it.isBlank() }
                for (token in tokens) {
                    val activeGroups = groups.a
                    // "&name" enables a group, "!name" disables it
                    if (token.startsWith("&")) {
                        val group = token.substring(1)
                        if (!activeGroups.contains(group)) {
                            activeGroups.add(group)
                        }
                        continue
                    }
                    if (token.startsWith("!")) {
                        val group = token.substring(1)
                        // "!default" is ignored, so the default group can never be removed here.
                        if (group != "default") {
                            activeGroups.remove(group)
                        }
                    }
                }
            }
            callback.invoke()
            return
        }
        o(task, event, "state groups value")
        callback.invoke()
    }

    /**
     * Schedules work for elementId after the delay in value, parsed by p_2.O. A null or unparsable
     * value becomes Long.MIN_VALUE and is rejected like any negative delay, while zero passes and
     * goes to the k_2 block.
     */
    fun z(
        task: Int,
        event: y,
        elementId: String?,
        value: String?,
        callback: io.bidmachine.rendering.internal.event.d_2
    ) {
        val delay: Long = value?.let { io.bidmachine.util.p_2.O(it) } ?: Long.MIN_VALUE
        if (delay < 0L) {
            o(task, event, "schedule time")
            callback.invoke()
            return
        }
        w(task, event, io.bidmachine.rendering.internal.event.i_2(0.toByte(), delay, elementId))
        val host = b as AdRenderHost
        val controller = host.controller as io.bidmachine.rendering.internal.controller.y
        val state = controller.c
        state.i().launch(
            state.r.a(),
            block = com.moloco.sdk.internal.publisher.nativead.k_2(
                controller, elementId, null, delay
            ) as suspend CoroutineScope.() -> Unit
        )
        callback.invoke()
    }
}
