@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import android.view.View
import kotlinx.coroutines.sync.MutexImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the lock, its owner, the view and the lock time of a suspended
 * ViewSnapshotCache.getCachedBitmap across suspension.
 */
internal class ViewMutexContinuation(val owner: ViewSnapshotCache, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var lock: MutexImpl? = null
    var lockOwner: Any? = null
    var view: View? = null
    var continuationState: Int = 0
    var lockTime: Long = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.lockOwner = obj
        // The top bit marks this call as a resumption. The argument is null because the saved
        // state lives in this object.
        this.continuationState = this.continuationState or Int.MIN_VALUE
        return (owner::getCachedBitmap as (View?, Continuation<Any?>) -> Any?)(null, this)
    }
}
