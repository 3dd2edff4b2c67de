/*
 * Resumes a suspended call by storing its result, setting the label's sign bit, and passing itself
 * back to the handler's process method.
 */
package com.unity3d.ads.adplayer

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectorContinuation(
    val handler: AdPlayerHandler2,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return handler.process(this)
    }
}
