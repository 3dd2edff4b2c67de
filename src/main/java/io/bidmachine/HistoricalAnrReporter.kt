/*
 * Reports at most one ANR from the app's recorded process exit reasons: exits are sorted by
 * timestamp, and the earliest ANR newer than sinceTimestamp goes to AnrTracker with its
 * description and time. Errors while reading or reporting are swallowed.
 */
package io.bidmachine

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context

class HistoricalAnrReporter(
    private val activityManager: ActivityManager,
    private val context: Context,
    private val sinceTimestamp: Long,
) {
    suspend fun reportHistoricalAnrs() {
        // Pid 0 and maxNum 0 request all records for this package; if the query fails, the method
        // returns without reporting anything.
        val historicalExitReasons = runCatching {
            activityManager
                .getHistoricalProcessExitReasons(context.packageName, 0, 0)
                .sortedBy { exitInfo -> exitInfo.timestamp }
        }.getOrNull() ?: return

        runCatching {
            val anrInfo = historicalExitReasons
                .firstOrNull { exitInfo ->
                    exitInfo.reason == ApplicationExitInfo.REASON_ANR && exitInfo.timestamp > sinceTimestamp
                }
            anrInfo?.let { exitInfo ->
                AnrTracker.trackAnr(
                    exitInfo.description,
                    sinceTimestamp,
                    exitInfo.timestamp,
                )
            }
        }
    }
}
