/*
 * On resumption, stores the result, sets the sign bit of label without clearing its lower bits,
 * and passes itself to owner.execute, returning what that call returns.
 */
package com.unity3d.ads.adplayer

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InvokeSuspendContinuation(
    private val owner: OwnerInvoker,
    delegate: Continuation<Any?>?,
) : ContinuationImpl(delegate) {
    var result: kotlin.Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.execute(this)
    }
}
