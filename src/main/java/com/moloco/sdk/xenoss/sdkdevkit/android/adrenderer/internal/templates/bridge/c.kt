/*
 * Holds two untyped slots, b and c, that different constructors fill with unrelated objects; each
 * method casts those slots to the types it expects, so a method only works on an instance built by
 * the matching constructor. The methods average a bitmap region's color, update an interstitial ad
 * controller when an ad finishes loading or is clicked, write leveled log messages, report web
 * view visibility, handle a billing setup result, create a media codec adapter and look up an
 * extension constructor lazily. Bluetooth connections share BluetoothSocketApi.activeConnection
 * under its own lock: the constructor closes the previous entry, and k() registers the new one.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import com.facebook.appevents.codeless.j_2
import com.jaldatia.bazaar.billing.n_2
import com.google.android.gms.internal.ads.jh
import com.google.android.gms.internal.ads.mz
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.assetpacks.z1
import com.google.firebase.crashlytics.internal.persistence.d_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1
import com.lanletra.App
import com.lanletra.BillingTask
import com.lanletra.bt.BluetoothSocketApi
import com.tappx.core.a1
import com.tappx.core.b0
import com.tappx.core.b7
import com.tappx.core.i0
import com.tappx.core.s2
import com.tappx.core.u1
import io.bidmachine.ads.networks.adaptiverendering.e_2
import io.bidmachine.internal.s
import io.bidmachine.media3.exoplayer.mediacodec.g_2
import io.bidmachine.media3.extractor.k_2
import io.bidmachine.nativead.tasks.h_2
import io.bidmachine.rendering.internal.meanbackground.l_2
import io.bidmachine.rendering.internal.meanbackground.m_2
import io.bidmachine.util.p_2
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.q_2

class c : OnSuccessListener<Any?>, n_2, g_2, h_2 {

    companion object {
        // Lowest level written to Logcat; 0 turns Logcat output off
        @JvmField
        var d: Int = 4
    }

    /**
     * Which object each slot holds depends on the constructor used. Several constructors leave b
     * null, and the single-value constructor sets c to null.
     */
    @JvmField
    val c: Any?

    @JvmField
    var b: Any? = null

    /**
     * Kind 16 keeps the context in b and stores q_2 wrapping s(this, 22) in c, passing this before
     * c is assigned. Any other kind keeps only the context, in c, and leaves b null.
     */
    constructor(context: Context?, kind: Byte) {
        when (kind.toInt()) {
            16 -> {
                b = context
                c = q_2(s(this, 22.toByte()))
            }

            else -> c = context
        }
    }

    constructor(ad: a1, listener: d1) {
        c = ad
        b = listener
    }

    constructor(settings: m_2?, pixelReader: l_2) {
        b = settings
        c = pixelReader
    }

    constructor(value: Any?) {
        b = value
        c = null
    }

    /**
     * Used for logging: b is the Logcat tag read by d(), and c is a copy-on-write list that d()
     * checks for listeners.
     */
    constructor(tag: String?) {
        b = tag
        c = CopyOnWriteArrayList<Any?>()
    }

    constructor(source: com.tappx.a.d1?) {
        b = null
        c = source
    }

    constructor(first: Any?, second: Any?) {
        b = first
        c = second
    }

    /**
     * Used by o(): the flag in c starts false and is set once the extension class is found to be
     * absent.
     */
    constructor(loader: e_2?) {
        b = loader
        c = AtomicBoolean(false)
    }

    /**
     * The previously active connection is closed under the shared lock before connecting. Failures
     * there are reported and swallowed, but an exception from connectMethod propagates to the
     * caller. This constructor does not register itself as active; k() does that.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    constructor(api: BluetoothSocketApi, socket: Any?) {
        c = api
        b = socket
        try {
            val active = BluetoothSocketApi.activeConnection
            synchronized(active) {
                val previous = active[0]
                if (previous != null) {
                    // Close the connection opened before this one
                    (previous.c as BluetoothSocketApi).closeMethod.invoke(previous.b)
                    active[0] = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        api.connectMethod.invoke(socket)
    }

    /**
     * Stores the URI on the loader's g object, then loads it with the context from c, and then
     * calls B with the ad, which f() also does without the URI steps.
     */
    override fun M(ad: jh?, uri: Uri?) {
        val loader = b as d_2
        (loader.g as io.bidmachine.nativead.e_2).o = uri
        loader.C(c as Context?, uri)
        loader.B(ad)
    }

    fun a(bitmap: Bitmap, rect: Rect): Int {
        val settings = b as m_2
        // Clamps the requested rect to the bitmap. For example, rect (-5, 0, 120, 50) on a 100x80
        // bitmap becomes (0, 0, 100, 50).
        val bounds = Rect(
            Math.max(0, rect.left),
            Math.max(0, rect.top),
            Math.min(bitmap.width, rect.right),
            Math.min(bitmap.height, rect.bottom)
        )
        // Nothing of the bitmap lies inside the requested area
        if (bounds.isEmpty) {
            return settings.a
        }
        val pixels = l_2.a(bitmap, bounds)
        val width = bounds.width()
        val height = bounds.height()
        val blockSize = settings.b
        // The step comes from the region's area measured in blocks of settings.b squared pixels.
        // For example, a 100x50 region with block size 10 gives 5000 / 100 = 50.0, which is passed
        // with settings.c and settings.d to p_2.t.
        val step = kotlin.math.a_2.x(
            p_2.t(settings.c, settings.d, (width * height).toFloat() / (blockSize * blockSize))
        )
        // A fourth sum is kept only for bitmaps with alpha, which selects the argb result over the
        // rgb one below.
        val channels = if (bitmap.hasAlpha()) 4 else 3
        val sums = FloatArray(channels)
        val lastIndex = pixels.size - 1
        if (step > 0) {
            // Samples indices 0, step, 2*step and so on. The loop ends only when the index equals
            // lastSampled exactly, so it relies on that index being reached from 0 in steps of
            // step.
            val lastSampled = j_2.r(0, lastIndex, step)
            var count = 0L
            if (lastSampled >= 0) {
                var index = 0
                while (true) {
                    val pixel = pixels[index]
                    sums[0] = p_2.G(pixel) + sums[0]
                    sums[1] = p_2.r(pixel) + sums[1]
                    sums[2] = p_2.c(pixel) + sums[2]
                    if (channels > 3) {
                        sums[3] = p_2.a(pixel) + sums[3]
                    }
                    count += 1L
                    if (index == lastSampled) {
                        break
                    }
                    index += step
                }
            }
            // Each channel's average is its sum divided by the number of sampled pixels, passed to
            // the float overloads of Color.argb and Color.rgb.
            val samples = count.toFloat()
            val red = sums[0] / samples
            val green = sums[1] / samples
            val blue = sums[2] / samples
            val alpha = if (3 < channels) sums[3] / samples else null
            if (alpha != null) {
                return Color.argb(alpha, red, green, blue)
            }
            return Color.rgb(red, green, blue)
        }
        // A non-positive step is reported through a_2.u; if that call returns, the method yields
        // 0.
        io.bidmachine.media3.extractor.ts.a_2.u("Step must be positive, was: $step.")
        return 0
    }

    /**
     * Marks the ad and cancels its pending handler callback, then acts only if this listener is
     * still the controller's current one, so a superseded request changes nothing else. The
     * controller's previously held ad is cancelled and released with f() before the new listener
     * and its ad take its place.
     */
    fun c() {
        val ad = c as a1
        ad.e = true
        val timer = ad.c
        (timer.c_3 as Handler).removeCallbacks(timer.e as b0)
        val listener = b as d1
        val controller = listener.c as s2
        if (listener === controller.i as d1?) {
            controller.g = null
            controller.i = null
            val previous = controller.h as a1?
            if (previous != null) {
                val previousTimer = previous.c
                (previousTimer.c_3 as Handler).removeCallbacks(previousTimer.e as b0)
                previous.f()
                controller.h = null
                controller.j = null
            }
            controller.j = listener
            val loaded = listener.b as a1
            controller.h = loaded
            val callbacks = controller.f as i0
            val config = loaded.d
            val interstitial = callbacks.c as b7
            // Unless the interstitial's l flag is set, it takes the new ad's config value i,
            // releases any ad it already holds in q and announces the load to its listener p, if
            // one is set.
            if (!interstitial.l) {
                interstitial.m = config.i
                val current = interstitial.q
                if (current != null) {
                    val currentTimer = current.c
                    (currentTimer.c_3 as Handler).removeCallbacks(currentTimer.e as b0)
                    current.f()
                    interstitial.q = null
                }
                interstitial.q = loaded
                interstitial.p?.onInterstitialLoaded(interstitial.n)
            }
        }
    }

    /**
     * Skips empty or null messages. A message reaches Logcat only when d is nonzero and the mapped
     * minimum level does not exceed the mapped level of the call.
     */
    fun d(level: Int, tag: String?, message: String?, vararg args: Any?) {
        val listeners = c as CopyOnWriteArrayList<*>
        if (!TextUtils.isEmpty(message)) {
            val minLevel = d
            val toLogcat = minLevel != 0 &&
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2.a(minLevel) <=
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2.a(level)
            val empty = listeners.isEmpty()
            if (toLogcat || !empty) {
                var text = "[$tag] $message"
                if (args.isNotEmpty()) {
                    try {
                        // A format failure is ignored and the unformatted text is kept, for
                        // example a message with %d given a String argument.
                        text = String.format(text, *args)
                    } catch (ignore: Throwable) {
                    }
                }
                if (toLogcat) {
                    val logTag = b as String?
                    when (io.bidmachine.iab.utils.s.a[androidx.compose.animation.core.f.e(level)]) {
                        1 -> Log.d(logTag, text)
                        2 -> Log.e(logTag, text)
                        3 -> Log.w(logTag, text)
                        else -> {}
                    }
                }
                if (!empty) {
                    val iterator = listeners.iterator()
                    if (iterator.hasNext()) {
                        throw androidx.compose.runtime.tooling.a_2.d(iterator)
                    }
                }
            }
        }
    }

    /**
     * Records the visibility and attachment state before handing the value to the page's
     * setIsViewable. The script result arrives at an a_2 built from this bridge and the flag.
     */
    fun e(viewVisible: Boolean) {
        MolocoLogger.info("TemplateBridgeImpl", "viewVisible: $viewVisible called, invoking setIsViewable in WebView")
        val recorder = c as com.moloco.sdk.acm.recorder.c
        val event = com.moloco.sdk.acm.f("template_bridge_view_visible_invoked")
        event.a("viewable", viewVisible.toString())
        val webView = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f
        event.a("attached", webView.isAttachedToWindow.toString())
        recorder.a(event)
        webView.evaluateJavascript("setIsViewable($viewVisible)", a_2(this, viewVisible))
    }

    override fun f(ad: jh?) {
        (b as d_2).B(ad)
    }

    /**
     * Cancels the ad's pending callback as c() does, but hands control to controller.d() only when
     * this listener is still current.
     */
    fun g() {
        val ad = c as a1
        ad.e = true
        val timer = ad.c
        (timer.c_3 as Handler).removeCallbacks(timer.e as b0)
        val listener = b as d1
        val controller = listener.c as s2
        if (listener !== controller.i as d1?) {
            return
        }
        controller.d()
    }

    /**
     * Result code 0 starts billing.g with a callback built from the task and the billing object,
     * then returns, so onFinished is not run here. Code 3 falls through without a report; any
     * other code is thrown and reported. In both non-zero cases billing.c() is attempted, and
     * onFinished runs even if that call fails.
     */
    override fun h(result: com.jaldatia.bazaar.billing.q_2) {
        val code = result.b
        val onFinished: Runnable = c as BillingTask
        val billing = b as com.jaldatia.bazaar.billing.p_2
        try {
            if (code == 0) {
                billing.g(
                    false, null, null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2(onFinished, billing)
                )
                return
            }
            if (code != 3) {
                throw Exception("Billing error $code ${result.c}")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        try {
            billing.c()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        onFinished.run()
    }

    /**
     * Passes the ad config's d value to ad.b.a, then tells the interstitial's listener, if one is
     * set, that the ad was clicked.
     */
    fun i() {
        val ad = c as a1
        ad.b.a(ad.d.d)
        val listener = b as d1
        val callbacks = (listener.c as s2).f as i0
        val config = (listener.b as a1).d
        val interstitial = callbacks.c as b7
        interstitial.p?.onInterstitialClicked(interstitial.n)
    }

    /**
     * Passes the config's c value to ad.b.a, and counts it in tracker.e only while tracker.b is
     * true.
     */
    fun j() {
        val ad = c as a1
        ad.b.a(ad.d.c)
        val tracker = ad.f_3 as u1
        if (!tracker.b) {
            return
        }
        tracker.e++
    }

    /**
     * Waits three seconds, ignoring interruption, then registers this connection as active and
     * starts a JobThread for it. Both steps run under the lock the constructor uses to close the
     * previous entry, so a later connection can find and close this one.
     */
    fun k() {
        try {
            Thread.sleep(3000L)
        } catch (e: InterruptedException) {
        }
        val active = BluetoothSocketApi.activeConnection
        synchronized(active) {
            active[0] = this
            androidx.media3.decoder.JobThread(7.toByte(), this, false).start()
        }
    }

    @Throws(IOException::class)
    override fun b(configuration: com.tappx.a.c): mz {
        val codecInfo = configuration.c_3 as io.bidmachine.media3.exoplayer.mediacodec.j_2
        val codecName = codecInfo.a
        var adapter: mz? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val bufferEnqueuer = io.bidmachine.media3.exoplayer.mediacodec.c(
                codec,
                (c as androidx.media3.exoplayer.mediacodec.b_2).get() as HandlerThread
            )
            adapter = mz(
                codec,
                (b as androidx.media3.exoplayer.mediacodec.b_2).get() as HandlerThread,
                bufferEnqueuer,
                configuration.h as io.bidmachine.media3.exoplayer.mediacodec.f?
            )
            Trace.endSection()
            val surface = configuration.f as Surface?
            val flags = if (surface == null && codecInfo.h && io.bidmachine.media3.common.util.s.a >= 35) 8 else 0
            adapter.B(configuration.d as MediaFormat?, surface, configuration.g as MediaCrypto?, flags)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    fun m(value: androidx.media3.exoplayer.f) {
        synchronized(value) {}
        // Nothing is posted when no handler was stored in b.
        val handler = b as Handler?
        if (handler != null) {
            handler.post(io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2(this, value, 18.toByte()))
        }
    }

    fun n(tag: String?, error: Throwable) {
        // Logs at level 4 using only the throwable's toString, so no stack trace is written.
        d(4, tag, error.toString())
    }

    /**
     * The constructor lookup runs under the flag's lock, so only one thread queries the loader at
     * a time; once the class is found missing, every later call returns null without another
     * lookup. Other lookup errors are rethrown wrapped in a RuntimeException, while instantiation
     * errors are passed to f.l and yield null.
     */
    fun o(vararg args: Any?): k_2? {
        val disabled = c as AtomicBoolean
        val constructor = synchronized(disabled) {
            if (!(c as AtomicBoolean).get()) {
                try {
                    (b as e_2).d()
                } catch (e: ClassNotFoundException) {
                    // The extension is not bundled; don't look it up again
                    (c as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        return try {
            constructor.newInstance(*args) as k_2
        } catch (e: Exception) {
            com.amazon.b.a.a.f.l("Unexpected error creating extractor", e)
            null
        }
    }

    /**
     * Only a result of 0 acts, passing a one-entry list holding the name in b to z1's a. Errors
     * are reported to App.reportError and not rethrown, and a null result throws on the Int cast.
     */
    override fun onSuccess(result: Any?) {
        if ((result as Int) == 0) {
            try {
                val names = ArrayList<String?>()
                names.add(b as String?)
                (c as z1).a(names)
            } catch (e: Exception) {
                e.printStackTrace()
                App.reportError(null, e)
            }
        }
    }

    /**
     * Fetches the socket's output stream through the API's reflective outputStreamMethod;
     * reflection exceptions propagate to the caller.
     */
    fun p(): OutputStream? {
        return (c as BluetoothSocketApi).outputStreamMethod.invoke(b) as OutputStream?
    }
}
