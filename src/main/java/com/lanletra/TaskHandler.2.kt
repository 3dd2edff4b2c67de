// The rest of TaskHandler: its roles other than the driver (IJS) client, left out of the build because their SDK classes are absent.
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView
import com.inmobi.media.wo0
import com.lanletra.core.ExecProcess
import com.tappx.core.aa
import com.tappx.core.ba
import com.tappx.core.k7
import com.tappx.core.n9
import com.tappx.core.q9
import com.tappx.core.x7
import com.tappx.sdk.android.VideoAdActivity
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.RenderingTaskPermission
import java.io.File
import java.net.Socket
import java.util.Collections
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NotCompleted
class TaskHandler : com.lanrania.sdk.iap.n_2, com.lanrania.sdk.iap.e_2, q9, io.bidmachine.util.network.c, okio.n0 {
    /**
     * No action for this callback in any mode.
     */
    override fun a() {
    }

    /**
     * No action for this callback in any mode.
     */
    override fun a(isActive: Boolean) {
    }

    /**
     * Mode 5 prepares media scanning by storing an `x6` built around this handler and the
     * application context for `scanMediaFile`. Every other mode byte stores an `i0` listener and
     * keeps the given context for `e()` to build the web view.
     */
    constructor(context: Context, mode: Byte) {
        this.mode = mode
        when (mode.toInt()) {
            5 -> {
                sourceObj = com.tappx.a.x6(this)
                target = context.applicationContext
            }
            else -> {
                sourceObj = com.tappx.a.i0(this, 12.toByte())
                helper = context
            }
        }
    }

    /**
     * Mode 7 keeps a Handler bound to the main looper in `helper`, so work posted through it runs
     * on the UI thread.
     */
    constructor(targetObj: com.tappx.a.u6?, holderObj: com.tappx.a.i0?, sourceObject: aa?) {
        mode = 7
        val handler = Handler(Looper.getMainLooper())
        target = targetObj
        helper = handler
        holder = holderObj
        sourceObj = sourceObject
    }

    /**
     * Billing constructor. Mode 0 expects `owner` to be a BillingHelper, and `c()` in mode 1
     * expects a PurchaseTask. When `c()` itself builds a mode-1 handler, `owner` is the calling
     * handler, which `f()` unwraps to reach its PurchaseTask.
     */
    constructor(owner: Any?, request: ProductRequest?, tokens: Any?, client: Any?, mode: Byte) {
        this.mode = mode
        target = request
        helper = tokens
        holder = client
        sourceObj = owner
    }

    /**
     * Mode 14 only stores its collaborators. None of the methods shown reads them back.
     */
    constructor(
        renderer: io.bidmachine.rendering.c?,
        factory: io.bidmachine.util.e_2?,
        scope: CoroutineScope,
        listener: io.bidmachine.rendering.internal.v?
    ) {
        mode = 14
        sourceObj = factory
        target = renderer
        helper = scope
        holder = listener
    }

    /**
     * Mode 8 stores the inputs that `buildRenderingRequest` turns into a serialized protobuf
     * message.
     */
    constructor(
        event: io.bidmachine.rendering.model.y,
        eventSource: String,
        eventValue: String?,
        buckets: List<*>
    ) {
        mode = 8
        target = event
        helper = eventSource
        holder = eventValue
        sourceObj = buckets
    }

    /**
     * Mode 13 adds an extra element to the given coroutine context. `analyzeBitmap` later runs in
     * that context, and `findColorBoundary` reads its reference color from `helper`.
     */
    constructor(
        context: CoroutineContext,
        colorSource: io.bidmachine.rendering.internal.meanbackground.a_2,
        background: io.bidmachine.media3.exoplayer.audio.q_2?,
        listener: io.bidmachine.rendering.internal.meanbackground.l_2
    ) {
        mode = 13
        target = colorSource
        helper = background
        holder = listener
        sourceObj = context.plus(io.bidmachine.rendering.internal.v.e.a())
    }

    /**
     * Mode 16 wraps a socket. The okio source and sink are built around this handler, `cancel()`
     * closes the socket, and `toString()` shows it.
     */
    @Throws(IOException::class)
    constructor(socket: Socket?) {
        mode = 16
        target = socket
        helper = AtomicInteger()
        holder = okio.internal.h_2(this)
        sourceObj = okio.internal.g_2(this)
    }

