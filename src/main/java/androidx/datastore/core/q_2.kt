/*
 * Implements one suspend lambda whose byte variant picks one of many unrelated branches, each
 * working on a fixed captured object and on a value that is either set at construction or taken
 * from the invocation argument. A call flows invoke → create → invokeSuspend: create builds a
 * fresh instance carrying variant and captured, and invoke runs that instance's invokeSuspend once
 * with a successful Unit result. The branches cover state and key checks, bridging a Callable or a
 * blocking wait into coroutines, preference map updates, bid response decoding, ad view and
 * WebView setup, media file opening and full-screen activity commands. The casts are unchecked
 * until a branch runs, so each variant must be paired with the value and captured types its branch
 * expects or a ClassCastException surfaces at run time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.datastore.core

import android.content.SharedPreferences
import android.os.StatFs
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.ads.zzgdm
import com.google.android.gms.internal.ads.zzgdo
import com.google.android.gms.internal.ads.zzgdp
import com.google.android.gms.internal.ads.zzigw
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.C
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.J
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.S
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.zip.GZIPInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableDeferredKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.JobSupport

/**
 * Suspend lambda shared by several call sites; [variant] selects which body runs.
 */
class q_2 : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Chooses the branch in invokeSuspend, whether create takes the invocation argument, and
     * whether invoke returns the branch's result; create copies it unchanged into every lambda it
     * builds.
     */
    val variant: Byte

    /**
     * Holds either the argument handed to invoke, for the variants create lists, or a value fixed
     * at construction; invokeSuspend casts it to the type its branch expects.
     */
    var value: Any? = null

    /**
     * Fixed object the branch works against; it is never reassigned after construction and create
     * carries it into each new instance.
     */
    val captured: Any?

    constructor(captured: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Used when both objects are known up front, as create does for variants that ignore the
     * argument and as variant 27 does when it builds a variant 28 lambda.
     */
    constructor(value: Any?, captured: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.value = value
        this.captured = captured
    }

    /**
     * Returns a fresh lambda instead of reusing this one, so repeated invocations of one instance
     * keep their values apart; the completion becomes the new lambda's continuation.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // For any variant outside the list the input is dropped: a variant 2 lambda invoked with
        // some argument still runs with the Callable it was built with.
        val lambda = when (variant.toInt()) {
            // These variants take the invocation argument as [value].
            0, 1, 3, 4, 9, 12, 14, 15, 19, 20, 25, 27 -> q_2(captured, continuation, variant).also { it.value = input }
            else -> q_2(value, captured, continuation, variant)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * p2 must be a Continuation; p1 becomes value only for the variants create takes it for.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as q_2
        return when (variant.toInt()) {
            // These variants hand back whatever their branch returns, such as variant 0's Boolean
            // or variant 23's length; every other variant yields Unit, even when its branch
            // returns null or a result.
            0, 1, 3, 4, 8, 10, 11, 20, 23, 24 -> lambda.invokeSuspend(Result.success(Unit))
            else -> {
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {

        // Rethrows the failure if this lambda is resumed with one, before any branch touches value
        // or captured.
        result.getOrThrow()

        when (variant.toInt()) {

            0 -> {

                val state = value as n1

                // True only when value is a d_2 whose a does not exceed captured's a: a = 3
                // against 5 gives true, 5 against 5 true, 6 against 5 false, and any other n1 type
                // gives false.
                return state is d_2 && state.a <= (captured as n1).a

            }



            1 -> {

                // Collects the a of every key in the preferences' map, so the check below is a
                // membership test on those strings.
                val names =

                    (value as androidx.datastore.preferences.core.b_2).a().keys.map { it.a }

                val keysToMigrate = captured as Set<String>

                // True when captured is the very instance j_2.a, compared by identity and not by
                // content, or when at least one requested key is absent: captured {"x","y"} with
                // names ["x"] gives true, with names ["x","y","z"] false.
                return keysToMigrate === androidx.datastore.preferences.j_2.a || keysToMigrate.any { it !in names }

            }



            2 -> {

                val value = value as Callable<*>

                val captured = captured as CancellableContinuationImpl<Any?>

                // Runs the Callable on the current thread and resumes the captured continuation
                // with its result or with the throwable it raised, so the waiting side is resumed
                // in both outcomes and nothing propagates out of this branch.
                try {

                    captured.resumeWith(Result.success<Any?>(value.call()))

                } catch (cause: Throwable) {

                    captured.resumeWith(Result.failure(cause))

                }

                return Unit

            }



            3 -> {

                val value = value as CoroutineScope

                val block = captured as Function2<*, *, *>

                // The scope must carry a ContinuationInterceptor; the !! throws
                // NullPointerException when its context has none.
                val parentContext = value.coroutineContext[ContinuationInterceptor]!!

                val completionDeferred = CompletableDeferredKt.c()

                // CoroutineStart.UNDISPATCHED makes the block, built from completionDeferred and
                // the captured function, begin on the calling thread up to its first suspension,
                // with the scope's interceptor as context.
                BuildersKt.c(

                    GlobalScope.b,

                    parentContext,

                    CoroutineStart.UNDISPATCHED,

                    androidx.compose.animation.f(completionDeferred, block, null, 9)

                )



                // Loops until t0() reports the deferred finished; each pass returns the result of
                // BuildersKt.e for an e_2 block on the interceptor, and an InterruptedException
                // only sends control back to the t0() check instead of failing.
                while (!(completionDeferred as JobSupport).t0()) {

                    try {

                        return BuildersKt.e(

                            parentContext,

                            androidx.room.coroutines.e_2(completionDeferred, null, 0)

                        )

                    } catch (e: InterruptedException) {

                        // interrupted while blocking; check for completion again

                    }

                }



                // Reached only when t0() is already true at the loop check; the branch then
                // returns the deferred's z().
                return completionDeferred.z()

            }



            4 -> {

                // u() must give a zzgdo builder, or this cast fails; the captured entry is then
                // stored under the key its F() yields.
                val prefsBuilder: zzigw = (value as zzgdp).u() as zzgdo

                Collections.unmodifiableMap((prefsBuilder.c as zzgdp).D())

                val entry = captured as zzgdm

                val key = entry.F()

                // n() runs before the map from G() is written, and o() builds the returned zzgdp
                // after the put.
                prefsBuilder.n()

                (prefsBuilder.c as zzgdp).G().put(key, entry)

                return prefsBuilder.o() as zzgdp

            }



            5 -> {

                val services = com.moloco.sdk.acm.services.g_2.c

                val owner = value as String

                val iterator = services.iterator()

                // Only the first element of services is examined; an empty collection ends the
                // branch with Unit.
                if (!iterator.hasNext()) {

                    return Unit

                }

                if (iterator.next() == null) {

                    com.moloco.sdk.acm.services.g_2.f(owner)

                    throw NullPointerException()

                }

                okio.g_2.u()

                return null

            }



            6 -> {

                val value = value as SharedPreferences

                val consentPrefs = captured as com.tappx.a.c

                value.contains("IABGPP_HDR_GppString")

                consentPrefs.o()

                return Unit

            }



            7 -> {

                val value = value as Lifecycle

                val controller = captured as com.moloco.sdk.internal.ilrd.d_2

                // Registers the captured controller as a lifecycle observer; Lifecycle delivers
                // events up to its current state to a newly added observer, so the controller
                // catches up even when the lifecycle has already started.
                value.addObserver(controller)

                return Unit

            }



            8 -> {

                val value = value as com.moloco.sdk.internal.ilrd.d_2

                val impressionId = captured as String

                // Returns the i_2 built from the service's i and the impression id, which invoke
                // hands back because variant 8 is result-returning.
                return com.moloco.sdk.internal.ilrd.i_2(value.i, impressionId)

            }



            9 -> {

                val value = value as com.moloco.sdk.internal.ilrd.o_2

                MolocoLogger.info("IlrdService", "Revenue event: $value")

                // The service comes from the c field of the captured object, so that field must
                // hold a d_2.
                val ilrdService =

                    (captured as androidx.compose.ui.text.android.e_2).c as com.moloco.sdk.internal.ilrd.d_2

                // The revenue event goes, wrapped in h_2 variant 1, to the service's scope b with
                // CoroutineStart.DEFAULT; the branch returns Unit right after this call.
                BuildersKt.c(

                    ilrdService.b,

                    EmptyCoroutineContext,

                    CoroutineStart.DEFAULT,

                    h_2(ilrdService, value, null, 1)

                )

                return Unit

            }



            10 -> {

                // Decodes captured as JSON into a c0 with value's serializer settings, converts it
                // with f.a and wraps the outcome in s0; failures come back as r0 values instead of
                // being thrown.
                return try {

                    val json = (value as com.moloco.sdk.internal.ortb.d_2).a

                    val captured = captured as String

                    val response = com.moloco.sdk.internal.ortb.f.a(

                        json.b(com.moloco.sdk.internal.ortb.model.c0.Companion.serializer(), captured)

                                as com.moloco.sdk.internal.ortb.model.c0

                    )

                    com.moloco.sdk.internal.s0(response)

                } catch (cause: kotlinx.serialization.d_2) {

                    // A kotlinx.serialization.d_2 keeps its b inside b_2, so decoding errors stay
                    // apart from other failures.
                    com.moloco.sdk.internal.r0(com.moloco.sdk.internal.ortb.b_2(cause.b))

                } catch (cause: CancellationException) {

                    // CancellationException is an Exception subclass, so this catch must stay
                    // ahead of the generic one below; rethrowing it lets coroutine cancellation
                    // propagate instead of turning into an r0 result.
                    throw cause

                } catch (cause: Exception) {

                    // Any other Exception becomes r0 wrapping a_2 with the cause itself.
                    com.moloco.sdk.internal.r0(com.moloco.sdk.internal.ortb.a_2(cause))

                }

            }



            11 -> {

                MolocoLogger.debug(

                    "Base64GzippedBidProcessor",

                    "Starting bid response pre-process with base64 decode and gunzip"

                )



                // The branch reads only captured; the result stays null unless both the Base64
                // decode and the gunzip succeed.
                val encodedResponse = captured as String

                var result2: String? = null



                try {

                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // lands in the outer catch and leaves the result null.
                    val decodedBytes = Base64.decode(encodedResponse, 0)

                    MolocoLogger.debug(

                        "Base64GzippedBidProcessor",

                        "Base64 decoded bidresponse: $decodedBytes"

                    )



                    val byteArrayInputStream = ByteArrayInputStream(decodedBytes)

                    // GZIPInputStream reads the gzip header in its constructor, so input that is
                    // not gzip fails here, outside the inner try; that exception also reaches the
                    // outer catch and the branch returns null.
                    val gzipInputStream = GZIPInputStream(byteArrayInputStream, 2048)

                    val stringBuilder = StringBuilder()

                    val buffer = ByteArray(2048)

                    val byteStream = ByteArrayOutputStream()



                    val unzipped = try {

                        // Copies the decompressed data in chunks of at most 2048 bytes until read
                        // returns -1; 5,000 bytes may arrive as 2,048 + 2,048 + 904 before the -1.
                        while (true) {

                            val bytesRead = gzipInputStream.read(buffer)

                            if (bytesRead == -1) {

                                break

                            }

                            byteStream.write(buffer, 0, bytesRead)



                        }

                        true

                    } catch (e: Exception) {

                        MolocoLogger.warn(

                            "Base64GzippedBidProcessor",

                            "Failed to unzip bidresponse, perhaps a non-gzipped response"

                        )

                        false

                    } finally {

                        // Both streams are closed whether or not the copy succeeded.
                        byteArrayInputStream.close()

                        gzipInputStream.close()

                    }



                    if (unzipped) {

                        // The builder starts empty, so the result is exactly the decompressed
                        // bytes decoded as UTF-8.
                        result2 = stringBuilder.append(String(byteStream.toByteArray(), kotlin.text.Charsets.UTF_8)).toString()

                    }

                } catch (e: Exception) {

                    MolocoLogger.warn(

                        "Base64GzippedBidProcessor",

                        "Failed to base64 decode bidresponse, perhpas a non-base64 encoded response"

                    )

                }



                MolocoLogger.debug(

                    "Base64GzippedBidProcessor",

                    "Processed bidresponse: $result2"

                )



                // Returns the decoded text, or null after any failure above.
                return result2

            }



            12 -> {

                val value = value as CoroutineScope

                val captured = captured as J

                // Two m_2 lambdas, variants 0 and 1, each holding the captured renderer, go to
                // BuildersKt.d on this scope before the view is built.
                BuildersKt.d(value, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2(captured, null, 0), 3)



                BuildersKt.d(value, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2(captured, null, 1), 3)

                val context = captured.i

                val adShowResult = captured.k

                // The view is built from the captured renderer's i and k.
                val adView =

                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.n_2.a(context, adShowResult)



                // getWatermark() must return an a_2; the watermark is applied to the new view
                // before setAdView stores it on the renderer.
                val watermark = captured.getWatermark() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2

                watermark.a(adView)

                captured.setAdView(adView)

                return Unit

            }



            13 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z

                val captured = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2

                // The file's parent directory is the one measured, falling back to its own
                // absolute path when it has no parent.
                val file = captured.a.b

                return try {

                    val path = file.parent ?: file.absolutePath

                    val stat = StatFs(path)

                    com.moloco.sdk.internal.utils.c(stat.availableBytes, stat.totalBytes)

                } catch (e: Exception) {

                    // Any exception from StatFs or the stats call becomes null instead of being
                    // thrown.
                    null

                }?.let { stats ->

                    stats.b.takeIf { it > 0 }?.let { total -> ((total - stats.a) * 100 / total).toInt() }

                }?.let { percent ->

                    when {

                        // Percent used is (b - a) * 100 / b with b as the total, in integer
                        // division, and a total of 0 or less gives null: b = 1000 with a = 300
                        // gives 70, "medium"; a = 251 gives 74, still "medium"; a = 600 gives 40,
                        // "low"; a = 100 gives 90, "high".
                        percent < 50 -> "low"

                        percent < 75 -> "medium"

                        else -> "high"

                    }

                }.run {

                    // value.m receives the label, or null whenever measuring failed or the total
                    // was not positive.
                    value.m = this

                    return Unit

                }

            }



            14 -> {

                val captured: C = captured as S

                val value2 = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2

                // Maps each ad event to at most one listener call, and a null listener makes the
                // call a no-op; c.g reports a(true) and c.b reports a(false).
                if (value2 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.g) {

                    val adShowListener = captured.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t?

                    adShowListener?.a(true)

                } else if (value2 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.h) {

                    // c.h is excluded by the outer condition, and c.e, c.a, c.c, c.f and c.d by
                    // the final one, so all of these end with Unit and no listener call.
                    if (value2 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.b) {

                        val adShowListener2 = captured.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t?

                        adShowListener2?.a(false)

                    } else if (value2 == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a) {

                        val adShowListener3 = captured.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t?

                        adShowListener3?.c()

                    } else if (value2 is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2) {

                        // A d_2 event forwards its own a to the listener's d.
                        val adShowListener4 = captured.getAdShowListener() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t?

                        adShowListener4?.d(value2.a)

                    } else if (value2 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.e &&

                        value2 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.a &&

                        value2 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.c &&

                        value2 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.f &&

                        value2 != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.d

                    ) {

                        // Any event not matched above calls e_2.e() and returns null, although
                        // invoke still yields Unit for this variant.
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()

                        return null

                    }

                }

                return Unit

            }



            15 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0

                val captured = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2

                // Forwards the event's a to n on the captured object's d.
                captured.d.n(value.a)

                return Unit

            }



            16 -> {

                // value's c must hold the renderer f, which is a WebView.
                val renderer = (value as com.iap.common.ui.c).c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f

                // WebView.loadUrl with a javascript: URL runs the script in the page currently
                // loaded; captured "init()" is loaded as "javascript:init()".
                renderer.loadUrl("javascript:" + (captured as String))

                return Unit

            }



            17 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2

                val captured = captured as String

                val evaluator = value.a

                // Passes the captured script string to the handler's evaluator a.
                evaluator.a(captured)

                return Unit

            }



            18 -> {

                val value: WebView = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f

                val captured = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.f

                val settings = value.settings

                // The switch map turns the enum's ordinal into a case number: case 1 requires a
                // user gesture for media playback, case 2 allows playback without one, and any
                // other case writes the current setting back unchanged.
                val value2 = when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.n_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$f`[captured.ordinal]) {

                    1 -> true

                    2 -> false

                    else -> value.settings.mediaPlaybackRequiresUserGesture

                }

                settings.mediaPlaybackRequiresUserGesture = value2

                return Unit

            }



            19 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2

                val captured = captured as androidx.activity.compose.d_2

                // Forwards the ad event to the captured callback.
                captured.invoke(value)

                return Unit

            }



            20 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2

                // Only an e_2 status is logged, as downloaded/total, for example "512/2048 bytes
                // downloaded".
                if (value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {

                    val streamProgress = value.b

                    MolocoLogger.info(

                        "VastAdLoaderImpl",

                        "Stream status: ${streamProgress.a}/${streamProgress.b} bytes downloaded"

                    )

                }

                // True only for c or d_2 statuses, so an in-progress e_2 yields false; invoke
                // returns this Boolean because variant 20 is result-returning.
                return value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c ||

                        value is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2

            }



            21 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.q_2

                val captured = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u

                // captured.a must be a Boolean: true plays the player and false pauses it.
                if ((captured.a as Boolean)) {

                    value.play()

                } else {

                    value.pause()

                }

                return Unit

            }



            22 -> {

                val value = value as kotlin.jvm.internal.g0

                val captured = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0

                // Picks the string stored in value.b: for f0 and g0 it is the inner a.a, kept only
                // when m_2.W with "mraid.js" and true returns true, otherwise null.
                val content = when (captured) {

                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0 -> {

                        captured.a.a.takeIf { kotlin.text.m_2.W(it, "mraid.js", true) }

                    }



                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g0 -> {

                        captured.a.a.takeIf { kotlin.text.m_2.W(it, "mraid.js", true) }

                    }



                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.h0 -> {

                        val script = captured.a

                        // An h0 script counts only when its b is n_2.JS and its a passes the same
                        // test; any other script gives null.
                        if (script.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2.JS) script.a.takeIf { kotlin.text.m_2.W(it, "mraid.js", true) }

                        else null

                    }



                    else -> {

                        // For any other i0 subtype e_2.e() runs, value.b is left untouched and the
                        // branch returns null.
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()

                        return null

                    }

                }



                // Overwrites value.b, with null when the resource did not qualify.
                value.b = content

                return Unit

            }



            23 -> {

                // Opens the media file behind the data source at the data spec's position and
                // returns the number of bytes to read; invoke passes that Long back.
                val dataSpec = captured as com.google.android.exoplayer2.upstream.m_2

                val dataSource = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2

                val url = dataSource.b

                try {

                    val status = dataSource.a(url)

                    // Only c and e_2 statuses carry a file; any other status sets g and throws an
                    // IOException, which the catch below logs a second time before rethrowing.
                    val mediaFile = if (status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c) {

                        status.a

                    } else if (status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) {

                        status.a

                    } else {

                        dataSource.g = true

                        MolocoLogger.error(

                            "ProgressiveMediaFileDataSource",

                            "Failed to download file: $url"

                        )

                        throw IOException("Cannot read file: $url")

                    }

                    // The file may not be on disk yet even when the status names it, so its
                    // absence is an IOException rather than an empty read.
                    if (!mediaFile.exists()) {

                        throw IOException("Cannot read file, does not exist yet: $url")

                    }

                    // Opened read-only and positioned at dataSpec.f; RandomAccessFile throws
                    // FileNotFoundException, an IOException, when the file cannot be opened.
                    val randomAccessFile = RandomAccessFile(mediaFile, "r")

                    randomAccessFile.seek(dataSpec.f)

                    dataSource.d = randomAccessFile

                    // A g of -1 is taken as the rest of the file from the offset: a 10,000-byte
                    // file with f = 4,000 gives 6,000.
                    var length = dataSpec.g

                    if (length == -1L) {

                        length = mediaFile.length() - dataSpec.f

                    }

                    dataSource.e = length

                    // A zero length while f is set and the e_2 status has b equal to h_2.a is
                    // logged and sets g, yet the branch still returns 0.
                    if (length == 0L && dataSource.f &&

                        status is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2 &&

                        status.b == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.h_2.a

                    ) {

                        MolocoLogger.info(

                            "ProgressiveMediaFileDataSource",

                            "Streaming error likely detected"

                        )

                        dataSource.g = true

                    }

                    return dataSource.e

                } catch (e: IOException) {

                    // Only IOException is logged here and rethrown unchanged; other exceptions
                    // pass through without this log.
                    MolocoLogger.error(

                        "ProgressiveMediaFileDataSource",

                        "Failed to open file: $url",

                        e

                    )

                    throw e

                }

            }



            24 -> {

                val captured = captured as String

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2

                // Returns c.a for the captured string, which invoke passes back.
                return value.c.a(captured)

            }



            25 -> {

                val value = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2

                val captured = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.q_2

                // Stores the new d_2 as the value of the player's j.
                captured.j.setValue(value)

                return Unit

            }



            26 -> {

                val value = value as FullScreenWebViewDisplay

                val captured = captured as CancellableContinuationImpl<*>

                // An animation.f block, variant 23, built from the display and the waiting
                // continuation, goes to BuildersKt.d on the activity's lifecycleScope with n().b
                // as context.
                BuildersKt.d(value.lifecycleScope, value.n().b, null, androidx.compose.animation.f(value, captured, null, 23), 2)

                return Unit

            }



            27 -> {

                val value = value as com.unity3d.ads.adplayer.u0

                val captured = captured as FullScreenWebViewDisplay

                // All handling runs inside runCatching, which catches every Throwable including
                // CancellationException; any failure goes with the display into an i_2 block,
                // variant 27, on the lifecycleScope.
                runCatching<Unit> {

                    if (value is com.unity3d.ads.adplayer.k0) {

                        // A k0 command sets q before finish(), as the failure path of variant 28
                        // also does.
                        captured.q = true

                        captured.finish()

                    } else if (value is com.unity3d.ads.adplayer.t0) {

                        val webView = value.b

                        // A t0 command starts a variant 28 lambda with the command's WebView on a
                        // scope made from n().c.
                        BuildersKt.d(

                            CoroutineScopeKt.a(captured.n().c),

                            null,

                            null,

                            q_2(webView, captured, null, 28),

                            3

                        )

                    } else if (value is com.unity3d.ads.adplayer.q0) {

                        // A q0 command applies its b as the requested screen orientation.
                        captured.setRequestedOrientation(value.b)

                    } else if (value is com.unity3d.ads.adplayer.o0) {

                        val name = value.a

                        val intent = value.b

                        val useLauncher = value.c

                        // useLauncher picks the launcher v over a direct startActivity; failures
                        // stay inside this inner runCatching and only make opened false, so they
                        // reach the c0 report and not the outer error path.
                        val opened = runCatching<Unit> {

                            if (useLauncher) {

                                captured.v.a(intent, null)

                            } else {

                                intent.addFlags(268435456)

                                captured.startActivity(intent)

                            }

                        }.isSuccess



                        // The command's name and whether the intent opened are reported through c0
                        // on the lifecycleScope.
                        BuildersKt.d(

                            captured.lifecycleScope,

                            captured.n().b,

                            null,

                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0(name, opened, null, 3),

                            2

                        )

                    }

                }.exceptionOrNull()?.let { throwable ->

                    BuildersKt.d(

                        captured.lifecycleScope,

                        captured.n().b,

                        null,

                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(captured, throwable, null, 27),

                        2

                    )

                }

                return Unit

            }



            28 -> {

                val value = value as WebView

                val captured = captured as FullScreenWebViewDisplay

                try {

                    // A View that already has a parent cannot be added to another, so the WebView
                    // is detached from any current ViewGroup before it becomes the content view.
                    val webViewParent = value.parent as? ViewGroup

                    webViewParent?.removeView(value)



                    captured.setContentView(value)



                    // After the view is shown, an i1 block, variant 0, runs on a scope built from
                    // n().b.
                    BuildersKt.d(

                        CoroutineScopeKt.a(captured.n().b),

                        null,

                        null,

                        com.unity3d.ads.adplayer.i1(captured, null, 0),

                        3

                    )

                } catch (throwable: Throwable) {

                    // On failure, i1 variant 1 runs, the result is set to 0, q is set and the
                    // activity finishes; a CancellationException skips all of this and the branch
                    // still returns Unit.
                    if (throwable !is CancellationException) {

                        BuildersKt.d(

                            CoroutineScopeKt.a(captured.n().b),

                            null,

                            null,

                            com.unity3d.ads.adplayer.i1(captured, null, 1),

                            3

                        )

                        captured.setResult(0)

                        captured.q = true

                        captured.finish()

                    }

                }

                return Unit

            }



            else -> {

                // Every variant above 28 lands here and reports a probe failure.
                val value = value as com.unity3d.ads.adplayer.probe.d_2

                val captured = captured as String

                // Collections.singletonMap gives an immutable one-entry map; captured "timeout"
                // becomes reason → "timeout".
                val map = Collections.singletonMap("reason", captured)

                // The event name and the reason map go to u together with the probe's b; the
                // remaining slots are null apart from the trailing 250.
                com.facebook.appevents.ml.f.u(value.b, "native_webview_probe_failure", null, map, null, null, null, null, 250)

                return Unit

            }

        }

    }

}
