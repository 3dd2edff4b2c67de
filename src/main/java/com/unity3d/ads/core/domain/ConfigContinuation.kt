/*
 * Holds a suspended ConfigUseCase.execute call's state across suspension; resuming stores the
 * result, sets continuationState's sign bit while keeping its lower bits, and re-enters execute
 * with a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConfigContinuation(val owner: ConfigUseCase, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var continuationState: Int = 0
    var timestamp: Long = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.continuationState = this.continuationState or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
