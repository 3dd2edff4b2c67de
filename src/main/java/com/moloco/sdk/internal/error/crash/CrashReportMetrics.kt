/*
 * Turns crash-report delivery outcomes, internal errors and feature-enablement status into metric
 * events on the injected recorder. Each method wraps its work in runCatching, so a failing
 * recorder never throws to the caller.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.recorder.MetricRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.delivery.Delivered
import com.moloco.sdk.internal.error.crash.delivery.DeliveryFailed
import com.moloco.sdk.internal.error.crash.delivery.DeliveryResult
import com.moloco.sdk.internal.error.crash.delivery.DeliverySkipped

internal class CrashReportMetrics(private val recorder: MetricRecorder) {

    /**
     * Successful deliveries are logged and tagged with the path, failures are tagged with the
     * reason instead of the path, and skipped deliveries record nothing.
     */
    fun recordDelivery(delivery: DeliveryResult, path: String) {
        runCatching {
            when (delivery) {
                is Delivered -> {
                    MolocoLogger.info("CrashReportingMetrics", "Crash report delivered via $path")
                    recorder.record(
                        com.moloco.sdk.acm.MetricEvent(EVENT).apply {
                            addTag("result", "success")
                            addTag("delivery_path", path)
                        },
                    )
                }
                is DeliveryFailed -> {
                    recorder.record(
                        com.moloco.sdk.acm.MetricEvent(EVENT).apply {
                            addTag("result", "failure")
                            // The reason comes from the DeliveryFailed result itself.
                            addTag("reason", delivery.reason)
                        },
                    )
                }
                is DeliverySkipped -> Unit
            }
        }
    }

    /**
     * Records one internal-error event tagged with the given step string.
     */
    fun recordInternalError(step: String) {
        runCatching {
            recorder.record(
                com.moloco.sdk.acm.MetricEvent(INTERNAL_ERROR_EVENT).apply { addTag("step", step) },
            )
        }
    }

    fun recordFeatureEnabled(enabled: Boolean) {
        runCatching {
            recorder.record(
                com.moloco.sdk.acm.MetricEvent(FEATURE_ENABLED_EVENT).apply {
                    addTag("feature", FEATURE_NAME)
                    // Both outcomes share one event name, so only the result tag tells enabled
                    // from disabled.
                    addTag("result", if (enabled) "success" else "failure")
                },
            )
        }
    }

    /**
     * Event names and tag values here are fixed strings shared by every recorded event.
     */
    private companion object {
        const val EVENT = "crash_report_sent"
        const val INTERNAL_ERROR_EVENT = "crash_reporting_internal_error"
        const val FEATURE_ENABLED_EVENT = "sdk_feature_enabled"
        const val FEATURE_NAME = "crash_reporting"
    }
}
