/*
 * Nine unrelated coroutine bodies share one suspend lambda class, and the byte z chosen at
 * construction picks which body runs. The constructors store captured inputs in B, C, E, F and G,
 * plus A for kinds 5 and 8. create copies them into a fresh instance for each run, and kinds 0, 1
 * and 9 also put the invocation argument in B. invoke calls create and then invokeSuspend, which
 * switches on z and runs the first segment. Before its first suspending call a body sets A, so a
 * resume takes the short branch that only unwraps the result and finishes the remaining steps.
 * Kind 1 also keeps its job and unregister handle in B and C across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.foundation.gestures

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.activity.y
import androidx.compose.foundation.s
import androidx.compose.runtime.a0
import androidx.compose.runtime.b2
import androidx.compose.runtime.c2
import androidx.compose.runtime.f1
import androidx.compose.runtime.y1
import androidx.compose.ui.input.pointer.q_2
import com.facebook.appevents.iap.d0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u
import com.lanletra.MeanBackgroundCalculator
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.TokenConfiguration
import com.unity3d.ads.UnityAdsBaseOptions
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.ads.adplayer.b0
import com.unity3d.ads.adplayer.r_2
import com.unity3d.ads.core.data.model.w
import com.unity3d.ads.core.data.model.x
import com.unity3d.ads.core.data.repository.e0
import com.unity3d.ads.core.domain.f4
import com.unity3d.ads.core.domain.m5
import com.unity3d.ads.core.domain.o2
import com.unity3d.ads.core.domain.w3
import quasavel.v1.c1
import io.bidmachine.rendering.internal.v
import java.io.File
import java.util.Locale
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

/**
 * Suspend lambda shared by several coroutine bodies; [z] selects the body that runs,
 * and [A] marks that the body has already been started.
 */
