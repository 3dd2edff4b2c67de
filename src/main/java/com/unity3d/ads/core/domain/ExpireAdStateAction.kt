/*
 * Runs one of two coroutine bodies over an AdLoadRequest. Variant 0 sets the state to EXPIRED,
 * then cancels the request scope if there is no ad player, or destroys the player if the player's
 * scope is still active. Any other variant suspends until the state flow emits EXPIRED and returns
 * that value. invoke builds a fresh instance through create and runs it at once, and started
 * separates the first run from a resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdLoadRequest
import com.unity3d.ads.core.data.model.AdLoadRequestState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * Coroutine body working on an ad's state: [variant] 0 marks the ad as expired and tears
 * down its player or scope, any other value waits on the ad's state flow.
 */
class ExpireAdStateAction(
    private val adData: AdLoadRequest,
    completion: Continuation<Any?>?,
    private val variant: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Set just before a suspending call starts; when invokeSuspend runs again with it true, the
     * body is being resumed and only unwraps the result.
     */
    var started: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val variant = this.variant
        val adData = adData
        return when (variant) {
            // create ignores value, which is the scope, and keeps only adData and the variant;
            // every variant other than 0 becomes 1.
            0.toByte() -> ExpireAdStateAction(adData, completion as Continuation<Any?>, 0)
            else -> ExpireAdStateAction(adData, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val variant = this.variant
        return when (variant) {
            // Each call runs a new instance, so the started flag of this object is left untouched
            // by invoke.
            0.toByte() -> (create(scope, completion) as ExpireAdStateAction).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as ExpireAdStateAction).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val variant = this.variant
        val adData = adData
        when (variant) {
            0.toByte() -> {
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The state is set before teardown, so anything waiting for EXPIRED, such as
                    // variant 1, is released even if destroy suspends or throws.
                    adData.state.value = AdLoadRequestState.EXPIRED
                    val clearable = adData.adPlayer
                    if (clearable == null) {
                        adData.scope.cancel(null)
                    } else if (clearable.scope.isActive) {
                        started = true
                        val destroyCall: suspend () -> Any? = { clearable.destroy() }
                        // When destroy suspends, COROUTINE_SUSPENDED is passed up; the later
                        // resume finds started true and returns Unit.
                        if (destroyCall.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                return Unit
            }
            else -> {
                val wasStarted = started
                val value: Any?
                if (wasStarted) {
                    if (wasStarted) {
                        value = result.getOrThrow()
                    } else {
                        io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.getOrThrow()
                    val state = adData.state
                    started = true
                    val awaitState: suspend () -> Any? = { state.first { it == AdLoadRequestState.EXPIRED } }
                    // The result is either COROUTINE_SUSPENDED or, if the flow already holds
                    // EXPIRED, that state returned at once.
                    value = awaitState.startCoroutineUninterceptedOrReturn(this)
                }
                return value
            }
        }
    }
}
