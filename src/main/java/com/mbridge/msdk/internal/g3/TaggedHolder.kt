/*
 * Wraps one payload object with a byte kind tag, and every method reads payload cast to the type
 * its role needs, so one class serves as listener, key-value store front, crash-report DAO front
 * and header map depending on how it was built. The constructors fix the tag: 3 for accessibility
 * collection items, 7 for a read-only map copy, 10 for a Context-built object and 24 for the crash
 * DAO. The byte-only constructor allocates a default payload for tags 8, 9, 16 and 19. The
 * companion keeps one lazily made tag-0 instance whose payload stays null until a() first opens
 * the store. A method called on a holder built for another role fails with a ClassCastException
 * from its cast.
 */
package com.mbridge.msdk.internal.g3

import android.content.Context
import android.graphics.Typeface
import android.os.CancellationSignal
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.view.menu.f
import androidx.compose.ui.focus.j_2
import androidx.compose.ui.graphics.w
import androidx.media3.exoplayer.video.z

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.firebase.crashlytics.internal.persistence.d_2
import com.mbridge.msdk.foundation.tools.c
import com.mbridge.msdk.internal.campaignload.v
import com.mbridge.msdk.internal.campaignload.x
import com.mbridge.msdk.internal.codec2.e_2
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.moloco.sdk.internal.error.crash.data.local.b_2
import com.moloco.sdk.internal.error.crash.data.local.g_2
import com.lanletra.ActivityRoot
import com.lanletra.App
import com.tappx.ads.n1
import com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener
import com.xiaomi.billingclient.api.BillingClient
import com.xiaomi.billingclient.api.BillingResult

import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.iab.mraid.MraidView
import io.bidmachine.iab.mraid.a0
import io.bidmachine.iab.mraid.n_2
import io.bidmachine.iab.mraid.q_2
import io.bidmachine.iab.mraid.s
import io.bidmachine.iab.utils.l_2
import io.bidmachine.rendering.model.r0
import io.ktor.http.m_2

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeoutException

import okio.i0

import org.json.JSONObject

/**
 * payload is a var because a() and the byte-only constructor assign it after construction; kind
 * never changes and drives the when branches in a() and toString().
 */
