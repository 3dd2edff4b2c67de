/*
 * Builds an InitRequest by turning the template from requestLazy into a builder and filling in the
 * session id, flag, mediation provider, custom name, mediation and adapter versions, then the
 * version info. buildInitRequest runs as a resumable state machine: BuildRequestContinuation keeps
 * the builder wrapper and the label between the first entry (label 0) and the resumption (label
 * 1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.datasource.AdQualityDataSource
import com.unity3d.ads.core.data.datasource.DataSourceDefaults
import com.unity3d.ads.core.data.datasource.DataSourceTask
import com.unity3d.ads.core.data.manager.OmSdkManager
import com.unity3d.ads.core.data.manager.VersionInfoManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.services.core.properties.SdkProperties
import quasavel.v1.InitRequest
import quasavel.v1.InitRequestBuilder
import quasavel.v1.MediationProvider
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.updateAndGet

class InitRequestBuilder3(
    val configRepository: SessionRepository3,
    val deviceInfoRepository: MediationRepository,
    val tokenManager: OmSdkManager,
    val mediationManager: VersionInfoManager,
    val clientDataSource: DataSourceDefaults,
    val storageDataSource: AdQualityDataSource,
) {
    /**
     * Created on first access and reused afterwards; its value is cast to InitRequest and serves
     * as the template for every request.
     */
    val requestLazy = lazy(DataSourceTask(this, 4))

    // Resumed through BuildRequestContinuation once the version info has been read.
    fun buildInitRequest(continuation: ContinuationImpl): Any? {
        val state: BuildRequestContinuation
        // A caller's continuation gets wrapped in a new state object. Only a
        // BuildRequestContinuation with the sign bit set counts as a resumption, and removing the
        // bit restores its label: for example, 1 or MIN_VALUE becomes 1.
        if (continuation is BuildRequestContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            state = continuation
        } else {
            state = BuildRequestContinuation(this, continuation)
        }
        val result: Any?
        val currentController: com.iap.common.ui.c
        val controller: com.iap.common.ui.c
        // Label 1 restores the saved wrapper and uses the resumed value as the version info; any
        // other non-zero label returns null after the a_2.t call.
        if (state.label != 0) {
            if (state.label != 1) {
                io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            currentController = state.currentController!!
            controller = state.controller!!
            result = state.lastResult.getOrThrow()
        } else {
            state.lastResult.getOrThrow()
            val builder = (requestLazy.value as InitRequest).toBuilder() as InitRequestBuilder
            currentController = com.iap.common.ui.c(builder, 19)
            val session = configRepository as SessionRepository
            val sessionId = session.getSessionId()
            if (sessionId != null) {
                builder.setSessionId(sessionId)
            }
            // updateAndGet writes the current SdkProperties.flag into the session's flag state and
            // returns it, so the session and the request carry the same value.
            val platform = session.flagState
            builder.setFlag(platform.updateAndGet { SdkProperties.flag })
            val mediationProvider = deviceInfoRepository.providerMapper
            val providerName = deviceInfoRepository.getName()
            builder.setMediationProvider(mediationProvider.toMediationProvider(providerName))
            val mediationName = deviceInfoRepository.getName()
            // A custom name is sent only if the provider resolved to CUSTOM and the name is not
            // blank; a name made only of spaces is dropped.
            if (mediationName != null && builder.getMediationProvider() == MediationProvider.MEDIATION_PROVIDER_CUSTOM && !mediationName.isBlank()) {
                builder.setCustomMediationName(mediationName)
            }
            val version = deviceInfoRepository.getVersion()
            if (version != null) {
                builder.setMediationVersion(version)
            }
            // A missing key or a value that is not a String leaves the adapter version unset.
            val adapterVersion = deviceInfoRepository.metadataStorage.values.get("mediation.adapter_version.value") as? String
            if (adapterVersion != null) {
                builder.setAdapterVersion(adapterVersion)
            }
            // The wrapper is saved before the possible suspension, so a resumed call can restore
            // its locals from the state object.
            state.controller = currentController
            state.currentController = currentController
            state.label = 1
            val versionInfo: Any? = mediationManager.versionInfo.version.value as String?
            if (versionInfo === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            result = versionInfo
            controller = currentController
        }
        // A null version info leaves that field unset; controller and currentController are the
        // same object, so the build below includes it.
        val token = result as String?
        if (token != null) {
            (currentController.c as InitRequestBuilder).setVersionInfo(token)
        }
        return (controller.c as InitRequestBuilder).build()
    }
}
