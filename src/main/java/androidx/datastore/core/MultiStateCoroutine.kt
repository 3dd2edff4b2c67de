/*
 * Runs one of seventeen unrelated suspend bodies, chosen by the byte tag in variant. Among them
 * are a stored-state flow, a directory watcher, mutex-guarded persistence and resets, bid-markup
 * unwrapping, renderer-driven listener callbacks, view-visibility polling, HTTP and gateway
 * request building, bitmap decoding, media-file caching with shared downloads, a byte-channel
 * write and a websocket ping. The three constructor slots carry each branch's inputs. The invoke
 * receiver is used only by the branches that need a flow collector, producer scope or writer
 * scope. No state is shared between branches.
 */
package androidx.datastore.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.view.View
import com.google.android.gms.internal.measurement.h3
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import com.lanletra.bjnp.GatewayRequests
import com.tappx.core.q8
import com.unity3d.ads.core.data.model.j0
import com.unity3d.ads.core.domain.f2
import com.unity3d.ads.core.domain.j2
import com.unity3d.ads.core.domain.r6
import quasavel.v1.a6
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.time.Duration

/**
 * Suspend body shared by several coroutine lambdas; [variant] selects which one runs.
 */
class MultiStateCoroutine(
    @JvmField public val variant: Byte,
    @JvmField public var firstArg: Any?,
    @JvmField public var secondArg: Any?,
    @JvmField public val thirdArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Branches that return a value do so directly; the others fall through to the Unit at the end.
     * Any tag outside 0 to 15 runs the ping branch, including negative bytes, because toInt keeps
     * the sign.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val dataStore = thirdArg as i0
                val collector = receiver as FlowCollector<Any?>
                // The current state is read by running the block on the coroutine context of the
                // store's c scope, not on the collector's context. The result must be an n1, or
                // the cast throws.
                val state = withContext(
                    dataStore.c.coroutineContext,
                    z(dataStore, null, 1) as suspend CoroutineScope.() -> Any?,
                ) as n1
                // A d_2 state emits its b value first, an f1 state rethrows its b, a u0 state ends
                // the flow with no emission, and a p1 state raises an error. The when is a
                // statement, so a state matching none of these goes straight on to the follow-up
                // stream.
                when (state) {
                    is d_2 -> collector.emit(state.b)
                    is p1 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is f1 -> throw state.b
                    is u0 -> return Unit
                }
                // Later values come from the store's h.a flow. It gets a start hook, takeWhile
                // ends it at the first value its predicate rejects, and dropWhile uses a predicate
                // built from the state just read, so leading values it accepts are not sent again.
                // The whole chain is wrapped by u and has a completion hook tied to the store.
                collector.emitAll(
                    u(
                        dataStore.h.a
                            .onStart(androidx.compose.foundation.w(dataStore, null, 3) as suspend FlowCollector<Any?>.() -> Unit)
                            .takeWhile(androidx.compose.runtime.z1(2, null, 1) as suspend (Any?) -> Boolean)
                            .dropWhile(q_2(state, null, 0) as suspend (Any?) -> Boolean),
                        0,
                    ).onCompletion(r_2(dataStore, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit),
                )
            }
            1 -> {
                val producerScope = receiver as ProducerScope<Unit>
                val file = thirdArg as File
                val listener = androidx.compose.animation.core.t0(file, producerScope, 19)
                // parentFile!! throws if the file has no parent directory. Using the canonical
                // path means different spellings of one directory, such as /a/./b and /a/b, map to
                // the same watcher entry.
                val canonicalFile = file.parentFile!!.canonicalFile
                val absolutePath = canonicalFile.path
                // Holding this lock over the lookup, insertion and listener add keeps two
                // concurrent collectors from creating two watchers for the same directory.
                synchronized(e1.b) {
                    val map = e1.c
                    // Get-or-create: an existing e1 for the path is reused, otherwise a new one is
                    // stored under the canonical path.
                    var observer = map.get(absolutePath) as e1?
                    if (observer == null) {
                        observer = e1(absolutePath)
                        map.put(absolutePath, observer)
                    }
                    val set = observer.a
                    set.add(listener)
                    // Watching starts only when the first listener joins. Later listeners join a
                    // watcher that is already running.
                    if (set.size == 1) {
                        observer.startWatching()
                    }
                }
                // The handle built from the path and listener is run when the channel closes,
                // through awaitClose below.
                val handle = d1(absolutePath, listener, 0)
                // One Unit is sent at once, so collectors get a signal before any change in the
                // directory happens.
                producerScope.send(Unit)
                producerScope.awaitClose(androidx.compose.animation.d_2(handle, 17) as () -> Unit)
            }
            2 -> {
                val bid = thirdArg as com.moloco.sdk.internal.bidsession.f
                val mutex = bid.m
                // The lock is held for both the read of e() and the write, so a concurrent change
                // cannot slip between them. A null result skips the write.
                mutex.lock()
                try {
                    val sessionData = bid.e()
                    if (sessionData != null) {
                        val json = kotlinx.serialization.json.c.d.c(com.moloco.sdk.internal.bidsession.c.Companion.serializer(), sessionData)
                        bid.a.a("bid_session_store", json)
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops. Every other exception
                    // is only logged, and the lock is released in finally in both cases.
                    throw e
                } catch (e: Exception) {
                    MolocoLogger.error(
                        "BidSessionRepository",
                        "Error persisting bid session",
                        e,
                    )
                } finally {
                    mutex.unlock()
                }
            }
            3 -> {
                val timer = thirdArg as com.moloco.sdk.internal.ilrd.d_2
                val mutex = timer.q
                // b() runs under the q mutex, and the unlock sits in finally so a throwing b()
                // does not leave the mutex held.
                mutex.lock()
                try {
                    timer.b()
                } finally {
                    mutex.unlock()
                }
            }
            4 -> {
                val originalMarkup = thirdArg as String
                val bridge = (secondArg as h3).c_3 as com.moloco.sdk.internal.publisher.b1
                // d may decode the markup. A null result means the original string is used as is.
                val decodedMarkup = bridge.d(originalMarkup)
                val extractedMarkup = decodedMarkup ?: originalMarkup
                var signalData: String? = null
                try {
                    // Each step uses opt calls, so a missing seatbid or bid array gives null
                    // rather than throwing. Only invalid JSON reaches the catch.
                    val bid = JSONObject(extractedMarkup).optJSONArray("seatbid")?.optJSONObject(0)?.optJSONArray("bid")?.optJSONObject(0)
                    if (bid != null && !bid.has("adm")) {
                        val signaldata = bid.optJSONObject("ext")?.opt("signaldata")
                        // Signal data is taken only when the first bid has no adm and its
                        // ext.signaldata is a non-blank string. For example,
                        // {"seatbid":[{"bid":[{"ext":{"signaldata":"S"}}]}]} yields "S", which is
                        // then decoded again with d below.
                        if (signaldata is String && !signaldata.isBlank()) {
                            signalData = signaldata
                        }
                    }
                } catch (e: Exception) {
                    // Not a parsable bid response; the markup is used as is.
                }
                if (signalData == null) {
                    return extractedMarkup
                }
                MolocoLogger.warn(
                    "MediationBidProcessor",
                    "Received an outer bid response from the mediation platform. Continuing ad load using ext.signaldata; the mediation adapter should pass this render data directly.",
                )
                return bridge.d(signalData) ?: signalData
            }
            5 -> {
                val renderer = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
                val adListener = secondArg as q8?
                val ad = thirdArg as com.moloco.sdk.internal.publisher.j1
                // The ad unit id is read before the suspensions below, so both listener calls use
                // the same id.
                val adUnitId = ad.e
                // This suspends until l() emits a value that the s0 predicate accepts. Only then
                // is the first listener callback made.
                renderer.l().first(com.moloco.sdk.internal.publisher.s0(2, null, 2) as suspend (Any?) -> Boolean)
                if (adListener != null) {
                    val adInfo = createAdInfo(adUnitId)
                    (adListener.c_3 as com.moloco.sdk.internal.publisher.a_2).c(adInfo, null)
                }
                // A second wait, with a different predicate, must pass before the renderer check
                // and the final F callback.
                renderer.l().first(com.moloco.sdk.internal.publisher.s0(2, null, 3) as suspend (Any?) -> Boolean)
                // Failures in this check go to the handler and are not rethrown. If the renderer
                // or its k() flow is null, the check is skipped, and F still runs either way.
                runCatching {
                    val currentRenderer = ad.i.d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2? ?: return@runCatching
                    val flow = currentRenderer.k() ?: return@runCatching
                    if (flow.value as Boolean) {
                        ad.c(5)
                    }
                }.onFailure { com.facebook.appevents.internal.d_2.d(it) }
                adListener?.F(createAdInfo(adUnitId))
            }
            6 -> {
                // Emits whether the view is visible on screen, every 500 ms.
                val webView = thirdArg as View
                val collector = receiver as FlowCollector<Boolean>
                val rect = Rect(0, 0, 0, 0)
                // The loop never returns, so the flow ends only through cancellation of the
                // collector.
                while (true) {
                    // isShown is false if the view or any ancestor is not visible.
                    // getGlobalVisibleRect is false when no part of the view is on screen. The
                    // same Rect is refilled on each pass.
                    val visible = webView.isShown && webView.getGlobalVisibleRect(rect)
                    collector.emit(visible)
                    delay(500L)
                }
            }
            7 -> {
                val httpMethod = thirdArg as com.unity3d.services.core.network.model.d_2
                val request = firstArg as Array<Any?>
                val requestHandler = secondArg as com.unity3d.ads.core.domain.m_2
                // A missing or non-string element at index 1 becomes "", which require rejects
                // with IllegalArgumentException.
                val url = request.getOrNull(1) as? String ?: ""
                require(url.isNotEmpty())

                val uri = runCatching { Uri.parse(url) }.getOrNull()

                // For GET requests only, the c handler is asked first. If it returns data, a
                // response is built from those bytes and no network request is made. A URL that
                // Uri.parse rejects just skips this shortcut.
                val bytes = if (uri != null && httpMethod == com.unity3d.services.core.network.model.d_2.GET) {
                    val webResp = requestHandler.c.c(uri, "")
                    webResp?.data?.let { com.facebook.appevents.iap.d0.w(it) }
                } else {
                    null
                }

                if (bytes != null) {
                    return com.unity3d.services.core.network.model.c(bytes, 0, null, null, null, null, 126)
                }
                val client = requestHandler.b.c()
                val emptyHeaders = emptyMap<String, List<String>>()
                val requestUrl = request.getOrNull(1) as String?
                require(!requestUrl.isNullOrEmpty())
                // The array layout depends on the method's ordinal. For ordinal 0 the slots are
                // body 2, headers 3, connect timeout 4 and read timeout 5. For ordinals 1 and 2
                // there is no body, and the slots are headers 2 and timeouts 3 and 4. A missing
                // timeout defaults to 30000.
                val httpRequest = when (httpMethod.ordinal) {
                    0 -> {
                        val body = request.getOrNull(2) as String?
                        val headers = request.getOrNull(3) as JSONArray?
                        val connectTimeout = request.getOrNull(4) as Int?
                        val readTimeout = request.getOrNull(5) as Int?
                        val headerMap = if (headers != null) com.huawei.secure.android.common.ssl.util.c.o(headers) else emptyHeaders
                        com.unity3d.services.core.network.model.b_2(
                            requestUrl, null, httpMethod, body, headerMap, null,
                            connectTimeout ?: 30000, readTimeout ?: 30000, 0, 0, 0, 259042,
                        )
                    }
                    1, 2 -> {
                        val headers = request.getOrNull(2) as JSONArray?
                        val connectTimeout = request.getOrNull(3) as Int?
                        val readTimeout = request.getOrNull(4) as Int?
                        val headerMap = if (headers != null) com.huawei.secure.android.common.ssl.util.c.o(headers) else emptyHeaders
                        com.unity3d.services.core.network.model.b_2(
                            requestUrl, null, httpMethod, null, headerMap, null,
                            connectTimeout ?: 30000, readTimeout ?: 30000, 0, 0, 0, 259050,
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The built request goes to the client from b.c(), called with false.
                return client.a(httpRequest, false)
            }
            8 -> {
                val init = firstArg as f2
                // The state is built from the two protobuf values, and the request is then built
                // with the REFRESH type.
                val state = init.b.a(secondArg as com.google.protobuf.i_2, thirdArg as com.google.protobuf.i_2)
                val builder = init.c.a()
                val params = GatewayRequests.request(init.d, state, builder, j0.REFRESH, null, 17) as a6
                return params.g().e()
            }
            9 -> {
                val base = firstArg as j2
                // This is the same flow as the branch above, but with a g_2 second value, the
                // AD_VIEWER_REQUEST type and the h() field of the result.
                val state = base.b.a(
                    secondArg as com.google.protobuf.i_2,
                    thirdArg as com.google.protobuf.g_2,
                )
                val builder = base.c.a()
                val params = GatewayRequests.request(base.d, state, builder, j0.AD_VIEWER_REQUEST, null, 17) as a6
                return params.g().h()
            }
            10 -> {
                val viewSnapshotCache = thirdArg as r6
                // The wait happens before locking, so the mutex is not held during the two
                // seconds. Cancellation during the wait leaves h and i as they were.
                delay(2000L)
                val mutex = viewSnapshotCache.g
                mutex.lock()
                try {
                    viewSnapshotCache.h = null
                    viewSnapshotCache.i = null
                } finally {
                    mutex.unlock()
                }
            }
            11 -> {
                val bitmapRepository = thirdArg as io.bidmachine.rendering.internal.repository.l_2
                val options = BitmapFactory.Options().apply {
                    // RGB_565 uses two bytes per pixel instead of four and drops alpha.
                    // inJustDecodeBounds false asks for full pixel decoding, not just sizes.
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inJustDecodeBounds = false
                }
                val target = firstArg as com.facebook.appevents.iap.d0
                // Only x0 and h_2 targets are handled. The x0 path also gets secondArg, and any
                // other subtype throws.
                return when (target) {
                    is io.bidmachine.rendering.model.x0 -> bitmapRepository.d(target, secondArg, options)
                    is io.bidmachine.rendering.model.h_2 -> bitmapRepository.c(target, options)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                val fileCache = firstArg as io.bidmachine.util.cache.n_2
                val urls = thirdArg as List<String>
                val result = fileCache.d(urls)
                val cached = result.getOrNull()
                if (cached != null) {
                    // The k check on the result decides whether e().a runs inline or inside
                    // withContext on the store's a.a() context.
                    if (!com.huawei.secure.android.common.ssl.util.c.k(cached)) {
                        fileCache.e().a(cached)
                    } else {
                        val store = fileCache.e()
                        withContext(
                            store.a.a(),
                            com.unity3d.ads.core.data.datasource.j_2(store, cached, null, 13) as suspend CoroutineScope.() -> Unit,
                        )
                    }
                }
                // The original Result is returned unchanged, including a failure from d.
                return result
            }
            13 -> {
                val urls = secondArg as List<String>
                val cacheManager = thirdArg as io.bidmachine.util.cache.n_2
                if (urls.isEmpty()) return Result.failure<Any?>(Exception("Url list is empty"))
                val config = cacheManager.g
                // The first url whose mapped file exists and is non-empty wins. Urls that map to
                // null are skipped, and so are empty files.
                val cachedEntry = urls.asSequence()
                    .map(io.bidmachine.util.cache.l_2(cacheManager, 0) as (String) -> Pair<Any?, File>?)
                    .filterNotNull()
                    .firstOrNull { it.second.exists() && it.second.length() > 0L }
                if (cachedEntry != null) {
                    cacheManager.e.b("MediaFileCacheManager", io.bidmachine.internal.s(cachedEntry, 15))
                    return Result.success(cachedEntry.second)
                }

                // Reuse a download already in progress for one of the urls.
                var runningDownload: io.bidmachine.util.download.c? = null
                // runningDownload is reset on each url and the loop stops at the first url that
                // has an in-flight download. Lookups are keyed by url plus file path, under lock
                // j.
                for (url in urls) {
                    val file = cacheManager.f(url) ?: continue
                    val downloadManager = cacheManager.b
                    synchronized(downloadManager.j) {
                        val path = file.path
                        runningDownload = (downloadManager.k as LinkedHashMap<Any?, Any?>)
                            .get(io.bidmachine.util.download.e_2(url, path)) as io.bidmachine.util.download.c?
                    }
                    if (runningDownload != null) {
                        break
                    }
                }
                if (runningDownload != null) {
                    return cacheManager.a(runningDownload, null)
                }

                val cleanupConfig = cacheManager.g
                // When the a.b flag of the config is set, cleanup through b runs before a new file
                // is chosen.
                if (cleanupConfig.a.b) {
                    cacheManager.e.b("MediaFileCacheManager", io.bidmachine.util.cache.g_2.k)
                    cacheManager.b(cleanupConfig)
                }
                val mediaFile = withContext(
                    cacheManager.d.a(),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.l_2(cacheManager, config, urls, null)
                        as suspend CoroutineScope.() -> io.bidmachine.util.cache.e_2,
                )
                val url = mediaFile.a
                val file = cacheManager.f(url)
                file?.parentFile?.mkdirs()
                // A null file yields a failure Result. The mkdirs call above is skipped for null
                // by the safe call.
                if (file == null) {
                    return Result.failure<Any?>(Exception("Can't create file for media file by url ($url)"))
                }
                val downloadManager = cacheManager.b
                val timeout = config.b.b
                val download: io.bidmachine.util.download.c
                // Get-or-create under lock j means concurrent callers for the same url and path
                // share one deferred download, and only one is started.
                synchronized(downloadManager.j) {
                    val key = io.bidmachine.util.download.e_2(url, file.path)
                    val existing = (downloadManager.k as LinkedHashMap<Any?, Any?>).get(key) as io.bidmachine.util.download.c?
                    if (existing != null) {
                        (downloadManager.d as io.bidmachine.util.log.b_2)
                            .b("DownloadManager", io.bidmachine.rendering.internal.event.j_2(url, 5))
                        download = existing
                    } else {
                        // A new download runs asynchronously in the lazily created scope of h,
                        // using the timeout from config.b.b, and is stored in k under its key.
                        val deferred = ((downloadManager.h as Lazy<*>).value as CoroutineScope).async(
                            block = com.unity3d.ads.adplayer.d0(downloadManager, url, file, timeout, key, null)
                                as suspend CoroutineScope.() -> Any?,
                        )
                        download = io.bidmachine.util.download.c(url, deferred)
                        (downloadManager.k as LinkedHashMap<Any?, Any?>).put(key, download)
                    }
                }
                return cacheManager.a(download, io.bidmachine.rendering.internal.repository.h_2(cacheManager, mediaFile, null))
            }
            14 -> {
                val downloadManager = firstArg as androidx.compose.runtime.internal.q_2
                (downloadManager.l as Deferred<*>).await()
                val downloader = (downloadManager.i as Lazy<*>).value as io.bidmachine.util.download.j_2
                return downloader.b(secondArg as String, thirdArg as Duration)
            }
            15 -> {
                val writerScope = receiver as io.ktor.utils.io.h1
                val byteString = firstArg as kotlinx.io.bytestring.a_2
                val input = thirdArg as io.ktor.utils.io.c1
                // The byte string is written into the writer scope's channel b, and then a() is
                // called on that channel.
                io.ktor.utils.io.q_2(input, byteString, writerScope.b, 8193L).d(true)
                writerScope.b.a()
            }
            else -> { // 16
                val pingMessage = secondArg as String
                io.ktor.websocket.k_2.a.v("WebSocket Pinger: sending ping frame")
                val sendChannel = firstArg as SendChannel<Any?>
                // The ping payload is the message's bytes, so a matching pong must carry the same
                // text.
                sendChannel.send(io.ktor.websocket.n_2(io.ktor.websocket.s.PING, pingMessage.toByteArray()))
                val receiveChannel = thirdArg as ReceiveChannel<*>
                // Frames are read until one whose payload decodes to the ping text. Other frames
                // are logged and skipped. The loop otherwise ends only when receive throws, such
                // as on a closed channel, or on cancellation.
                while (true) {
                    val frame = receiveChannel.receive() as io.ktor.websocket.o_2
                    val data = frame.b
                    if (data.decodeToString() == pingMessage) {
                        io.ktor.websocket.k_2.a.v("WebSocket Pinger: received valid pong frame $frame")
                        return Unit
                    }
                    io.ktor.websocket.k_2.a.v("WebSocket Pinger: received invalid pong frame $frame, continue waiting")
                }
            }
        }
        // This is the result for every branch that does not return its own value.
        return Unit
    }
}
