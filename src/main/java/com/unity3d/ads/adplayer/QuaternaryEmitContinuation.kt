/*
 * Resumes a suspended emit on collector: invokeSuspend keeps the incoming Result in result, flags
 * label and re-enters emit with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.unity3d.ads.adplayer

import androidx.datastore.core.t
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class QuaternaryEmitContinuation(
    private val collector: t,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var label: Int = 0
    internal var result: Any? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Sets only the sign bit, so the lower bits of label are kept.
        label = label or Int.MIN_VALUE
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
