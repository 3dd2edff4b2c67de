package com.google.firebase.crashlytics.internal.network

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.appcompat.widget.x
import androidx.compose.runtime.l1
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.bumptech.glide.manager.o_2
import com.jaldatia.bazaar.billing.p_2
import com.jaldatia.bazaar.billing.q_2
import com.jaldatia.bazaar.billing.r_2
import com.lanrania.sdk.iap.j_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.internal.ads.bj0
import com.google.android.gms.internal.ads.bx1
import com.google.firebase.sessions.f0
import com.huawei.hms.common.ApiException
import com.huawei.hms.iap.IapApiException
import com.mbridge.msdk.foundation.entity.h_2
import com.mbridge.msdk.internal.codec2.l0
import com.mbridge.msdk.internal.playback.a0
import com.mbridge.msdk.internal.playback.n_2
import com.mbridge.msdk.internal.playback.v
import com.mbridge.msdk.internal.playback.y
import com.mbridge.msdk.playercommon.exoplayer2.Format
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.s0
import com.moloco.sdk.internal.t0
import com.moloco.sdk.internal.u0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0
import com.lanletra.ActivityBase
import com.lanletra.ActivityRoot
import com.lanletra.AdController
import com.lanletra.App
import com.lanletra.BillingProduct
import com.lanletra.HuaweiStoreOwner
import com.lanletra.NativeAdListener
import com.lanletra.ProductItem
import com.lanletra.PurchaseFulfillmentTask
import com.lanletra.ResolutionCallback
import com.lanletra.bjnp.Assertions
import com.tappx.ads.s
import com.tappx.ads.z6
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.b0
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Every interface method reads the slots through casts, so an instance must come from the
 * constructor that matches the methods it will serve. A mismatched call fails at the first cast,
 * with ClassCastException for a wrong type or NullPointerException for null cast to a non-null
 * type.
 */
