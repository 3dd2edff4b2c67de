/*
 * Builds an ad object for one load request and hands it back only once the ad player reports its
 * first event. createAdObject first calls loadWebView, which creates the web view player on the
 * main dispatcher. It then wraps that player in a viewer and an ad object, stores the markup and
 * handlers built from the signal data, forwards every session state change into the ad object, and
 * loads the markup with loadFile. If a step fails or the first event is an AdPlayerFailure, both
 * objects are destroyed and the request's reference is cleared. Each timed stage records a success
 * or failure diagnostic in milliseconds.
 */
package com.unity3d.ads.core.domain

import android.util.Base64
import com.moloco.sdk.internal.publisher.m0
import com.unity3d.ads.adplayer.AdObjectHandle
import com.unity3d.ads.adplayer.AdPlayerMarker
import com.unity3d.ads.adplayer.CommonWebViewBridge
import com.unity3d.ads.adplayer.WebViewInvoker
import com.unity3d.ads.adplayer.model.AdPlayerFailure
import com.unity3d.ads.core.data.model.AdLoadRequest
import com.unity3d.ads.core.data.model.AdMarkup
import com.unity3d.ads.core.data.repository.SessionRepository2
import quasavel.v1.AdPlayerOptions
import quasavel.v1.DiagnosticEventType
import quasavel.v1.SignalData
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class AdObjectLoader internal constructor(
    private val setup: AdsServiceDependencies,
    private val viewerCreator: AdViewerCreator,
    private val objectFactory: AdPlayerFactory,
    private val markupBuilder: AdMarkupBuilder,
    private val stateRepository: SessionRepository2,
    private val diagnostics: AdEventSink,
) {
    companion object {
        /**
         * Operator invoke lets the companion be called like a function, and its callback stores
         * the new ad object on the request before any markup is loaded.
         */
        suspend operator fun invoke(
            loader: AdObjectLoader,
            request: AdLoadRequest,
            signalsData: SignalData,
            markup: String,
            options: AdPlayerOptions
        ): AdObjectHandle {
            return loader.createAdObject(request, signalsData, markup, options) { adObject ->
                request.adObject = adObject
            }
        }
    }

    /**
     * Loads the web view and the markup file, then waits for the ad object's first event.
     */
    suspend fun createAdObject(
        request: AdLoadRequest,
        signalsData: SignalData,
        markup: String,
        options: AdPlayerOptions,
        adObjectCallback: (adObject: AdObjectHandle) -> Unit,
    ): AdObjectHandle {
        // Runs before the try, so a web view failure leaves nothing to destroy here; loadWebView
        // rethrows that failure after recording it.
        val adPlayerInternal = loadWebView(request)

        // Declared outside the try so the catch block can tell whether an ad object was created
        // and destroy only what exists.
        var adObject: AdObjectHandle? = null

        return try {
            val timeMark = TimeSource.Monotonic.markNow()
            diagnostics.recordNativeCallDiagnostics(
                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_STARTED_AD_VIEWER,
                request = request
            )
            val adViewer = viewerCreator.create(adPlayerInternal, request.scope)
            val createdAdObject = objectFactory.createAdPlayer(adViewer, adPlayerInternal, request, options)
            adObject = createdAdObject
            // The callback runs before any later step can fail, and the catch block undoes its
            // assignment when the request still holds this object.
            adObjectCallback(createdAdObject)

            val opportunityId = m0.J(signalsData.opportunityId)
            // NO_WRAP keeps the Base64 text on a single line with no newline characters.
            val adMarkupEncoded = Base64.encodeToString(signalsData.adData.toByteArray(), Base64.NO_WRAP)
            val token = m0.J(signalsData.trackingToken)

            request.markup = AdMarkup(
                markup,
                opportunityId,
                adMarkupEncoded,
                token
            )
            adViewer.handlers = markupBuilder.build(
                opportunityId,
                token,
                adMarkupEncoded,
                request
            )

            // Collection runs in the ad object's own scope, so it lasts as long as that scope, and
            // each state is sent as its enum ordinal.
            stateRepository.stateFlow
                .onEach({ state ->
                    createdAdObject.sendEvent(AdPlayerSessionStateEvent(state.ordinal))
                })
                .launchIn(createdAdObject.scope)

            // Markup is loaded only after the handlers and the state collector are in place;
            // loadFile throws on failure, which leads into the cleanup below.
            loadFile(request, markup, adPlayerInternal)
            // Suspends until the ad object emits its first event; any event other than
            // AdPlayerFailure counts as success.
            val event0 = createdAdObject.events().first()

            val duration = timeMark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
            val isFailure = event0 is AdPlayerFailure
            diagnostics.recordNativeCallDiagnostics(
                if (isFailure) {
                    DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_CREATE_AD_OBJECT_FAILURE_TIME
                } else {
                    DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_CREATE_AD_OBJECT_SUCCESS_TIME
                },
                duration,
                request = request
            )
            if (isFailure) {
                throw DomainException((event0 as AdPlayerFailure).reason)
            }
            createdAdObject
        } catch (e: Throwable) {
            // The identity check clears the request only if it still holds this attempt's object,
            // so a different object set later is left alone.
            if (request.adObject === adObject) {
                request.adObject = null
            }

            // Cleanup must finish even when the caller was cancelled.
            withContext(NonCancellable) {
                adObject?.destroy()
                adPlayerInternal.destroy()
            }
            // Rethrows the original error unchanged, including CancellationException, after
            // cleanup.
            throw e
        }
    }

    suspend fun loadWebView(request: AdLoadRequest): AdPlayerMarker {
        val timeMark = TimeSource.Monotonic.markNow()
        val result = runCatching {
            val webViewBridge = CommonWebViewBridge(setup.configuration, setup.scope)
            withContext(setup.mainDispatcher) {
                setup.createAdPlayer(webViewBridge, request.scope, request)
            }
        }.onFailure { if (it is CancellationException) throw it }
        val failure = result.isFailure
        diagnostics.recordNativeCallDiagnostics(
            if (failure) {
                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_WEBVIEW_FAILURE_TIME
            } else {
                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_WEBVIEW_SUCCESS_TIME
            },
            timeMark.elapsedNow().toDouble(DurationUnit.MILLISECONDS),
            request = request
        )
        // Any other failure is rethrown only after its elapsed time has been recorded.
        return result.getOrThrow()
    }

    suspend fun loadFile(
        request: AdLoadRequest,
        markup: String,
        adPlayerInternal: AdPlayerMarker,
    ) {
        val timeMark = TimeSource.Monotonic.markNow()
        val result = runCatching {
            (adPlayerInternal as WebViewInvoker).loadMarkup(markup)
        }.onFailure { if (it is CancellationException) throw it }
        val failure = result.isFailure
        diagnostics.recordNativeCallDiagnostics(
            if (failure) {
                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_FILE_FAILURE_TIME
            } else {
                DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_FILE_SUCCESS_TIME
            },
            timeMark.elapsedNow().toDouble(DurationUnit.MILLISECONDS),
            request = request
        )
        result.getOrThrow()
    }
}