class n_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in create and invokeSuspend: 0 through 8 each have their own branch, and
     * any other value falls to the last branch, which create rebuilds as kind 9.
     */
    @JvmField
    val z: Byte

    /**
     * E, F and G are captured inputs fixed for the life of an instance; their types depend on z
     * and are cast at each use, so a mismatched argument fails with a ClassCastException only when
     * the body reads it.
     */
    @JvmField
    val E: Any?

    @JvmField
    val F: Any?

    @JvmField
    val G: Any?

    @JvmField
    var B: Any? = null

    /**
     * Besides a captured input, C holds the unregister handle across kind 1's suspension, restored
     * on resume together with the job kept in B.
     */
    @JvmField
    var C: Any? = null

    /**
     * For most kinds, false means first entry, and the body sets it true just before its first
     * suspending call so a resume only unwraps the result. Kinds 5 and 8 instead receive it as an
     * input flag from the constructor: kind 5 reads it as the reset switch and kind 8 passes it to
     * calculate.
     */
    @JvmField
    var A: Boolean = false

    /**
     * Fills all five slots; create uses it for kinds 2, 3, 4, 6 and 7, and the arity 2 given to
     * SuspendLambda matches the two-argument invoke.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<*>?,
        kind: Byte,
    ) : super(2, completion as Continuation<Any?>?) {
        z = kind
        B = first
        C = second
        E = third
        F = fourth
        G = fifth
    }

    /**
     * Leaves B null; create uses it for kinds 0 and 9 and stores the invocation argument, a
     * CoroutineScope, into B right after.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<*>?,
        kind: Byte,
    ) : super(2, completion as Continuation<Any?>?) {
        z = kind
        C = second
        E = third
        F = fourth
        G = fifth
    }

    /**
     * Kind 1 only: z is fixed to 1, and B stays null until create sets it to the scope the body
     * reads its job from.
     */
    constructor(
        recomposer: c2,
        block: b2,
        blockArgument: f1,
        completion: Continuation<*>?,
    ) : super(2, completion as Continuation<Any?>?) {
        z = 1
        E = recomposer
        F = block
        G = blockArgument
    }

    /**
     * Same as the five-value form plus a flag stored in A, which kinds 5 and 8 read as input
     * rather than as started state.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flag: Boolean,
        fifth: Any?,
        completion: Continuation<*>?,
        kind: Byte,
    ) : super(2, completion as Continuation<Any?>?) {
        z = kind
        B = first
        C = second
        E = third
        F = fourth
        A = flag
        G = fifth
    }

    /**
     * Kind 5 body; it never suspends and returns Unit. When the player's j flag is true it does
     * nothing. Otherwise it resolves a one-time string override for the ad object, marks the
     * object in F as SHOWING, and resets the repository in E if A asks for it. It then hands the
     * player an r_2 built from the show-option data map and fields c, e and f of the ad object.
     */
    private fun F(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (!(((B as com.unity3d.ads.adplayer.b_2).f() as b0).j.value as Boolean)) {
            val adObject = C as com.unity3d.ads.core.data.model.a_2
            val overrides = (E as o2).b
            var h: Any? = adObject.h
            // The stored value replaces h only when it is a non-null String. For example, a stored
            // "abc" gives h = "abc", while a stored 42 leaves h as it was.
            var stored: Any? = (overrides.c as com.unity3d.services.core.misc.a_2).get(overrides.d as String)
            if (stored != null) {
                if (stored !is String) {
                    stored = h
                }
                if (stored != null) {
                    h = stored
                }
            }
            // Deleting the key after reading makes the override apply to a single show; later
            // shows fall back to the object's own h.
            if ((overrides.c as com.unity3d.services.core.misc.a_2).get(overrides.d as String) != null) {
                (overrides.c as com.unity3d.services.core.misc.a_2).delete(overrides.d as String)
            }
            adObject.h = h as String?
            (F as com.unity3d.ads.core.data.model.a_2).m.value = com.unity3d.ads.core.data.model.b_2.SHOWING
            val reset = A
            var map: LinkedHashMap<*, *>? = null
            if (reset) {
                val repository = (E as o2).e
                // Locks the repository, then its i collection, in that order. Work happens only
                // while f is false: i is cleared, k nulled and f recomputed from b(a()). When a()
                // returns null, f stays false and the next reset repeats the clearing.
                synchronized(repository) {
                    if (!repository.f.get()) {
                        synchronized(repository.i) {
                            repository.i.clear()
                            repository.k = null
                        }
                        val integer = repository.a()
                        if (integer != null) {
                            val intValue: Int = integer
                            repository.f.set(repository.b(intValue))
                        }
                    }
                }
            }
            val player = B as com.unity3d.ads.adplayer.b_2
            // map stays null when no options are given or their data is null, so the player then
            // receives no extra data.
            val options: UnityAdsBaseOptions? = G as UnityAdsShowOptions?
            if (options != null) {
                val data = options.data
                if (data != null) {
                    map = com.iap.common.util.b_2.c0(data)
                }
            }
            val shown = C as com.unity3d.ads.core.data.model.a_2
            player.a(
                r_2(
                    map,
                    shown.c,
                    shown.e,
                    shown.f,
                ),
            )
        }
        return Unit
    }

    /**
     * Builds a new instance for each invocation so the captured inputs are reused while started
     * state in A begins at false. Kinds 0, 1 and 9 keep the invocation argument in B; the other
     * kinds ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (z.toInt()) {
            0 -> {
                val lambda = n_2(C, E, F, G, completion, 0.toByte())
                lambda.B = value
                return lambda as Continuation<Unit>
            }
            1 -> {
                val lambda = n_2(E as c2, F as b2, G as f1, completion)
                lambda.B = value
                return lambda as Continuation<Unit>
            }
            // These kinds take no invocation argument, so all five captured slots are copied as
            // they are.
            2 -> return n_2(B, C, E, F, G, completion, 2.toByte()) as Continuation<Unit>
            3 -> return n_2(B, C, E, F, G, completion, 3.toByte()) as Continuation<Unit>
            4 -> return n_2(B, C, E, F, G, completion, 4.toByte()) as Continuation<Unit>
            // Kinds 5 and 8 copy A because for them it is an input flag, not started state.
            5 -> return n_2(B, C, E, F, A, G, completion, 5.toByte()) as Continuation<Unit>
            6 -> return n_2(B, C, E, F, G, completion, 6.toByte()) as Continuation<Unit>
            7 -> return n_2(B, C, E, F, G, completion, 7.toByte()) as Continuation<Unit>
            8 -> return n_2(B, C, E, F, A, G, completion, 8.toByte()) as Continuation<Unit>
            else -> {
                val lambda = n_2(C, E, F, G, completion, 9.toByte())
                lambda.B = value
                return lambda as Continuation<Unit>
            }
        }
    }

    /**
     * p2 is the caller's continuation. Kind 5's body never suspends and yields Unit, so its result
     * is replaced by Unit; other kinds return COROUTINE_SUSPENDED or the body's value unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (z.toInt()) {
            5 -> {
                (create(p1, p2 as Continuation<*>) as n_2).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(p1, p2 as Continuation<*>) as n_2).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each branch follows one protocol: on first entry, rethrow a failed result, run the body up
     * to a suspending call and set A before that call. On resume, rethrow a failure or take the
     * value and run what follows the suspension point.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (z.toInt()) {
            // Kind 0 builds a handler m_2 from the scope in B and inputs E, F and G. It wraps the
            // handler in c with this coroutine's context, passes that block to n0 on the pointer
            // input in C, and suspends until n0 completes.
            0 -> {
                val started = A
                if (started) {
                    if (!started) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    val pointerInput = C as q_2
                    val handler = m_2(scope, E as s, F as androidx.compose.animation.r_2, G as h_2, null)
                    A = true
                    val block = c(context, handler, null, 0.toByte())
                    val outcome = (pointerInput as androidx.compose.ui.input.pointer.b0).n0(block, this)
                    // A value other than COROUTINE_SUSPENDED is treated as completion and mapped
                    // to Unit.
                    if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 1 claims the object in E for this coroutine's job. It registers a snapshot
            // observer and adds E's w_2 to the shared ordered set in c2.x. It then calls o() on
            // each composition returned by w() and runs the F/G block in a child coroutineScope.
            // finishRun undoes the registration on success, failure and cancellation alike.
            1 -> {
                // Detaches the runner job and the snapshot observer once the run ends.
                fun finishRun(unregister: y, job: Job) {
                    unregister.h()
                    val recomposer = E as c2
                    synchronized(recomposer.b) {
                        if (recomposer.c === job) {
                            recomposer.c = null
                        }
                        recomposer.t()
                    }
                    androidx.compose.runtime.b_2.p((E as c2).w_2)
                }

                val started = A
                val job: Job
                val unregister: y
                if (!started) {
                    result.getOrThrow()
                    // The job comes from the scope passed as the invocation argument; it is
                    // compared by identity later in finishRun.
                    job = (B as CoroutineScope).coroutineContext.job
                    val recomposer = E as c2
                    // Three claim checks under lock b: a stored close cause is rethrown, a state
                    // at or below ShuttingDown is rejected, and a second concurrent run is
                    // rejected while c holds a job.
                    synchronized(recomposer.b) {
                        val closeCause = recomposer.d
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.t.value as y1) <= y1.ShuttingDown) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.c != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.c = job
                        recomposer.t()
                    }
                    val observer = androidx.compose.runtime.u(E as c2, 1.toByte())
                    // The observer list o_2.h is replaced under lock o_2.c by a new collection
                    // with the observer appended, rather than being changed in place.
                    androidx.compose.runtime.snapshots.o_2.b(androidx.compose.runtime.snapshots.o_2.a)
                    synchronized(androidx.compose.runtime.snapshots.o_2.c) {
                        androidx.compose.runtime.snapshots.o_2.h =
                            (androidx.compose.runtime.snapshots.o_2.h as Collection<Any?>).plus(observer)
                    }
                    // The y handle wraps the same observer; its h() is what finishRun calls to
                    // remove it.
                    unregister = y(observer, 1.toByte())
                    val info = (E as c2).w_2
                    // Adds the info to the shared ordered set of running instances.
                    var runningFlow: MutableStateFlow<Any?>
                    var current: androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.b_2
                    var updated: androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.b_2
                    // Lock-free append to a persistent ordered set kept as first element b, last
                    // element c and a map d from element to (previous, next) links, with marker
                    // meaning no neighbour. From empty, info gets (marker, marker) and becomes
                    // both first and last. From [x], x's link becomes (its previous, info), info
                    // gets (x, marker) and last becomes info. If info is already present, updated
                    // is current and the loop ends without a CAS; otherwise a failed compareAndSet
                    // retries.
                    do {
                        runningFlow = c2.x as MutableStateFlow<Any?>
                        current = runningFlow.value as androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.b_2
                        val marker = androidx.compose.runtime.external.kotlinx.collections.immutable.internal.b_2.a
                        val links = current.d
                        if (links.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            val newLinks = links.c(
                                info,
                                androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.a_2(marker, marker),
                            )
                            updated = androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.b_2(
                                info,
                                info,
                                newLinks,
                            )
                        } else {
                            val last = current.c
                            val lastLinks = links.get(last)!! as androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.a_2
                            val newLinks = links.c(
                                last,
                                androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.a_2(lastLinks.a, info),
                            ).c(
                                info,
                                androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.a_2(last, marker),
                            )
                            updated = androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.b_2(
                                current.b,
                                info,
                                newLinks,
                            )
                        }
                    } while (current !== updated && !runningFlow.compareAndSet(current, updated))
                    var outcome: Any? = null
                    try {
                        val runner = E as c2
                        // The composition list is taken under lock b, but o() runs on each element
                        // outside the lock.
                        val compositions = synchronized(runner.b) {
                            runner.w()
                        }
                        val size = (compositions as Collection<*>).size
                        for (index in 0 until size) {
                            (compositions[index] as a0).o()
                        }
                        val block = androidx.compose.animation.f(F as b2, G as f1, null, 5.toByte())
                        // The job and handle are saved before A is set, so the resume path can
                        // restore them for finishRun.
                        B = job
                        C = unregister
                        A = true
                        outcome = (suspend { coroutineScope(block as suspend CoroutineScope.() -> Any?) })
                            .startCoroutineUninterceptedOrReturn(this)
                    } catch (e: Throwable) {
                        // A throw during startup or from the block's synchronous part still
                        // releases the claim and observer before propagating.
                        finishRun(unregister, job)
                        throw e
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (!started) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    unregister = C as y
                    job = B as Job
                    try {
                        // When the block ends with an exception, the claim is released first and
                        // the exception is then rethrown.
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        finishRun(unregister, job)
                        throw e
                    }
                }
                finishRun(unregister, job)
                return Unit
            }
            // Kind 2 builds an interceptor chain from the request in B, the list g of C, E and F.
            // It also passes whether the bitmap in G is non-null, then returns whatever chain.b
            // produces. On resume, the resumed value itself is the result.
            2 -> {
                val started = A
                val outcome: Any?
                if (started) {
                    if (started) {
                        outcome = result.getOrThrow()
                    } else {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.getOrThrow()
                    val request = B as coil.request.h_2
                    val chain = coil.intercept.i_2(
                        request,
                        (C as coil.i_2).g,
                        0,
                        request,
                        E as coil.size.f,
                        F as coil.c,
                        (G as Bitmap?) != null,
                    )
                    A = true
                    val proceeded = chain.b(request, this)
                    outcome = if (proceeded === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else proceeded
                }
                return outcome
            }
            // Kind 3 runs the c block over the URL, file, name and stream in Dispatchers.IO
            // through BuildersKt.g. After that it removes the URL from both f_3 and g of the
            // object in B. A failure rethrown by getOrThrow skips the removal, so both entries
            // stay.
            3 -> {
                val url = C as String
                val cache = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
                val started = A
                if (started) {
                    if (!started) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val downloader = cache.b
                    val file = E as File
                    val name = F as String
                    val stream = G as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2
                    A = true
                    if (BuildersKt.g(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c(
                                downloader,
                                url,
                                file,
                                stream,
                                name,
                                null,
                            ),
                            Dispatchers.IO,
                            this,
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                cache.f_3.remove(url)
                cache.g.remove(url)
                return Unit
            }
            // Kind 4 publishes B and C's h in static fields of VastActivity. It then runs the a_2
            // block in a child coroutineScope and returns the Job that block yields. Release
            // happens as soon as the block returns, not when that Job completes.
            4 -> {
                // Closes the activity and clears its shared state when the body ends.
                fun releaseVastActivity() {
                    val activity = VastActivity.r.get() as VastActivity?
                    activity?.finish()
                    VastActivity.u = null
                    VastActivity.s = null
                    VastActivity.x = null
                    VastActivity.t = null
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.b_2.a()
                }

                val started = A
                var outcome: Any? = null
                if (started) {
                    if (!started) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        outcome = result.getOrThrow()
                    } catch (e: Throwable) {
                        releaseVastActivity()
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        VastActivity.s = B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                        val adRenderer = C as u
                        VastActivity.t = adRenderer.h
                        val block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a_2(
                            E as androidx.activity.compose.d_2,
                            F as Context,
                            adRenderer,
                            G as String,
                            null,
                        )
                        A = true
                        outcome = (suspend { coroutineScope(block as suspend CoroutineScope.() -> Any?) })
                            .startCoroutineUninterceptedOrReturn(this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        releaseVastActivity()
                        throw e
                    }
                }
                val job: Job
                try {
                    // The cast sits in a try so a non-Job outcome also triggers release before its
                    // exception propagates.
                    job = outcome as Job
                } catch (e: Throwable) {
                    releaseVastActivity()
                    throw e
                }
                releaseVastActivity()
                return job
            }
            // Kind 5 has no suspension point, so its whole body lives in F.
            5 -> return F(result)
            // Kind 6 resolves the lazies in F and G, sets the listener and lowercases the source
            // name with Locale.ROOT so the device locale cannot change its letters. It logs,
            // stores state k and emits a start event. A null listener or a false session flag ends
            // with a failure report through b; otherwise it suspends in a(). After any non-failed
            // path, including resume, it cancels the scope in E.
            6 -> {
                val started = A
                if (started) {
                    if (!started) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val generator = (F as Lazy<*>).value as w3
                    val intValue = (((G as Lazy<*>).value as f4).a.value as Number).toInt()
                    val configuration = B as TokenConfiguration?
                    val listener = C as IUnityAdsTokenListener?
                    A = true
                    generator.i = listener
                    val source = generator.e.a(configuration?.mediationInfo).b.name.lowercase(Locale.ROOT)
                    generator.l = source
                    generator.g.e("Token generation started")
                    generator.k = d0.q(generator.c)
                    val events = generator.b
                    val eventType = c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_GATEWAY_TOKEN_STARTED
                    // For example, with a null configuration and state k, the tags are sync=false,
                    // state=k's text and new_api=false.
                    val tags = buildMap {
                        put("sync", "false")
                        put("state", generator.k.toString())
                        put("new_api", (configuration?.isNewApi ?: false).toString())
                    }
                    com.facebook.appevents.ml.f.t(
                        events,
                        eventType,
                        null,
                        tags,
                        null,
                        null,
                        intValue,
                        null,
                        configuration?.mediationInfo,
                        90,
                    )
                    val outcome: Any?
                    if (listener == null) {
                        generator.b(intValue, "listener_null", "IUnityAdsTokenListener is null", configuration, null)
                        outcome = Unit
                    } else if (!((generator.d as e0).w_2.value as Boolean)) {
                        generator.b(intValue, "gateway", "!sessionRepository.shouldInitialize", configuration, null)
                        outcome = Unit
                    } else {
                        // j is true only when state k is NOT_INITIALIZED or INITIALIZING.
                        generator.j = arrayOf(w.NOT_INITIALIZED, w.INITIALIZING).contains(generator.k)
                        val generated = generator.a(intValue, configuration, this)
                        outcome = if (generated !== COROUTINE_SUSPENDED) Unit else generated
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (E as CoroutineScope).cancel(null)
                return Unit
            }
            // Kind 7 suspends in m5.c with the placement, options and target from B, C, E and F,
            // then cancels the scope in G. A failure skips the cancel because getOrThrow throws
            // first.
            7 -> {
                val started = A
                if (started) {
                    if (!started) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val useCase = B as m5
                    val placement = C as String
                    val options = E as UnityAdsShowOptions?
                    val showTarget = F as x
                    A = true
                    if (useCase.c(placement, options, showTarget, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (G as CoroutineScope).cancel(null)
                return Unit
            }
            // Kind 8 never suspends and returns calculate's result directly. The first two
            // elements of G, converted to Int, and the step 1 go to kotlin.ranges.f, so G needs at
            // least two elements or indexing throws.
            8 -> {
                result.getOrThrow()
                val bounds = G as ArrayList<*>
                return (B as MeanBackgroundCalculator).calculate(
                    C as io.bidmachine.rendering.internal.meanbackground.b_2,
                    E as Rect,
                    F as IntArray,
                    A,
                    kotlin.ranges.f((bounds[0] as Number).toInt(), (bounds[1] as Number).toInt(), 1),
                )
            }
            else -> {
                // Kind 9 builds one square per corner of the rect in E and launches one task per
                // square in the scope in B. Each task runs publisher.a0 over the bitmap in G with
                // the parent context F plus v.e.a(). The body then awaits all tasks with AwaitKt.a
                // and returns the awaited result. An empty rect yields no areas and an empty
                // await.
                val sampler = C as io.bidmachine.rendering.internal.meanbackground.s
                val started = A
                if (!started) {
                    result.getOrThrow()
                    val scope = B as CoroutineScope
                    val holder = sampler.d
                    val rect = E as Rect
                    val config = holder.c_3 as io.bidmachine.rendering.internal.meanbackground.c
                    // One square area per corner of the rect, inset from its edges.
                    val areas: Iterable<Rect>
                    if (rect.isEmpty) {
                        areas = emptyList()
                    } else {
                        // The index that f.e gives for each corner picks one of four placements;
                        // an index outside 0 to 3 calls e_2.e() and ends the body with null.
                        val corners = androidx.compose.animation.core.f.f(4)
                        val list = ArrayList<Rect>(corners.size)
                        for (corner in corners) {
                            val metrics = config.a
                            // inset and size come from the same rect width and height for each
                            // corner, so all four squares match. For example, with inset 10, size
                            // 50 and a rect (0, 0, 400, 300), the areas are (10, 10, 60, 60),
                            // (340, 10, 390, 60), (10, 240, 60, 290) and (340, 240, 390, 290).
                            val inset = metrics.f(rect.width(), rect.height(), 5)
                            val size = metrics.f(rect.width(), rect.height(), 25)
                            val area: Rect = when (androidx.compose.animation.core.f.e(corner)) {
                                0 -> {
                                    val left = rect.left + inset
                                    val top = rect.top + inset
                                    Rect(left, top, left + size, size + top)
                                }
                                1 -> {
                                    val right = rect.right - inset
                                    val top = rect.top + inset
                                    Rect(right - size, top, right, size + top)
                                }
                                2 -> {
                                    val left = rect.left + inset
                                    val bottom = rect.bottom - inset
                                    Rect(left, bottom - size, size + left, bottom)
                                }
                                3 -> {
                                    val right = rect.right - inset
                                    val bottom = rect.bottom - inset
                                    Rect(right - size, bottom - size, right, bottom)
                                }
                                else -> {
                                    io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                                    return null
                                }
                            }
                            list.add(area)
                        }
                        areas = list
                    }
                    val parentContext = F as CoroutineContext
                    val bitmap = G as Bitmap
                    // areas is a List here, so its own size sets the capacity, and the default 10
                    // does not apply.
                    val tasks = ArrayList<Any?>(areas.collectionSizeOrDefault(10))
                    for (area in areas) {
                        tasks.add(
                            BuildersKt.b(
                                scope,
                                parentContext.plus(v.e.a()),
                                com.moloco.sdk.internal.publisher.a0(sampler, bitmap, area, null, 16.toByte()),
                                2,
                            ),
                        )
                    }
                    A = true
                    val outcome = AwaitKt.a(tasks, this)
                    return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
                }
                // On resume the awaited value is returned unchanged, and a failed task's exception
                // is rethrown by getOrThrow.
                if (started) {
                    return result.getOrThrow()
                }
                io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
