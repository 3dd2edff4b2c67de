/*
 * Captures a view from the show state as a bitmap and either encodes it directly or hands it to
 * ViewConfig for asynchronous storage under a freshly generated key. All captures go through
 * loadThrottledBitmap, which is guarded by a mutex. It reuses the last bitmap for the same view
 * within a 2000 ms window and schedules a job on the class's own scope that clears that cache
 * later.
 */
package com.unity3d.ads.core.domain

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.BitmapCapturer
import androidx.media3.exoplayer.audio.IdGenerator
import com.unity3d.ads.core.data.model.NativeShowState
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

class ViewBitmapLoader(
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataSource: BitmapCapturer,
    private val config: ViewConfig,
) {
    /**
     * Read as a Number in loadThrottledBitmap and compared against lastLoadTime using the same
     * 2000 window as the cleanup delay.
     */
    private val clock: () -> Any? = DependencyFactory(24)
    private var lastLoadTime: Long = 0
    /**
     * SupervisorJob keeps a failing store or cleanup child from cancelling the others. Children
     * run on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)
    private var lastBitmap: Bitmap? = null
    /**
     * Held weakly so the cache does not keep a detached view alive. Matching uses equality against
     * the current view.
     */
    private var lastView: WeakReference<View>? = null
    private var cleanupJob: Job? = null

    private val mutex = Mutex()

    suspend fun captureView(data: NativeShowState): View {
        return withContext(ioDispatcher) {
            // Throws if captureView is null or does not return a View.
            data.captureView?.invoke() as View
        }
    }

    suspend fun processBitmap(data: NativeShowState, width: Int): Any? {
        val view = captureView(data)
        val bitmap = loadThrottledBitmap(view)
        return withContext(mainDispatcher) {
            // A null capture yields null instead of an encoded result.
            bitmap?.encode(width)
        }
    }

    suspend fun loadBitmapAsync(data: NativeShowState, width: Int, ratio: Double): String {
        val view = captureView(data)
        val bitmap = loadThrottledBitmap(view)

        val key = IdGenerator.newId()
        // Width 100 sets isClick to true and width 99 sets it to false.
        val isClick = width >= 100

        // The store is launched without being awaited, so the key returned below may not have a
        // stored entry yet.
        scope.launch {
            config.store(ratio, bitmap, isClick, width, key)
        }

        return key
    }

    suspend fun loadThrottledBitmap(view: View): Bitmap? {
        mutex.withLock {
            val currentTime = (clock.invoke() as Number).toLong()

            // Reuse the last capture of the same view if it is less than 2 seconds old.
            val cached = lastBitmap
            // For example, with a capture at clock 10000, a call at 11999 reuses the bitmap while
            // a call at 12000 captures again. A different view always triggers a new capture.
            if (cached != null && lastView?.get() == view && (currentTime - lastLoadTime) < 2000L) {
                return cached
            }

            // The capture runs on the capturer's dispatcher while the lock is still held, so
            // concurrent callers wait and then see the new cache.
            val loadedBitmap = withContext(dataSource.dispatcher) {
                dataSource.capture(view)
            }

            lastBitmap = loadedBitmap
            lastView = WeakReference(view)
            lastLoadTime = currentTime

            // Cancelling the earlier timer gives each fresh capture a full window. Without this,
            // an older timer could clear the new bitmap early.
            cleanupJob?.cancel()
            cleanupJob = scope.launch {
                // Drops the cached capture once it can no longer be reused.
                delay(2000L)
                lastBitmap = null
                lastView = null
            }

            return loadedBitmap
        }
    }
}
