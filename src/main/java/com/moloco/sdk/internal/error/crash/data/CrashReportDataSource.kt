/*
 * Stores serialized crash reports in the injected store and runs time-based cleanup on it, reading
 * limits from the config provider on every call. insertReport checks size and trims before it
 * writes. The two cleanup methods run their callables in a Room transaction, and
 * pruneExpiredReports reads the rows it returns only after that finishes.
 */
package com.moloco.sdk.internal.error.crash.data

import androidx.room.CoroutinesRoom
import com.google.android.gms.internal.measurement.h3
import com.google.firebase.crashlytics.internal.persistence.d_2
import com.moloco.sdk.internal.error.crash.SdkCrashReportConfig
import com.moloco.sdk.internal.error.crash.data.local.DaoPruneCallable
import com.moloco.sdk.internal.error.crash.data.local.DaoRowCallable
import com.moloco.sdk.internal.error.crash.model.CrashReportJson
import com.moloco.sdk.internal.error.crash.model.CrashReportRecord
import com.moloco.sdk.internal.error.crash.model.PendingCrashReport
import com.moloco.sdk.internal.services.encryption.ServiceFactory

internal class CrashReportDataSource(
    private val dao: h3,
    private val configProvider: ServiceFactory<SdkCrashReportConfig>,
) {

    /**
     * Any exception from encoding, config or the store becomes Failed instead of propagating.
     */
    fun insertReport(
        report: CrashReportRecord,
        label: String?,
        source: String,
        deliverAt: Long,
    ): PersistResult = runCatching<PersistResult> {
        val serializedJson = CrashReportJson.json.encodeToString(CrashReportRecord.serializer(), report)
        // The limit is compared with the encoded string's length, and an oversized report is
        // dropped before the store is touched.
        if (serializedJson.length > configProvider().maxReportSizeBytes) {
            return@runCatching CrashReportOutcome.Dropped
        }

        // With dao.f() at 10 and maxStoredReports at 10, overflow is 1 and dao.i(1) runs before
        // the insert; with dao.f() at 8 it is -1 and nothing is trimmed.
        val overflow = dao.f() - configProvider().maxStoredReports + 1
        if (overflow > 0) dao.i(overflow)

        val insertedId = dao.h(
            report.eventId,
            serializedJson,
            label,
            source,
            report.timestamp * 1000L,
            deliverAt
        )

        insertedId?.let { SavedReport(it.toLong()) } ?: CrashReportOutcome.Failed
    }.getOrDefault(CrashReportOutcome.Failed)

    suspend fun deleteReportsBefore(expiryThreshold: Long) {
        val reportDao = dao.c_3 as d_2
        CoroutinesRoom.execute(reportDao.c, true, DaoRowCallable(reportDao, expiryThreshold, 1))
    }

    suspend fun pruneExpiredReports(tooEarly: Long): List<PendingCrashReport> {
        val config = configProvider()
        // With tooEarly at 1_000_000 and maxAgeInMillis at 600_000, the cutoff is 400_000.
        val cutoffTimestamp = tooEarly - config.maxAgeInMillis
        val reportDao = dao.c_3 as d_2
        CoroutinesRoom.execute(
            reportDao.c,
            true,
            DaoPruneCallable(reportDao, cutoffTimestamp, config.maxRetainedReports)
        )
        return dao.g()
    }
}
