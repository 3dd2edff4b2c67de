/*
 * Drives a FullScreenAdPlayer as a two-argument suspend lambda chosen by a mode byte: mode 0 emits
 * a ReadyMessage with the owner's opportunityId to the shared displayMessages flow, and every
 * other mode awaits owner.refresh. invoke creates a fresh instance with the same owner and mode
 * and runs invokeSuspend with a successful Unit. The started flag separates that first pass from
 * the resume after a suspension, which only rethrows a failed Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.unity3d.ads.adplayer

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class StateRefreshCoroutine(
    private val owner: FullScreenAdPlayer,
    completion: Continuation<Any?>?,
    private val mode: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set before the suspending call, so re-entry after resumption never emits or refreshes a
     * second time.
     */
    private var started: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val q = owner
        when (mode.toInt()) {
            0 -> if (started) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                val flow = FullScreenAdPlayer.displayMessages
                val msg = ReadyMessage(q.opportunityId)
                started = true
                // Passing this as emit's continuation means a suspended emit resumes here and
                // takes the started branch.
                if ((flow::emit as (Any?, Continuation<Any?>) -> Any?)(msg, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Modes 1, 2 and any other byte run the same refresh step; only the argument type
            // invoke accepts differs.
            1 -> if (started) {
                result.throwOnFailure()
                return Unit
            } else {
                result.throwOnFailure()
                started = true
                if ((q::refresh as (Continuation<Any?>) -> Any?)(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            2 -> {
                if (started) {
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                started = true
                if ((q::refresh as (Continuation<Any?>) -> Any?)(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            else -> {
                if (started) {
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                started = true
                if ((q::refresh as (Continuation<Any?>) -> Any?)(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val q = owner
        val next = completion as Continuation<Any?>
        // value is ignored; bytes above 2 become 3, which still lands in the else branch.
        val result = when (mode.toInt()) {
            0 -> StateRefreshCoroutine(q, next, 0)
            1 -> StateRefreshCoroutine(q, next, 1)
            2 -> StateRefreshCoroutine(q, next, 2)
            else -> StateRefreshCoroutine(q, next, 3)
        }
        return result
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val cont = completion as Continuation<*>
        // The cast is the only use of value: ConfigData for modes 0 and 2, CoroutineScope for 1,
        // Boolean for the rest; any other type throws ClassCastException.
        return when (mode.toInt()) {
            0 -> {
                val value = create(value as com.unity3d.ads.core.data.model.ConfigData, cont) as StateRefreshCoroutine
                value.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val c = create(value as kotlinx.coroutines.CoroutineScope, cont) as StateRefreshCoroutine
                c.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val value = create(value as com.unity3d.ads.core.data.model.ConfigData, cont) as StateRefreshCoroutine
                value.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val c = create(value as Boolean, cont) as StateRefreshCoroutine
                c.invokeSuspend(Result.success(Unit))
            }
        }
    }
}
