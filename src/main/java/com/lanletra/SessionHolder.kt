/*
 * Holds one of eleven unrelated kinds of state in four untyped slots, chosen by the constructor
 * and recorded in tag, and most methods cast those slots back to what one particular constructor
 * stored. Calling a method on an instance built by a different constructor fails with a
 * ClassCastException or misreads the slots. The process constructor and the stream methods form a
 * framed binary protocol over a child process: performHandshake runs first, and then each command
 * writes a header of command code and total length and reads back a status frame. Other groups
 * serve video renderer control, weighted base-URL selection with expiring exclusions, billing
 * results, coroutine resumption, socket streams, pixel edge scanning and serialization of a
 * rendering permission request.
 */
package com.lanletra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import android.view.Surface

import com.google.android.gms.internal.ads.nf
import com.inmobi.media.wo0
import com.lanletra.core.DrvProcess
import com.lanletra.core.DrvWrapper

import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.RenderingTaskPermission

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext
import kotlin.math.sqrt

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NotCompleted

class SessionHolder : com.lanrania.sdk.iap.o_2, io.bidmachine.util.network.b_2, okio.f0 {
    // Records which constructor built this instance; the four slots below change meaning with it.
    val tag: Byte

    /**
     * Meaning depends on tag: the event for 2, the background for 7, the renderer for 8, the
     * socket for 10, an expiry map keyed by base-URL b for 4, the continuation for 9, the purchase
     * callback for 0, a track list for 3 and 6, the track groups for 5, the driver process for 1.
     */
    var primary: Any? = null
    /**
     * Per tag: the event source string for 2, the countdown for 7, the coroutine scope for 8, an
     * AtomicInteger for 10, an expiry map keyed by base-URL c for 4, the success mapper for 9, the
     * billing clients for 0, the first i_2 for 3, the enabled flags for 5, the output stream for
     * 1; the tag 6 constructor does not assign it.
     */
    var secondary: Any? = null
    /**
     * Per tag: the event value for 2, the callback for 7, the controller for 8, the okio source
     * for 10, the selection cache for 4, the failure mapper for 9, the purchase listener for 0,
     * the second i_2 for 3, i_2.o for 6, a fresh flag array for 5, the input stream for 1.
     */
    var tertiary: Any? = null
    /**
     * Per tag: the task buckets for 2, the context for 7, the dispatchers for 8, the okio sink for
     * 10, the Random for 4, the purchase request for 0, the third i_2 for 3, the video wrapper for
     * 6, another fresh flag array for 5, the process state for 1; the tag 9 constructor leaves it
     * null.
     */
    var extra: Any? = null

    constructor(event: io.bidmachine.rendering.model.y, eventSource: String, eventValue: String?, taskBuckets: List<*>) {
        this.tag = 2
        this.primary = event
        this.secondary = eventSource
        this.tertiary = eventValue
        this.extra = taskBuckets
    }

    constructor(
        context: CoroutineContext,
        background: io.bidmachine.rendering.internal.meanbackground.a_2,
        countdown: io.bidmachine.rendering.internal.adform.countdown.a_2?,
        callback: io.bidmachine.rendering.internal.meanbackground.m_2
    ) {
        this.tag = 7
        this.primary = background
        this.secondary = countdown
        this.tertiary = callback
        // The stored context is the caller's context combined with x.e.a(); launchBitmapTask later
        // runs its block in this combined context.
        this.extra = context.plus(io.bidmachine.rendering.internal.x.e.a())
    }

    constructor(
        renderer: io.bidmachine.rendering.c?,
        dispatchers: io.bidmachine.util.e_2?,
        scope: CoroutineScope,
        controller: io.bidmachine.rendering.internal.x?
    ) {
        this.tag = 8
        this.extra = dispatchers
        this.primary = renderer
        this.secondary = scope
        this.tertiary = controller
    }

    @Throws(IOException::class)
    constructor(socket: Socket?) {
        this.tag = 10
        this.primary = socket
        this.secondary = AtomicInteger()
        // Both okio objects receive this holder rather than the socket itself; getSource and u
        // hand them out.
        this.tertiary = okio.internal.e_2(this)
        this.extra = okio.internal.d_2(this)
    }

