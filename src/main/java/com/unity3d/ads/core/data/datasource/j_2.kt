/*
 * Suspend helpers for ad SDK work, each acting only on the objects passed to it. The work covers
 * pushing ringer and volume state into a producer channel, recording Open Measurement impressions,
 * loading stored initialization config, copying a view's pixels from its window, and resolving a
 * VAST video before downloading it. It also covers keeping media cache metadata and running
 * polling loops for a file cache and view visibility. The helpers never call one another, apart
 * from the screen capture using the private window lookup. Several of them report failure through
 * a Result, an error model or null rather than by throwing.
 */
package com.unity3d.ads.core.data.datasource

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.google.android.gms.internal.ads.jh
import com.iab.omid.library.unity3d.adsession.AdEvents
import com.tappx.core.x2
import com.unity3d.ads.core.domain.f4
import com.unity3d.ads.core.domain.f6
import com.unity3d.ads.core.domain.o3
import com.unity3d.ads.core.domain.s2
import quasavel.v1.v3
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no fields; state lives in the arguments and in the process-wide holders some methods read.
 */
class j_2 {

    /**
     * Listens for ringer mode and media volume changes. Also does initial emit of ringer mode and media volume.
     */
    internal suspend fun ProducerScope<Any>.monitorRingerAndVolume(clientDataSource: k_2) {
        // Kept in a Ref so the observer built below receives the same mutable cell, not a copy of
        // the number.
        val mediaVolume = Ref.DoubleRef()
        mediaVolume.element = clientDataSource.k()
        // The current values are sent before the observer is registered, so a collector gets a
        // first reading even if no setting ever changes.
        trySendBlocking(c1(mediaVolume.element))

        val ringerMode = Ref.IntRef()
        // When b() returns null, -2 is used; it differs from RINGER_MODE_SILENT, so the flag sent
        // is false.
        ringerMode.element = clientDataSource.b()?.ringerMode ?: -2
        // Only silent mode gives true; vibrate mode is sent as false.
        trySendBlocking(b1(ringerMode.element == AudioManager.RINGER_MODE_SILENT))

        val contentObserver = i_2(clientDataSource, mediaVolume, this, ringerMode)

        // Watches all of Settings.System, descendants included; if the holder or its resolver is
        // null, nothing is registered and only the two initial values are sent.
        com.unity3d.services.core.properties.b_2.b?.contentResolver?.registerContentObserver(
            Settings.System.CONTENT_URI, true, contentObserver
        )

        // Suspends until the channel is closed or the collector cancels, then runs the given
        // block, which holds the data source and the observer.
        awaitClose(com.ogury.ad.async.b_2(clientDataSource, contentObserver, 6.toByte()))
    }

    /**
     * Emits updates to the repository's shared flow.
     *
     * @param repository The repository whose flow receives the updates.
     * @param set The list of strings to emit.
     */
    internal suspend fun emitSetUpdates(
        repository: com.unity3d.ads.core.data.repository.s,
        set: List<String>,
    ) {
        repository.j.emit(set)
    }

    /**
     * Records a single impression event for the given opportunity ID.
     *
     * @param opportunityId The ID of the opportunity.
     * @param signalLoaded Whether a loaded event is signalled before the impression.
     * @return [com.unity3d.ads.core.data.model.f0] on success, or an error result when no session is found.
     */
    internal suspend fun recordOmImpression(
        omidSessionRepository: com.unity3d.ads.core.data.repository.w,
        opportunityId: com.google.protobuf.i_2,
        signalLoaded: Boolean,
    ): com.unity3d.ads.core.data.model.g0 {
        // The opportunity id is converted with A0 to form the map key; if no session is found, the
        // error model is returned before any OM event is created.
        val session = omidSessionRepository.d.value[opportunityId.A0(com.google.protobuf.r0.a)]
            ?: return com.unity3d.ads.core.data.model.e0("om_session_not_found")

        val events = AdEvents.createAdEvents(session)
        // When requested, loaded is sent first, so it always comes before impressionOccurred.
        if (signalLoaded) {
            events.loaded()
        }
        events.impressionOccurred()

        return com.unity3d.ads.core.data.model.f0
    }

    internal suspend fun readInitializationState(repo: com.unity3d.ads.core.data.repository.e0, sendEvent: f6) {
        try {
            val configDataStore = repo.d.a()
            // A data store of any other type throws here, and the catch below turns that into a
            // reported event.
            val configuration = (configDataStore as com.unity3d.ads.datastore.b_2).e()

            // An empty configuration leaves f_3 with its current value.
            if (!configuration.isEmpty()) {
                repo.f_3.value = v3.G(configuration)
            }
        } catch (e: Exception) {
            // The exception message, or "unknown" when it has none, is sent as the debugReason.
            com.facebook.appevents.ml.f.u(
                sendEvent,
                "native_initialize_missed_native_parsing",
                null,
                mapOf("debugReason" to (e.message ?: "unknown")),
                null,
                null,
                null,
                null,
                250
            )
        }

        // Runs after success and after failure alike, so anything waiting on g is released even
        // when parsing failed.
        repo.g.value = true
    }

