/*
 * Keeps the state of AdObjectLoader.loadFile across a suspension; invokeSuspend saves the resumed
 * result, sets the sign bit of label and calls loadFile again with null arguments and this object
 * as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdLoadRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CheckCacheContinuation2(
    private val owner: AdObjectLoader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var timestamp: Long = 0L
    var lastResult: Result<Any?> = Result.success(null)
    var adData: AdLoadRequest? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        label = label or Integer.MIN_VALUE
        return owner.loadFile(null, null, null, this)
    }
}
