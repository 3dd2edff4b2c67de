/*
 * Assembles a ClientInfo message from device build fields, session state and mediation settings.
 * The public method passes device fields as a builder block. The private helper sets the session
 * id, runs that block, clears user agent and locale, then fills app version, source type, custom
 * mediation name and bundle id before building.
 */
package com.unity3d.ads.core.domain

import android.os.Build

import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import quasavel.v1.ClientInfo
import quasavel.v1.MediationProvider

public class ClientInfoBuilder(
    private val deviceRepository: DeviceRepository,
    private val sessionRepository: SessionRepository,
    private val mediationRepository: MediationRepository,
) {
    public suspend fun buildClientInfo(): ClientInfo = buildClientInfo {
        // Build fields are read as platform types, so each falls back to an empty string and the
        // builder is never given null.
        this.deviceMake = Build.MANUFACTURER ?: ""
        this.deviceModel = Build.MODEL ?: ""
        this.osVersion = Build.VERSION.RELEASE ?: ""
        this.appId = deviceRepository.deviceInfoDataSource.getHashedGameId()
    }

    private suspend inline fun buildClientInfo(
        block: ClientInfo.Builder.() -> Unit
    ): ClientInfo {
        return ClientInfo.newBuilder()
            .also { clientInfo ->
                clientInfo.sessionId = sessionRepository.sessionBytes.value
                // The block runs after the session id is set and before the clears, so user agent
                // and locale end up cleared even if the block set them.
                clientInfo.block()
                clientInfo.clearUserAgent()
                clientInfo.clearLocale()
                // App version is set only when refreshGameId returns a value; otherwise it keeps
                // the builder's default.
                sessionRepository.refreshGameId()?.let {
                    clientInfo.appVersion = it
                }
                clientInfo.sourceType = mediationRepository.mediationProviderMapper.toMediationProvider(mediationRepository.mediationName)
                // The mediation name is only reported for custom mediation providers
                mediationRepository.mediationName?.let {
                    // A name that maps to any provider other than custom, or a null name, leaves
                    // customMediationName unset.
                    if (clientInfo.sourceType == MediationProvider.MEDIATION_PROVIDER_CUSTOM) {
                        clientInfo.customMediationName = it
                    }
                }
                mediationRepository.getBundleId()?.let {
                    clientInfo.bundleId = it
                }
            }.build()
    }
}
