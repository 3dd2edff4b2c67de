/*
 * On resumption, stores the result, sets the sign bit of label while keeping its lower bits, and
 * calls collector.emit again with itself as the continuation.
 */
package com.unity3d.ads.adplayer

import androidx.compose.material.ripple.e_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    private val collector: e_2,
    delegate: Continuation<Any?>?,
) : ContinuationImpl(delegate) {
    var result: kotlin.Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return collector.emit(null, this)
    }
}
