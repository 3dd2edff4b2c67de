/*
 * Keeps the state of a suspending a_2.k call across suspensions: the resume label, the last
 * result, and the client, rate limit and model the call needs again after resuming.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.internal.publisher.nativead.model.NativeMediaModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.a_2

/** Continuation holding the state of the suspending [a_2.k] call. */
class RateParseContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var client: VastClient? = null
    @JvmField var rateLimit: Long = 0L
    @JvmField var model: NativeMediaModel? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-enters a_2.k with null and zero arguments after setting the sign bit of label, so the
        // call must take its real inputs from the fields above.
        return a_2.k(null, null, 0L, this)
    }
}
