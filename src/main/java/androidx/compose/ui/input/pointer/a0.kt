/*
 * Runs one of eight unrelated coroutine bodies through a single SuspendLambda, chosen by taskKind
 * and driven by resumeState. Each body follows the same pattern. On first entry (resumeState 0) it
 * checks the incoming result, then sets resumeState to the step it will resume at. It then makes a
 * suspending call with this object as the continuation, and returns COROUTINE_SUSPENDED if that
 * call did. On resumption, the saved resumeState sends control past the step that has finished.
 * create copies taskKind and taskArg into a fresh instance, and invoke runs that copy from the
 * start, so every launch begins at resumeState 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.input.pointer

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.internal.ads.jh
import com.moloco.sdk.c1
import com.unity3d.ads.core.domain.x2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutKt
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.internal.MainDispatcherLoader
import kotlinx.coroutines.scheduling.DefaultIoScheduler

/**
 * Casts of taskArg and of step results are unchecked. A taskArg whose type does not match taskKind
 * fails with ClassCastException at the cast at the top of its branch.
 */
@Suppress("UNCHECKED_CAST")
class a0 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    
    /**
     * Resume label: 0 on first entry, then set just before each suspending call to the step that
     * call resumes into. Values the running branch does not handle are rejected.
     */
    @JvmField
    var resumeState: Byte = 0
    // Selects which of the merged coroutine bodies this instance runs
    @JvmField
    val taskKind: Byte
    /**
     * The object the chosen body works on. Kind 2 has none, and instead stores its live iterator
     * here before each suspension so its loop can continue where it stopped.
     */
    @JvmField
    var taskArg: Any? = null

    /**
     * Builds a kind 2 instance with no argument; arity goes to SuspendLambda unchanged.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        taskKind = 2
    }

    /**
     * Builds an instance of the given kind around arg, with arity fixed at 2 to match the two
     * parameters of invoke.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        taskKind = kind
        taskArg = arg
    }

    /**
     * Makes a fresh instance with resumeState 0 and the same kind and argument, casting taskArg to
     * the type that kind expects. value is ignored, and any kind outside 0 to 6 becomes kind 7,
     * whose body is the else branch of invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (taskKind.toInt()) {
            0 -> a0(taskArg as b0, completion as Continuation<Any?>?, 0)
            1 -> a0(taskArg as com.google.ads.mediation.pubmatic.j_2, completion as Continuation<Any?>?, 1)
            2 -> a0(2, completion as Continuation<Any?>?)
            3 -> a0(taskArg as com.moloco.sdk.internal.ilrd.d_2, completion as Continuation<Any?>?, 3)
            4 -> a0(taskArg as com.unity3d.ads.core.data.model.a_2, completion as Continuation<Any?>?, 4)
            5 -> a0(taskArg as jh, completion as Continuation<Any?>?, 5)
            6 -> a0(taskArg as io.bidmachine.nativead.tasks.g_2, completion as Continuation<Any?>?, 6)
            else -> a0(taskArg as jh, completion as Continuation<Any?>?, 7)
        } as Continuation<Unit>
    }
    
    /**
     * Starts a new run: the scope goes to create, which ignores it, and the copy is resumed with a
     * successful Unit so its first getOrThrow passes.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as a0).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch calls result.getOrThrow() first, so an exception from the step that just
     * finished is rethrown here instead of being treated as a value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val arg = taskArg
        // The suspension marker: whenever a callee returns it, this method returns it too and
        // waits to be resumed with that call's outcome.
        val computing = COROUTINE_SUSPENDED

        when (taskKind.toInt()) {
            // Kind 6: a first task on provider.a() yields a nullable pair, and whether that pair
            // exists picks the second task on provider.b().
            6 -> {
                arg as io.bidmachine.nativead.tasks.g_2
                val provider = arg.f
                val pairResult: Any?
                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val dispatcher = provider.a()
                        val task = io.bidmachine.nativead.tasks.b_2(arg, null, 1)
                        resumeState = 1
                        // If the call completes without suspending, its value lands in pairResult
                        // directly; otherwise the same value arrives later as result in state 1.
                        pairResult = BuildersKt.g(task, dispatcher, this)
                        if (pairResult == computing) return computing
                    }
                    1 -> {
                        pairResult = result.getOrThrow()
                    }
                    // States 2 and 3 mean the final task has ended, so only its failure, if any,
                    // matters.
                    2, 3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        // Any other resumeState is passed with this message to a_2.t, and null is
                        // returned instead of Unit.
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Both pair components are cast on use: b to Uri and c to the vast type passed on.
                val pair = pairResult as kotlin.l_2?
                if (pair != null) {
                    val uri = pair.b as Uri
                    val vast = pair.c as io.bidmachine.iab.vast.h_2
                    resumeState = 2
                    val dispatcher = provider.b()
                    // The uri, the vast value and arg go to the follow-up task, while a null pair
                    // takes the other branch with arg alone.
                    if (BuildersKt.g(com.moloco.sdk.internal.publisher.a0(arg, uri, vast, null, 13), dispatcher, this) == computing) {
                        return computing
                    }
                } else {
                    resumeState = 3
                    val dispatcher = provider.b()
                    if (BuildersKt.g(io.bidmachine.nativead.tasks.f(arg, null, 0), dispatcher, this) == computing) {
                        return computing
                    }
                }
                return Unit
            }
            
            // Kind 5 has the same two-step shape as kind 6, but the first task yields a nullable
            // Uri and both dispatchers come from arg.g cast to util.
            5 -> {
                arg as jh
                val util = arg.g as io.bidmachine.util.l_2
                val uriResult: Any?
                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val dispatcher = util.a()
                        val task = io.bidmachine.nativead.tasks.b_2(arg, null, 0)
                        resumeState = 1
                        uriResult = BuildersKt.g(task, dispatcher, this)
                        if (uriResult == computing) return computing
                    }
                    1 -> {
                        uriResult = result.getOrThrow()
                    }
                    2, 3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // A non-null Uri selects the task that receives it, with resumeState 2. A null one
                // selects a task on arg alone, with resumeState 3. Both dispatch on util.b().
                val uri = uriResult as Uri?
                if (uri != null) {
                    resumeState = 2
                    val dispatcher = util.b()
                    if (BuildersKt.g(com.unity3d.ads.core.data.datasource.e_2(arg, uri, null, 12), dispatcher, this) == computing) {
                        return computing
                    }
                } else {
                    resumeState = 3
                    val dispatcher = util.b()
                    if (BuildersKt.g(androidx.room.e_2(arg, null, 29), dispatcher, this) == computing) {
                        return computing
                    }
                }
                return Unit
            }
            
            // Kind 4: takes a duration from arg.l, runs x2(arg, null, 1) under TimeoutKt.d with
            // it, and may then run x2(arg, null, 0).
            4 -> {
                arg as com.unity3d.ads.core.data.model.a_2
                val currentState = arg.l
                var expirationTime: Any?

                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        // If arg.l already holds a value, its b is used at once. Otherwise the
                        // code waits for a non-null value through FlowKt.m, resuming in state 1 if
                        // that suspends.
                        val b = currentState.value as kotlin.time.b_2?
                        val duration = if (b != null) {
                            b.b
                        } else {
                            resumeState = 1
                            val state = FlowKt.m(currentState.filterNotNull(), this)
                            if (state == computing) return computing
                            (state as kotlin.time.b_2).b
                        }
                        resumeState = 2
                        expirationTime = TimeoutKt.d(duration, x2(arg, null, 1), this)
                        if (expirationTime == computing) return computing
                    }
                    1 -> {
                        val state = result.getOrThrow()
                        val duration = (state as kotlin.time.b_2).b
                        resumeState = 2
                        // State 1 repeats the tail of state 0, using the value that arrived as
                        // result.
                        expirationTime = TimeoutKt.d(duration, x2(arg, null, 1), this)
                        if (expirationTime == computing) return computing
                    }
                    2 -> {
                        // State 2 receives the value returned by TimeoutKt.d.
                        expirationTime = result.getOrThrow()
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The follow-up runs only when expirationTime is null and arg.m is LOADED, and it
                // runs on NonCancellable.d. Any other combination ends the body with Unit.
                if (expirationTime == null && arg.m.value == com.unity3d.ads.core.data.model.b_2.LOADED) {
                    resumeState = 3
                    if (BuildersKt.g(x2(arg, null, 0), NonCancellable.d, this) == computing) {
                        return computing
                    }
                }
                return Unit
            }
            
            // Kind 3: updates the entry under the key ilrd_events_store through arg.m, choosing
            // the call by whether arg.s is empty.
            3 -> {
                arg as com.moloco.sdk.internal.ilrd.d_2
                val cacheManager = arg.m
                val eventsToStore = arg.s

                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        // An empty arg.s calls b with the key alone. Otherwise the events are
                        // packed into a c1 message, serialised and Base64-encoded, then passed to
                        // a with the key.
                        if (eventsToStore.isEmpty()) {
                            resumeState = 1
                            if (cacheManager.b("ilrd_events_store", this) == computing) return computing
                        } else {
                            val events = c1.g()
                            events.c(eventsToStore)
                            // Flag 2 is Base64.NO_WRAP, so the stored text has no line breaks.
                            val encoded = Base64.encodeToString((events.build_2() as c1).toByteArray(), 2)
                            resumeState = 2
                            if (cacheManager.a("ilrd_events_store", encoded, this) == computing) return computing
                        }
                    }
                    // Resuming after either call only needs its failure checked.
                    1, 2 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            
            // Kind 2: hands every element of d_2.j, then every element of d_2.k, one at a time to
            // a task run on DefaultIoScheduler.d together with d_2.b. It then clears both
            // collections.
            2 -> {
                var events: Iterator<*>
                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        // A fresh start always iterates from the front of d_2.j.
                        events = com.moloco.sdk.acm.d_2.j.iterator()
                    }
                    1 -> {
                        // Resuming restores the iterator saved in taskArg; state 1 means it
                        // belongs to d_2.j, and state 2 means it belongs to d_2.k.
                        events = taskArg as Iterator<*>
                        result.getOrThrow()
                    }
                    2 -> {
                        events = taskArg as Iterator<*>
                        result.getOrThrow()
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The first list is only walked until its events have all been handed over
                if (resumeState.toInt() != 2) {
                    while (events.hasNext()) {
                        val event = events.next() as com.moloco.sdk.acm.j_2
                        val eventProcessor = com.moloco.sdk.acm.d_2.b
                        // d_2.b is read again for each element. A null value is passed by name to
                        // l_2.h and a NullPointerException is thrown before any task is built.
                        if (eventProcessor == null) {
                            kotlin.jvm.internal.l_2.h("eventProcessor")
                            throw NullPointerException()
                        }
                        // The iterator and state are saved before the call, because a suspension
                        // returns from this method and the loop can resume only from these fields.
                        taskArg = events
                        resumeState = 1
                        val wrapper = androidx.compose.runtime.v2(event, eventProcessor, null, 4)
                        if (BuildersKt.g(wrapper, DefaultIoScheduler.d, this) == computing) return computing
                    }
                    // Once d_2.j is exhausted, the second loop takes over with d_2.k's iterator;
                    // resuming in state 2 skips straight to it.
                    events = com.moloco.sdk.acm.d_2.k.iterator()
                }

                while (events.hasNext()) {
                    val event = events.next() as com.moloco.sdk.acm.f
                    val eventProcessor = com.moloco.sdk.acm.d_2.b
                    if (eventProcessor == null) {
                        kotlin.jvm.internal.l_2.h("eventProcessor")
                        throw NullPointerException()
                    }
                    taskArg = events
                    resumeState = 2
                    val wrapper = androidx.compose.foundation.a_2(eventProcessor, event, null, 20)
                    if (BuildersKt.g(wrapper, DefaultIoScheduler.d, this) == computing) return computing
                }

                // Clearing happens only after both loops finish, so a failure in any task leaves
                // both collections as they are.
                com.moloco.sdk.acm.d_2.j.clear()
                com.moloco.sdk.acm.d_2.k.clear()
                return Unit
            }
            
            // Kind 1: fills the ad fields of arg from arg.i and loads the icon, then runs a task
            // on the main dispatcher before setting the remaining fields.
            1 -> {
                arg as com.google.ads.mediation.pubmatic.j_2

                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        
                        // Each field is set only when its whole chain through arg.i is non-null; a
                        // missing link leaves that field untouched.
                        val value = arg.i?.title?.title
                        if (value != null) arg.setHeadline(value)
                        
                        val data = arg.i?.description?.value
                        if (data != null) arg.setBody(data)
                        
                        resumeState = 1
                        // The continuation wraps this object and is resumed with true only after
                        // the icon work below, so that work runs before n() is read. If n()
                        // reports suspension, the body resumes in state 1.
                        val cancellableContinuationImpl = CancellableContinuationImpl<Boolean>(1, com.facebook.appevents.n_2.q(this))
                        cancellableContinuationImpl.q()
                        
                        val value2 = arg.i?.icon?.imageURL
                        if (value2 != null) {
                            // The icon request is built on arg.b with the URL and a fresh request
                            // options object, and the result of requestOptions.get(), cast to
                            // Drawable, becomes the icon together with the URL.
                            val requestManager = com.bumptech.glide.b_2.c(arg.b)
                            val requestBuilder = com.bumptech.glide.k_2(requestManager.b, requestManager, Drawable::class.java, requestManager.c).F(value2)
                            val requestOptions = com.bumptech.glide.request.e_2()
                            requestBuilder.E(requestOptions, requestOptions, requestBuilder, com.bumptech.glide.util.l_2.e)
                            arg.setIcon(com.google.ads.mediation.pubmatic.i_2(value2, requestOptions.get() as Drawable))
                        }
                        
                        cancellableContinuationImpl.resumeWith(Result.success(true))
                        val result2 = cancellableContinuationImpl.n()
                        if (result2 == computing) return computing
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // In state 1, whether reached directly or by resumption, the main-dispatcher task
                // runs next. Resuming in state 2 skips it and goes on to the remaining fields.
                if (resumeState.toInt() == 1) {
                    val mainCoroutineDispatcher = MainDispatcherLoader.a
                    val wrapper = androidx.room.e_2(arg, null, 3)
                    resumeState = 2
                    if (BuildersKt.g(wrapper, mainCoroutineDispatcher, this) == computing) {
                        return computing
                    }
                }

                val callToAction = arg.i?.callToAction?.value
                if (callToAction != null) arg.setCallToAction(callToAction)

                val advertiser = arg.i?.advertiser?.value
                if (advertiser != null) arg.setAdvertiser(advertiser)

                val price = arg.i?.price?.value
                if (price != null) arg.setPrice(price)

                // Only the conversion of the rating text is guarded, and setStarRating receives
                // any value that parses.
                try {
                    val rating = arg.i?.rating?.value?.toDouble()
                    if (rating != null) arg.setStarRating(rating)
                } catch (e: NumberFormatException) {
                    // A rating that is not a number is left unset
                }

                arg.setOverrideClickHandling(true)

                // Impression recording is overridden only from Google Mobile Ads 24.4.0 on
                val version = MobileAds.getVersion()
                val minimumVersion = VersionInfo(24, 4, 0)
                // Compares major, then minor, then micro. For example, 24.4.0 and 25.0.0 pass,
                // while 24.3.9 fails at the minor comparison.
                if (version.majorVersion > minimumVersion.majorVersion || version.majorVersion
                        == minimumVersion.majorVersion && (version.minorVersion > minimumVersion.minorVersion
                        || version.minorVersion == minimumVersion.minorVersion
                        && version.microVersion >= minimumVersion.microVersion)) {
                    arg.setOverrideImpressionRecording(true)
                }
                return Unit
            }
            
            // Kind 0: runs arg.r if it is set, else arg.s, passing arg and this continuation. The
            // state only records which one ran, and both end with Unit.
            0 -> {
                arg as b0
                
                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val innerTask = arg.r
                        if (innerTask != null) {
                            resumeState = 1
                            if (innerTask.invoke(arg, this) == computing) return computing
                        } else {
                            val outerTask = arg.s
                            resumeState = 2
                            if (outerTask.invoke(arg, this) == computing) return computing
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            
            else -> {
                // Serves kind 7 and any other kind not matched above. It repeats kind 5 step for
                // step, but with different third arguments to the tasks: 2 for the first, then 13
                // or 1 for the follow-ups.
                arg as jh
                val util = arg.g as io.bidmachine.util.l_2
                val uriResult: Any?
                when (resumeState.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val dispatcher = util.a()
                        val task = io.bidmachine.nativead.tasks.b_2(arg, null, 2)
                        resumeState = 1
                        uriResult = BuildersKt.g(task, dispatcher, this)
                        if (uriResult == computing) return computing
                    }
                    1 -> {
                        uriResult = result.getOrThrow()
                    }
                    2, 3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val uri = uriResult as Uri?
                if (uri != null) {
                    resumeState = 2
                    val dispatcher = util.b()
                    if (BuildersKt.g(com.unity3d.ads.core.data.datasource.e_2(arg, uri, null, 13), dispatcher, this) == computing) {
                        return computing
                    }
                } else {
                    resumeState = 3
                    val dispatcher = util.b()
                    if (BuildersKt.g(io.bidmachine.nativead.tasks.f(arg, null, 1), dispatcher, this) == computing) {
                        return computing
                    }
                }
                return Unit
            }
        }
    }
}
