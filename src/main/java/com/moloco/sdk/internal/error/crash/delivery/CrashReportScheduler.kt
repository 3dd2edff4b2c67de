/*
 * Turns pending crash report rows into WorkManager jobs, with one unique job name per event ID.
 * flushPendingReports has the data source prune and return the pending rows, then passes each row
 * to enqueueDelivery with a delay taken from its timestamp. The upload worker also calls
 * enqueueDelivery directly when it reschedules.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportDataSource
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import java.util.concurrent.TimeUnit

/**
 * WorkManager-based scheduler for crash report delivery.
 *
 * Enqueues a [CrashReportUploadWorker] with a constraint of NetworkType.CONNECTED
 * and exponential backoff.
 *
 * On flush: prunes stored rows and re-enqueues the remaining pending rows.
 */
internal class CrashReportScheduler(
    private val transport: PersistentTransport,
    private val crashReportDataSource: CrashReportDataSource,
) : CrashDeliveryHooks {
    companion object {
        private const val TAG = "CrashReportDelivery"
        /**
         * Input-data keys that CrashReportUploadWorker reads back in doWork, so both sides must
         * use the same strings.
         */
        internal const val KEY_REPORT_ROW_ID = "crash_report_row_id"
        internal const val KEY_EVENT_ID = "crash_report_event_id"
    }

    /**
     * Returns the current wall-clock time in milliseconds and is read again for the prune
     * reference and for each row's delay.
     */
    private val delayMillisProvider: () -> Long = { System.currentTimeMillis() }

    suspend fun flushPendingReports() = crashReportDataSource.pruneExpiredReports(delayMillisProvider()).forEach { entry ->
        val delay = (entry.timestamp - delayMillisProvider()).coerceAtLeast(0)
        // KEEP leaves a job already queued under the same name untouched, so repeated flushes add
        // no duplicates.
        enqueueDelivery(entry.rowId, entry.eventId, delay, ExistingWorkPolicy.KEEP)
    }

    override fun enqueueDelivery(rowId: Long, eventId: String, delayMs: Long, existingPolicy: ExistingWorkPolicy) {
        // Errors from building or enqueuing the request are logged and swallowed, so callers never
        // see them.
        runCatching {
            val request = OneTimeWorkRequestBuilder<CrashReportUploadWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30_000L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(KEY_REPORT_ROW_ID to rowId, KEY_EVENT_ID to eventId))
                .apply {
                    if (delayMs > 0L) setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                }
                .build()

            // The event ID makes the name unique per report, and the existing-work policy decides
            // how a second request under that name is handled.
            transport.enqueueUnique("moloco_crash_report_$eventId", existingPolicy, request)
        }.onFailure { t ->
            MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", t)
        }
    }
}
