/*
 * Implements one suspend function object whose invoke runs one of thirteen bodies, chosen by
 * branchIndex. Each body reads its inputs from the receiver argument and from firstRef, secondRef
 * and thirdRef. The secondary constructors only reorder those three slots or fill them with null,
 * so a caller must put each ref in the slot its branch casts it back from, or the cast fails
 * inside invoke. The bodies cover state-flow collection, a per-directory file watcher feeding a
 * channel, persistence under a mutex, unwrapping of bid responses, waits between ad callbacks,
 * polling of view visibility, bitmap decoding, media file caching with shared downloads, a bounded
 * copy into a writer, and a websocket ping that waits for its pong.
 */
package androidx.datastore.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.z1
import com.google.common.collect.n2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import io.bidmachine.w1
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Suspend lambda shared by several call sites: [branchIndex] picks the body, the three refs hold
 * what that body captured.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingSuspendLambda private constructor(
    @JvmField val branchIndex: Byte,
    @JvmField val firstRef: Any?,
    @JvmField val secondRef: Any?,
    @JvmField val thirdRef: Any?
) : suspend (Any?) -> Any? {

    /**
     * Takes second before first, but each value lands in its own slot, so arguments are matched by
     * slot rather than by position.
     */
    constructor(second: Any?, first: Any?, third: Any?, branchIndex: Byte) :
        this(branchIndex, first, second, third)

    /**
     * Leaves secondRef null, so branches that cast secondRef to a non-null type (5, 8, 10, 11 and
     * the ping branch) would fail if built this way.
     */
    constructor(first: Any?, third: Any?, branchIndex: Byte) :
        this(branchIndex, first, null, third)

    // the flag only tells this shape apart from the one above
    @Suppress("UNUSED_PARAMETER")
    constructor(second: Any?, third: Any?, branchIndex: Byte, marker: Boolean) :
        this(branchIndex, null, second, third)

    /**
     * Sets only thirdRef, which fits branches that read nothing but thirdRef and the receiver: 0,
     * 1, 2, 3 and 6.
     */
    constructor(third: Any?, branchIndex: Byte) :
        this(branchIndex, null, null, third)

    /**
     * Fixes branchIndex at 7 and puts the request and the repository in the secondRef and thirdRef
     * slots that branch 7 reads; first is passed on to repo.d unchanged.
     */
    constructor(source: w1, repository: io.bidmachine.rendering.internal.repository.k_2, first: Any?) :
        this(7, first, source, repository)

    /**
     * Every branch either returns from inside its block or loops until it is cancelled or finds a
     * match, so no branch falls out of the when.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (branchIndex.toInt()) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                val store = thirdRef as i0
                // The starting state is computed by the z body on the coroutine context of
                // store.c, and no value is emitted before that call returns.
                val startState = withContext(
                    store.c.coroutineContext,
                    z(store, null, 1.toByte()) as suspend CoroutineScope.() -> Any?
                ) as m1
                // A d_2 start state has its b value emitted before anything from the state flow,
                // and the branch then goes on to collect updates.
                if (startState is d_2) {
                    collector.emit(startState.b)
                } else {
                    // An o1 start state logs the message and ends with null and nothing emitted;
                    // an e1 state rethrows its stored b; a t0 state ends normally with nothing
                    // emitted.
                    if (startState is o1) {
                        io.bidmachine.media3.extractor.ts.o_2.y("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return null
                    }
                    if (startState is e1) {
                        throw startState.b
                    }
                    if (startState is t0) {
                        return Unit
                    }
                }
                // Any other start state reaches this point with nothing emitted yet.
                val stateFlow = store.h.c_3 as MutableStateFlow<Any?>
                // When collection starts, the w body runs first. The flow then stops at the first
                // value the z1 predicate rejects, and it skips leading values for as long as the
                // q_2 predicate built around startState accepts them.
                val updates = stateFlow
                    .onStart(androidx.compose.foundation.w(store, null, 3.toByte()) as suspend FlowCollector<Any?>.() -> Unit)
                    .takeWhile(z1(2, null, 1.toByte()) as suspend (Any?) -> Boolean)
                    .dropWhile(q_2(startState, null, 0.toByte()) as suspend (Any?) -> Boolean)
                // The updates pass through u, and the r_2 hook built from store runs however the
                // flow ends, including on cancellation or an error.
                val values = u(updates, 0.toByte())
                    .onCompletion(r_2(store, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
                // A state flow never completes by itself, so emitAll returns only after takeWhile
                // stops the flow, or it ends when the collector is cancelled.
                collector.emitAll(values)
                return Unit
            }

            1 -> {
                val scope = receiver as ProducerScope<Unit>
                val file = thirdRef as File
                val listener = androidx.compose.animation.core.t0(file, scope, 19.toByte())
                // Watchers are keyed by the canonical path of the parent directory, so different
                // spellings of one directory share one entry; a file with no parent throws here.
                val path = file.parentFile!!.canonicalFile.path
                // one watcher per directory, started when its first listener arrives
                synchronized(d1.b) {
                    val watcher = d1.c.getOrPut(path) { d1(path) }
                    watcher.a.add(listener)
                    // The size check runs under the same lock as the add, so two listeners
                    // arriving together cannot both see size one and start the watcher twice.
                    if (watcher.a.size == 1) {
                        watcher.startWatching()
                    }
                }
                // The c1 value built from path and listener is handed to the awaitClose handler
                // below.
                val subscription = c1(path, listener, 0.toByte())
                // One Unit is sent right away, so a collector receives a value before the listener
                // sends anything.
                scope.send(Unit)
                // awaitClose suspends until the channel is closed or the scope is cancelled, and
                // only then runs the handler built from the subscription.
                scope.awaitClose(androidx.compose.animation.d_2(subscription, 17.toByte()) as () -> Unit)
                return Unit
            }

            2 -> {
                val repository = thirdRef as com.moloco.sdk.internal.bidsession.f
                // The read and the write both happen while repository.m is held, so two persists
                // through this branch cannot interleave.
                repository.m.withLock {
                    try {
                        val session = repository.e()
                        if (session != null) {
                            // The session is encoded with its serializer and stored under the
                            // bid_session_store key; a null session writes nothing.
                            val encoded = kotlinx.serialization.json.c.d.c(
                                com.moloco.sdk.internal.bidsession.c.Companion.serializer(),
                                session
                            )
                            repository.a.a("bid_session_store", encoded)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        MolocoLogger.error("BidSessionRepository", "Error persisting bid session", e)
                    }
                }
                return Unit
            }

            3 -> {
                val ilrdService = thirdRef as com.moloco.sdk.internal.ilrd.d_2
                ilrdService.q.withLock {
                    ilrdService.b()
                }
                return Unit
            }

            4 -> {
                // thirdRef holds the raw response; the result of processor.c replaces it unless c
                // returns null.
                val response = thirdRef as String
                val processor = (firstRef as n2).c_3 as com.moloco.sdk.internal.publisher.z0
                val processed = processor.c(response) as String?
                val bidResponse = processed ?: response
                // Only seatbid[0].bid[0] is inspected. Example:
                // {"seatbid":[{"bid":[{"ext":{"signaldata":"X"}}]}]} sets signalData to X, while
                // the same bid with an adm field, or with a blank signaldata, leaves it null.
                var signalData: String? = null
                try {
                    val seatBids = JSONObject(bidResponse).optJSONArray("seatbid")
                    if (seatBids != null) {
                        val seatBid = seatBids.optJSONObject(0)
                        if (seatBid != null) {
                            val bids = seatBid.optJSONArray("bid")
                            if (bids != null) {
                                val bid = bids.optJSONObject(0)
                                if (bid != null && !bid.has("adm")) {
                                    val ext = bid.optJSONObject("ext")
                                    // Because of as?, a signaldata value that is not a string
                                    // counts as absent.
                                    val candidate = ext?.opt("signaldata") as? String
                                    if (candidate != null && !candidate.isBlank()) {
                                        signalData = candidate
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // not an outer bid response; the processed value is used as is
                }
                // Without signalData, the processed response is returned, or the raw one if
                // processing gave null.
                if (signalData == null) {
                    return bidResponse
                }
                MolocoLogger.warn(
                    "MediationBidProcessor",
                    "Received an outer bid response from the mediation platform. Continuing ad load using ext.signaldata; the mediation adapter should pass this render data directly."
                )
                // signalData goes through the same processor and falls back to the unprocessed
                // signalData when c returns null.
                val processedSignal = processor.c(signalData) as String?
                return processedSignal ?: signalData
            }

            5 -> {
                val e = (thirdRef as com.moloco.sdk.internal.publisher.h1).e
                val k = firstRef as com.iap.common.model.k_2?
                val d = secondRef as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.d_2
                // The branch suspends until d.l() yields a value the p0 predicate with flag 2
                // accepts, then calls k.e. It waits again with flag 3 before calling k.z. If k is
                // null, only the two waits happen.
                d.l().first(com.moloco.sdk.internal.publisher.p0(2, null, 2.toByte()) as suspend (Any?) -> Boolean)
                k?.e(createAdInfo(e), null)
                d.l().first(com.moloco.sdk.internal.publisher.p0(2, null, 3.toByte()) as suspend (Any?) -> Boolean)
                k?.z(createAdInfo(e))
                return Unit
            }

            6 -> {
                val view = thirdRef as View
                val collector = receiver as FlowCollector<Boolean>
                // One Rect is reused for every check, because getGlobalVisibleRect overwrites it
                // on each call.
                val rect = Rect(0, 0, 0, 0)
                // reports visibility every 500 ms until the collector is cancelled
                while (true) {
                    // Emits true only while the view is shown and some part of it lies within the
                    // visible screen area; a hidden or fully clipped view gives false.
                    collector.emit(view.isShown && view.getGlobalVisibleRect(rect))
                    delay(500L)
                }
            }

            7 -> {
                val repo = thirdRef as io.bidmachine.rendering.internal.repository.k_2
                val options = BitmapFactory.Options()
                // RGB_565 stores two bytes per pixel with no alpha channel, half the memory of the
                // default four-byte config.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inJustDecodeBounds = false
                val request = secondRef as w1
                // An x0 request goes to repo.d together with firstRef, an h_2 request goes to
                // repo.c, and any other w1 calls e and yields null.
                if (request is io.bidmachine.rendering.model.x0) {
                    return repo.d(request, firstRef, options)
                }
                if (request !is io.bidmachine.rendering.model.h_2) {
                    io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                    return null
                }
                return repo.c(request, options)
            }

            8 -> {
                val cache = secondRef as io.bidmachine.util.cache.n_2
                // The Result from d is returned unchanged whatever happens below. A loaded file is
                // passed either to a on cache.e() or to the i_2 body on the context from
                // store.a.a(), depending on y(file).
                val loaded = cache.d(thirdRef as List<*>)
                val file = loaded.getOrNull() as File?
                if (file != null) {
                    if (!android.adservices.topics.a_2.y(file)) {
                        cache.e().a(file)
                    } else {
                        val store = cache.e()
                        withContext(
                            store.a.a(),
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(store, file, null, 27.toByte())
                                as suspend CoroutineScope.() -> Any?
                        )
                    }
                }
                return loaded
            }

            9 -> {
                val urls = firstRef as List<String>
                val cache = thirdRef as io.bidmachine.util.cache.n_2
                // An empty list returns a failed Result at once; nothing is looked up or started.
                if (urls.isEmpty()) {
                    return Result.failure<File>(Exception("Url list is empty"))
                }
                // The config read here, not a later read of cache.g, is the one the download body
                // and the timeout use, even if cache.b runs below.
                val config = cache.g
                // a url whose file is already cached and not empty wins
                val cached = urls.asSequence()
                    .mapNotNull(io.bidmachine.util.download.k_2(cache, 1.toByte()) as (String) -> Any?)
                    .firstOrNull {
                        // k_2 maps each url to an l_2 whose c holds a File, or drops the url.
                        // Earlier urls in the list win over later ones.
                        val cachedFile = (it as kotlin.l_2).c as File
                        cachedFile.exists() && cachedFile.length() > 0L
                    }
                if (cached != null) {
                    cache.e.b("MediaFileCacheManager", io.bidmachine.internal.r_2(cached, 15.toByte()))
                    return Result.success((cached as kotlin.l_2).c)
                }
                // otherwise join a download that is already running for one of the urls
                var running: io.bidmachine.util.download.c? = null
                // Urls for which cache.f gives no file are skipped, and the first running download
                // found in list order is the one joined.
                for (url in urls) {
                    val file = cache.f(url) ?: continue
                    val manager = cache.b
                    // The map of active downloads is read under manager.j, the same lock the start
                    // step below holds while it inserts.
                    synchronized(manager.j) {
                        val active = manager.k as MutableMap<Any?, Any?>
                        running = active[io.bidmachine.util.download.e_2(url, file.path)] as io.bidmachine.util.download.c?
                    }
                    if (running != null) {
                        break
                    }
                }
                val pending = running
                if (pending != null) {
                    return cache.a(pending, null)
                }
                val currentConfig = cache.g
                // When currentConfig.a.b is set, the value is logged and cache.b runs with
                // currentConfig before a download is chosen.
                if (currentConfig.a.b) {
                    cache.e.b("MediaFileCacheManager", io.bidmachine.util.cache.g_2.k)
                    cache.b(currentConfig)
                }
                // The c body runs on the context from cache.d.a() and returns an e_2 whose a field
                // is the url that gets fetched.
                val entry = withContext(
                    cache.d.a(),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.c(cache, config, urls, null)
                        as suspend CoroutineScope.() -> Any?
                ) as io.bidmachine.util.cache.e_2
                val url = entry.a
                val file = cache.f(url)
                // Missing parent directories are created before the download starts writing the
                // file.
                if (file != null) {
                    file.parentFile?.mkdirs()
                }
                if (file == null) {
                    val message = androidx.compose.runtime.tooling.a_2.e(')', "Can't create file for media file by url (", url)
                    return Result.failure<File>(Exception(message))
                }
                val manager = cache.b
                val timeout = config.b.b
                // The check and the insert share one lock, so two callers racing for the same url
                // and path key share one Deferred instead of starting two downloads.
                val download = synchronized(manager.j) {
                    val key = io.bidmachine.util.download.e_2(url, file.path)
                    val active = manager.k as MutableMap<Any?, Any?>
                    val existing = active[key] as io.bidmachine.util.download.c?
                    if (existing != null) {
                        (manager.d as io.bidmachine.util.log.b_2)
                            .b("DownloadManager", io.bidmachine.rendering.internal.event.j_2(url, 5.toByte()))
                        existing
                    } else {
                        // async runs in the scope from manager.h, not in the caller's, so
                        // cancelling this caller does not cancel the download.
                        val deferred = (manager.h as Lazy<CoroutineScope>).value.async(
                            block = io.bidmachine.util.cache.m_2(manager, url, file, timeout, key, null)
                                as suspend CoroutineScope.() -> Any?
                        )
                        val started = io.bidmachine.util.download.c(url, deferred)
                        active[key] = started
                        started
                    }
                }
                // The early join above passes null, but this path gives cache.a the f body built
                // from cache and entry, also when the lock found an existing download.
                return cache.a(download, androidx.compose.animation.f(cache, entry, null, 24.toByte()))
            }

            10 -> {
                // o() is called on the Deferred in manager.l before the downloader in i is created
                // lazily; the downloader then gets the firstRef string and the thirdRef Duration.
                val manager = secondRef as androidx.compose.runtime.internal.r_2
                (manager.l as Deferred<*>).o()
                val downloader = (manager.i as Lazy<io.bidmachine.util.download.j_2>).value
                return downloader.b(firstRef as String, thirdRef as Duration)
            }

            11 -> {
                val writer = receiver as io.ktor.utils.io.h1
                val boundary = secondRef as kotlinx.io.bytestring.a_2
                val source = thirdRef as io.ktor.utils.io.c1
                // q_2 takes source, boundary, writer.b and 8193, and a() is called on writer.b
                // only after d(true) returns.
                io.ktor.utils.io.q_2(source, boundary, writer.b, 8193L).d(true)
                writer.b.a()
                return Unit
            }

            else -> {
                // Any branchIndex other than 0 to 11 ends up here and sends a ping.
                val s2 = firstRef as String
                io.ktor.websocket.l_2.a.h("WebSocket Pinger: sending ping frame")
                val channel = secondRef as SendChannel<Any?>
                val payload = com.facebook.appevents.ml.f.J(s2, kotlin.text.a_2.d)
                channel.send(io.ktor.websocket.o_2(io.ktor.websocket.t.PING, payload))
                val incoming = thirdRef as ReceiveChannel<Any?>
                // wait until a pong carrying the same payload comes back
                while (true) {
                    // Every frame received is cast to p_2, and frames with another payload are
                    // logged and skipped. The loop has no timeout of its own: it ends on a match,
                    // on cancellation, or when receive throws because the channel is closed.
                    val frame = incoming.receive() as io.ktor.websocket.p_2
                    val data = frame.b
                    if (kotlin.text.t.M(data.size, data) == s2) {
                        io.ktor.websocket.l_2.a.h("WebSocket Pinger: received valid pong frame $frame")
                        return Unit
                    }
                    io.ktor.websocket.l_2.a.h("WebSocket Pinger: received invalid pong frame $frame, continue waiting")
                }
            }
        }
    }
}
