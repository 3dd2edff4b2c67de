/*
 * Holds the state of a suspended AdFileLoader.load call across resumption and re-enters load when
 * resumed.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdSessionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal final class FileLoaderContinuation(private val loader: AdFileLoader, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var twoWayEvent: TwoWayEvent? = null
    var sessionState: AdSessionState? = null
    var startMark: Long = 0L
    var result: Any? = null
    var label: Int = 0
    var markup: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit makes label negative but keeps its low bits; for example, 1 becomes
        // Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        // All five arguments are null, so on resume load receives only this object's fields.
        return this.loader.load(null, null, null, null, null, this)
    }
}