class a_2 : com.google.firebase.sessions.dagger.internal.b_2, com.huawei.agconnect.config.b_2,
    com.mbridge.msdk.video.dynview.listener.d_2, com.mbridge.msdk.foundation.same.image.a_2,
    com.mbridge.msdk.internal.r6.z, com.mbridge.msdk.thrid.okhttp.k_2, OnPaidEventListener, MaxAdRevenueListener,
    com.huawei.hmf.tasks.e_2, com.lanrania.sdk.iap.m_2, com.tappx.a.e_2 {

    /**
     * Per-role state, reassigned by several methods as well as the constructors: a campaign, the
     * loaded rewarded ad, the cached bid token, the inverse shuffle index, the request header map,
     * the last fetch result or a lazily built decryptor.
     */
    @JvmField
    var d: Any? = null

    /**
     * Configuration or collaborator: a base URL, a Random, an executor, the metrics component, a
     * weak activity reference or a purchase task.
     */
    @JvmField
    var b: Any? = null

    /**
     * Target or cached derived object: the shuffled array, the query parameter map, the x object
     * cached by I, an ad callback or an executor.
     */
    @JvmField
    var c_3: Any? = null

    /**
     * The flag argument is neither stored nor read.
     */
    constructor(state: Any?, config: Any?, sink: Any?, flag: Boolean) {
        d = state
        b = config
        c_3 = sink
    }

    /**
     * Fills the same three slots as the other generic constructors, here with a String in b and a
     * Serializable in d.
     */
    constructor(sink: Any?, config: String?, state: Serializable?) {
        c_3 = sink
        b = config
        d = state
    }

    /**
     * Plain assignment; which methods may later be called depends on the runtime types passed
     * here.
     */
    constructor(config: Any?, sink: Any?, state: Any?) {
        b = config
        c_3 = sink
        d = state
    }

    /**
     * r later invokes d as a zero-argument function and reads its result as a Number, which it
     * subtracts from a Retry-After date in epoch milliseconds.
     */
    constructor(
        service: com.moloco.sdk.internal.services.i_2,
        transport: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.a_2,
        timeProvider: (() -> Any?)?
    ) {
        b = service
        c_3 = transport
        d = timeProvider
    }

    /**
     * Builds a shuffle order: c_3 keeps the order and d keeps its inverse, so the position of any
     * index can be found without a search.
     */
    constructor(shuffled: IntArray, random: Random) {
        c_3 = shuffled
        b = random
        // shuffled must be a permutation of 0 until size. An out-of-range value throws
        // ArrayIndexOutOfBoundsException, and a duplicate leaves some inverse slot at 0. Example:
        // [2, 0, 1] gives the inverse [1, 2, 0].
        val indexInShuffled = IntArray(shuffled.size)
        d = indexInShuffled
        for (i in shuffled.indices) {
            indexInShuffled[shuffled[i]] = i
        }
    }

    /**
     * The time provider comes from the crash network a_2.c rather than a parameter, so r measures
     * Retry-After dates against that clock.
     */
    constructor(httpClient: HttpClient, url: String?) {
        val timeProvider = com.moloco.sdk.internal.error.crash.data.network.a_2.c
        c_3 = httpClient
        b = url
        d = timeProvider
    }

    /**
     * Chooses one of several executor setups by the variant tag; slots the chosen branch does not
     * assign stay null.
     */
    constructor(variant: Byte) {
        when (variant.toInt()) {
            // A deque goes into c_3 and a one-thread executor with an unbounded queue into b; d
            // starts null.
            9 -> {
                c_3 = ArrayDeque<Any?>()
                d = null
                b = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            }
            // c_3 comes from the es.a_2.a lookup and falls back to calling a() on the same g_2
            // object when that lookup returns null.
            15 -> {
                c_3 = com.bytedance.gmm.gmm.es.a_2.a(com.mbridge.msdk.internal.o7.g_2.i())
                if (c_3 == null) {
                    c_3 = com.mbridge.msdk.internal.o7.g_2.i().a()
                }
            }
            // b becomes a single-thread executor whose threads come from the l_2 factory built
            // with tag 8.
            17 -> {
                com.mbridge.msdk.internal.d7.i_2.a
                b = Executors.newSingleThreadExecutor(androidx.core.provider.l_2(8.toByte()))
            }
            else -> {
                // Pool size is read from field W of the setting for the current app id; zero or
                // negative means the default of 10.
                val configuredSize = com.mbridge.msdk.internal.o7.g_2.i()
                    .l(com.mbridge.msdk.foundation.controller.a_2.g().b()).W
                // Example: W = 0 gives 10 core and 20 maximum threads; W = 4 gives 4 and 8.
                val coreSize = if (configuredSize <= 0) 10 else configuredSize
                // Queued tasks sit in a PriorityBlockingQueue, so they run by natural ordering and
                // must be Comparable; tasks rejected by the pool are dropped without notice by
                // DiscardPolicy.
                val executor: ThreadPoolExecutor = io.bidmachine.e1(
                    coreSize,
                    coreSize shl 1,
                    15L,
                    TimeUnit.MICROSECONDS,
                    PriorityBlockingQueue<Runnable>(),
                    androidx.core.provider.l_2(5.toByte()),
                    ThreadPoolExecutor.DiscardPolicy(),
                    1.toByte()
                )
                d = executor
                // coreSize is at least 1 here, so idle core threads of the main pool may always
                // time out after the 15-microsecond keep-alive.
                if (coreSize > 0) {
                    executor.allowCoreThreadTimeOut(true)
                }
                // Two separate one-thread pools, in b and c_3, each idle out after ten seconds and
                // drop rejected work, keeping their tasks serialized apart from the main pool.
                val singleExecutor = ThreadPoolExecutor(
                    1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(),
                    androidx.core.provider.l_2(5.toByte()), ThreadPoolExecutor.DiscardPolicy()
                )
                b = singleExecutor
                singleExecutor.allowCoreThreadTimeOut(true)
                val secondSingleExecutor = ThreadPoolExecutor(
                    1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(),
                    androidx.core.provider.l_2(5.toByte()), ThreadPoolExecutor.DiscardPolicy()
                )
                c_3 = secondSingleExecutor
                secondSingleExecutor.allowCoreThreadTimeOut(true)
            }
        }
    }

    /**
     * Leaves every slot null; only methods that fill a slot lazily, such as F and l, or that only
     * write slots work on such an instance.
     */
    constructor()

    companion object {
        // Probes by reflection for RewardedAd.load taking a Context, String, AdManagerAdRequest
        // and RewardedAdLoadCallback. getMethod throws instead of returning null, so success
        // yields true, and any Throwable, including a missing class, yields false.
        @JvmStatic
        fun D(): Boolean {
            return try {
                val methodParams =
                    arrayOf<Class<*>>(
                        Context::class.java,
                        String::class.java,
                        AdManagerAdRequest::class.java,
                        RewardedAdLoadCallback::class.java
                    )
                RewardedAd::class.java.getMethod(
                    "load",
                    *methodParams
                ) != null
            } catch (_: Throwable) {
                false
            }
        }

        // Sends the message through MolocoLogger.debugBuildLog under the ServerBidTokenCache tag,
        // prefixed with the calling thread's name and the [sbt] marker.
        @JvmStatic
        fun E(message: String?) {
            val threadInfo = "[Thread: ${Thread.currentThread().name}]"
            MolocoLogger.debugBuildLog(
                "ServerBidTokenCache",
                "$threadInfo[sbt] $message"
            )
        }

        // Appends a query built from the map: keys are used as given, values are UTF-8
        // URL-encoded, and a null value becomes an empty value, e.g. key=.
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun H(baseUrl: String, queryParams: HashMap<Any?, Any?>): String {
            val query = StringBuilder()
            val iterator = queryParams.entries.iterator()
            // The first entry is read with no hasNext check, so an empty map throws
            // NoSuchElementException; callers must pass at least one parameter.
            val entry = iterator.next()
            query.append(entry.key as String?).append("=")
            query.append(if (entry.value != null) URLEncoder.encode(entry.value as String?, "UTF-8") else "")

            // Remaining entries follow, each preceded by '&', in HashMap iteration order, which is
            // unspecified.
            while (iterator.hasNext()) {
                val next1 = iterator.next()
                query.append("&")
                    .append(next1.key as String?).append("=")
                    .append(if (next1.value != null) URLEncoder.encode(next1.value as String?, "UTF-8") else "")
            }

            val queryString = query.toString()
            val c: String?
            return if (queryString.isEmpty()) {
                baseUrl
            } else if (baseUrl.contains("?")) {
                c =
                    if (!baseUrl.endsWith("&")) {
                        "&".plus(queryString)
                    } else {
                        queryString
                    }
                baseUrl.plus(c)
            } else {
                // A base without '?' is handed to the p helper together with "?" and the query.
                c = androidx.privacysandbox.ads.adservices.java.internal.a_2.p(baseUrl, "?", queryString)
                c
            }
        }

        // Queues an analytics event built from the map. Nothing happens when the context is null,
        // the map is empty, the application context is null or the map has no non-empty "key"
        // entry.
        @JvmStatic
        fun z(context: Context?, eventMap: HashMap<Any?, Any?>) {
            if (context != null && !eventMap.isEmpty()) {
                try {
                    val appContext = context.applicationContext
                    if (appContext != null) {
                        // The record keeps a reparsed JSONObject, so later changes to eventMap do
                        // not reach it.
                        val eventJson = JSONObject(JSONObject(eventMap).toString())
                        val key = eventJson.optString("key")
                        if (!TextUtils.isEmpty(key)) {
                            val eventRecord = com.mbridge.msdk.internal.s8.a_2(key)
                            eventRecord.e = eventJson
                            // The fz task goes to the executor returned by i4.a_2.p(). An
                            // exception anywhere in the block is caught and dropped.
                            com.mbridge.msdk.internal.i4.a_2.p()
                                .execute(com.inmobi.media.fz(appContext, eventRecord, 12.toByte()))
                            return
                        }
                    }
                } catch (e: Throwable) {
                    e.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }
    }

    /**
     * Reports a failed resource download: the listener in c_3 receives the unit id from b, the url
     * and false, then an m_download_end metric with result 3 is sent for the campaign in d. The
     * error text is not forwarded.
     */
    override fun A(error: String?, url: String?) {
        val campaign = d as com.mbridge.msdk.foundation.entity.g_2
        if (com.mbridge.msdk.b_2.a) {
            com.mbridge.msdk.internal.k4.e_2.a
        }

        (c_3 as com.mbridge.msdk.internal.p4.d_2).c(b as String?, 1, url, false, campaign)

        // A failure while building or sending the metric is caught after the listener has already
        // been told.
        try {
            val rid = campaign.currentLocalRid
            val metrics = i0.b(b as String?, rid)
            metrics.F(campaign)
            metrics.t = 10
            val report = com.mbridge.msdk.foundation.same.report.metrics.b_2()
            metrics.t = 10
            report.c(10, "resource_type")
            report.c(3, "result")
            report.c(url, "url")
            i0.n("m_download_end", metrics, report)
        } catch (e: Throwable) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    /**
     * Posts a b_2 task to the handler from i4.a_2.k(), carrying this instance, the config in b,
     * the manager in c_3 and the message; nothing else runs on the calling thread.
     */
    fun B(message: String?) {
        com.mbridge.msdk.internal.k4.e_2.a
        val mainHandler = com.mbridge.msdk.internal.i4.a_2.k()
        val creativeConfig = b as com.mbridge.msdk.config.component.midi.a_2
        val midiManager = c_3 as com.mbridge.msdk.internal.j1.b_2
        mainHandler.post(
            com.mbridge.msdk.config.component.midi.b_2(
                this,
                creativeConfig,
                midiManager,
                message,
                1.toByte()
            )
        )
    }

    /**
     * Sends an ad event to the metrics component with counters c and d at 0. A missing key entry
     * becomes the text "null" through toString. An empty map sends nothing. If F() returns null,
     * the !! throws and the catch drops the event.
     */
    fun C(adEvent: HashMap<Any?, Any?>) {
        try {
            val key = adEvent[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("key")].toString()
            val eventJson = JSONObject(adEvent)
            if (eventJson.length() > 0) {
                val eventRecord = com.mbridge.msdk.internal.s8.a_2(key)
                eventRecord.e = eventJson
                eventRecord.c = 0
                eventRecord.d = 0
                F()!!.d(eventRecord)
            }
        } catch (e: Throwable) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    /**
     * Creates the metrics component lazily in b, named metrics_component and configured by l(),
     * and calls f() on it once after creation. The method is synchronized so concurrent callers
     * share one instance. JSON extras in d are copied to the component's a.d on every call, so
     * extras set later still apply.
     */
    @Synchronized
    fun F(): com.mbridge.msdk.internal.s8.e_2? {
        try {
            val metricsComp = b as com.mbridge.msdk.internal.s8.e_2?
            if (metricsComp == null) {
                val created = com.mbridge.msdk.internal.s8.e_2.a(
                    "metrics_component",
                    com.mbridge.msdk.foundation.controller.a_2.g().c,
                    l()
                )
                b = created
                if (created != null) {
                    val extras = d as JSONObject?
                    if (extras != null) {
                        created.a.d = extras
                    }
                    created.f()
                }
            } else {
                val extras = d as JSONObject?
                if (extras != null) {
                    metricsComp.a.d = extras
                }
            }
        } catch (e: Exception) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
        // Null when creation returned null or threw, in which case the next call tries again.
        return b as com.mbridge.msdk.internal.s8.e_2?
    }

    /**
     * Builds an Ad Manager request from the extras and starts a rewarded load whose outcome goes
     * to the g0 callback bound to this instance.
     */
    fun G(
        activity: Activity,
        adUnit: String,
        extras: Bundle?,
        callback: s
    ) {
        try {
            val builder = AdManagerAdRequest.Builder()
            if (extras != null) {
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    try {
                        // Each value is stringified, so a null extra is sent as "null". If adding
                        // one throws, a t task is posted to the UI thread and the load is skipped.
                        builder.addCustomTargeting(key, value.toString())
                    } catch (e: Throwable) {
                        activity.runOnUiThread(com.smaato.sdk.ng.vpaid.t(this, 3.toByte()))
                        return
                    }
                }
            }

            RewardedAd.load(activity, adUnit, builder.build(), com.tappx.a.g0(this))
        } catch (t: Throwable) {
            (callback.c as z6).i?.C()
        }
    }

    override fun c(windowIndex: Int, mediaPeriodId: v?, mediaLoadData: androidx.compose.animation.core.x) {
        if (I(windowIndex, mediaPeriodId)) {
            val outerState = c_3 as x
            // The load data goes through a(), and each holder in the e list gets a task for its
            // listener, handed to x.t with holder.a. CopyOnWriteArrayList iterates a snapshot, so
            // listeners added during the loop miss this event.
            val eventTime = a(mediaLoadData)
            (outerState.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(
                    holder.a,
                    com.mbridge.msdk.foundation.download.database.a_2(outerState, listener, eventTime, 10.toByte())
                )
            }
        }
    }

    /**
     * Builds the metrics config once and caches it in c_3; later calls return the cached object.
     * The method has no lock of its own; F calls it while holding the instance lock.
     */
    fun l(): com.mbridge.msdk.internal.s8.k_2 {
        val cached = c_3 as com.mbridge.msdk.internal.s8.k_2?
        if (cached == null) {
            val builder = com.mbridge.msdk.internal.s8.k_2()
            builder.f = 604800000
            builder.a = 50
            builder.e = 50
            builder.b = 15000
            builder.d = 2
            builder.h = com.google.android.material.shape.f(26.toByte())
            builder.j = com.mbridge.msdk.config.component.log.a_2(12.toByte())
            builder.i = com.google.firebase.heartbeatinfo.e_2(26.toByte())
            val sender = androidx.appcompat.widget.x(
                com.mbridge.msdk.internal.u8.a_2(),
                com.mbridge.msdk.internal.a4.c.a.c_3,
                0,
                24.toByte()
            )
            builder.c = 0
            builder.g = sender
            val config = com.mbridge.msdk.internal.s8.k_2(builder)
            c_3 = config
            return config
        }
        return cached
    }

    // Maps the child's period id into this window and keeps the cached dispatcher in step with it.
    fun I(rendererIndex: Int, mediaPeriodId: v?): Boolean {
        // Searches holder.j for an entry whose c.d equals mediaPeriodId.d.
        val holder = b as com.mbridge.msdk.internal.r6.k_2
        val activeWindows = holder.j
        val references = d as com.mbridge.msdk.internal.r6.m_2
        var windowPeriodId: v? = null
        if (mediaPeriodId != null) {
            for (i in 0 until activeWindows.size) {
                val historyInfo = activeWindows[i] as n_2
                if (historyInfo.c.d == mediaPeriodId.d) {
                    // On a match, the forwarded id comes from calling a with the id's a field plus
                    // holder.g. Example: a = 3 and g = 10 give 13.
                    windowPeriodId = mediaPeriodId.a(mediaPeriodId.a + holder.g)
                    break
                }
            }
            // An id with no match drops the event. A null id skips the search and is forwarded
            // with a null period id.
            if (windowPeriodId == null) return false
        }

        // Example: rendererIndex 2 with holder.f = 5 targets window 7.
        val expectedWindowIndex = rendererIndex + holder.f
        val currentEventTime = c_3 as x
        // The cached x object is reused when its c_3 equals the target index and i_2.i accepts its
        // stored id against windowPeriodId, which avoids a new object per event.
        if (currentEventTime.c_3 == expectedWindowIndex &&
            com.mbridge.msdk.internal.d7.i_2.i(currentEventTime.d as v?, windowPeriodId)
        ) {
            return true
        }
        val queueIndex = references.c_3
        // Otherwise a new x over the listener list in d's c_3.e replaces c_3; the result is true
        // either way.
        c_3 = androidx.appcompat.widget.x(
            queueIndex.e as CopyOnWriteArrayList<*>, expectedWindowIndex, windowPeriodId
        )
        return true
    }

    /**
     * Returns the load data attached to dispatched events. This is the argument itself when the
     * comparison holds; otherwise a new instance is built from its a, d, b and c fields.
     */
    fun a(callback: androidx.compose.animation.core.x): androidx.compose.animation.core.x =
        if (callback.b == callback.b && callback.c == callback.c) {
            callback
        } else {
            androidx.compose.animation.core.x(callback.a, callback.d as Format?, callback.b, callback.c)
        }

    /**
     * Synchronous HTTPS GET. The URL comes from H over the base in b and the parameters in c_3,
     * headers come from d, and connect and read timeouts are ten seconds each. The result pairs
     * the status code with the body.
     */
    @Throws(IOException::class)
    fun J(): b_2 {
        com.google.firebase.crashlytics.internal.concurrency.d_2.b()

        var conn: HttpsURLConnection? = null
        var inputStream: InputStream? = null

        return try {
            // c_3 must be a non-empty map, because H reads its first entry unconditionally.
            val urlWithParams = H(b as String, c_3 as HashMap<Any?, Any?>)
            val message = "GET Request URL: $urlWithParams"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }

            val url = URL(urlWithParams)
            // The cast assumes an https URL; an http URL yields a plain HttpURLConnection and the
            // cast throws ClassCastException.
            val connection = url.openConnection() as HttpsURLConnection
            conn = connection
            connection.readTimeout = 10_000
            connection.connectTimeout = 10_000
            connection.requestMethod = "GET"

            // Headers collected by K are sent through addRequestProperty.
            for ((key, value) in d as HashMap<*, *>) {
                connection.addRequestProperty(key as String?, value as String?)
            }

            connection.connect()
            val responseCode = connection.responseCode
            // For status 400 and above, HttpURLConnection throws from getInputStream, so such
            // responses surface as IOException instead of as a b_2 result.
            val stream: InputStream? = connection.inputStream
            inputStream = stream

            var body: String? = null
            if (stream != null) {
                // The body is decoded as UTF-8 in 8192-char chunks; an empty body gives "".
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val sb = StringBuilder()
                var len: Int
                while (reader.read(buffer).also { len = it } != -1) {
                    sb.append(buffer, 0, len)
                }
                body = sb.toString()
            }

            b_2(responseCode, body)
        } finally {
            // The stream is closed and the connection disconnected on success and on failure
            // alike.
            inputStream?.close()
            conn?.disconnect()
        }
    }

    /**
     * Stores a header for the next J call; a repeated key replaces its earlier value because d is
     * a HashMap.
     */
    fun K(key: String?, value: String?) {
        (d as HashMap<Any?, Any?>)[key] = value
    }

    /**
     * Same gate and dispatch as c, with the load info passed along; the a0 task is built with tag
     * 2.
     */
    override fun q(windowIndex: Int, mediaPeriodId: v?, loadEventInfo: com.mbridge.msdk.internal.o7.m_2?, mediaLoadData: androidx.compose.animation.core.x) {
        if (I(windowIndex, mediaPeriodId)) {
            val outerState = c_3 as x
            val eventTime = a(mediaLoadData)
            (outerState.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(holder.a, a0(outerState, listener, loadEventInfo, eventTime, 2.toByte()))
            }
        }
    }

    /**
     * Same as q, except the a0 task is built with tag 0.
     */
    override fun s(windowIndex: Int, mediaPeriodId: v?, loadEventInfo: com.mbridge.msdk.internal.o7.m_2?, mediaLoadData: androidx.compose.animation.core.x) {
        if (I(windowIndex, mediaPeriodId)) {
            val outerState = c_3 as x
            val eventTime = a(mediaLoadData)
            (outerState.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(holder.a, a0(outerState, listener, loadEventInfo, eventTime, 0.toByte()))
            }
        }
    }

    /**
     * Handles a Bazaar purchase result: it sets fields on the purchase task in b, calls c() on the
     * p_2 in c_3, and always runs the task at the end.
     */
    fun L(purchaseResult: q_2, p1: r_2?) {
        val response = purchaseResult.b
        // The product comes from the b field of the c3.b_2 held in d.
        val item: ProductItem = (d as com.mbridge.msdk.internal.c3.b_2).b as BillingProduct
        val purchaseTask = b as PurchaseFulfillmentTask

        try {
            when (response) {
                0 -> {
                    // Response 0 counts as purchased only when the second result is present and
                    // its c equals 0.
                    if (p1 != null && p1.c == 0) {
                        purchaseTask.purchased = true
                        purchaseTask.productId = item.productId
                    } else {
                        purchaseTask.purchased = false
                    }
                }
                // Response 7 is handled the same as a completed purchase.
                7 -> {
                    purchaseTask.purchased = true
                    purchaseTask.productId = item.productId
                }
                -1005, -1002 -> {
                    // Both listed codes mark the purchase as not made without reporting an error.
                    purchaseTask.purchased = false
                }
                else -> {
                    // Any other code is reported through App.reportError, and purchased keeps the
                    // value it had before this call.
                    throw Exception("Billing error $response ${purchaseResult.c}")
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            App.reportError(null, t)
        }

        // This call sits in its own try, so a failure here still reaches run() below.
        try {
            (c_3 as p_2).c()
        } catch (t: Throwable) {
            t.printStackTrace()
            App.reportError(null, t)
        }

        // run() is reached on every path, after the task's fields are settled.
        purchaseTask.run()
    }

    /**
     * Returns a decrypted configuration value. The raw value for key is read through impl.a_2.b
     * with the agc_ prefix and decrypted by the o_2 held in d.
     */
    override fun b(key: String?): String? {
        val packageName = b as String?
        val context = c_3 as Context?
        var decryptor = d as o_2?
        if (decryptor == null) {
            // Four components are read through the same helper and combined by bj0 with
            // PBKDF2WithHmacSHA1 at 5000 iterations. This runs once per instance, because the
            // resulting o_2 is cached in d.
            val part1 = com.huawei.agconnect.config.impl.a_2.b(
                context, packageName, "agc_",
                "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138"
            )
            val part2 = com.huawei.agconnect.config.impl.a_2.b(
                context, packageName, "agc_",
                "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C"
            )
            val part3 = com.huawei.agconnect.config.impl.a_2.b(
                context, packageName, "agc_",
                "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B"
            )
            val part4 = com.huawei.agconnect.config.impl.a_2.b(
                context, packageName, "agc_",
                "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD"
            )
            val keySpec = bj0(part1, part2, part3, part4, "PBKDF2WithHmacSHA1", 5000)
            decryptor = o_2(keySpec)
            d = decryptor
        }
        return decryptor.l(com.huawei.agconnect.config.impl.a_2.b(context, packageName, "agc_", key))
    }

    /**
     * Every call builds a new p_2 from the settings provided by d, a new CoroutineScope over the
     * coroutine context in c_3, and an o_2 over the Context in b; nothing is cached between calls.
     */
    override fun get(): Any? {
        val context = (b as com.mbridge.msdk.internal.e3.b_2).c as Context
        val backgroundContext = (c_3 as com.mbridge.msdk.internal.e3.b_2).c as CoroutineContext
        val sessionsSettings = (d as com.google.firebase.sessions.dagger.internal.b_2).get() as f0

        return com.google.firebase.sessions.p_2.b(
            sessionsSettings,
            com.mbridge.msdk.nativex.view.mbfullview.c(
                androidx.activity.compose.c(sessionsSettings, 22.toByte()),
                3.toByte()
            ),
            CoroutineScope(backgroundContext),
            com.google.firebase.sessions.o_2(context, 1.toByte())
        )
    }

    /**
     * Fetches one URL without following redirects and records headers, status and, for small 200
     * responses, the body. The result is a new bx1 stored in d and returned; the method returns
     * null for a null or non-network link.
     */
    fun f(
        campaign: com.mbridge.msdk.foundation.entity.g_2?,
        link: String?,
        bypassUserAgent: Boolean,
        bypassReferer: Boolean
    ): bx1? {
        if (link == null || !URLUtil.isNetworkUrl(link)) {
            return null
        }
        // Only spaces are escaped, e.g. "a b" becomes "a%20b"; other characters are left as given.
        val url = link.replace(" ", "%20")
        d = bx1(1.toByte())
        val urlConnection = try {
            // A failure here, such as a non-https URL failing the cast, is stored in the result's
            // i, and that result is returned instead of an exception.
            URL(url).openConnection() as HttpsURLConnection
        } catch (e: Throwable) {
            (d as bx1).i = e.message
            return d as bx1
        }
        try {
            urlConnection.hostnameVerifier = com.mbridge.msdk.internal.x3.a_2(url)
            urlConnection.requestMethod = "GET"

            // User-Agent is sent when neither bypass flag is set or when there is no campaign. It
            // is also sent when a bypass flag is set and the matching campaign field (N or B0)
            // equals 1; any other value sends none.
            if (!bypassUserAgent && !bypassReferer || campaign == null) {
                urlConnection.setRequestProperty("User-Agent", l0.i0())
            }

            if (bypassUserAgent && campaign != null && campaign.N == 1) {
                urlConnection.setRequestProperty("User-Agent", l0.i0())
            }

            if (bypassReferer && campaign != null && campaign.B0 == 1) {
                urlConnection.setRequestProperty("User-Agent", l0.i0())
            }

            urlConnection.setRequestProperty("Accept-Encoding", "gzip")

            // The referer is the URL of the previous successful call, stored in b at the end, and
            // is sent only when c_3's p0 is true.
            if ((c_3 as com.mbridge.msdk.internal.o7.e_2).p0 && !TextUtils.isEmpty(b as String?)) {
                urlConnection.setRequestProperty("referer", b as String?)
            }

            urlConnection.connectTimeout = 60000
            urlConnection.readTimeout = 60000
            // Redirects are not followed, so the Location header of a 3xx response lands in the
            // result.
            urlConnection.instanceFollowRedirects = false
            urlConnection.connect()

            val fetchHeader = d as bx1
            fetchHeader.d = urlConnection.getHeaderField("Location")
            fetchHeader.g = urlConnection.getHeaderField("Referer")
            fetchHeader.c = urlConnection.responseCode
            fetchHeader.e = urlConnection.contentType
            fetchHeader.b = urlConnection.contentLength
            fetchHeader.f = urlConnection.contentEncoding
            val isGZIPedFile = "gzip".equals(fetchHeader.f as String?, ignoreCase = true)

            // Bodies of 3 MB or more are not read.
            val maxHtmlSize = 0x300000
            if (fetchHeader.c == 200) {
                val contentLength = fetchHeader.b
                // An unknown length (-1) or a zero length skips the body even on 200.
                if (contentLength > 0 && contentLength < maxHtmlSize && !TextUtils.isEmpty(url)) {
                    try {
                        val str = x(urlConnection.inputStream, isGZIPedFile)
                        if (!TextUtils.isEmpty(str)) {
                            val bytes = str.toByteArray()
                            // The limit is checked again on the decoded text, because
                            // contentLength counts the bytes on the wire, which are compressed
                            // when gzip is used.
                            if (bytes.size > 0 && bytes.size < maxHtmlSize) {
                                (d as bx1).h = str.trim()
                            }
                        }
                    } catch (th: Throwable) {
                        th.message
                        com.mbridge.msdk.internal.k4.e_2.a
                    }
                }
            }
            // Stored only on success; it becomes the referer of the next call.
            b = url
        } catch (e: Throwable) {
            // On any failure the message is kept in i and the partly filled result is returned
            // after disconnecting.
            try {
                (d as bx1).i = e.message
                return d as bx1
            } finally {
                urlConnection.disconnect()
            }
        }

        urlConnection.disconnect()
        return d as bx1
    }

    /**
     * Returns a new order with index i removed; indices above i shift down by one, so the result
     * is again a permutation. Example: [2, 0, 1] without 0 gives [1, 0]. i must occur in the
     * array, or the last write runs past the shorter array.
     */
    fun j(i: Int): a_2 {
        val shuffledWindowIndices: IntArray = c_3 as IntArray
        val shuffledWindowIndicesWithoutIndex = IntArray(shuffledWindowIndices.size - 1)
        var accumulatedOffset = false
        for (j in shuffledWindowIndices.indices) {
            var previousIndex = shuffledWindowIndices[j]
            if (previousIndex == i) {
                accumulatedOffset = true
            } else {
                // After i has been passed, entries move one slot left to close the gap.
                val newIndex = if (accumulatedOffset) j - 1 else j
                if (previousIndex > i) {
                    previousIndex--
                }
                shuffledWindowIndicesWithoutIndex[newIndex] = previousIndex
            }
        }
        // The new Random is seeded from this one's next long, so a fixed initial seed reproduces
        // every derived order.
        return a_2(shuffledWindowIndicesWithoutIndex, Random((b as Random).nextLong()))
    }

    /**
     * Returns a new order with insertionCount new indices, starting at insertionIndex, placed at
     * random positions; existing indices at or above insertionIndex shift up by insertionCount.
     */
    fun k(insertionIndex: Int, insertionCount: Int): a_2 {
        val shuffledWindowIndices: IntArray = c_3 as IntArray
        val random = b as Random

        // Generate insertion indices and insertion items.
        val sortedShuffledIndicesToInsert = IntArray(insertionCount)
        val shuffledIndicesToInsert = IntArray(insertionCount)
        for (i in 0 until insertionCount) {
            // Positions are drawn from 0 to size inclusive, so a new index may land after the last
            // element, and equal draws place several new indices side by side.
            sortedShuffledIndicesToInsert[i] = random.nextInt(shuffledWindowIndices.size + 1)
            // This is an inside-out Fisher-Yates shuffle: the values insertionIndex until
            // insertionIndex + insertionCount end up in uniformly random order.
            val swapIndex = random.nextInt(i + 1)
            shuffledIndicesToInsert[i] = shuffledIndicesToInsert[swapIndex]
            shuffledIndicesToInsert[swapIndex] = insertionIndex + i
        }

        sortedShuffledIndicesToInsert.sort()

        // Next insertion index and next source index to copy from.
        var nextInsertionIndex = 0
        var sourceIndex = 0

        // Example: [1, 0] with insertionIndex 1, count 1 and drawn position 1 gives [2, 1, 0]: the
        // old 1 becomes 2, the new 1 is placed next, and 0 stays.
        val outputShuffledIndices = IntArray(shuffledWindowIndices.size + insertionCount)
        for (i in outputShuffledIndices.indices) {
            // Several insertions at one position are consumed back to back, because sourceIndex
            // does not advance on an insertion.
            if (nextInsertionIndex < insertionCount
                && sourceIndex == sortedShuffledIndicesToInsert[nextInsertionIndex]
            ) {
                // The next entry should be an insertion.
                outputShuffledIndices[i] = shuffledIndicesToInsert[nextInsertionIndex]
                nextInsertionIndex++
            } else {
                // The next entry is an unmodified index copied from the source.
                outputShuffledIndices[i] = shuffledWindowIndices[sourceIndex]
                if (shuffledWindowIndices[sourceIndex] >= insertionIndex) {
                    // Adjust this index because of the inserted indices.
                    outputShuffledIndices[i] += insertionCount
                }
                sourceIndex++
            }
        }
        return a_2(outputShuffledIndices, Random(random.nextLong()))
    }

    /**
     * Resolves through the system resolver and, for a narrow set of requests, falls back to an
     * address from the u8.b_2 cache.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(str: String?): List<InetAddress> {
        try {
            // A null host fails as an unknown host, and the catch below then treats it like any
            // other resolution failure.
            if (str == null) {
                throw UnknownHostException("hostname == null")
            }
            val addresses: List<InetAddress> = try {
                Arrays.asList(*InetAddress.getAllByName(str))
            } catch (e: NullPointerException) {
                // A NullPointerException from getAllByName becomes an UnknownHostException with
                // the original as cause, so callers see one exception type.
                val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $str")
                unknownHostException.initCause(e)
                throw unknownHostException
            }

            // A non-empty system answer is always returned unchanged.
            if (!addresses.isEmpty()) {
                return addresses
            }
            val dnsCache = com.mbridge.msdk.internal.u8.b_2.w()
            val adspotId = b as String?
            val unitId = c_3 as String?
            if (!com.mbridge.msdk.internal.k4.h_2.a.d("local_dns", false, false)
                || !(dnsCache.c_3 as AtomicBoolean).get()
                || (dnsCache.b as ConcurrentHashMap<*, *>).isEmpty()
                || !TextUtils.equals(adspotId, "campaign")
                || TextUtils.equals(str, com.mbridge.msdk.internal.a4.c.a.d.replace("https://", ""))
                || !TextUtils.equals(unitId, "94") && !TextUtils.equals(unitId, "287")
            ) {
                // If any condition fails, the empty list is returned as it is.
                return addresses
            }
            val unknownHostException = UnknownHostException("DNS result is empty")
            val networkMonitor = d as com.mbridge.msdk.tracker.network.b_2?
            if (networkMonitor != null) {
                // The monitor in d, when present, gets w = "local" before the cache lookup, even
                // if that lookup then finds nothing.
                networkMonitor.w = "local"
            }
            val localDnsCache = com.mbridge.msdk.internal.u8.b_2.w()
            val cachedAddress: InetAddress? = try {
                (localDnsCache.b as ConcurrentHashMap<String?, InetAddress?>).get(str)
            } catch (e: Exception) {
                com.mbridge.msdk.internal.k4.e_2.a
                null
            }
            if (cachedAddress == null) {
                // A miss throws, and the catch below repeats the conditions and the lookup once
                // before giving up.
                throw unknownHostException
            }
            val result = ArrayList<InetAddress>()
            result.add(cachedAddress)
            return result
        } catch (e: UnknownHostException) {
            // Resolution failures, including those thrown in the try block above, get the same
            // cache fallback; if a condition fails, the original exception is rethrown.
            val localDnsCacheManager = com.mbridge.msdk.internal.u8.b_2.w()
            val adspotId = b as String?
            val unitId = c_3 as String?
            if (!com.mbridge.msdk.internal.k4.h_2.a.d("local_dns", false, false)
                || !(localDnsCacheManager.c_3 as AtomicBoolean).get()
                || (localDnsCacheManager.b as ConcurrentHashMap<*, *>).isEmpty()
                || !TextUtils.equals(adspotId, "campaign")
                || TextUtils.equals(str, com.mbridge.msdk.internal.a4.c.a.d.replace("https://", ""))
                || !TextUtils.equals(unitId, "94") && !TextUtils.equals(unitId, "287")
            ) {
                throw e
            }

            val unknownHostException = UnknownHostException(e.message)
            val networkMonitor = d as com.mbridge.msdk.tracker.network.b_2?
            if (networkMonitor != null) {
                networkMonitor.w = "local"
            }
            val localDnsCacheManager2 = com.mbridge.msdk.internal.u8.b_2.w()
            var cachedAddress: InetAddress? = null
            try {
                // A failing map access, such as ConcurrentHashMap rejecting a null key, is logged
                // and treated as a miss.
                cachedAddress = (localDnsCacheManager2.b as ConcurrentHashMap<String?, InetAddress?>).get(str)
            } catch (e2: Exception) {
                com.mbridge.msdk.internal.k4.e_2.a
            }
            // On a miss the new exception keeps the original message but not its cause.
            if (cachedAddress == null) {
                throw unknownHostException
            }
            val result = ArrayList<InetAddress>()
            result.add(cachedAddress)
            return result
        }
    }

    override fun m(windowIndex: Int, mediaPeriodId: v?) {
        if (I(windowIndex, mediaPeriodId)) {
            val outerState = c_3 as x
            Assertions.checkState(outerState.d as v? != null)
            (outerState.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(
                    holder.a,
                    com.mbridge.msdk.internal.q7.b_2(
                        outerState,
                        listener,
                        1.toByte()
                    )
                )
            }
        }
    }

    /**
     * Success counterpart of A: it uses the same slots, the listener receives true and the metric
     * carries result 1; the bitmap is not passed on.
     */
    override fun p(bitmap: Bitmap?, url: String?) {
        val campaign = d as com.mbridge.msdk.foundation.entity.g_2
        if (com.mbridge.msdk.b_2.a) {
            com.mbridge.msdk.internal.k4.e_2.a
        }

        (c_3 as com.mbridge.msdk.internal.p4.d_2).c(b as String?, 1, url, true, campaign)

        try {
            val rid = campaign.currentLocalRid
            val metrics = i0.b(b as String?, rid)
            metrics.F(campaign)
            metrics.t = 10
            val report = com.mbridge.msdk.foundation.same.report.metrics.b_2()
            report.c(10, "resource_type")
            report.c(1, "result")
            report.c(url, "url")
            i0.n("m_download_end", metrics, report)
        } catch (e: Throwable) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    override fun n(windowIndex: Int, mediaPeriodId: v?) {
        if (I(windowIndex, mediaPeriodId)) {
            val c3Adapter = c_3 as x
            c3Adapter.q()
        }
    }

    /**
     * Passes the end-card view from b, the objects in d and c_3, the container and the redirection
     * listener to e9.a_2.A. Does nothing when the container or the view is null, and swallows any
     * Exception from the call.
     */
    override fun g(mediaContainer: ViewGroup?, redirectionListener: h_2?) {
        if (mediaContainer != null) {
            val cardView = b as MBridgeNativeEndCardView?
            if (cardView != null) {
                try {
                    com.mbridge.msdk.internal.e9.a_2.A(
                        d as com.mbridge.msdk.internal.e9.a_2?,
                        c_3 as com.mbridge.msdk.internal.e9.b_2?,
                        cardView,
                        mediaContainer,
                        redirectionListener
                    )
                } catch (e: Exception) {
                    e.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }
    }

    /**
     * Error counterpart of q: the m_2 task, built with tag 5, also carries the IOException and the
     * cancel flag.
     */
    override fun e(
        windowIndex: Int,
        mediaPeriodId: v?,
        loadEventInfo: com.mbridge.msdk.internal.o7.m_2?,
        mediaLoadData: androidx.compose.animation.core.x,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        if (I(windowIndex, mediaPeriodId)) {
            val outerState = c_3 as x
            val eventTime = a(mediaLoadData)
            (outerState.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(
                    holder.a,
                    com.jaldatia.bazaar.billing.m_2(5.toByte(), outerState, listener, loadEventInfo, eventTime, error, wasCanceled)
                )
            }
        }
    }

    /**
     * Same as q, except the a0 task is built with tag 1.
     */
    override fun t(windowIndex: Int, mediaPeriodId: v?, loadEventInfo: com.mbridge.msdk.internal.o7.m_2?, mediaLoadData: androidx.compose.animation.core.x) {
        if (I(windowIndex, mediaPeriodId)) {
            val outerState = c_3 as x
            val eventTime = a(mediaLoadData)
            (outerState.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(holder.a, a0(outerState, listener, loadEventInfo, eventTime, 1.toByte()))
            }
        }
    }

    /**
     * Same as m, except each listener receives an r6.x task with tag 1.
     */
    override fun y(windowIndex: Int, mediaPeriodId: v?) {
        if (I(windowIndex, mediaPeriodId)) {
            val windowAndMediaPeriodId = c_3 as x
            Assertions.checkState(windowAndMediaPeriodId.d as v? != null)
            (windowAndMediaPeriodId.e as CopyOnWriteArrayList<y>).forEach { holder ->
                val listener = holder.b
                androidx.appcompat.widget.x.t(
                    holder.a,
                    com.mbridge.msdk.internal.r6.x(windowAndMediaPeriodId, listener, 1.toByte())
                )
            }
        }
    }

    /**
     * Decides whether the cached bid token in d needs a refresh. The token is parsed on the d_2.a
     * dispatcher, and the caller suspends until parsing ends.
     */
    suspend fun u(): com.moloco.sdk.internal.services.bidtoken.b_2 {
        val needsRefresh = com.moloco.sdk.internal.services.bidtoken.b_2.NEEDS_REFRESH
        if ((d as com.moloco.sdk.internal.services.bidtoken.o_2).a.length == 0) {
            MolocoLogger.info(
                "ServerBidTokenCache",
                "[Thread: " + Thread.currentThread().name + "] cached bidToken is empty, needs refresh"
            )
            // An empty cached string needs a refresh without being parsed.
            return needsRefresh
        }
        val cachedToken = (d as com.moloco.sdk.internal.services.bidtoken.o_2).a
        @Suppress("UNCHECKED_CAST")
        val parseResult = withContext(
            com.moloco.sdk.internal.bidtoken.d_2.a,
            com.moloco.sdk.internal.bidtoken.b_2(cachedToken, null, 0.toByte()) as suspend CoroutineScope.() -> u0
        )
        return when (parseResult) {
            is s0 -> {
                // A cached token that cannot be parsed needs a refresh.
                MolocoLogger.info(
                    "ServerBidTokenCache",
                    "[Thread: " + Thread.currentThread().name +
                        "] Failed to parse cached token for expiration, needs refresh"
                )
                needsRefresh
            }
            is t0 -> {
                val token = parseResult.a as com.moloco.sdk.internal.bidtoken.a_2
                val currentTimeMillis = System.currentTimeMillis()
                // When the f check returns true for the current time, the token needs a refresh;
                // token.a holds the expiry in seconds and is converted below.
                if (com.bumptech.glide.c.f(token, currentTimeMillis)) {
                    MolocoLogger.info(
                        "ServerBidTokenCache",
                        "[Thread: " + Thread.currentThread().name + "] Bid token expired, needs refresh"
                    )
                    return needsRefresh
                }
                // Example: now 1,000,000 ms and token.a = 1,600 s give an expiry of 1,600,000 ms
                // with 600,000 ms left, so EXPIRING; with 2,000 s, 1,000,000 ms remain and
                // NO_REFRESH_NEEDED is returned.
                val expiryTimeMillis = TimeUnit.SECONDS.toMillis(token.a)
                // Tokens within 15 minutes of expiry count as expiring.
                val expiring = !com.bumptech.glide.c.f(token, currentTimeMillis) &&
                    expiryTimeMillis - currentTimeMillis <= 900000L
                MolocoLogger.debugBuildLog(
                    "ServerBidTokenCache",
                    l1.t(currentTimeMillis, "[sbt] currentTimeInMillis: ", ", expiryTimeMillis: ")
                        .append(expiryTimeMillis)
                        .append(", nearExpiryThresholdMillis: 900000, expiring: ")
                        .append(expiring)
                        .toString()
                )
                if (expiring) {
                    MolocoLogger.info(
                        "ServerBidTokenCache",
                        "[Thread: " + Thread.currentThread().name + "] Bid token is near expiry. It will expire soon"
                    )
                    return com.moloco.sdk.internal.services.bidtoken.b_2.EXPIRING
                }
                MolocoLogger.info(
                    "ServerBidTokenCache",
                    "[Thread: " + Thread.currentThread().name + "] Bid token has not expired"
                )
                MolocoLogger.info(
                    "ServerBidTokenCache",
                    "[Thread: " + Thread.currentThread().name + "] Bid token doesn't need refresh"
                )
                com.moloco.sdk.internal.services.bidtoken.b_2.NO_REFRESH_NEEDED
            }
        }
    }

    /**
     * Replaces the cached token with bidToken unless a later expiry would be lost. It always
     * replaces when the cache is empty or its token cannot be parsed, never when the new token
     * cannot be parsed, and otherwise only when the new expiry is strictly greater.
     */
    suspend fun v(bidToken: com.moloco.sdk.internal.services.bidtoken.o_2) {
        E("[Thread: " + Thread.currentThread().name + "] Acquired lock, checking for new token expiry")
        // The empty check uses the raw string, so an empty cache is filled before the new token is
        // even parsed.
        if ((d as com.moloco.sdk.internal.services.bidtoken.o_2).a == "") {
            d = bidToken
            E(
                "[Thread: " + Thread.currentThread().name +
                    "] Updated cache with new bidToken as existing token was empty"
            )
            return
        }
        @Suppress("UNCHECKED_CAST")
        val newResult = withContext(
            com.moloco.sdk.internal.bidtoken.d_2.a,
            com.moloco.sdk.internal.bidtoken.b_2(bidToken.a, null, 0.toByte()) as suspend CoroutineScope.() -> u0
        )
        if (newResult !is t0) {
            E("[Thread: " + Thread.currentThread().name + "] New token parsing failed. Cache not updated.")
            return
        }
        val newToken = newResult.a as com.moloco.sdk.internal.bidtoken.a_2
        val cachedToken = (d as com.moloco.sdk.internal.services.bidtoken.o_2).a
        @Suppress("UNCHECKED_CAST")
        val currentResult = withContext(
            com.moloco.sdk.internal.bidtoken.d_2.a,
            com.moloco.sdk.internal.bidtoken.b_2(cachedToken, null, 0.toByte()) as suspend CoroutineScope.() -> u0
        )
        if (currentResult is t0) {
            val currentToken = currentResult.a as com.moloco.sdk.internal.bidtoken.a_2
            // Equal expiries keep the existing token: both at 1,700 s leaves d as it is, while
            // 1,701 s against 1,700 s replaces it.
            if (newToken.a > currentToken.a) {
                d = bidToken
                E("[Thread: " + Thread.currentThread().name + "] Updated cache with new bidToken")
                return
            }
            E(
                "[Thread: " + Thread.currentThread().name +
                    "] New token's expiration is not greater than the existing token's expiration. Cache not updated."
            )
            return
        }
        // Reached when the cached token fails to parse, so the parseable new token takes its
        // place.
        d = bidToken
        E("[Thread: " + Thread.currentThread().name + "] Current token parsing failed. Updated cache with new bidToken")
    }

    /**
     * Runs the e_2 block with these arguments and this instance on Dispatchers.IO and suspends
     * until it finishes; its result is dropped.
     */
    suspend fun w(name: String?, count: Int, timeMillis: Long, items: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        withContext(
            Dispatchers.IO,
            com.moloco.sdk.acm.eventprocessing.e_2(name, this, count, timeMillis, items, null) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * Reads the stream line by line, through GZIPInputStream when gzip is set, and joins the lines
     * without separators, so "a\nb" becomes "ab". The platform default charset is used.
     */
    fun x(stream: InputStream?, gzip: Boolean): String {
        val builder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            val source = if (gzip) GZIPInputStream(stream) else stream
            reader = BufferedReader(InputStreamReader(source))
            while (true) {
                val line = reader.readLine() ?: break
                builder.append(line)
            }
        } catch (e: Exception) {
            // A read error goes into a new bx1 only while d is null. f sets d beforehand, so when
            // called from f the message is dropped and the partial text is returned.
            if (d as bx1? == null) {
                val fetchHeader = bx1(1.toByte())
                d = fetchHeader
                fetchHeader.i = e.message
            }
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        } finally {
            // The reader is closed even after an error, and a failure while closing is swallowed.
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: Exception) {
                    e.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }
        return builder.toString()
    }

    /**
     * Speed and pitch are clamped to 0.1..8.0, e.g. a speed of 10 becomes 8, and the clamped pair
     * is returned so the caller sees the values actually applied.
     */
    fun o(playbackParameters: com.mbridge.msdk.playercommon.exoplayer2.b_2): com.mbridge.msdk.playercommon.exoplayer2.b_2 {
        val silenceSkippingProcessor = c_3 as com.mbridge.msdk.internal.a6.q_2
        // The processor in c_3 is flushed before the one in d is changed.
        silenceSkippingProcessor.flush()
        com.mbridge.msdk.playercommon.exoplayer2.b_2.d
        val sonicAudioProcessor = d as com.mbridge.msdk.internal.a6.r_2
        val playbackSpeed = playbackParameters.a
        com.mbridge.msdk.internal.d7.i_2.a
        val speed = Math.max(0.1f, Math.min(playbackSpeed, 8.0f))
        // A changed value also clears g, and the processor is flushed after each setting, even
        // when the value was the same.
        if (sonicAudioProcessor.d != speed) {
            sonicAudioProcessor.d = speed
            sonicAudioProcessor.g = null
        }
        sonicAudioProcessor.flush()
        val pitch = Math.max(0.1f, Math.min(playbackParameters.b, 8.0f))
        if (sonicAudioProcessor.e != pitch) {
            sonicAudioProcessor.e = pitch
            sonicAudioProcessor.g = null
        }
        sonicAudioProcessor.flush()
        return com.mbridge.msdk.playercommon.exoplayer2.b_2(speed, pitch)
    }

    /**
     * Maps an upload response to a result: 2xx gives e_2.a, 429 gives a retry delay, any other 4xx
     * gives a new b_2, and anything else (1xx, 3xx, 5xx) gives d_2.a.
     */
    fun r(response: HttpResponse): com.moloco.sdk.internal.error.crash.data.network.f {
        val status = response.status.b
        if (200 <= status && status < 300) {
            return com.moloco.sdk.internal.error.crash.data.network.e_2.a
        }
        if (status == 429) {
            val headers = response.headers
            b0.a
            val retryAfterHeader = headers.get("Retry-After")
            var retryAfterMillis: Long? = null
            // A missing or blank header gives a null delay, not zero.
            var retryAfter: String? = retryAfterHeader?.trim()
            if (retryAfter == null || retryAfter.length == 0) {
                retryAfter = null
            }
            if (retryAfter != null) {
                // A numeric value counts as seconds: "1.5" gives 1500 ms, and a negative number
                // gives 0.
                val seconds = retryAfter.toDoubleOrNull()
                if (seconds != null) {
                    val millis = (seconds * 1000.0).toLong()
                    retryAfterMillis = if (millis >= 0L) millis else 0L
                } else {
                    try {
                        // Otherwise the value is parsed as an HTTP date in the US locale and
                        // measured against the clock in d. A past date gives 0, and an unparseable
                        // value leaves the delay null.
                        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(retryAfter)
                        if (date != null) {
                            val millis = date.time - ((d as () -> Any?).invoke() as Number).toLong()
                            retryAfterMillis = if (millis >= 0L) millis else 0L
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            return com.moloco.sdk.internal.error.crash.data.network.c(retryAfterMillis)
        }
        if (400 <= status && status < 500) {
            return com.moloco.sdk.internal.error.crash.data.network.b_2()
        }
        return com.moloco.sdk.internal.error.crash.data.network.d_2.a
    }

    /**
     * Stores a weak reference to the activity in b and the callback in c_3 before loading, so
     * show() and the callbacks bound to this instance can reach them; a failure is reported
     * through the callback's z6.
     */
    override fun d(activity: Activity, adUnit: String, extras: Bundle?, callback: s) {
        b = WeakReference(activity)
        c_3 = callback
        activity.applicationContext
        try {
            G(activity, adUnit, extras, callback)
        } catch (t: Throwable) {
            (callback.c as z6).i?.C()
        }
    }

    /**
     * Drops the loaded ad and the callback; b keeps the weak reference, but show() does nothing
     * afterwards because d is null.
     */
    override fun destroy() {
        d = null
        c_3 = null
    }

    /**
     * Shows the ad only while the activity is alive and an ad is stored in d. The full-screen
     * callback is set before showing, and any error from showing is ignored.
     */
    override fun show() {
        val activity = (b as WeakReference<*>).get() as Activity?
        if (activity != null) {
            val rewardedAd = d as RewardedAd?
            if (rewardedAd != null) {
                try {
                    rewardedAd.fullScreenContentCallback = com.tappx.a.w0(this, 0.toByte())
                    (d as RewardedAd).show(activity, com.smaato.sdk.ng.contentinfo.a_2(this, 6.toByte()))
                } catch (t: Throwable) {
                }
            }
        }
    }

    /**
     * Forwards MAX revenue to the controller's activity together with the strings held in b and
     * c_3.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val activity = (d as AdController).activity
        val placement = b as String?
        val network = c_3 as String?
        ActivityRoot.names
        activity.logMaxRevenue(placement, network, ad)
    }

    /**
     * Forwards AdMob revenue for the placement in b to the listener's activity; the native ad's
     * responseInfo is read but not passed on.
     */
    override fun onPaidEvent(value: AdValue) {
        val activity = (d as NativeAdListener).owner.activity
        val placement = b as String?
        (c_3 as NativeAd).responseInfo
        ActivityRoot.names
        activity.logAdMobRevenue(placement, value)
    }

    /**
     * Handles a failed Huawei IAP task. onFinished from c_3 runs after every reported error; when
     * a resolution is started instead, the ResolutionCallback that receives onFinished takes over.
     */
    override fun onFailure(e: Exception) {
        val onFinished: Runnable = c_3 as com.mbridge.msdk.internal.e8.a_2
        val activity: ActivityBase = (d as HuaweiStoreOwner).activity
        try {
            // Exceptions that are not ApiException are rethrown into the catch, so they too are
            // reported and finish the flow.
            if (e !is ApiException) {
                throw e
            }
            if (e is IapApiException) {
                val status = e.status
                // Only status 60050 with a resolution starts the resolution. The callback is
                // registered under 666 before the resolution starts, so it is in place when the
                // result for that code is delivered.
                if (status.statusCode == 60050 && status.hasResolution()) {
                    val resolutionCallback = ResolutionCallback(this, b as Array<String>?, onFinished, 0.toByte())
                    activity.activityResultCallbacks.put(666, resolutionCallback)
                    status.startResolutionForResult(activity, 666)
                    return
                }
            }
            // Other API errors are wrapped with their status code and reported.
            throw Exception("Billing error " + e.statusCode, e)
        } catch (t: Throwable) {
            t.printStackTrace()
            App.reportError(null, t)
            onFinished.run()
        }
    }

    /**
     * Reads k4.e_2.a and does nothing else.
     */
    override fun i() {
        com.mbridge.msdk.internal.k4.e_2.a
    }

    /**
     * Handles a purchase result from the client in setup[0]. It sets purchased and productId on
     * the task in b, acknowledges the first purchased entry if needed, calls d() on the client
     * unless an acknowledgement is pending, and always runs the task.
     */
    override fun h(results: q_2, newPurchases: ArrayList<*>?) {
        val item: ProductItem = d as BillingProduct
        val setup = c_3 as Array<j_2>
        val purchaseTask = b as PurchaseFulfillmentTask
        var acknowledging = false

        try {
            val response = results.b
            if (response == 0) {
                // Starts as not purchased; only a purchased entry sets it to true.
                purchaseTask.purchased = false

                if (newPurchases != null) {
                    // Find the first purchased item, then acknowledge it if needed
                    for (entry in newPurchases) {
                        val purchase = entry as com.lanrania.sdk.iap.l_2
                        // Entries whose purchaseState is not 0 are skipped; a missing field reads
                        // as 0 and counts as purchased.
                        if (purchase.b.optInt("purchaseState", 0) != 0) {
                            continue
                        }
                        purchaseTask.purchased = true
                        purchaseTask.productId = item.productId

                        // An acknowledgeState other than 1, including a missing field, sends an
                        // acknowledgement through the client with a b9.a_2 callback that holds
                        // setup.
                        if (purchase.b.optInt("acknowledgeState", 0) != 1) {
                            try {
                                val client = setup[0]
                                val params = androidx.appcompat.view.menu.p_2(7.toByte(), false)
                                params.c_3 = purchase
                                client.b(params, com.mbridge.msdk.internal.b9.a_2(setup, 23.toByte()))
                                acknowledging = true
                            } catch (t: Throwable) {
                                t.printStackTrace()
                                App.reportError(null, t)
                            }
                        }
                        // Only the first purchased entry is handled; later ones are ignored.
                        break
                    }
                }
            } else if (response == 7) {
                // Code 7 marks the product purchased without acknowledging anything.
                purchaseTask.purchased = true
                purchaseTask.productId = item.productId
            } else if (response == 1) {
                // Code 1 is a plain not-purchased outcome with no error report.
                purchaseTask.purchased = false
            } else {
                // Any other code is reported, and purchased keeps the value it had before this
                // call.
                throw Exception("Billing error ${results.b} | ${results.c}")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            App.reportError(null, t)
        }

        // The connection stays open while an acknowledgement is pending.
        if (!acknowledging) {
            try {
                setup[0].d()
            } catch (t: Throwable) {
                t.printStackTrace()
                App.reportError(null, t)
            }
        }

        // run() follows every path, including a failed acknowledgement or a reported billing
        // error.
        purchaseTask.run()
    }
}
