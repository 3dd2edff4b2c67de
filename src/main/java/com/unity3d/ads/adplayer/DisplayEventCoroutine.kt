/*
 * Reports one display event for a FullScreenWebViewDisplay as a two-argument suspend lambda, with
 * its mode byte choosing the action. Modes 0 to 3 and 5 to 8 each emit one message to the shared
 * FullScreenAdPlayer.displayMessages flow: a DebugMessage, one of three fixed ErrorMessage texts,
 * an InitRequestMessage, or a StateMessage with false or true. Mode 4 instead attaches handlers to
 * that same flow in the display's lifecycleScope and then waits on a cancellable continuation.
 * Calls go invoke, then create for a fresh instance with the same display and mode, then
 * invokeSuspend, which runs again on resume after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.unity3d.ads.adplayer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class DisplayEventCoroutine(
    private val display: FullScreenWebViewDisplay,
    completion: Continuation<Any?>?,
    private val mode: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * False on the first invokeSuspend call and set true just before the suspending step, so a
     * resumed call takes the short branch that only rethrows a failed Result and ends with Unit
     * instead of emitting again.
     */
    private var invoked: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val d = display
        when (mode.toInt()) {
            0 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = DebugMessage(d.opportunityId, d.tag, d.message)
                invoked = true
                // This object is passed as emit's continuation, so a suspended emit resumes into
                // invokeSuspend with invoked already true; a non-suspending emit finishes at once
                // with Unit.
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            1 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = ErrorMessage(d.opportunityId, "WebView failed to attach to FullScreenWebViewDisplay.")
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            2 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = ErrorMessage(d.opportunityId, "Opportunity ID not found")
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            3 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = ErrorMessage(d.opportunityId, "AdPlayer is not active. Could be because show was called while the app was in background.")
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            4 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                invoked = true
                // Wraps the intercepted form of this coroutine with resume mode 1, so resuming
                // cont resumes this coroutine; initCancellability runs before cont is handed to
                // any callback, as in suspendCancellableCoroutine.
                val cont = CancellableContinuationImpl(intercepted(), 1)
                cont.initCancellability()
                val subscribed = FullScreenAdPlayer.displayMessages.onSubscription(
                    androidx.datastore.core.q_2(d, cont, null, 26)
                )
                val filtered = androidx.room.x(subscribed, d, 4)
                val onEachAction = androidx.datastore.core.q_2(d, null, 27)
                // The chain is collected in the display's lifecycleScope, not in this coroutine,
                // so collection outlives this coroutine and ends when that scope is cancelled.
                filtered.onEach(onEachAction).launchIn(d.lifecycleScope)
                // cont is given only to the onSubscription callback. If it has already been
                // resumed, getResult returns a value and this pass ends with Unit; if it returns
                // COROUTINE_SUSPENDED, the coroutine suspends and the later resume comes through
                // the invoked branch.
                val waitResult = cont.getResult()
                val x = waitResult !== COROUTINE_SUSPENDED
                val resultVal = if (x) Unit else waitResult
                if (resultVal === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            5 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                // Modes 5 and 7 build the same InitRequestMessage from opportunityId and adType.
                val msg = InitRequestMessage(d.opportunityId, d.adType)
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            6 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = StateMessage(d.opportunityId, false)
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            7 -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = InitRequestMessage(d.opportunityId, d.adType)
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            else -> if (invoked) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                // Reached for mode 8 and any byte outside 0 to 7; it emits true where mode 6 emits
                // false.
                val msg = StateMessage(d.opportunityId, true)
                invoked = true
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
        }
    }

    /**
     * Ignores value. Modes 0 to 7 are kept; any other byte becomes 8, which selects the same else
     * branch in invokeSuspend, so behaviour does not change.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val d = display
        val next = completion as Continuation<Any?>
        val result = when (mode.toInt()) {
            0 -> DisplayEventCoroutine(d, next, 0)
            1 -> DisplayEventCoroutine(d, next, 1)
            2 -> DisplayEventCoroutine(d, next, 2)
            3 -> DisplayEventCoroutine(d, next, 3)
            4 -> DisplayEventCoroutine(d, next, 4)
            5 -> DisplayEventCoroutine(d, next, 5)
            6 -> DisplayEventCoroutine(d, next, 6)
            7 -> DisplayEventCoroutine(d, next, 7)
            else -> DisplayEventCoroutine(d, next, 8)
        }
        return result
    }

    /**
     * Throws ClassCastException unless value is a CoroutineScope; the fresh instance starts with a
     * successful Unit, so its first throwOnFailure passes.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope
        val cont = completion as Continuation<*>
        val c = create(scope, cont) as DisplayEventCoroutine
        return c.invokeSuspend(Result.success(Unit))
    }
}
