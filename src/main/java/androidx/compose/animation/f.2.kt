/*
 * Runs one of 26 coroutine bodies chosen by the byte z (ids 0 to 24 plus a default). They cover
 * Compose animation, interaction and snapshot work, a DataStore update request, an image request,
 * ad-renderer display and telemetry, an MRAID command relay, a cache MIME-type fill-in and a
 * byte-channel-to-file copy. A caller gets a runnable instance through invoke, which asks create
 * for a fresh copy with the same id and captured values and starts it with a Unit result. Inside
 * invokeSuspend a case does its setup on first entry, sets A just before its suspending call, and
 * on resumption skips the setup and continues from the value in result. Cases that need a value
 * after resuming park it in B or C before suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.animation

import android.net.Uri
import android.os.StatFs
import android.view.InputEvent
import android.view.View
import androidx.compose.animation.core.v0
import androidx.compose.runtime.b2
import androidx.compose.runtime.f1
import androidx.compose.runtime.i1
import androidx.compose.runtime.t1
import androidx.compose.runtime.v2
import androidx.compose.ui.platform.n1
import androidx.room.p0
import com.google.android.gms.internal.ads.ka
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.e1
import com.moloco.sdk.internal.r0
import com.moloco.sdk.internal.s0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import io.bidmachine.rendering.model.x0
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableDeferredKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ChannelsKt
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.internal.MainDispatcherLoader
import org.json.JSONObject

/**
 * Body of several merged coroutine lambdas: [z] selects which one runs, [B], [C] and [D]
 * hold its captured values and [A] records that the body has reached its suspension point.
 */
