/*
 * Watches a WebView for large visual change. After the initial delay it takes a baseline snapshot,
 * then takes up to six more at 250 ms intervals, and the detector's snapshotter compares each one
 * with the previous. A value of 0.9 or more triggers a single restart guarded by the cancelled
 * flag: it clears ratio and offset and relaunches with a 50 ms initial window. Otherwise the
 * detector's ratio keeps the largest value seen.
 */
package io.bidmachine.rendering.internal.detector.engagedclick

import android.graphics.Bitmap
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

// ------------------------------------------------------------
// Ambient coroutine
// ------------------------------------------------------------

internal suspend fun CoroutineScope.ambientPhaseMonitor(
    initialWindowMs: Int, monitor: EngagedClickDetector,
    webView: WebView
) {
    delay(initialWindowMs.milliseconds)

    // baseline shot now and check
    val baseline = monitor.snapshotter.d(webView) ?: return
    io.bidmachine.media3.common.audio.c.f("EngagedClick", "ambient phase base Shot", false)
    launch { recordBaseShot(monitor, webView, baseline) }

    // now run 6 checks, each 250 ms, comparing previous -> current
    var previous: Bitmap = baseline
    repeat(6) { checkIndex ->
        delay(250.milliseconds)
        // A failed snapshot skips this check without replacing previous, so the next check
        // compares against the last good shot.
        val current = monitor.snapshotter.d(webView) ?: return@repeat
        val diff = monitor.snapshotter.c(previous, current)
        io.bidmachine.media3.common.audio.c.f("EngagedClick", "ambient phase computed diff=$diff", false)

        // compareAndSet lets only the caller that flips cancelled from false perform the restart.
        // If the view is gone, it returns without restarting and cancelled stays true.
        if (diff >= 0.9 && monitor.cancelled.compareAndSet(false, true)) {
            io.bidmachine.media3.common.audio.c.f("EngagedClick", "ambient phase RESTARTED", false)

            // start a fresh ambient monitor
            val view = monitor.viewRef?.get() as? WebView ?: return
            monitor.clickJob?.cancel()
            monitor.clickJob = null
            monitor.ratio = 0.0
            monitor.offset = 0.0
            monitor.clickJob = monitor.scope.launch { ambientPhaseMonitor( 50, monitor,  view) }
            return
        }

        // For example, values 0.2, 0.5 and 0.3 after a reset leave ratio at 0.5.
        if (diff > monitor.ratio) {
            monitor.ratio = diff
        }
        previous = current
    }
}
