/*
 * Reports ANRs that Android recorded since the previous SDK start as tracking events.
 * initAndReport reads the stored start time and overwrites it with the current time. It then
 * passes the old value to reportHistoricalAnrs, which on API 30+ reads the ActivityManager's
 * historical process exit reasons in a background coroutine. When tracking is disabled, the stored
 * time is reset to 0, so the next enabled start reports nothing.
 */
package io.bidmachine

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import io.bidmachine.protobuf.SdkCrashSignalConfig
import io.bidmachine.util.BidMachineDispatchers
import io.bidmachine.util.readLong
import io.bidmachine.util.writeLong
import io.bidmachine.utils.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object AnrTracker {

    private val dispatchers = BidMachineDispatchers

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.coroutineDispatcher())

    @JvmStatic
    fun initAndReport(context: Context, crashSignalConfig: SdkCrashSignalConfig) {
        val applicationContext = context.applicationContext
        if (crashSignalConfig.anrTrackingEnabled) {
            // Read before the overwrite below, so the ANR window runs from the previous start to
            // now. A first run yields 0.
            val startMs = com.bumptech.glide.c.a(applicationContext).readLong(ANR_TRACKER_START_TIME, 0L)
            com.bumptech.glide.c.a(applicationContext).writeLong(ANR_TRACKER_START_TIME, System.currentTimeMillis())

            reportHistoricalAnrs(applicationContext, startMs)
        } else {
            com.bumptech.glide.c.a(applicationContext).writeLong(ANR_TRACKER_START_TIME, 0L)
        }
    }

    @VisibleForTesting
    fun reportHistoricalAnrs(applicationContext: Context, lastSessionStart: Long) {
        // getHistoricalProcessExitReasons needs API 30. A start time of 0 (first run, or tracking
        // was off last time) skips reporting.
        if (Build.VERSION.SDK_INT >= 30 && lastSessionStart > 0) {
            val am = try {
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            } catch (t: Throwable) {
                null
            }
            if (am != null) {
                scope.launch {
                    // Package name with pid 0 and maxNum 0 requests all stored exit records. Only
                    // ANRs newer than the last start are kept, and they are reported oldest first.
                    am.getHistoricalProcessExitReasons(applicationContext.packageName, 0, 0)
                        .filter { it.reason == ApplicationExitInfo.REASON_ANR && it.timestamp > lastSessionStart }
                        .sortedBy { it.timestamp }
                        .forEach { trackAnr(it.description, it.timestamp, it.timestamp) }
                }
            }
        }
    }

    private fun trackAnr(message: String?, startMs: Long, finishMs: Long) {
        // Each ANR is reported with code 104, with its exit timestamp used as both start and
        // finish, and with "ANR" when the description is null.
        BidMachineTrackingObject().trackEvent(
            TrackEventType.AnrReport,
            startMs,
            finishMs,
            null,
            null,
            ErrorInfo(
                104,
                message ?: "ANR",
                true,
                null
            )
        )
    }


    private const val ANR_TRACKER_START_TIME = "anr_tracker_start_time"
}
