/*
 * Implements many unrelated callback interfaces in one class, and each method gets its behaviour
 * by casting payload to the type it needs, with kind also consulted in a few places. An instance
 * works only for the callbacks that match its payload's type; any other callback throws
 * ClassCastException at its cast. The constructors either take the payload directly, leave it
 * null, derive it from kind, or build AudioAttributes from a media3 attributes object. Network
 * callbacks t and u fill the result object held by the task and then call its f(). The bidmachine
 * ad-view callbacks forward to an AdProcessCallback, while g and y work on files under a directory
 * path held as a String payload.
 */
package com.mbridge.msdk.internal.dispatch

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.q_2
import androidx.appcompat.widget.t1
import androidx.collection.s
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.j2
import androidx.core.view.z
import androidx.media3.common.e_2
import androidx.media3.common.util.r_2
import androidx.webkit.internal.d_2

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.load.data.g_2
import com.bumptech.glide.load.engine.i_2
import com.bumptech.glide.load.engine.l_2
import com.bumptech.glide.load.model.c0
import com.bumptech.glide.load.model.w
import com.bumptech.glide.load.model.x
import com.bumptech.glide.manager.o_2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.internal.a0
import com.google.ads.mediation.pangle.renderer.k_2
import com.google.android.gms.internal.ads.jo1
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.internal.f
import com.google.firebase.crashlytics.internal.common.m_2
import com.mbridge.msdk.internal.codec2.n0
import com.mbridge.msdk.thrid.okhttp.b0
import com.mbridge.msdk.thrid.okhttp.f0
import com.mbridge.msdk.widget.MBImageView
import com.moloco.sdk.internal.publisher.c1
import com.moloco.sdk.internal.publisher.x0
import com.lanletra.App
import com.smaato.sdk.ng.banner.presenter.VastAdPresenter
import com.smaato.sdk.ng.contentinfo.listeners.AdFeedbackLoadListener
import com.smaato.sdk.ng.utils.Logger
import com.tappx.ads.i8

import io.bidmachine.AdProcessCallback
import io.bidmachine.d1
import io.bidmachine.rendering.ad.view.AdView
import io.bidmachine.rendering.model.r0

import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Objects

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.scheduling.DefaultScheduler

/**
 * Multi-purpose callback whose behaviour depends on [kind] and the object wrapped in [payload].
 */
