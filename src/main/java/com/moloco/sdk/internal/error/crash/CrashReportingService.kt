/*
 * Turns a remote config into an enabled crash-reporting session. It gathers app, SDK and device
 * metadata into a CrashReport, points the global CrashDeliveryHooks at the crash report store, and
 * keeps the endpoint and report together in activeSession. It then persists ANRs from the optional
 * AnrReporter using that session's report, and starts delivery of stored reports through either
 * the scan scheduler or a direct flush, as the config selects. An AtomicBoolean lets enabling
 * start once, and failures are logged and passed to statusReporter rather than thrown.
 */
package com.moloco.sdk.internal.error.crash

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.PowerManager
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.anr.AnrReporter
import com.moloco.sdk.internal.error.crash.data.CrashReportDataSource
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryHooks
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryTask
import com.moloco.sdk.internal.error.crash.delivery.CrashScanScheduler
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.configs.RemoteConfig
import com.moloco.sdk.internal.configs.RemoteConfigDefaults
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.DeviceMetricsProvider
import com.moloco.sdk.internal.services.SdkInfoProvider
import com.moloco.sdk.internal.services.ServiceProvider
import com.moloco.sdk.internal.services.config.ConfigService
import com.tappx.core.q1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Collects crash metadata, persists captured crashes, and coordinates queued delivery.
 */
