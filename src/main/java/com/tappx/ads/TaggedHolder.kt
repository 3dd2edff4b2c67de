/*
 * Packs many unrelated small roles into one class: each constructor sets `kind` and fills
 * `primary` and `secondary` with the collaborators for one role. Each method then casts those two
 * fields to the types its role needs. The roles include an HTTP request loop with retries and
 * tracking, a timestamp search over an input buffer, reading consent values from shared
 * preferences, banner attach and click handling, codec creation, backend lookup from service
 * metadata, persisting an installation record as JSON, and a registry of operation groups. A
 * method only works on an instance built by the matching constructor; on any other instance its
 * casts throw ClassCastException. Apart from `kind`, the fields are mutable and have no locking,
 * except where a method synchronizes.
 */
package com.tappx.ads

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.c9
import com.google.android.gms.internal.measurement.d6
import com.google.android.gms.internal.measurement.g6
import com.google.android.gms.internal.measurement.z5
import com.mbridge.msdk.video.dynview.widget.MBridgeOrderCampView
import com.mbridge.msdk.video.module.MBridgeContainerView
import com.moloco.sdk.internal.MolocoLogger
import com.lanletra.App
import com.lanletra.ConnectCallback
import com.tappx.ads.a0
import com.tappx.ads.d5
import com.tappx.ads.g2
import com.tappx.ads.h0
import com.tappx.ads.l5
import com.tappx.ads.l8
import com.tappx.ads.m0
import com.tappx.ads.n2
import com.tappx.ads.n3
import com.tappx.ads.o7
import com.tappx.ads.p4
import com.tappx.ads.s
import com.tappx.ads.s8
import com.tappx.ads.v5
import com.tappx.ads.y5
import com.tappx.ads.z2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose behaviour depends on [kind]; [primary] and [secondary] hold the
 * collaborators used by that kind.
 */