class TaggedDispatcher : t1, com.bumptech.glide.util.pool.a_2<Any>, x<Int, AssetFileDescriptor>, g_2<ByteBuffer>,
    PAGNativeAdInteractionListener, z, f,
    SuccessContinuation<com.google.firebase.crashlytics.internal.settings.a_2?, Void?>,
    com.mbridge.msdk.foundation.same.image.a_2, com.mbridge.msdk.internal.q0.a_2, c1,
    AcknowledgePurchaseResponseListener, AdFeedbackLoadListener,
    io.bidmachine.rendering.ad.view.f<AdView> {
    /**
     * Chooses between the branches in the kind-dependent constructor and in a(); most callbacks
     * ignore it.
     */
    @JvmField
    val kind: Byte

    /**
     * Object the callbacks act on; its required type differs per callback, so it must match
     * whichever interface this instance is registered for.
     */
    @JvmField
    var payload: Any?

    companion object {
        // Volatile so that a thread reading it outside the lock in getInstance sees a fully built
        // instance.
        @JvmField
        @Volatile
        var instance: TaggedDispatcher? = null

        // Double-checked locking: the unsynchronized first check skips the lock once the singleton
        // exists, and the second check inside the lock stops two racing threads from both creating
        // one. The singleton has kind 0 and a null payload.
        @JvmStatic
        fun getInstance(): TaggedDispatcher {
            if (instance == null) {
                synchronized(TaggedDispatcher::class.java) {
                    if (instance == null) instance = TaggedDispatcher(0.toByte(), false)
                }
            }
            return instance!!
        }
    }

    constructor(payload: Any?, kind: Byte) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The flag is not read, so this only records kind and leaves payload null.
     */
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
        payload = null
    }

    /**
     * Builds a default payload from kind. For example, kind 5 gives r_2(10) and kind 24 gives
     * x0(); every other kind gets an empty s map, which is the type x() casts payload to.
     */
    constructor(kind: Byte) {
        this.kind = kind
        if (this.kind.toInt() == 0x5) {
            payload = r_2(0xa)
        } else if (kind.toInt() == 0x18) {
            payload = x0()
        } else payload = s<Any?>()
    }

    /**
     * Converts the media3 attributes into platform AudioAttributes: content type from a, usage
     * from b and flags 0. The two extra builder calls run only when the value read as sdkInt
     * reaches 29 and 32.
     */
    constructor(videoAttributes: e_2) {
        kind = 0x4
        val x: AudioAttributes.Builder = AudioAttributes.Builder()
            .setContentType(videoAttributes.a)
            .setFlags(0)
            .setUsage(videoAttributes.b)
        val sdkInt = androidx.media3.common.util.z.a
        if (sdkInt >= 0x1d) {
            androidx.media3.common.c.a(x, 1)
        }
        if (sdkInt >= 32) {
            androidx.media3.common.d_2.a(x, 0)
        }
        payload = x.build()
    }

    /**
     * Returns the Context held by the d_2 payload after passing it to p(), the same steps as f().
     */
    override fun a_9(): Any {
        val context: Context = (payload as d_2).a
        com.facebook.appevents.g_2.p(context)
        return context
    }

    override fun A(url: String?, message: String?) {
        com.mbridge.msdk.internal.k4.e_2.a
    }

    /**
     * Builds a loader for Int keys that uses the Resources payload and delegates to the factory's
     * Uri to AssetFileDescriptor loader.
     */
    override fun K(factory: c0): w<Int, AssetFileDescriptor> {
        return com.bumptech.glide.load.model.b_2(
            payload as Resources,
            factory.a(Uri::class.java, AssetFileDescriptor::class.java)
        )
    }

    /**
     * Kind 16 clears flag m on the floating model before calling its h(); every other kind calls
     * a() on a q0.b_2 payload.
     */
    override fun a() {
        if (kind.toInt() == 0x10) {
            val floatingModel = payload as com.iap.common.floating.model.b_2
            floatingModel.m = false
            floatingModel.h()
        } else
            (payload as com.mbridge.msdk.internal.q0.b_2).a()
    }

    override fun b() {
    }

    /**
     * Runs the block built from this and key on the default dispatcher, passing the caller's
     * continuation so the call can suspend instead of blocking.
     */
    override fun c(key: String, continuation: kotlin.coroutines.jvm.internal.c): Any? {
        val dispatcher: DefaultScheduler = Dispatchers.a
        return BuildersKt.g(androidx.datastore.core.v(this, key, null, 4.toByte()), dispatcher, continuation)
    }

    /**
     * Builds a new i_2 from the d and e fields of the x payload, so each create() yields a fresh
     * object.
     */
    override fun create(): Any {
        val factory = payload as androidx.appcompat.widget.x
        return i_2<Any>(factory.d as l_2, factory.e as com.mbridge.msdk.internal.w0.a_2)
    }

    /**
     * Rewinds the shared buffer to position 0 so each caller reads it from the start. The cast to
     * Buffer keeps the call bound to Buffer.position, which avoids the covariant ByteBuffer
     * override that is missing on older runtimes.
     */
    override fun d(): ByteBuffer {
        val buffer = payload as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    fun f(): Context {
        val context: Context = (this.payload as d_2).a
        com.facebook.appevents.g_2.p(context)
        return context
    }

    fun g(url: String?): String? {
        val empty = ""
        try {
            val md5Url = a0.A(org.chromium.support_lib_boundary.util.b_2.i(url))
            val urlPath = payload as String
            val resourceSourcePath = "$urlPath/$md5Url"
            val folderNames = Uri.parse(url).getQueryParameters("foldername")
            com.mbridge.msdk.internal.k4.e_2.a
            Objects.toString(folderNames)
            if (folderNames != null && folderNames.size > 0) {
                val folderName = folderNames.get(0)
                if (!TextUtils.isEmpty(folderName)) {
                    val htmlFileName = folderName
                    val htmlPath = "$resourceSourcePath/$folderName/$htmlFileName.html"
                    // The canonical-path check rejects folder names such as "../x" that would
                    // escape resourceSourcePath.
                    if (isWithin(resourceSourcePath, htmlPath) && com.mbridge.msdk.internal.k4.a0.w(htmlPath)) {
                        val config: com.mbridge.msdk.internal.o7.e_2? =
                            com.mbridge.msdk.internal.o7.g_2.i()
                                .n(com.mbridge.msdk.foundation.controller.a_2.g().b())
                        // Calls s3.c.a with the URL and the file only when the fetched config has
                        // a non-empty a0; the returned path does not depend on it.
                        if (config != null && !TextUtils.isEmpty(config.a0)) {
                            com.mbridge.msdk.internal.s3.c.a(url, File(htmlPath))
                        }
                        val queryParameter = try {
                            // A foldername was found in the query, so the URL contains "?" and
                            // this yields everything after the first one.
                            val questionMarkIndex = url!!.indexOf("?")
                            url.substring(questionMarkIndex + 1)
                        } catch (e: Exception) {
                            empty
                        }
                        return "file://" + htmlPath + (if (!TextUtils.isEmpty(queryParameter))
                            "?".plus(queryParameter)
                        else empty)
                    }
                }
            }
        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a)
                e.printStackTrace()
        }
        return null
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Requiring the
     * separator after basePath also rejects sibling folders such as "/cacheX" against "/cache".
     */
    private fun isWithin(baseDir: String, path: String): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = File(path).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    override fun h(view: AdView) {
    }

    /**
     * Converts the error with error type p and reports it to the AdProcessCallback as a load
     * failure; w does the same with type q as a show failure.
     */
    override fun i(view: AdView, error: io.bidmachine.util.d_2) {
        val callback = payload as io.bidmachine.unified.f
        val errorType = io.bidmachine.utils.a_2.p
        val loadError = com.unity3d.ads.core.domain.capability.c.A(error, errorType)
        ((callback as jo1).b as AdProcessCallback).processLoadFail(loadError)
    }

    override fun j(view: AdView) {
    }

    override fun k(view: AdView) {
    }

    /**
     * Resolves a context from the view and passes it with the reason to F().
     */
    override fun l(adView: AdView, reason: r0) {
        val view: View = adView
        io.bidmachine.rendering.view.c.d
        val context = io.bidmachine.core.l_2.c(view.context, view)
        com.unity3d.services.e_2.F(context, reason)
    }

    /**
     * Drops every pending callback on the popup's handler, finds the popup entry whose menu b is
     * this menu by identity, and schedules a runnable 200 ms later with the next entry, or null if
     * the entry is the last one.
     */
    override fun m(menu: n_2, item: q_2) {
        val menuPopup = payload as h_2
        val handler: Handler = menuPopup.g
        handler.removeCallbacksAndMessages(null)
        val infos = menuPopup.i
        val size = infos.size
        var index = 0
        // Locate the entry that belongs to the hovered menu.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as androidx.appcompat.view.menu.g_2).b) {
                break
            }
            index++
        }
        // A menu that belongs to none of the entries schedules nothing.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < infos.size) infos[index] as androidx.appcompat.view.menu.g_2 else null
        // Using the menu as the token lets o() cancel exactly this runnable with
        // removeCallbacksAndMessages(menu).
        handler.postAtTime(
            androidx.appcompat.view.menu.f(this, next, item, menu, 0.toByte()), menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun n(view: AdView, placement: io.bidmachine.util.l_2, dT: io.bidmachine.rendering.model.q_2) {
        ((payload as io.bidmachine.unified.f as jo1).b as AdProcessCallback).processClicked(placement, dT)
    }

    override fun o(menu: n_2, item: q_2) {
        (payload as h_2).g.removeCallbacksAndMessages(menu)
    }

    /**
     * A non-OK response code is thrown and caught right away, so it reaches App.t like any other
     * error. endConnection sits in its own try, so the connection is ended even when
     * acknowledgement failed.
     */
    override fun onAcknowledgePurchaseResponse(res: BillingResult) {
        try {
            if (res.getResponseCode() != BillingClient.BillingResponseCode.OK) throw Exception(
                "Billing error " + res.getResponseCode() + " | " + res.getDebugMessage()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            App.t(null, e)
        }
        try {
            (payload as BillingClient).endConnection()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.t(null, e);
        }
    }

    /**
     * The safe call skips reporting when f is null; onAdShowed treats impressions the same way.
     */
    override fun onAdClicked() {
        (payload as k_2).f?.reportAdClicked()
    }

    override fun onAdDismissed() {
    }

    override fun onAdExpired(ad: AdView) {
        (payload as io.bidmachine.unified.f as jo1).c2()
    }

    override fun onAdLoaded(view: AdView) {
        (payload as io.bidmachine.unified.f as d1).G2(view)
    }

    override fun onAdShowed() {
        (payload as (k_2)).f?.run { reportAdImpression() }
    }

    /**
     * Passes false to b(), while onLoadFinished passes true; both clear isLinkClickRunning so that
     * another link click can start.
     */
    override fun onFormClosed() {
        val presenter = payload as VastAdPresenter
        VastAdPresenter.b(presenter, false)
        presenter.isLinkClickRunning = false
    }

    override fun onLoad(message: String?) {
    }

    /**
     * Logs the failure under the presenter's tag and clears the running flag without calling b().
     */
    override fun onLoadFailed(exception: Throwable) {
        Logger.e(VastAdPresenter.a(), exception.message)
        (payload as VastAdPresenter).isLinkClickRunning = false
    }

    override fun onLoadFinished() {
        val presenter = payload as VastAdPresenter
        VastAdPresenter.b(presenter, true)
        presenter.isLinkClickRunning = false
    }

    /**
     * Sets the loaded bitmap, which may be null, on the MBImageView payload; the URL is not used.
     */
    override fun p(bitmap: Bitmap?, url: String?) {
        val imageView: MBImageView = (this.payload as MBImageView)
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Copies three inset values into fields m, n and o and lets f() apply them. The insets are
     * returned unchanged, so they are not consumed.
     */
    override fun q(view: View, insets: j2): j2 {
        val layout = this.payload as com.google.android.material.snackbar.f
        layout.m = insets.a()
        layout.n = insets.b()
        layout.o = insets.c()
        layout.f()
        return insets
    }

    /**
     * Converts the creative error to a map and reports it as a broken-creative event.
     */
    override fun r(view: AdView, error: io.bidmachine.rendering.model.n_2) {
        val callback = payload as io.bidmachine.unified.f
        val map = com.unity3d.ads.core.domain.capability.c.D(error)
        ((callback as jo1).b as AdProcessCallback).onBrokenCreativeEvent(map)
    }

    override fun s(view: AdView) {
    }

    /**
     * Records a failed call in the task's result and then calls task.f(). A cancelled call only
     * sets the message, leaving c and e unchanged; other errors store the same code in both c and
     * e.
     */
    fun t(call: f0, error: IOException) {
        val task = payload as com.mbridge.msdk.internal.m0.a_2
        val result = task.d as com.mbridge.msdk.internal.p0.a_2
        if (call.c.d) {
            result.b = "Request was cancelled"
        } else if (error is SocketTimeoutException) {
            result.c = 0x3e9
            result.e = 0x3e9
            result.b = "Connection timeout: " + error.message
        } else if (error is InterruptedIOException) {
            result.c = 0x3e9
            result.e = 0x3e9
            result.b = "Call timeout: " + error.message
        } else if (error is UnknownHostException) {
            result.c = 0x3eb
            result.e = 0x3eb
            result.b = "Host unreachable: " + error.message
        } else if (error is ConnectException) {
            result.c = 0x3ea
            result.e = 0x3ea
            result.b = "Connection refused: " + error.message
        } else {
            result.c = 1003
            result.e = 1003
            result.b = "Network error: " + error.message
        }
        result.a = false
        task.f()
    }

    /**
     * Null settings log a warning and finish with no further work. Otherwise g() runs on the
     * controller, then m.C, then the controller's r task is completed with null, and an already
     * completed Task is returned.
     */
    override fun then(settings: com.google.firebase.crashlytics.internal.settings.a_2?): Task<Void?> {
        val holder = payload as i8
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports", null
            )
            return Tasks.forResult<Void?>(null)
        }
        val crashlyticsController: m_2 = holder.d as m_2
        m_2.u
        crashlyticsController.g()
        crashlyticsController.m.C(null, (crashlyticsController.e.a))
        crashlyticsController.r.trySetResult(null)
        return Tasks.forResult<Void?>(null)
    }

    /**
     * Fills the task's result from an HTTP response, closes the response, and only then calls f().
     * Message and code are copied first, so they remain even when reading the body fails.
     */
    fun u(response: com.mbridge.msdk.thrid.okhttp.z) {
        val taskCallback = payload as com.mbridge.msdk.internal.m0.a_2
        val result = taskCallback.d as com.mbridge.msdk.internal.p0.a_2
        try {
            try {
                result.b = response.e
                result.e = response.d
                // For a redirect status, d holds the Location target instead of a body. A redirect
                // with no or empty Location leaves a and d unchanged.
                if (response.d == 0x12d/*301*/ || response.d == 0x12e/*302*/ || response.d == 0x12f/*303*/ ||
                    response.d == 0x133/*307*/ || response.d == 0x134/*308*/) {
                    val location: String? = response.a("Location", null)

                    if (location != null && location.isNotEmpty()) {
                        result.d = location
                        result.a = true
                        "Redirect to: $location".also { }
                        com.mbridge.msdk.internal.k4.e_2.a
                    }
                } else {
                    val httpBody: b0? = response.h
                    if (httpBody != null) {
                        result.d = (httpBody.d())
                        result.a = true
                        com.mbridge.msdk.internal.k4.e_2.a
                    } else {
                        result.a = false
                        result.b = "Response body is null"
                        com.mbridge.msdk.internal.k4.e_2.a
                    }
                }

            } catch (readError: Exception) {
                // Code 0 marks a read failure, unlike the network codes set in t().
                result.a = false
                result.e = 0
                result.b = "Read response error: " + readError.message
            }
        } finally {
            try {
                // Errors from close are ignored so that f() still runs.
                response.close()
            } catch (closeError: Exception) { }
        }
        taskCallback.f()
    }

    override fun v(
        view: AdView,
        event: io.bidmachine.util.viewabilitytracker.model.a_2,
        error: io.bidmachine.util.d_2?
    ) {
        // A null error passes null on to the callback; otherwise the error is wrapped with code
        // 108 and its a value.
        val callback = payload as io.bidmachine.unified.f
        val viewabilityError = if (error != null) io.bidmachine.utils.a_2(108, error.a) else null
        ((callback as jo1).b as AdProcessCallback).onNetworkViewabilityEvent(event, viewabilityError)
    }

    override fun w(view: AdView, error: io.bidmachine.util.d_2) {
        val callback = payload as io.bidmachine.unified.f
        val errorType = io.bidmachine.utils.a_2.q
        val showError = com.unity3d.ads.core.domain.capability.c.A(error, errorType)
        ((callback as jo1).b as AdProcessCallback).processShowFail(showError)
    }

    /**
     * Builds an o_2 from the pointer changes, pairing each change with its previous uptime,
     * position and pressed state. The payload map keeps that state between calls, so calls must
     * come in event order.
     */
    fun x(pointerInput: com.mbridge.msdk.internal.n0.b_2, view: AndroidComposeView): o_2 {
        @Suppress("UNCHECKED_CAST")
        val previousPointers = payload as s<Any?>
        val changes = pointerInput.c_3 as ArrayList<*>
        val motionEvents = s<Any?>(changes.size)
        val size = changes.size
        for (index in 0 until size) {
            val change = changes[index] as androidx.compose.ui.input.pointer.o_2
            val pointerId = change.a
            val prev = previousPointers.b(pointerId) as androidx.compose.ui.input.pointer.n_2?
            val previousUptime: Long
            val previousPosition: Long
            val previousPressed: Boolean
            // A pointer seen for the first time uses its current uptime and position and counts as
            // previously not pressed. For example, pointer 3 going down gives previousPressed
            // false, and its next move gives true.
            if (prev == null) {
                previousUptime = change.b
                previousPosition = change.d
                previousPressed = false
            } else {
                previousUptime = prev.a
                previousPressed = prev.c
                // The stored position is passed through view.z before use, unlike the first-seen
                // case, which takes change.d as it is.
                previousPosition = view.z(prev.b)
            }
            val entry = androidx.compose.ui.input.pointer.m_2(
                change.a,
                change.b,
                change.d,
                change.e,
                change.f_3,
                previousUptime,
                previousPosition,
                previousPressed,
                change.g,
                change.i,
                change.j,
                change.k
            )
            motionEvents.e(change.a, entry)
            val pressed = change.e
            // Remember pressed pointers for the next event, forget released ones.
            if (pressed) {
                // Forgetting released pointers means a pointer id that is reused starts over as
                // first seen.
                previousPointers.e(pointerId, androidx.compose.ui.input.pointer.n_2(change.b, change.c, pressed))
            } else {
                previousPointers.f(pointerId)
            }
        }
        return o_2(motionEvents, pointerInput)
    }

    /**
     * Synchronized because calls for the same URL write the same zip file and folder. The result
     * starts as "unknow exception ", which is also returned for null or empty bytes.
     */
    @Synchronized
    fun y(url: String, bytes: ByteArray?): String? {
        var result: String? = "unknow exception "
        if (bytes != null) {
            try {
                if (bytes.size > 0) {
                    val path = this.payload as String
                    val md5Code = a0.A(org.chromium.support_lib_boundary.util.b_2.i(url))
                    val requestResource = "$path/$md5Code.zip"
                    val file = File(requestResource)
                    val unzipDirName = "$path/$md5Code"
                    // Continues only when a0.p reports success for writing the bytes into the zip
                    // file.
                    if (com.mbridge.msdk.internal.k4.a0.p(file, bytes)) {
                        val uri = Uri.parse(url)
                        val ncparam = uri.getQueryParameters("nc")
                        // Without an nc parameter, unpacking needs an md5filename value equal to
                        // n0.a(file). On a mismatch the result stays at its initial text.
                        if (ncparam == null || ncparam.size == 0) {
                            val md5params = uri.getQueryParameters("md5filename")
                            if (md5params != null && md5params.size > 0) {
                                val md5Code1 = md5params[0]
                                if (!TextUtils.isEmpty(md5Code1) && md5Code1 == n0.a(file)) {
                                    result = com.mbridge.msdk.internal.k4.a0.s(requestResource, unzipDirName)
                                    if (TextUtils.isEmpty(result))
                                        result = com.mbridge.msdk.internal.k4.a0.j(file)
                                }
                            }
                        } else {
                            result = com.mbridge.msdk.internal.k4.a0.s(requestResource, unzipDirName)
                            if (TextUtils.isEmpty(result))
                                result = com.mbridge.msdk.internal.k4.a0.j(file)
                        }
                    }

                    // Any non-empty result, including the initial text, passes the zip file to
                    // a0.j.
                    if (!TextUtils.isEmpty(result)) {
                        com.mbridge.msdk.internal.k4.a0.j(file);
                    }
                }
            } catch (e: Exception) {
                if (com.mbridge.msdk.b_2.a) {
                    e.printStackTrace()
                }
                // The exception's message, possibly null, becomes the result.
                result = e.message
            }
        }
        return result
    }
}
