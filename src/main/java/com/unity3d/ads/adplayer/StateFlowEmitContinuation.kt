/*
 * Resumption frame for a suspending emit on flow. When the awaited call comes back, it stores the
 * result and marks its label, then calls flow.emit again with itself so that the suspended work
 * continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.adplayer

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateFlowEmitContinuation(val flow: androidx.datastore.core.t, cont: Continuation<Any?>) :
    ContinuationImpl(cont) {

    var result: Any? = null

    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit flags this frame as resuming, so the re-entered emit can tell it
        // apart from a fresh call.
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters the suspending emit with this continuation
        @Suppress("UNCHECKED_CAST")
        return (flow::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
