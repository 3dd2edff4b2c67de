/*
 * Runs one deferred action, chosen by kind, as a no-argument function: each branch casts target
 * and argument to the types it expects and calls into a different component. A caller builds the
 * invoker with a matching target, argument and kind, and calls it later; a mismatched pair throws
 * ClassCastException only when invoked. Branches that only cause side effects return Unit, while
 * kinds 13, 14 and 17 return computed values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Application
import android.content.Context

import androidx.compose.runtime.MutableState

import com.moloco.sdk.internal.MolocoLogger
import com.ogury.ad.async.Single
import com.ogury.ad.internal.bf
import com.ogury.ad.internal.c6
import com.ogury.ad.internal.g4
import com.ogury.ad.internal.g_2
import com.ogury.ad.internal.w3
import com.ogury.ad.mraid.webview.MraidWebView
import com.ogury.core.internal.datastore.datastore.DataStoreSingletonDelegate
import com.ogury.core.internal.datastore.preferences.PreferenceDataStoreSingletonDelegate
import com.unity3d.ads.UnityAdsError
import com.unity3d.ads.core.data.model.a0
import com.unity3d.ads.core.data.model.a_2
import com.unity3d.ads.core.data.model.t
import com.unity3d.ads.core.domain.d5

import io.ktor.http.w0

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.h_2
import kotlinx.serialization.internal.g0
import kotlinx.serialization.internal.r1
import kotlinx.serialization.j_2
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.c
import kotlinx.serialization.json.internal.p_2

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * kind selects the branch; target and argument stay untyped until the branch casts them.
 */
class WebViewActionInvoker(
    val target: Any,
    val argument: Any,
    val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind.toInt()) {
            0 -> {
                val state = target as MutableState<Boolean>
                val callback = argument as () -> Unit
                MolocoLogger.info(LOG_TAG, "Countdown finished - skip button is now available")
                // The state is set before the callback runs, so the callback already sees the skip
                // button as available.
                state.value = true
                callback.invoke()
                Unit
            }
            1 -> Single.c(argument as Single<Any>, target as (Any) -> Any)
            2 -> bf.a(target as bf, argument as c6)
            3 -> g4.b(target as g_2, argument as String)
            4 -> w3.a(target as w3, argument as MraidWebView)
            5 -> DataStoreSingletonDelegate.a(target as Context, argument as DataStoreSingletonDelegate)
            6 -> PreferenceDataStoreSingletonDelegate.a(target as Context, argument as PreferenceDataStoreSingletonDelegate)
            7 -> {
                val observer = argument as com.unity3d.ads.core.data.datasource.j_2
                // Because of the safe calls, nothing is unregistered when b_2.b or its
                // contentResolver is null.
                com.unity3d.services.core.properties.b_2.b?.contentResolver?.unregisterContentObserver(observer)
                Unit
            }
            8 -> (target as Application).unregisterActivityLifecycleCallbacks(
                argument as com.google.android.play.core.hsdp.service.g_2
            )
            9 -> {
                // The token's d value must hold a String, and when listener i is null the token is
                // dropped.
                val unityToken = argument as t
                (target as com.unity3d.ads.core.domain.w3).i?.onUnityAdsTokenReady(unityToken.d.value as String)
                Unit
            }
            10 -> {
                val nativeShowState = argument as a_2
                (target as d5).n?.onAdLoaded(nativeShowState)
                Unit
            }
            11 -> {
                // The error code comes from unityState.a, and a null unityState.b falls back to
                // the message "Internal error".
                val unityState = argument as a0
                (target as d5).n?.onAdLoadFail(UnityAdsError(unityState.a.number, unityState.b ?: "Internal error"))
                Unit
            }
            12 -> {
                (target as JobSupport).w(null)
                (argument as ProducerScope<Any>).i(null)
                Unit
            }
            13 -> {
                val paths = target as ArrayList<Any>
                val pathUrl = argument as w0
                val url = pathUrl.g

                // An empty paths list yields an empty string without reading the URL.
                if (paths.isEmpty()) {
                    ""
                } else {
                    val pathStart = url.indexOf('/', pathUrl.i.b.length + 3)
                    if (pathStart == -1) {
                        ""
                    } else {
                        // The path stops at the first '?' or '#', or runs to the end; in the
                        // example it ends at 15, giving "/a/b".
                        val pathEnd = url.indexOfAny(charArrayOf('?', '#'), pathStart, ignoreCase = false)
                        if (pathEnd == -1) url.substring(pathStart) else url.substring(pathStart, pathEnd)
                    }
                }
            }
            14 -> {
                val javaPattern = target as kotlin.text.k_2
                val inputString = argument as String
                // The matcher is built from the pattern held in javaPattern.b and handed to b_2.s
                // with 0 and the original input.
                val matcher = javaPattern.b.matcher(inputString)
                com.iap.common.util.b_2.s(matcher, 0, inputString)
            }
            15 -> g0.a(target as g0<Any>, argument as String)
            16 -> r1.a(target as String, argument as r1)
            17 -> {
                val compiledClass = target as SerialDescriptor
                val bundle = argument as c

                // Maps each alternative name to the index of the element that declares it, in
                // declaration order.
                val mutableMap = LinkedHashMap<String, Int>()
                val supportSystemProperty = bundle.a
                p_2.n(compiledClass, bundle)

                for (index in 0 until compiledClass.elementsCount) {
                    val elementAnnotations = compiledClass.getElementAnnotations(index)

                    val filtered = ArrayList<JsonNames>()
                    for (annotation in elementAnnotations) {
                        if (annotation is JsonNames) filtered.add(annotation)
                    }

                    // Elements with no JsonNames annotation or with more than one are skipped,
                    // since singleOrNull returns null for both.
                    val candidate = filtered.singleOrNull()
                    val suggestedNames = candidate?.names ?: continue

                    for (name in suggestedNames) {
                        // The error message calls enum entries "enum value" and every other
                        // element "property".
                        fun elementKind(): String = when (compiledClass.kind) {
                            h_2.a -> "enum value"
                            else -> "property"
                        }

                        // The first element to use a name claims it; a later use throws j_2 naming
                        // both elements. For example, name "a" on elements 0 and 2 fails at index
                        // 2, and a name repeated within one annotation also fails.
                        if (!mutableMap.containsKey(name)) {
                            mutableMap[name] = index
                            continue
                        }
                        val previousElement = mutableMap[name]!!
                        throw j_2("The suggested name '$name' for ${elementKind()} ${compiledClass.getElementName(index)} is already one of the names for ${elementKind()} ${compiledClass.getElementName(previousElement)} in $compiledClass")
                    }
                }
                // With no alternative names at all, emptyMap() is returned instead of the empty
                // LinkedHashMap.
                mutableMap.ifEmpty { emptyMap() }
            }
            // Kind 18 passes a stream to ReaderRunnable.c; every other unmatched kind goes to
            // ReaderRunnable.a with a g0 argument.
            18 -> Http2Connection.ReaderRunnable.c(target as Http2Connection, argument as Http2Stream)
            else -> Http2Connection.ReaderRunnable.a(target as Http2Connection, argument as kotlin.jvm.internal.g0)
        }

    companion object {
        private const val LOG_TAG = "AdWebViewRenderer"
    }
}
