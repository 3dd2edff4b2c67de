/*
 * Turns ANR exit records into stored crash reports. `reportAnrs` reads exit records on API 30 and
 * later and keeps ANRs that are newer than a watermark held in shared preferences. For each one,
 * oldest first, it calls `buildAnrReport`. That method opens the record's trace, parses it with
 * `AnrTraceParser`, and returns null unless the main thread has a Moloco frame; otherwise it
 * assembles the exception, the thread list, app and device data, and extras. Saved reports are
 * passed to `queueCrash`. The watermark is committed after each handled record so that later runs
 * skip it. Limits are read from `configProvider` on every use.
 */
package com.moloco.sdk.internal.error.crash.anr

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Build

import androidx.compose.runtime.u
import androidx.webkit.internal.d_2

import com.moloco.sdk.acm.MetricsEvent2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportConfig
import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder
import com.moloco.sdk.internal.error.crash.CrashSourceFilter
import com.moloco.sdk.internal.error.crash.data.CrashReportDataSource
import com.moloco.sdk.internal.error.crash.data.SaveResultConstants
import com.moloco.sdk.internal.error.crash.data.SaveSuccess
import com.moloco.sdk.internal.error.crash.model.AppInfoModel
import com.moloco.sdk.internal.error.crash.model.AppModel
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.CrashReportRecord
import com.moloco.sdk.internal.error.crash.model.DeviceIdModel
import com.moloco.sdk.internal.error.crash.model.ExceptionListModel
import com.moloco.sdk.internal.error.crash.model.ExtraItemModel
import com.moloco.sdk.internal.error.crash.model.ExtrasModel
import com.moloco.sdk.internal.error.crash.model.MetaModel
import com.moloco.sdk.internal.error.crash.model.OsModel
import com.moloco.sdk.internal.error.crash.model.ReportBody
import com.moloco.sdk.internal.error.crash.model.SentryException
import com.moloco.sdk.internal.error.crash.model.SentryMechanism
import com.moloco.sdk.internal.error.crash.model.SentryStacktrace
import com.moloco.sdk.internal.error.crash.model.SessionModel
import com.moloco.sdk.internal.error.crash.model.StackFrameModel
import com.moloco.sdk.internal.error.crash.model.ThreadListModel
import com.moloco.sdk.internal.error.crash.model.ThreadModel

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Detects ANRs from the system's `ApplicationExitInfo` records, parses the thread dump, filters,
 * and queues a Sentry-shaped report for delivery.
 */
