/*
 * Each instance is a two-slot holder whose behaviour is chosen by the byte `kind` its constructor
 * sets. The constructor fills `primary` and `secondary` with the objects one role needs, and every
 * method casts those slots to the types its role expects. The roles are a bitmap memory cache that
 * passes oversized bitmaps to a second cache, an atomic file paired with a backup, a cross-process
 * file lock, ordered query-parameter maps, a WebVTT subtitle parser, closed-caption track setup, a
 * billing result handler and a config-driven component launcher. The launcher resolves rule lists
 * from a concurrent map and creates classes by name. A method called on an instance built for
 * another role fails with a ClassCastException, so the constructor and the methods a caller uses
 * must match.
 */
package com.tappx.ads

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import coil.memory.MemoryCache
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.internal.measurement.pb
import com.moloco.sdk.internal.MolocoLogger
import com.lanletra.App
import com.lanletra.SubscriptionCheck
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.net.URLEncoder
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Implements several unrelated callback interfaces at once, so one instance can be handed to any
 * of those APIs. Which interface methods actually do anything depends on what the chosen
 * constructor put in the two slots.
 */
open class ComponentHolder : androidx.media3.extractor.text.k_2, coil.memory.f, com.mbridge.msdk.out.x,
    com.google.android.play.core.assetpacks.x0, com.mbridge.msdk.video.signal.a_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2, com.lanrania.sdk.iap.n_2 {
    /**
     * Role tag fixed at construction. Only onInitSuccess (8) and toString (17) branch on it. Every
     * other method assumes the matching constructor was used and does not check the tag.
     */
    @JvmField
    val kind: Byte
    /**
     * Untyped slot whose concrete type is fixed by the constructor that filled it. Most forwarding
     * callbacks read `secondary` with a safe call, so a null slot turns them into no-ops.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both slots and the tag exactly as given. acquireProcessLock uses it with the file
     * channel, the lock and tag 15, and releaseLock later reads them back in that order.
     */
    constructor(a: Any?, b: Any?, tag: Byte) {
        kind = tag
        primary = a
        secondary = b
    }

    /**
     * Kind 0 keeps the context and a wrapper built from it. createDisplayHelper reads both, and
     * getInstance always builds this variant from the application context.
     */
    constructor(context: Context) {
        kind = 0
        primary = context
        secondary = com.bumptech.glide.load.engine.l_2(androidx.work.impl.d_2(context))
    }

    /**
     * Kind 19 keeps the launcher config in `primary`, which buildParams stores under "g0". The
     * empty concurrent map in `secondary` is filled by storeConfig and read by resolveConfigMaps,
     * one entry per category key.
     */
    constructor(config: com.mbridge.msdk.internal.l2.a_2) {
        kind = 19
        secondary = ConcurrentHashMap<String, Any>()
        primary = config
    }

    /**
     * The parameters land in reverse order: the owner goes to `primary` and the value to
     * `secondary`.
     */
    constructor(value: PairedValue, owner: PairedOwner) {
        kind = 27
        secondary = value
        primary = owner
    }

    /**
     * Only `primary` is set. With `secondary` null, every safe-call forwarding method does nothing
     * and L() returns false.
     */
    constructor(obj: Any?) {
        kind = 26
        primary = obj
        secondary = null
    }

    /**
     * The second argument is not kept, so this variant behaves like the single-object one apart
     * from its tag, 20.
     */
    constructor(obj: Any?, marker: com.mbridge.msdk.internal.z8.a_2?) {
        kind = 20
        primary = obj
        secondary = null
    }

    /**
     * Error variant: the exception sits in `secondary` and `primary` stays null.
     */
    constructor(e: Exception?, tag: Byte) {
        kind = tag
        primary = null
        secondary = e
    }

    /**
     * Kind 10 pairs the closed-caption formats with an output array of the same size. Its slots
     * stay null until createTracks fills index i for format i, and consume passes the whole array
     * on.
     */
    constructor(formats: List<*>) {
        kind = 10
        primary = formats
        secondary = arrayOfNulls<com.google.android.exoplayer2.extractor.t>(formats.size)
    }

    /**
     * The backup is the target path with ".bak" appended, so "/data/state.json" pairs with
     * "/data/state.json.bak". openAtomicFile relies on this pairing.
     */
    constructor(file: File) {
        kind = 3
        primary = file
        secondary = File("${file.path}.bak")
    }

    /**
     * Kind 6: the size-limited cache in `secondary` is created with `maxSize` and this instance as
     * its callback owner. The cache in `primary` receives bitmaps too large for it (see h).
     */
    constructor(maxSize: Int, strongCache: com.mbridge.msdk.internal.u.c) {
        kind = 6
        primary = strongCache
        secondary = coil.memory.d_2(maxSize, this)
    }

    constructor(dataSource: io.bidmachine.media3.datasource.g_2) {
        kind = 29
        val holder = com.mbridge.msdk.internal.h7.o_2()
        holder.c_3 = com.mbridge.msdk.thrid.okhttp.j_2()
        secondary = holder
        primary = dataSource
    }

    constructor(elements: com.google.common.collect.q2, indices: IntArray) {
        kind = 28
        primary = com.google.common.collect.h0.m0(elements)
        secondary = indices
    }

    /**
     * Tag-only constructor. 5 sets up the WebVTT buffers, 12 two ordered maps for applyRuleSet, 17
     * the two parameter maps (names to any value, names to strings) and 18 a store with a view
     * over it. Kind 14 leaves both slots null.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            5 -> {
                primary = androidx.media3.common.util.r_2()
                secondary = androidx.media3.extractor.text.webvtt.a_2()
            }
            12 -> {
                primary = TreeMap<Int, Any>()
                secondary = TreeMap<Int, Any>()
            }
            14 -> {
            }
            17 -> {
                primary = LinkedHashMap<String, Any?>()
                secondary = LinkedHashMap<String, String>()
            }
            18 -> {
                val store = com.mbridge.msdk.internal.s0.a_2(16.toByte())
                primary = store
                secondary = androidx.appcompat.view.menu.p_2(store, 15.toByte())
            }
            else -> {
                // Any other tag, including tags that other constructors use, gets a 16-slot
                // reference array and a fresh ReferenceQueue.
                primary = androidx.compose.runtime.collection.e_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
        }
    }

    /**
     * Posts a task built from this holder and the player to the Handler in `primary`. If `primary`
     * is null nothing is posted and the call is silently ignored.
     */
    fun postHandler(player: androidx.media3.exoplayer.f) {
        synchronized(player) {}
        (primary as Handler?)?.post(androidx.activity.f(this, player, 6.toByte()))
    }

    fun postPlayerStateUpdate(player: androidx.media3.exoplayer.f) {
        synchronized(player) {}
        (primary as Handler?)?.post(com.facebook.appevents.cloudbridge.g_2(this, player, 8.toByte()))
    }

    /**
     * Looks the key up in the size-limited cache in `secondary`. A miss returns null; a hit
     * returns a new result object built from the stored entry's a and b fields.
     */
    final override fun E(key: MemoryCache.Key): coil.memory.a_2? {
        val value = (secondary as coil.memory.d_2).i(key) as coil.memory.c? ?: return null
        return coil.memory.a_2(value.a, value.b)
    }

    final override fun D(a: com.mbridge.msdk.foundation.entity.g_2?) {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.D(a)
    }

    final override fun e(a: Int, b: String?) {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.e(a, b)
    }

    /**
     * The bitmap's size is computed first, then compared with the cache limit field b, which is
     * read under the cache's lock object g. Fitting bitmaps are stored in the size-limited cache.
     * Otherwise any older entry under that key is removed there, so a lookup cannot return stale
     * data, and the bitmap goes to the cache in `primary`. Example: with a limit of 10,000,000 and
     * a 12,000,000-byte bitmap, the else branch runs.
     */
    final override fun h(k: MemoryCache.Key, v: Bitmap, extra: Map<String, Any>) {
        val size = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.B(v)
        val capacity: Int = synchronized((secondary as coil.memory.d_2).g as com.mbridge.msdk.dycreator.wrapper.d_2) {
            (secondary as coil.memory.d_2).b
        }
        if (size <= capacity) {
            (secondary as coil.memory.d_2).m(k, coil.memory.c(v, extra, size))
        } else {
            (secondary as coil.memory.d_2).n(k)
            (primary as com.mbridge.msdk.internal.u.c).b(k, v, extra, size)
        }
    }

    final override fun c() {
        (primary as com.moloco.sdk.internal.publisher.i1).c()
    }

    /**
     * Fetches a snapshot of session states for the requested pack names through the manager, then
     * builds a name-to-status map in request order. A name with no session is reported as 8. A
     * session whose status is 1, 7, 2, 9 or 3 is moved to 6, a task for it is handed to the
     * manager's executor and the manager's b.b(name) is called. Sessions in any other status are
     * reported unchanged.
     */
    final override fun a(): Any {
        val manager = primary as com.google.android.play.core.assetpacks.y0
        val modules = secondary as ArrayList<*>
        val snapshots = manager.b(PackStatesTask(manager, modules, 13.toByte())) as Map<String, Any?>
        val nameToStatus: MutableMap<String, Int> = HashMap()
        for (moduleName in modules) {
            val name = moduleName as String
            val sessionState = snapshots[name] as com.google.android.play.core.assetpacks.v0?
            if (sessionState == null) {
                nameToStatus[name] = 8
                continue
            }
            val state = sessionState.c
            val status = state.d
            if (status == 1 || status == 7 || status == 2 || status == 9 || status == 3) {
                try {
                    // The status is changed before the executor task runs, so the returned map
                    // reports 6 while that work is still asynchronous. If o0 is thrown afterwards,
                    // the status stays 6 and only a log line is written.
                    state.d = 6
                    (manager.f.a_9() as Executor).execute(
                        com.google.android.gms.internal.play_billing.e1(manager, sessionState, 26.toByte())
                    )
                    manager.b.b(name)
                } catch (ex: com.google.android.play.core.assetpacks.o0) {
                    com.google.android.play.core.assetpacks.y0.g.d(
                        "Session %d with pack %s does not exist, no need to cancel.", sessionState.a, name
                    )
                }
            }
            nameToStatus[name] = state.d
        }
        return nameToStatus
    }

    /**
     * The finish and failure callbacks forward to the listener in `secondary` and then call f() on
     * `primary`. The start callback only forwards.
     */
    final override fun onFinishRedirection(c1: com.mbridge.msdk.out.e_2?, str: String?) {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.onFinishRedirection(c1, str)
        (primary as com.mbridge.msdk.video.signal.d_2?)?.f()
    }

    /**
     * Builds an AdError with code 105 and the given message, then reports it. `secondary` must
     * hold an InitializationCompleteCallback, because the cast here is not null-safe.
     */
    final override fun onInitFail(str: String?) {
        val error: AdError = com.bytedance.gmm.gmm.es.a_2.w(105, str)
        (secondary as InitializationCompleteCallback).onInitializationFailed(error)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    final override fun onInitSuccess() {
        when (kind.toInt()) {
            8 -> {
                val context = primary as Context
                val adapter = MintegralMediationAdapter.g
                val childCode = MobileAds.getRequestConfiguration().tagForChildDirectedTreatment
                val underAgeCode = MobileAds.getRequestConfiguration().tagForUnderAgeOfConsent
                var restrictedChild = 0
                // The age-restricted treatment counts only when a_2.M() returns true; otherwise
                // restrictedChild stays 0 whatever that setting is.
                if (android.adservices.topics.a_2.M() &&
                    MobileAds.getRequestConfiguration().ageRestrictedTreatment == AgeRestrictedTreatment.CHILD
                ) {
                    restrictedChild = 1
                }
                // Any one of three sources marking the user as a child sets true. Without that, an
                // explicit 0 from either of the first two codes sets false. When neither code is 0
                // or 1 and there is no restriction, adapter.j is not called. Example: child code
                // 0, under-age code -1 → j(context, false); both -1 → no call. The setting is
                // applied before success is reported.
                val isChild = childCode == 1 || underAgeCode == 1 || restrictedChild != 0
                if (isChild) adapter.j(context, true)
                else if (childCode == 0 || underAgeCode == 0) adapter.j(context, false)

                (secondary as InitializationCompleteCallback).onInitializationSucceeded()
            }
            else -> {
                (secondary as com.mbridge.msdk.video.signal.a_2?)?.onInitSuccess()
            }
        }
    }

    final override fun onRedirectionFailed(c1: com.mbridge.msdk.out.e_2?, str: String?) {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.onRedirectionFailed(c1, str)
        (primary as com.mbridge.msdk.video.signal.d_2?)?.f()
    }

    final override fun onStartRedirection(c1: com.mbridge.msdk.out.e_2?, str: String?) {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.onStartRedirection(c1, str)
    }

    /**
     * Returns false when no listener is attached, instead of failing.
     */
    final override fun L(): Boolean {
        val listener = secondary as com.mbridge.msdk.video.signal.a_2?
        return listener != null && listener.L()
    }

    /**
     * The rules in `primary` run in ascending key order because it is a TreeMap. Each rule
     * receives the same wrapper around obj, and its result is turned into a code by c9.g, with -1
     * when the result is not a c3.
     */
    fun applyRuleSet(scope: com.mbridge.msdk.internal.u8.b_2, obj: com.google.android.gms.internal.measurement.s) {
        val wrapped = pb(obj)
        val rules = primary as TreeMap<Int, Any>
        for (key in rules.keys) {
            // The clone is taken fresh before each rule, so restoring only undoes that one rule's
            // changes. Edits kept from earlier rules survive.
            val copy = (obj.d as com.google.android.gms.internal.measurement.b_2).clone()
            val result = (rules[key] as com.google.android.gms.internal.measurement.x5)
                .a(scope, Collections.singletonList(wrapped))
            val code = if (result is com.google.android.gms.internal.measurement.c3) {
                com.google.android.gms.internal.measurement.c9.g(result.b)
            } else {
                -1
            }
            if (code != 2 && code != -1) continue
            // Restore the event when the rule rejected it or produced no verdict
            obj.d = copy
        }
        // Observers run after every rule, again in key order. Their results go through c9.g, but
        // the code is discarded and obj is never restored or changed here.
        val observers = secondary as TreeMap<Int, Any>
        for (key in observers.keys) {
            val r = (observers[key] as com.google.android.gms.internal.measurement.x5)
                .a(scope, Collections.singletonList(wrapped))
            if (r is com.google.android.gms.internal.measurement.c3) {
                com.google.android.gms.internal.measurement.c9.g(r.b)
            }
        }
    }

    /**
     * Joins the string map in `secondary` in insertion order, UTF-8 URL-encoding each key and
     * value. Example: {"a"="x y", "b"="1&2"} gives "a=x+y&b=1%262". The map in `primary` is not
     * included, and after an exception the partial string built so far is returned.
     */
    fun toEncodedQuery(): String {
        val sb = StringBuilder()
        try {
            for ((k, v) in (secondary as LinkedHashMap<*, *>).entries) {
                if (sb.isNotEmpty()) sb.append('&')
                sb.append(URLEncoder.encode(k as String, "UTF-8"))
                sb.append("=")
                sb.append(URLEncoder.encode(v as String, "UTF-8"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return sb.toString()
    }

    fun dispatchAnalyticsEvent(id: Int, extras: Bundle) {
        Locale.US
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        // Level 2 is Log.VERBOSE, so the message is built on every call but logged only when
        // verbose logging is on for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        // Events without a "name" are dropped, and a missing "params" bundle becomes an empty one.
        // A "_o" value of "clx" routes to the receiver in `primary`; anything else routes to
        // `secondary`. A null receiver means the event is ignored.
        val name = extras.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        val receiver: com.google.firebase.crashlytics.internal.analytics.b_2? = if ("clx" == params.getString("_o")) {
            primary as com.mbridge.msdk.internal.c2.b_2?
        } else {
            secondary as com.mbridge.msdk.internal.e3.b_2?
        }
        receiver?.C(params, name)
    }

    /**
     * Expects the lock in `secondary` and the channel in `primary`, as acquireProcessLock stores
     * them. Both calls share one try, so if release throws an IOException the channel is left
     * open; the error is only logged.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Removes the name from both parameter maps, so it no longer appears in toEncodedQuery,
     * toJsonObject or toString output.
     */
    fun removeParam(name: String?) {
        (secondary as LinkedHashMap<String?, Any?>).remove(name)
        (primary as LinkedHashMap<String?, Any?>).remove(name)
    }

    /**
     * `base` is the ".bak" sibling and `target` the real file. If both exist the target is deleted
     * and the backup kept. If only the target exists it is renamed to the backup, and a failed
     * rename is just logged. The target is then opened through a_2.
     */
    fun openAtomicFile(): androidx.media3.common.util.a_2? {
        val base = secondary as File
        val target = primary as File
        if (target.exists()) {
            if (base.exists()) {
                target.delete()
            } else if (!target.renameTo(base)) {
                androidx.media3.common.util.b_2.w(
                    "AtomicFile",
                    "Couldn't rename file ${target.toString()} to backup file ${base.toString()}"
                )
            }
        }
        return try {
            androidx.media3.common.util.a_2(target, 0.toByte())
        } catch (ex: FileNotFoundException) {
            // One retry after creating the parent directories. mkdirs returns false when the
            // directory already exists, so in that case, as with a null parent or a failed retry,
            // the method logs and returns null.
            val parent = target.parentFile
            if (parent == null || !parent.mkdirs()) {
                io.ktor.http.m_2.m(androidx.compose.runtime.l1.k(target, "Couldn't create "), ex)
                null
            } else {
                try {
                    androidx.media3.common.util.a_2(target, 0.toByte())
                } catch (e2: FileNotFoundException) {
                    io.ktor.http.m_2.m(androidx.compose.runtime.l1.k(target, "Couldn't create "), e2)
                    null
                }
            }
        }
    }

    /**
     * The string map in `secondary` is copied into the JSON object with both keys and values
     * URL-encoded. The object is returned when the map in `primary` has no entries, and a JSON or
     * encoding error also returns whatever was built before it.
     */
    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        try {
            for ((k, v) in (secondary as LinkedHashMap<*, *>).entries) {
                json.put(URLEncoder.encode(k as String, "UTF-8"), URLEncoder.encode(v as String, "UTF-8"))
            }
            val iterator = (primary as LinkedHashMap<*, *>).entries.iterator()
            if (!iterator.hasNext()) {
                return json
            }
            if (iterator.next().value != null) {
                throw ClassCastException()
            }
        } catch (ex: JSONException) {
            ex.message
            com.mbridge.msdk.internal.k4.e_2.a
            return json
        } catch (ex: UnsupportedEncodingException) {
            return json
        }
        throw NullPointerException()
    }

    fun createDisplayHelper(): com.mbridge.msdk.internal.u3.c {
        val s = (secondary as com.bumptech.glide.load.engine.l_2).a() as ProvidedValue
        @Suppress("UNUSED_VARIABLE")
        val ctx = ContextRegistry.from(primary as Context).context.applicationContext
        // Double-checked creation under the class lock, so concurrent callers end up with a single
        // SharedState even if several see null at first.
        if (SharedState.instance == null) {
            synchronized(SharedState::class.java) {
                if (SharedState.instance == null) {
                    SharedState.instance = SharedState(0.toByte())
                }
            }
        }
        // The helper combines the value provided by the wrapper in `secondary` with the shared
        // state, using tag 25.
        return com.mbridge.msdk.internal.u3.c(s, SharedState.instance, 25.toByte())
    }

    /**
     * Handles a purchase query result with SubscriptionCheck in `primary` and the billing client
     * in `secondary`. Code 0 scans purchases, codes 10 and 11 are accepted without a scan, and
     * every other code is reported as an error. Afterwards, either a "subscription" query is
     * started, which hands control to its own callback, or the client's d() is called and
     * check.run() runs.
     */
    final override fun i(result: com.jaldatia.bazaar.billing.q_2?, purchases: ArrayList<*>?) {
        val client = secondary as com.lanrania.sdk.iap.j_2
        val check = primary as SubscriptionCheck
        var acknowledging = false
        try {
            val code = result!!.b
            if (code == 0) {
                // Reset before scanning, so a true value left from an earlier call does not
                // survive when no item has purchase state 0. Items are read in list order and the
                // first purchased one wins.
                check.subscribed = false
                for (item in purchases!!) {
                    val purchase = item as com.lanrania.sdk.iap.l_2
                    val data = purchase.b
                    if (data.optInt("purchaseState", 0) != 0) continue
                    // First purchased item decides the subscription state
                    check.subscribed = true
                    check.productId = data.optString("productId")
                    // Only unacknowledged purchases (acknowledgeState other than 1) start an
                    // acknowledge call. When it starts, `acknowledging` stops d() from being
                    // called below, leaving that to the acknowledge callback.
                    if (data.optInt("acknowledgeState", 0) != 1) {
                        try {
                            val params = androidx.appcompat.view.menu.p_2(7.toByte(), false)
                            params.c_3 = purchase
                            client.b(params, com.mbridge.msdk.dycreator.bus.d_2(client, 27.toByte()))
                            acknowledging = true
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            App.reportError(null, e)
                        }
                    }
                    break
                }
            } else if (code != 10 && code != 11) {
                throw Exception("Billing error " + result.b + " | " + result.c)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        // A null `subscribed`, which can remain after codes 10 or 11, counts as not subscribed.
        // The subscription query then takes over and this method returns before d() and run();
        // only if starting the query throws do both still run here.
        if (check.subscribed != true) {
            try {
                client.i("subscription", com.mbridge.msdk.internal.z9.a_2(check, client, 24.toByte()))
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                App.reportError(null, e)
            }
        }
        if (!acknowledging) {
            try {
                client.d()
            } catch (e: Throwable) {
                e.printStackTrace()
                App.reportError(null, e)
            }
        }
        check.run()
    }

    /**
     * Parses one WebVTT document from data[offset, offset + length). The buffer is given that end
     * as its limit and positioned at `offset`. The header is validated first; on a header error
     * nothing is delivered.
     */
    final override fun k(
        data: ByteArray, offset: Int, length: Int, outputOptions: androidx.media3.extractor.text.j_2,
        output: androidx.media3.common.util.d_2
    ) {
        val parsable = primary as androidx.media3.common.util.r_2
        parsable.D(offset + length, data)
        parsable.F(offset)
        val definedStyles = ArrayList<androidx.media3.extractor.text.webvtt.b_2>()
        try {
            androidx.media3.extractor.text.webvtt.i_2.c(parsable)
        } catch (e: androidx.media3.common.f0) {
            com.appbrain.d.y2.p(e)
            return
        }
        // Skip the remaining header lines
        while (!TextUtils.isEmpty(parsable.h(com.google.common.base.e_2.c))) {
        }
        val cues = ArrayList<androidx.media3.extractor.text.webvtt.c>()
        while (true) {
            // Block types: 0 end of input, 1 comment, 2 style block, 3 cue
            var blockStart = 0
            var blockType = -1
            // Reads one line only to classify the block, recording where it started.
            while (blockType == -1) {
                blockStart = parsable.b
                val line = parsable.h(com.google.common.base.e_2.c)
                if (line == null) {
                    blockType = 0
                    continue
                }
                if ("STYLE" == line) {
                    blockType = 2
                    continue
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1
                    continue
                }
                blockType = 3
            }
            // Rewinds to the start of the block, so each branch below reads it from its first line
            // again.
            parsable.F(blockStart)
            // Cues are delivered only here, at end of input, all at once. A return taken earlier,
            // such as a style block after a cue or an unknown font-size unit, delivers no cues for
            // the whole input.
            if (blockType == 0) {
                com.moloco.sdk.internal.publisher.m0.H(
                    androidx.media3.extractor.text.webvtt.j_2(cues, 0.toByte()), outputOptions, output
                )
                return
            }
            if (blockType == 1) {
                while (!TextUtils.isEmpty(parsable.h(com.google.common.base.e_2.c))) {
                }
                continue
            }
            if (blockType == 2) {
                if (cues.isEmpty()) {
                    // Consumes the "STYLE" line itself, so the CSS text starts on the next line.
                    parsable.h(com.google.common.base.e_2.c)
                    val cssParser = secondary as androidx.media3.extractor.text.webvtt.a_2
                    val styleInput = cssParser.a
                    val builder = cssParser.b
                    builder.setLength(0)
                    val styleStart = parsable.b
                    // Reading up to the empty line only finds where the block ends. The CSS reader
                    // is then set to the same bytes, limited at that end and positioned at
                    // `styleStart`, so it sees exactly this block's rules.
                    while (!TextUtils.isEmpty(parsable.h(com.google.common.base.e_2.c))) {
                    }
                    val styleBytes = parsable.a
                    styleInput.D(parsable.b, styleBytes)
                    styleInput.F(styleStart)
                    val styles = ArrayList<androidx.media3.extractor.text.webvtt.b_2>()
                    while (true) {
                        androidx.media3.extractor.text.webvtt.a_2.c(styleInput)
                        var selector: String? = null
                        // A rule must start with "::cue". "::cue {" gives an empty selector that
                        // matches every cue. "::cue(" takes the text before the next ')' and trims
                        // it, so "::cue(#id.loud)" gives "#id.loud". The ')' is left for the check
                        // that follows, which clears the selector if it is missing.
                        if (styleInput.a() >= 5 && "::cue" == styleInput.r(5, com.google.common.base.e_2.c)) {
                            val selectorStart = styleInput.b
                            val firstToken = androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)
                            if (firstToken != null) {
                                if ("{" == firstToken) {
                                    styleInput.F(selectorStart)
                                    selector = ""
                                } else {
                                    if ("(" == firstToken) {
                                        var position = styleInput.b
                                        val limit = styleInput.c
                                        var closed = false
                                        while (position < limit && !closed) {
                                            val bytes = styleInput.a
                                            closed = bytes[position].toInt().toChar() == ')'
                                            position++
                                        }
                                        // Steps back over the character just after ')' so the
                                        // extracted text ends before the parenthesis.
                                        position--
                                        selector = styleInput.r(position - styleInput.b, com.google.common.base.e_2.c)
                                            .trim { it <= ' ' }
                                    }
                                    if (")" != androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)) {
                                        selector = null
                                    }
                                }
                            }
                        }
                        // Parsing of this block stops at the first rule without a valid selector
                        // or opening brace. Later rules in the same block are dropped, while
                        // styles already parsed are kept.
                        if (selector == null || "{" != androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)) {
                            break
                        }
                        // -1 marks a property as unset and the false flags mean no colour was
                        // given, so defaults apply later.
                        val style = androidx.media3.extractor.text.webvtt.b_2()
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
                        // A "[...]" suffix is matched for a voice name and then cut off. The rest
                        // is split on '.', and the head's "tag#id" form is split at '#'. Example:
                        // "c#x.loud.big" → b = "c", a = "x", classes {"loud", "big"}.
                        if ("" != selector) {
                            val bracket = selector.indexOf('[')
                            if (bracket != -1) {
                                val voiceMatcher = androidx.media3.extractor.text.webvtt.a_2.c.matcher(selector.substring(bracket))
                                if (voiceMatcher.matches()) {
                                    style.d = voiceMatcher.group(1)
                                }
                                selector = selector.substring(0, bracket)
                            }
                            androidx.media3.common.util.z.a
                            val parts = selector.split(".").toTypedArray()
                            val head = parts[0]
                            val hash = head.indexOf('#')
                            if (hash != -1) {
                                style.b = head.substring(0, hash)
                                style.a = head.substring(hash + 1)
                            } else {
                                style.b = head
                            }
                            if (parts.size > 1) {
                                val partCount = parts.size
                                androidx.media3.common.util.b_2.d(partCount <= parts.size)
                                val classes = Arrays.copyOfRange(parts, 1, partCount)
                                style.c = HashSet<String>(Arrays.asList(*classes))
                            }
                        }
                        // Reads declarations until a "}" token or end of input. The rule is added
                        // only when "}" closed it; a rule that runs into the end of the block is
                        // discarded.
                        var blockEnded = false
                        var lastToken: String? = null
                        while (!blockEnded) {
                            val declarationStart = styleInput.b
                            lastToken = androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)
                            blockEnded = lastToken == null || "}" == lastToken
                            if (!blockEnded) {
                                styleInput.F(declarationStart)
                                androidx.media3.extractor.text.webvtt.a_2.c(styleInput)
                                val property = androidx.media3.extractor.text.webvtt.a_2.a(styleInput, builder)
                                if ("" != property && ":" == androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)) {
                                    androidx.media3.extractor.text.webvtt.a_2.c(styleInput)
                                    val valueBuilder = StringBuilder()
                                    var valueDone = false
                                    while (true) {
                                        val value: String?
                                        if (!valueDone) {
                                            val valueStart = styleInput.b
                                            val part = androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)
                                            if (part != null) {
                                                if ("}" != part && ";" != part) {
                                                    valueBuilder.append(part)
                                                    continue
                                                }
                                                // Rewinds before the ";" or "}", so the same token
                                                // is read again as the terminator after the value is
                                                // complete.
                                                styleInput.F(valueStart)
                                                valueDone = true
                                                continue
                                            }
                                            value = null
                                        } else {
                                            value = valueBuilder.toString()
                                        }
                                        if (value != null && "" != value) {
                                            val valueEnd = styleInput.b
                                            val terminator = androidx.media3.extractor.text.webvtt.a_2.b(styleInput, builder)
                                            // A token other than ";" or "}" after the value drops
                                            // the declaration. "}" is rewound so the declaration
                                            // loop reads it and ends the rule.
                                            if (";" != terminator) {
                                                if ("}" != terminator) {
                                                    break
                                                }
                                                styleInput.F(valueEnd)
                                            }
                                            if ("color" == property) {
                                                style.f = androidx.media3.common.util.c.a(value, true)
                                                style.g = true
                                            } else if ("background-color" == property) {
                                                style.h = androidx.media3.common.util.c.a(value, true)
                                                style.i = true
                                            } else if ("ruby-position" == property) {
                                                // Only "over" (1) and "under" (2) are recognised;
                                                // other values leave ruby position unset.
                                                if ("over" == value) {
                                                    style.p = 1
                                                } else if ("under" == value) {
                                                    style.p = 2
                                                }
                                            } else if ("text-combine-upright" == property) {
                                                // True for "all" or any value starting with
                                                // "digits", such as "digits 2"; anything else sets
                                                // false.
                                                style.q = "all" == value || value.startsWith("digits")
                                            } else if ("text-decoration" == property) {
                                                if ("underline" == value) {
                                                    style.k = 1
                                                }
                                            } else if ("font-family" == property) {
                                                style.e = androidx.datastore.preferences.protobuf.m1.v(value)
                                            } else if ("font-weight" == property) {
                                                if ("bold" == value) {
                                                    style.l = 1
                                                }
                                            } else if ("font-style" == property) {
                                                if ("italic" == value) {
                                                    style.m = 1
                                                }
                                            } else if ("font-size" == property) {
                                                // The pattern splits the value into number (group 1)
                                                // and unit (group 2). "%" maps to 3, "em" to 2 and
                                                // "px" to 1, so "1.5em" gives n = 2 and o = 1.5. A
                                                // mismatch is only logged and leaves the size unset.
                                                val sizeMatcher = androidx.media3.extractor.text.webvtt.a_2.d
                                                    .matcher(androidx.datastore.preferences.protobuf.m1.v(value))
                                                if (!sizeMatcher.matches()) {
                                                    androidx.media3.common.util.b_2.w(
                                                        "WebvttCssParser",
                                                        "Invalid font-size: '$value'."
                                                    )
                                                } else {
                                                    when (sizeMatcher.group(2)) {
                                                        "%" -> style.n = 3
                                                        "em" -> style.n = 2
                                                        "px" -> style.n = 1
                                                        else -> {
                                                            StateChecks.fail()
                                                            return
                                                        }
                                                    }
                                                    style.o = java.lang.Float.parseFloat(sizeMatcher.group(1))
                                                }
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                        if ("}" == lastToken) {
                            styles.add(style)
                        }
                    }
                    definedStyles.addAll(styles)
                    continue
                }
                io.ktor.http.m_2.B("A style block was found after the first cue.")
                return
            }
            // The timing line may be the first line or, after an identifier line, the second; the
            // trimmed identifier is passed with the matcher. If neither line matches, no cue is
            // added and parsing continues from where reading stopped.
            if (blockType == 3) {
                androidx.media3.extractor.text.webvtt.h_2.a
                val charset = com.google.common.base.e_2.c
                val firstLine = parsable.h(charset)
                var cue: androidx.media3.extractor.text.webvtt.c? = null
                if (firstLine != null) {
                    val cuePattern = androidx.media3.extractor.text.webvtt.h_2.a
                    val matcher = cuePattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cue = androidx.media3.extractor.text.webvtt.h_2.d(null, matcher, parsable, definedStyles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line
                        val secondLine = parsable.h(charset)
                        if (secondLine != null) {
                            val timingMatcher = cuePattern.matcher(secondLine)
                            if (timingMatcher.matches()) {
                                cue = androidx.media3.extractor.text.webvtt.h_2.d(
                                    firstLine.trim { it <= ' ' }, timingMatcher, parsable, definedStyles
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
     * An empty map changes nothing. Entries with an empty key or a null value are skipped, and the
     * rest overwrite earlier values for the same key in the concurrent map.
     */
    fun storeConfig(config: HashMap<String, Any?>) {
        if (config.isEmpty()) {
            com.mbridge.msdk.internal.k4.e_2.a
            return
        }
        for ((k, v) in config) {
            if (!TextUtils.isEmpty(k) && v != null) {
                (secondary as ConcurrentHashMap<String, Any>)[k] = v
                continue
            }
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    final override fun b() {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.b()
    }

    /**
     * The component name must be non-empty and must not be the text "null" in any case. The class
     * name is built from it, e.g. "Foo" → "...component.foo.FooCpt". A callback capturing the
     * flag, this holder and `holder` is passed to cpt.e, whose result goes to cpt.i. Every
     * Throwable, including a missing class, is swallowed.
     */
    fun initComponent(params: LinkedHashMap<String, Any?>, config: com.mbridge.msdk.internal.l2.a_2,
                      holder: androidx.appcompat.widget.h2, flag: Int) {
        try {
            var component: Any? = params[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("15")]
            if (component != null && !TextUtils.isEmpty(component.toString()) && !"null".equals(component.toString(), ignoreCase = true)) {
                val name = component.toString()
                val fullClass = "com.mbridge.msdk.config.component." + name.lowercase() + "." + name + "Cpt"
                val cpt = createComponent(fullClass, params, config)
                cpt.i(
                    cpt.e(
                        params, config, flag,
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2(flag, this, holder), this
                    )
                )
            }
        } catch (_: Throwable) {
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    fun buildParams(config: com.mbridge.msdk.internal.b0.c): com.mbridge.msdk.internal.l2.a_2 {
        // Creates the extras map on the request when absent, so the request itself is modified.
        if (config.e as HashMap<*, *>? == null) config.e = HashMap<String, Any?>()
        val out = com.mbridge.msdk.internal.l2.a_2()
        val contextKey = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("50")
        val hasContext = (config.e as HashMap<String, Any?>)
            .containsKey(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("50"))
        val extras = config.e as HashMap<String, Any?>
        // When the extras contain this key, its value is stored, even a null one, because presence
        // is tested with containsKey. Otherwise the whole extras map is stored under the key.
        out.d(
            if (hasContext) extras[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("50")] else extras,
            contextKey
        )
        val key51 = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("51")
        // The remaining keys follow the same present-or-default rule, with a fresh default object
        // for each. The launcher config from `primary` always goes under "g0".
        out.d(
            if ((config.e as HashMap<String, Any?>).containsKey(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("51")))
                (config.e as HashMap<String, Any?>)[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("51")]
            else com.mbridge.msdk.internal.l2.a_2(),
            key51
        )
        out.d(primary as com.mbridge.msdk.internal.l2.a_2, "g0")
        val key52 = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("52")
        out.d(
            if ((config.e as HashMap<String, Any?>).containsKey(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("52")))
                (config.e as HashMap<String, Any?>)[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("52")]
            else HashMap<String, Any?>(),
            key52
        )
        val sdkContextKey = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")
        out.d(
            if ((config.e as HashMap<String, Any?>).containsKey(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")))
                (config.e as HashMap<String, Any?>)[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")]
            else com.mbridge.msdk.internal.r0.c(),
            sdkContextKey
        )
        return out
    }

    /**
     * Reports the error to the owner in `primary` first, then destroys the object in `secondary`.
     */
    final override fun f(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        (primary as com.moloco.sdk.internal.publisher.i1).f(error)
        (secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u).destroy()
    }

    /**
     * Level 40 and above calls q(-1) on the cache. Levels 10 to 19 shrink it to half of c_3, read
     * under the cache lock, using integer division (8,000,001 → 4,000,000). Levels below 10 and
     * from 20 to 39 change nothing.
     */
    final override fun g(level: Int) {
        if (level >= 40) {
            (secondary as coil.memory.d_2).q(-1)
        } else if (level in 10..19) {
            val capacity = synchronized((secondary as coil.memory.d_2).g as com.mbridge.msdk.dycreator.wrapper.d_2) {
                (secondary as coil.memory.d_2).c_3
            }
            (secondary as coil.memory.d_2).q(capacity / 2)
        }
    }

    /**
     * A null value or an empty name is skipped. A repeated name overwrites the value but keeps its
     * first insertion position, because the map is a LinkedHashMap, so query order is unchanged.
     */
    fun putParam(name: String?, value: String?) {
        if (value == null) {
            com.mbridge.msdk.internal.k4.e_2.a
        }
        if (!TextUtils.isEmpty(name) && value != null) {
            (secondary as LinkedHashMap<String?, String>)[name] = value
        }
    }

    /**
     * A fresh holder carries the flag into processRequest and receives any request it captures in
     * field d. Field b is cleared in finally, even when processing fails.
     */
    fun resolveRequest(callback: com.mbridge.msdk.internal.b0.c, retached: Boolean, level: Int): com.mbridge.msdk.internal.b0.c? {
        val requestHolder = androidx.appcompat.widget.h2(1.toByte(), retached)
        try {
            processRequest(callback, requestHolder, level)
            return requestHolder.d as com.mbridge.msdk.internal.b0.c?
        } finally {
            requestHolder.b = false
        }
    }

    fun onSkipButtonShown() {
        MolocoLogger.info("TemplateFullscreenAd", "Skip button shown, triggering listener callback")
        val owner = primary as com.moloco.sdk.internal.publisher.i1
        MolocoLogger.info("FullscreenAdImpl", "Template ad skip/close button shown")
        val updateAd = owner.b.u
        // Both calls are optional: a missing update callback or a missing c is skipped without
        // error.
        updateAd?.invoke()
        owner.c?.A()
    }

    /**
     * Category keys come from the request extras under one key, falling back to the same key
     * inside a nested map. A string gives one key, or none if empty. A list keeps only non-empty
     * strings, so ["a", "", 5] gives ["a"]. Any other type gives no keys. Only when the key is
     * absent does the request's d become the single key.
     */
    fun resolveConfigMaps(callback: com.mbridge.msdk.internal.b0.c): List<Map<String, Any?>> {
        val configAny = callback.e as HashMap<String, Any?>?
        var configKeys: Any? = null
        if (configAny != null) {
            configKeys = configAny[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("27")]
            if (configKeys == null) {
                val nested = configAny[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("50")]
                if (nested is Map<*, *>) {
                    configKeys = (nested as Map<String, Any?>)[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("27")]
                }
            }
        }
        val categories: List<String>
        if (configKeys == null) {
            categories = Collections.singletonList(callback.d as String)
        } else if (configKeys is String) {
            categories = if (TextUtils.isEmpty(configKeys)) Collections.emptyList() else Collections.singletonList(configKeys)
        } else if (configKeys is List<*>) {
            val list = ArrayList<String>()
            categories = list
            for (it in configKeys) {
                if (it is String && !TextUtils.isEmpty(it)) {
                    list.add(it)
                    continue
                }
                Objects.toString(it)
                com.mbridge.msdk.internal.k4.e_2.a
            }
        } else {
            configKeys.toString()
            com.mbridge.msdk.internal.k4.e_2.a
            categories = Collections.emptyList()
        }
        if (categories.isEmpty()) {
            com.mbridge.msdk.internal.k4.e_2.a
            return Collections.emptyList()
        }
        val result = ArrayList<Map<String, Any?>>()
        // Each key is looked up in the concurrent map in `secondary`. Only list values count and
        // only their map elements are collected, in key order; other elements and missing keys are
        // skipped.
        for (key in categories) {
            val mapConfig = (secondary as ConcurrentHashMap<String, Any>)[key]
            if (mapConfig is List<*>) {
                for (item in mapConfig) {
                    if (item is Map<*, *>) {
                        result.add(item as Map<String, Any?>)
                    }
                }
            }
        }
        return result
    }

    /**
     * Requests with an empty d are ignored; the level is stored on the request before any routing.
     * With the retached flag (holder.a), the request whose d is "910002" is kept as holder.d if
     * the holder is still empty, and nothing else is processed for it.
     */
    fun processRequest(callback: com.mbridge.msdk.internal.b0.c, holder: androidx.appcompat.widget.h2, level: Int) {
        val retached = holder.a
        if (TextUtils.isEmpty(callback.d as String?)) return
        callback.b = level
        try {
            if ("910002" == callback.d as String? && retached) {
                if (holder.d == null) {
                    holder.d = callback
                    return
                }
            } else if (!callback.a && (!retached || holder.d == null) && !TextUtils.isEmpty(callback.c as String?)) {
                val configs = resolveConfigMaps(callback)
                if (!configs.isEmpty()) {
                    val params = buildParams(callback)
                    for (config in configs) {
                        // In retached mode, processing stops as soon as holder.d becomes non-null,
                        // checked before each config and each component.
                        if (retached && holder.d != null) return
                        if (isFlagEnabled(config, params)) {
                            val cpts: Any? = config[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("12")]
                            if (cpts is List<*>) {
                                for (item in cpts) {
                                    if (retached && holder.d != null) return
                                    if (item is Map<*, *>) {
                                        var safeConfig: LinkedHashMap<String, Any?>? = if (!item.isEmpty()) {
                                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.l(item, params)
                                                as LinkedHashMap<String, Any?>?
                                        } else {
                                            null
                                        }
                                        // A missing or empty component map becomes an empty map.
                                        // initComponent then finds no component name and does
                                        // nothing.
                                        if (safeConfig == null) safeConfig = LinkedHashMap()
                                        val delayString = safeConfig[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("14")].toString()
                                        val delay = com.mbridge.msdk.internal.a0.b_2.b(delayString)
                                        // A positive delay defers the component to a task
                                        // scheduled that many milliseconds later, with the same
                                        // params and level. In retached mode the delay is ignored
                                        // and the component starts immediately.
                                        if (delay > 0L) {
                                            if (!retached) {
                                                val task = com.applovin.impl.sdk.c0(this, safeConfig, params, level)
                                                com.mbridge.msdk.internal.a0.b_2.e().schedule(task, delay, TimeUnit.MILLISECONDS)
                                                continue
                                            }
                                            com.mbridge.msdk.internal.k4.e_2.a
                                        }
                                        this.initComponent(safeConfig, params, holder, level)
                                    }
                                }
                            }
                        }
                    }
                    return
                }
            }
        } catch (_: StackOverflowError) {
            com.mbridge.msdk.internal.k4.e_2.a
        } catch (_: Throwable) {
            com.mbridge.msdk.internal.k4.e_2.a
        }
    }

    final override fun l(v: Boolean) {
        (secondary as com.mbridge.msdk.video.signal.a_2?)?.l(v)
    }

    final override fun toString(): String {
        // For kind 17 the string map in `secondary` is rendered like toEncodedQuery; every other
        // kind uses the default Object representation.
        when (kind.toInt()) {
            17 -> {
                val builder = StringBuilder(28)
                try {
                    for ((k, v) in (secondary as LinkedHashMap<*, *>).entries) {
                        if (builder.length > 0) builder.append('&')
                        builder.append(URLEncoder.encode(k as String, "UTF-8"))
                        builder.append('=')
                        builder.append(URLEncoder.encode(v as String, "UTF-8"))
                    }
                    val iterator = (primary as LinkedHashMap<*, *>).entries.iterator()
                    if (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (builder.length > 0) builder.append('&')
                        builder.append(URLEncoder.encode(entry.key as String, "UTF-8"))
                        builder.append('=')
                        if (entry.value != null) {
                            throw ClassCastException()
                        }
                        throw NullPointerException()
                    }
                } catch (ex: UnsupportedEncodingException) {
                    ex.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    fun consume(presentationTimeUs: Long, data: com.google.android.exoplayer2.util.p_2) {
        // At least 9 unread bytes are required. The two g() reads and the t() read must produce
        // 434, 1195456820 and 3 before the data goes, with its timestamp, to the track outputs.
        if (data.a() >= 9) {
            val code = data.g()
            val identifier = data.g()
            val dataType = data.t()
            if (code == 434 && identifier == 1195456820 && dataType == 3) {
                com.google.android.gms.dynamite.e_2.n(
                    presentationTimeUs, data, secondary as Array<com.google.android.exoplayer2.extractor.t?>
                )
            }
        }
    }

    /**
     * Creates one output track per stored format, taking IDs from the generator's c() then d()
     * sequence, and stores it at the format's index for consume. The format must be CEA-608 or
     * CEA-708, otherwise the check fails with the mime type in its message. The new format copies
     * only the id, mime type and the other fields listed below.
     */
    fun createTracks(extractorOutput: com.google.android.exoplayer2.extractor.l_2, idGenerator: androidx.media3.extractor.ts.g0) {
        val outputs = secondary as Array<com.google.android.exoplayer2.extractor.t?>
        for (i in outputs.indices) {
            idGenerator.c()
            idGenerator.d()
            val output = extractorOutput.f(idGenerator.e, 3)
            val format = (primary as List<*>)[i] as com.google.android.exoplayer2.z
            val mimeType = format.m
            com.google.android.exoplayer2.util.a_2.f(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption mime type provided: " + mimeType
            )
            val builder = com.google.android.exoplayer2.y()
            idGenerator.d()
            builder.a = idGenerator.f
            builder.k = mimeType
            builder.d = format.e
            builder.c = format.d
            builder.C = format.F
            builder.m = format.o
            output.c(com.google.android.exoplayer2.z(builder))
            outputs[i] = output
        }
    }

    companion object {
        /**
         * Set only through getInstance and marked volatile, so the fully built holder is visible
         * to every thread that reads it.
         */
        @JvmField
        @Volatile
        var instance: ComponentHolder? = null

        /**
         * Lazy singleton using double-checked locking on the class. It is built from the
         * application context, so the singleton keeps no reference to the context that was passed
         * in.
         */
        @JvmStatic
        fun getInstance(context: Context): ComponentHolder {
            val app = context.applicationContext
            return instance ?: synchronized(ComponentHolder::class.java) {
                instance ?: ComponentHolder(app).also { instance = it }
            }
        }

        /**
         * Opens or creates "generatefid.lock" in the app files directory and blocks in lock()
         * until no other process holds it. The result is a kind 15 holder with the channel in
         * `primary` and the lock in `secondary`, ready for releaseLock.
         */
        @JvmStatic
        fun acquireProcessLock(context: Context): ComponentHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            val failure: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return ComponentHolder(channel, lock, 15)
            } catch (ex: IOException) {
                ex
            } catch (err: Error) {
                err
            } catch (ex: OverlappingFileLockException) {
                ex
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ex: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ex: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * With a non-empty context map in the config, work happens under that map's lock. The
         * first cached d_2 instance of this class whose b(params) accepts the params is reused.
         * Otherwise a new instance is created through its no-argument constructor; d_2 instances
         * are initialised with r(params) and appended to the per-class cache. Without that map, a
         * fresh instance is created every time and nothing is cached. Reflection failures
         * propagate to the caller.
         */
        fun createComponent(className: String, params: LinkedHashMap<String, Any?>,
                            config: com.mbridge.msdk.internal.l2.a_2): com.mbridge.msdk.config.component.base.a_2 {
            val sdkContextKey = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")
            val sdkCtx = config.b.get(sdkContextKey) as MutableMap<Any?, Any?>?
            if (sdkCtx != null && !sdkCtx.isEmpty()) {
                synchronized(sdkCtx) {
                    var componentCache = sdkCtx.get(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("component_cache")
                    ) as MutableMap<Any?, Any?>?
                    val list = if (componentCache != null) componentCache[className] as List<*>? else null
                    if (list != null) {
                        // Reuse a cached component that accepts these parameters
                        for (item in list) {
                            val candidate = item as com.mbridge.msdk.config.component.base.a_2
                            if (candidate is com.mbridge.msdk.internal.b0.d_2 && candidate.b(params)) return candidate
                        }
                    }
                    val newInstance = Class.forName(className).getDeclaredConstructor().newInstance()
                        as com.mbridge.msdk.config.component.base.a_2
                    if (newInstance is com.mbridge.msdk.internal.b0.d_2) {
                        newInstance.r(params)
                        if (componentCache == null) {
                            componentCache = ConcurrentHashMap<Any?, Any?>()
                            sdkCtx[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("component_cache")] =
                                componentCache
                        }
                        var list2 = componentCache[className] as MutableList<Any?>?
                        if (list2 == null) {
                            list2 = CopyOnWriteArrayList<Any?>()
                            componentCache[className] = list2
                        }
                        list2.add(newInstance)
                    }
                    return newInstance
                }
            }
            return Class.forName(className).getDeclaredConstructor().newInstance() as com.mbridge.msdk.config.component.base.a_2
        }

        /**
         * Evaluates the expression stored under the flag key against the config. A number is true
         * only when it equals 1.0, a Boolean is returned as it is and anything else must equal the
         * string "1". So 1 → true, 2 → false, "1" → true and "true" → false. A missing or empty
         * flag, or an error during evaluation, gives false.
         */
        @JvmStatic
        fun isFlagEnabled(params: Map<String, Any?>, config: com.mbridge.msdk.internal.l2.a_2): Boolean {
            var flag: Any? = params[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("11")]
            if (flag != null && !TextUtils.isEmpty(flag.toString())) {
                try {
                    val value = com.mbridge.msdk.internal.t8.d_2(17.toByte()).g(config, flag.toString())
                    if (value !is Number) {
                        if (value is Boolean) return value
                        return "1" == value
                    }
                    if (value.toDouble() == 1.0) return true
                } catch (_: Throwable) {
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
            return false
        }
    }
}