    internal suspend fun forwardModel(
        useCase: com.unity3d.ads.core.domain.b1,
        model: com.unity3d.ads.core.data.model.y0
    ) {
        useCase.g.b(model, true)
    }

    internal suspend fun launchIntentHandling(
        model: com.unity3d.ads.core.data.model.a_2,
        intent: Intent,
        flag: Boolean
    ) {
        // The new scope uses the caller's context, so the launched job is a child of the caller's
        // Job and is cancelled with it; this method returns without waiting for it.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(coroutineContext).launch(
            block = androidx.room.p0(model, intent, flag, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Capture a bitmap of the given view.
     *
     * @param target The view to be captured.
     * @return The captured [Bitmap].
     */
    internal suspend fun awaitCaptureBitmap(
        target: View,
        holder: androidx.compose.runtime.snapshots.y
    ): Bitmap? {
        // Checks the level stored in the holder, not the device SDK; the window form of PixelCopy
        // needs API 26.
        if (holder.c_3 < Build.VERSION_CODES.O) {
            throw IllegalStateException(
                "Screen capture requires API ${Build.VERSION_CODES.O}+ (got ${holder.c_3})"
            )
        }
        val width = target.width
        val height = target.height
        // A zero-sized view would make createBitmap fail, so this stops early with the size in the
        // message.
        check(width > 0 && height > 0) {
            "Target view not laid out yet (${width}x$height)"
        }

        // Windows are tried in order: the holder's a() window, the view's context chain, the root
        // view's context chain, then the activity held in b_2.a.
        val window: Window = (holder.e as g_2?)?.a()?.window
            ?: activityWindowOf(target.context)
            ?: activityWindowOf(target.rootView.context)
            ?: (com.unity3d.services.core.properties.b_2.a.get() as Activity?)?.window
            ?: error("No window available to capture the ad view")

        val screenLocation = IntArray(2)
        // Coordinates are relative to the window, as PixelCopy expects; a 320x50 view at (40, 300)
        // gives Rect(40, 300, 360, 350).
        target.getLocationInWindow(screenLocation)
        val sourceRect = Rect(
            screenLocation[0],
            screenLocation[1],
            screenLocation[0] + width,
            screenLocation[1] + height
        )

        // The bitmap matches the source rect, so pixels are copied one to one.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Suspends until the s2 listener, which holds the continuation and the bitmap, is called
        // back on the main looper.
        return suspendCancellableCoroutine { cont ->
            PixelCopy.request(
                window,
                sourceRect,
                bitmap,
                s2(cont, bitmap),
                Handler(Looper.getMainLooper())
            )
        }
    }

    /**
     * Follows ContextWrapper base contexts until an Activity is found; any context that is
     * neither, such as the base of an Application, gives null.
     */
    private fun activityWindowOf(start: Context): Window? {
        var ctx: Context? = start
        while (ctx != null) {
            when (ctx) {
                is Activity -> return ctx.window
                is ContextWrapper -> ctx = ctx.baseContext
                else -> return null
            }
        }
        return null
    }

    internal suspend fun checkPlacementTokens(
        placement2Tokens: Lazy<o3>,
        placementHashFlow: Lazy<f4>
    ): Any? {
        // The value is read when called and must be a Number, or the cast throws.
        val count = (placementHashFlow.value.a.value as Number).toInt()
        return placement2Tokens.value.a(count, null)
    }

    /**
     * Processes the VAST markup and, if it yields a video URL, downloads the video.
     */
    internal suspend fun resolveVastVideo(
        task: io.bidmachine.nativead.tasks.g_2
    ): Result<Pair<Uri, io.bidmachine.iab.vast.h_2>> {
        // The context is held weakly; once it is cleared, the method fails before any parsing.
        val context = task.h.get()

        val vastResult: Result<Pair<String, io.bidmachine.iab.vast.h_2>> = if (context == null) {
            Result.failure(Exception("Context is detached"))
        } else {
            try {
                val vastProcessor = io.bidmachine.iab.vast.h_2()
                vastProcessor.b = io.bidmachine.iab.a_2.Stream
                vastProcessor.i(context, task.e, null)

                // An empty URL is treated the same as a missing one.
                val videoUrl = vastProcessor.d?.c?.b
                    ?.takeIf { it.isNotEmpty() }

                if (videoUrl != null) {
                    Result.success(videoUrl to vastProcessor)
                } else {
                    Result.failure(Exception("Vast video url is empty"))
                }
            } catch (error: Exception) {
                io.bidmachine.core.a_2.i(error)
                Result.failure(error)
            }
        }

        // Any VAST failure returns at once with its own exception, and nothing is downloaded.
        val vast = vastResult.getOrNull()
            ?: return Result.failure(vastResult.exceptionOrNull() ?: Exception("Unknown error"))

        val cache = x2(16.toByte())
        // Downloads the resolved URL; on success its Uri is paired with the processor that parsed
        // the markup.
        val downloadResult = jh(task.b, task.c, cache, vast.first, task.f).a()

        val uri = downloadResult.getOrNull()
        return if (uri != null) {
            Result.success(uri to vast.second)
        } else {
            Result.failure(downloadResult.exceptionOrNull() ?: Exception("Unknown error"))
        }
    }

    /**
     * Dispatches an event task and returns the result.
     */
    suspend fun dispatchEventTask(task: io.bidmachine.rendering.internal.event.a_2): Unit? {
        // Suspends until task.a calls back; catching Throwable also catches cancellation, so a
        // cancelled wait returns null instead of rethrowing.
        return try {
            suspendCancellableCoroutine<Unit> { continuation ->
                task.a {
                    continuation.resume(Unit) {}
                }
            }
        } catch (e: Throwable) {
            null
        }
    }

    private suspend fun computeMeanBackground(
        k: io.bidmachine.rendering.internal.meanbackground.k_2,
        context: CoroutineContext
    ): io.bidmachine.rendering.internal.meanbackground.e_2? {
        // Returns null once the weakly held view has been collected.
        val view = k.g.get() ?: return null
        return k.c.a(context, view)
    }

    /**
     * Passes the model's media files to the media file cache manager.
     */
    suspend fun cacheMediaFile(
        repository: io.bidmachine.rendering.internal.repository.l_2,
        model: io.bidmachine.rendering.model.x0
    ): Result<Any?> {
        val cacheManager = repository.d.value
            ?: return Result.failure(IllegalStateException("`MediaFileCacheManager` not found, check initialization"))

        return cacheManager.c(model.l)
    }

    private suspend fun readFileMetadata(cacheManager: io.bidmachine.util.cache.n_2, file: File) =
        cacheManager.e().b(file)

    /**
     * Logs the update, then stores the file's metadata with its hit count incremented and the current date.
     */
    private suspend fun updateFileMetadata(metadataManager: io.bidmachine.util.cache.p_2, file: File): Unit? {
        metadataManager.b.b("MediaFileMetadataManager", androidx.datastore.core.n0(file, 2.toByte()))

        // With no stored metadata, nothing is written and null is returned.
        val mediaFileMetadata = metadataManager.b(file) ?: return null
        // Copies the metadata with d raised by one, so a hit count of 4 is stored as 5, and the
        // current time as the date.
        val updatedMetaData = io.bidmachine.util.cache.o_2.a(
            mediaFileMetadata,
            null,
            mediaFileMetadata.d + 1L,
            0L,
            0L,
            Date(),
            183
        )

        metadataManager.d(updatedMetaData)
        return Unit
    }

    private suspend fun pollFileCache(c2: io.bidmachine.util.file.c, scope: CoroutineScope) {
        // Stops when the scope is no longer active; delay also ends the loop by throwing if the
        // scope is cancelled.
        while (scope.isActive) {
            try {
                c2.a()
            } catch (e: Throwable) {
                // Failures are ignored; polling continues.
            }

            // Waits for the delay held in the property a, unlike the call to a() above.
            delay(c2.a)
        }
    }

    private suspend fun pollViewability(tracker: androidx.compose.runtime.internal.q_2) {
        // Both flags are checked once per tick, about every 100 ms; clearing either one ends the
        // loop.
        while ((tracker.e as AtomicBoolean).get() && (tracker.h as AtomicBoolean).get()) {
            delay(100L)

            // If reading the view throws, that tick is skipped.
            val view = try {
                (tracker.k as WeakReference<View>?)?.get()
            } catch (e: Throwable) {
                continue
            }
            val handler = (tracker.f_3 as io.bidmachine.media3.exoplayer.audio.q_2).c
                as io.bidmachine.util.viewabilityhandler.a_2
            val isVisible = tracker.i as AtomicBoolean

            try {
                // Once the view is gone, u() is called and polling stops.
                if (view == null) {
                    tracker.u()
                    break
                }
                // A metric that throws counts as passed.
                val allPassed = (tracker.l as ArrayList<io.bidmachine.util.viewabilitytracker.metric.a_2>).all { metric ->
                    try {
                        metric.a(view)
                    } catch (e: Throwable) {
                        true
                    }
                }
                // all stops at the first failing metric, and an empty metric list counts as
                // passing.
                if (allPassed) {
                    // compareAndSet makes each change of visibility call b only once; repeated
                    // visible ticks do nothing.
                    if (isVisible.compareAndSet(false, true)) {
                        // O() runs at most once, only while handler.b is null and d moves from
                        // false to true.
                        if (handler.b == null && handler.d.compareAndSet(false, true)) {
                            handler.a.O()
                        }
                        handler.b(true)
                    }
                } else if (isVisible.compareAndSet(true, false)) {
                    handler.b(false)
                }
            } catch (e: Throwable) {
                // Failures are ignored; polling continues.
            }
        }
    }

    /**
     * Close connection on ping timeout.
     */
    suspend fun pingTimeout(reason: io.ktor.websocket.b_2, session: io.ktor.websocket.j_2) {
        // Closes the session with the given reason and a Ping timeout IOException as the cause.
        session.d(reason, IOException("Ping timeout"))
    }
}
