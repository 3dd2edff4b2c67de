/*
 * Holds a suspended OmidUseCase.execute call's state across suspension; resuming stores the
 * result, sets continuationState's sign bit and re-enters execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SessionContinuation(val owner: OmidUseCase, continuation: ContinuationImpl) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var continuationState: Int = 0
    var timestamp: Long = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.continuationState = this.continuationState or Int.MIN_VALUE
        return owner.execute(this)
    }
}
