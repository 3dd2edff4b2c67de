/*
 * Decides on and sends engaged-click events. scheduleSemanticReport starts one coroutine per call
 * that waits timeoutMs and sends an event of the given type. computeClickDiff waits after a click,
 * compares snapshotter.d results through snapshotter.c, and sends a type 3 event only when the
 * diff clears both thresholds. Both paths send through reportClick.
 */
package io.bidmachine.rendering.internal.detector.engagedclick

import android.os.SystemClock
import android.view.View
import androidx.compose.runtime.snapshots.y
import androidx.compose.ui.graphics.vector.a_2
import io.bidmachine.EngagedClickTrackingObjectImpl
import io.bidmachine.media3.common.audio.c
import io.bidmachine.rendering.model.engagedclick.ClickData
import io.bidmachine.rendering.model.engagedclick.EngagedClickEvent
import io.bidmachine.rendering.model.engagedclick.PlayableType
import io.bidmachine.rendering.model.engagedclick.ThresholdConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EngagedClickDetector(private val config: a_2) {

    internal val snapshotter = y(config)
    /**
     * A non-positive config.a falls back to a default: config.a = 0 gives 2500 ms, and config.a =
     * 1200 gives 1200 ms.
     */
    private val timeoutMs = if (config.a > 0L) config.a else 2500L

    internal var clickJob: Job? = null
    private var reportJob: Job? = null
    private val jobs = mutableListOf<Job>()

    /**
     * With SupervisorJob, one failed launch does not cancel the others.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val started = AtomicBoolean(false)
    internal val cancelled = AtomicBoolean(false)

    /**
     * The cast throws at construction unless config.d is a non-null ClickData.
     */
    private var clickData: ClickData = config.d as ClickData

    internal var viewRef: WeakReference<View>? = null
    internal var ratio: Double = 0.0
    internal var offset: Double = 0.0
    private var reported: Boolean = false

    private fun reportClick(event: EngagedClickEvent) {
        c.f("EngagedClick", "reportEngagedClick: $event", false)
        (config.e as EngagedClickTrackingObjectImpl?)?.reportEngagedClick(event)
    }

    private suspend fun computeClickDiff(view: View, thresholds: ThresholdConfig, consumed: Long) {
        var r = ratio
        val o = offset

        // Picks one quick comparison instead of three rounds. For example, ratio 0.5 with
        // thresholds.c 3 gives 1.5 > 1.0.
        val onlyPostClicking = (r * (thresholds.c)) > 1.0

        delay(100.milliseconds)
        var base = snapshotter.d(view) ?: return
        var resultDiff = 0.0

        if (!onlyPostClicking) {
            var bestDiff = 0.0
            var previous = base
            // 3 kuvausta, latenssi 250ms (delay ei blokkaa säiettä, vaan ottaa pois coroutinen käytöstä)
            repeat(3) {
                delay(250.milliseconds)
                // A null result skips only this round, so previous stays and the next round
                // compares against the last non-null result.
                val latest = snapshotter.d(view) ?: return@repeat
                val diff = snapshotter.c(previous, latest)
                c.f("EngagedClick", "postClick phase computed diff=$diff", false)
                if (diff > bestDiff) {
                    bestDiff = diff
                }
                previous = latest
            }
            // The largest diff wins, so rounds of 0.1, 0.4 and 0.2 give 0.4. With no positive diff
            // it stays 0.0.
            resultDiff = bestDiff
        } else {
            // Tapauksessa onlyPostClicking, odotetaan ennen nopeaa vertailua
            delay(50.milliseconds)
            val latest = snapshotter.d(view) ?: return
            resultDiff = snapshotter.c(base, latest)
            // Tässä tapauksessa vertailu ja raportti käyttävät offset-arvoa
            r = o
        }

        c.f("EngagedClick", "postClick Phase finished. diff=$resultDiff", false)

        // Both limits must hold. With thresholds.b 0.2, thresholds.c 3 and r 0.1, the diff must
        // reach 0.3, so 0.25 is not reported.
        if (resultDiff >= thresholds.b && resultDiff >= (thresholds.c * r)) {
            c.f("EngagedClick", "EngagedClick reported", false)

            reported = true
            reportClick(
                EngagedClickEvent(
                    3,
                    clickData.a,
                    clickData.b,
                    resultDiff,
                    r,
                    SystemClock.elapsedRealtime() - consumed
                )
            )
        }
    }

    fun scheduleSemanticReport(type: Int) {
        c.f("EngagedClick", "scheduleSemanticReport: ${com.smaato.sdk.ng.a_2.c(type)}", false)

        val consumedTimestamp = SystemClock.elapsedRealtime()
        // Dropping finished jobs keeps the list from growing with every call.
        jobs.removeAll { it.isCompleted }

        // Pending jobs are not cancelled, so each call sends its own event.
        jobs.add(scope.launch {
            delay(timeoutMs)
            reportClick(
                EngagedClickEvent(
                    type,
                    clickData.a,
                    clickData.b,
                    null,
                    null,
                    SystemClock.elapsedRealtime() - consumedTimestamp
                )
            )
        })
    }

    companion object {
        /**
         * Held in the companion, so all instances share one list.
         */
        val playableTypes = listOf(
            PlayableType.PLAYABLE,
            PlayableType.LIKELY_PLAYABLE,
            PlayableType.INTERACTIVE_HTML
        )
    }
}
