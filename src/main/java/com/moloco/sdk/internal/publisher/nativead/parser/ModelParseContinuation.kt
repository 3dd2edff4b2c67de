/*
 * Keeps the state of a suspending a_2.j call between suspensions: the resume label, the last
 * resume result and the model in use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.a_2

/** Continuation holding the state of the suspending [a_2.j] call. */
class ModelParseContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var model: NativeAdModel? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the low label bits, then re-enters a_2.j with null
        // arguments. The call must therefore rebuild its progress from this object's fields.
        label = label or Int.MIN_VALUE
        return a_2.j(null, null, this)
    }
}
