/*
 * Receives show events from a flow and routes each one to the presenter's callbacks, diagnostics
 * or the failure reporter. emit checks the visibility flag first, then branches on the event type,
 * and each branch returns once its work is done. The shared displayReported reference and the
 * presenter's retryCount and cancelTimeout values carry state between events and other code. Any
 * throwable raised while an event is handled is turned into an internal show error.
 */
package com.unity3d.ads.core.domain

import com.facebook.appevents.ml.f
import com.google.protobuf.i_2
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.ads.adplayer.model.ShowStatus
import com.unity3d.ads.core.data.model.AdData
import com.unity3d.ads.core.data.model.Campaign
import com.unity3d.ads.core.data.model.ShowEvent
import com.unity3d.ads.core.data.model.ShowEventCancelTimeout
import com.unity3d.ads.core.data.model.ShowEventClicked
import com.unity3d.ads.core.data.model.ShowEventDisplayed
import com.unity3d.ads.core.data.model.ShowEventError
import com.unity3d.ads.core.data.model.ShowEventFinished
import com.unity3d.ads.core.data.model.ShowEventLeftApp
import com.unity3d.ads.core.data.model.ShowEventStarted
import quasavel.v1.DiagnosticEventType
import quasavel.v1.NativeStartMode
import quasavel.v1.OperativeEventErrorType
import quasavel.v1.OperativeEventType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import kotlin.time.h_2

class ShowEventCollector(val visibleState: MutableStateFlow<Boolean>,
                                 val displayReported: Ref.BooleanRef,
                                 val shouldTrackDisplay: Boolean,
                                 val startMode: NativeStartMode,
                                 val presenter: ShowOrchestrator,
                                 val adData: AdData,
                                 val startTime: Long,
                                 val placementId: String,
                                 val campaign: Campaign,
                                 val showOptions: UnityAdsShowOptions,
                                 val errorHandler: ShowFailureReporter
) : FlowCollector<ShowEvent> {
    override suspend fun emit(value: ShowEvent) {
        // Error events are ignored while visibleState is true; every other event is handled, and
        // an event that fails this check falls through with no effect.
        if (!(value is ShowEventError && this.visibleState.value)) {
            try {
                when (value) {
                    is ShowEventDisplayed -> {
                        // True only for a display not yet reported, when display tracking is off
                        // and the start mode is one of the two on-display modes; for example
                        // ON_DISPLAY with displayReported false and shouldTrackDisplay false gives
                        // true.
                        val needsDisplay = !displayReported.element && !shouldTrackDisplay && (startMode == NativeStartMode.NATIVE_START_MODE_ON_DISPLAY || startMode == NativeStartMode.NATIVE_START_MODE_DRY_RUN_ON_DISPLAY)
                        
                        if (needsDisplay) {
                            // Set before sending, so later display events that share this
                            // reference fail the check above and do not resend the ready events.
                            displayReported.element = true
                            presenter.eventRequestSender.sendEventFromRequest(OperativeEventType.OPERATIVE_EVENT_TYPE_NATIVE_START_ON_DISPLAY_READY, adData, i_2.c)
                            f.t(
                                presenter.adEventSink,
                                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_START_ON_DISPLAY_READY,
                                kotlin.time.b_2.k(h_2.a(startTime)),
                                null,
                                null,
                                adData,
                                null,
                                null,
                                null,
                                236
                            )
                        }
                        
                        // In dry-run on-display mode, the display that sent the ready events does
                        // not reach onShowDisplayed; a later display does, because needsDisplay is
                        // then false. In ON_DISPLAY and every other mode, onShowDisplayed is
                        // always called.
                        if (!(needsDisplay && startMode == NativeStartMode.NATIVE_START_MODE_DRY_RUN_ON_DISPLAY)) {
                            presenter.onShowDisplayed(h_2(startTime), placementId, campaign)
                        }
                        return
                    }
                    is ShowEventClicked -> {
                        // Clicks are logged and handed to f.t with a value built from startTime,
                        // and then the callback invoker with code 0 runs in the background.
                        presenter.logger.e("Clicked on ad ${presenter.adDescription()}")
                        f.t(
                            presenter.adEventSink,
                            DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_CLICKED,
                            kotlin.time.b_2.k(h_2.a(startTime)),
                            null,
                            null,
                            presenter.adData,
                            null,
                            null,
                            null,
                            236
                        )
                        presenter.backgroundRunner.runInBackground(
                            AdCallbackInvoker(
                                campaign,
                                placementId,
                                0
                            )
                        )
                        return
                    }
                    is ShowEventFinished -> {
                        // A finished event passes its own status straight to onShowFinished, with
                        // no reason or message.
                        presenter.onShowFinished(
                            h_2(startTime),
                            placementId,
                            value.status,
                            campaign,
                            null,
                            null,
                            showOptions
                        )
                        return
                    }
                    is ShowEventStarted -> {
                        presenter.onShowStarted(h_2(startTime), placementId, campaign)
                        return
                    }
                    is ShowEventError -> {
                        // With remaining retries above zero, the show ends with ERROR status
                        // carrying the error's reason and message; at zero or below it fails
                        // outright. For example, retryCount 1 takes the first path and 0 takes the
                        // second.
                        val remainingRetries = presenter.retryCount.value.toInt()
                        if (remainingRetries > 0) {
                            presenter.onShowFinished(
                                h_2(startTime),
                                placementId,
                                ShowStatus.ERROR,
                                campaign,
                                value.reason,
                                value.message,
                                showOptions
                            )
                            return
                        } else {
                            // The failure path sends an unspecified operative error, then reports
                            // INTERNAL_ERROR with the event's reason, message and error code
                            // through errorHandler.
                            presenter.sendOperativeError(OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED, value.message, adData)
                            errorHandler(value.reason, UnityAds.UnityAdsShowError.INTERNAL_ERROR, value.message, value.errorCode, value.message)
                            return
                        }
                    }
                    is ShowEventCancelTimeout -> {
                        // Sets the presenter's cancelTimeout flag before the cancel event is
                        // passed on under its string name.
                        presenter.cancelTimeout.value = true
                        f.u(
                            presenter.adEventSink,
                            "native_show_cancel_timeout",
                            kotlin.time.b_2.k(h_2.a(startTime)),
                            null,
                            null,
                            presenter.adData,
                            null,
                            null,
                            236
                        )
                        return
                    }
                    is ShowEventLeftApp -> {
                        // Leaving the app mirrors the click branch, but with its own diagnostic
                        // type and callback code 2.
                        presenter.logger.e("Left app while showing ad ${presenter.adDescription()}")
                        f.t(
                            presenter.adEventSink,
                            DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_SHOW_LEFT_APP,
                            kotlin.time.b_2.k(h_2.a(startTime)),
                            null,
                            null,
                            presenter.adData,
                            null,
                            null,
                            null,
                            236
                        )
                        presenter.backgroundRunner.runInBackground(
                            AdCallbackInvoker(
                                campaign,
                                placementId,
                                2
                            )
                        )
                        return
                    }
                    else -> throw androidx.compose.ui.res.e_2()
                }
            } catch (e: Throwable) {
                // Any throwable from the branches above, including the one thrown for an unmatched
                // event type, is reported as an internal error with reason uncaught_exception, a
                // fixed message and the value b2.m builds from it.
                val stackTrace = com.google.firebase.crashlytics.internal.model.b2.m(e)
                errorHandler("uncaught_exception", UnityAds.UnityAdsShowError.INTERNAL_ERROR, "Internal error", null, stackTrace)
            }
        }
    }
}
