/*
 * Picks the session key for an outgoing gateway request and sends the request through the
 * GatewayClient. lookup maps the request kind to a protocol RequestType and takes the key of the
 * first stored request entry of that type. If there is no such key, it uses the fallback key, so a
 * key recorded in the session repository is always used before the one given to the constructor.
 */
package com.unity3d.ads.gatewayclient

import com.unity3d.ads.MediationInfo
import com.unity3d.ads.core.data.model.RequestKind
import quasavel.v1.GatewayRequest
import quasavel.v1.RequestType

class RequestTokenLookup(
    private val client: GatewayClient,
    private val requestKind: RequestKind,
    private val fallbackSessionKey: String?,
    private val request: GatewayRequest,
    private val requestPolicy: RequestPolicy,
    private val mediationInfo: MediationInfo
) {
    suspend fun lookup (): Any? {
        // SHOW and CLEAR_SHOW both map to REQUEST_TYPE_AD. Kinds not listed give null, which skips
        // the repository search.
        val requestType = when (requestKind) {
            RequestKind.CLEAR_SHOW -> RequestType.REQUEST_TYPE_AD
            RequestKind.SHOW -> RequestType.REQUEST_TYPE_AD
            RequestKind.AD_PLAYER_CONFIG -> RequestType.REQUEST_TYPE_AD_PLAYER_CONFIG
            RequestKind.AD_DATA_REFRESH -> RequestType.REQUEST_TYPE_AD_DATA_REFRESH
            RequestKind.PRIVACY_UPDATE -> RequestType.REQUEST_TYPE_PRIVACY_UPDATE
            RequestKind.INITIALIZATION_COMPLETED -> RequestType.REQUEST_TYPE_INITIALIZATION_COMPLETED
            RequestKind.TRANSACTION_EVENT -> RequestType.REQUEST_TYPE_TRANSACTION_EVENT
            RequestKind.LIFECYCLE_EVENT -> RequestType.REQUEST_TYPE_LIFECYCLE_EVENT
            RequestKind.GET_TOKEN_EVENT -> RequestType.REQUEST_TYPE_GET_TOKEN_EVENT
            RequestKind.DIAGNOSTIC_EVENT -> RequestType.REQUEST_TYPE_DIAGNOSTIC_EVENT
            RequestKind.OPERATIVE_EVENT -> RequestType.REQUEST_TYPE_OPERATIVE_EVENT
            RequestKind.AD_VIEWER_REQUEST -> RequestType.REQUEST_TYPE_AD_VIEWER
            else -> null
        }

        var sessionKey: String? = null

        if (requestType != null) {
            // Reads the current snapshot of requestEntries; if several entries share the same
            // type, only the first one counts.
            sessionKey = client.sessionKeyProvider.sessionRepository.requestEntries.value.firstOrNull {
                it.requestType == requestType
            }?.sessionKey
        }

        if (sessionKey == null) {
            // A null fallback becomes an empty key, so sendRequest always receives a non-null
            // string.
            sessionKey = fallbackSessionKey ?: ""
        }

        return client.sendRequest(sessionKey, request, requestPolicy, requestKind, mediationInfo)
    }
}
