package com.unity3d.ads.core.domain

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Caches the last snapshot bitmap of a view:
 * 1. Holds a strong reference to the current view bitmap in memory
 * 2. Reuses it for the same view for a short time
 * 3. Provides thread-safe access to cached values
 */
class ViewSnapshotCache(
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val bitmapCapture: androidx.compose.runtime.snapshots.y,
    private val viewProvider: h2
) {
    // Time source for cache expiry
    private val timeProvider: () -> Any? = DependencyFactory(14)

    // Coroutine scope
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)
    private val mutex = Mutex() // For thread-safe operations

    // Cached values
    private var cachedView: WeakReference<View>? = null
    private var cachedBitmap: Bitmap? = null
    private var lastCaptureTime = 0L
    private var cleanupJob: Job? = null

    suspend fun scheduleCapture(
        adLoadRequest: com.unity3d.ads.core.data.model.a_2,
        quality: Int,
        resizeFactor: Double
    ): String {
        val view = loadView(adLoadRequest)
        val renderedBitmap = getCachedBitmap(view)
        val id: String = androidx.media3.extractor.metadata.id3.a_2.g()
        val isPng = quality >= 100

        scope.launch {
            val scaled = Bitmap.createScaledBitmap(
                renderedBitmap,
                (renderedBitmap.width * resizeFactor).toInt(),
                (renderedBitmap.height * resizeFactor).toInt(),
                true
            )
            val output = ByteArrayOutputStream()
            scaled.compress(
                if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                quality,
                output
            )
            viewProvider.store(id, output.toByteArray())
        }

        return id
    }

    suspend fun renderBitmap(
        adLoadRequest: com.unity3d.ads.core.data.model.a_2,
        quality: Int
    ): Any {
        val view = loadView(adLoadRequest)
        val renderedBitmap = getCachedBitmap(view)
        return withContext(mainDispatcher) {
            val output = ByteArrayOutputStream()
            renderedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
            output.toByteArray()
        }
    }

    /**
     * Gets the bitmap from cache or captures a new one if:
     * - The view has changed
     * - The cache is empty/expired
     */
    suspend fun getCachedBitmap(view: View): Bitmap {
        return mutex.withLock {
            val currentTime = (timeProvider() as Number).toLong()
            val currentBitmap = cachedBitmap

            if (currentBitmap != null &&
                cachedView?.get() === view &&
                currentTime - lastCaptureTime < 2000L
            ) {
                return currentBitmap
            }

            // Capture new view snapshot on the capture dispatcher
            withContext(bitmapCapture.d as CoroutineDispatcher) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                bitmap
            }.also { bitmap ->
                // Update cache state
                cachedBitmap = bitmap
                cachedView = WeakReference(view)
                lastCaptureTime = currentTime

                // Reset cleanup timer
                cleanupJob?.cancel()
                cleanupJob = scope.launch {
                    delay(60_000L)
                    mutex.withLock {
                        cachedBitmap = null
                        cachedView = null
                        lastCaptureTime = 0L
                    }
                }
            }
        }
    }

    suspend fun loadView(adLoadRequest: com.unity3d.ads.core.data.model.a_2): View = withContext(ioDispatcher) {
        adLoadRequest.view
    }
}
