/*
 * Keeps the state of InitRequestBuilder3.buildInitRequest across its single suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import kotlin.coroutines.jvm.internal.ContinuationImpl

class BuildRequestContinuation(
    private val owner: InitRequestBuilder3,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var controller: com.iap.common.ui.c? = null
    var currentController: com.iap.common.ui.c? = null
    var lastResult: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        // The sign bit marks this as a resumption; buildInitRequest subtracts it again, so a
        // stored label of 1 reads as 1.
        label = label or Integer.MIN_VALUE
        return owner.buildInitRequest(this)
    }
}
