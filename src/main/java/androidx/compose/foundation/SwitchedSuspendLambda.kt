/*
 * Packs about thirty unrelated coroutine bodies into one SuspendLambda subclass and picks the body
 * by switching on caseIndex in create, invoke and invokeSuspend. A caller builds a prototype with
 * a receiver and an index. Calling it as a function goes through create, which makes a fresh copy
 * bound to the completion continuation, and then invokeSuspend runs the chosen body. Bodies that
 * can suspend use resumedFlag as a one-bit state machine: on the first entry it is false, so the
 * body starts its work and sets the flag just before the suspending call; on resumption it is
 * true, so the body only rethrows a failure or returns the delivered value. The file-level
 * suppressions let the code reach internal members and make unchecked continuation casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.compose.foundation

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.a2
import androidx.compose.runtime.w2
import androidx.compose.ui.node.f1
import androidx.room.s1

import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.v1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.scheduling.DefaultIoScheduler
import kotlinx.coroutines.scheduling.DefaultScheduler

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs.
 */
public class SwitchedSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Values 0 to 28 have their own branches. Any other value falls to the
     * else branch of every switch, and create's else branch always rebuilds with index 29, so an
     * unknown index behaves like 29.
     */
    @JvmField
    val caseIndex: Byte

    /**
     * The object the selected body works on, cast to the type that index expects. A receiver of
     * the wrong type fails with ClassCastException at the cast in create or invokeSuspend. For
     * index 18 it holds the value passed to create, not a constructor argument.
     */
    @JvmField
    var capturedReceiver: Any?

    // Set once the body has started; cases 19, 20, 22 and 28 use it as their boolean argument instead.
    @JvmField
    var resumedFlag: Boolean

    /**
     * General constructor with a fixed arity of 2. resumedFlag starts false, so the first
     * invokeSuspend takes the start branch.
     */
    constructor(receiver: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = index
        this.capturedReceiver = receiver
        this.resumedFlag = false
    }

    /**
     * Used only for index 18. The arity is passed through unchanged, and the receiver stays null
     * until create fills it.
     */
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion as Continuation<Any?>?) {
        this.caseIndex = 18
        this.capturedReceiver = null
        this.resumedFlag = false
    }

    /**
     * Used only for index 28. Here resumedFlag is a payload: it decides whether the activity is
     * passed to s0.c, and it is never a suspension marker.
     */
    constructor(resumed: Boolean, activity: Activity?, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = 28
        this.resumedFlag = resumed
        this.capturedReceiver = activity
    }

    /**
     * Starting a coroutine always uses a fresh instance, so the prototype's resumedFlag stays
     * false and the prototype can be started again. The receiver is copied as is. value is ignored
     * except by index 18, which stores it as the receiver, and by 19, 20 and 22, which cast it to
     * Boolean; a non-Boolean or null value throws there.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.caseIndex.toInt()) {
            // Indices 0 to 17, 21, 23 to 27 and 29 only carry the receiver and index over, with a
            // cast that checks the receiver's type.
            0 -> SwitchedSuspendLambda(this.capturedReceiver as x?, completion, 0.toByte())
            1 -> SwitchedSuspendLambda(this.capturedReceiver as b0?, completion, 1.toByte())
            2 -> SwitchedSuspendLambda(this.capturedReceiver as androidx.compose.foundation.gestures.h_2?, completion, 2.toByte())
            3 -> SwitchedSuspendLambda(this.capturedReceiver as androidx.datastore.core.i0?, completion, 3.toByte())
            4 -> SwitchedSuspendLambda(this.capturedReceiver as androidx.privacysandbox.ads.adservices.java.measurement.a_2?, completion, 4.toByte())
            5 -> SwitchedSuspendLambda(this.capturedReceiver as s1?, completion, 5.toByte())
            6 -> SwitchedSuspendLambda(this.capturedReceiver as coil.compose.n_2?, completion, 6.toByte())
            7 -> SwitchedSuspendLambda(this.capturedReceiver as com.google.ads.mediation.pubmatic.j_2?, completion, 7.toByte())
            8 -> SwitchedSuspendLambda(this.capturedReceiver as com.google.firebase.datastorage.b_2?, completion, 8.toByte())
            9 -> SwitchedSuspendLambda(this.capturedReceiver as Context?, completion, 9.toByte())
            10 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.acm.f?, completion, 10.toByte())
            11 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.acm.j_2?, completion, 11.toByte())
            12 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.internal.ilrd.d_2?, completion, 12.toByte())
            13 -> SwitchedSuspendLambda(this.capturedReceiver as Function1<*, *>?, completion, 13.toByte())
            14 -> SwitchedSuspendLambda(this.capturedReceiver as HttpResponse?, completion, 14.toByte())
            15 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.internal.services.d0?, completion, 15.toByte())
            16 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2?, completion, 16.toByte())
            17 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z?, completion, 17.toByte())
            // For example, create(someCollector, cont) gives an instance whose body emits null
            // once into someCollector.
            18 -> {
                val lambda = SwitchedSuspendLambda(2, completion)
                lambda.capturedReceiver = value
                lambda
            }
            // The Boolean from value goes into resumedFlag. These bodies never suspend, so the
            // flag is free to hold their argument.
            19 -> {
                val lambda = SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0?, completion, 19.toByte())
                lambda.resumedFlag = value as Boolean
                lambda
            }
            20 -> {
                val lambda = SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c?, completion, 20.toByte())
                lambda.resumedFlag = value as Boolean
                lambda
            }
            21 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.a_2?, completion, 21.toByte())
            22 -> {
                val lambda = SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2?, completion, 22.toByte())
                lambda.resumedFlag = value as Boolean
                lambda
            }
            23 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c?, completion, 23.toByte())
            24 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c?, completion, 24.toByte())
            25 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c?, completion, 25.toByte())
            26 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c?, completion, 26.toByte())
            27 -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f?, completion, 27.toByte())
            // Copies both the prototype's flag and its activity. value plays no part, so each
            // start of index 28 repeats the same decision.
            28 -> SwitchedSuspendLambda(this.resumedFlag, this.capturedReceiver as Activity?, completion)
            else -> SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e_2?, completion, 29.toByte())
        }
    }

    /**
     * Entry point used when the lambda is called as a two-argument function (argument,
     * continuation). Indices 19, 20, 22 and 28 run their body and return Unit; since these bodies
     * never suspend, nothing is lost. All other indices return the body's own result, which may be
     * COROUTINE_SUSPENDED, and the caller must pass that marker up.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.caseIndex.toInt()) {
            19 -> {
                val flag = p1 as Boolean
                val lambda = SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0?, p2 as Continuation<*>?, 19.toByte())
                lambda.resumedFlag = flag
                // Runs the body at once with a successful Unit result. resumedFlag holds the
                // argument here, so the body reads it as data and does not treat it as a resume.
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            20 -> {
                val flag = p1 as Boolean
                val lambda = SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c?, p2 as Continuation<*>?, 20.toByte())
                lambda.resumedFlag = flag
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            22 -> {
                val flag = p1 as Boolean
                val lambda = SwitchedSuspendLambda(this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2?, p2 as Continuation<*>?, 22.toByte())
                lambda.resumedFlag = flag
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            28 -> {
                // Goes through create, which takes the flag and activity from this prototype and
                // ignores p1.
                val lambda = this.create(p1, p2 as Continuation<*>) as SwitchedSuspendLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                // p2 must be a non-null continuation. For index 18, p1 becomes the collector that
                // the body emits into.
                val lambda = this.create(p1, p2 as Continuation<*>) as SwitchedSuspendLambda
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Called first through invoke and later by the coroutine machinery with the result of the call
     * that suspended. Trace for a suspending index: the first call sees flag false, starts the
     * work, sets the flag and returns COROUTINE_SUSPENDED. The resume with Result.success(v) sees
     * flag true, passes throwOnFailure and returns Unit, or v for bodies that produce a value. A
     * failed Result is rethrown on either path.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Default return for bodies that produce nothing. Some bodies also pass it on as a plain
        // Unit value, for example index 23 to 26 emitting it.
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        // Only index 1 uses this, for the on-screen rectangle it computes.
        var bounds: androidx.compose.ui.geometry.c? = null
        when (this.caseIndex.toInt()) {
            // Collects the flow at owner.p.a with a v collector built over three fresh e0 holders
            // and the owner. The result of collect is not checked: the body always reports
            // suspension, and completion arrives through a later resume.
            0 -> {
                val started = this.resumedFlag
                // Resume path. A failed result is rethrown; otherwise Unit is returned. Most other
                // indices repeat this shape.
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // Each start gets its own three holders, so state the collector keeps in them
                    // does not leak between runs.
                    val firstRef = kotlin.jvm.internal.e0()
                    val secondRef = kotlin.jvm.internal.e0()
                    val thirdRef = kotlin.jvm.internal.e0()
                    val owner = this.capturedReceiver as x
                    val events = owner.p.a
                    val collector = v(firstRef, secondRef, thirdRef, owner, 0.toByte())
                    // The flag must be set before the suspending call. When this same instance is
                    // resumed, it then takes the resume branch and does not start a second
                    // collection.
                    this.resumedFlag = true
                    events.collect(collector, this)
                    outcome = suspended
                }
                return outcome
            }
            // Never suspends. It asks the platform View to bring the node's bounds on screen, and
            // does this only when node.b.o is true. Otherwise it does nothing and returns Unit.
            1 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val node: androidx.compose.ui.m_2 = this.capturedReceiver as b0
                    this.resumedFlag = true
                    // The flag is set here only for consistency; nothing after this point
                    // suspends.
                    val attached = node.b.o
                    if (attached) {
                        if (!attached) {
                            androidx.compose.ui.internal.a_2.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
                        }
                        // The coordinates come from m_2.r(node, 2). If D0().o is false, the
                        // message is reported and the work goes on.
                        val coordinates: f1 = androidx.compose.ui.node.m_2.r(node, 2)
                        if (!coordinates.D0().o) {
                            androidx.compose.ui.internal.a_2.b("LayoutCoordinates is not attached.")
                        }
                        val parent: androidx.compose.foundation.relocation.a_2?
                        if (!node.b.o) {
                            parent = null
                        } else {
                            // Looks up a relocation parent with g using the key b_2.p. If that
                            // finds nothing, it falls back to relocation.c(node). If the result is
                            // still null, no scroll is requested.
                            var found = androidx.compose.ui.node.m_2.g(node, androidx.compose.foundation.relocation.b_2.p) as androidx.compose.foundation.relocation.a_2?
                            if (found == null) {
                                found = androidx.compose.foundation.relocation.c(node)
                            }
                            parent = found
                        }
                        if (parent != null) {
                            // Supplies the node's local bounds on demand. Those bounds are then
                            // shifted by the offset from coordinates.p(0L) through c(offset).
                            val boundsProvider = androidx.compose.foundation.relocation.d_2(coordinates, 0.toByte())
                            // The parent must be an actual relocation.c here, because its b is
                            // what m_2.u turns into the View that receives the request.
                            val view: View = androidx.compose.ui.node.m_2.u((parent as androidx.compose.foundation.relocation.c).b)
                            val offset = coordinates.p(0L)
                            // A null rectangle leaves bounds null, and the request is skipped.
                            val localBounds = boundsProvider.invoke() as androidx.compose.ui.geometry.c?
                            if (localBounds != null) {
                                bounds = localBounds.c(offset)
                            }
                            if (bounds != null) {
                                // Float edges are truncated toward zero. For example, bounds
                                // (10.7, 20.2, 110.9, 60.5) become Rect(10, 20, 110, 60). The
                                // false argument allows an animated scroll instead of forcing an
                                // immediate jump.
                                view.requestRectangleOnScreen(Rect(bounds.a.toInt(), bounds.b.toInt(), bounds.c.toInt(), bounds.d.toInt()), false)
                            }
                        }
                    }
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Hands the continuation to the receiver's a and returns Unit, or the suspension
            // marker when a suspends.
            2 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val gesture = this.capturedReceiver as androidx.compose.foundation.gestures.h_2
                    this.resumedFlag = true
                    // Only the marker is passed on. Any other return value of a is dropped in
                    // favour of Unit.
                    if (gesture.a(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same shape as index 2, with the receiver's d as the suspending call.
            3 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val store = this.capturedReceiver as androidx.datastore.core.i0
                    this.resumedFlag = true
                    if (store.d(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Unlike the Unit-returning bodies, this one returns the value produced by a.v:
            // directly when it completes without suspending, or through the resume branch
            // afterwards.
            4 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        // After throwOnFailure the result is known to be a success, so getOrNull
                        // returns the delivered value, which can itself be null.
                        value = result.getOrNull()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val measurement = (this.capturedReceiver as androidx.privacysandbox.ads.adservices.java.measurement.a_2).a
                    this.resumedFlag = true
                    value = measurement.v(this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Same shape as index 2, with the receiver's f as the suspending call.
            5 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val database = this.capturedReceiver as s1
                    this.resumedFlag = true
                    if (database.f(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // The receiver is read before the branch, but only the start branch uses it.
            6 -> {
                val painter = this.capturedReceiver as coil.compose.n_2
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // Builds a flow with runtime.b_2.r from a d_2 block over the painter. FlowKt.t
                    // then combines it with an a_2 block bound to the same painter.
                    val flow: Flow<*> = androidx.compose.runtime.b_2.r(androidx.compose.animation.d_2(painter, 19.toByte()))
                    val operator = FlowKt.t(androidx.compose.foundation.a_2(painter, null, 15.toByte()), flow)
                    val collector = coil.compose.j_2(painter, 0.toByte())
                    this.resumedFlag = true
                    // Suspends for as long as the collection runs; the j_2 collector receives
                    // every element the flow produces.
                    if (operator.collect(collector, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs a z block through CoroutineScopeKt.e. Only after that call finishes does it
            // store the callback from onSuccess in adapter.j.
            7 -> {
                val adapter = this.capturedReceiver as com.google.ads.mediation.pubmatic.j_2
                val started = this.resumedFlag
                if (started) {
                    if (!started) {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    this.resumedFlag = true
                    // If e completes without suspending, execution falls through to the callback
                    // at once. Otherwise the resume branch reaches the same line later.
                    val scopeResult = CoroutineScopeKt.e(androidx.compose.ui.input.pointer.z(adapter, null, 1.toByte()), this)
                    if ((if (scopeResult != suspended) outcome else scopeResult) == suspended) {
                        return suspended
                    }
                }
                // Shared by both paths, so onSuccess is called exactly once per run, after the
                // scoped work is done. A failed result is rethrown before this line, so onSuccess
                // is not called after a failure.
                adapter.j = adapter.c_3.onSuccess(adapter) as MediationNativeAdCallback
                return outcome
            }
            // Reads one value from the c.data flow with FlowKt.o and converts it to a result map.
            8 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (!started) {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val data = (this.capturedReceiver as com.google.firebase.datastorage.b_2).c.data
                    this.resumedFlag = true
                    // A marker return leaves this line unreached until resume. The resume branch
                    // then hands the delivered value to the conversion below.
                    value = FlowKt.o(data, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // A null value makes the body return kotlin.collections.x.b instead of calling
                // a().
                val preferences = value as androidx.datastore.preferences.core.b_2?
                return if (preferences != null) preferences.a() else kotlin.collections.x.b
            }
            // Passes the captured Context and the continuation to d on the shared object d_2.a.
            9 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val metrics = com.moloco.sdk.acm.d_2.a
                    val context = this.capturedReceiver as Context
                    this.resumedFlag = true
                    if (metrics.d(context, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Hands a block built from the event processor and the captured event to BuildersKt.g
            // together with DefaultIoScheduler.d.
            10 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    // If d_2.b is unset, the call fails with an uninitialized-property error
                    // naming "eventProcessor". This happens before resumedFlag is set.
                    val processor = com.moloco.sdk.acm.d_2.b
                    if (processor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
                        throw NullPointerException()
                    }
                    val event = this.capturedReceiver as com.moloco.sdk.acm.f
                    this.resumedFlag = true
                    val defaultScheduler: DefaultScheduler = Dispatchers.a
                    val ioScheduler: DefaultIoScheduler = DefaultIoScheduler.d
                    // The block binds the processor and event when it is built, so it sees the
                    // processor as it was read at this moment.
                    val contextResult = BuildersKt.g(androidx.compose.foundation.a_2(processor, event, null, 20.toByte()), ioScheduler, this)
                    if ((if (contextResult != suspended) outcome else contextResult) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same flow as index 10, but the block is a w2 built from the j_2 event and the
            // processor.
            11 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val processor = com.moloco.sdk.acm.d_2.b
                    if (processor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
                        throw NullPointerException()
                    }
                    val event = this.capturedReceiver as com.moloco.sdk.acm.j_2
                    this.resumedFlag = true
                    val defaultScheduler: DefaultScheduler = Dispatchers.a
                    val ioScheduler: DefaultIoScheduler = DefaultIoScheduler.d
                    // The argument order of w2 is event first, then processor, the reverse of the
                    // a_2 block in index 10.
                    val contextResult = BuildersKt.g(w2(event, processor, null, 4.toByte()), ioScheduler, this)
                    if ((if (contextResult != suspended) outcome else contextResult) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same shape as index 2, with the receiver's d as the suspending call.
            12 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val revenueTracker = this.capturedReceiver as com.moloco.sdk.internal.ilrd.d_2
                    this.resumedFlag = true
                    if (revenueTracker.d(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the captured one-argument function as a suspend call by passing this
            // continuation as its only argument. Its result, or the value delivered on resume, is
            // returned.
            13 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val block = this.capturedReceiver as Function1<Any?, Any?>
                    this.resumedFlag = true
                    // The cast is unchecked. A function that does not accept a continuation fails
                    // only when it is called.
                    value = block.invoke(this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Reads the whole response body as a ByteArray through Ktor's bodyNullable and turns
            // it into a result with v1.x.
            14 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (!started) {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // The info line is logged only on the first entry, before the body is read. It
                    // is not repeated on resume.
                    MolocoLogger.info("InitApi", "Successful Init")
                    val call: HttpClientCall = (this.capturedReceiver as HttpResponse).call
                    val arrayClass = ByteArray::class.java
                    // Builds the class and type that Ktor's TypeInfo needs for ByteArray. The type
                    // is optional: if it cannot be resolved, the body is still read using the
                    // class alone.
                    val kotlinClass = kotlin.jvm.internal.h0.a(arrayClass)
                    var kotlinType: kotlin.jvm.internal.n0? = null
                    try {
                        kotlinType = kotlin.jvm.internal.h0.c(arrayClass)
                    } catch (e: Throwable) {
                        // the type stays unknown when it cannot be resolved
                    }
                    // TypeInfo built from the ByteArray class and the type if it was found;
                    // bodyNullable uses it to pick the body conversion.
                    val typeInfo = io.ktor.util.reflect.a_2(kotlinClass, kotlinType)
                    this.resumedFlag = true
                    // Sets the flag first, so a resumed read returns the delivered bytes through
                    // the resume branch.
                    value = call.bodyNullable(typeInfo, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // A non-null body must be a ByteArray. Any other type throws ClassCastException
                // here.
                if (value != null) {
                    return v1.x(value as ByteArray)
                }
                // A null body is reported with this message through a_2.n, and the body returns
                // null instead of a converted result.
                com.mbridge.msdk.config.component.log.a_2.n("null cannot be cast to non-null type kotlin.ByteArray")
                return null
            }
            // Polls connectivity: it returns true as soon as b() reports true, and otherwise logs
            // and waits 100 ms before checking again. On resume the loop starts over from the top,
            // so every wake-up checks again. For example, if b() becomes true 250 ms after start,
            // the checks at about 0, 100 and 200 ms fail and the check after the third delay
            // returns true.
            15 -> {
                val connectivity = this.capturedReceiver as com.moloco.sdk.internal.services.d0
                val started = this.resumedFlag
                if (!started || started) {
                    result.throwOnFailure()
                    do {
                        // The check comes first, so an already-connected service returns true
                        // without any delay or log line.
                        if (connectivity.b()) {
                            return true
                        }
                        MolocoLogger.info("ConnectivityServiceImpl", "waiting because of no network connection")
                        // Set inside the loop, so it is true before every delay that could
                        // suspend.
                        this.resumedFlag = true
                    } while (DelayKt.b(100L, this) != suspended)
                    // Reached only when the delay suspends. The resume then re-enters this body
                    // and loops again.
                    return suspended
                }
                io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Runs the receiver's e function with this continuation and returns its result, or the
            // value delivered on resume.
            16 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val loader = (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2).e
                    this.resumedFlag = true
                    value = loader.invoke(this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Calls i on source.d with the markup from source.b and an id, passing false as the
            // third argument. Its result is returned.
            17 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val source = this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z
                    val vastLoader = source.d
                    val bid = source.b
                    val markup = bid.a
                    val rawMtid = bid.d.b
                    // A null id from bid.d.b is replaced by the fixed text "UNKNOWN_MTID", so i
                    // always receives a non-null id.
                    val mtid = rawMtid ?: "UNKNOWN_MTID"
                    this.resumedFlag = true
                    // The same arguments would be built again only on a fresh start. A resume
                    // returns the delivered value and does not call i again.
                    value = vastLoader.i(markup, mtid, false, this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Emits a single null into the collector that create stored from its value argument,
            // then finishes with Unit.
            18 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val collector = this.capturedReceiver as FlowCollector<Any?>
                    this.resumedFlag = true
                    // Suspends only while the collector is busy handling the emission.
                    if (collector.emit(null, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Never suspends. It writes the Boolean argument held in resumedFlag into the
            // receiver's b.value; for example, invoke(true, cont) leaves b.value true.
            19 -> {
                result.throwOnFailure()
                val flag = this.resumedFlag
                (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0).b.value = flag
                return outcome
            }
            // Same as index 19, but it writes to the receiver's z.value.
            20 -> {
                result.throwOnFailure()
                val flag = this.resumedFlag
                (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c).z.value = flag
                return outcome
            }
            // Combines the receiver's renderer states g and k with an r_2 transform. The combined
            // flow and an a2 block then go to FlowKt.n, and its result is returned.
            21 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val renderer = (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.a_2).e
                    val firstState = renderer.g
                    val secondState = renderer.k
                    val combineTransform = androidx.datastore.core.r_2(3, null, 3.toByte())
                    // Builds the combine flow directly from the two flows and the three-argument
                    // transform.
                    val combined = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(firstState, secondState, combineTransform)
                    val condition = a2(2, null, 8.toByte())
                    this.resumedFlag = true
                    // This value is the body's result. A resume path returns whatever FlowKt.n
                    // later delivers.
                    value = FlowKt.n(combined, condition, this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Never suspends. It sends a script call that reports the Boolean argument held in
            // resumedFlag through the bridge's A.
            22 -> {
                result.throwOnFailure()
                val flag = this.resumedFlag
                val bridge = (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2).d
                // Kotlin turns the Boolean into "true" or "false" inside the string. For example,
                // flag true sends mraidbridge.setIsViewable(true).
                bridge.A("mraidbridge.setIsViewable(" + flag + ")")
                return outcome
            }
            // Four indices share one body and differ only in caseIndex. Each emits Unit into the
            // receiver's c and suspends only if that emit does.
            23, 24, 25, 26 -> {
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val events = (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c).c
                    this.resumedFlag = true
                    // outcome is still Unit at this point, so the emitted element is always Unit.
                    if (events.emit(outcome, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same pattern as index 21, but it uses the renderer states h and l and different
            // transform and predicate blocks (r_2 variant 4, a2 variant 10).
            27 -> {
                var value: Any?
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val renderer = (this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f).d
                    val firstState = renderer.h
                    val secondState = renderer.l
                    val combineTransform = androidx.datastore.core.r_2(3, null, 4.toByte())
                    val combined = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(firstState, secondState, combineTransform)
                    val condition = a2(2, null, 10.toByte())
                    this.resumedFlag = true
                    // Returns FlowKt.n's result: directly, or through the resume branch after a
                    // suspension.
                    value = FlowKt.n(combined, condition, this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Never suspends. The activity is cast and passed to s0.c only when the copied flag is
            // true.
            28 -> {
                result.throwOnFailure()
                // With the flag false, the receiver is never cast, so a null activity is harmless
                // on that path.
                if (this.resumedFlag) {
                    s0.c(this.capturedReceiver as Activity)
                }
                return outcome
            }
            else -> {
                // Handles index 29 and any index without its own branch. It collects the
                // receiver's flow b with a k_2 collector bound to the receiver.
                val started = this.resumedFlag
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                    } else {
                        io.ktor.http.m_2.z("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val screen = this.capturedReceiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e_2
                    val flow = screen.b
                    val collector = androidx.compose.material.k_2(screen, 10.toByte())
                    this.resumedFlag = true
                    // Suspends until the collection ends. Every element reaches the k_2 collector,
                    // which holds a reference to the receiver.
                    if (flow.collect(collector, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
