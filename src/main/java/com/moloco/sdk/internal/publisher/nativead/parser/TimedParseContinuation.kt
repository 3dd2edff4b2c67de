/*
 * Keeps the state of a suspending a_2.f call across suspensions: the resume label, the last
 * result, the input, the item list and the timeout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.a_2

/** Continuation holding the state of the suspending [a_2.f] call. */
class TimedParseContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var input: Any? = null
    @JvmField var items: List<*>? = null
    @JvmField var timeoutMillis: Long = 0L

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-enters a_2.f with null and zero arguments, so its inputs must come from the saved
        // fields.
        return a_2.f(null, null, 0L, this)
    }
}