    constructor() {
        this.tag = 4
        val random = Random()
        tertiary = HashMap<Any?, Any?>()
        extra = random
        primary = HashMap<Any?, Any?>()
        secondary = HashMap<Any?, Any?>()
    }

    constructor(continuation: CancellableContinuationImpl<*>?, onResult: Function2<*, *, *>?, onFailure: Function2<*, *, *>?) {
        this.tag = 9
        this.primary = continuation
        this.secondary = onResult
        this.tertiary = onFailure
    }

    constructor(request: PurchaseRequest?, callback: PurchaseCallback?, clients: Array<com.lanrania.sdk.iap.n_2>?, listener: PurchaseListener?) {
        this.tag = 0
        this.primary = callback
        this.secondary = clients
        this.tertiary = listener
        this.extra = request
    }

    constructor(
        list: com.google.common.collect.s2?,
        first: io.bidmachine.media3.container.i_2?,
        second: io.bidmachine.media3.container.i_2?,
        third: io.bidmachine.media3.container.i_2?
    ) {
        this.tag = 3
        // A null list falls back to s2.f instead of being passed through g0.s.
        val items = if (list != null) com.google.common.collect.g0.s(list) else com.google.common.collect.s2.f
        this.primary = items
        this.secondary = first
        this.tertiary = second
        this.extra = third
    }

    constructor(wrapper: io.bidmachine.media3.exoplayer.video.i_2?, context: Context) {
        this.tag = 6
        this.extra = wrapper
        io.bidmachine.media3.common.util.r_2.H(context)
        primary = com.google.common.collect.s2.f
        tertiary = io.bidmachine.media3.exoplayer.video.i_2.o
    }

    constructor(trackGroups: io.bidmachine.media3.exoplayer.source.g1, enabled: BooleanArray?) {
        this.tag = 5
        this.primary = trackGroups
        this.secondary = enabled
        // Both new flag arrays are sized by trackGroups.a and start all false, while the enabled
        // array passed in is kept as given.
        val count = trackGroups.a
        this.tertiary = BooleanArray(count)
        this.extra = BooleanArray(count)
    }

    constructor(command: Array<String>, options: Array<String>) {
        this.tag = 1
        // The process's stdin and stdout are wrapped once here, so every later frame goes through
        // these two streams, and the process state is captured once at construction.
        this.primary = DrvWrapper.exec(command, options)
        this.secondary = DataOutputStream((primary as DrvProcess).stdin)
        this.tertiary = DataInputStream((primary as DrvProcess).stdout)
        this.extra = (primary as DrvProcess).state
    }

    fun setScalingMode(mode: Int) {
        val b = (extra as io.bidmachine.media3.exoplayer.video.i_2).f.a.b
        // Only a changed mode is written and followed by d(true), so setting the current mode
        // again does nothing.
        if (b.h != mode) {
            b.h = mode
            b.d(true)
        }
    }

    fun setVideoSurface(surface: Surface?, size: io.bidmachine.media3.common.util.m_2?) {
        val wrapper = extra as io.bidmachine.media3.exoplayer.video.i_2
        val j = wrapper.j
        // Returns early only when a pair is already stored and both its surface and its size equal
        // the new ones; the first call always stores the pair.
        if (j != null && (j.first as Surface) == surface
            && (wrapper.j.second as io.bidmachine.media3.common.util.m_2) == size
        ) {
            return
        }
        wrapper.j = Pair.create(surface, size)
        // size is dereferenced with !!, so a null size throws NullPointerException after the new
        // pair has already been stored.
        val width = size!!.a
    }

    fun seekTo(timestamp: Long, offset: Long) {
        with(extra as io.bidmachine.media3.exoplayer.video.i_2) {
            b.a(0L, timestamp)
            // The offset kept in m is what resetRendererState later passes to renderer.a along
            // with the remaining timestamp.
            this.m = offset
            f.a(0L, offset)
        }
    }

    fun setListener(listener: io.bidmachine.media3.exoplayer.video.k_2?) {
        (extra as io.bidmachine.media3.exoplayer.video.i_2).f.i = listener
    }

    fun setVideoPlaying(playing: Boolean) {
        (extra as io.bidmachine.media3.exoplayer.video.i_2).f.a.c(playing)
    }

