/*
 * Defers one of several fixed static calls. Each instance captures five arguments plus an index
 * byte and, as a () -> Any? function, can be passed wherever a no-argument callback is expected.
 * invoke selects the call by index, casts each stored argument to the type that call takes, and
 * returns its result. Indexes 0 to 4 route to the load runner and to the click, cache, expiration
 * and show posting methods. Indexes 5 and 6 both call rh0.a, and every other value goes to
 * HandleInvocationsFromAdViewer.v.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.internal.caching.ExpirationReason
import com.inmobi.media.rh0
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import kotlin.jvm.internal.b0
import kotlin.jvm.internal.g0
import org.xmlpull.v1.XmlPullParser

internal class ThunkInvoker<P1, P2, P3, P4, P5>(
    val p1: P1, val p2: P2, val p3: P3, val p4: P4, val p5: P5,
    val index: Byte
): () -> Any? {
    /**
     * The type parameters are erased at runtime, so the casts are checked only here. Arguments
     * stored in the wrong order, or for another index, fail with ClassCastException when invoked,
     * not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when(index) {
            0.toByte() -> {
                val it1 = p1 as ResourceProvider
                val it2 = p2 as ModelHolder
                val it3 = p3 as LoadCoordinator
                val it4 = p4 as LoadState
                val it5 = p5 as LoadListener
                LoadCoordinator.runLoad(it1, it2, it3, it4, it5)
            }
            1.toByte() -> {
                val it1 = p1 as Ad
                val it2 = p2 as AdCallback
                val it3 = p3 as String
                val it4 = p4 as ClickError
                val it5 = p5 as AdApiCallbackSender
                AdApiCallbackSender.postClickEvent(it1, it2, it3, it4, it5)
            }
            2.toByte() -> {
                val it1 = p1 as Ad
                val it2 = p2 as AdCallback
                val it3 = p3 as String
                val it4 = p4 as CacheError
                val it5 = p5 as AdApiCallbackSender
                AdApiCallbackSender.postCacheEvent(it1, it2, it3, it4, it5)
            }
            3.toByte() -> {
                val it1 = p1 as Ad
                val it2 = p2 as AdCallback
                val it3 = p3 as String
                val it4 = p4 as ExpirationReason
                val it5 = p5 as AdApiCallbackSender
                AdApiCallbackSender.postExpirationEvent(it1, it2, it3, it4, it5)
            }
            4.toByte() -> {
                val it1 = p1 as Ad
                val it2 = p2 as AdCallback
                val it3 = p3 as String
                val it4 = p4 as ShowError
                val it5 = p5 as AdApiCallbackSender
                AdApiCallbackSender.postShowEvent(it1, it2, it3, it4, it5)
            }
            5.toByte() -> {
                val it1 = p1 as XmlPullParser
                val it2 = p2 as rh0
                val it3 = p3 as ArrayList<Any?>
                val it4 = p4 as g0
                val it5 = p5 as ArrayList<rh0>
                rh0.a(it1, it2, it3, it4, it5)
            }
            // Same target name as index 5, but called with two b0 values in the third and fourth
            // positions instead of an ArrayList and a g0.
            6.toByte() -> {
                val it1 = p1 as XmlPullParser
                val it2 = p2 as rh0
                val it3 = p3 as b0
                val it4 = p4 as b0
                val it5 = p5 as ArrayList<rh0>
                rh0.a(it1, it2, it3, it4, it5)
            }
            else -> {
                val it1 = p1 as HandleInvocationsFromAdViewer
                val it2 = p2 as String
                val it3 = p3 as String
                val it4 = p4 as String
                val it5 = p5 as AdObject
                HandleInvocationsFromAdViewer.v(it1, it2, it3, it4, it5)
            }
        }
    }
}
