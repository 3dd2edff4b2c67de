/*
 * After the detector's timeout, reports the click with the phase and index current at that moment
 * and the time elapsed since startedAt, then logs the end of the interaction window.
 */
package io.bidmachine.rendering.internal.detector.engagedclick

import android.os.SystemClock
import io.bidmachine.rendering.model.engagedclick.EngagedClickReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// ------------------------------------------------------------
// Interaction-end coroutine
// ------------------------------------------------------------
internal suspend fun CoroutineScope.interactionWindowEndCoroutine(monitor: EngagedClickDetector, interactionType: Int, startedAt: Long) {
    delay(monitor.timeoutMs.milliseconds)
    val clickData = monitor.clickData
    val phase = clickData.phase
    val index = clickData.index
    // startedAt must come from SystemClock.elapsedRealtime because the two are subtracted. For
    // example, 1000 and 4500 give 3500 ms.
    val elapsed = SystemClock.elapsedRealtime() - startedAt
    monitor.reportClick(EngagedClickReport(interactionType, phase, index, null, null, elapsed))
    io.bidmachine.media3.common.audio.c.f(
        "EngagedClick",
        "endInteractionWindow: ${com.smaato.sdk.ng.a_2.c(interactionType)}",
        false
    )
}