    /**
     * Mode 10 state: `target` maps base-URL keys and `helper` maps priority keys to expiry times
     * in elapsedRealtime milliseconds. `holder` caches weighted choices, and the Random drives
     * those choices.
     */
    constructor() {
        mode = 10
        val random = Random()
        holder = HashMap<Any?, Any?>()
        sourceObj = random
        target = HashMap<Any?, Any?>()
        helper = HashMap<Any?, Any?>()
    }

    /**
     * Mode 15 bridges a callback to a coroutine. `sourceObj` stays null here, so both mappers
     * receive null as their first argument.
     */
    constructor(
        continuation: CancellableContinuationImpl<*>?,
        successMapper: Function2<*, *, *>?,
        errorMapper: Function2<*, *, *>?
    ) {
        mode = 15
        target = continuation
        helper = successMapper
        holder = errorMapper
    }

    /**
     * Mode 9 keeps a copy made with `h0.v0` when a list is given, and stores the shared `q2.f`
     * value when the list is null.
     */
    constructor(
        list: com.google.common.collect.q2?,
        config: com.tappx.a.w1?,
        layoutConfig: LayoutConfig?,
        renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1?
    ) {
        mode = 9
        val copy: com.google.common.collect.h0
        if (list != null) {
            copy = com.google.common.collect.h0.v0(list)
        } else {
            com.google.common.collect.h0.c
            copy = com.google.common.collect.q2.f
        }
        target = copy
        helper = config
        holder = layoutConfig
        sourceObj = renderer
    }

    /**
     * Mode 12 holds the video provider in `sourceObj`. `target` starts as the shared `q2.f` value,
     * which `updateSubtitleTracks` compares against before rebuilding.
     */
    constructor(provider: io.bidmachine.media3.exoplayer.video.i_2?, context: Context?) {
        mode = 12
        sourceObj = provider
        io.bidmachine.media3.common.util.s.J(context)
        com.google.common.collect.h0.c
        target = com.google.common.collect.q2.f
        holder = io.bidmachine.media3.exoplayer.video.i_2.o
    }

    /**
     * Mode 11 allocates two flag arrays sized to `group.a`, both starting all false. The caller's
     * `flags` array is kept as given.
     */
    constructor(group: io.bidmachine.media3.exoplayer.source.g1, flags: BooleanArray?) {
        mode = 11
        target = group
        helper = flags
        val count = group.a
        holder = BooleanArray(count)
        sourceObj = BooleanArray(count)
    }

    /**
     * Mode 6 builds the video view inside a RelativeLayout. It registers completion and error
     * listeners that call back into this handler, then loads the path stored in the bundle under
     * "video_url".
     */
    constructor(activity: VideoAdActivity, bundle: Bundle, listener: VideoAdActivity?) {
        mode = 6
        com.tappx.a.n0.j(activity).i()
        helper = listener
        target = RelativeLayout(activity)
        val videoView = VideoView(activity)
        holder = videoView
        videoView.setOnCompletionListener(com.tappx.a.a0(this, 1.toByte()))
        videoView.setOnErrorListener(com.tappx.a.r0(this, 1.toByte()))
        videoView.setVideoPath(bundle.getString("video_url"))
    }

    /**
     * Writing the same scaling mode again does nothing. Only a real change updates the value and
     * calls `d(true)`.
     */
    fun setScalingMode(scalingMode: Int) {
        val frameHelper = (sourceObj as io.bidmachine.media3.exoplayer.video.i_2).f.a.b
        if (frameHelper.h != scalingMode) {
            frameHelper.h = scalingMode
            frameHelper.d(true)
        }
    }

    /**
     * Stores the surface and size as a pair on the provider. The call returns early when both are
     * equal to the pair already stored, so repeating the same surface does nothing.
     */
    fun setSurface(surface: Surface?, size: io.bidmachine.media3.common.util.n_2) {
        val provider = sourceObj as io.bidmachine.media3.exoplayer.video.i_2
        val current = provider.j
        if (current != null && (current.first as Surface).equals(surface)
            && (provider.j.second as io.bidmachine.media3.common.util.n_2).equals(size)
        ) {
            return
        }
        provider.j = Pair.create(surface, size)
        size.a
    }

