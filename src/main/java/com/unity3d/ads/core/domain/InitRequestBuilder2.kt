/*
 * Assembles the init request for the server. It attaches a stored token when one exists and full
 * client info otherwise, then adds retry configuration, display metrics, request identifiers,
 * developer consent options and privacy data. Consent options come from one of two sources. When
 * the session repository holds a consent config, they come from the flags set on UnityAds;
 * otherwise they come from key/value pairs in stored data. Each call reads the current repository
 * and UnityAds state, so two calls can produce different requests.
 */
package com.unity3d.ads.core.domain

import com.huawei.agconnect.config.impl.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1
import com.unity3d.ads.UnityAds
import com.unity3d.ads.core.data.datasource.ConsentDataSource
import com.unity3d.ads.core.data.repository.ConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.services.core.properties.CoreProperties
import quasavel.v1.DeveloperConsent
import quasavel.v1.DeveloperConsentOption
import quasavel.v1.DeveloperConsentType
import quasavel.v1.InitRequest
import org.json.JSONObject

class InitRequestBuilder2(
    private val requestUseCase: RetryUseCase,
    private val dataRepository: SessionRepository3,
    private val gatewayRepository: SessionRepository2,
    private val sdkInfoUseCase: ClientInfoBuilder,
    private val consentDataSource: ConsentRepository
) {
    suspend operator fun invoke(): InitRequest {
        return InitRequest.newBuilder().apply {
            val tokenBytes = dataRepository.getTokenBytes()
            // Client info is built only when the token bytes are empty, so this branch sets either
            // the token or the client info, not both.
            if (!tokenBytes.isEmpty()) {
                token = tokenBytes
            } else {
                clientInfo = sdkInfoUseCase.buildClientInfo()
            }

            // The resume config field is filled from the retry count that the retry use case
            // reports.
            resumeConfig = requestUseCase.retryCount()
            setDisplayMetrics(t1.n(CoreProperties.displayMetrics))
            setRequestIdentifiers(t1.n(CoreProperties.requestIdentifiers))

            val consentSource = consentDataSource.dataSource
            val consentOptions = ArrayList<DeveloperConsentOption>()
            // Each UnityAds flag below is added only when its getter returns non-null. The list
            // therefore holds zero to three options, in the order non-behavioral, user consent,
            // opt-out.
            if (consentSource.sessionRepository.consentConfig != null) {
                // Consent flags set through the UnityAds API
                if (UnityAds.getNonBehavioral() != null) {
                    consentOptions.add(DeveloperConsentOption.newBuilder().apply {
                        type = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_SET_NON_BEHAVIORAL
                        value = ConsentDataSource.toConsentValue(UnityAds.getNonBehavioral())
                    }.build())
                }
                if (UnityAds.getUserConsent() != null) {
                    consentOptions.add(DeveloperConsentOption.newBuilder().apply {
                        type = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_SET_USER_CONSENT
                        value = ConsentDataSource.toConsentValue(UnityAds.getUserConsent())
                    }.build())
                }
                if (UnityAds.getUserOptOut() != null) {
                    consentOptions.add(DeveloperConsentOption.newBuilder().apply {
                        type = DeveloperConsentType.DEVELOPER_CONSENT_TYPE_SET_USER_OPT_OUT
                        value = ConsentDataSource.toConsentValue(UnityAds.getUserOptOut())
                    }.build())
                }
            } else {
                // Consent flags read from stored data; only boolean-like values are kept
                val store = consentSource.store
                // When the store has no data, the loop below sees an empty object and no options
                // are added.
                val json = if (store.getData() != null) {
                    f(store.getData()).b(consentSource.keyProvider.key())
                } else {
                    JSONObject()
                }
                for (key in json.keys()) {
                    val rawValue = json.get(key)
                    // For example, a stored true adds an option. The string "FALSE" adds one with
                    // false, since both the check and toBoolean ignore case. The string "yes" or
                    // the number 1 adds nothing.
                    val option = if (rawValue is Boolean) {
                        ConsentDataSource.createConsentOption(key, rawValue)
                    } else if (rawValue is String) {
                        if (rawValue.equals("true", ignoreCase = true) || rawValue.equals("false", ignoreCase = true)) {
                            ConsentDataSource.createConsentOption(key, rawValue.toBoolean())
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (option != null) {
                        consentOptions.add(option)
                    }
                }
            }

            // The consent message is set even when the list is empty, so the request always
            // carries a DeveloperConsent with zero or more options.
            developerConsents = DeveloperConsent.newBuilder().addAllOptions(consentOptions).build()
            privacy = gatewayRepository.getPrivacy()
        }.build()
    }
}
