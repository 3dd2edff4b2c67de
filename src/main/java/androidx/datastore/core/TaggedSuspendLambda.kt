/*
 * Packs thirty coroutine bodies into one SuspendLambda, and the byte field kind picks which branch
 * of invokeSuspend runs. A caller builds an instance with kind and a captured secondArg, and
 * sometimes a captured firstArg. The coroutine machinery then calls create to get a copy bound to
 * a new completion, and invokeSuspend runs the chosen branch once. invoke does both steps in one
 * call for callers that use the object as a two-argument function. invokeSuspend is an ordinary
 * function, so no branch suspends or keeps resume state; each runs to its end and returns a value,
 * Unit or null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.StatFs
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.internal.ads.jj
import com.google.android.gms.internal.ads.zzgdm
import com.google.android.gms.internal.ads.zzgdo
import com.google.android.gms.internal.ads.zzgdp
import com.google.android.gms.internal.ads.zzgdq
import com.moloco.sdk.internal.MolocoLogger
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Several suspend lambdas merged into one class; [kind] selects the body that runs.
@Suppress("UNCHECKED_CAST")
class TaggedSuspendLambda : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Drives create, invoke and invokeSuspend alike. Values 0 to 28 have their own branch, and
     * every other value runs the last branch of invokeSuspend; create turns such a value into 29.
     */
    @JvmField
    val kind: Byte
    /**
     * Mutable because create assigns it after construction for kinds that take the invocation's
     * first argument; other kinds capture it through the second constructor.
     */
    @JvmField
    var firstArg: Any? = null
    /**
     * Passed unchanged to every copy create makes, so all runs of one instance see the same
     * captured value.
     */
    @JvmField
    val secondArg: Any?

    constructor(secondArg: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Byte) : super(2, completion as Continuation<Any?>?) {
        // firstArg stays null here until create fills it from the invocation's first argument.
        this.kind = kind
        this.secondArg = secondArg
    }

    /**
     * Used when firstArg is captured up front; create uses it for kinds that ignore the value it
     * is given.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Byte) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Returns a fresh instance of the same kind bound to completion, so one template can run many
     * times without sharing state between runs.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return when(kind.toInt()) {
            // Kinds built with the short constructor take value as firstArg; e.g. a kind 0
            // template called with (x, cont) yields a copy whose firstArg is x.
            0    -> TaggedSuspendLambda(secondArg, completion, 0).also { it.firstArg = value }
            1    -> TaggedSuspendLambda(secondArg, completion, 1).also { it.firstArg = value }
            // Kinds that pass firstArg through ignore value, so their first argument is fixed when
            // the template is built.
            2    -> TaggedSuspendLambda(firstArg, secondArg, completion, 2)
            3    -> TaggedSuspendLambda(secondArg, completion, 3).also { it.firstArg = value }
            4    -> TaggedSuspendLambda(secondArg, completion, 4).also { it.firstArg = value }
            5    -> TaggedSuspendLambda(secondArg, completion, 5).also { it.firstArg = value }
            6    -> TaggedSuspendLambda(firstArg, secondArg, completion, 6)
            7    -> TaggedSuspendLambda(firstArg, secondArg, completion, 7)
            8    -> TaggedSuspendLambda(firstArg, secondArg, completion, 8)
            9    -> TaggedSuspendLambda(firstArg, secondArg, completion, 9)
            10   -> TaggedSuspendLambda(secondArg, completion, 10).also { it.firstArg = value }
            11   -> TaggedSuspendLambda(firstArg, secondArg, completion, 11)
            12   -> TaggedSuspendLambda(firstArg, secondArg, completion, 12)
            13   -> TaggedSuspendLambda(secondArg, completion, 13).also { it.firstArg = value }
            14   -> TaggedSuspendLambda(firstArg, secondArg, completion, 14)
            15   -> TaggedSuspendLambda(secondArg, completion, 15).also { it.firstArg = value }
            16   -> TaggedSuspendLambda(secondArg, completion, 16).also { it.firstArg = value }
            17   -> TaggedSuspendLambda(firstArg, secondArg, completion, 17)
            18   -> TaggedSuspendLambda(firstArg, secondArg, completion, 18)
            19   -> TaggedSuspendLambda(firstArg, secondArg, completion, 19)
            20   -> TaggedSuspendLambda(secondArg, completion, 20).also { it.firstArg = value }
            21   -> TaggedSuspendLambda(secondArg, completion, 21).also { it.firstArg = value }
            22   -> TaggedSuspendLambda(firstArg, secondArg, completion, 22)
            23   -> TaggedSuspendLambda(firstArg, secondArg, completion, 23)
            24   -> TaggedSuspendLambda(firstArg, secondArg, completion, 24)
            25   -> TaggedSuspendLambda(firstArg, secondArg, completion, 25)
            26   -> TaggedSuspendLambda(secondArg, completion, 26).also { it.firstArg = value }
            27   -> TaggedSuspendLambda(firstArg, secondArg, completion, 27)
            // After kind 28, every remaining kind becomes 29; invokeSuspend treats 29 and any
            // other unmatched value through its final branch.
            28   -> TaggedSuspendLambda(firstArg, secondArg, completion, 28)
            else -> TaggedSuspendLambda(firstArg, secondArg, completion, 29)
        }
    }

    /**
     * Runs the body at once on the calling thread with a Unit result, skipping dispatch. p2 must
     * be a Continuation or the cast throws ClassCastException, and p1 reaches the body only for
     * kinds whose create stores value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = (create(p1, p2 as kotlin.coroutines.Continuation<*>) as TaggedSuspendLambda).invokeSuspend(Result.success(kotlin.Unit))
        // Only some bodies hand their result back; the others always yield Unit.
        return when (kind.toInt()) {
            // These kinds compute something, such as the Boolean of kinds 0, 1 and 21, the decoded
            // text of kind 12 or the byte count of kind 24; other kinds return Unit here even when
            // their branch returned null.
            0, 1, 3, 4, 5, 9, 11, 12, 21, 24, 25 -> value
            else -> kotlin.Unit
        }
    }

    /**
     * The incoming result is never read. res is the Unit that branches without a value of their
     * own return.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val res = Unit
        val arg = secondArg
        return when(kind.toInt()) {
            0 -> {
                // True only when firstArg is a d_2 and its a is at most secondArg's a; e.g. 3
                // against 5 gives true, 6 against 5 gives false.
                val it = firstArg as m1
                it is d_2 && it.a <= (arg as m1).a
            }
            1 -> {
                // Gathers the a of every key in the preferences map into a list of ids to test
                // against.
                val keys = (firstArg as androidx.datastore.preferences.core.b_2).a().keys
                val bucketIds = ArrayList<String>().apply {
                    for (d in keys) {
                        this.add(d.a)
                    }
                }
                // Otherwise true when any requested id is missing from the stored keys; e.g.
                // stored {x} and requested {x, y} give true, and an empty requested set gives
                // false.
                val set = arg as Set<String>
                // Identity with the shared j_2.a set answers true without scanning the keys.
                if (set === androidx.datastore.preferences.j_2.a)
                    true
                else
                    set.any { k -> !bucketIds.contains(k) }
            }
            2  -> {
                // Runs the Callable on this thread and resumes the waiting continuation with its
                // value; any Throwable, errors included, is delivered as a failure instead of
                // escaping this branch.
                val continuation = arg as CancellableContinuationImpl<Any?>
                try {
                    val callable = firstArg as Callable<Any?>
                    continuation.resumeWith(Result.success(callable.call()))
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
                res
            }
            3  -> {
                val scope = firstArg as CoroutineScope
                // The scope's context must hold a ContinuationInterceptor, or the !! throws
                // NullPointerException.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()

                // Launched in GlobalScope with only the dispatcher, so the job is not a child of
                // the caller's scope. UNDISPATCHED runs the body inline until its first
                // suspension, and the body gets deferred and arg.
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    androidx.compose.animation.f(
                        deferred,
                        arg,
                        null,
                        9
                    ) as suspend CoroutineScope.() -> Unit
                )

                // Blocks this thread on the dispatcher until the w body returns its value. An
                // interrupt only restarts the wait, and once deferred has completed the loop ends
                // and its value is read directly.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(
                            dispatcher,
                            androidx.compose.foundation.w(deferred, null, 6) as suspend CoroutineScope.() -> Any?
                        )
                    } catch (e: InterruptedException) {
                        // interrupted while blocking: check the deferred again
                    }
                }
                // getCompleted rethrows the failure if deferred completed exceptionally.
                deferred.getCompleted()
            }
            4  -> {
                // Copies the zzgdp message into a builder, inserts arg at the position zzb
                // reports, and returns the rebuilt message.
                val builder = zzgdq.zza(
                    (firstArg as zzgdp).zzbp() as zzgdo
                )
                builder.zzd(builder.zzb(), arg as String)
                builder.zza()
            }
            5 -> {
                val builder = zzgdq.zza(
                    (firstArg as zzgdp).zzbp() as zzgdo
                )
                // Same copy and rebuild as kind 4, but the inserted entry is the zzgdm keyed by
                // its own zza.
                val a = arg as zzgdm
                builder.zzc(builder.zzb(), a.zza(), a)
                builder.zza()
            }
            6 -> {
                val key = firstArg as String
                val iterator = com.moloco.sdk.acm.services.g_2.c.iterator()
                // With nothing in g_2.c the branch returns Unit at once.
                if (!iterator.hasNext()) {
                    res
                } else {
                    if (iterator.next() == null) {
                        com.moloco.sdk.acm.services.g_2.f(key)
                        throw NullPointerException()
                    }
                    okio.r_2.m()
                    null
                }
            }
            7 -> {
                val target = firstArg as SharedPreferences
                val listener = arg as androidx.appcompat.widget.w

                target.contains("IABGPP_HDR_GppString")

                // Runs after the preferences lookup on the same thread, and the branch returns
                // Unit.
                listener.i()

                res
            }
            8 -> {
                val lifecycle = firstArg as Lifecycle
                val observer = arg as com.moloco.sdk.internal.ilrd.d_2

                // From here on the observer receives the lifecycle's state changes.
                lifecycle.addObserver(observer)

                res
            }
            9  -> {
                // Returns an i_2 built from the service's i field and the arg string.
                val d = (firstArg as com.moloco.sdk.internal.ilrd.d_2).i
                com.moloco.sdk.internal.ilrd.i_2(d, arg as String)
            }

            10 -> {
                val event = firstArg as com.moloco.sdk.internal.ilrd.o_2
                // Every revenue event is logged before it is handed on.
                MolocoLogger.info("IlrdService", "Revenue event: $event")
                val service = (arg as androidx.compose.ui.text.android.d_2).d as com.moloco.sdk.internal.ilrd.d_2
                // Launched in the service's own scope b, so this branch returns Unit without
                // waiting for the work.
                service.b.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    h_2(service, event, null, 1) as suspend CoroutineScope.() -> Unit
                )

                res
            }
            11 -> {
                // Decodes arg with the c0 serializer and wraps the result in s0. A serialization
                // error becomes r0 carrying the error's b, and any other exception becomes r0
                // carrying a_2.
                try {
                    com.moloco.sdk.internal.s0(
                        com.moloco.sdk.internal.ortb.f.a(
                            (firstArg as com.moloco.sdk.internal.ortb.d_2).a.b(
                                com.moloco.sdk.internal.ortb.model.c0.Companion.serializer(),
                                arg as String
                            ) as com.moloco.sdk.internal.ortb.model.c0
                        )
                    )
                } catch (e: kotlinx.serialization.d_2) {
                    com.moloco.sdk.internal.r0(com.moloco.sdk.internal.ortb.b_2(e.b))
                } catch (e: CancellationException) {
                    // Caught before the generic handler so cancellation keeps propagating instead
                    // of turning into an r0 result.
                    throw e
                } catch (e: Exception) {
                    com.moloco.sdk.internal.r0(com.moloco.sdk.internal.ortb.a_2(e))
                }
            }
            12 -> {
                val MolocoLogger = MolocoLogger

                MolocoLogger.debug(
                    "Base64GzippedBidProcessor",
                    "Starting bid response pre-process with base64 decode and gunzip",
                )

                val response = arg as String
                var processed: String? = null
                try {
                    // Malformed Base64 throws IllegalArgumentException, which the outer handler
                    // logs and which leaves processed null.
                    val decodedBytes = Base64.decode(response, Base64.DEFAULT)
                    MolocoLogger.debug(
                        "Base64GzippedBidProcessor",
                        "Base64 decoded bidresponse: $decodedBytes",
                    )
                    val inputStream = ByteArrayInputStream(decodedBytes)
                    // The constructor reads the gzip header, so input without one throws here and
                    // reaches the outer handler, not the inner one.
                    val unGzippedBytes = GZIPInputStream(inputStream, 2048)
                    val sb = java.io.ByteArrayOutputStream()
                    try {
                        val buffer = ByteArray(2048)
                        // Copies up to 2048 bytes per read until read returns -1; a 5000-byte body
                        // needs at least three reads.
                        while (true) {
                            val read = unGzippedBytes.read(buffer)
                            if (read == -1) {
                                break
                            }
                            sb.write(buffer, 0, read)
                        }
                        // Decoded as UTF-8, so only text bodies come back intact.
                        processed = sb.toString("UTF-8")
                    } catch (e: Exception) {
                        MolocoLogger.warn(
                            "Base64GzippedBidProcessor",
                            "Failed to unzip bidresponse, perhaps a non-gzipped response",
                        )
                    } finally {
                        // Both streams close whether or not inflating succeeded.
                        inputStream.close()
                        unGzippedBytes.close()
                    }
                } catch (e: Exception) {
                    MolocoLogger.warn(
                        "Base64GzippedBidProcessor",
                        "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response",
                    )
                }
                MolocoLogger.debug(
                    "Base64GzippedBidProcessor",
                    "Processed bidresponse: $processed",
                )
                // Null whenever decoding or inflating failed, so callers must handle a null
                // result.
                processed
            }
            13 -> {
                // Starts two g_2 jobs, variants 0 and 1, in the given scope. They run alongside
                // the rest of this branch, which does not wait for them.
                val bannerImpl = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2

                (firstArg as CoroutineScope).launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(
                        bannerImpl,
                        null,
                        0,
                    ) as suspend CoroutineScope.() -> Unit
                )
                (firstArg as CoroutineScope).launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2(
                        bannerImpl,
                        null,
                        1,
                    ) as suspend CoroutineScope.() -> Unit
                )

                val context = bannerImpl.h
                val tracker = bannerImpl.j

                // The view is built from the banner's context and tracker, gets the watermark, and
                // is only then installed on the banner.
                val adView = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2.a(context, tracker)

                (bannerImpl.getWatermark() as androidx.media3.extractor.p_2).a(adView)

                bannerImpl.setAdView(adView)

                res
            }
            14 -> {
                val stats = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t

                val file = (arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2).a.b
                val diskSpaceInfo = try {
                    // StatFs gets the file's parent directory, or the file's own path when it has
                    // no parent; any failure leaves the level null.
                    val statFs = StatFs(file.parent ?: file.absolutePath)
                    com.moloco.sdk.internal.utils.c(statFs.availableBytes, statFs.totalBytes)
                } catch (e: Exception) {
                    null
                }

                val diskSpaceLevel = diskSpaceInfo?.let {
                    val usableSpace = it.a
                    val totalSpace = it.b

                    // E.g. 100 GB total with 30 GB available gives 70 GB used and 70 percent,
                    // which maps to medium.
                    val usedSpace: Long = totalSpace - usableSpace
                    // A zero total gives null rather than dividing by zero.
                    val usagePercentage =
                        if (totalSpace > 0) (usedSpace * 100 / totalSpace).toInt() else null

                    usagePercentage?.let { percentage ->
                        when {
                            // Under 50 percent is low, 50 to 74 is medium, and 75 or more is high.
                            percentage < 50 -> "low"
                            percentage < 75 -> "medium"
                            else -> "high"
                        }
                    }
                }

                // Written even when null, so an unknown level clears any earlier value.
                stats.m = diskSpaceLevel

                res
            }
            15 -> {
                val ad = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u
                // Turns each render event into a listener call, skipped when the listener is null.
                // c.g and c.b report a(true) and a(false), b_2.a calls c, a d_2 forwards its a,
                // and the other listed events are ignored.
                when (val event = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.g ->
                        (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2?)?.a(true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.h -> Unit
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.b ->
                        (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2?)?.a(false)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a ->
                        (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2?)?.c()
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2 ->
                        (ad.adShowListener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2?)?.f(event.a)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.e,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.a,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.c,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.d -> Unit
                    else -> {
                        // Any other event calls e_2.e and makes the branch return null instead of
                        // Unit.
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return null
                    }
                }
                res
            }
            16 -> {
                // Passes the event's a to h on the creative's d.
                val event = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x

                (arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2)
                    .d
                    .h(event.a)

                res
            }
            17 -> {
                val renderer = (firstArg as com.google.android.material.behavior.b_2).c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.g_2
                // Runs arg as script through the javascript: scheme; e.g. "foo()" becomes
                // "javascript:foo()".
                renderer.loadUrl("javascript:" + (arg as String))

                res
            }
            18 -> {
                val webView: WebView = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.g_2
                val webSettings = webView.settings
                val playback = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.f

                // Looks up the playback ordinal in the switch map: 1 requires a user gesture, 2
                // lets media play without one, and any other entry keeps the current setting.
                webSettings.mediaPlaybackRequiresUserGesture = when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$f`[playback.ordinal]) {
                    1 -> true
                    2 -> false
                    else -> webView.settings.mediaPlaybackRequiresUserGesture
                }

                res
            }
            19 -> {
                val handler = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2
                val key = arg as String

                // Passes the key to the handler's a.
                handler.a.a(key)

                res
            }
            20 -> {
                val event = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2
                val callback = arg as androidx.activity.compose.d_2

                // The callback gets the event and this branch returns Unit.
                callback.invoke(event)

                res
            }
            21 -> {
                val result = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
                // Progress is logged only for e_2 results, as bytes downloaded over the total.
                if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {
                    MolocoLogger.info("VastAdLoaderImpl", "Stream status: ${result.b.a}/${result.b.b} bytes downloaded")
                }
                // True for c and d_2 results, false for e_2 and any other result.
                result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c ||
                    result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2
            }
            22 -> {
                val player = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2
                val play = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v

                // play.a must hold a Boolean, or the cast throws; true plays and false pauses.
                if (play.a as Boolean) {
                    player.play()
                } else {
                    player.pause()
                }

                res
            }
            23 -> {
                val result = firstArg as kotlin.jvm.internal.g0
                val artifact = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
                // result.b gets the artifact's script text only when it mentions mraid.js in any
                // letter case, otherwise null; e.g. text naming MRAID.JS is kept.
                result.b = when (artifact) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0 -> {
                        val scripts = artifact.a.a
                        scripts.takeIf {
                            it.contains("mraid.js", ignoreCase = true)
                        }
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0 -> {
                        val scripts = artifact.a.a
                        scripts.takeIf {
                            it.contains("mraid.js", ignoreCase = true)
                        }
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0 -> {
                        val scripts = artifact.a
                        when (scripts.b) {
                            // For h0 artifacts only JS-typed resources are checked; any other type
                            // stores null.
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.JS -> {
                                scripts.a.takeIf {
                                    it.contains("mraid.js", ignoreCase = true)
                                }
                            }
                            else -> null
                        }
                    }
                    else -> {
                        // An unknown artifact calls e_2.e and returns null without writing
                        // result.b.
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return null
                    }
                }
                res
            }
            24 -> {
                val spec = arg as com.google.android.exoplayer2.upstream.m_2
                val dataSource = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2

                // c and e_2 downloads carry the file in a. Any other result sets g, logs the path
                // and throws IOException.
                val path = dataSource.b
                try {
                    val download = dataSource.a(path)

                    val f = when (download) {
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c -> {
                            download.a
                        }
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2 -> {
                            download.a
                        }
                        else -> {
                            dataSource.g = true
                            MolocoLogger.error(
                                "ProgressiveMediaFileDataSource",
                                "Failed to download file: $path",
                            )
                            throw IOException("Cannot read file: $path")
                        }
                    }

                    // A download still under way may not have created its file yet.
                    if (!f.exists()) {
                        throw IOException("Cannot read file, does not exist yet: $path")
                    }
                    RandomAccessFile(f, "r").let {
                        // Seeks to the spec's start position f and keeps the open file in d for
                        // later reads.
                        it.seek(spec.f)
                        dataSource.d = it
                        (spec.g)
                            .let {
                                // A length of -1 means read to the end; e.g. a 1000-byte file
                                // opened at 200 gives 800.
                                if (it == -1L) f.length() - spec.f else it
                            }
                            .also {
                                dataSource.e = it
                            }
                    }

                    // Nothing left to read while flag f is set and the e_2 download is in state
                    // h_2.a counts as a streaming failure, so g is set.
                    if (dataSource.e == 0L && dataSource.f &&
                        download is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2 &&
                        download.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h_2.a) {
                        MolocoLogger.info(
                            "ProgressiveMediaFileDataSource",
                            "Streaming error likely detected",
                        )

                        dataSource.g = true
                    }

                    // The number of bytes this open can read, as stored in e.
                    dataSource.e
                } catch (e: IOException) {
                    MolocoLogger.error(
                        "ProgressiveMediaFileDataSource",
                        "Failed to open file: $path",
                        e,
                    )
                    // Logged with the path, then rethrown so the caller still sees the failure.
                    throw e
                }
            }
            // Passes arg to the data source's c and returns whatever it answers.
            25 -> {
               (firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2)
                .c
                .a(arg as String)
            }
            26 -> {
                // Publishes the state through the player's f value holder.
                val state = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2
                (arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2)
                    .f
                    .value = state

                res
            }
            27 -> {
                val bidScope = firstArg as io.bidmachine.m_2
                val scope = arg as kotlin.collections.builders.e_2

                // Hands the scope to the collector's onCollected and returns Unit.
                bidScope
                    .e
                    .onCollected(scope)

                res
            }
            28 -> {
                val debugFile = arg as File
                try {
                    val contentResolver = (firstArg as Context).contentResolver
                    // If the global setting exists, its text is written to debugFile after
                    // creating parent folders. Any Throwable is logged and swallowed, so the
                    // branch always returns Unit.
                    val debugResult = Settings.Global.getString(contentResolver, "bmsdk_dfp")
                    if (debugResult != null) {
                        android.util.Log.d("Debugger", "Debug config found, restart the app to apply")
                        debugFile.parentFile?.mkdirs()
                        kotlin.io.k_2.U(debugFile, debugResult)
                    }
                } catch (th: Throwable) {
                    android.util.Log.w("Debugger", th)
                }

                res
            }
            else -> {
                // Kind 29 and any unmatched kind land here: the failed URI goes to the listener's
                // c_3 callback, then p is called with ap.
                val ap = firstArg as jj
                val listener = ap.e as io.bidmachine.media3.exoplayer.mediacodec.b_2
                val failedErrorURI = arg as Uri
                (listener.c_3 as Function1<Any?, Any?>).invoke(failedErrorURI)
                (listener.d as com.google.firebase.crashlytics.internal.persistence.d_2).p(ap)

                res
            }
        }
    }
}