    fun setVolume(value: Float) {
        (extra as io.bidmachine.media3.exoplayer.video.i_2).f.a.g(value)
    }

    fun enableRenderer(format: io.bidmachine.media3.common.m_2): Boolean {
        val wrapper = extra as io.bidmachine.media3.exoplayer.video.i_2
        io.bidmachine.media3.common.util.a_2.i(wrapper.k == 0)
        val colorInfo = format.B
        // When format.B is null or its d() is false, f.h is used in its place before c is compared
        // with 7.
        if ((if (colorInfo == null || !colorInfo.d()) io.bidmachine.media3.common.f.h else colorInfo).c == 7
            && io.bidmachine.media3.common.util.r_2.a < 34
        ) {
            val fallback = io.bidmachine.media3.common.f.h
        }
        val clock = wrapper.g
        // Looper.myLooper() returns null on a thread without a looper; the result goes through
        // a_2.j before the clock builds wrapper.i, the handler that resetRendererState posts to.
        val looper = Looper.myLooper()
        io.bidmachine.media3.common.util.a_2.j(looper)
        wrapper.i = clock.a(looper, null)
        try {
            wrapper.c.a()
        } catch (u: io.bidmachine.media3.common.u0) {
            // A u0 from c.a() is rethrown as q_2 carrying the format being enabled.
            throw io.bidmachine.media3.exoplayer.video.q_2(u, format)
        }
        throw NullPointerException()
    }

    fun resetRendererState(resetReleaseState: Boolean) {
        val wrapper = extra as io.bidmachine.media3.exoplayer.video.i_2
        val renderer = wrapper.f
        val timestamps = wrapper.b
        // Nothing happens unless wrapper.k is 1; resetReleaseState additionally resets helper and
        // control before the steps that touch the sink.
        if (wrapper.k == 1) {
            if (resetReleaseState) {
                val control = renderer.a
                val helper = control.b
                helper.k = 0L
                helper.n = -1L
                helper.l = -1L
                // -9223372036854775807 is Long.MIN_VALUE + 1; the same value goes into h, f and i
                // here and into sink.g and wrapper.l below.
                control.h = -9223372036854775807L
                control.f = -9223372036854775807L
                control.d(1)
                control.i = -9223372036854775807L
            }
            val sink = renderer.c
            val formats = sink.d
            val counter = sink.f
            counter.b = 0
            counter.c = 0
            sink.g = -9223372036854775807L
            val offsets = sink.e
            // Each of the two collections is cut down by calling e() while h() exceeds 1, and the
            // value from one more e() is handed back to a() with 0L; an empty collection is
            // skipped.
            if (offsets.h() > 0) {
                io.bidmachine.media3.common.util.a_2.b(offsets.h() > 0)
                while (offsets.h() > 1) {
                    offsets.e()
                }
                val last = offsets.e()
                offsets.a(0L, last as Long)
            }
            if (formats.h() > 0) {
                io.bidmachine.media3.common.util.a_2.b(formats.h() > 0)
                while (formats.h() > 1) {
                    formats.e()
                }
                val last = formats.e()
                formats.a(0L, last as io.bidmachine.media3.common.v0)
            }
            renderer.d.clear()
            // timestamps is cut down the same way but not re-added; if one value is left, it is
            // passed with the offset stored by seekTo to renderer.a.
            while (timestamps.h() > 1) {
                timestamps.e()
            }
            if (timestamps.h() == 1) {
                val timestamp = timestamps.e() as Long
                renderer.a(timestamp, wrapper.m)
            }
            wrapper.l = -9223372036854775807L
            val handler = wrapper.i
            io.bidmachine.media3.common.util.a_2.j(handler)
            // The handler created in enableRenderer receives a wo0 built from the wrapper, so
            // enableRenderer must have set wrapper.i before a reset reaches this point.
            handler.c(wo0(wrapper))
        }
    }

    /**
     * Every reply frame begins with a status int and a total length that includes the 8-byte
     * header; any bytes beyond the header are read and dropped so the stream stays aligned for the
     * next frame, and a length of 8 or less reads nothing more.
     */
    fun readStatusCode(): Int {
        val input = tertiary as DataInputStream
        val readInt = input.readInt()
        val remaining = input.readInt() - 8
        if (remaining > 0) {
            input.readFully(ByteArray(remaining))
        }
        return readInt
    }