    /**
     * Passes the volume to the controller reached through `f.a`.
     */
    fun setVolume(volume: Float) {
        (sourceObj as io.bidmachine.media3.exoplayer.video.i_2).f.a.g(volume)
    }

    /**
     * Records the position at timestamp 0 in the provider's queue `b`, remembers the offset in
     * `m`, and passes the same offset on to `f`.
     */
    fun setPosition(positionUs: Long, offsetUs: Long) {
        val provider = sourceObj as io.bidmachine.media3.exoplayer.video.i_2
        provider.b.a(0L, positionUs)
        provider.m = offsetUs
        provider.f.a(0L, offsetUs)
    }

    /**
     * Rebuilds only when the list is not equal to the stored one. The new stored list holds the
     * given items first, then the provider's own items from `e`.
     */
    fun updateSubtitleTracks(list: List<*>?) {
        if (target as com.google.common.collect.q2 != list) {
            val provider = sourceObj as io.bidmachine.media3.exoplayer.video.i_2
            val builder = com.google.common.collect.c0(4)
            builder.d(list)
            builder.d(provider.e)
            target = builder.g()
            val format = helper as io.bidmachine.media3.common.n_2?
            if (format != null) {
                val formatBuilder = format.a()
                val colorInfo = format.B
                // A missing color info, or one whose `d()` check fails, is replaced by the shared
                // `g_2.h` value before the format is rebuilt.
                formatBuilder.A = if (colorInfo == null || !colorInfo.d()) io.bidmachine.media3.common.g_2.h else colorInfo
                io.bidmachine.media3.common.n_2(formatBuilder)
                io.bidmachine.media3.common.util.a_2.k(null)
                throw NullPointerException()
            }
        }
    }

    /**
     * Installs the listener directly on the provider's `f` object, replacing any earlier one.
     */
    fun setOutputListener(listener: io.bidmachine.media3.exoplayer.video.l_2?) {
        (sourceObj as io.bidmachine.media3.exoplayer.video.i_2).f.i = listener
    }

    fun flushPendingSeek() {
        val provider = sourceObj as io.bidmachine.media3.exoplayer.video.i_2
        // -9223372036854775807 is Long.MIN_VALUE + 1, the same value that `resetPlaybackState`
        // writes into `l`.
        if (provider.l >= -9223372036854775807L) {
            provider.f.c.g
        }
    }

    /**
     * Does nothing until `e()` has created the web view. Otherwise it adds the view, paired with
     * CLOSE_BUTTON, to the tracker's list, and re-applies the tracker at once if its `c` flag is
     * already set.
     */
    override fun a(view: View) {
        val webView: com.tappx.a.k0? = holder as k7?
        if (webView != null) {
            val controller = webView.e
            if (controller != null) {
                val tracker = controller.l
                tracker.b.add(Pair(view, n9.CLOSE_BUTTON))
                if (tracker.c) {
                    tracker.a()
                }
            }
        }
    }

    /**
     * A null web view returns early, so calling this before `e()` or after `destroy()` is
     * harmless.
     */
    override fun b() {
        val webView = holder as k7? ?: return
        ba.x(webView)
    }

