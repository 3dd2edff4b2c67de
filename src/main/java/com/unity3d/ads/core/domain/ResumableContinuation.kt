/*
 * Records the result of a suspended step and re-enters ViewBitmapLoader.captureView with itself as
 * the continuation.
 */
package com.unity3d.ads.core.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation(val loader: ViewBitmapLoader, continuation: Continuation<Any?>) : ContinuationImpl(continuation) {

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.`result` = `$result`
        // Sets the high bit and keeps the other bits.
        this.label = label or Integer.MIN_VALUE
        return this.loader.captureView(null, this)
    }

    var label: Int = 0

    var result: Any? = null

}
