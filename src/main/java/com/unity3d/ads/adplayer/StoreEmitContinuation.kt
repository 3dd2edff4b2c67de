/*
 * Resumes a suspended emit on the store by storing the resume result, setting the label's sign
 * bit, and calling the store's emit again with a null value and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.unity3d.ads.adplayer

import androidx.datastore.core.t
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StoreEmitContinuation(
    val store: t,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return (store::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