    /**
     * Handles the result of the billing connection. A result of 0 starts the real work and
     * returns, and that work completes the request later. A result of 11 hands over to `g()` with
     * a listener and returns. Any other code ends in cleanup that disconnects the client and runs
     * the request. Code 3 reaches that cleanup silently, while other codes are reported first.
     */
    override fun c(billingResult: com.jaldatia.bazaar.billing.q_2) {
        when (mode.toInt()) {
            0 -> {
                val client = holder as com.lanrania.sdk.iap.m_2
                val productIds = helper as Array<String?>
                val request = target as ProductRequest
                try {
                    val code = billingResult.b
                    if (code == 0) {
                        // The result array is sized to every requested id, but only ids starting
                        // with "inapp_" are queried. For ["inapp_a", "x"], the query covers
                        // "inapp_a" and the array has two slots.
                        request.result = arrayOfNulls<ProductInfo>(productIds.size)
                        val inAppIds = ArrayList<String>()
                        for (productId in productIds) {
                            if (productId != null && productId.startsWith("inapp_")) {
                                inAppIds.add(productId)
                            }
                        }
                        val params = com.lanrania.sdk.iap.h_2()
                        params.b = inAppIds
                        params.a = "inapp"
                        client.h(params, ProductQueryListener(this, productIds, request, client))
                        return
                    }
                    if (code == 11) {
                        client.g((sourceObj as BillingHelper).activity, ProductQueryListener(this, productIds, request, client))
                        return
                    }
                    if (code != 3) {
                        throw Exception("Billing error " + billingResult.b + " " + billingResult.c)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    App.reportError(null, e)
                }
                // Disconnecting sits in its own try, so a failure there is reported but never
                // stops `request.run()` below. Every path that does not return early completes the
                // request.
                try {
                    client.d()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    App.reportError(null, e)
                }
                request.run()
                return
            }
            else -> {
                val task = sourceObj as PurchaseTask
                val billing: BillingBase = task.billing as BillingHelper
                val clients = helper as Array<com.lanrania.sdk.iap.m_2>
                val request = target as PurchaseRequest
                try {
                    val code = billingResult.b
                    if (code == 0) {
                        // Set to false before the flow starts, so an exception from launching the
                        // flow leaves the request marked unsuccessful when it runs in the cleanup
                        // path.
                        request.result = false
                        val client = clients[0]
                        val activity = billing.activity
                        val productId = task.productId
                        // The type comes from the id prefix: "subs_monthly" becomes
                        // "subscription", and "gold_pack" becomes "inapp".
                        val productType = if (productId.startsWith("subs_")) "subscription" else "inapp"
                        val flowParams = com.bumptech.glide.manager.o_2(5.toByte())
                        flowParams.d = productId
                        flowParams.e = productType
                        flowParams.c_3 = true
                        val flowResult = client.f(activity, flowParams)
                        if (flowResult.b != 0) {
                            throw Exception("Billing error " + flowResult.b + " | " + flowResult.c)
                        }
                        request.result = true
                        request.run()
                        return
                    }
                    if (code == 11) {
                        // Wraps the same request in a new mode-1 handler. That handler's `f()`
                        // resumes the purchase through this handler's PurchaseTask, using the
                        // PurchaseContext kept in `holder`.
                        clients[0].g(billing.activity, TaskHandler(this, request, holder as PurchaseContext?, clients, 1.toByte()))
                        return
                    }
                    if (code != 3) {
                        throw Exception("Billing error " + billingResult.b + " " + billingResult.c)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    App.reportError(null, e)
                }
                try {
                    // Only the first client is disconnected. Every path here indexes element 0, so
                    // the array must not be empty.
                    clients[0].d()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    App.reportError(null, e)
                }
                request.run()
                return
            }
        }
    }

    /**
     * Mode 16 only. Closing the socket unblocks any read or write pending on it.
     */
    override fun cancel() {
        (target as Socket).close()
    }

    // Scans the bitmap from the given side and returns the first line whose color differs from the reference color.
    fun findColorBoundary(
        side: io.bidmachine.rendering.internal.meanbackground.b_2,
        bounds: Rect,
        pixels: IntArray,
        reversed: Boolean,
        crossRange: IntRange?
    ): Int? {
        // Side 0 walks the columns left to right and side 1 walks the rows from the top. Side 2
        // walks the columns from right - 1 down to left, and side 3 walks the rows from bottom - 1
        // up to top. `crossRange` replaces the vertical range only for sides 0 and 2.
        val ranges: kotlin.Pair<IntProgression, IntProgression> = when (side.ordinal) {
            0 -> kotlin.Pair(
                com.iap.common.util.b_2.e0(bounds.left, bounds.right),
                crossRange ?: com.iap.common.util.b_2.e0(bounds.top, bounds.bottom)
            )
            1 -> kotlin.Pair(
                com.iap.common.util.b_2.e0(bounds.top, bounds.bottom),
                com.iap.common.util.b_2.e0(bounds.left, bounds.right)
            )
            2 -> kotlin.Pair(
                IntProgression.fromClosedRange(bounds.right - 1, bounds.left, -1),
                crossRange ?: com.iap.common.util.b_2.e0(bounds.top, bounds.bottom)
            )
            3 -> kotlin.Pair(
                IntProgression.fromClosedRange(bounds.bottom - 1, bounds.top, -1),
                com.iap.common.util.b_2.e0(bounds.left, bounds.right)
            )
            else -> {
                // An unknown side calls `e_2.e()` and returns null without scanning.
                io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                return null
            }
        }
        val outer = ranges.first
        val inner = ranges.second
        val width = bounds.width()
        var primary = outer.first
        val primaryLast = outer.last
        val primaryStep = outer.step
        // Each range is walked by hand with its own step and stops when it reaches `last`, so a
        // decreasing range is handled the same way as an increasing one.
        if (primaryStep > 0 && primary <= primaryLast || primaryStep < 0 && primaryLast <= primary) {
            while (true) {
                var secondary = inner.first
                val secondaryLast = inner.last
                val secondaryStep = inner.step
                if (secondaryStep > 0 && secondary <= secondaryLast || secondaryStep < 0 && secondaryLast <= secondary) {
                    while (true) {
                        // `side.b` decides whether the outer value is x and the inner value y
                        // (when it is 1) or the other way round. The value returned is always the
                        // outer coordinate.
                        val point = if (side.b == 1) {
                            kotlin.Pair(primary, secondary)
                        } else {
                            kotlin.Pair(secondary, primary)
                        }
                        val x = point.first
                        val y = point.second
                        val background = helper as io.bidmachine.media3.exoplayer.audio.q_2
                        // `pixels` is row-major over the bounds. With left 10, top 20 and width
                        // 100, point (15, 22) reads index 2 * 100 + 5 = 205.
                        val rowOffset = (y - bounds.top) * width
                        val pixel = pixels[x - bounds.left + rowOffset]
                        val reference = (background.c as io.bidmachine.rendering.internal.meanbackground.d_2).a
                        val diff1 = io.bidmachine.util.p_2.G(pixel) - io.bidmachine.util.p_2.G(reference)
                        val diff2 = io.bidmachine.util.p_2.r(pixel) - io.bidmachine.util.p_2.r(reference)
                        val diff3 = io.bidmachine.util.p_2.c(pixel) - io.bidmachine.util.p_2.c(reference)
                        // Compares the Euclidean distance over the three channel differences with
                        // the reference color. The first pixel beyond 0.02 ends the whole scan and
                        // returns its line.
                        if (Math.sqrt((diff3 * diff3 + (diff2 * diff2 + diff1 * diff1)).toDouble()).toFloat() > 0.02f) {
                            return primary
                        }
                        if (secondary == secondaryLast) {
                            break
                        }
                        secondary += secondaryStep
                    }
                }
                if (primary == primaryLast) {
                    return null
                }
                primary += primaryStep
            }
        }
        // Reached only when an outer range is empty. A scan in which every pixel matches returns
        // null from inside the loop.
        return null
    }

    /**
     * Clears the listener before destroying the view and then nulls `holder`. After that, `e()`
     * builds a fresh view, and `a(view)` and `b()` become no-ops.
     */
    override fun destroy() {
        val webView = holder as k7?
        if (webView != null) {
            webView.setListener(null)
            (holder as k7).destroy()
            holder = null
        }
    }

    /**
     * Builds the web view on the first call only. Later calls return the same view and ignore the
     * new data and options. A null `options` makes the constructor flag false.
     */
    override fun e(visibility: Int, data: String?, options: androidx.compose.ui.text.platform.l_2?): View {
        val context = helper as Context?
        x7.a
        if (holder as k7? == null) {
            try {
                val webView = k7(context, if (options == null) false else options.c)
                holder = webView
                webView.setListener(sourceObj as com.tappx.a.i0?)
                (holder as k7).settings.mediaPlaybackRequiresUserGesture = false
                (holder as k7).loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            } catch (e: Exception) {
                // If building the view fails, the listener set through `g()` gets `f()`, and an
                // empty LinearLayout is returned in its place.
                val layout = LinearLayout(context)
                val listener = target as com.tappx.a.s?
                if (listener != null) {
                    listener.f()
                }
                return layout
            }
        }
        return holder as k7
    }

    /**
     * Continues a purchase after `c()` had to reconnect. A result of 0 hands the request to
     * PurchaseTask.startPurchase with the stored context and returns. Code 1006 is not reported,
     * and any other code is. Every non-zero path disconnects the first client and runs the
     * request.
     */
    override fun f(billingResult: com.jaldatia.bazaar.billing.q_2) {
        val request = target as PurchaseRequest
        try {
            val code = billingResult.b
            if (code == 0) {
                ((sourceObj as TaskHandler).sourceObj as PurchaseTask).startPurchase(request, helper as PurchaseContext?)
                return
            }
            if (code != 1006) {
                throw Exception("Billing error " + billingResult.b + " " + billingResult.c)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        try {
            (holder as Array<com.lanrania.sdk.iap.m_2>)[0].d()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        request.run()
    }

    /**
     * Stores the listener that `e()` notifies when it fails to build the web view.
     */
    override fun g(listener: com.tappx.a.s?) {
        target = listener
    }

    /**
     * Mode 16 only. The sink object was built around this handler in the socket constructor.
     */
    override val sink: okio.m0
        get() = sourceObj as okio.internal.g_2

    override val source: okio.o0
        get() = holder as okio.internal.h_2

    /**
     * Returns early if the continuation is no longer in a NotCompleted state, so a late or
     * repeated callback never resumes it twice. Otherwise it resumes with the error mapper's
     * result.
     */
    override fun h(error: io.bidmachine.util.network.b_2) {
        val continuation = target as CancellableContinuationImpl<Any?>
        if (continuation.o() !is NotCompleted) {
            return
        }
        continuation.resume((holder as (Any?, Any?) -> Any?).invoke(sourceObj as io.bidmachine.util.network.f?, error))
    }

    /**
     * Mode 5 only. Keeps the absolute path and the connection on this handler, then connects. The
     * connection's client is the `x6` built around this handler in the constructor.
     */
    fun scanMediaFile(file: File) {
        holder = file.absolutePath
        val connection = MediaScannerConnection(target as Context?, sourceObj as com.tappx.a.x6?)
        helper = connection
        connection.connect()
    }

    /**
     * Prunes expired entries from both exclusion maps first. It then keeps, in their original
     * order, the entries whose `b` key is not excluded by URL and whose `c` key is not excluded by
     * priority.
     */
    fun filterAvailable(list: List<*>): ArrayList<io.bidmachine.media3.exoplayer.dash.manifest.b_2> {
        val now = SystemClock.elapsedRealtime()
        val excludedByUrl = target as HashMap<Any?, Any?>
        removeExpiredEntries(now, excludedByUrl)
        val excludedByPriority = helper as HashMap<Any?, Any?>
        removeExpiredEntries(now, excludedByPriority)
        val available = ArrayList<io.bidmachine.media3.exoplayer.dash.manifest.b_2>()
        for (i in 0 until list.size) {
            val baseUrl = list[i] as io.bidmachine.media3.exoplayer.dash.manifest.b_2
            if (!excludedByUrl.containsKey(baseUrl.b) && !excludedByPriority.containsKey(baseUrl.c)) {
                available.add(baseUrl)
            }
        }
        return available
    }

    /**
     * The success counterpart of `h()`. It skips continuations that are already completed and
     * resumes with the success mapper's result.
     */
    override fun onSuccess(data: Any?) {
        val continuation = target as CancellableContinuationImpl<Any?>
        if (continuation.o() !is NotCompleted) {
            return
        }
        continuation.resume((helper as (Any?, Any?) -> Any?).invoke(sourceObj as io.bidmachine.util.network.f?, data))
    }

    /**
     * Has an effect only while the provider's `k` equals 1. The flag additionally resets the
     * controller's frame-timing fields to their start values.
     */
    fun resetPlaybackState(resetPosition: Boolean) {
        val provider = sourceObj as io.bidmachine.media3.exoplayer.video.i_2
        val sink = provider.f
        val positions = provider.b
        if (provider.k == 1) {
            if (resetPosition) {
                val controller = sink.a
                val frameHelper = controller.b
                frameHelper.k = 0L
                frameHelper.n = -1L
                frameHelper.l = -1L
                controller.h = -9223372036854775807L
                controller.f = -9223372036854775807L
                // `d(1)` is called only after the timestamps above are cleared, so the controller
                // restarts from the reset values.
                controller.d(1)
                controller.i = -9223372036854775807L
            }
            val renderer = sink.c
            val formats = renderer.d
            val frameCounter = renderer.f_3
            frameCounter.b = 0
            frameCounter.c = 0
            renderer.g = -9223372036854775807L
            val offsets = renderer.e
            // Discards every queued offset except the newest, then re-queues that one at timestamp
            // 0. The `h() > 0` guard keeps `e()` from being called on an empty queue.
            if (offsets.h() > 0) {
                io.bidmachine.media3.common.util.a_2.c(offsets.h() > 0)
                while (offsets.h() > 1) {
                    offsets.e()
                }
                val last = offsets.e()
                offsets.a(0L, last as Long)
            }
            // The same rule as for the offsets: only the newest queued format survives, re-queued
            // at timestamp 0.
            if (formats.h() > 0) {
                io.bidmachine.media3.common.util.a_2.c(formats.h() > 0)
                while (formats.h() > 1) {
                    formats.e()
                }
                val last = formats.e()
                formats.a(0L, last as io.bidmachine.media3.common.w0)
            }
            sink.d.clear()
            // Keeps only the newest pending position and passes it to the sink, together with the
            // offset saved by `setPosition`.
            while (positions.h() > 1) {
                positions.e()
            }
            if (positions.h() == 1) {
                val position = positions.e() as Long
                sink.a(position, provider.m)
            }
            // Marks `l` with the same value that `flushPendingSeek` compares against, then posts a
            // `wo0` task for the provider on its handler. `a_2.k` checks that the handler exists
            // first.
            provider.l = -9223372036854775807L
            val handler = provider.i
            io.bidmachine.media3.common.util.a_2.k(handler)
            handler.c(wo0(provider))
        }
    }

    /**
     * Maps the event's ordinal (0 to 21) to the protobuf event name. Any other ordinal calls
     * `e_2.e()` and returns null without building anything.
     */
    fun buildRenderingRequest(): ByteArray? {
        val builder = RenderingTaskPermission.Request.newBuilder()
        val event = target as io.bidmachine.rendering.model.y
        val name: Rendering.Phase.Event.EventName = when (event.ordinal) {
            0 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION
            1 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_BILLABLE_IMPRESSION
            2 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK
            3 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK_RESOLVED
            4 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE
            5 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE
            6 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE
            7 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME
            8 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP
            9 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE
            10 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_START
            11 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE
            12 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT
            13 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE
            14 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE
            15 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS
            16 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE
            17 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED
            18 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE
            19 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND
            20 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE
            21 -> Rendering.Phase.Event.EventName.EVENT_NAME_ON_LAYOUT_CHANGED
            else -> {
                io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                return null
            }
        }
        val eventBuilder = builder.setEventName(name).setEventSource(helper as String)
        val buckets = sourceObj as List<io.bidmachine.rendering.model.w>
        val taskBuckets = ArrayList<Rendering.Phase.Event.TaskBucket>(buckets.size)
        // Each bucket becomes a TaskBucket carrying its mode name, its animation timing, its state
        // groups, and its before, main and after task lists converted by `x.e`.
        for (bucket in buckets) {
            val taskBucket = Rendering.Phase.Event.TaskBucket.newBuilder().setMode(bucket.a.name)
                .setAnimationTiming(bucket.f).addAllStateGroups(bucket.b)
                .addAllBeforeTasks(com.google.android.play.core.hsdp.service.x.e(bucket.c))
                .addAllTasks(com.google.android.play.core.hsdp.service.x.e(bucket.d))
                .addAllAfterTasks(com.google.android.play.core.hsdp.service.x.e(bucket.e)).build()
            taskBuckets.add(taskBucket)
        }
        val requestBuilder = eventBuilder.addAllTaskBuckets(taskBuckets)
        // The event value is optional and is set only when present, because protobuf-java setters
        // reject null.
        val eventValue = holder as String?
        if (eventValue != null) {
            requestBuilder.setEventValue(eventValue)
        }
        // Wraps the request in a RenderingTaskPermission message and returns its serialized bytes.
        return RenderingTaskPermission.newBuilder().setRequest(requestBuilder).build().toByteArray()
    }

    /**
     * `a_2.j` requires the provider's `k` to be 0 when this is called. The calling thread must
     * have a Looper, which `a_2.k` checks before the clock creates the provider's handler on it.
     */
    fun prepare(format: io.bidmachine.media3.common.n_2): Boolean {
        val provider = sourceObj as io.bidmachine.media3.exoplayer.video.i_2
        io.bidmachine.media3.common.util.a_2.j(provider.k == 0)
        val colorInfo = format.B
        if ((if (colorInfo == null || !colorInfo.d()) io.bidmachine.media3.common.g_2.h else colorInfo).c == 7
            && io.bidmachine.media3.common.util.s.a < 34
        ) {
            io.bidmachine.media3.common.g_2.h
        }
        val clock = provider.g
        val looper = Looper.myLooper()
        io.bidmachine.media3.common.util.a_2.k(looper)
        provider.i = clock.a(looper, null)
        try {
            provider.c.a()
        } catch (e: io.bidmachine.media3.common.v0) {
            // A failure from the provider's `c.a()` is rethrown as an `r_2` that carries the
            // format.
            throw io.bidmachine.media3.exoplayer.video.r_2(e, format)
        }
        throw NullPointerException()
    }

    /**
     * Passes the flag to the controller reached through `f.a`.
     */
    fun setPlayWhenReady(playWhenReady: Boolean) {
        (sourceObj as io.bidmachine.media3.exoplayer.video.i_2).f.a.c(playWhenReady)
    }

    /**
     * In socket mode the text is the socket's own description. All other modes use the default.
     */
    override fun toString(): String {
        return when (mode.toInt()) {
            16 -> (target as Socket).toString()
            else -> super.toString()
        }
    }

    // Picks a base URL among those with the best priority, weighted by their weights; the choice is cached per group.
    fun selectBaseUrl(list: List<*>): io.bidmachine.media3.exoplayer.dash.manifest.b_2? {
        val selectionCache = holder as HashMap<Any?, Any?>
        // Candidates are filtered first, so excluded URLs never take part in the draw or in the
        // cache key.
        val candidates = filterAvailable(list)
        if (candidates.size < 2) {
            return com.google.common.collect.n_2.K(candidates, null) as io.bidmachine.media3.exoplayer.dash.manifest.b_2?
        }
        // The code below expects the best priority at index 0 and equal priorities next to each
        // other after sorting.
        Collections.sort(candidates, com.google.android.exoplayer2.trackselection.c(25.toByte()))
        val key = ArrayList<Pair<*, *>>()
        var index = 0
        val priority = candidates[0].c
        var position = 0
        // Collects a (`b`, `d`) pair for each leading candidate that shares the first one's
        // priority. If exactly one candidate has that priority, it is returned without a draw.
        while (position < candidates.size) {
            val baseUrl = candidates[position]
            if (priority == baseUrl.c) {
                key.add(Pair(baseUrl.b, baseUrl.d))
                position++
                continue
            }
            if (key.size == 1) {
                return candidates[0]
            }
            break
        }
        // The key is the list of tied pairs, so the same tied group with the same weights always
        // gets its first choice back. Nothing here ever removes cached entries.
        val cached = selectionCache[key] as io.bidmachine.media3.exoplayer.dash.manifest.b_2?
        if (cached == null) {
            val group = candidates.subList(0, key.size)
            var totalWeight = 0
            for (i in 0 until group.size) {
                totalWeight += group[i].d
            }
            // The weighted draw picks the first entry whose running total exceeds the random
            // value. For weights 1 and 3 the total is 4: a draw of 0 picks the first entry, and
            // draws of 1 to 3 pick the second.
            val randomWeight = (sourceObj as Random).nextInt(totalWeight)
            var cumulative = 0
            var selected: io.bidmachine.media3.exoplayer.dash.manifest.b_2
            while (true) {
                if (index >= group.size) {
                    selected = com.google.common.collect.n_2.N(group) as io.bidmachine.media3.exoplayer.dash.manifest.b_2
                    break
                }
                selected = group[index]
                cumulative += selected.d
                if (randomWeight < cumulative) {
                    break
                }
                index++
            }
            selectionCache[key] = selected
            return selected
        }
        return cached
    }

    companion object {
        @JvmStatic
        suspend fun analyzeBitmap(handler: TaskHandler, bitmap: Bitmap): Any? {
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val context = handler.sourceObj as CoroutineContext
            return withContext(
                context,
                androidx.datastore.core.h0(handler, bitmap, rect, null) as suspend CoroutineScope.() -> Any?
            )
        }

        @JvmStatic
        fun removeExpiredEntries(now: Long, map: HashMap<Any?, Any?>) {
            // Keys are collected first and removed afterwards, because removing while iterating
            // `entries` would throw ConcurrentModificationException.
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if ((entry.value as Long) <= now) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                map.remove(expired[i])
            }
        }
    }