    /**
     * A frame with no payload declares total length 8, the header alone.
     */
    fun sendCommand(command: Int) {
        val output = secondary as DataOutputStream
        output.writeInt(command)
        output.writeInt(8)
        output.flush()
    }

    /**
     * One int of payload gives a total length of 12; performHandshake sends command 2 with 30 this
     * way.
     */
    fun sendCommandWithArg(command: Int, argument: Int) {
        val output = secondary as DataOutputStream
        output.writeInt(command)
        output.writeInt(12)
        output.writeInt(argument)
        output.flush()
    }

    /**
     * Sends a banner, expects an "IJS" line, the byte 171 and a "v1" line, then sends command 2
     * with 30 and accepts only a reply whose status is 3 and whose first payload int is at least
     * 30; a reply of 3, 16, 32 passes and its 4 trailing bytes are skipped. On any mismatch the
     * process is destroyed through its wrapper and primary is cleared.
     */
    fun performHandshake(): Boolean {
        val output = this.secondary as DataOutputStream
        // writeBytes keeps only the low byte of each char, so the middle character goes out as the
        // single byte 0xAA.
        output.writeBytes("IJS\n\u00aav1\n")
        output.flush()
        val inputStream = this.tertiary as DataInputStream
        val readLine = inputStream.readLine()
        if ("IJS" == readLine && inputStream.read() == 171 && "v1" == inputStream.readLine()) {
            val intArray = intArrayOf(2, 30)
            sendCommandWithArg(intArray[0], intArray[1])
            val readInt = inputStream.readInt()
            // The length counts the 8-byte header plus the first payload int, so 12 is subtracted
            // before the remaining bytes are skipped.
            val remaining = inputStream.readInt() - 12
            val readInt2 = inputStream.readInt()
            if (remaining > 0) {
                inputStream.readFully(ByteArray(remaining))
            }
            val reply = intArrayOf(readInt, readInt2)
            if (reply[0] == 3 && reply[1] >= 30) {
                return true
            }
        }
        if (primary != null) {
            (primary as DrvProcess).let {
                it.wrapper.doDestroy(it.handle)
                primary = null
            }
        }
        return false
    }

    /**
     * Command 16 carries no payload; the result is true only when the reply status is 0, and any
     * reply payload is discarded.
     */
    fun sendClearAndCheck(): Boolean {
        sendCommand(16)
        return readStatusCode() == 0
    }

    /**
     * Command 7 is sent with argument 0; only a zero reply status counts as success.
     */
    fun sendFlushAndCheck(): Boolean {
        sendCommandWithArg(7, 0)
        return readStatusCode() == 0
    }

    /**
     * Total length 13 + n counts the 8-byte header, a zero int, the n query bytes and one
     * terminating zero byte, so "ab" gives 15. writeBytes sends one byte per char, so n equals the
     * char count. The reply payload becomes the returned string only when the status is 0; any
     * other status yields null after the payload has still been read.
     */
    @Throws(IOException::class)
    fun queryString(query: String?): String? {
        val output = secondary as DataOutputStream
        output.writeInt(13)
        val length = query!!.length
        val total = 13 + length
        output.writeInt(total)
        output.writeInt(0)
        output.writeBytes(query)
        output.write(0)
        output.flush()
        val inputStream = tertiary as DataInputStream
        val readInt = inputStream.readInt()
        val remaining = inputStream.readInt() - 8
        val bytes = ByteArray(remaining)
        if (remaining > 0) {
            inputStream.readFully(bytes)
        }
        return if (readInt == 0) {
            String(bytes)
        } else null

    }

    /**
     * Total length is 16 + key length + value length + 1: header, a zero int, an inner length int,
     * the key, a zero separator and the value, with no zero after the value; key "a" and value
     * "bc" give 20 overall and an inner length of 4.
     */
    fun sendPairCommand(key: String, value: String): Boolean {
        val output = secondary as DataOutputStream
        output.writeInt(12)
        val length = key.length + 16
        val total = value.length + length + 1
        output.writeInt(total)
        output.writeInt(0)
        val keyLength = key.length
        output.writeInt(value.length + keyLength + 1)
        output.writeBytes(key)
        output.write(0)
        output.writeBytes(value)
        output.flush()
        return readStatusCode() == 0
    }

