/*
 * Keeps the suspended state of AdObjectLoader.createAdObject: its fields carry values across a
 * suspension, and invokeSuspend records the resumed result, sets the sign bit of label and calls
 * createAdObject again with every argument null and only this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayerMarker
import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.l_2
import kotlin.jvm.internal.g0

class BContinuation(
    private val owner: AdObjectLoader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var key: Serializable? = null
    var value: Any? = null
    var callback: l_2? = null
    var adPlayer: AdPlayerMarker? = null
    var ref: g0? = null
    var timestamp: Long = 0L
    var lastResult: Result<Any?> = Result.success(null)
    var label: Int = 0
    var adState: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        label = label or Integer.MIN_VALUE
        return owner.createAdObject(null, null, null, null, null, this)
    }
}