class TaggedHolder : androidx.media3.datasource.g_2, androidx.media3.extractor.i_2,
    com.google.android.exoplayer2.mediacodec.h_2, com.google.android.play.core.assetpacks.x0,
    com.huawei.agconnect.config.c, com.mbridge.msdk.foundation.same.task.a_2, com.mbridge.msdk.internal.d9.a_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f, com.lanrania.sdk.iap.k_2, io.bidmachine.media3.datasource.g_2,
    io.bidmachine.nativead.tasks.g_2 {

    /**
     * Set once by the constructor that was used. Only the context and byte constructors, the
     * byte-only constructor, `a_6` (21 forwards to primary) and `toString` (15) branch on it.
     */
    @JvmField
    val kind: Byte

    /**
     * Its meaning depends on the role, for example a Context, an HTTP stack, the operation map, or
     * the cached installation File that `getInstallationFile` fills in lazily.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second collaborator of the role; `getBackendFactory` replaces it with the parsed backend map
     * on its first call.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null
    }

    /**
     * Needs primary to be a Context and secondary the factory created by the kind 27 constructor,
     * whose `d_5` supplies the upstream source wrapped with that Context.
     */
    override fun d_5(): io.bidmachine.media3.datasource.h_2 {
        return io.bidmachine.media3.datasource.l_2(
            primary as Context,
            (secondary as io.bidmachine.ads.networks.mraid.b_2).d_5()
        )
    }

    /**
     * Reports the choice `i` for the campaigns list, keyed by the first campaign's `Q`. It then
     * advances the listener's container: campaigns with `B == 2` call `g()`, all others call `C`
     * with the campaign's `g2`.
     */
    override fun a(i: Int) {
        val orderCampView = secondary as MBridgeOrderCampView
        try {
            val context = com.mbridge.msdk.foundation.controller.a_2.g().c
            val campaigns = orderCampView.o
            // An empty campaigns list makes `get(0)` throw; the catch below absorbs that, so
            // nothing is reported or advanced.
            com.google.firebase.b_2.g(
                context,
                (campaigns.get(0) as com.mbridge.msdk.foundation.entity.g_2).Q,
                com.inmobi.ads.rendering.a_2.f(i),
                campaigns
            )
            // With no listener set, only the report above happens.
            val listener = orderCampView.y
            if (listener != null) {
                val containerView = (listener as com.mbridge.msdk.internal.y9.a_2).c_3 as MBridgeContainerView
                val campaign = containerView.c_3
                if (campaign.B == 2) {
                    containerView.g()
                    return
                }
                containerView.C(campaign.g2)
            }
        } catch (e: Exception) {
            // Every failure in the block ends here and the method returns quietly, so callers
            // never see an exception.
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    /**
     * Kind 21 only forwards. Every other kind first marks the loader done and removes the pending
     * timer callback, so the timeout cannot fire after the wrapped `a_6` runs.
     */
    override fun a_6() {
        when (kind.toInt()) {
            21 -> {
                (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f).a_6()
            }
            else -> {
                val loader = secondary as g2
                loader.e = true
                val timer = loader.b
                (timer.b as Handler).removeCallbacks(timer.d as a0)
                (primary as com.google.firebase.remoteconfig.internal.h_2).a_6()
            }
        }
    }

    /**
     * Leaves primary null; only secondary carries the value.
     */
    constructor(value: Any?, kindValue: Byte) {
        kind = kindValue
        secondary = value
    }

    constructor(first: Any?, second: Any?, kindValue: Byte) {
        kind = kindValue
        primary = first
        secondary = second
    }

    /**
     * The Boolean only selects this overload and its value is never read. The argument order is
     * reversed compared with the two-value constructor: the first argument goes to secondary.
     */
    constructor(first: Any?, second: Any?, swapped: Boolean, kindValue: Byte) {
        kind = kindValue
        secondary = first
        primary = second
    }

    /**
     * Kind 19 request role: `performRequest` sends through primary and hands the buffer pool in
     * secondary to the body reader.
     */
    constructor(httpStack: android.adservices.topics.a_2) {
        kind = 19
        val bufferPool = androidx.appcompat.widget.x(25.toByte())
        primary = httpStack
        secondary = bufferPool
    }

    /**
     * Kinds 3 and 27 keep the application Context rather than the given one. Kinds 4 and 8 keep
     * the Context as given. Any other kind builds the consent reader used by `readConsentData`.
     */
    constructor(context: Context, kindValue: Byte) {
        kind = kindValue
        when (kindValue.toInt()) {
            3 -> {
                val factory = androidx.appcompat.view.menu.p_2(3.toByte())
                primary = context.applicationContext
                secondary = factory
            }
            4 -> {
                primary = context
            }
            8 -> {
                secondary = null
                primary = context
            }
            27 -> {
                val factory = io.bidmachine.ads.networks.mraid.b_2(1.toByte())
                primary = context.applicationContext
                secondary = factory
            }
            else -> {
                // The reader in primary exposes the SharedPreferences read as IAB keys; the store
                // in secondary holds the SDK's own override preferences.
                val iabReader = s(context)
                val store = m0.o(context).n()
                primary = iabReader
                secondary = store
            }
        }
    }

    /**
     * Kind 16: secondary is the task table that `e` prunes, and primary is the optional listener
     * that `e` always notifies last.
     */
    constructor(
        tasks: com.google.firebase.remoteconfig.internal.h_2,
        task: com.mbridge.msdk.foundation.same.task.b_2,
        listener: com.mbridge.msdk.internal.i3.c?
    ) {
        kind = 16
        secondary = tasks
        primary = listener
    }

    constructor(name: String?, items: ArrayList<*>) {
        kind = 22
        primary = name
        secondary = items
    }

    /**
     * Kind 5: the adjuster converts raw timestamps in `i`, and the fresh buffer in secondary is
     * shared by `i` and `c`.
     */
    constructor(adjuster: androidx.media3.common.util.x) {
        kind = 5
        primary = adjuster
        secondary = androidx.media3.common.util.r_2()
    }

    /**
     * Kind 10: both wrappers supply a HandlerThread for `y`, one for callbacks and one for
     * queueing.
     */
    constructor(trackType: Int) {
        kind = 10
        val callbackThread = androidx.media3.exoplayer.mediacodec.b_2(trackType, 2.toByte())
        val queueingThread = androidx.media3.exoplayer.mediacodec.b_2(trackType, 3.toByte())
        primary = callbackThread
        secondary = queueingThread
    }

    /**
     * Kind 15: primary is the string cache read first by `getString`, and secondary is the
     * resource reader consulted on a cache miss.
     */
    constructor(context: Context, resourceName: String?) {
        kind = 15
        primary = ConcurrentHashMap<String?, String?>()
        secondary = com.mbridge.msdk.internal.s0.a_2(context, resourceName)
    }

    /**
     * Kind 9 pairs the CryptoInfo with a Pattern built from (0, 0).
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 9
        primary = cryptoInfo
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 7 holds an empty atomic reference and collection. Kind 12 leaves both fields null.
     * Unlisted kinds get two empty insertion-ordered maps.
     */
    constructor(kindValue: Byte) {
        kind = kindValue
        when (kindValue.toInt()) {
            7 -> {
                primary = AtomicReference<Any?>()
                secondary = androidx.collection.f(0)
            }
            // Kind 11 builds the operation registry: primary maps each operation key to its group,
            // and group 6 in secondary handles any name missing from the map.
            11 -> {
                primary = HashMap<String?, d6?>()
                secondary = d6(6.toByte())
                val bitwise = d6(0.toByte())
                val bitwiseOps = bitwise.a
                bitwiseOps.add(g6.BITWISE_AND)
                bitwiseOps.add(g6.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(g6.BITWISE_NOT)
                bitwiseOps.add(g6.BITWISE_OR)
                bitwiseOps.add(g6.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(g6.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(g6.BITWISE_XOR)
                // Each group must be filled before it is registered, because `registerOps` only
                // indexes the operations already in the group's list.
                registerOps(bitwise)
                val comparison = d6(1.toByte())
                val comparisonOps = comparison.a
                comparisonOps.add(g6.EQUALS)
                comparisonOps.add(g6.GREATER_THAN)
                comparisonOps.add(g6.GREATER_THAN_EQUALS)
                comparisonOps.add(g6.IDENTITY_EQUALS)
                comparisonOps.add(g6.IDENTITY_NOT_EQUALS)
                comparisonOps.add(g6.LESS_THAN)
                comparisonOps.add(g6.LESS_THAN_EQUALS)
                comparisonOps.add(g6.NOT_EQUALS)
                registerOps(comparison)
                val control = d6(2.toByte())
                val controlOps = control.a
                controlOps.add(g6.APPLY)
                controlOps.add(g6.BLOCK)
                controlOps.add(g6.BREAK)
                controlOps.add(g6.CASE)
                controlOps.add(g6.DEFAULT)
                controlOps.add(g6.CONTINUE)
                controlOps.add(g6.DEFINE_FUNCTION)
                controlOps.add(g6.FN)
                controlOps.add(g6.IF)
                controlOps.add(g6.QUOTE)
                controlOps.add(g6.RETURN)
                controlOps.add(g6.SWITCH)
                controlOps.add(g6.TERNARY)
                registerOps(control)
                val logical = d6(3.toByte())
                val logicalOps = logical.a
                logicalOps.add(g6.AND)
                logicalOps.add(g6.NOT)
                logicalOps.add(g6.OR)
                registerOps(logical)
                val loops = d6(4.toByte())
                val loopOps = loops.a
                loopOps.add(g6.FOR_IN)
                loopOps.add(g6.FOR_IN_CONST)
                loopOps.add(g6.FOR_IN_LET)
                loopOps.add(g6.FOR_LET)
                loopOps.add(g6.FOR_OF)
                loopOps.add(g6.FOR_OF_CONST)
                loopOps.add(g6.FOR_OF_LET)
                loopOps.add(g6.WHILE)
                registerOps(loops)
                val math = d6(5.toByte())
                val mathOps = math.a
                mathOps.add(g6.ADD)
                mathOps.add(g6.DIVIDE)
                mathOps.add(g6.MODULUS)
                mathOps.add(g6.MULTIPLY)
                mathOps.add(g6.NEGATE)
                mathOps.add(g6.POST_DECREMENT)
                mathOps.add(g6.POST_INCREMENT)
                mathOps.add(g6.PRE_DECREMENT)
                mathOps.add(g6.PRE_INCREMENT)
                mathOps.add(g6.SUBTRACT)
                registerOps(math)
                val variables = d6(7.toByte())
                val variableOps = variables.a
                variableOps.add(g6.ASSIGN)
                variableOps.add(g6.CONST)
                variableOps.add(g6.CREATE_ARRAY)
                variableOps.add(g6.CREATE_OBJECT)
                variableOps.add(g6.EXPRESSION_LIST)
                variableOps.add(g6.GET)
                variableOps.add(g6.GET_INDEX)
                variableOps.add(g6.GET_PROPERTY)
                variableOps.add(g6.NULL)
                variableOps.add(g6.SET_PROPERTY)
                variableOps.add(g6.TYPEOF)
                variableOps.add(g6.UNDEFINED)
                variableOps.add(g6.VAR)
                registerOps(variables)
            }
            12 -> {
            }
            else -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * For every pack whose name is in the secondary list, keeps only the entry with the highest
     * `a`. Example: two packs named "x" with `a` of 2 and 5 give one entry "x" mapped to the pack
     * with 5.
     */
    override fun a(): Any {
        val packs = primary as com.google.android.play.core.assetpacks.y0
        val packNames = secondary as List<Any?>
        val latestPacks = HashMap<String?, com.google.android.play.core.assetpacks.v0?>()
        for (value in packs.c.values) {
            val pack = value as com.google.android.play.core.assetpacks.v0
            val packName = pack.c.a
            if (packNames.contains(packName)) {
                val current = latestPacks.get(packName)
                // A missing entry counts as -1, so the first pack with `a` of 0 or more is stored.
                // A pack whose `a` is -1 or lower is never stored.
                if ((if (current == null) -1 else current.a) < pack.a) {
                    latestPacks.put(packName, pack)
                }
            }
        }
        // Names in the list with no matching pack are absent from the result rather than mapped to
        // null.
        return latestPacks
    }

    /**
     * Sends the request through the HTTP stack in primary, retrying until it succeeds or the retry
     * policy runs out. A 304 returns a not-modified result, 2xx returns the body, and other
     * outcomes either throw or loop again. When possible, each attempt's status and outcome are
     * written to a tracking record.
     */
    fun performRequest(request: com.mbridge.msdk.internal.t8.f): com.mbridge.msdk.internal.b0.c {
        val startTime = SystemClock.elapsedRealtime()
        // Tracking record for this request; stays null when it can't be built
        val tracker: com.mbridge.msdk.tracker.network.b_2? = try {
            // No tracking record is built unless `e()` is true and `f` is non-empty. Any failure
            // while building it also leaves it null, and the request still proceeds.
            if (!request.e() || TextUtils.isEmpty(request.f)) {
                null
            } else {
                // The method name comes from the field `e`, not from the `e()` call above: false
                // means GET.
                val method = if (!request.e) "GET" else "POST"
                val created = com.mbridge.msdk.tracker.network.b_2(request.h, method)
                created.h = "queue"
                val params = request.d
                // With no parameters, or when reading "local_id" fails, the id becomes the empty
                // string. A present key with a non-string value throws on the cast and also yields
                // "".
                val localId: String? = if (params == null) {
                    ""
                } else {
                    try {
                        params.get("local_id") as String?
                    } catch (e: Exception) {
                        ""
                    }
                }
                created.b = localId
                var adType: String? = ""
                val adParams = request.d
                if (adParams != null) {
                    try {
                        adType = adParams.get("ad_type") as String?
                    } catch (e: Exception) {
                    }
                }
                created.c_3 = adType
                val retryPolicy = request.j()
                // A missing policy or a negative `c` falls back to 30000. Example: a policy whose
                // `c` is -1 records 30000.
                val timeout = if (retryPolicy == null || retryPolicy.c < 0L) 30000L else retryPolicy.c
                created.Q = timeout
                // The record is attached to the request as well as kept locally, so other code
                // holding the request sees the same record.
                request.b = created
                created
            }
        } catch (e: Exception) {
            null
        }
        // Each pass is one attempt. Only a return or a throw leaves the loop, and the retry
        // policy's counter decides when to stop.
        while (true) {
            var response: com.android.volley.toolbox.b_2? = null
            var body: ByteArray? = null
            // Only IOException is caught and turned into a retry decision. Any other exception
            // from the stack or the body reader leaves the method at once.
            val failure: IOException = try {
                val current = (primary as android.adservices.topics.a_2).j(request)
                response = current
                val status = current.b
                if (tracker != null) {
                    try {
                        tracker.i = status
                    } catch (e: Exception) {
                    }
                }
                // Headers are wrapped read-only before being stored in the result, so callers
                // cannot change the response's list.
                val headers = Collections.unmodifiableList(current.d as ArrayList<*>)
                // A 304 returns at once with no body and the not-modified flag set to true,
                // skipping the size log and the success mark on the record.
                if (status == 304) {
                    SystemClock.elapsedRealtime()
                    return com.mbridge.msdk.internal.b0.c(
                        304, null, com.mbridge.msdk.internal.b0.c.b(headers), headers, true
                    )
                }
                val content = current.e as InputStream?
                val data = if (content != null) {
                    // The body is read through the buffer pool in secondary, and the tracking
                    // record is passed along. A missing stream becomes an empty array, never null.
                    com.bumptech.glide.c.g(content, current.c, secondary as androidx.appcompat.widget.x, tracker)
                } else {
                    ByteArray(0)
                }
                // The body is stored before the status check, so a non-2xx status still leaves the
                // body available to the error branch below.
                body = data
                val lifetime = SystemClock.elapsedRealtime() - startTime
                // Only slow requests are logged: more than 3000 ms from the method's start,
                // counting every retry so far.
                if (lifetime > 3000L) {
                    Log.d(
                        "TrackManager_Volley",
                        _COROUTINE.c.d(
                            "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                            request, lifetime, if (data != null) data.size else "null",
                            status, request.j()?.d
                        )
                    )
                }
                // Non-2xx statuses throw here on purpose, so they fall into the same catch as
                // transport failures and are sorted by status below.
                if (status < 200 || status > 299) {
                    throw IOException()
                }
                if (tracker != null) {
                    try {
                        tracker.O = null
                        tracker.e(1)
                    } catch (e: Exception) {
                    }
                }
                SystemClock.elapsedRealtime()
                return com.mbridge.msdk.internal.b0.c(
                    status, data, com.mbridge.msdk.internal.b0.c.b(headers), headers, false
                )
            } catch (e: IOException) {
                e
            }
            // A failure whose message is exactly "timeout" is recorded as 3; every other failure
            // is recorded as 2.
            val errorCode = if (TextUtils.equals(failure.message, "timeout")) 3 else 2
            if (tracker != null) {
                try {
                    tracker.O = failure
                    tracker.e(errorCode)
                } catch (e: Exception) {
                }
            }
            val retry: androidx.webkit.internal.l_2
            // A socket timeout always becomes a retryable error, whatever the request's flags.
            if (failure is SocketTimeoutException) {
                retry = androidx.webkit.internal.l_2(com.mbridge.msdk.internal.t8.a_2(4.toByte()), 20.toByte())
            } else {
                // A malformed URL is never retried and ends the call with the request's URL in the
                // message.
                if (failure is MalformedURLException) {
                    throw com.mbridge.msdk.internal.t8.a_2("Bad URL " + request.f)
                }
                // A response object means a status line arrived. With no response, the failure
                // happened before any status, and only `request.p` allows a retry.
                val failedResponse = response
                if (failedResponse != null) {
                    val status = failedResponse.b
                    Log.e(
                        "TrackManager_Volley",
                        _COROUTINE.c.d("Unexpected response code %d for %s", status, request.f)
                    )
                    val failedBody = body
                    // The body is null only when reading it failed; that case becomes a retryable
                    // network error carrying the status.
                    if (failedBody != null) {
                        val headers = Collections.unmodifiableList(failedResponse.d as ArrayList<*>)
                        SystemClock.elapsedRealtime()
                        val result = com.mbridge.msdk.internal.b0.c(
                            status, failedBody, com.mbridge.msdk.internal.b0.c.b(headers), headers, false
                        )
                        // Any 4xx throws a client error carrying the status and is never retried.
                        if (status >= 400 && status <= 499) {
                            val clientError: com.mbridge.msdk.internal.t8.a_2 = com.mbridge.msdk.internal.t8.b_2(result)
                            clientError.c = status
                            throw clientError
                        }
                        val serverError = com.mbridge.msdk.internal.t8.a_2(result)
                        serverError.c = status
                        // Only 5xx statuses on requests with `o` set are retried. Other statuses
                        // outside 2xx, such as 3xx other than 304 or 6xx, throw the server error
                        // at once.
                        if (status < 500 || status > 599 || !request.o) {
                            throw serverError
                        }
                        retry = androidx.webkit.internal.l_2(serverError, 20.toByte())
                    } else {
                        val networkError = com.mbridge.msdk.internal.t8.a_2(1.toByte())
                        networkError.c = status
                        retry = androidx.webkit.internal.l_2(networkError, 20.toByte())
                    }
                } else {
                    // Without `p`, a failure before any response ends the call and wraps the
                    // original exception.
                    if (!request.p) {
                        throw com.mbridge.msdk.internal.t8.e_2(failure, 1.toByte())
                    }
                    retry = androidx.webkit.internal.l_2(com.mbridge.msdk.internal.t8.e_2(1.toByte()), 20.toByte())
                }
            }
            val retryPolicy = request.j()
            val error = retry.c_3 as com.mbridge.msdk.internal.t8.a_2
            if (retryPolicy == null) {
                throw error
            }
            // The attempt counter `d` is raised before it is compared with the limit `e`. Example:
            // with `d` starting at 0 and `e` at 1, the first failure makes `d` 1 and retries, and
            // the second makes it 2 and throws.
            if (++retryPolicy.d > retryPolicy.e) {
                throw error
            }
        }
    }

    /**
     * Hands `D` the shared empty array `z.f` and its length, so the buffer in secondary holds no
     * data after the call.
     */
    override fun c() {
        val buffer = secondary as androidx.media3.common.util.r_2
        val empty = androidx.media3.common.util.z.f
        buffer.D(empty.size, empty)
    }

    /**
     * Kind 3 counterpart of `d_5`: wraps the upstream source from the factory in secondary with
     * the application Context in primary.
     */
    override fun d(): androidx.media3.datasource.h_2 {
        return androidx.media3.datasource.l_2(
            primary as Context,
            (secondary as androidx.appcompat.view.menu.p_2).d()
        )
    }

    /**
     * Events 4 and 5 drop the task stored under `b_2.d` from the task table. Event 2 clears the
     * whole table only once the Context held weakly by the table is gone.
     */
    override fun e(i: Int) {
        if (i == 4) {
            ((secondary as com.google.firebase.remoteconfig.internal.h_2).d as HashMap<Any?, Any?>)
                .remove(com.mbridge.msdk.foundation.same.task.b_2.d)
        } else if (i == 5) {
            ((secondary as com.google.firebase.remoteconfig.internal.h_2).d as HashMap<Any?, Any?>)
                .remove(com.mbridge.msdk.foundation.same.task.b_2.d)
        } else if (i == 2 &&
            (((secondary as com.google.firebase.remoteconfig.internal.h_2).e as WeakReference<*>).get() as Context?) == null
        ) {
            // The cleanup holds the table's lock so the map is not iterated and cleared while it
            // changes. Each task's `a()` runs before the map is emptied, and any exception stops
            // the loop silently.
            val tasks = secondary as com.google.firebase.remoteconfig.internal.h_2
            synchronized(tasks) {
                try {
                    for (entry in (tasks.d as HashMap<*, *>).entries) {
                        (entry.value as com.mbridge.msdk.foundation.same.task.b_2).a()
                    }
                    (tasks.d as HashMap<*, *>).clear()
                } catch (e: Exception) {
                }
            }
        }
        // The listener is told about every event, after any pruning above.
        val listener = primary as com.mbridge.msdk.internal.i3.c?
        if (listener != null) {
            listener.e(i)
        }
    }

    override fun f(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f).f(error)
    }

    /**
     * On code 0 the "inapp" query starts with a callback built from the finish runnable and
     * client, and this method returns without closing the client or running the runnable.
     */
    override fun g(result: com.jaldatia.bazaar.billing.q_2) {
        val onFinished: Runnable = secondary as ConnectCallback
        val client = primary as com.lanrania.sdk.iap.j_2
        try {
            val code = result.b
            if (code == 0) {
                client.i("inapp", m0(onFinished, client, 24.toByte()))
                return
            }
            // Codes 3, 10 and 11 skip the error report. Any other non-zero code is reported as a
            // billing error carrying the code and message. Both paths then close the client and
            // run the finish runnable.
            if (code != 3 && code != 10 && code != 11) {
                throw Exception("Billing error " + result.b + " " + result.c)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        // Closing is wrapped separately, so a failure here is reported and the finish runnable
        // still runs.
        try {
            client.d()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        onFinished.run()
    }

    /**
     * Looks up the key in the cache in primary first. On a miss it asks the reader in secondary
     * and caches only a non-null answer. A missing key returns `fallback`, is not cached, and is
     * looked up again on the next call.
     */
    override fun getString(key: String?, fallback: String?): String? {
        val cache = primary as ConcurrentHashMap<String?, String?>
        val cached = cache.get(key)
        if (cached != null) {
            return cached
        }
        val value = ((secondary as com.mbridge.msdk.internal.s0.a_2).c_3 as com.huawei.agconnect.config.b_2).b(key)
        if (value == null) {
            return fallback
        }
        cache.put(key, value)
        return value
    }

    override fun h(event: com.google.android.gms.measurement.internal.i0) {
        (primary as com.google.firebase.crashlytics.internal.persistence.d_2).E(event)
    }

    /**
     * Searches up to 20000 bytes from the input's current position for the first timestamp near
     * `targetTimeUs`. Timestamps are read with the search routine `y.c` and converted by the
     * adjuster in primary. The result's first value tells the caller how to continue: -1, 0, -2,
     * or the default `h_2.d` when no timestamp was read.
     */
    override fun i(input: androidx.media3.extractor.m_2, targetTimeUs: Long): androidx.media3.extractor.h_2 {
        val inputPosition = input.e
        // `input.d` minus the position limits the window at the end of the input. Example: 5000
        // bytes left means only 5000 bytes are read.
        val bytesToSearch = Math.min(20000L, input.d - inputPosition).toInt()
        val buffer = secondary as androidx.media3.common.util.r_2
        buffer.C(bytesToSearch)
        input.d(buffer.a, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var packStart = -1
        // The value -9223372036854775807 marks "no timestamp read yet"; the same value from `y.c`
        // means the structure carried none.
        var lastScrTimeUs = -9223372036854775807L
        while (buffer.a() >= 4) {
            // Only a 4-byte word equal to 442 starts a structure that is measured. Any other word
            // moves one byte forward and tests again.
            if (androidx.media3.extractor.flac.b_2.M(buffer.b, buffer.a) != 442) {
                buffer.G(1)
                continue
            }
            buffer.G(4)
            val scrValue = androidx.media3.extractor.ts.y.c(buffer)
            if (scrValue != -9223372036854775807L) {
                val scrTimeUs = (primary as androidx.media3.common.util.x).b(scrValue)
                // If the very first timestamp is already past the target, the result is -1 with
                // that time and the search start. Otherwise the position saved from the previous
                // timestamp is returned as the match.
                if (scrTimeUs > targetTimeUs) {
                    if (lastScrTimeUs == -9223372036854775807L) {
                        return androidx.media3.extractor.h_2(-1, scrTimeUs, inputPosition)
                    }
                    return androidx.media3.extractor.h_2(0, -9223372036854775807L, inputPosition + packStart)
                }
                packStart = buffer.b
                // Within 100000 of the target counts as a match here. Example: target 5,000,000
                // and timestamp 4,950,000 give 5,050,000, which is past the target, so the current
                // position is returned.
                if (scrTimeUs + 100000L > targetTimeUs) {
                    return androidx.media3.extractor.h_2(0, -9223372036854775807L, inputPosition + packStart)
                }
                lastScrTimeUs = scrTimeUs
            }
            // Skip the rest of the current pack
            val limit = buffer.c
            // Fewer than 10 bytes left means the rest of this structure is not in the buffer, so
            // reading jumps to the end.
            if (buffer.a() < 10) {
                buffer.F(limit)
            } else {
                buffer.G(9)
                // The low three bits give a stuffing length from 0 to 7 that is skipped next.
                val stuffingLength = buffer.t() and 7
                if (buffer.a() < stuffingLength) {
                    buffer.F(limit)
                } else {
                    buffer.G(stuffingLength)
                    if (buffer.a() >= 4) {
                        var truncated = false
                        // A word of 443 is followed by a length field, and that many bytes are
                        // skipped. If fewer remain, the read jumps to the end and the packet walk
                        // below is skipped.
                        if (androidx.media3.extractor.flac.b_2.M(buffer.b, buffer.a) == 443) {
                            buffer.G(4)
                            val headerLength = buffer.z()
                            if (buffer.a() < headerLength) {
                                buffer.F(limit)
                                truncated = true
                            } else {
                                buffer.G(headerLength)
                            }
                        }
                        if (!truncated) {
                            while (buffer.a() >= 4) {
                                val startCode = androidx.media3.extractor.flac.b_2.M(buffer.b, buffer.a)
                                // The packet walk stops at 442 or 441, or at a word whose top 24
                                // bits are not 1. Each other packet is skipped using its length,
                                // capped at the buffer limit.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.G(4)
                                if (buffer.a() < 2) {
                                    buffer.F(limit)
                                    break
                                }
                                val packetLength = buffer.z()
                                buffer.F(Math.min(buffer.c, buffer.b + packetLength))
                            }
                        }
                    } else {
                        buffer.F(limit)
                    }
                }
            }
            // Saved so a search that ends without overshooting can return the end of the last
            // complete structure.
            lastPackEnd = buffer.b
        }
        // Every timestamp read was at or before the target minus the tolerance, so -2 reports the
        // last one and where reading should resume.
        if (lastScrTimeUs != -9223372036854775807L) {
            return androidx.media3.extractor.h_2(-2, lastScrTimeUs, inputPosition + lastPackEnd)
        }
        return androidx.media3.extractor.h_2.d
    }

    /**
     * The URI is stored on the loader's `g` and passed to `F` before `E` handles the event, so `E`
     * runs with the new URI already in place.
     */
    override fun j(event: com.google.android.gms.measurement.internal.i0, uri: Uri) {
        val loader = primary as com.google.firebase.crashlytics.internal.persistence.d_2
        (loader.g as io.bidmachine.nativead.e_2).o = uri
        loader.F(secondary as Context, uri)
        loader.E(event)
    }

    /**
     * Merges two sources: the IAB TCF and GPP keys read through the reader in primary, and the
     * SDK's own override keys in the store held by secondary. The first source becomes the first
     * part of the result and the second becomes the overrides.
     */
    fun readConsentData(): s8 {
        val store = secondary as com.mbridge.msdk.internal.u3.c
        val tappxPrefs = store.c_3 as z2
        val iabReader = primary as s
        val prefs = iabReader.c as SharedPreferences
        val hasGdprApplies = prefs.contains("IABTCF_gdprApplies")
        // Null when the key is absent or not readable as an int. When it is readable, only the
        // value 1 counts as true.
        val gdprApplies: Boolean? = if (hasGdprApplies) {
            try {
                1 == prefs.getInt("IABTCF_gdprApplies", 0)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        var tcString: String? = null
        try {
            tcString = prefs.getString("IABTCF_TCString", null)
        } catch (e: Exception) {
        }
        val cmpSdkId = iabReader.d("IABTCF_CmpSdkID")
        val cmpSdkVersion = iabReader.d("IABTCF_CmpSdkVersion")
        try {
            prefs.getString("IABUSPrivacy_String", null)
        } catch (e: Exception) {
        }
        val gppString: String? = try {
            prefs.getString("IABGPP_HDR_GppString", null)
        } catch (e: Exception) {
            null
        }
        val gppVersion = iabReader.d("IABGPP_HDR_Version")
        var gppSid: String? = null
        try {
            gppSid = prefs.getString("IABGPP_GppSID", null)
        } catch (e: Exception) {
        }
        // Each string read that fails has already become null, so one malformed key does not block
        // the others.
        val iabConsent = com.google.firebase.crashlytics.internal.persistence.d_2(
            gdprApplies, tcString, cmpSdkId, cmpSdkVersion, gppString, gppVersion, gppSid
        )
        // Null means no override was stored, as distinct from a stored false.
        val gdprAppliesOverride: Boolean? = if (tappxPrefs.a.contains("tappx_privacy_gdpr_applies")) {
            tappxPrefs.a.getBoolean("tappx_privacy_gdpr_applies", false)
        } else {
            null
        }
        val consent = tappxPrefs.a.getString("tappx_privacy_gdpr_consent", null)
        val cmpIdValue = tappxPrefs.a.getInt("tappx_privacy_gdpr_cmp_id", Int.MIN_VALUE)
        // `Int.MIN_VALUE` stands for "not stored", so a stored `Int.MIN_VALUE` also reads back as
        // null.
        val cmpId: Int? = if (cmpIdValue == Int.MIN_VALUE) null else cmpIdValue
        val cmpVersionValue = tappxPrefs.a.getInt("tappx_privacy_gdpr_cmp_version", Int.MIN_VALUE)
        val cmpVersion: Int? = if (cmpVersionValue == Int.MIN_VALUE) null else cmpVersionValue
        val usPrivacy = tappxPrefs.a.getString("tappx_usprivacy_string", null)
        val gpp = tappxPrefs.a.getString("tappx_privacy_gpp", null)
        val gppSidOverride = tappxPrefs.a.getString("tappx_privacy_gpp_sid", null)
        val gppVersionValue = tappxPrefs.a.getInt("tappx_privacy_gpp_version", Int.MIN_VALUE)
        val gppVersionOverride: Int? = if (gppVersionValue != Int.MIN_VALUE) gppVersionValue else null
        val overrides = androidx.compose.ui.focus.j_2(
            gdprAppliesOverride, consent, cmpId, cmpVersion, usPrivacy,
            gpp, gppVersionOverride, gppSidOverride
        )
        return s8(iabConsent, overrides)
    }

    /**
     * Marks the loader done and cancels its timeout first. The view is shown only if this task is
     * still the controller's pending task `i`, because a newer load would have replaced it.
     */
    fun attachBannerView(view: View) {
        val loader = secondary as g2
        var animationType = 1
        loader.e = true
        val timer = loader.b
        (timer.b as Handler).removeCallbacks(timer.d as a0)
        val task = primary as com.google.firebase.remoteconfig.internal.h_2
        val controller = task.e as n2
        // On a match, the pending slots are cleared and `f()` runs before the task becomes the
        // current `j`. That leaves one task current at a time, holding its view only weakly.
        if (task === (controller.i as com.google.firebase.remoteconfig.internal.h_2?)) {
            controller.g = null
            controller.i = null
            controller.f()
            task.d = WeakReference(view)
            controller.j = task
            val pending = task.c_3 as g2
            controller.h = pending
            val bannerHolder = controller.f as h0
            val ad = pending.d
            val bannerController = bannerHolder.c as v5
            val banner = bannerController.n
            // When the banner controller's `l` flag is set, the controller bookkeeping above still
            // happens, but the banner's content, listener and animation are left alone.
            if (!bannerController.l) {
                bannerController.m = ad.i
                bannerController.t = false
                bannerController.u = ad
                banner.removeAllViews()
                banner.addView(view, 0)
                bannerController.h()
                val listener = bannerController.r
                if (listener != null) {
                    listener.onBannerLoaded(banner)
                }
                val transition = ad.g
                // Map the ad's transition to the banner's entry animation
                val transitionIndex = l5.a(if (transition.toInt() == 0) 1 else transition.toInt())
                // A transition of 0 is treated as 1 before lookup. The `l5.a` results map as 1 to
                // animation 6, 2 to 3, 3 to 4, 4 to 2 and 5 to 5; any other result keeps 1.
                if (transitionIndex != 1) {
                    if (transitionIndex != 2) {
                        if (transitionIndex == 3) {
                            animationType = 4
                        } else if (transitionIndex == 4) {
                            animationType = 2
                        } else if (transitionIndex == 5) {
                            animationType = 5
                        }
                    } else {
                        animationType = 3
                    }
                } else {
                    animationType = 6
                }
                // `y5.a` may return null, in which case the banner is shown without an animation.
                val animation: TranslateAnimation? = y5.a(animationType)
                if (animation != null) {
                    banner.startAnimation(animation)
                }
                bannerController.i()
            }
        }
    }

    /**
     * Success needs both the download flag and `p4.a` accepting the response. Only then is the
     * response stored on the player before `n3.a()` runs; every other case logs and calls
     * `n3.b()`.
     */
    fun finishDownload(downloaded: Boolean) {
        val downloader = secondary as p4
        val response = primary as l8
        if (downloaded && p4.a(response)) {
            val player = downloader.a
            player.b = response
            (player.h as n3).a()
            return
        }
        o7.b(Level.FINE, "Could not download")
        (downloader.a.h as n3).b()
    }

    /**
     * The loader's `a` receives `d.d` on every call. The listener notice and the click action run
     * only when this task is the controller's current task `j`.
     */
    fun onBannerClick() {
        val loader = secondary as g2
        loader.a.a(loader.d.d)
        val task = primary as com.google.firebase.remoteconfig.internal.h_2
        val controller = task.e as n2
        if (task === (controller.j as com.google.firebase.remoteconfig.internal.h_2?)) {
            val bannerHolder = controller.f as h0
            val ad = (task.c_3 as g2).d
            val bannerController = bannerHolder.c as v5
            val listener = bannerController.r
            if (listener != null) {
                listener.onBannerClicked(bannerController.n)
            }
            // The same banner controller also serves as the click handler; a null `ad.d` means
            // there is no target, so only the listener was told.
            val clickHandler: d5 = bannerHolder.c as v5
            val clickTarget = ad.d
            if (clickTarget != null) {
                clickHandler.c.a(clickTarget)
            }
        }
    }

    /**
     * Creates the codec by name and wraps it with the callback and queueing threads taken from
     * primary and secondary, then configures it through `g`.
     */
    @Throws(IOException::class)
    override fun y(configuration: com.google.android.exoplayer2.mediacodec.g_2): io.bidmachine.media3.common.util.l_2 {
        val codecName = configuration.a.a
        var adapter: io.bidmachine.media3.common.util.l_2? = null
        var codec: MediaCodec? = null
        try {
            // The trace section opened here is closed by `r()` once the adapter exists.
            com.google.android.exoplayer2.util.a_2.b("createCodec:" + codecName)
            val created = MediaCodec.createByCodecName(codecName)
            codec = created
            val createdAdapter = io.bidmachine.media3.common.util.l_2(
                created,
                (primary as androidx.media3.exoplayer.mediacodec.b_2).get() as HandlerThread,
                (secondary as androidx.media3.exoplayer.mediacodec.b_2).get() as HandlerThread
            )
            adapter = createdAdapter
            com.google.android.exoplayer2.util.a_2.r()
            createdAdapter.g(configuration.b, configuration.d, configuration.e)
            return createdAdapter
        } catch (e: Exception) {
            val failedAdapter = adapter
            if (failedAdapter == null) {
                codec?.release()
            } else {
                failedAdapter.release()
            }
            throw e
        }
    }

    /**
     * On the first call, parses the service's metadata into a map from backend name to class name
     * and caches it in secondary. Later calls use that map without reading the metadata again.
     */
    fun getBackendFactory(name: String?): CctBackendFactory? {
        var backends = secondary as Map<String?, String?>?
        if (backends == null) {
            val context = primary as Context
            var metadata: BaseBundle? = null
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            // An empty map is cached when the metadata is unavailable, so the lookup is not
            // retried and every name returns null.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap<String?, String?>()
            } else {
                val map = HashMap<String?, String?>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only string values under keys starting with "backend:" count; `substring(8)`
                    // drops that 8-character prefix. Example: key "backend:p.F" with value " a, b
                    // ," maps "a" and "b" to "p.F", and the empty part is dropped.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim { it <= ' ' }
                            if (backendName.isNotEmpty()) {
                                map.put(backendName, key.substring(8))
                            }
                        }
                    }
                }
                backends = map
            }
            // A repeated backend name keeps whichever key came last in metadata iteration order.
            secondary = backends
        }
        val className = backends.get(name)
        if (className == null) {
            return null
        }
        // The class must extend CctBackendFactory and have a no-argument constructor. Each
        // reflection failure is logged and yields null instead of propagating.
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    /**
     * Places the layout's view in the order view's container, then swaps the container's contents
     * for it. It then reports the display, calls `U()`, and sends event 117 to the module
     * listener. Any failure is swallowed.
     */
    override fun q(layout: com.bumptech.glide.manager.o_2) {
        val containerView = primary as MBridgeContainerView
        val orderCampView = secondary as MBridgeOrderCampView
        try {
            orderCampView.n.addView(layout.d as View)
            orderCampView.w = layout.c
            containerView.removeAllViews()
            containerView.addView(orderCampView.n)
            val context = com.mbridge.msdk.foundation.controller.a_2.g().c
            val campaigns = orderCampView.o
            com.google.firebase.b_2.h(
                context,
                (campaigns.get(0) as com.mbridge.msdk.foundation.entity.g_2).Q,
                campaigns
            )
            orderCampView.U()
            val listener = orderCampView.y
            if (listener != null) {
                val moduleListener = ((listener as com.mbridge.msdk.internal.y9.a_2).c_3 as MBridgeContainerView).f
                if (moduleListener != null) {
                    moduleListener.e(117, "")
                }
            }
        } catch (e: Exception) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    /**
     * Resolves the record's path once and caches it in primary, with a second check under the
     * instance lock so concurrent first calls do the work once. The name embeds `c()` from the app
     * object in secondary.
     */
    fun getInstallationFile(): File {
        if ((primary as File?) == null) {
            synchronized(this) {
                if ((primary as File?) == null) {
                    val fileName = "PersistedInstallation." + (secondary as com.google.firebase.g_2).c() + ".json"
                    val app = secondary as com.google.firebase.g_2
                    app.a()
                    val noBackupFilesDir = app.a.noBackupFilesDir
                    val file = File(noBackupFilesDir, fileName)
                    // An existing file in the no-backup directory wins. Otherwise a file with the
                    // same name in the regular files directory is moved there.
                    if (file.exists()) {
                        primary = file
                        return file
                    }
                    val legacyApp = secondary as com.google.firebase.g_2
                    legacyApp.a()
                    val filesDir = legacyApp.a.filesDir
                    val legacyFile = File(filesDir, fileName)
                    if (legacyFile.exists() && !legacyFile.renameTo(file)) {
                        Log.e(
                            "PersistedInstallation", "Unable to move the file from back up to non back up directory",
                            IOException("Unable to move the file from back up to non back up directory")
                        )
                        // When the move fails, only this call returns the old location. primary
                        // is set to the new path, so later calls return the no-backup path.
                        primary = file
                        return legacyFile
                    }
                    primary = file
                }
            }
        }
        return primary as File
    }

    /**
     * Ignores the incoming error. It picks a timeout error based on the banner's creative type, so
     * VAST, MRAID and static creatives each get their own error, and other types are only logged.
     */
    override fun s(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f
        val banner = secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c
        val creativeType = banner.creativeType
        // A null creative type maps to -1, which logs instead of notifying the listener.
        val branch = if (creativeType == null) {
            -1
        } else {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0
                .`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2`[creativeType.ordinal]
        }
        when (branch) {
            -1 -> {
                MolocoLogger.error(banner.s, "creativeType is null", Throwable())
            }
            1 -> {
                listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            }
            2 -> {
                listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            }
            3 -> {
                listener.s(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            }
            4, 5, 6 -> {
                MolocoLogger.error(
                    banner.s,
                    "Template creative types should not be used with AggregatedBanner. Use TemplateBannerView instead."
                )
            }
            7 -> {
                MolocoLogger.error(banner.s, "Unknown creative type for timeout error")
            }
            else -> {
                io.bidmachine.core.k_2.f()
            }
        }
    }

    /**
     * Serializes the record to JSON, writes it to a temp file in the regular files directory, then
     * renames it onto the path from `getInstallationFile`. A reader never sees a half-written
     * record at the final path. JSON and I/O failures are swallowed, leaving the previous record
     * in place.
     */
    fun writeInstallation(installation: com.google.firebase.installations.local.b_2) {
        try {
            val json = JSONObject()
            json.put("Fid", installation.a)
            json.put("Status", androidx.compose.animation.core.f.e(installation.b))
            json.put("AuthToken", installation.c)
            json.put("RefreshToken", installation.d)
            json.put("TokenCreationEpochInSecs", installation.f_3)
            json.put("ExpiresInSecs", installation.e)
            json.put("FisError", installation.g)
            val app = secondary as com.google.firebase.g_2
            app.a()
            // The temp name uses "PersistedInstallation" as its prefix and "tmp" as its suffix.
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            val stream = FileOutputStream(file)
            try {
                stream.use { it.write(json.toString().toByteArray(Charsets.UTF_8)) }
            } catch (e: IOException) {
                file.delete()
                throw e
            }
            // A false from the rename is turned into an IOException, which the catch below
            // absorbs.
            if (!file.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Kind 15 always returns this fixed text; every other kind uses the default object string.
     */
    override fun toString(): String {
        when (kind.toInt()) {
            15 -> return "SecurityResourcesReader{mKey=, encrypt=true}"
            else -> return super.toString()
        }
    }

    /**
     * Returns null below API 29; from 29 on it derives the id from the view's own id and the
     * virtual id within the session in primary.
     */
    fun createAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            return androidx.appcompat.widget.d1.l(
                primary as ContentCaptureSession,
                (secondary as View).autofillId,
                virtualId
            )
        }
        return null
    }

    fun readInstallation(): com.google.firebase.installations.local.b_2? {
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(16384)
        // A missing file, read error or malformed JSON all produce an empty object, so every field
        // below falls back to its default.
        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { input ->
                while (true) {
                    val read = input.read(chunk, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    buffer.write(chunk, 0, read)
                }
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        // Missing keys give null strings and zero numbers; status defaults to 0.
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationTime = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // Bit 1: expiresInSecs set, bit 2: tokenCreationEpochInSecs set
        val setFlags = 3
        // The stored status indexes the array from `f(5)`, and a zero entry there ends in the log
        // call and a null result.
        val registrationStatus = androidx.compose.animation.core.f.f(5)[status]
        if (registrationStatus != 0) {
            if (setFlags == 3 && registrationStatus != 0) {
                return com.google.firebase.installations.local.b_2(
                    fid, registrationStatus, authToken, refreshToken, expiresIn, tokenCreationTime, fisError
                )
            }
            val missing = StringBuilder()
            if (registrationStatus == 0) {
                missing.append(" registrationStatus")
            }
            if ((setFlags and 1) == 0) {
                missing.append(" expiresInSecs")
            }
            if ((setFlags and 2) == 0) {
                missing.append(" tokenCreationEpochInSecs")
            }
            io.ktor.http.m_2.z(com.google.android.gms.internal.ads.gi.i(missing, "Missing required properties:"))
            return null
        }
        // Reached whenever the looked-up status is zero, including after the empty-object fallback
        // if that entry is zero.
        com.mbridge.msdk.config.component.log.a_2.n("Null registrationStatus")
        return null
    }

    /**
     * Indexes every operation in the group under the string of its `b`, pointing at the group. An
     * operation registered in two groups ends up under the one registered last.
     */
    fun registerOps(group: d6) {
        val ops = group.a
        val size = ops.size
        var index = 0
        while (index < size) {
            val op = ops.get(index)
            index++
            val key = (op as g6).b.toString()
            (primary as HashMap<String?, d6?>).put(key, group)
        }
    }

    /**
     * Passes the scope to `c9.k`, then routes a `z5` statement to the group registered for its
     * name. Unknown names go to the fallback group in secondary.
     */
    fun evaluate(
        scope: com.mbridge.msdk.internal.u8.b_2,
        statement: com.google.android.gms.internal.measurement.y5?
    ): com.google.android.gms.internal.measurement.y5? {
        c9.k(scope)
        if (statement is z5) {
            val args = statement.c
            val name = statement.b
            val handlers = primary as HashMap<String?, d6?>
            // The group receives the name as well as the scope and arguments, because one group
            // serves several operations.
            return (if (handlers.containsKey(name)) handlers.get(name) as d6 else secondary as d6).a(name, scope, args)
        }
        // Any statement that is not a `z5`, including null, is returned unchanged without
        // evaluation.
        return statement
    }
}