    /**
     * Command 14 carries no payload; the reply status alone decides the result.
     */
    fun requestStopOk(): Boolean {
        sendCommand(14)
        return readStatusCode() == 0
    }

    /**
     * The header declares 16 bytes, covering only itself, the zero int and the length int; the
     * first length bytes of data follow after a flush, outside that total, so with length 100 the
     * frame declares 16 while 116 bytes are sent. data must hold at least length bytes.
     */
    fun writeBuffer(length: Int, data: ByteArray): Boolean {
        val output = secondary as DataOutputStream
        output.writeInt(15)
        output.writeInt(16)
        output.writeInt(0)
        output.writeInt(length)
        output.flush()
        output.write(data, 0, length)
        output.flush()

        return readStatusCode() == 0
    }

    fun setTrackList(list: List<*>?) {
        // Nothing changes when the given list equals the stored one; otherwise the stored list
        // becomes the given entries followed by wrapper.e.
        if ((primary as com.google.common.collect.s2) != list) {
            val wrapper = extra as io.bidmachine.media3.exoplayer.video.i_2
            // wrapper.c must be non-null here, since !! throws NullPointerException otherwise.
            wrapper.c!!
            val builder = com.google.common.collect.b0(4)
            builder.d(list)
            builder.d(wrapper.e)
            primary = builder.g()
            val format = secondary as io.bidmachine.media3.common.m_2?
            if (format != null) {
                val formatBuilder = format.a()
                val colorInfo = format.B
                // Same fallback to f.h as in enableRenderer when B is null or its d() is false.
                formatBuilder.A = if (colorInfo == null || !colorInfo.d()) io.bidmachine.media3.common.f.h else colorInfo
                io.bidmachine.media3.common.m_2(formatBuilder)
                io.bidmachine.media3.common.util.a_2.j(null)
                throw NullPointerException()
            }
        }
    }

    fun checkClockUpdate() {
        val wrapper = extra as io.bidmachine.media3.exoplayer.video.i_2
        // The comparison holds for every value except Long.MIN_VALUE, so the value
        // -9223372036854775807 written by resetRendererState also passes.
        if (wrapper.l >= -9223372036854775807L) {
            val position = wrapper.f.c.g
        }
    }

