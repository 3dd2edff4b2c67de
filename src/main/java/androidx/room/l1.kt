/*
 * Runs one of fourteen unrelated suspend bodies, chosen per instance by the kind byte and fed from
 * B, C, E and F, which one of four constructors fills. A caller builds an instance with its kind
 * and inputs, then calls invoke with the argument that kind expects: a flow collector, a coroutine
 * scope, a nullable Boolean, an event list, a single event or a channel writer. The bodies cover
 * mutex-guarded blocks, an HTTPS GET that reports parsed JSON or an error text through callbacks,
 * event requests whose responses are stored and handed to WorkManager, a delayed screenshot
 * comparison, routing a Result to success or error callbacks, byte-range copying, and channel
 * reader or writer jobs. invoke only reads the four slots and never writes them, so one instance
 * can be invoked again with the same inputs.
 */
package androidx.room

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.unity3d.ads.core.domain.h4
import com.unity3d.ads.core.domain.work.DiagnosticEventJob
import com.unity3d.ads.core.domain.work.OperativeEventJob
import quasavel.v1.n4
import quasavel.v1.u5
import quasavel.v1.x5
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Several suspend lambda bodies share this class; [z] selects the one that runs on [invoke].
 *
 * The constructors take a completion only so that callers can create the lambda the usual way;
 * the completion of each run is the caller of [invoke].
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class l1 : suspend (Any?) -> Any? {
    /**
     * Kind selector fixed at construction; any value outside 0..12 runs the final channel-writer
     * body.
     */
    val z: Byte
    /**
     * Set only by the first and fourth constructors; kinds 9 and 10 pass it on as the extra
     * argument, and kind 2 reads the settings object from it.
     */
    var B: Any? = null
    /**
     * Holds the repository, tracker, detector or headers map, depending on the kind; the third
     * constructor leaves it null, so kinds built that way must not read it.
     */
    var C: Any? = null
    /**
     * Main input of the chosen body, for example the table ids for kind 0, the mutex for kind 3 or
     * the URL for kind 5.
     */
    val E: Any?
    val F: Any?

    constructor(
        repository: io.bidmachine.rendering.internal.repository.l_2,
        target: Any?,
        argument: Any?,
        callback: Any?,
        continuation: Continuation<*>?,
        kind: Byte
    ) {
        // Used by kinds 9 and 10, which read all four slots: C repository, E request, B extra
        // argument, F callback.
        z = kind
        C = repository
        E = target
        B = argument
        F = callback
    }

    /**
     * Used by kinds that need C as well as E and F, such as 0, 4, 5 and 8; B stays null.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation<*>?, kind: Byte) {
        z = kind
        C = first
        E = second
        F = third
    }

    /**
     * Used by kinds that read only E and F, such as 1, 3, 6, 7, 11, 12 and the writer body; B and
     * C stay null.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Byte) {
        z = kind
        E = first
        F = second
    }

    /**
     * Always produces kind 2, the HTTPS GET, so the caller gives no kind byte.
     */
    constructor(
        settings: com.google.firebase.sessions.settings.d_2,
        headers: Map<*, *>,
        onSuccess: androidx.compose.foundation.a_2,
        onFailure: androidx.compose.runtime.a2,
        continuation: Continuation<*>?
    ) {
        z = 2
        B = settings
        C = headers
        E = onSuccess
        F = onFailure
    }

    /**
     * The meaning of p1 depends on the kind: a FlowCollector for 0, a CoroutineScope for 1, 12 and
     * the default branch, a nullable Boolean for 4, an event list for 6, a single event for 7 and
     * a writer for 11; the other kinds ignore it.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (z.toInt()) {
            0 -> {
                val collector = p1 as FlowCollector<Any?>
                val tableIds = E as IntArray
                val tracker = C as s1
                // w runs on the context built from tracker.a only when q returns true for these
                // ids; the catch below calls r with the same ids on any exit, so every q is
                // matched by an r.
                if (tracker.h.q(tableIds)) {
                    val context = android.adservices.topics.a_2.A(tracker.a, false) as CoroutineContext
                    withContext(context, androidx.compose.foundation.w(tracker, null, 5))
                }
                try {
                    val ref = kotlin.jvm.internal.g0()
                    tracker.i.K(androidx.compose.foundation.v(ref, collector, F as Array<String>, tableIds, 1))
                    throw androidx.compose.ui.res.e_2(22)
                } catch (e: Throwable) {
                    tracker.h.r(tableIds)
                    throw e
                }
            }
            1 -> {
                (p1 as CoroutineScope).ensureActive()
                // The mutex is the c field of E; F is the block that runs while the lock is held.
                val mutex = (E as com.google.android.gms.internal.ads.ur0).c as Mutex
                val block = F as suspend CoroutineScope.() -> Any?
                // Acquire the lock, resuming through the intercepted continuation when it is taken at once.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    if (com.facebook.appevents.g_2.W(com.google.android.gms.internal.ads.x41.c, mutex, continuation) !== COROUTINE_SUSPENDED) {
                        // When W returns without suspending, this call resumes the continuation
                        // itself, and COROUTINE_SUSPENDED is returned either way, so the lock is
                        // held before the block starts.
                        com.facebook.appevents.g_2.J(continuation).resumeWith(Result.success(Unit))
                    }
                    COROUTINE_SUSPENDED
                }
                try {
                    coroutineScope(block)
                } finally {
                    // Unlocked in finally, so the lock is released even when the block throws or
                    // is cancelled.
                    mutex.unlock()
                }
            }
            2 -> {
                val onFailure = F as androidx.compose.runtime.a2
                var connection: HttpsURLConnection? = null
                try {
                    connection = (B as com.google.firebase.sessions.settings.d_2).a()
                        .openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // Caller headers are set after Accept, so a caller value for Accept replaces
                    // application/json.
                    for (entry in (C as Map<*, *>).entries) {
                        connection.setRequestProperty(entry.key as String, entry.value as String)
                    }
                    val responseCode = connection.responseCode
                    // Only 200 counts as success; any other code, including other 2xx codes such
                    // as 204, goes to onFailure with the numeric code.
                    if (responseCode == 200) {
                        val inputStream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        while (true) {
                            // Lines are joined without separators, which leaves the JSON text
                            // valid because line breaks between tokens are only whitespace.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                        reader.close()
                        inputStream.close()
                        val json = JSONObject(builder.toString())
                        (E as androidx.compose.foundation.a_2).invoke(json)
                    } else {
                        onFailure.invoke("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    // The catch also covers a failure thrown by onSuccess or by JSON parsing, so
                    // onFailure can follow a 200; a null message falls back to the exception's
                    // toString.
                    onFailure.invoke(e.message ?: e.toString())
                } finally {
                    connection?.disconnect()
                }
                Unit
            }
            3 -> {
                val mutex = E as Mutex
                val block = F as suspend () -> Any?
                mutex.lock()
                try {
                    block()
                } finally {
                    mutex.unlock()
                }
            }
            4 -> {
                val scope = F as ProducerScope<Boolean>
                // Both null and true start collecting, and only an explicit false sends false
                // once; collectLatest cancels the handling of an earlier value whenever the flow
                // emits a newer one.
                if (p1 as Boolean? != false) {
                    (C as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0).b(E as View)
                        .collectLatest(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0(scope, null))
                } else {
                    scope.send(false)
                }
                Unit
            }
            5 -> {
                val repository = C as com.unity3d.ads.core.data.repository.l_2
                val url = E as String
                val key = h4.a(url)
                val deferred = CompletableDeferred<Any?>()
                // The key from h4.a and the target file go into h_2, which holds the deferred;
                // this body returns the deferred's value and stays suspended until something
                // completes it.
                repository.g.a(
                    0,
                    com.unity3d.ads.core.data.repository.h_2(repository, F as File, key, url, deferred, null)
                )
                deferred.await()
            }
            6 -> {
                val sender = E as com.unity3d.ads.core.domain.events.j_2
                val events = p1 as List<*>
                val requestBuilder = u5.i()
                val batchBuilder = quasavel.v1.b1.i()
                batchBuilder.d()
                batchBuilder.b(events)
                requestBuilder.h(batchBuilder.build() as quasavel.v1.b1)
                val request = requestBuilder.build() as u5
                val response = sender.a.a(request) as x5
                // The response is stored and handed to background work only when h.c() is false
                // and b_2.b is set; otherwise it goes straight to the f launch with code 28.
                if (!sender.h.c() && com.unity3d.services.core.properties.b_2.b != null) {
                    val requestId = androidx.media3.exoplayer.audio.u.h()
                    try {
                        val bytes = response.toByteArray()
                        // The work's input data holds only the id, so the response bytes are
                        // stored under that id before the work is enqueued.
                        sender.d.b(requestId, com.google.protobuf.i_2.N(0, bytes.size, bytes))
                        val workRequest = OneTimeWorkRequest.Builder(DiagnosticEventJob::class.java)
                            .setInputData(Data.Builder().putString("universalRequestId", requestId).build())
                            .addTag("UnityAdsBackgroundWorker")
                            .build()
                        (sender.e.b.value as WorkManager).enqueue(workRequest)
                    } catch (e: Throwable) {
                        try {
                            // d.a is called with the id when storing or enqueueing fails, and any
                            // error from that call is ignored so the fallback steps still run.
                            sender.d.a(requestId)
                        } catch (ignored: Throwable) {
                        }
                        // After a failed enqueue the direct f launch runs only when this flag is
                        // set; enqueue_failed is reported in both cases.
                        if ((sender.h.b as com.unity3d.ads.core.data.repository.e0).a().q()) {
                            sender.j.launch(block = androidx.compose.animation.f(sender, response, null, 28))
                        }
                        sender.h.d("enqueue_failed", com.unity3d.ads.core.domain.work.k_2.a(e))
                    }
                } else {
                    sender.j.launch(block = androidx.compose.animation.f(sender, response, null, 28))
                }
                Unit
            }
            7 -> {
                val sender = E as com.unity3d.ads.core.domain.events.b0
                val event = p1 as n4
                val requestBuilder = u5.i()
                requestBuilder.l(event)
                val request = requestBuilder.build() as u5
                val response = sender.a.a(request) as x5
                // Same flow as kind 6 for one event, except that a diagnostic event type is also
                // recorded before the work is enqueued and the fallback launch uses code 29.
                if (!sender.h.c() && com.unity3d.services.core.properties.b_2.b != null) {
                    val requestId = androidx.media3.exoplayer.audio.u.h()
                    try {
                        val bytes = response.toByteArray()
                        sender.c.b(requestId, com.google.protobuf.i_2.N(0, bytes.size, bytes))
                        com.facebook.appevents.cloudbridge.b_2.s(
                            sender.g,
                            quasavel.v1.c1.DIAGNOSTIC_EVENT_TYPE_NATIVE_SAVED_OPERATIVE_EVENT_SENT,
                            null, null, null, null, null, null, null, 254
                        )
                        val workRequest = OneTimeWorkRequest.Builder(OperativeEventJob::class.java)
                            .setInputData(Data.Builder().putString("universalRequestId", requestId).build())
                            .addTag("UnityAdsBackgroundWorker")
                            .build()
                        (sender.d.b.value as WorkManager).enqueue(workRequest)
                    } catch (e: Throwable) {
                        try {
                            sender.c.a(requestId)
                        } catch (ignored: Throwable) {
                        }
                        if ((sender.h.b as com.unity3d.ads.core.data.repository.e0).a().q()) {
                            sender.j.launch(block = androidx.compose.animation.f(sender, response, null, 29))
                        }
                        sender.h.d("enqueue_failed", com.unity3d.ads.core.domain.work.k_2.a(e))
                    }
                } else {
                    sender.j.launch(block = androidx.compose.animation.f(sender, response, null, 29))
                }
                Unit
            }
            8 -> {
                val detector = C as io.bidmachine.rendering.internal.detector.engagedclick.f
                val comparator = detector.b
                // The 50 ms wait runs before the screenshot is taken.
                delay(50L.toDuration(DurationUnit.MILLISECONDS))
                // When no screenshot is returned, k keeps its earlier value.
                val screenshot = comparator.b(E as WebView) as Bitmap? ?: return Unit
                // Compares the bitmap held in F with the new screenshot and stores the returned
                // number in detector.k as a Double.
                detector.k = (comparator.a(F as Bitmap, screenshot) as Number).toDouble()
                Unit
            }
            9 -> {
                val callback = F as io.bidmachine.rendering.c
                val repository = C as io.bidmachine.rendering.internal.repository.l_2
                val result = repository.h(
                    E as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1,
                    B
                )
                // A success that carries null is handled like a failure: exceptionOrNull is then
                // null, so the callback gets the generic Unknown error.
                val bitmap = result.getOrNull() as Bitmap?
                if (bitmap != null) {
                    repository.b(callback, bitmap)
                } else {
                    val error = result.exceptionOrNull() ?: Exception("Unknown error")
                    repository.a(callback, io.bidmachine.util.d_2(error))
                }
                Unit
            }
            10 -> {
                val callback = F as io.bidmachine.rendering.internal.adform.video.c
                val repository = C as io.bidmachine.rendering.internal.repository.l_2
                val result = repository.k(E as io.bidmachine.rendering.model.y0, B)
                // Same routing as kind 9, for a Uri instead of a Bitmap.
                val uri = result.getOrNull() as Uri?
                if (uri != null) {
                    repository.b(callback, uri)
                } else {
                    val error = result.exceptionOrNull() ?: Exception("Unknown error")
                    repository.a(callback, io.bidmachine.util.d_2(error))
                }
                Unit
            }
            11 -> {
                val range = F as LongRange
                val start = range.first
                val writer = p1 as io.ktor.utils.io.h1
                val source = (E as io.ktor.http.content.f).readFrom()
                io.ktor.utils.io.x0.h(source, start)
                // The range is inclusive at both ends, so 100..199 passes 199 - 100 + 1 = 100
                // bytes after x0.h has been given the start of 100.
                io.ktor.utils.io.x0.e(source, writer.b, range.last - start + 1L)
                Unit
            }
            12 -> {
                val channel = F as io.ktor.utils.io.m_2
                val scope = p1 as CoroutineScope
                // A child of the caller's job, so the block runs under it, and cancelling it on
                // failure does not cancel the parent scope.
                val job = Job(scope.coroutineContext.job)
                try {
                    try {
                        (E as io.bidmachine.rendering.internal.repository.h_2)
                            .invoke(io.ktor.utils.io.f1(channel, scope.coroutineContext + job))
                        job.complete()
                        // If the parent was cancelled while the block ran, the parent's
                        // cancellation exception is passed on to channel.p.
                        if (scope.coroutineContext.job.isCancelled) {
                            channel.p(scope.coroutineContext.job.getCancellationException())
                        }
                    } catch (cause: Throwable) {
                        job.cancel("Exception thrown while reading from channel", cause)
                        // The thrown cause goes to s0.a with the channel after the child job has
                        // been cancelled with that same cause.
                        io.ktor.utils.io.s0.a(channel, cause)
                    }
                } finally {
                    // Joined in finally, so invoke returns only after every coroutine started
                    // under the child job has finished.
                    job.join()
                }
                Unit
            }
            else -> {
                val channel = F as io.ktor.utils.io.m_2
                val scope = p1 as CoroutineScope
                val job = Job(scope.coroutineContext.job)
                try {
                    try {
                        (E as suspend (io.ktor.utils.io.h1) -> Any?)
                            .invoke(io.ktor.utils.io.h1(channel, scope.coroutineContext + job))
                        job.complete()
                        if (scope.coroutineContext.job.isCancelled) {
                            channel.p(scope.coroutineContext.job.getCancellationException())
                        }
                    } catch (cause: Throwable) {
                        job.cancel("Exception thrown while writing to channel", cause)
                        // The writer failure is passed to channel.p, after which the channel is
                        // closed as well in the finally below.
                        channel.p(cause)
                    }
                } finally {
                    job.join()
                    // Failures while closing the channel are ignored.
                    try {
                        // Called after join, so the channel is closed only once the writer's work
                        // has ended.
                        channel.a()
                    } catch (ignored: Throwable) {
                    }
                }
                Unit
            }
        }
    }
}