class f : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set to true right before a case makes its suspending call. The next invokeSuspend sees it,
     * takes the resume branch and reads the callee's outcome from result instead of repeating the
     * setup. It has to be set before the call, because the callee may resume this continuation
     * later and the setup must not run a second time.
     */
    @JvmField
    var A: Boolean = false

    /**
     * Case id fixed at construction. create passes it unchanged to the copy it builds, so a lambda
     * and its started copies run the same body. Values outside 0 to 24 reach the default branch in
     * both create and invokeSuspend.
     */
    @JvmField
    val z: Byte

    /**
     * Holds the first captured value or, for ids whose create sets it, the argument passed to
     * invoke. Before suspending, ids 6, 9, 14, 22, 24 and the default overwrite it with the
     * channel, deferred, command, ad, download or closeable that their resume branch reads back.
     */
    @JvmField
    var B: Any? = null

    /**
     * Second captured value. Id 6 reuses it for the channel iterator, and the default case for the
     * same RandomAccessFile that is also kept in B, so both survive suspension.
     */
    @JvmField
    var C: Any? = null

    /**
     * Third captured value. It is the only capture that all three constructors set, and no case
     * writes to it.
     */
    @JvmField
    val D: Any?

    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<Any?>?, caseId: Byte) : super(2, completion) {
        // The arity 2 passed to super matches Function2. B is left null here; create fills it with
        // the invoke argument for the ids that expect a receiver.
        z = caseId
        C = secondArg
        D = thirdArg
    }

    /**
     * Used by create for ids 6 and 25, which capture one value. For 25, create then sets B to the
     * invoke argument, which the default case reads as the writer; id 6 later stores its channel
     * and iterator in B and C.
     */
    constructor(thirdArg: Any?, completion: Continuation<Any?>?, caseId: Byte) : super(2, completion) {
        z = caseId
        D = thirdArg
    }

    /**
     * Used by create where the body reads three captured values (ids 1, 2, 3, 8, 12, 15, 16, 20,
     * 23). Id 21 also uses it to build an id-20 body from the touch state, pointer scope and
     * gesture callback.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        completion: Continuation<Any?>?,
        caseId: Byte,
    ) : super(2, completion) {
        z = caseId
        B = firstArg
        C = secondArg
        D = thirdArg
    }

    /** Fills in the MIME type of a cached entry, sniffing the file header when no video or image type is known. */
    private fun o(result: Result<Any?>): Any? {
        // C is the cache and D the request. mimeType starts as the requested type request.c, and
        // that value is what gets stored when the requested type has a video or image prefix and
        // the stored entry's type does not.
        val cache = C as io.bidmachine.util.cache.n_2
        val request = D as io.bidmachine.util.cache.e_2
        var mimeType = request.c
        var requestedPrefix: String? = null
        val download: io.bidmachine.util.download.b_2
        val stored: Any?
        if (A) {
            if (!A) {
                io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            download = B as io.bidmachine.util.download.b_2
            stored = result.getOrThrow()
        } else {
            result.getOrThrow()
            download = B as io.bidmachine.util.download.b_2
            // First entry asks the cache's store for the entry matching the download's file
            // (download.b). The download is parked in B and A is set first, so the resume branch
            // can find it if the lookup suspends.
            val store = cache.e()
            val file = download.b
            B = download
            A = true
            stored = store.b(file, this)
            if (stored === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // A null lookup result means no stored entry exists, so nothing is rewritten and the body
        // ends with Unit.
        val entry = stored as io.bidmachine.util.cache.o_2?
        if (entry == null) {
            return Unit
        }
        val storedType = entry.b
        // The prefix is the text before the first slash, or null when there is no slash. For
        // example "video/mp4" yields "video" and the stored type is kept, while a bare "video"
        // yields null and the checks move on.
        val storedVideoSlash = storedType.indexOf('/')
        if ("video" != (if (storedVideoSlash == -1) null else storedType.substring(0, storedVideoSlash))) {
            val storedImageSlash = storedType.indexOf('/')
            if ("image" != (if (storedImageSlash == -1) null else storedType.substring(0, storedImageSlash))) {
                // The same prefix rule is applied to the requested type, and a null request type
                // gives a null prefix. So "image/gif" requested against a stored
                // "application/octet-stream" keeps "image/gif".
                val requestedVideoPrefix: String?
                val requestedVideoSlash = mimeType?.indexOf('/') ?: -1
                if (mimeType != null && requestedVideoSlash != -1) {
                    requestedVideoPrefix = mimeType.substring(0, requestedVideoSlash)
                } else {
                    requestedVideoPrefix = null
                }
                if ("video" != requestedVideoPrefix) {
                    if (mimeType != null) {
                        val requestedImageSlash = mimeType.indexOf('/')
                        if (requestedImageSlash != -1) {
                            requestedPrefix = mimeType.substring(0, requestedImageSlash)
                        }
                    }
                    // Reached only when neither the stored nor the requested type has a video or
                    // image prefix; the file's first bytes then decide the type.
                    if ("image" != requestedPrefix) {
                        val file = download.b
                        // Reads at most 16 bytes. An open or read failure becomes -1, which is
                        // also what read returns for an empty file, so both cases end with the
                        // default type.
                        var header = ByteArray(16)
                        val readCount = try {
                            FileInputStream(file).use { it.read(header) }
                        } catch (e: Exception) {
                            -1
                        }
                        // This default replaces the requested type when fewer than 4 bytes were
                        // read or no test below passes. A stored and requested "text/html" on an
                        // unrecognised file therefore becomes "application/octet-stream".
                        mimeType = "application/octet-stream"
                        if (readCount >= 4) {
                            // Trims the buffer to the bytes actually read, so a 10-byte file is
                            // tested as a 10-byte array rather than 10 bytes followed by six
                            // zeros.
                            if (readCount < 16) {
                                header = Arrays.copyOf(header, readCount)
                            }
                            // Tests run in order, and the first that passes sets the type. Each
                            // calls o_2.y with the header and a listed byte sequence; the webp and
                            // avi tests also call o_2.x. Those two pass the same sequence to o_2.y
                            // and differ only in the one given to o_2.x.
                            if (io.bidmachine.util.o_2.y(header, 255, 216, 255)) {
                                mimeType = "image/jpeg"
                            } else if (io.bidmachine.util.o_2.y(header, 137, 80, 78, 71)) {
                                mimeType = "image/png"
                            } else if (io.bidmachine.util.o_2.y(header, 71, 73, 70)) {
                                mimeType = "image/gif"
                            } else if (io.bidmachine.util.o_2.y(header, 82, 73, 70, 70) &&
                                io.bidmachine.util.o_2.x(header, 87, 69, 66, 80)
                            ) {
                                mimeType = "image/webp"
                            } else if (io.bidmachine.util.o_2.y(header, 0, 0, 0, 24, 102, 116, 121, 112, 109, 112, 52) ||
                                io.bidmachine.util.o_2.y(header, 0, 0, 0, 32, 102, 116, 121, 112, 109, 112, 52)
                            ) {
                                // Two alternative sequences lead to video/mp4, and either one
                                // passing is enough; the audio/mpeg and zip tests below likewise
                                // accept any of three sequences.
                                mimeType = "video/mp4"
                            } else if (io.bidmachine.util.o_2.y(header, 26, 69, 223, 163)) {
                                mimeType = "video/webm"
                            } else if (io.bidmachine.util.o_2.y(header, 82, 73, 70, 70) &&
                                io.bidmachine.util.o_2.x(header, 65, 86, 73, 32)
                            ) {
                                mimeType = "video/avi"
                            } else if (io.bidmachine.util.o_2.y(header, 73, 68, 51) ||
                                io.bidmachine.util.o_2.y(header, 255, 251) ||
                                io.bidmachine.util.o_2.y(header, 255, 243)
                            ) {
                                mimeType = "audio/mpeg"
                            } else if (io.bidmachine.util.o_2.y(header, 37, 80, 68, 70)) {
                                mimeType = "application/pdf"
                            } else if (io.bidmachine.util.o_2.y(header, 80, 75, 3, 4) ||
                                io.bidmachine.util.o_2.y(header, 80, 75, 5, 6) ||
                                io.bidmachine.util.o_2.y(header, 80, 75, 7, 8)
                            ) {
                                mimeType = "application/zip"
                            }
                        }
                    }
                }
            } else {
                mimeType = storedType
            }
        } else {
            mimeType = storedType
        }
        // Writes back a copy of the stored entry built by o_2.a, carrying the chosen MIME type,
        // request.b and the download's a value, by passing it to d on cache.e().
        cache.e().d(io.bidmachine.util.cache.o_2.a(entry, mimeType, 0L, request.b, download.a, null, 205))
        return Unit
    }

    /**
     * Builds the instance that actually runs, with the same id and the captured values copied
     * over. Ids 0, 4, 5, 7, 9, 10, 11, 13, 17, 18, 19, 21, 24 and 25 store the invoke argument in
     * B. Ids 1, 2, 3, 8, 12, 15, 16, 20 and 23 copy B, C and D instead, and ids 6, 14 and 22 copy
     * only what they capture; all of these ignore the argument. For example, id 4 yields f(C, D,
     * completion, 4) with B set to the CoroutineScope it later reads.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val third = D
        val created: f = when (z.toInt()) {
            0 -> f(C, third, continuation, 0).also { it.B = value }
            1 -> f(B, C, third, continuation, 1)
            2 -> f(B, C, third, continuation, 2)
            3 -> f(B, C, third, continuation, 3)
            4 -> f(C, third, continuation, 4).also { it.B = value }
            5 -> f(C, third, continuation, 5).also { it.B = value }
            6 -> f(third, continuation, 6)
            7 -> f(C, third, continuation, 7).also { it.B = value }
            8 -> f(B, C, third, continuation, 8)
            9 -> f(C, third, continuation, 9).also { it.B = value }
            10 -> f(C, third, continuation, 10).also { it.B = value }
            11 -> f(C, third, continuation, 11).also { it.B = value }
            12 -> f(B, C, third, continuation, 12)
            13 -> f(C, third, continuation, 13).also { it.B = value }
            14 -> f(C, third, continuation, 14)
            15 -> f(B, C, third, continuation, 15)
            16 -> f(B, C, third, continuation, 16)
            17 -> f(C, third, continuation, 17).also { it.B = value }
            18 -> f(C, third, continuation, 18).also { it.B = value }
            19 -> f(C, third, continuation, 19).also { it.B = value }
            20 -> f(B, C, third, continuation, 20)
            21 -> f(C, third, continuation, 21).also { it.B = value }
            22 -> f(C, third, continuation, 22)
            23 -> f(B, C, third, continuation, 23)
            24 -> f(C, third, continuation, 24).also { it.B = value }
            else -> f(third, continuation, 25).also { it.B = value }
        }
        // The new instance is itself the continuation the coroutine runtime resumes, hence the
        // unchecked cast.
        return created as Continuation<Unit>
    }

    /**
     * Each call starts a fresh copy from create with Result.success(Unit), so this instance keeps
     * A false and can be invoked again. The returned value is either the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as f).invokeSuspend(Result.success(Unit))

    /**
     * Called with the outcome of the pending call on resumption. Returns the body's result,
     * COROUTINE_SUSPENDED while waiting, or null on the paths that report a problem through a
     * helper.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (z.toInt()) {
            0 -> {
                val transition = C as v0
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = B as t1
                    // Builds a flow from the transition via d_2 and b_2.r. It is collected with an
                    // e_2 collector made from the scope in B, the transition and the i1 state in
                    // D, and the case finishes with Unit once collection returns.
                    val flow = androidx.compose.runtime.b_2.r(d_2(transition, 0))
                    val state = D as i1
                    val collector = e_2(scope, transition, state, 0)
                    A = true
                    if ((flow as AbstractFlow<*>).collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            1 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = B as androidx.compose.foundation.interaction.f
                    val interaction = C as androidx.compose.foundation.interaction.e_2
                    A = true
                    if (source.a(interaction, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Runs after source.a finishes normally, either directly or on resume. A failure
                // rethrown by getOrThrow skips it, and a null handle means there is nothing to
                // dispose.
                val handle = D as DisposableHandle?
                if (handle != null) {
                    handle.dispose()
                }
                return Unit
            }
            2 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val owner = B as androidx.compose.foundation.s
                    val gestureState = C as androidx.compose.foundation.gestures.h_2
                    val position = (D as androidx.compose.ui.input.pointer.m_2).c
                    A = true
                    // Builds a nested s body whose completion is this continuation, seeds its A
                    // and B fields with the gesture state and the pointer position D.c, and runs
                    // it in place. If it suspends, it later resumes this case, which then only
                    // checks result and returns Unit.
                    val nested = androidx.compose.foundation.s(owner.C, this)
                    nested.A = gestureState
                    nested.B = position
                    if (nested.invokeSuspend(Unit) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                val interaction = D as androidx.compose.foundation.interaction.h_2
                // The interaction in D is removed from the ripple state's f collection on all
                // three exits. That covers ripple.a returning, ripple.a throwing on the first
                // call, and the resumed result carrying an error.
                val activeInteractions = (C as androidx.compose.material.ripple.b_2).f
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        activeInteractions.remove(interaction)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val ripple = B as androidx.compose.material.ripple.j_2
                        A = true
                        if (ripple.a(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        activeInteractions.remove(interaction)
                        throw e
                    }
                }
                activeInteractions.remove(interaction)
                return Unit
            }
            4 -> {
                if (A) {
                    if (A) {
                        result.getOrThrow()
                        return Unit
                    } else {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    val interactions = (C as androidx.compose.foundation.interaction.f).a
                    val ripple = D as androidx.compose.material.ripple.m_2
                    // Collects the interaction flow C.a with an e_2 collector built from the
                    // ripple in D and the scope. On resumption the collect outcome is checked and
                    // the case returns Unit.
                    val collector = androidx.compose.material.ripple.e_2(ripple, scope, 0)
                    A = true
                    interactions.collect(collector, this)
                    return COROUTINE_SUSPENDED
                }
            }
            5 -> {
                if (A) {
                    if (A) {
                        result.getOrThrow()
                        return Unit
                    } else {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    val block = C as b2
                    val state = D as f1
                    A = true
                    // Hands the scope and the f1 state to the b2 block. A value the block returns
                    // without suspending is dropped in favour of Unit.
                    if (block.invoke(scope, state, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }
            6 -> {
                // Sends pending snapshot apply notifications each time the channel is signalled.
                val channel: BufferedChannel<*>
                val iterator: ChannelIterator<*>
                var hasNext: Any?
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = C as ChannelIterator<*>
                    channel = B as BufferedChannel<*>
                    try {
                        hasNext = result.getOrThrow()
                    } catch (e: Throwable) {
                        // A failure delivered on resume is passed, together with the channel, to
                        // ChannelsKt.a and then rethrown. Failures during the first wait and
                        // inside the loop are handled the same way.
                        ChannelsKt.a(channel, e)
                        throw e
                    }
                } else {
                    // First entry takes the channel from D. Before each hasNext wait, the channel
                    // and iterator are saved again in B and C, so the resume branch can rebuild
                    // the loop state from them.
                    result.getOrThrow()
                    channel = D as BufferedChannel<*>
                    try {
                        iterator = channel.iterator()
                        B = channel
                        C = iterator
                        A = true
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        ChannelsKt.a(channel, e)
                        throw e
                    }
                }
                try {
                    while (hasNext as Boolean) {
                        iterator.next()
                        // n1.b is set to false for each received element, before the
                        // pending-change check.
                        n1.b.set(false)
                        // The global snapshot o_2.j.h is read and asked h() while holding the lock
                        // o_2.c, and a null snapshot counts as no pending changes. The follow-up
                        // o_2.c() call runs after the lock is released.
                        val hasPendingChanges = synchronized(androidx.compose.runtime.snapshots.o_2.c) {
                            val globalSnapshot = androidx.compose.runtime.snapshots.o_2.j.h
                            globalSnapshot != null && globalSnapshot.h()
                        }
                        if (hasPendingChanges) {
                            androidx.compose.runtime.snapshots.o_2.c()
                        }
                        B = channel
                        C = iterator
                        A = true
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    ChannelsKt.a(channel, e)
                    throw e
                }
                // Reached when iterator.b yields false. channel.k(null) is then called before
                // returning Unit.
                channel.k(null)
                return Unit
            }
            7 -> {
                val store = C as androidx.datastore.core.i0
                if (A) {
                    if (A) {
                        return result.getOrThrow()
                    }
                    io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    val deferred = CompletableDeferredKt.c()
                    // Builds an update message v0 from the transform in D, a new
                    // CompletableDeferred, the store's current state h.s() and the caller's
                    // coroutine context. It is offered to the actor's channel through actor.c.b,
                    // which takes no continuation.
                    val currentState = store.h.s()
                    val transform = D as Function2<Any?, Any?, Any?>
                    val message = androidx.datastore.core.v0(transform, deferred, currentState, scope.coroutineContext)
                    val actor = store.l
                    val sendResult = actor.c.b(message)
                    // A closed channel rethrows its close cause, or a ClosedSendChannelException
                    // when it was closed without one.
                    if (sendResult is ChannelResult.Closed) {
                        val cause = ChannelResult.a(sendResult)
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (sendResult !is ChannelResult.Failed) {
                        // Only the send that finds the counter actor.d.b at 0 launches v2 on
                        // actor.a. For example, three sends in a row, with no return to 0 in
                        // between, launch one consumer; the later two only raise the count to 3.
                        if ((actor.d.b as AtomicInteger).getAndIncrement() == 0) {
                            BuildersKt.d(actor.a, null, null, v2(actor, null, 1), 3)
                        }
                        A = true
                        // Waits on the deferred through o and returns the value it is completed
                        // with.
                        val value = deferred.o(this)
                        return if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else value
                    }
                    // A failed send on an open channel queues nothing. In that case o_2.y is
                    // called with "Check failed." and null is returned.
                    io.bidmachine.media3.extractor.ts.o_2.y("Check failed.")
                }
                return null
            }
            8 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val measurement = (B as androidx.privacysandbox.ads.adservices.java.measurement.a_2).a
                    val uri = C as Uri
                    val event = D as InputEvent
                    A = true
                    // Passes the Uri and InputEvent to the measurement object unwrapped from B,
                    // and returns Unit once that call finishes.
                    if (measurement.I(uri, event, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            9 -> {
                val deferred: CompletableDeferred<Any?>
                val outcome: Result<Any?>
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The resume branch restores only the deferred, which was moved into B before
                    // the block ran because the scope is not needed after the block starts.
                    deferred = B as CompletableDeferred<Any?>
                    outcome = try {
                        Result.success(result.getOrThrow())
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    deferred = C as CompletableDeferred<Any?>
                    val block = D as Function2<Any?, Any?, Any?>
                    // The block runs with the scope as receiver. Any Throwable it throws, on the
                    // first call or on resume, is captured as a failed Result instead of
                    // propagating. The deferred is then completed with r on success or h on
                    // failure, so a block throwing IllegalStateException ends with h(that
                    // exception) and the case returning Unit.
                    outcome = try {
                        B = deferred
                        A = true
                        val value = block.invoke(scope, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Result.success(value)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                val error = outcome.exceptionOrNull()
                if (error == null) {
                    deferred.r(outcome.getOrNull())
                } else {
                    deferred.h(error)
                }
                return Unit
            }
            10 -> {
                val request = C as coil.request.h_2
                if (A) {
                    if (A) {
                        return result.getOrThrow()
                    } else {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    val dispatcher = MainDispatcherLoader.a.s0()
                    val loader = D as coil.i_2
                    // Starts coil.f(loader, request) in the scope on the main dispatcher through
                    // BuildersKt.b and keeps the job. When the request target is a
                    // coil.target.a_2, the job is also passed to coil.util.f.c(target.c).a. The
                    // case then waits on the job with o.
                    val job = BuildersKt.b(scope, dispatcher, coil.f(loader, request, null, 1), 2)
                    val target = request.c
                    if (target is coil.target.a_2) {
                        coil.util.f.c(target.c).a(job)
                    }
                    A = true
                    val value = job.o(this)
                    return if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else value
                }
            }
            11 -> {
                val source = D as com.iap.common.model.k_2
                val renderer = C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    // Launches four n_2 coroutines in the scope, told apart by ids 0 to 3, and
                    // gathers their jobs through b_2.C. The jobs go to the l_2 handler, which
                    // FlowKt.i runs against the renderer.g.d events; the case ends when FlowKt.i
                    // returns.
                    val jobs = com.iap.common.util.b_2.C(
                        arrayOf<Job>(
                            BuildersKt.d(
                                scope, null, null,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2(renderer, source, null, 0), 3
                            ),
                            BuildersKt.d(
                                scope, null, null,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2(renderer, source, null, 1), 3
                            ),
                            BuildersKt.d(
                                scope, null, null,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2(renderer, source, null, 2), 3
                            ),
                            BuildersKt.d(
                                scope, null, null,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2(renderer, source, null, 3), 3
                            ),
                        )
                    )
                    val events = renderer.g.d
                    val handler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l_2(jobs, renderer, null)
                    A = true
                    if (FlowKt.i(events, handler, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            12 -> {
                // The listener in C receives errors. The ad implementation in B supplies the
                // showing flag, event recorder, context and loader used below.
                val listener = C as e1
                val adImpl = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v
                val showing = adImpl.h
                val recorder = adImpl.e
                val context = adImpl.b
                val loader = adImpl.g
                if (!A) {
                    result.getOrThrow()
                    // loader.h holds the load outcome. An r0 carries an error that goes straight
                    // to the listener, an s0 carries the loaded ad, and any other value makes the
                    // case call e_2.e() and return null.
                    val loadResult = loader.h
                    if (loadResult is r0) {
                        listener.f(loadResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c)
                        return Unit
                    }
                    if (loadResult !is s0) {
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return null
                    }
                    val ad = loadResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                    // A missing media file is not shown. Instead, storage, download and
                    // cache-location facts are gathered, logged, and recorded as a
                    // vast_show_file_not_exists event. The case then reports a media-file error to
                    // the listener and leaves showing untouched.
                    if (!ad.a.b.exists()) {
                        MolocoLogger.info("VastFullscreenAdImpl", "VAST ad media file does not exist")
                        val mediaFile = ad.a.b
                        val cacheDir = context.cacheDir
                        // Measures disk usage for the cache directory's parent, or for the cache
                        // directory itself when it has no parent. Any StatFs failure leaves
                        // storage null and therefore the storage bucket null.
                        val storage: com.moloco.sdk.internal.utils.c? = try {
                            val fs = StatFs(cacheDir.parent ?: cacheDir.absolutePath)
                            val availableBytes = fs.availableBytes
                            com.moloco.sdk.internal.utils.c(availableBytes, fs.totalBytes)
                        } catch (e: Exception) {
                            null
                        }
                        val storageBucketAtShow: String? = if (storage != null) {
                            val totalBytes = storage.b
                            // Used percent is (total - available) * 100 / total, with integer
                            // division. For 64 GB total and 20 GB available it is 68, which is
                            // "medium": below 50 is "low", below 75 "medium", otherwise "high". A
                            // zero total gives no bucket.
                            val usedPercent: Int? = if (totalBytes > 0L) {
                                ((totalBytes - storage.a) * 100L / totalBytes).toInt()
                            } else {
                                null
                            }
                            if (usedPercent != null) {
                                if (usedPercent < 50) {
                                    "low"
                                } else if (usedPercent < 75) {
                                    "medium"
                                } else {
                                    "high"
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        val externalCacheDir = context.externalCacheDir
                        val mediaPath = mediaFile.absolutePath
                        // The external cache directory is checked first, and the comparison is
                        // case-sensitive. A media path under neither cache directory gets no
                        // location type.
                        val cacheLocationType: String? =
                            if (externalCacheDir != null && mediaPath.startsWith(externalCacheDir.absolutePath, false)) {
                                "external"
                            } else if (mediaPath.startsWith(context.cacheDir.absolutePath, false)) {
                                "internal"
                            } else {
                                null
                            }
                        val parentDir = mediaFile.parentFile
                        val currentResult = loader.h
                        val loadedResult = if (currentResult is s0) currentResult else null
                        // The download percent comes from the stream state for the ad's media URL.
                        // A c state counts as 100, e_2 gives downloaded * 100 / total bytes, d_2
                        // gives none, and any other state makes the case call e_2.e() and return
                        // null. With 300 of 900 bytes the result is 33.
                        val downloadPercent: Int? = if (loadedResult != null) {
                            val loadedAd =
                                loadedResult.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2?
                            if (loadedAd != null) {
                                val vastLoader = loader.d
                                val mediaUrl = loadedAd.a.d
                                val streamState = vastLoader.c.a(mediaUrl)
                                if (streamState is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c) {
                                    100
                                } else if (streamState is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {
                                    val progress = streamState.b
                                    val totalBytes = progress.b
                                    if (totalBytes > 0L) {
                                        (progress.a * 100L / totalBytes).toInt()
                                    } else {
                                        null
                                    }
                                } else {
                                    if (streamState !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2) {
                                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                                        return null
                                    }
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // Bucket upper bounds are inclusive: 33 maps to "0-33", 34 to "34-66", 99
                        // to "67-99" and 100 to "100".
                        val downloadBucket: String? = if (downloadPercent != null) {
                            if (downloadPercent <= 33) {
                                "0-33"
                            } else if (downloadPercent <= 66) {
                                "34-66"
                            } else if (downloadPercent < 100) {
                                "67-99"
                            } else {
                                "100"
                            }
                        } else {
                            null
                        }
                        // The log text lists the show-time storage bucket, the load-time bucket
                        // loader.m, the download bucket, the cache location type, and whether the
                        // media file's parent directory exists. trimIndent strips the shared
                        // indentation before logging.
                        val builder = androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                            "\n                    ACM Event: vast_show_file_not_exists\n                    - storage_bucket_at_show: ",
                            storageBucketAtShow,
                            "\n                    - storage_bucket_at_load: "
                        )
                        androidx.profileinstaller.d_2.D(
                            builder, loader.m,
                            "\n                    - download_bucket_at_show: ", downloadBucket,
                            "\n                    - cache_location_type: "
                        )
                        MolocoLogger.info(
                            "VastFullscreenAdImpl",
                            builder.append(cacheLocationType)
                                .append("\n                    - cache_dir_exists: ")
                                .append(parentDir != null && parentDir.exists())
                                .append("\n                ").toString().trimIndent()
                        )
                        // The load timer loader.l, when present, is handed to recorder.b before
                        // the event is recorded.
                        val loadTimer = loader.l
                        if (loadTimer != null) {
                            recorder.b(loadTimer)
                        }
                        // The event always carries cache_dir_exists as "true" or "false". The
                        // other four attributes are added only when their value is non-null.
                        val event = com.moloco.sdk.acm.f("vast_show_file_not_exists")
                        event.a("cache_dir_exists", (parentDir != null && parentDir.exists()).toString())
                        if (storageBucketAtShow != null) {
                            event.a("storage_bucket_at_show", storageBucketAtShow)
                        }
                        val bucketAtLoad = loader.m
                        if (bucketAtLoad != null) {
                            event.a("storage_bucket_at_load", bucketAtLoad)
                        }
                        if (downloadBucket != null) {
                            event.a("download_bucket_at_show", downloadBucket)
                        }
                        if (cacheLocationType != null) {
                            event.a("cache_location_type", cacheLocationType)
                        }
                        recorder.a(event)
                        listener.f(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.l_2.VAST_AD_EXOPLAYER_SET_MEDIA_FILE_NOT_EXISTS_ERROR
                        )
                        return Unit
                    }
                    // Show path: the close callback is a function reference to the ad
                    // implementation's onClose, and the event callback d_2 wraps the ad
                    // implementation and the listener.
                    try {
                        val callbacks = D as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r_2
                        val onClose = androidx.compose.ui.focus.f(
                            0, adImpl,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v::class.java,
                            "onClose", "onClose()V", 0, 13
                        )
                        val player = adImpl.d
                        val adUnitId = adImpl.c.f
                        val acmRecorder = adImpl.e
                        val onEvent = androidx.activity.compose.d_2(adImpl, listener, 19)
                        A = true
                        // The three static VastActivity fields are assigned before the display
                        // block starts, so they are set when it runs. The n_2 display block then
                        // runs on the main dispatcher through BuildersKt.g while this case waits.
                        VastActivity.o = player
                        VastActivity.m = onClose
                        VastActivity.p = acmRecorder
                        val value = BuildersKt.g(
                            androidx.compose.foundation.gestures.n_2(ad, callbacks, onEvent, context, adUnitId, null, 4),
                            MainDispatcherLoader.a,
                            this
                        )
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // A failure while starting the display resets showing to false before
                        // rethrowing. A failed resume and a normal finish reset it too.
                        showing.value = false
                        throw e
                    }
                } else {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        showing.value = false
                        throw e
                    }
                }
                // Normal end of the display, reached directly or after a resume; showing goes back
                // to false.
                showing.value = false
                return Unit
            }
            13 -> {
                val view = C as View
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = B as ProducerScope<*>
                    // Builds a flow from v2(view, null, 5) through FlowKt.e and n0.d. FlowKt.i
                    // runs it with a p0 handler holding the view, the producer scope and the
                    // tracker from D, and the case ends with Unit when that returns.
                    val flow = n0.d(FlowKt.e(v2(view, null, 5)))
                    val tracker = D as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x
                    val collector = p0(view, scope, tracker, null)
                    A = true
                    if (FlowKt.i(flow, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            14 -> {
                val bridge = D as androidx.profileinstaller.b_2
                val command: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    command = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The command is taken out of the s0 wrapper in C and saved in B before the
                    // emit. That way the completion call after a resume can still name it.
                    command = (C as s0).a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v
                    val commands = bridge.d as SharedFlowImpl<Any?>
                    B = command
                    A = true
                    // Emitting into the shared flow can suspend. The completion call below runs
                    // only after the emit returns.
                    if (commands.emit(command, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // JSONObject.quote turns command.a into a quoted, escaped string literal, so a
                // command "close" produces mraidbridge.nativeCallComplete("close").
                bridge.h("mraidbridge.nativeCallComplete(" + JSONObject.quote(command.a) + ")")
                return Unit
            }
            15 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val renderer = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.d_2
                    val loader = renderer.c
                    val markup = C as String
                    val options = D as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2
                    val webView = renderer.d
                    val events = renderer.k
                    A = true
                    // Passes the markup string and options, together with the renderer's web view
                    // d and event holder k, to loader.a. Returns Unit when that call finishes.
                    if (loader.a(markup, options, webView, events, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            16 -> {
                // Only Exception is caught here, so an Error propagates. A caught exception is
                // logged at info level under the tag "TemplateWebView", and the case then returns
                // Unit.
                val error: Exception = if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        result.getOrThrow()
                        throw androidx.compose.ui.res.e_2()
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val renderer = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.g_2
                        val events = renderer.b.d
                        val creative = C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2
                        val templateRenderer = D as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.a_2
                        // The e_2 collector takes the renderer, the creative in C and the template
                        // renderer in D, and collection runs over renderer.b.d.
                        val collector = e_2(renderer, creative, templateRenderer, 2)
                        A = true
                        events.collect(collector, this)
                        return COROUTINE_SUSPENDED
                    } catch (e: Exception) {
                        e
                    }
                }
                MolocoLogger.info("TemplateWebView", "Error collecting playlist item displaying events", error)
                return Unit
            }
            17 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = B as androidx.compose.ui.input.pointer.p_2
                    val target = C as ka
                    val action = D as kotlin.jvm.functions.a_2
                    // The b0 handler combines the ka target and the action with id 5 and is
                    // passed, with the pointer scope, to _COROUTINE.b_2.b. Cases 18 and 19 differ
                    // only in their captured values and in the ids 7 and 8.
                    val handler = androidx.compose.runtime.b0(target, action, 5)
                    A = true
                    if (_COROUTINE.b_2.b(pointerScope, handler, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            18 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = B as androidx.compose.ui.input.pointer.p_2
                    val action = C as kotlin.jvm.functions.a_2
                    val decoration = D as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                    val handler = androidx.compose.runtime.b0(action, decoration, 7)
                    A = true
                    if (_COROUTINE.b_2.b(pointerScope, handler, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            19 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = B as androidx.compose.ui.input.pointer.p_2
                    val action = C as kotlin.jvm.functions.a_2
                    val linear = D as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2
                    val handler = androidx.compose.runtime.b0(action, linear, 8)
                    A = true
                    if (_COROUTINE.b_2.b(pointerScope, handler, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            20 -> {
                val touchState = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // After touchState.e.tryLock, the touch state's c and d flags are cleared.
                    // Then the c detector built from the touch state and gesture callback runs
                    // through n0 on the pointer scope.
                    touchState.e.tryLock()
                    touchState.c = false
                    touchState.d = false
                    val pointerScope = C as androidx.compose.ui.input.pointer.p_2
                    val onGesture = D as Function2<Any?, Any?, Any?>
                    val detector = androidx.compose.foundation.gestures.c(touchState, onGesture, null, 1)
                    A = true
                    if ((pointerScope as androidx.compose.ui.input.pointer.a0).n0(detector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            21 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = B as androidx.compose.ui.input.pointer.p_2
                    val touchState = C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2
                    val onGesture = D as Function2<Any?, Any?, Any?>
                    // Builds an id-20 body with the touch state as B and the pointer scope as C,
                    // the reverse of this case's B and C, because case 20 reads them in that
                    // order. CoroutineScopeKt.e runs it with this continuation waiting.
                    val block = f(touchState, pointerScope, onGesture, null, 20)
                    A = true
                    if (CoroutineScopeKt.e(block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            22 -> {
                // Falls back to the original ad when processing fails.
                val ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0
                val processed: Any?
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ad = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0
                    processed = try {
                        result.getOrThrow()
                    } catch (e: Exception) {
                        return ad
                    }
                } else {
                    result.getOrThrow()
                    val original = C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0?
                    if (original == null) {
                        return null
                    }
                    ad = original
                    val data = D as d1
                    processed = try {
                        val processor = data.d
                        // The detail passed to the processor is data.c.d.b. It stays null when the
                        // bid c or its d is null.
                        val bid = data.c
                        var detail: String? = null
                        if (bid != null) {
                            val extension = bid.d
                            if (extension != null) {
                                detail = extension.b
                            }
                        }
                        B = ad
                        A = true
                        // Any Exception from the processor, thrown directly or delivered on
                        // resume, returns the original ad. A null original in C returns null
                        // without calling the processor.
                        processor.b(ad, detail, this)
                    } catch (e: Exception) {
                        return ad
                    }
                    if (processed === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null or non-s0 result fails this cast, and that too yields the original ad.
                return try {
                    processed as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0
                } catch (e: Exception) {
                    ad
                }
            }
            23 -> {
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = B as io.bidmachine.rendering.internal.repository.k_2
                    val model = C as x0
                    val callback = D as io.bidmachine.rendering.c
                    A = true
                    // The dispatcher comes from repository.c.b(). The z block built from the
                    // model, repository and callback runs on it through BuildersKt.g, and the case
                    // returns Unit when it completes.
                    val dispatcher = repository.c.b()
                    val value = BuildersKt.g(
                        com.moloco.sdk.internal.publisher.z(model, repository, callback, null, 14),
                        dispatcher,
                        this
                    )
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Delegates to o, which keeps its own first-entry and resume branches keyed on A.
            24 -> return o(result)
            else -> {
                val file: RandomAccessFile
                val closeable: Closeable
                val written: Any?
                if (A) {
                    if (!A) {
                        io.bidmachine.media3.extractor.ts.o_2.y("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    file = C as RandomAccessFile
                    closeable = B as Closeable
                    try {
                        written = result.getOrThrow()
                    } catch (e: Throwable) {
                        org.chromium.support_lib_boundary.util.b_2.h(closeable, e)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    val writer = B as io.ktor.utils.io.f1
                    val target = D as File
                    // Mode "rw" opens the target for reading and writing and creates it when
                    // missing, but does not truncate existing content.
                    file = RandomAccessFile(target, "rw")
                    closeable = file
                    try {
                        val source = writer.b
                        val fileChannel = file.channel
                        // B and C both hold the same RandomAccessFile, so the resume branch can
                        // restore it both as the file and as the closeable.
                        B = closeable
                        C = closeable
                        A = true
                        // Copies writer.b into the file channel with Long.MAX_VALUE as the limit.
                        // The numeric result of x0.g becomes the new file length below.
                        written = io.ktor.utils.io.x0.g(source, fileChannel, Long.MAX_VALUE, this)
                        if (written === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        org.chromium.support_lib_boundary.util.b_2.h(closeable, e)
                        throw e
                    }
                }
                try {
                    // Cuts the file to the length just written. If the file held 1000 bytes and
                    // 600 were copied, the last 400 old bytes are dropped.
                    file.setLength((written as Number).toLong())
                } catch (e: Throwable) {
                    org.chromium.support_lib_boundary.util.b_2.h(closeable, e)
                    throw e
                }
                // On success, b_2.h receives the closeable with a null error. The failure paths
                // above pass the caught Throwable instead and then rethrow it.
                org.chromium.support_lib_boundary.util.b_2.h(closeable, null)
                return Unit
            }
        }
    }
}
