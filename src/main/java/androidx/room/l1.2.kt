/*
 * Runs one of thirteen unrelated coroutine bodies, chosen by the byte tag `kind`, on four stored
 * slots and the invocation argument. Each constructor places its arguments into the slots in its
 * own order, and each branch casts the slots to the types it expects, so a tag paired with the
 * wrong slot contents fails only at invocation with a ClassCastException. The branches cover an
 * HTTPS GET that hands back parsed JSON, a mutex-guarded block, Unity Ads event requests that are
 * stored and handed to WorkManager, bitmap and URI load results, and Ktor channel reading and
 * writing. Only branches 2 and 4 return a value; every other branch returns Unit.
 */
package androidx.room

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.unity3d.ads.core.domain.work.DiagnosticEventJob
import com.unity3d.ads.core.domain.work.OperativeEventJob
import quasavel.v1.n4
import quasavel.v1.u5
import quasavel.v1.x5
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Suspend body shared by several coroutine tasks; [kind] selects which one runs.
 */
class l1 private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Reorders its arguments: argument goes to first, repository to second, request to third and
     * callback to fourth, which is the layout branches 8 and 9 read.
     */
    constructor(repository: Any?, request: Any?, argument: Any?, callback: Any?, kind: Byte) :
        this(kind, argument, repository, request, callback)

    /**
     * Leaves first null, for branches that read only second, third and fourth.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Byte) :
        this(kind, null, second, third, fourth)

    /**
     * Leaves first and second null; branch 2, for example, reads only third as the mutex and
     * fourth as the block.
     */
    constructor(third: Any?, fourth: Any?, kind: Byte) :
        this(kind, null, null, third, fourth)

    /**
     * Fixes kind to 1 so the slots match branch 1: fetcher, headers, success callback, failure
     * callback.
     */
    constructor(
        fetcher: com.google.firebase.sessions.settings.d_2,
        headers: Map<*, *>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit,
    ) : this(1, fetcher, headers, onSuccess, onFailure)

    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(value: Any?): Any? {
        // Any tag outside 0..11, including negative bytes, falls through to the else branch.
        when (kind.toInt()) {
            0 -> {
                val collector = value as FlowCollector<*>
                val s = second as s1
                val ids = third as IntArray
                // The withContext step runs only when s.h.l(ids) returns true, and its result is
                // discarded before collection starts.
                if (s.h.l(ids)) {
                    val context = org.chromium.support_lib_boundary.util.b_2.s(s.a, false)
                    withContext(context, androidx.compose.foundation.w(s, null, 5))
                }
                // The finally block calls s.h.n(ids) whether s.i.a returns, throws or is
                // cancelled.
                try {
                    val ref = kotlin.jvm.internal.g0()
                    val names = fourth as Array<String>
                    s.i.a(androidx.compose.foundation.v(ref, collector, names, ids, 1))
                } finally {
                    s.h.n(ids)
                }
                return Unit
            }
            1 -> {
                val onSuccess = third as (suspend (JSONObject) -> Unit)
                val onFailure = fourth as (suspend (String) -> Unit)
                // This stays null until the cast to HttpsURLConnection succeeds, so the finally
                // block disconnects only a connection it actually holds.
                var opened: HttpsURLConnection? = null
                try {
                    val connection = (first as com.google.firebase.sessions.settings.d_2).a().openConnection()
                    val https = connection as HttpsURLConnection
                    opened = https
                    https.requestMethod = "GET"
                    https.setRequestProperty("Accept", "application/json")
                    // The headers are set after the default Accept header, so a caller entry named
                    // "Accept" replaces the default.
                    for ((key, value2) in second as Map<*, *>) {
                        // Each key and value must be a String; any other type throws here, and the
                        // catch below reports the failure through onFailure.
                        https.setRequestProperty(key as String, value2 as String)
                    }
                    val code = https.responseCode
                    // Only exactly 200 goes on to parsing; for example, 204 calls onFailure("Bad
                    // response code: 204"). The early return still runs the finally block that
                    // disconnects.
                    if (code != 200) {
                        onFailure("Bad response code: $code")
                        return Unit
                    }
                    val body = run {
                        val inputStream = https.inputStream
                        val out = StringBuilder()
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        try {
                            while (true) {
                                // readLine strips line terminators, so a body spread over several
                                // lines is joined without breaks before parsing.
                                var line: String = reader.readLine() ?: break
                                out.append(line)
                            }
                        } finally {
                            // The reader and the stream are closed even if reading throws part way
                            // through.
                            reader.close()
                            inputStream.close()
                        }
                        out.toString()
                    }
                    // A body that is not a JSON object makes JSONObject throw, which is caught
                    // below. An Exception thrown inside onSuccess also reaches onFailure.
                    onSuccess(JSONObject(body))
                } catch (e: Exception) {
                    // Falls back to toString when the exception has no message.
                    onFailure(e.message ?: e.toString())
                } finally {
                    opened?.disconnect()
                }
                return Unit
            }
            2 -> {
                val mutex = third as Mutex
                // Suspends until the lock is acquired. The finally block releases it even when the
                // block throws or is cancelled, and the block's own result becomes the return
                // value.
                mutex.lock(null)
                try {
                    val block = fourth as (suspend () -> Any?)
                    return block()
                } finally {
                    mutex.unlock(null)
                }
            }
            3 -> {
                val scope = fourth as ProducerScope<Boolean>
                val view = third as android.view.View
                // Both null and true take the collecting path; only a Boolean false sends false to
                // the producer.
                if (value != false) {
                    (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0).b(view)
                        .collectLatest(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0(scope, null))
                } else {
                    // send suspends until the producer's channel accepts the value.
                    scope.send(false)
                }
                return Unit
            }
            4 -> {
                val coroutine = second as com.unity3d.ads.core.data.repository.l_2
                val subKey = third as String
                val url = com.unity3d.ads.core.domain.h4.a(subKey)
                // The launched h_2 body receives this deferred; the branch returns whatever value
                // completes it and suspends until then or until cancellation.
                val deferred = CompletableDeferred<Any?>()
                coroutine.g.a(
                    0,
                    com.unity3d.ads.core.data.repository.h_2(coroutine, fourth as File, url, subKey, deferred, null)
                )
                return deferred.await()
            }
            5 -> {
                val vars = third as com.unity3d.ads.core.domain.events.j_2
                // The incoming list is wrapped in a b1 message, then in a u5 request, and vars.a.a
                // turns that into the x5 that is stored or sent.
                val trailing = value as List<*>
                val builder = u5.i()
                val inner = quasavel.v1.b1.i()
                inner.c(trailing as Iterable<*>)
                builder.k(inner.build() as quasavel.v1.b1)
                val result = builder.build() as u5
                val response = vars.a.a(result) as x5
                // Storing plus a background job is used only when vars.h.c() is false and b_2.b is
                // non-null; otherwise execution goes straight to the direct launch at the end of
                // the branch.
                if (!vars.h.c() && com.unity3d.services.core.properties.b_2.b != null) {
                    // Store the request and let a background job send it.
                    val universalRequestId = androidx.media3.extractor.metadata.id3.a_2.g()
                    try {
                        val bytes = response.toByteArray()
                        vars.d.b(universalRequestId, com.google.protobuf.i_2.a0(0, bytes.size, bytes))
                        val workBuilder = OneTimeWorkRequest.Builder(DiagnosticEventJob::class.java)
                        val data = Data.Builder().putString("universalRequestId", universalRequestId).build()
                        val request = workBuilder.setInputData(data).addTag("UnityAdsBackgroundWorker").build()
                        (vars.e.b.value as WorkManager).enqueue(request)
                        // Returns without a direct send, because the enqueued worker owns delivery
                        // of the request.
                        return Unit
                    } catch (e: Throwable) {
                        try {
                            // Removes the stored entry for this id and swallows any error, so the
                            // original failure still gets reported.
                            vars.d.a(universalRequestId)
                        } catch (ignored: Throwable) {
                        }
                        // Falls back to sending directly only when e0.a().q() is true; otherwise
                        // this request is not sent from here.
                        if ((vars.h.b as com.unity3d.ads.core.data.repository.e0).a().q()) {
                            vars.j.launch(block = androidx.compose.animation.f(vars, response, null, 28))
                        }
                        // Reports the enqueue failure under "enqueue_failed", with details built
                        // from the caught throwable.
                        vars.h.d("enqueue_failed", com.unity3d.ads.core.domain.work.k_2.a(e))
                        return Unit
                    }
                }
                vars.j.launch(block = androidx.compose.animation.f(vars, response, null, 28))
                return Unit
            }
            // Mirrors branch 5 for one n4 event, set through builder.o. It stores through
            // events.c, records a diagnostic before enqueuing an OperativeEventJob, and launches
            // with tag 29 instead of 28.
            6 -> {
                val events = third as com.unity3d.ads.core.domain.events.b0
                val incoming = value as n4
                val builder = u5.i()
                builder.o(incoming)
                val result = builder.build() as u5
                val response = events.a.a(result) as x5
                if (!events.h.c() && com.unity3d.services.core.properties.b_2.b != null) {
                    // Store the request and let a background job send it.
                    val universalRequestId = androidx.media3.extractor.metadata.id3.a_2.g()
                    try {
                        val bytes = response.toByteArray()
                        events.c.b(universalRequestId, com.google.protobuf.i_2.a0(0, bytes.size, bytes))
                        // Records the saved-operative-event diagnostic after storing. If this call
                        // throws, the catch below deletes the stored entry.
                        com.facebook.appevents.ml.f.t(
                            events.g,
                            quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_SAVED_OPERATIVE_EVENT_SENT,
                            null, null, null, null, null, null, null, 254
                        )
                        val workBuilder = OneTimeWorkRequest.Builder(OperativeEventJob::class.java)
                        val data = Data.Builder().putString("universalRequestId", universalRequestId).build()
                        val request = workBuilder.setInputData(data).addTag("UnityAdsBackgroundWorker").build()
                        (events.d.b.value as WorkManager).enqueue(request)
                        return Unit
                    } catch (e: Throwable) {
                        try {
                            events.c.a(universalRequestId)
                        } catch (ignored: Throwable) {
                        }
                        if ((events.h.b as com.unity3d.ads.core.data.repository.e0).a().q()) {
                            events.j.launch(block = androidx.compose.animation.f(events, response, null, 29))
                        }
                        events.h.d("enqueue_failed", com.unity3d.ads.core.domain.work.k_2.a(e))
                        return Unit
                    }
                }
                events.j.launch(block = androidx.compose.animation.f(events, response, null, 29))
                return Unit
            }
            7 -> {
                val delay = second as io.bidmachine.rendering.internal.detector.engagedclick.f
                val view = third as WebView
                kotlinx.coroutines.delay(50.milliseconds)

                // If the capture returns null, delay.k keeps its previous value.
                val bitmap = delay.b.e(view) as Bitmap?
                if (bitmap == null) return Unit
                val baseline = fourth as Bitmap
                // Compares the baseline bitmap in fourth with the fresh capture, and stores the
                // numeric result in delay.k as a Double.
                val diff = delay.b.d(baseline, bitmap) as Number
                delay.k = diff.toDouble()
                return Unit
            }
            8 -> {
                val repo = second as io.bidmachine.rendering.internal.repository.l_2
                val path = first
                val interval = third as com.facebook.appevents.iap.d0
                // A success with a non-null bitmap goes to repo.b. A failure, or a success holding
                // null, goes to repo.a; in the null case exceptionOrNull is null, so the "Unknown
                // error" exception is wrapped.
                val result = repo.h(interval, path)
                val bitmap = result.getOrNull() as Bitmap?
                if (bitmap != null) {
                    repo.b(fourth as io.bidmachine.rendering.c, bitmap)
                } else {
                    repo.a(
                        fourth as io.bidmachine.rendering.c,
                        io.bidmachine.util.e_2(result.exceptionOrNull() ?: Exception("Unknown error"))
                    )
                }
                return Unit
            }
            9 -> {
                val repo = second as io.bidmachine.rendering.internal.repository.l_2
                val path = first
                val interval = third as io.bidmachine.rendering.model.x0
                // Same split as branch 8: a non-null Uri goes to repo.b, and anything else goes to
                // repo.a with the result's exception or "Unknown error".
                val result = repo.k(interval, path)
                val uri = result.getOrNull() as android.net.Uri?
                if (uri != null) {
                    repo.b(fourth as io.bidmachine.media3.exoplayer.audio.q_2, uri)
                } else {
                    repo.a(
                        fourth as io.bidmachine.media3.exoplayer.audio.q_2,
                        io.bidmachine.util.e_2(result.exceptionOrNull() ?: Exception("Unknown error"))
                    )
                }
                return Unit
            }
            10 -> {
                val range = fourth as kotlin.ranges.LongRange
                val channel = value as io.ktor.utils.io.h1
                val source = (third as io.ktor.http.content.f).readFrom()
                io.ktor.utils.io.x0.h(source, range.first)
                // The range is inclusive, so the byte count is last - first + 1; for 10..19 that
                // is 10.
                io.ktor.utils.io.x0.e(source, channel.b, range.last - range.first + 1L)
                return Unit
            }
            11 -> {
                val hub = fourth as io.ktor.utils.io.m_2
                val scope = value as CoroutineScope
                // The job is a child of the scope's job, so cancelling the scope also cancels it.
                val job = Job(scope.coroutineContext.job)
                try {
                    val extra = third as (suspend (io.ktor.utils.io.f1) -> Unit)
                    val context = scope.coroutineContext + job
                    val channel = io.ktor.utils.io.f1(hub, context)
                    extra.invoke(channel)
                    // complete() lets the job finish once its children do, and the join in the
                    // finally block waits for that.
                    job.complete()
                    // If the outer scope was cancelled while the reader returned normally, that
                    // cancellation is passed on to the hub.
                    if (scope.coroutineContext.job.isCancelled) {
                        hub.p(scope.coroutineContext.job.getCancellationException())
                    }
                } catch (cause: Throwable) {
                    // A failure cancels the child job with the cause and hands the cause to the
                    // hub through s0.a.
                    job.cancel("Exception thrown while reading from channel", cause)
                    io.ktor.utils.io.s0.a(hub, cause)
                } finally {
                    // Waits for the child job on both the success and failure paths before
                    // returning.
                    job.join()
                }
                return Unit
            }
            else -> {
                // Mirrors branch 11 for writing: it wraps the hub in an h1 channel, passes
                // failures to hub.p, and after joining always attempts hub.a().
                val hub = fourth as io.ktor.utils.io.m_2
                val scope = value as CoroutineScope
                val job = Job(scope.coroutineContext.job)
                try {
                    val extra = third as (suspend (Any?) -> Unit)
                    val context = scope.coroutineContext + job
                    val channel = io.ktor.utils.io.h1(hub, context)
                    extra.invoke(channel)
                    job.complete()
                    if (scope.coroutineContext.job.isCancelled) {
                        hub.p(scope.coroutineContext.job.getCancellationException())
                    }
                } catch (cause: Throwable) {
                    job.cancel("Exception thrown while writing to channel", cause)
                    hub.p(cause)
                } finally {
                    job.join()
                    // Closing the channel is best effort.
                    try {
                        // Any error from hub.a() is swallowed, so it cannot replace an earlier
                        // failure or turn a normal return into an exception.
                        hub.a()
                    } catch (ignored: Throwable) {
                    }
                }
                return Unit
            }
        }
    }
}