    /**
     * Scans rect line by line from the side given by direction and returns the outer index of the
     * first line holding a pixel whose colour lies more than 0.02 away from the countdown's
     * background colour, or null if none does. pixels holds rect row by row, width entries per
     * row. Ordinals 0 and 2 take their outer range from left to right, forward through c.F and
     * backward from right - 1, and accept range for the inner loop; 1 and 3 do the same over top
     * to bottom and ignore range.
     */
    fun findColorEdge(
        direction: io.bidmachine.rendering.internal.meanbackground.b_2,
        rect: Rect,
        pixels: IntArray,
        flag: Boolean,
        range: IntRange?
    ): Int? {
        val ranges = when (direction.ordinal) {
            0 -> {
                com.bumptech.glide.c.F(rect.left, rect.right) to (range ?: com.bumptech.glide.c.F(
                    rect.top,
                    rect.bottom
                ))
            }

            1 -> {
                com.bumptech.glide.c.F(rect.top, rect.bottom) to
                        com.bumptech.glide.c.F(rect.left, rect.right)
            }

            2 -> {
                IntProgression.fromClosedRange(rect.right - 1, rect.left, -1) to
                        (range ?: com.bumptech.glide.c.F(rect.top, rect.bottom))
            }

            3 -> {
                IntProgression.fromClosedRange(rect.bottom - 1, rect.top, -1) to
                        com.bumptech.glide.c.F(rect.left, rect.right)
            }

            else -> {
                // Any other ordinal calls e_2.e() and yields null without scanning.
                io.bidmachine.ads.networks.adaptiverendering.e_2.e(); return null
            }
        }
        val outer: IntProgression = ranges.first
        val inner: IntProgression = ranges.second
        val width = rect.width()
        var outerIndex = outer.first
        val outerLast = outer.last
        val outerStep = outer.step
        // Matches the emptiness test of a Kotlin progression; both loops stop by equality with
        // last, which a progression always reaches from first in whole steps.
        if (outerStep > 0 && outerIndex <= outerLast || outerStep < 0 && outerLast <= outerIndex) {
            while (true) {
                var innerIndex = inner.first
                val innerLast = inner.last
                val innerStep = inner.step
                if (innerStep > 0 && innerIndex <= innerLast || innerStep < 0 && innerLast <= innerIndex) {
                    while (true) {
                        // direction.b decides which loop index is x: when b is 1 the outer index
                        // is x and the inner is y, otherwise the reverse.
                        val point = if (direction.b == 1) {
                            outerIndex to innerIndex
                        } else {
                            innerIndex to outerIndex
                        }
                        val x = point.first
                        val y = point.second
                        val countdown = secondary as io.bidmachine.rendering.internal.adform.countdown.a_2
                        // The index is relative to rect: with left 10, top 20 and width 100, point
                        // (15, 22) reads pixels[2 * 100 + 5], which is pixels[205].
                        val rowOffset = (y - rect.top) * width
                        val pixel = pixels[x - rect.left + rowOffset]
                        val background = (countdown.c_3 as io.bidmachine.rendering.internal.meanbackground.d_2).a
                        val r = (io.bidmachine.util.o_2.T(pixel) - io.bidmachine.util.o_2.T(background))
                        val g = (io.bidmachine.util.o_2.C(pixel) - io.bidmachine.util.o_2.C(background))
                        val h = (io.bidmachine.util.o_2.g(pixel) - io.bidmachine.util.o_2.g(background))
                        // The distance is the Euclidean norm of the differences between what T, C
                        // and g return for the pixel and for the background.
                        val distance = sqrt(h * h + (g * g + r * r))

                        if (distance > 0.02f) {
                            // The outer index is returned rather than the pixel position, so the
                            // caller learns only which line first differs.
                            return outerIndex
                        }
                        if (innerIndex == innerLast) {
                            break
                        }
                        innerIndex += innerStep
                    }
                }
                if (outerIndex == outerLast) {
                    return null
                }
                outerIndex += outerStep
            }
        }
        return null
    }

