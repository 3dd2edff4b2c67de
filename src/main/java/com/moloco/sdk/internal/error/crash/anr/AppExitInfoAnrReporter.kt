/*
 * Turns ANR process exits into stored crash reports. reportAnrs reads the exit records and keeps
 * the ANRs that are newer than a millisecond watermark held in SharedPreferences and younger than
 * the max-age window. It handles them oldest first, handing each to buildReport, which parses the
 * thread dump and builds the exception, the thread list, the context, the tags and the extra
 * values from the ExitInfoDetails. Reports are saved through CrashReportStore and announced
 * through onStored. Drops are counted on CrashTelemetry, and the watermark moves past each ANR
 * once it has been handled.
 */
package com.moloco.sdk.internal.error.crash.anr

import android.content.Context
import android.os.Build
import androidx.emoji2.text.n_2
import com.iap.common.model.k_2
import com.moloco.sdk.acm.AnalyticsEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashTelemetry
import com.moloco.sdk.internal.error.crash.MolocoFrameFilter
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.internal.error.crash.data.StoreFailure
import com.moloco.sdk.internal.error.crash.data.StoreSuccess
import com.moloco.sdk.internal.error.crash.model.AppInfo
import com.moloco.sdk.internal.error.crash.model.CrashEvent
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.DeviceContext
import com.moloco.sdk.internal.error.crash.model.ExceptionSource
import com.moloco.sdk.internal.error.crash.model.ExceptionStackFrame
import com.moloco.sdk.internal.error.crash.model.ExceptionStackGroup
import com.moloco.sdk.internal.error.crash.model.ExceptionValues
import com.moloco.sdk.internal.error.crash.model.ExitInfoDetails
import com.moloco.sdk.internal.error.crash.model.OperatingSystem
import com.moloco.sdk.internal.error.crash.model.Runtime
import com.moloco.sdk.internal.error.crash.model.SdkInfo
import com.moloco.sdk.internal.error.crash.model.SentryException
import com.moloco.sdk.internal.error.crash.model.StackFrameEntry
import com.moloco.sdk.internal.error.crash.model.StackTrace
import com.moloco.sdk.internal.error.crash.model.ThreadEntry
import com.moloco.sdk.internal.error.crash.model.ThreadList
import com.moloco.sdk.internal.error.crash.model.TraceContext
import com.moloco.sdk.internal.services.encryption.ConfigSupplier
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Reads ANR exits from `ApplicationExitInfo` (Android 11+) and stores a crash report for each
 * ANR newer than the persisted watermark and younger than 90 days.
 *
 * The thread dump is parsed by [AnrTraceParser]; only ANRs whose main thread has a Moloco
 * frame are reported.
 */
