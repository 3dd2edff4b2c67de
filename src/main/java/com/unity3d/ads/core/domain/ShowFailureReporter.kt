/*
 * Reports a failed ad show for a ShowOrchestrator. It logs the error, then sends a typed
 * show-failure diagnostic with the time elapsed since startMark. Finally it queues the platform
 * show-failure callback in the background through sendAndroidShowFailure.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.ads.core.data.model.AdData
import com.unity3d.ads.core.data.model.OperationType
import quasavel.v1.DiagnosticEventType
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

internal class ShowFailureReporter(private val owner: ShowOrchestrator, private val placementId: String, private val startMark: TimeSource.Monotonic.ValueTimeMark, private val showOptions: UnityAdsShowOptions?, private val adData: AdData, private val adUnitId: String){suspend operator fun invoke(reason: String, errorState: UnityAds.UnityAdsShowError?, errorMessage: String?, reasonCode: Int?, reasonDebug: String?){owner.logger.error("Failed to show ad ${owner.describeAd()}, error: $errorMessage", null)
    // Uses the orchestrator's cached ad when present, otherwise loadAdRequest(placementId); this
    // value, not adData, is attached to the diagnostic.
    val adEventSender = owner.cachedAd?:owner.loadAdRequest(placementId)
    val duration = startMark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
    owner.adEvents.sendTypedDiagnosticEvent(DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_FAILURE_TIME, duration, buildMap{put("operation",OperationType.SHOW.toString())
        put("reason",reason)
        // This is "true" only when the show options carry a showConfiguration, and null options
        // give "false".
        put("new_api",(showOptions?.showConfiguration!=null).toString())
        if(reasonCode!=null){put("reason_code",reasonCode.toString())}
        if(reasonDebug!=null){put("reason_debug",reasonDebug)}
    },adData=adEventSender)
    owner.runner.runInBackground{owner.sendAndroidShowFailure(adUnitId,adData,errorState,errorMessage)}
}}