class TaggedHolder(@JvmField var payload: Any?, @JvmField val kind: Byte) :
    z, com.bumptech.glide.load.f, PAGAppOpenAdInteractionListener, com.google.android.exoplayer2.video.k_2,
    com.mbridge.msdk.internal.h7.k_2, com.mbridge.msdk.internal.l0.a_2,
    com.mbridge.msdk.foundation.feedback.a_2, MaxAdRevenueListener, AcknowledgePurchaseResponseListener,
    NetworkInitializationCallback, a0 {
    companion object {
        /**
         * Cache behind instance; it stays null until the getter first runs, and because it is a
         * public var it can also be replaced directly.
         */
        @JvmField
        var cachedInstance: TaggedHolder? = null

        /**
         * Builds a tag-3 holder around a platform CollectionItemInfo, always passing false as the
         * heading flag, so only position, spans and selection come from the caller; for example
         * (2, 1, 0, 1, true) describes a selected one-cell item at row 2, column 0.
         */
        @JvmStatic
        fun obtainCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): TaggedHolder =
            TaggedHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    false,
                    selected
                ), 3.toByte()
            )

        @JvmStatic
        val instance: TaggedHolder
            /**
             * Synchronized, so two threads hitting the first call still create only one tag-0
             * holder and both get the same object.
             */
            @Synchronized get() {
                var current = cachedInstance
                if (current == null) {
                    // Uses the (kind, marker) overload so no default payload is allocated; a()
                    // fills payload later on demand.
                    current = TaggedHolder(0.toByte(), false)
                    cachedInstance = current
                }
                return current
            }
    }

    /**
     * Tag 24; the crash_reports query, count, insert and delete methods all cast payload back to
     * this DAO.
     */
    constructor(dao: b_2) : this(dao, 24.toByte())

    /**
     * Copies builder.a into a new HashMap before wrapping it read-only, so later changes to the
     * builder's map do not show through this holder.
     */
    constructor(builder: com.bumptech.glide.f) : this(
        Collections.unmodifiableMap(
            HashMap(
                builder.a
            )
        ), 7.toByte()
    )

    constructor(context: Context) : this(com.facebook.appevents.k_2(context, null), 10.toByte())

    /**
     * The Boolean only separates this overload from the byte-only one; it is never read and
     * payload stays null.
     */
    constructor(kind: Byte, marker: Boolean) : this(null, kind)

    /**
     * Runs after the primary constructor has set payload to null, then picks a default for tags 8,
     * 9, 16 and 19; any other tag keeps null. Tag 9 gets an 8-byte buffer, exactly one long, which
     * c() reuses for every digest update, and tag 16 gets the empty map that toString() prints.
     */
    constructor(kind: Byte) : this(null, kind) {
        this.payload = when (kind.toInt()) {
            8 -> com.bumptech.glide.load.model.t(500L)
            9 -> ByteBuffer.allocate(8)
            16 -> HashMap<Any?, Any?>()
            19 -> com.bumptech.glide.util.a_2(10, 1.toByte())
            else -> null
        }
    }

    /**
     * Dispatches on kind: tag 0 opens the key-value store, tag 17 works on its model, and every
     * other tag goes through the nested store of a j_2 payload.
     */
    override fun a() {
        when (kind.toInt()) {
            0 -> {
                // Lazily opens the key-value store used by the getters below
                if ((this.payload as c?) == null) {
                    // A failed open leaves payload null, so the getters return their fallback and
                    // the next a() call tries again, since the null check is repeated each time.
                    try {
                        this.payload = com.mbridge.msdk.foundation.tools.a_2(
                            com.mbridge.msdk.internal.u3.c.w(12),
                            "mbridge"
                        ).a()
                    } catch (e: Exception) {
                        this.payload = null
                    }
                }
            }
            // k is set to false before h() runs, so h() sees the new value.
            17 -> {
                val model = this.payload as com.iap.common.floating.model.b_2
                model.k = false
                model.h()
            }
            else -> {
                // Both h and its f may be null, in which case nothing happens; a payload that is
                // not a j_2 throws at the cast.
                val store = (this.payload as j_2).h as androidx.datastore.preferences.a_2?
                if (store != null && (store.f as com.mbridge.msdk.internal.n0.a_2?) != null) {
                    val target = store.f as com.mbridge.msdk.internal.n0.a_2
                    target.d = true
                    target.c()
                }
            }
        }
    }

    /**
     * Returns 0 when a_2.g().c is null, when opening the store throws, when the store is still
     * null, or when x throws, so a 0 result does not by itself show that a value was stored;
     * otherwise the value comes from x with 0 as the default argument.
     */
    fun getLongValue(key: String?): Long? {
        val fallback: Long = 0L
        val store = try {
            if (com.mbridge.msdk.foundation.controller.a_2.g().c == null) {
                e_2.a
                return fallback
            }
            // a() must run before the cast below so the store is opened on first use.
            a()
            this.payload as c? ?: return fallback
        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a) {
                e.message
                e_2.a
            }
            return fallback
        }
        try {
            return store.x(key, 0L)
        } catch (e: Exception) {
            return fallback
        }
    }

    /**
     * Handles the view's close event: c is set and b() runs on every call, but the listener and
     * the j-guarded d() call run only the first time, because h is set before notifying.
     */
    override fun B(view: MraidView?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onClose", arrayOfNulls<Any>(0), 0.toByte())
        )
        val interstitial = this.payload as n_2
        interstitial.c.set(true)
        interstitial.b()
        if (!interstitial.h) {
            interstitial.h = true
            val listener = interstitial.f
            if (listener != null) {
                listener.t(interstitial)
            }
            if (interstitial.j) {
                interstitial.d()
            }
        }
    }

    /**
     * Forwards url and callback to the listener's l; with no listener the event is only logged.
     */
    override fun C(view: MraidView?, url: String?, callback: l_2?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onCalendarEvent (%s)", arrayOf<Any?>(url), 0.toByte())
        )
        val interstitial = this.payload as n_2
        val listener = interstitial.f
        if (listener != null) {
            listener.l(interstitial, url, callback)
        }
    }

    /**
     * Looks up one row by id and copies it into the model, or returns null when no row matches.
     */
    suspend fun findCrashReportById(id: Long): com.moloco.sdk.internal.error.crash.model.s? {
        val dao = this.payload as b_2
        val daoImpl = dao as d_2
        val query = androidx.room.h_2.a(1, "SELECT * FROM crash_reports WHERE id = ?")
        query.h(1, id)
        // A fresh CancellationSignal per call is passed only to o(), so nothing else holds a
        // reference that could cancel this query.
        val signal = CancellationSignal()
        val db = daoImpl.c as CrashReportDb_Impl
        val callable = com.moloco.sdk.internal.error.crash.data.local.d_2(daoImpl, query, 0.toByte())
        val row = androidx.room.h_2.a.o(db, signal, callable) as g_2?
        if (row != null) {
            // Row fields a to e and g to i are passed in that order; f is not carried into the
            // model.
            return com.moloco.sdk.internal.error.crash.model.s(
                row.a, row.b, row.c, row.d, row.e, row.g, row.h, row.i
            )
        }
        return null
    }

    /**
     * Always returns null, unlike getDrmHelper below, which returns payload cast to its type.
     */
    fun getDrmSessionManager(): com.google.android.exoplayer2.drm.k_2? = null

    fun getDrmHelper(): com.google.android.exoplayer2.drm.d_2? =
        this.payload as com.google.android.exoplayer2.drm.d_2?

    override fun G() {
        // Produces {"status":1} when a_2.g().c is non-null and {} otherwise; any throwable while
        // building it leaves an empty string.
        val status: String = try {
            val json = JSONObject()
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                json.put("status", 1)
            }
            json.toString()
        } catch (e: Throwable) {
            MBridgeBTContainer.R
            e.message
            e_2.a
            ""
        }

        // Flag 2 is Base64.NO_WRAP, so the result has no line break inside the JavaScript string
        // literal; {"status":1} encodes to eyJzdGF0dXMiOjF9.
        val encoded = Base64.encodeToString(status.toByteArray(), 2)
        val webView = (this.payload as MBridgeBTContainer).s
        // Only the empty string from the catch gives an empty encoding; {} still encodes to e30=
        // and takes the else branch.
        val script = if (TextUtils.isEmpty(encoded)) {
            "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
        } else {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.p(
                "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded),
                "');"
            )
        }

        // Skips the call when s is null or r is set; anything loadUrl throws is printed and
        // swallowed, so the callback never propagates it.
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun getHeaderValues(name: String): List<*> {
        var values =
            (this.payload as HashMap<String, *>)[name.lowercase(Locale.US)] as List<*>?
        if (values == null) {
            com.google.uploader.shaded.guava.collect.d_2.c
            values = com.google.uploader.shaded.guava.collect.e_2.e
        }
        return values
    }

    override fun I() {
        // Same steps as G except the status value is 2, which encodes to eyJzdGF0dXMiOjJ9.
        val status: String = try {
            val json = JSONObject()
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                json.put("status", 2)
            }
            json.toString()
        } catch (e: Throwable) {
            MBridgeBTContainer.R
            e.message
            e_2.a
            ""
        }

        val encoded = Base64.encodeToString(status.toByteArray(), 2)
        val webView = (this.payload as MBridgeBTContainer).s
        val script = if (TextUtils.isEmpty(encoded)) {
            "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
        } else {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.p(
                "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded),
                "');"
            )
        }

        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null only when the lower-cased name is absent; a present list made only of nulls
     * gives an empty string.
     */
    fun joinHeaderValues(name: String): String? {
        val map = this.payload as HashMap<String, *>
        val locale = Locale.US
        if (!map.containsKey(name.lowercase(locale))) {
            return null
        }
        val stringBuilder = StringBuilder()
        var first = true
        // Null entries are skipped and a comma goes only before a written value that is not the
        // first, so ["a", null, "b"] joins to "a,b".
        for (value in map[name.lowercase(locale)] as List<String?>) {
            if (value != null) {
                if (!first) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(value)
                first = false
            }
        }
        return stringBuilder.toString()
    }

    fun getUuid(): UUID = com.google.android.exoplayer2.d_2.a

    /**
     * Always 1, whatever the payload.
     */
    fun getCryptoType(): Int = 1

    /**
     * Y() holds width in its high 32 bits and height in its low 32 bits as raw float bits; the
     * insets are subtracted, the result is repacked for k0, and b is called with (left, top) last.
     * For example a 100 by 50 size with insets 10, 5, 10, 5 becomes 80 by 40.
     */
    fun adjustSize(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = this.payload as com.mbridge.msdk.internal.c2.b_2
        val transform = scope.X()
        val width = Float.fromBits((scope.Y() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((scope.Y() and 0xffffffffL).toInt()) - (bottom + top)
        // Packs width and height into one long, high bits first
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // Written as !(x >= 0) so a NaN width or height also reaches w.a; this method itself does
        // not return before k0.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f) || !(Float.fromBits((0xffffffffL and size).toInt()) >= 0.0f)) {
            w.a("Width and height must be greater than or equal to zero")
        }
        scope.k0(size)
        transform.b(left, top)
    }

    /**
     * Holds the handler's monitor for the whole call, so a crash reported from a second thread
     * waits until the first one has been handed off.
     */
    fun handleUncaughtException(provider: j_2?, thread: Thread, throwable: Throwable?) {
        val handler = this.payload as com.google.firebase.crashlytics.internal.common.m_2
        synchronized(handler) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            com.unity3d.services.e_2.z()
            // The time is taken here, on the crashing thread, and passed into the task, so it
            // records when handling began rather than when the task runs.
            val currentTimeMillis = System.currentTimeMillis()
            val task = handler.e.a.b(
                com.google.firebase.crashlytics.internal.common.k_2(
                    handler,
                    currentTimeMillis,
                    throwable,
                    thread,
                    provider
                )
            )
            // A TimeoutException is logged as a settings timeout and any other exception as a
            // handling error; neither is rethrown.
            try {
                com.google.firebase.crashlytics.internal.common.a0.a(task)
            } catch (e: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun onDrmSessionAcquired(session: com.google.android.exoplayer2.drm.f?) {
    }

    /**
     * Reports no scheme as supported, whatever is passed.
     */
    fun isSupported(scheme: String?): Boolean = false

    /**
     * Does nothing when payload is null. The map entry and task.b are set under the dispatcher's
     * lock before execute, so the task is registered before it can start running.
     */
    fun submitTask(task: com.mbridge.msdk.foundation.same.task.b_2) {
        val dispatcher = this.payload as com.google.firebase.remoteconfig.internal.h_2?
        if (dispatcher != null) {
            synchronized(dispatcher) {
                (dispatcher.d as HashMap<Any?, Any?>).put(com.mbridge.msdk.foundation.same.task.b_2.d, task)
                task.b = n1(dispatcher, task, null)
            }
            (dispatcher.c_3 as ThreadPoolExecutor).execute(task)
        }
    }

    /**
     * pivot holds x in the high 32 bits and y in the low 32 bits as raw float bits, so
     * 0x3F80000040000000 unpacks to x 1.0 and y 2.0; b is called with the pivot before h and with
     * the negated pivot after.
     */
    fun applyTransform(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (this.payload as com.mbridge.msdk.internal.c2.b_2).X()
        val high = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(high)
        val low = (pivot and 0xffffffffL).toInt()
        transform.b(pivotX, Float.fromBits(low))
        transform.h(scaleX, scaleY)
        transform.b(-Float.fromBits(high), -Float.fromBits(low))
    }

    /**
     * Each call puts a new one-element list under the lower-cased name, so adding a name twice
     * keeps only the last value for getHeaderValues and joinHeaderValues.
     */
    fun addHeader(name: String, value: String?) {
        val headers = this.payload as HashMap<String, MutableList<String>>
        if (!name.isEmpty()) {
            // A null value throws NullPointerException here, before the map is touched.
            value!!
            val key = name.lowercase(Locale.US)
            headers[key] = ArrayList<String>()
            headers[key]!!.add(value)
            return
        }
        // Reached only for an empty name; nothing is stored.
        i0.a()
    }

    fun translateBy(x: Float, y: Float) {
        (this.payload as com.mbridge.msdk.internal.c2.b_2).X().b(x, y)
    }

    /**
     * Completion of a template preload: e.o decides whether the campaigns in g are ready, then the
     * success path notifies the callback i or the failure path reports error 880015.
     */
    override fun a(label: String?, resourceId: String?, detail: String?) {
        val loader = (this.payload as f).f as x
        val ready = loader.e.o(
            loader.g as CopyOnWriteArrayList<*>?,
            loader.d,
            loader.f,
            false,
            false
        )
        val request = this.payload as f
        val current = request.f as x
        // Ready path: v.i always runs and pending message 5 is removed, but the success callback
        // fires only once, because H is set before it and checked on each call.
        if (ready) {
            val controller = current.e
            v.i(controller, controller.b, request.e as CopyOnWriteArrayList<*>?, controller.M, controller.o)
            val handler = ((this.payload as f).f as x).e.C
            if (handler != null) {
                handler.removeMessages(5)
            }
            if (((this.payload as f).f as x).e.i != null && !((this.payload as f).f as x).e.H) {
                ((this.payload as f).f as x).e.H = true
                val task = (this.payload as f).f as x
                val metrics = task.b
                if (metrics != null) {
                    metrics.G(task.g as CopyOnWriteArrayList<*>?)
                }
                val callback = ((this.payload as f).f as x).e.i
                val latest = (this.payload as f).f as x
                callback.v(latest.g as CopyOnWriteArrayList<*>?, latest.b)
                return
            }
        } else {
            val controller = current.e
            v.j(controller, resourceId, controller.K, controller.o, detail)
            val handler = ((this.payload as f).f as x).e.C
            if (handler != null) {
                handler.removeMessages(5)
            }
            if (((this.payload as f).f as x).e.i != null) {
                com.mbridge.msdk.internal.p3.a_2.a
                val error = com.mbridge.msdk.foundation.error.a_2(
                    880015,
                    "errorCode: 3505 errorMessage: tpl temp preload success but isReady false"
                )
                val task = (this.payload as f).f as x
                // A metrics object is created when b is missing, so G and the error field can be
                // set on it before c is called.
                if (task.b == null) {
                    task.b = com.mbridge.msdk.foundation.same.report.metrics.a_2()
                }
                val withMetrics = (this.payload as f).f as x
                withMetrics.b.G(withMetrics.g as CopyOnWriteArrayList<*>?)
                val reporting = (this.payload as f).f as x
                reporting.b.g = error
                val callback = reporting.e.i
                val target = (this.payload as f).f as x
                callback.c(target.e.K, error, target.b)
                e_2.a
            }
        }
    }

    /**
     * Hands the payload WindowManager's default display to the listener.
     */
    override fun b(listener: com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2) {
        listener.d((this.payload as WindowManager).defaultDisplay)
    }

    /**
     * Writes the key bytes, then the value as 8 big-endian bytes, ByteBuffer's default order, so
     * 1L adds 00 00 00 00 00 00 00 01. value must be a non-null Long or the cast throws.
     */
    override fun c(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        val longValue = value as Long
        digest.update(keyBytes)
        // The shared buffer is locked and rewound to 0 before each putLong; without the rewind the
        // second call would find position 8 and overflow, and without the lock concurrent calls
        // could mix their bytes.
        synchronized(this.payload as ByteBuffer) {
            (this.payload as ByteBuffer as Buffer).position(0)
            digest.update(
                (this.payload as ByteBuffer).putLong(longValue).array()
            )
        }
    }

    override fun close() {
        // Same steps as I, again sending status 2.
        val status: String = try {
            val json = JSONObject()
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                json.put("status", 2)
            }
            json.toString()
        } catch (e: Throwable) {
            MBridgeBTContainer.R
            e.message
            e_2.a
            ""
        }

        val encoded = Base64.encodeToString(status.toByteArray(), 2)
        val webView = (this.payload as MBridgeBTContainer).s
        val script = if (TextUtils.isEmpty(encoded)) {
            "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
        } else {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.p(
                "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded),
                "');"
            )
        }

        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun d() {
    }

    /**
     * Counts crash_reports rows with a plain query; an empty cursor gives 0.
     */
    override fun e(): Int {
        val dao = this.payload as b_2 as d_2
        val query = androidx.room.h_2.a(0, "SELECT COUNT(*) FROM crash_reports")
        val db = dao.c as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        // The finally closes the cursor and releases the query even when reading throws.
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Posts a y task with the surface and the current elapsed time to the dispatcher's handler,
     * then sets U0; U0 is set even when the handler is null and nothing is posted.
     */
    override fun f() {
        val renderer = this.payload as androidx.media3.exoplayer.video.l_2
        androidx.media3.common.util.b_2.k(renderer.R0)
        val dispatcher = renderer.G0
        val surface = renderer.R0
        val handler = dispatcher.b as Handler?
        if (handler != null) {
            // Taken on the calling thread before posting, so the value is the time of this call,
            // not of the handler run.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(androidx.media3.exoplayer.video.y(dispatcher, surface, elapsedRealtime, 0.toByte()))
        }
        renderer.U0 = true
    }

    /**
     * Failure of a template preload: the error is tagged with his_reason first, then the same
     * reporting path as the not-ready branch of a() runs, with request.d in place of resourceId.
     */
    override fun g(detail: String?, error: com.mbridge.msdk.foundation.error.a_2) {
        error.s(
            "his_reason",
            "errorCode: 3303 errorMessage: tpl temp preload failed"
        )
        val reasons = ((this.payload as f).f as x).c.M1
        // A null or empty M1 falls through to reporting; only a list that contains 3 stops it.
        if (reasons != null && reasons.size > 0 && ((this.payload as f).f as x).c.M1.contains(3)) {
            e_2.a
            return
        }
        val request = this.payload as f
        val controller = (request.f as x).e
        v.j(controller, request.d as String?, controller.K, controller.o, detail)
        val handler = ((this.payload as f).f as x).e.C
        if (handler != null) {
            handler.removeMessages(5)
        }
        if (((this.payload as f).f as x).e.i != null) {
            val task = (this.payload as f).f as x
            if (task.b == null) {
                task.b = com.mbridge.msdk.foundation.same.report.metrics.a_2()
            }
            val withMetrics = (this.payload as f).f as x
            withMetrics.b.G(withMetrics.g as CopyOnWriteArrayList<*>?)
            val reporting = (this.payload as f).f as x
            reporting.b.g = error
            val callback = reporting.e.i
            val target = (this.payload as f).f as x
            callback.c(target.e.K, error, target.b)
            e_2.a
        }
    }

    /**
     * Loads every report ordered by created_at_ms, oldest first, and maps each row; j_2 fields go
     * into the model in the order a, c, b.
     */
    suspend fun getAllCrashReports(): List<com.moloco.sdk.internal.error.crash.model.t> {
        val dao = this.payload as b_2
        val daoImpl = dao as d_2
        val query = androidx.room.h_2.a(
            0,
            "SELECT id, event_id, not_before_ms FROM crash_reports ORDER BY created_at_ms ASC"
        )
        val signal = CancellationSignal()
        val db = daoImpl.c as CrashReportDb_Impl
        val callable = com.moloco.sdk.internal.error.crash.data.local.d_2(daoImpl, query, 1.toByte())
        val rows = androidx.room.h_2.a.o(db, signal, callable) as Iterable<com.moloco.sdk.internal.error.crash.data.local.j_2>
        return rows.map { row ->
            com.moloco.sdk.internal.error.crash.model.t(row.a, row.c, row.b)
        }
    }

    override fun i(view: MraidView?) {
    }

    override fun j() {
        (this.payload as androidx.media3.exoplayer.video.l_2).I0(0, 1)
    }

    /**
     * Sets b before notifying n, so the listener sees the shown state already recorded.
     */
    override fun k(view: MraidView?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onShown", arrayOfNulls<Any>(0), 0.toByte())
        )
        val interstitial = this.payload as n_2
        interstitial.b.set(true)
        val listener = interstitial.f
        if (listener != null) {
            listener.n(interstitial)
        }
    }

    /**
     * Forwards url to the listener's E; with no listener the event is only logged.
     */
    override fun l(view: MraidView?, url: String?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onPlayVideo (%s)", arrayOf<Any?>(url), 0.toByte())
        )
        val interstitial = this.payload as n_2
        val listener = interstitial.f
        if (listener != null) {
            listener.E(interstitial, url)
        }
    }

    /**
     * Inserts a row with id 0 and two zeroed fields, returning the new row id, or null when the
     * insert yields -1.
     */
    fun insertCrashReport(
        createdAtMs: Long,
        notBeforeMs: Long,
        eventId: String,
        info: String?,
        extra: String?,
        body: String
    ): Long? {
        val dao = this.payload as b_2
        val entity = g_2(0L, eventId, info, extra, body, createdAtMs, 0, 0L, notBeforeMs)
        val daoImpl = dao as d_2
        val db = daoImpl.c as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // The statement is handed back through c in the inner finally and the transaction ended in
        // the outer one, so both happen even when the insert throws; only a completed insert marks
        // the transaction successful.
        val rowId = try {
            val adapter = daoImpl.d as com.moloco.sdk.acm.db.g_2
            val statement = adapter.a()
            val insertedId = try {
                adapter.d(statement, entity)
                statement.W()
            } finally {
                adapter.c(statement)
            }
            db.setTransactionSuccessful()
            insertedId
        } finally {
            db.endTransaction()
        }
        if (rowId != -1L) {
            return rowId
        }
        return null
    }

    /**
     * Unlike getLongValue, returns null when the controller or store is missing, but an empty
     * string, also y's default, when the lookup throws.
     */
    fun getStringValue(key: String?): String? {
        val store = try {
            if (com.mbridge.msdk.foundation.controller.a_2.g().c == null) {
                return null
            }
            a()
            this.payload as c? ?: return null
        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a) {
                e.message
                e_2.a
            }
            return null
        }
        try {
            return store.y(key, "")
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Binds id at position 1 and runs m() in a transaction; the statement goes back to its holder
     * only after the transaction has ended, in the finally.
     */
    fun deleteCrashReport(id: Int) {
        val dao = this.payload as b_2 as d_2
        val db = dao.c as CrashReportDb_Impl
        db.assertNotSuspendingTransaction()
        val statementHolder = dao.e as com.moloco.sdk.acm.db.h_2
        val statement = statementHolder.a()
        statement.h(1, id.toLong())
        db.beginTransaction()
        try {
            statement.m()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statementHolder.c(statement)
        }
    }

    /**
     * A non-zero response code is raised as an exception so it is logged through the same catch as
     * a null result, which fails at the !!.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult?) {
        try {
            if (billingResult!!.responseCode != 0) {
                throw Exception(
                    "Billing error " + billingResult.responseCode + " | " + billingResult.debugMessage
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.logError(null, e)
        }

        // Runs whatever happened above, so the first client in the payload array is always asked
        // to end its connection; failures are logged, not thrown.
        try {
            (this.payload as Array<BillingClient>)[0].endConnection()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.logError(null, e)
        }
    }

    /**
     * Reports the click only when e is set; otherwise the event is dropped.
     */
    override fun onAdClicked() {
        val callback = (this.payload as com.google.ads.mediation.pangle.renderer.c).e
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback = (this.payload as com.google.ads.mediation.pangle.renderer.c).e
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * Every ad is logged with the "rewarded" label, whatever its format.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val activity = this.payload as ActivityRoot
        val adUnitId = ad.adUnitId
        activity.logAdRevenue(adUnitId, "rewarded", ad)
    }

    /**
     * The impression is reported right after opened, and only when e is non-null.
     */
    override fun onAdShowed() {
        val renderer = this.payload as com.google.ads.mediation.pangle.renderer.c
        val callback = renderer.e
        if (callback != null) {
            callback.onAdOpened()
            renderer.e.reportAdImpression()
        }
    }

    /**
     * Both flags are cleared before any callback runs, so a callback sees the adapter neither
     * initialized nor initializing; the set is cleared afterward, so each waiting callback hears
     * of this failure once.
     */
    override fun onFail(message: String?) {
        val networkAdapter = this.payload as NetworkAdapter
        networkAdapter.isInitialized.set(false)
        networkAdapter.isInitializing.set(false)
        val iterator = networkAdapter.initializeCallbackSet.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as InternalNetworkInitializationCallback).onFail(networkAdapter, message)
        }
        networkAdapter.initializeCallbackSet.clear()
    }

    /**
     * Mirrors onFail: isInitialized is set before callbacks run, and the set is emptied afterward
     * so each one is notified once.
     */
    override fun onSuccess() {
        val networkAdapter = this.payload as NetworkAdapter
        networkAdapter.isInitialized.set(true)
        networkAdapter.isInitializing.set(false)
        val iterator = networkAdapter.initializeCallbackSet.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as InternalNetworkInitializationCallback).onSuccess(networkAdapter)
        }
        networkAdapter.initializeCallbackSet.clear()
    }

    /**
     * Writes through H; any missing controller or store, or a throwing H, returns quietly without
     * telling the caller.
     */
    fun putValue(key: String?, value: String?) {
        val store = try {
            if (com.mbridge.msdk.foundation.controller.a_2.g().c == null) {
                return
            }
            a()
            this.payload as c? ?: return
        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a) {
                e.message
                e_2.a
            }
            return
        }
        try {
            store.H(key, value)
        } catch (e: Exception) {
            return
        }
    }

    /**
     * On load failure b() runs and g and i are updated before the listener's C is called, so the
     * listener sees the updated state.
     */
    override fun q(view: MraidView?, error: io.bidmachine.iab.b_2?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onLoadFailed (%s)", arrayOf<Any?>(error), 0.toByte())
        )
        val interstitial = this.payload as n_2
        interstitial.b()
        interstitial.g = false
        interstitial.i = true
        val listener = interstitial.f
        if (listener != null) {
            listener.C(interstitial, error)
        }
    }

    fun onDrmSessionReleased(session: com.google.android.exoplayer2.drm.f?) {
    }

    /**
     * Forwards url and callback to the listener's a; with no listener the event is only logged.
     */
    override fun s(view: MraidView?, url: String?, callback: l_2?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onOpenBrowser (%s)", arrayOf<Any?>(url), 0.toByte())
        )
        val interstitial = this.payload as n_2
        val listener = interstitial.f
        if (listener != null) {
            listener.a(interstitial, url, callback)
        }
    }

    /**
     * sheet is non-null by type, so toString() for the log cannot fail on null.
     */
    override fun t(view: MraidView?, sheet: r0) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onOpenPrivacySheet (%s)", arrayOf<Any?>(sheet.toString()), 0.toByte())
        )
        val interstitial = this.payload as n_2
        val listener = interstitial.f
        if (listener != null) {
            listener.b(interstitial, sheet)
        }
    }

    /**
     * Only tag 16 has a custom form; every other tag falls back to the default Object string.
     */
    override fun toString(): String {
        when (kind.toInt()) {
            16 -> {
                // Entries are sorted and joined as {key=value, key=value}
                val entries = ArrayList<Any?>((this.payload as HashMap<*, *>).entries)
                Collections.sort(
                    entries,
                    com.google.android.exoplayer2.trackselection.c(15.toByte()) as Comparator<Any?>
                )
                val builder = StringBuilder("{")
                val separator = '='.toString()
                val iterator = entries.iterator()
                try {
                    if (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        builder.append(kotlin.math.a_2.A(entry.key))
                        builder.append(separator)
                        builder.append(kotlin.math.a_2.A(entry.value))
                        while (iterator.hasNext()) {
                            builder.append(", ")
                            val next = iterator.next() as Map.Entry<*, *>
                            builder.append(kotlin.math.a_2.A(next.key))
                            builder.append(separator)
                            builder.append(kotlin.math.a_2.A(next.value))
                        }
                    }
                } catch (e: IOException) {
                    m_2.r(e)
                    return ""
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * g is set true before onLoaded reaches the listener's j.
     */
    override fun u(view: MraidView?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onLoaded", arrayOfNulls<Any>(0), 0.toByte())
        )
        val interstitial = this.payload as n_2
        interstitial.g = true
        val listener = interstitial.f
        if (listener != null) {
            listener.j(interstitial)
        }
    }

    /**
     * h(false) runs only when j reports a change for the given typeface.
     */
    fun applyTypeface(typeface: Typeface?) {
        val helper = this.payload as com.google.android.material.internal.b_2
        if (helper.j(typeface)) {
            helper.h(false)
        }
    }

    /**
     * Forwards the error to the listener's g; with no listener it is only logged.
     */
    override fun x(view: MraidView?, error: io.bidmachine.iab.b_2?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onExpired (%s)", arrayOf<Any?>(error), 0.toByte())
        )
        val interstitial = this.payload as n_2
        val listener = interstitial.f
        if (listener != null) {
            listener.g(interstitial, error)
        }
    }

    /**
     * Forwards url and callback to the listener's p; with no listener the event is only logged.
     */
    override fun y(view: MraidView?, url: String?, callback: l_2?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onCalendarEvent (%s)", arrayOf<Any?>(url), 0.toByte())
        )
        val interstitial = this.payload as n_2
        val listener = interstitial.f
        if (listener != null) {
            listener.p(interstitial, url, callback)
        }
    }

    /**
     * Makes the same state changes as q, but hands the error to the interstitial's own c instead
     * of calling the listener directly.
     */
    override fun z(view: MraidView?, error: io.bidmachine.iab.b_2?) {
        s.a(
            "MraidInterstitial",
            q_2("ViewListener - onShowFailed (%s)", arrayOf<Any?>(error), 0.toByte())
        )
        val interstitial = this.payload as n_2
        interstitial.b()
        interstitial.g = false
        interstitial.i = true
        interstitial.c(error)
    }
}