internal class AppExitInfoAnrReporter(
    private val exitInfoProvider: k_2,
    private val contextProvider: n_2,
    traceParser: AnrTraceParser,
    private val crashDataStore: CrashReportStore,
    private val crashTelemetry: CrashTelemetry,
    private val configProvider: ConfigSupplier,
) {

    /**
     * Source of the current time in milliseconds, read once per reportAnrs call; the same value
     * feeds the age filter and every store call in that scan.
     */
    private val clock: () -> Long = System::currentTimeMillis

    /**
     * Builds a [CrashReport] from an [ExitInfoRecord] plus pre-collected [details].
     *
     * Returns null if there is no trace, the trace has no main thread, or the main thread
     * has no Moloco frame.
     */
    internal fun buildReport(exitInfo: ExitInfoRecord, details: ExitInfoDetails): CrashReport? {
        val appVersion = details.appVersion
        val bundleId = details.bundleId
        // A null stream ends the build with null. The reader is closed by use, and the parser gets
        // maxThreads - 1 as its thread limit; per-thread frames are capped again in
        // buildStackTrace.
        val threads = exitInfo.streamProvider()?.bufferedReader()?.use { reader ->
            AnrTraceParser.parseThreads(
                reader = reader,
                threadLimit = configProvider().maxThreads - 1,
                frameLimit = configProvider().maxFramesPerThread,
                isMolocoFrame = MolocoFrameFilter::isMolocoFrame,
                onError = {
                    // Parsing stops at the failed line; threads read so far are still used.
                },
            )
        } ?: return null

        // The first thread named exactly "main" is used. The report is dropped when there is none,
        // or when that thread's daemon flag is false.
        val main = threads.firstOrNull { it.name == "main" }
        if (main == null || !main.daemon) return null

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Formats the exit time as UTC ISO-8601 with milliseconds. This string is written below as
        // both crashWindowBegin and crashWindowEnd.
        val timestamp = dateFormat.format(exitInfo.timestampMs)
        // A random UUID with its four hyphens removed, leaving 32 hex characters; traceId below is
        // made the same way.
        val id = UUID.randomUUID().toString().replace("-", "")
        val stacktrace = buildStackTrace(main)
        // Whole seconds, truncated; for example 5_250 ms becomes 5.
        val epochTimestamp = exitInfo.timestampMs / 1000

        val sdkInfo = SdkInfo()
        val systemDescription = exitInfo.description ?: ANR_DESCRIPTION_FALLBACK
        // Cut to the size limit without splitting a surrogate pair.
        val safeMessage = if (systemDescription.length > ANR_DESCRIPTION_MAX_CHARS) {
            // If the character at index MAX-1 is a high surrogate, its low half sits at index MAX.
            // Cutting at MAX-1 drops the whole pair, so the message is MAX-1 characters long
            // rather than MAX.
            val end = if (Character.isHighSurrogate(systemDescription[ANR_DESCRIPTION_MAX_CHARS - 1])) {
                ANR_DESCRIPTION_MAX_CHARS - 1
            } else {
                ANR_DESCRIPTION_MAX_CHARS
            }
            systemDescription.substring(0, end)
        } else {
            systemDescription
        }
        val exceptionValues = ExceptionValues(
            listOf(
                SentryException(
                    "ApplicationNotResponding",
                    null,
                    safeMessage,
                    main.id,
                    ExceptionSource("AppExitInfo"),
                    stacktrace,
                ),
            ),
        )

        val config = configProvider()
        // The main thread always comes first. Other threads follow in parse order, and threads
        // with no frames are left out.
        val threadsToEmit = listOf(main) + threads
            .filter { it !== main && it.frames.isNotEmpty() }
        var totalFrames = 0
        // The first maxThreads threads are kept while the running frame total stays within
        // maxTotalFrames, counting each thread as min(frames, maxFramesPerThread). For example,
        // with a total limit of 100, main at 40 and then threads of 50 and 30, the result is 90
        // and the 30-frame thread fails. takeWhile then stops, so no later thread is kept even if
        // it is smaller. Main is always included, whatever its size.
        val boundedThreads = threadsToEmit.take(config.maxThreads).takeWhile { thread ->
            val emittedFrames = minOf(thread.frames.size, config.maxFramesPerThread)
            val include = thread === main || totalFrames + emittedFrames <= config.maxTotalFrames
            if (include) totalFrames += emittedFrames
            include
        }
        val threadList = ThreadList(
            boundedThreads.map { thread ->
                ThreadEntry(
                    thread.id,
                    thread === main,
                    thread.name,
                    if (thread === main) stacktrace else buildStackTrace(thread),
                )
            },
        )

        var exceptionStackGroup: ExceptionStackGroup? = null
        val moduleName = details.moduleName
        // The stack group is set only for a non-null, non-blank module name; otherwise the report
        // carries null.
        if (moduleName.isNullOrBlank().not()) {
            val exceptionStack = ExceptionStackFrame(moduleName)
            exceptionStackGroup = ExceptionStackGroup(listOf(exceptionStack))
        }

        val appInfo = AppInfo(
            bundleId,
            details.appName,
            appVersion,
            details.versionCode,
            details.buildNumber,
        )
        val deviceContext = DeviceContext(
            details.manufacturer,
            details.brand,
            details.deviceType,
            details.modelType,
            details.screenWidth,
            details.screenHeight,
            details.isEmulator,
        )
        val operatingSystem = OperatingSystem(details.osVersion, details.apiLevel)
        val runtime = Runtime(details.runtimeVersion)
        val traceId = UUID.randomUUID().toString().replace("-", "")
        // The same 32-hex form as traceId, cut to its first 16 characters.
        val spanId = UUID.randomUUID().toString().replace("-", "").take(16)
        val crashEvent = CrashEvent(appInfo, deviceContext, operatingSystem, runtime, TraceContext(traceId, spanId))
        // LinkedHashMap keeps the tags in the insertion order listed here; appVersionMismatch is
        // always "false".
        val tags = LinkedHashMap<String, String>().apply {
            putAll(
                listOf(
                    "platform" to "android",
                    "OS" to "Android ${Build.VERSION.RELEASE}",
                    "App" to details.appName,
                    "AppVersion" to appVersion,
                    "BundleID" to bundleId,
                    "appVersionMismatch" to "false"
                ),
            )
        }
        val massages = buildMap {
            val idfa = details.idfa
            // The idfa key is present only when a value exists, while the other keys are always
            // written.
            if (idfa != null) {
                put("idfa", idfa)
            }
            put("regionFormat", details.regionFormat)
            put("lowPowerModeEnabled", details.lowPowerModeEnabled)
            put("pid", details.pid)

            put("crashWindowBegin", timestamp)
            put("crashWindowEnd", timestamp)

            // Lower importance values count as foreground: 100 gives "true" and 125 gives "false".
            val isForeground = exitInfo.importance <= IMPORTANCE_FOREGROUND
            put("anrForeground", isForeground.toString())
        }

        return CrashReport(
            id,
            epochTimestamp,
            sdkInfo,
            exceptionValues,
            threadList,
            exceptionStackGroup,
            crashEvent,
            tags,
            massages,
        )
    }

    /**
     * Keeps the first maxFramesPerThread frames as parsed, then reverses that slice so the emitted
     * list runs in the opposite order. Each frame is flagged by MolocoFrameFilter, and the fifth
     * field is always null.
     */
    private fun buildStackTrace(thread: AnrThread): StackTrace {
        val config = configProvider()
        val frames = thread.frames
            .take(config.maxFramesPerThread)
            .asReversed()
            .map { frame ->
                StackFrameEntry(
                    frame.methodName,
                    frame.className,
                    frame.fileName,
                    frame.lineNumber,
                    null,
                    MolocoFrameFilter.isMolocoFrame(frame.className),
                )
            }
        return StackTrace(frames)
    }

    /** Returns the number of ANR reports successfully stored. */
    internal fun reportAnrs(
        details: ExitInfoDetails,
        processName: String,
        onStored: (reportId: String, synthUuid: String) -> Unit,
    ): Int {
        val telemetry = crashTelemetry
        val now = clock()

        val context = contextProvider.c_3
        // The highest ANR timestamp already handled; 0 when nothing has been stored yet, so any
        // ANR inside the age window qualifies.
        val lastSeen = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getLong(ANR_WATERMARK_KEY, 0L)

        val sdkInt = exitInfoProvider.d()
        // Exits are read only when sdkInt is at least Build.VERSION_CODES.R. Any Throwable from
        // reading gives an empty list, so the scan returns 0.
        val allExits = if (sdkInt >= Build.VERSION_CODES.R) {
            try {
                exitInfoProvider.g()
            } catch (e: Throwable) {
                emptyList()
            }
        } else {
            emptyList()
        }

        val anrs = allExits
            .filter {
                // Sorting by timestamp makes the watermark writes below rise step by step, so a
                // stop part way through leaves the later ANRs above the watermark.
                it.reason == ANR_EXIT_REASON &&
                    it.timestampMs > lastSeen &&
                    it.timestampMs > now - ANR_INGEST_MAX_AGE_MS
            }
            .sortedWith(compareBy { it.timestampMs })
        if (anrs.isEmpty()) return 0

        var emitted = 0
        for (anr in anrs) {
            // An Exception marks this ANR as dropped and yields null. The loop goes on and the
            // watermark still passes it, so it is never retried.
            val report = try {
                buildReport(anr, details)
            } catch (e: Exception) {
                // Per-ANR parse failure (trace unreadable / parser blew up). Skip and advance.
                MolocoLogger.error(TAG, "ANR trace unreadable", e)
                telemetry.recordDrop("anr_trace")
                null
            } catch (e: Error) {
                // An Error records a drop, moves the watermark past this ANR and ends the scan.
                // The remaining ANRs stay above the watermark for a later scan.
                MolocoLogger.error(TAG, "ANR scan stopped", e)
                telemetry.recordDrop("anr_trace_error")
                if (anr.timestampMs > context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        .getLong(ANR_WATERMARK_KEY, 0L)
                ) {
                    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putLong(ANR_WATERMARK_KEY, anr.timestampMs).commit()
                }
                break
            }
            if (report != null) {
                try {
                    // The detection event is sent for every report that was built, whether or not
                    // it is stored afterwards.
                    telemetry.metrics.record(AnalyticsEvent("moloco_anr_detected"))
                } catch (e: Throwable) {
                    // Analytics must not fail processing.
                }
                // Once maxReportsPerScan reports are stored, later reports in this scan are not
                // stored, yet the watermark still advances past them.
                if (emitted < configProvider().maxReportsPerScan) {
                    when (val result = crashDataStore.store(report, details.appVersion, processName, now)) {
                        is StoreSuccess -> {
                            onStored(result.reportId, report.id)
                            emitted++
                        }
                        StoreFailure.TOO_LARGE -> {
                            telemetry.recordDrop("anr_too_large")
                        }
                        // FATAL leaves the loop before the watermark update. This ANR and all
                        // later ones stay above the watermark and are tried again on the next
                        // scan.
                        StoreFailure.FATAL -> break
                    }
                }
            }
            // The stored value is read again and only ever raised. commit writes synchronously, so
            // the watermark is saved before the next ANR is handled.
            if (anr.timestampMs > context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(ANR_WATERMARK_KEY, 0L)
            ) {
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(ANR_WATERMARK_KEY, anr.timestampMs).commit()
            }
        }
        // Counts only StoreSuccess results, not reports that were built or dropped.
        return emitted
    }

    private companion object {
        const val TAG = "AppExitInfoAnrReporter"

        /**
         * SharedPreferences file that holds the ANR watermark.
         */
        const val PREFS_NAME = "moloco_crash_reporting"

        const val ANR_WATERMARK_KEY = "anr_watermark_ms"

        // ApplicationExitInfo.REASON_ANR.
        const val ANR_EXIT_REASON = 6

        // 90 days.
        const val ANR_INGEST_MAX_AGE_MS = 7_776_000_000L

        // ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
        const val IMPORTANCE_FOREGROUND = 100

        // Exception value used when the exit info has no description.
        const val ANR_DESCRIPTION_FALLBACK = "Application Not Responding"

        /**
         * Upper bound, in UTF-16 chars, on the exception message taken from the exit description.
         */
        const val ANR_DESCRIPTION_MAX_CHARS = 8192
    }
}
