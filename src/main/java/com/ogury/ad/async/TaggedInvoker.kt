/*
 * Defers one of several unrelated calls behind a single no-argument function object. A
 * TaggedInvoker holds two untyped operands and a byte tag, and invoke switches on the tag, casts
 * both operands to the types that branch expects, then calls or computes the result. Branches that
 * only run side effects return Unit. Construction checks nothing, so the caller must pair each tag
 * with operands of the matching types, or invoke throws ClassCastException.
 */
package com.ogury.ad.async

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1
import com.unity3d.ads.core.data.datasource.i_2
import com.unity3d.ads.core.data.datasource.k_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.p_2

/**
 * Each branch reads first and second in a fixed role, so swapping the operands for a given tag
 * breaks the casts.
 */
class TaggedInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val tag: Byte,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val f = first
        val s = second
        // Any tag outside 0..17, negative bytes included, falls through to the else branch.
        return when (tag.toInt()) {
            0 -> Single.invokeMapper(s as Single, f as Function1<Any?, Any?>)
            1 -> com.ogury.ad.internal.AdHandler.createValue(f as com.ogury.ad.internal.AdHandler, s as com.ogury.ad.internal.AdHandlerConfig)
            2 -> com.ogury.ad.internal.KeyedValueFactory.createForKey(f as com.ogury.ad.internal.KeyedValueSource, s as String)
            3 -> com.ogury.ad.internal.MraidWebViewHandler.createForWebView(f as com.ogury.ad.internal.MraidWebViewHandler, s as com.ogury.ad.mraid.webview.MraidWebView)
            4 -> com.ogury.core.internal.datastore.datastore.DataStoreSingletonDelegate.createDataStore(f as android.content.Context, s as com.ogury.core.internal.datastore.datastore.DataStoreSingletonDelegate)
            5 -> com.ogury.core.internal.datastore.preferences.PreferenceDataStoreSingletonDelegate.createDataStore(f as android.content.Context, s as com.ogury.core.internal.datastore.preferences.PreferenceDataStoreSingletonDelegate)
            6 -> {
                // The cast result is discarded; it only makes a first of another type fail with
                // ClassCastException before anything is unregistered.
                f as k_2
                val cg = s as i_2
                // When b_2.b or its resolver is null, nothing is unregistered and the branch still
                // returns Unit.
                val cr = com.unity3d.services.core.properties.b_2.b
                       ?.contentResolver
                if (cr != null) {
                    cr.unregisterContentObserver(cg)
                }
                Unit
            }
            7 -> (f as android.app.Application).unregisterActivityLifecycleCallbacks(s as com.google.android.play.core.hsdp.service.g_2)
            8 -> {
                // If i is null no callback runs; a non-String value in data throws
                // ClassCastException instead of being passed on.
                val listener = (f as com.unity3d.ads.core.domain.w3).i
                val data = (s as com.unity3d.ads.core.data.model.t).d
                listener?.onUnityAdsTokenReady(data.value as String?)
                Unit
            }
            9 -> {
                val bridge = f as com.unity3d.ads.core.domain.d5
                val ad = s as com.unity3d.ads.core.data.model.a_2
                // The callback is skipped when n is null.
                bridge.n?.onAdLoaded(ad)
                Unit
            }
            10 -> {
                val bridge = f as com.unity3d.ads.core.domain.d5
                // The error code comes from result.a.number; nothing is reported when n is null.
                val result = s as com.unity3d.ads.core.data.model.a0
                // Fall back to a generic message when the result carries none.
                bridge.n?.onAdLoadFail(
                    com.unity3d.ads.UnityAdsError(result.a.number, result.b ?: "Internal error")
                )
                Unit
            }
            11 -> {
                val job = f as Job
                val ch: SendChannel<*> = s as ProducerScope<*>
                (job as JobSupport).w(null)
                ch.i(null)
                Unit
            }
            12 -> {
                val host = f as ArrayList<*>
                val url = s as io.ktor.http.v0
                val str = url.g
                // An empty host list short-circuits to an empty string without scanning the URL
                // text.
                if (host.isEmpty()) "" else {
                    val indexAfterScheme = url.i.b.length + 3
                    val i = str.indexOf('/', indexAfterScheme)
                    (if (i == -1) "" else {
                        val j = str.indexOfAny(charArrayOf('?', '#'), startIndex = i)
                        // The result stops at the first '?' or '#' after the slash, or runs to the
                        // end if neither occurs.
                        if (j == -1) str.substring(i) else str.substring(i, j)
                    })
                }
            }
            13 -> {
                val receiver = f as Regex
                val input = s as String
                val m = receiver.toPattern().matcher(input)
                t1.l(m, 0, input)
            }
            14 -> kotlinx.serialization.internal.g0.a(f as kotlinx.serialization.internal.g0, s as String)
            15 -> kotlinx.serialization.internal.r1.a(f as String, s as kotlinx.serialization.internal.r1)
            16 -> {
                val serialDescriptor = f as kotlinx.serialization.descriptors.SerialDescriptor
                val jsonInput = s as kotlinx.serialization.json.c
                run {
                    val builder = java.util.LinkedHashMap<kotlin.String, kotlin.Int>()
                    val configuration = jsonInput.a
                    p_2.n(serialDescriptor, jsonInput)
                    val elementsCount = serialDescriptor.elementsCount
                    // With elementsCount 0 the range is empty, so the branch returns emptyMap.
                    for (i in 0..elementsCount - 1) {
                        val serialName = serialDescriptor.getElementName(i)
                        // Only an element carrying exactly one @JsonNames contributes alternative names.
                        val jsonNames = serialDescriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
                        if (jsonNames != null) {
                            for (name in jsonNames.names) {
                                val value =
                                    if (serialDescriptor.kind == kotlinx.serialization.descriptors.h_2.a) "enum value" else "property"
                                // A name already mapped, by this element or an earlier one, throws
                                // k_2, so no alternative name can point at two indices.
                                if (builder.containsKey(name)) throw kotlinx.serialization.k_2(
                                    "The suggested name '$name' for $value $serialName is already one of the names for $value ${
                                        serialDescriptor.getElementName(
                                            (android.support.v4.media.session.b_2.U(
                                                name,
                                                builder
                                            ) as Number).toInt()
                                        )
                                    } in $serialDescriptor"
                                )
                                // Each alternative name maps to its element index; the
                                // LinkedHashMap keeps insertion order.
                                builder[name] = i
                            }
                        }
                    }
                    (if (builder.isEmpty()) emptyMap<kotlin.String, kotlin.Int>() else builder)
                }
            }
            // The last two branches delegate to ReaderRunnable helpers; the else branch serves
            // every unlisted tag and expects a kotlin.jvm.internal.g0 operand.
            17 -> okhttp3.internal.http2.Http2Connection.ReaderRunnable.c(
                f as okhttp3.internal.http2.Http2Connection,
                s as okhttp3.internal.http2.Http2Stream
            )
            else -> okhttp3.internal.http2.Http2Connection.ReaderRunnable.a(
                f as okhttp3.internal.http2.Http2Connection,
                s as kotlin.jvm.internal.g0
            )
        }
    }
}