internal class CrashReportingService(
    private val context: Context,
    private val uiHelper: com.iap.common.ui.c,
    private val crashReportStore: CrashReportDataSource,
    private val crashDeliveryTask: CrashDeliveryTask,
    private val crashScanScheduler: CrashScanScheduler,
    private val configService: ConfigService,
    private val appInfoProvider: AppInfoProvider,
    private val sdkInfoProvider: SdkInfoProvider,
    private val deviceMetricsProvider: DeviceMetricsProvider,
    private val serviceProvider: ServiceProvider,
    private val statusReporter: CrashReportOutcomeRecorder,
    // ANR detection based on ApplicationExitInfo; may be absent.
    private val anrReporter: AnrReporter? = null,
) {
    // Service identifier included in every crash report.
    private val reportingServiceId = "3a99c44e-b4d0-5efb-9d6a-943c67cb321a"

    // Context for blocking I/O work.
    private val backgroundContext: CoroutineContext = Dispatchers.IO

    /**
     * Volatile so a session assigned on one thread is seen by reads on other threads without
     * locking.
     */
    @Volatile
    // Active enabled endpoint/session. Presence indicates crash reporting is enabled and safe to use.
    private var activeSession: q1? = null
    // Set once enabling starts; cleared only if enabling fails, so enabling runs at most once.
    private val isEnabling = AtomicBoolean(false)
    private val isEnabled = AtomicBoolean(false)

    /**
     * Enables crash reporting for endpoint and triggers one-time delivery of persisted reports.
     */
    suspend fun enableCrashReporting(config: RemoteConfig) {
        // Returns before the guard is claimed, so a disabled config or a blank endpoint such as "
        // " does not stop a later valid call from enabling.
        if (!config.enabled || config.endpoint.isBlank()) {
            return
        }
        // Only the first caller flips false to true and goes on; any concurrent or later caller
        // returns at once and does not wait for the first to finish.
        if (!isEnabling.compareAndSet(false, true)) {
            return
        }

        try {
            // Provider calls inside collectCrashReport are not wrapped, so any exception they
            // throw lands in the catch below and counts as a failed enable.
            val crashReport = collectCrashReport(config.endpoint)
            CrashReportDb.getInstance(context)
            // Global hooks: crashRecorder sends each captured crash to the store, and crashLoader
            // returns a list copy of every stored report.
            CrashDeliveryHooks.crashRecorder = { crash ->
                crashReportStore.recordCrash(crash)
            }
            CrashDeliveryHooks.crashLoader = {
                crashReportStore.getAll().toList()
            }

            // Keep endpoint and report metadata in memory.
            activeSession = q1(config.endpoint, crashReport)
            // The session is assigned before reportAnrs runs because reportAnrs reads
            // activeSession and does nothing while it is null.
            statusReporter.recordEnabled(true)
            MolocoLogger.info(
                "CrashReportingService",
                "Crash reporting enabled — endpoint=${config.endpoint}"
            )

            // Scan for pending ANRs and crash reports.
            reportAnrs(config.endpoint)
            scanPendingCrashReports()
        } catch (e: Throwable) {
            // Hooks or a session assigned before the throw are left as they are; only the guard is
            // reset, which lets a later call retry enabling.
            statusReporter.recordEnabled(false)
            MolocoLogger.error("CrashReportingService", "Crash reporting enable failed", e)
            isEnabling.set(false)
        }
    }

    /**
     * The first getConfig call sits outside runCatching, so if it throws, the error reaches the
     * caller; called from enableCrashReporting, that marks the enable as failed.
     */
    internal suspend fun scanPendingCrashReports() {
        // Delivers pending crash reports, either through the scan scheduler or directly.
        val remoteConfig =
            configService.getConfig(RemoteConfig::class.java, RemoteConfigDefaults.DEFAULT)
        // When pending scans are disabled by config, nothing is scheduled or flushed and nothing
        // is recorded.
        if (remoteConfig.pendingScanDisabled)return
        runCatching {
            val remoteConfig = configService.getConfig(RemoteConfig::class.java, RemoteConfigDefaults.DEFAULT)
            // A true useScanScheduler hands the work to the scheduler under the "app_start_scan"
            // tag; otherwise pending reports are flushed right away.
            if (remoteConfig.useScanScheduler) {
                crashScanScheduler.scheduleScan("app_start_scan")
            } else {
                crashDeliveryTask.flushPendingReports()
            }
        }.onFailure { error ->
            MolocoLogger.error("CrashReportingService", "Pending crash report scan failed", error)
            // A scheduler or flush error is logged and recorded as "pending_scan" and is not
            // rethrown.
            statusReporter.recordFailure("pending_scan")
        }
    }

    /** Collects all device/runtime metadata into a single immutable crash report payload. */
    private fun collectCrashReport(endpoint: String): CrashReport {
        val app = appInfoProvider.getAppInfo()
        val sdk = sdkInfoProvider.getSdkInfo()
        val device = deviceMetricsProvider.getDeviceMetrics()
        // buildType is "debug" only when FLAG_DEBUGGABLE is set in the app flags. primaryABI is
        // the first supported ABI, or an empty string when none are listed.
        return CrashReport(
            serviceId = reportingServiceId,
            endpoint = endpoint,
            serviceProvider = app.serviceProvider,
            applicationId = app.applicationId,
            applicationName = app.applicationName,
            applicationVersionName = app.applicationVersionName,
            buildType = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
                != 0
            ) "debug" else "release",
            sdkVersion = sdk.sdkVersion,
            androidVersionName = sdk.androidVersionName,
            primaryABI = Build.SUPPORTED_ABIS?.firstOrNull().orEmpty(),
            localeCode = Locale.getDefault().toString(),
            deviceDpi = device.dpi,
            storageCapacity = device.storageCapacity,
            isEmulator = (fun(): Boolean {
                    // Checks the fingerprint, then the model, then the hardware, using
                    // case-sensitive substring matches; the first match returns true. For example,
                    // hardware "ranchu" gives true even when the fingerprint and model match
                    // nothing. Null values are skipped.
                    val fp = Build.FINGERPRINT
                    if (fp != null && (fp.contains("generic") || fp.contains("emulator"))) return true
                    val model = Build.MODEL
                    if (model != null && (model.contains("Emulator") || model.contains("sdk_gphone"))) return true
                    val hardware = Build.HARDWARE
                    if (hardware != null && (hardware.contains("ranchu") || hardware.contains("goldfish"))) return true
                    return false
                })(),
            buildTags = Build.DISPLAY.orEmpty(),
            deviceModel = sdk.apiLevel,
            javaVersion = System.getProperty("java.vm.version"),
            countryCode = Locale.getDefault().country,
            isLowMemory = (fun(): Boolean {
                    // The value is true only when a PowerManager is returned and reports power
                    // save mode; a missing service gives false, and toString turns the result into
                    // "true" or "false".
                    return try {
                        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode == true
                    } catch (e: Throwable) {
                        // Any error while reading the system service gives "false" rather than
                        // failing the whole report.
                        false
                    }
                })().toString(),
            deviceId = android.os.Process.myPid().toString(),
        )
    }

    /**
     * Persists ANRs reported through ApplicationExitInfo, reusing the active session's report metadata.
     */
    private fun reportAnrs(endpoint: String) {
        // Without an AnrReporter there is nothing to scan, so it returns without logging.
        val r = anrReporter ?: return
        runCatching {
            // With no session, the runCatching lambda ends quietly and no failure is recorded.
            val s = activeSession ?: return@runCatching
            val anrReport = try {
                // persistAnrs returns how many ANR reports it saved, each one through
                // crashReportStore.recordCrash. An error inside this try, including a failed cast,
                // is recorded on the reporter's own statusReporter as "anr_reporter" and counts as
                // 0.
                r.persistAnrs(s.d as CrashReport, endpoint) { crashJson ->
                    crashReportStore.recordCrash(crashJson)
                }
            } catch (e: Throwable) {
                // A failed scan counts as no persisted reports.
                MolocoLogger.error("AppExitInfoAnrReporter", "ANR scan failed", e)
                r.statusReporter.recordFailure("anr_reporter")
                0
            }
            // Logs only when at least one ANR report was saved, so a count of 0 writes no log
            // line.
            if (anrReport > 0) {
                MolocoLogger.info(
                    "CrashReportingService",
                    "Persisted $anrReport ANR report(s) from ApplicationExitInfo",
                )
            }
        }.onFailure { error ->
            MolocoLogger.error("CrashReportingService", "ANR scan failed", error)
            // Errors that escape the inner handler are recorded on this service's reporter as
            // "anr_scan" and do not stop the pending scan that follows.
            statusReporter.recordFailure("anr_scan")
        }

    }
}
