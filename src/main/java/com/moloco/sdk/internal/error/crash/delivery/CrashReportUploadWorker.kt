/*
 * Runs one delivery attempt for a stored crash report as a WorkManager job. doWork first checks a
 * delivery flag cached in shared preferences, then checks its input IDs. It passes the row to the
 * sender from CrashDeliveryProviders and maps the sender's result to a WorkManager result. A
 * retryable result goes through rescheduleDelivery, and retries are capped by runAttemptCount
 * against MAX_RUN_ATTEMPTS.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.moloco.sdk.internal.MolocoLogger

internal class CrashReportUploadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = try {
        val rowId = inputData.getLong(CrashReportScheduler.KEY_REPORT_ROW_ID, -1L)
        val eventId = inputData.getString(CrashReportScheduler.KEY_EVENT_ID)

        // A missing key or a failed read gives null, which is handled apart from an explicit
        // false.
        val cachedDeliveryEnabled = runCatching {
            val prefs = applicationContext.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
            if (prefs.contains("wm_delivery_enabled"))
                prefs.getBoolean("wm_delivery_enabled", false) else null
        }.getOrNull()
        when (cachedDeliveryEnabled) {
            false -> {
                MolocoLogger.info(TAG, "Crash report delivery disabled by last-known config — stopping")
                return Result.failure()
            }
            null -> {
                MolocoLogger.info(TAG, "Crash report delivery deferred — config not yet known")
                // Runs with runAttemptCount 0 through 9 retry, and the run with count 10 fails.
                return if (runAttemptCount >= MAX_RUN_ATTEMPTS) Result.failure() else Result.retry()
            }
            else -> Unit
        }

        // With no IDs there is nothing to send, so returning success ends the job instead of
        // retrying it.
        if (eventId == null || rowId == -1L) {
            return Result.success()
        }

        val uploader = CrashDeliveryProviders.senderFactory(applicationContext)
        when (val result = uploader.sendDelivery(rowId, "workmanager")) {
            is DeliveredResult -> Result.success()
            is DroppedResult -> {
                MolocoLogger.info(TAG, "Crash report dropped: ${result.reason}")
                Result.success()
            }
            is RetryableResult -> {
                rescheduleDelivery(rowId, eventId, result.deliverAt)
            }
        }
    } catch (error: Throwable) {
        MolocoLogger.error(TAG, "Crash report delivery attempt failed", error)
        // Exceptions, including a failed cast in rescheduleDelivery, follow the same attempt cap.
        if (runAttemptCount >= MAX_RUN_ATTEMPTS) Result.failure() else Result.retry()
    }

    fun rescheduleDelivery(rowId: Long, eventId: String, deliverAt: Long?): ListenableWorker.Result {
        val nowMs = System.currentTimeMillis()
        val rescheduleAt = deliverAt
        // With deliverAt 60_000 ms ahead, a new job is queued with a 60_000 ms delay under this
        // job's name. APPEND_OR_REPLACE chains it after the running job, and returning success
        // keeps WorkManager's own backoff out of it. A null or past deliverAt retries with the
        // scheduler's exponential backoff.
        return if (rescheduleAt != null && rescheduleAt > nowMs) {
            val scheduler = CrashDeliveryProviders.schedulerFactory(applicationContext) as CrashReportScheduler
            scheduler.enqueueDelivery(rowId, eventId, rescheduleAt - nowMs, ExistingWorkPolicy.APPEND_OR_REPLACE)
            Result.success()
        } else {
            Result.retry()
        }
    }

    private companion object {
        const val TAG = "CrashReportUploadWorker"
        const val MAX_RUN_ATTEMPTS = 10
    }
}
