/*
 * Holds a suspended MainInitWorker.initialize call's state, including sessionId; resuming stores
 * the result, sets continuationState's sign bit and re-enters initialize with two null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InitializeContinuation(val owner: MainInitWorker, continuation: ContinuationImpl) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var sessionId: String? = null
    var continuationState: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.continuationState = this.continuationState or Int.MIN_VALUE
        return owner.initialize(null, null, this)
    }
}