internal class AnrReporter(
    private val exitInfoSource: AnrInfoReader,
    private val context: d_2,
    traceParser: AnrTraceParser,
    private val reportStore: CrashReportDataSource,
    private val crashTracker: CrashReportOutcomeRecorder,
    private val configProvider: () -> CrashReportConfig,
) {

    // Source of the current time in milliseconds.
    private val clock: () -> Long = System::currentTimeMillis

    /**
     * Builds a Sentry-shaped report for one [AppExitInfo], or returns null when its trace is not
     * available or the main thread has no Moloco frame on its stack.
     */
    fun buildAnrReport(
        appExitInfo: AppExitInfo,
        context: CrashReport,
    ): CrashReportRecord? {
        val moloco = context // shortcut
        val appVersion = moloco.appVersion
        val bundleId = moloco.bundleId
        val sharedPackageId = appExitInfo.rawInfo
        val timestamp = appExitInfo.timestamp

        // With no trace stream there is no report; the caller still advances the watermark past
        // this record.
        val traceStream = AnrInfoReader.getTraceStream(sharedPackageId.c) ?: return null

        // `use` closes the reader, and with it the stream, even when parsing throws.
        val threads = traceStream.bufferedReader().use { reader ->
            val maxReports = configProvider().maxThreads - 1
            // The parser's non-main quota is `maxThreads` minus one, which leaves room for main;
            // for example, a `maxThreads` of 10 allows main plus 9 others.
            val maxFrames = configProvider().maxFrames
            AnrTraceParser.parseAnrTrace(
                reader = reader,
                maxThreads = maxReports,
                maxFrames = maxFrames,
                isMoloco = CrashSourceFilter::isMolocoFrame,
                onError = { crashTracker.recordFailure("anr_trace") },
            )
        }

        // A dump with no `main` block, or a main thread without a Moloco frame, yields no report.
        val mainThread = threads.firstOrNull { it.threadName == "main" } ?: return null
        if (!mainThread.molocoOnStack) return null

        // Formats milliseconds in UTC with a literal `Z`, so 0 becomes `1970-01-01T00:00:00.000Z`.
        val cwFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val isoTimestamp = cwFormat.format(timestamp)

        val mainStack = buildStackTrace(mainThread)

        // 32 hex characters with no dashes.
        val eventId = UUID.randomUUID().toString().replace("-", "")
        // Converts milliseconds to whole seconds, for example 1_700_000_123_456 to 1_700_000_123.
        val realTimestamp = appExitInfo.timestamp / 1_000L

        val meta = MetaModel()
        val description = appExitInfo.description ?: "Application Not Responding"
        val sentryExceptionValue = if (description.length > 8_192) {
            // Cuts to 8,192 characters, and to 8,191 when the last kept character is a high
            // surrogate, so the value never ends in half of a surrogate pair.
            val endIndex = 8_192 - if (Character.isHighSurrogate(description[8_192 - 1])) 1 else 0
            description.substring(0, endIndex)
        } else description
        val exceptionValues = listOf(
            SentryException(
                type = "ApplicationNotResponding",
                module = null,
                value = sentryExceptionValue,
                threadId = mainThread.nativeId,
                mechanism = SentryMechanism(type = "AppExitInfo",),
                stacktrace = mainStack
            )
        )
        val exceptionList = ExceptionListModel(exceptionValues)
        val threadList = run {
            val config = configProvider()
            // Main comes first, then the other threads that have frames, in trace order, capped at
            // `maxThreads`; identity comparison removes only this exact main object.
            val candidates = (listOf(mainThread) + threads.filter { it !== mainThread && it.frames.isNotEmpty() })
                .take(config.maxThreads)
            val reporterThreads = ArrayList<AnrThread>()
            // Main is always added and its frames count toward the budget. With `maxFrames` 40 and
            // `maxTotalFrames` 100, main at 40 and A at 40 make 80, then B at 30 would make 110,
            // so the loop stops and no later thread is tried.
            var frameBudget = 0
            for (thread in candidates) {
                val frameCount = minOf(thread.frames.size, config.maxFrames)
                // Other threads stop being added once the total frame budget would be exceeded.
                if (thread !== mainThread && frameBudget + frameCount > config.maxTotalFrames) {
                    break
                }
                reporterThreads.add(thread)
                frameBudget += frameCount
            }

            // Main reuses the stack already built for the exception, so its frames are mapped only
            // once.
            val sentryThreads = reporterThreads.map { thread ->
                ThreadModel(
                    id = thread.nativeId,
                    crashed = thread === mainThread,
                    name = thread.threadName,
                    stacktrace = if (thread === mainThread) mainStack else buildStackTrace(thread)
                )
            }
            ThreadListModel(sentryThreads)
        }

        // When `extraName` is blank, `extras` stays null.
        val extrasList = context.extraName.takeIf { it.isNotBlank() }?.let {
            ExtrasModel(listOf(ExtraItemModel(name = it)))
        }
        // The session ids here are new random values for each report, separate from the
        // `sessionId` given to `reportAnrs`.
        val dataBlock = ReportBody(
            app = AppInfoModel(
                appVersion = appVersion,
                appName = moloco.appName,
                appIdentifier = bundleId,
                idfv = moloco.idfv,
                idfa = moloco.idfa,
            ),
            appExtras = AppModel(
                installTime = moloco.installTime,
                lastUpdateTime = moloco.lastUpdateTime,
                locale = moloco.locale,
                localeLanguage = moloco.localeLanguage,
                localeCountry = moloco.localeCountry,
                networkSituation = moloco.networkSituation,
                storeFrontName = moloco.storeFrontName,
            ),
            os = OsModel(
                deviceManufacturer = moloco.deviceManufacturer,
                model = moloco.deviceModel,
            ),
            device = DeviceIdModel(
                deviceId = moloco.deviceId,
            ),
            session = SessionModel(
                id = UUID.randomUUID().toString().replace("-", ""),
                sessionId = UUID.randomUUID().toString().replace("-", "").take(16),
            ),
        )
        val savedExtras = mapOf(
            "platform" to "android",
            "OS" to "Android ${Build.VERSION.RELEASE}",
            "App" to moloco.appName,
            "AppVersion" to appVersion,
            "BundleID" to bundleId,
            "appVersionMismatch" to "false",
        )
        val record = CrashReportRecord(
            eventId = eventId,
            timestamp = realTimestamp,
            meta = meta,
            exception = exceptionList,
            rawThreads = threadList,
            extras = extrasList,
            dataBlock = dataBlock,
            extra = savedExtras,
            rawExtras = buildMap {
                // The `idfa` key is present only when an advertising id exists.
                moloco.advertisingId?.let { put("idfa", it) }
                put("regionFormat", moloco.regionFormat)
                put("lowPowerModeEnabled", moloco.lowPowerModeEnabled)
                put("pid", moloco.pid)
                // Both ends of the window hold the same exit timestamp.
                put("crashWindowBegin", isoTimestamp)
                put("crashWindowEnd", isoTimestamp)
                // A lower importance value means more important, so any value up to
                // `IMPORTANCE_FOREGROUND` reports `true`.
                put(
                    "anrForeground",
                    (appExitInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND).toString()
                )
            }
        )
        return record
    }

    /**
     * Maps the thread's frames, capped at [CrashReportConfig.maxFrames], into a Sentry stack
     * trace in reverse order.
     */
    private fun buildStackTrace(thread: AnrThread): SentryStacktrace {
        // The parser already capped frames at `maxFrames`, so this cap matters only if the config
        // changed in between.
        val limit = configProvider().maxFrames
        // Parser frames run innermost first; reversing them puts the innermost frame last, which
        // is the order Sentry stack traces use.
        val frames = thread.frames.take(limit).reversed().map { frame ->
            StackFrameModel(
                function = frame.function,
                module = frame.module,
                filename = frame.file,
                lineno = frame.line,
                colno = null,
                inApp = CrashSourceFilter.isMolocoFrame(frame.module),
            )
        }

        return SentryStacktrace(frames = frames)
    }

    /**
     * Reports ANRs recorded after the stored watermark and within the last 90 days, and returns
     * the number of reports queued.
     */
    fun reportAnrs(
        context: CrashReport,
        sessionId: String,
        queueCrash: u,
    ): Int {
        // One `now` serves both the 90-day cutoff and the insert time of every report in this
        // pass.
        val now = clock()

        // Mode 0 is `MODE_PRIVATE`.
        val prefs = this.context.c.getSharedPreferences("moloco_crash_reporting", 0)
        val watermark = prefs.getLong("anr_watermark_ms", 0L)

        // Exit reasons are only available from API 30.
        val sdk = exitInfoSource.dispatcher()
        // Any failure while reading exit reasons leaves the list empty, so the method returns 0.
        val exits = if (sdk >= 30) {
            try {
                exitInfoSource.getExitReasons()
            } catch (e: Throwable) {
                emptyList()
            }
        } else {
            emptyList()
        }

        // ANRs after the watermark and within the last 90 days, oldest first.
        val anrs = exits.filter { exit ->
            exit.reason == ApplicationExitInfo.REASON_ANR &&
                    exit.timestamp > watermark &&
                    exit.timestamp > now - 7_776_000_000L
        }.sortedBy { it.timestamp }
        
        if (anrs.isEmpty()) {
            return 0
        }
        // The watermark advances past each record once it is handled. A full queue stops the scan
        // without advancing it; an Error while reading a trace seals that record and stops the scan.
        var queued = 0
        for (exit in anrs) {
            val record = try {
                // An `Exception` is treated like an unavailable trace: the failure is recorded and
                // the watermark still moves past this record.
                buildAnrReport(exit, context)
            } catch (error: Exception) {
                MolocoLogger.error("AppExitInfoAnrReporter", "ANR trace unreadable", error)
                crashTracker.recordFailure("anr_trace")
                null
            } catch (error: Error) {
                MolocoLogger.error("AppExitInfoAnrReporter", "ANR scan stopped", error)
                crashTracker.recordFailure("anr_trace_error")
                val watermark = exit.timestamp
                if (watermark > prefs.getLong("anr_watermark_ms", 0L)) {
                    prefs.edit().putLong("anr_watermark_ms", watermark).commit()
                }
                break
            }
            if (record != null) {
                try {
                    // Metrics failures are swallowed so that they never stop the scan.
                    crashTracker.metrics.recordEvent(MetricsEvent2("moloco_anr_detected"))
                } catch (_: Throwable) {
                }
                // After `maxReports` saves, the remaining records are still built and passed by
                // the watermark, but not stored; with a limit of 2 and 5 ANRs, 2 are saved.
                if (queued < configProvider().maxReports) {
                    when (val save = reportStore.insertReport(record, context.appVersion, sessionId, now)) {
                        is SaveSuccess -> {
                            queueCrash(save.reportId, record.eventId)
                            queued++
                        }
                        // An oversized report is recorded as a failure and its record is still
                        // passed by the watermark.
                        SaveResultConstants.TOO_LARGE -> crashTracker.recordFailure("anr_too_large")
                        // The queue takes no more: stop without advancing the watermark.
                        SaveResultConstants.QUEUE_FULL -> break
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            val watermark = exit.timestamp
            if (watermark > prefs.getLong("anr_watermark_ms", 0L)) {
                // `commit` writes synchronously, so the new watermark is saved before the next
                // record is handled.
                prefs.edit().putLong("anr_watermark_ms", watermark).commit()
            }
        }

        anrs.size
        // The result counts saved reports only, not detected ANRs.
        return queued
    }
}