    fun buildPermissionRequest(): ByteArray? {
        val builder = RenderingTaskPermission.Request.newBuilder()
        val event = primary as io.bidmachine.rendering.model.y
        // The mapping follows the ordinal order of y, so reordering the constants of y changes
        // which event name is sent; ordinals above 21 call e_2.e() and yield null.
        val name = when (event.ordinal) {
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
        val builderWithSource = builder.setEventName(name).setEventSource(secondary as String)
        // Each element of extra must be a w: its a.name becomes the mode, f the animation timing
        // and b the state groups, while c, d and e pass through g_2.i to become the before, main
        // and after tasks.
        val buckets = (extra as List<*>).map { item ->
            val bucket = item as io.bidmachine.rendering.model.w
            Rendering.Phase.Event.TaskBucket.newBuilder().setMode(bucket.a.name)
                .setAnimationTiming(bucket.f).addAllStateGroups(bucket.b)
                .addAllBeforeTasks(okhttp3.internal.platform.android.g_2.i(bucket.c))
                .addAllTasks(okhttp3.internal.platform.android.g_2.i(bucket.d))
                .addAllAfterTasks(okhttp3.internal.platform.android.g_2.i(bucket.e)).build()
        }
        val requestBuilder = builderWithSource.addAllTaskBuckets(buckets)
        // The event value is set only when present, because protobuf builder setters reject null.
        val eventValue = tertiary as String?
        if (eventValue != null) {
            requestBuilder.setEventValue(eventValue)
        }
        // The request is wrapped in an outer RenderingTaskPermission message and serialized to
        // bytes.
        return RenderingTaskPermission.newBuilder().setRequest(requestBuilder).build().toByteArray()
    }

    /**
     * Among the available base URLs that share the first c after sorting, picks one at random
     * weighted by d and caches the pick under the list of (b, d) pairs, so later calls with the
     * same candidates return the same pick.
     */
    fun selectWeightedTrack(list: List<*>?): io.bidmachine.media3.exoplayer.dash.manifest.b_2? {
        val hashMap = tertiary as HashMap<Any?, Any?>
        val arrayList = filterAvailableTasks(list)
        // With fewer than two available entries the result comes from m_2.r on that list,
        // bypassing the sort, the cache and the random draw.
        if (arrayList.size < 2) {
            return com.google.common.collect.m_2.r(arrayList, null) as io.bidmachine.media3.exoplayer.dash.manifest.b_2?
        }
        Collections.sort(arrayList, com.google.android.exoplayer2.trackselection.c(25.toByte()))
        val arrayList2 = ArrayList<Any>()
        var i = 0
        val firstPriority = (arrayList[0] as io.bidmachine.media3.exoplayer.dash.manifest.b_2).c
        var index = 0
        // Collects (b, d) pairs for the leading run of entries whose c equals the first entry's;
        // if the second entry already differs, the first is returned directly.
        while (index < arrayList.size) {
            val baseUrl = arrayList[index] as io.bidmachine.media3.exoplayer.dash.manifest.b_2
            if (firstPriority == baseUrl.c) {
                arrayList2.add(Pair(baseUrl.b, baseUrl.d))
                index++
            } else if (arrayList2.size == 1) {
                return arrayList[0] as io.bidmachine.media3.exoplayer.dash.manifest.b_2
            } else {
                break
            }
        }
        val cached = hashMap[arrayList2] as io.bidmachine.media3.exoplayer.dash.manifest.b_2?
        if (cached == null) {
            val candidates = arrayList.subList(0, arrayList2.size)
            var totalWeight = 0
            for (j in candidates.indices) {
                totalWeight += (candidates[j] as io.bidmachine.media3.exoplayer.dash.manifest.b_2).d
            }
            // Random.nextInt needs a positive bound, so the summed weights must be above 0 or it
            // throws IllegalArgumentException. With weights 3 and 1 the draw is 0 to 3: draws 0 to
            // 2 pick the first entry and 3 picks the second.
            val nextInt = (extra as Random).nextInt(totalWeight)
            var selected: io.bidmachine.media3.exoplayer.dash.manifest.b_2
            var weightSum = 0
            while (true) {
                if (i >= candidates.size) {
                    // Reached only when no cumulative sum exceeds the draw; the pick then comes
                    // from m_2.s.
                    selected = com.google.common.collect.m_2.s(candidates) as io.bidmachine.media3.exoplayer.dash.manifest.b_2
                    break
                }
                selected = candidates[i] as io.bidmachine.media3.exoplayer.dash.manifest.b_2
                weightSum += selected.d
                if (nextInt < weightSum) {
                    break
                }
                i++
            }
            // The pair list is the cache key, so equality of the pair lists decides whether a pick
            // is reused.
            hashMap[arrayList2] = selected
            return selected
        } else {
            return cached
        }
    }

    /**
     * Drops expired exclusions from both maps first, then keeps, in their original order, the
     * entries of list whose b is not excluded in primary and whose c is not excluded in secondary.
     * A null list throws NullPointerException.
     */
    fun filterAvailableTasks(list: List<*>?): ArrayList<Any?> {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val hashMap = primary as HashMap<Any?, Any?>
        removeExpiredEntries(elapsedRealtime, hashMap)
        val hashMap2 = secondary as HashMap<Any?, Any?>
        removeExpiredEntries(elapsedRealtime, hashMap2)
        val result = ArrayList<Any?>()
        for (i in list!!.indices) {
            val baseUrl = list[i] as io.bidmachine.media3.exoplayer.dash.manifest.b_2
            if (!hashMap.containsKey(baseUrl.b) && !hashMap2.containsKey(baseUrl.c)) {
                result.add(baseUrl)
            }
        }
        return result
    }

    /**
     * Handles a billing result with the stored request, clients and callback. Status 0 launches
     * the purchase flow for productId and, on success, marks the callback purchased, runs it and
     * returns without calling d(). Status 11 hands off to clients[0].g with an nf built from this
     * holder and returns without running the callback. Status 3 and every failure, including a
     * nonzero purchase result, fall through to clients[0].d() and then callback.run().
     */
    override fun c(result: com.jaldatia.bazaar.billing.q_2) {
        val request = extra as PurchaseRequest
        val host = request.host as PurchaseHostImpl
        val clients = secondary as Array<com.lanrania.sdk.iap.n_2>
        val callback = primary as PurchaseCallback
        try {
            val code = result.b
            if (code == 0) {
                callback.purchased = false
                val client = clients[0]
                val activity = host.activity
                val productId = request.productId
                // Product ids starting with "subs_" count as subscriptions, so "subs_monthly"
                // gives "subscription"; any other id gives "inapp".
                val type = if (productId.startsWith("subs_")) "subscription" else "inapp"
                val params = com.bumptech.glide.manager.o_2(5.toByte())
                params.d = productId
                params.e = type
                params.c = true
                val purchaseResult = client.f(activity, params)
                if (purchaseResult.b != 0) {
                    throw Exception("Billing error " + purchaseResult.b + " | " + purchaseResult.c)
                }
                callback.purchased = true
                callback.run()
                return
            }
            if (code == 11) {
                clients[0].g(host.activity, nf(this, callback, tertiary as PurchaseListener?, clients, 29.toByte()))
                return
            }
            if (code != 3) {
                throw Exception("Billing error " + result.b + " " + result.c)
            }
        } catch (e: Throwable) {
            // Errors are printed and reported but not rethrown, so the cleanup below and
            // callback.run() still happen.
            e.printStackTrace()
            App.reportError(null, e)
        }
        try {
            clients[0].d()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        callback.run()
    }

    /**
     * The call is ignored once the continuation is no longer NotCompleted, which stops a late or
     * repeated result from resuming it a second time; otherwise it resumes with what the success
     * mapper returns for extra and the result. The continuation constructor leaves extra null, so
     * the mapper gets null as its first argument.
     */
    override fun onSuccess(result: Any?) {
        val continuation = primary as CancellableContinuationImpl<Any?>
        if (continuation.p() !is NotCompleted) return
        continuation.resumeWith(
            Result.success(
                (secondary as Function2<io.bidmachine.util.network.e_2?, Any?, Any?>)
                    .invoke(extra as io.bidmachine.util.network.e_2?, result)
            )
        )
    }

    /**
     * Mirrors onSuccess with the failure mapper; the error still resumes the continuation as a
     * success value, so the caller sees whatever the mapper returns rather than an exception.
     */
    override fun d(error: io.bidmachine.util.network.a_2?) {
        val continuation = primary as CancellableContinuationImpl<Any?>
        if (continuation.p() !is NotCompleted) return
        continuation.resumeWith(
            Result.success(
                (tertiary as Function2<io.bidmachine.util.network.e_2?, io.bidmachine.util.network.a_2?, Any?>)
                    .invoke(extra as io.bidmachine.util.network.e_2?, error)
            )
        )
    }

    /**
     * Returns the source created by the socket constructor, so it is usable only on a tag 10
     * instance.
     */
    override fun getSource(): okio.g0 {
        return tertiary as okio.internal.e_2
    }

    /**
     * Returns the sink created by the socket constructor, so it is usable only on a tag 10
     * instance.
     */
    override fun u(): okio.e0 {
        return extra as okio.internal.d_2
    }

    /**
     * Only the socket variant prints its socket; every other tag uses the default Object text.
     */
    override fun toString(): String {
        return when (tag.toInt()) {
            10 -> (primary as Socket).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Builds a rect covering the whole bitmap and passes an h0 block made from the holder, the
         * bitmap and that rect, together with the context stored in extra by the tag 7
         * constructor, to BuildersKt.g, so the holder must come from that constructor.
         */
        @JvmStatic
        fun launchBitmapTask(holder: SessionHolder, bitmap: Bitmap, continuation: kotlin.coroutines.jvm.internal.h_2?): Any? {
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val context = holder.extra as CoroutineContext
            return BuildersKt.g(androidx.datastore.core.h0(holder, bitmap, rect, null), context, continuation)
        }

        /**
         * Keys are gathered first and removed afterwards, because removing from a HashMap while
         * iterating its entries would throw ConcurrentModificationException. A value equal to now
         * counts as expired, so an expiry of 1000 is removed at now 1000.
         */
        @JvmStatic
        fun removeExpiredEntries(now: Long, map: HashMap<Any?, Any?>) {
            val arrayList = ArrayList<Any?>()
            for ((key, value) in map.entries) {
                if (value as Long <= now) {
                    arrayList.add(key)
                }
            }
            for (i in arrayList.indices) {
                map.remove(arrayList[i])
            }
        }
    }
}
