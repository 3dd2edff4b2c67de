/*
 * Chooses and builds the network client the SDK uses, based on the `useHttpClient` configuration
 * value. getOrFetchClient takes a mutex and returns a cached client if one exists. Otherwise it
 * runs fetchWithTimeout, which reads the requested client type and a fetch timeout from
 * configuration, configures SDK properties and the client factory, and resolves a client within
 * that timeout. Timing diagnostics are sent for Cronet-based requests, and a plain OkHttp-backed
 * fallback client is returned when resolution times out. The result is cached only when an
 * application context exists, so calls made before the context is set fetch again.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.configuration.ConfigurationRepository
import com.unity3d.ads.core.log.Logger2
import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.network.core.FallbackNetworkClient
import com.unity3d.services.core.network.core.NetworkClient
import com.unity3d.services.core.network.core.NetworkResult
import com.unity3d.services.core.network.core.NetworkSuccess
import com.unity3d.services.core.properties.ApplicationContextHolder
import com.unity3d.services.core.properties.SdkProperties
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.json.JSONObject
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * Provides a [NetworkResult] client chosen by the `useHttpClient` configuration value.
 *
 * The [getOrFetchClient] result is cached for subsequent calls once the application context is set.
 */
class NetworkClientProvider(
    private val dispatchers: DomainConfig,
    private val metrics: AdEventSink,
    private val sdkProperties: SdkProperties,
    private val clientFactory: NetworkClient,
    private val experimentConfig: ConfigurationRepository,
    private val cronetInfo: CronetProviderConfig,
    private val logger: Logger2
) {
    /**
     * Serializes getOrFetchClient so concurrent callers don't resolve two clients at once; a
     * caller that waits reuses the client cached by the caller before it, if that one cached.
     */
    private val mutex = Mutex()
    private var cachedClient: NetworkResult? = null

    private suspend fun fetchWithTimeout(): NetworkResult {
        val configKey = experimentConfig.getConfigKey()
        val store = experimentConfig.getConfigurationStore()
        // A direct config value wins; otherwise the key is looked up in the JSON object stored
        // under the config key.
        val state: String? = experimentConfig.getConfigValue("useHttpClient")
            ?: (store.get(configKey) as? JSONObject)?.takeIf { it.has("useHttpClient") }?.optString("useHttpClient")
        // Example: "cronet_without_quic" uppercases to CRONET_WITHOUT_QUIC, while a missing value
        // or one matching no constant also falls back to CRONET_WITHOUT_QUIC.
        val requestState = state?.let { raw ->
            kotlin.runCatching {
                RequestState.valueOf(raw.uppercase())
            }.getOrNull()
        } ?: RequestState.CRONET_WITHOUT_QUIC

        // Class.forName throws if the provider class is absent, and runCatching turns that into
        // false.
        val isCronetSdkAvailable = runCatching {
            Class.forName(cronetInfo.cronetProviderClassName)
            true
        }.getOrDefault(false)

        metrics.sendDiagnosticEvent("native_cronet_fallback_available", null, mapOf("available" to isCronetSdkAvailable.toString()))

        val timeoutMs = experimentConfig.getConfigValue("httpClientFetchTimeoutMs")?.toLongOrNull()
            ?: (store.get(configKey) as? JSONObject)?.takeIf { it.has("httpClientFetchTimeoutMs") }?.optLong("httpClientFetchTimeoutMs")
            ?: 500L

        // Example: a configured "0" parses to 0, so the JSON lookup is skipped, but it then fails
        // the positive check and becomes 500.
        val effectiveTimeout = timeoutMs.takeIf { it > 0 } ?: 500L
        val startTime = TimeSource.Monotonic.markNow()
        // On timeout the block is cancelled and result is null, which later selects the fallback
        // client.
        val result = withTimeoutOrNull(effectiveTimeout) {
            sdkProperties.configure(requestState, cronetInfo)
            clientFactory.configure()
            clientFactory.resolve()
        }
        val duration = startTime.elapsedNow().toDouble(DurationUnit.MILLISECONDS)

        if (requestState.name.contains("CRONET")) {
            val diagnosticType = when (result) {
                null -> "native_cronet_timeout"
                is NetworkSuccess -> "native_cronet_success_time"
                else -> "native_cronet_failure_time"
            }
            metrics.sendDiagnosticEvent(diagnosticType, duration)
        }

        return result ?: createFallbackClient()
    }

    private fun createFallbackClient(): FallbackNetworkClient {
        // Plain OkHttp client used when no client was fetched in time.
        val client = OkHttpClient()
        return FallbackNetworkClient(dispatchers, client)
    }

    /**
     * Returns the cached client, or fetches one per the `useHttpClient` configuration value.
     *
     * If the fetch does not finish within `httpClientFetchTimeoutMs` (500 ms by default),
     * a [FallbackNetworkClient] is returned.
     */
    suspend fun getOrFetchClient(): NetworkResult {
        mutex.withLock {

            cachedClient?.let { return it }

            val context = ApplicationContextHolder.context
            val shouldCache = context != null

            val resolved = fetchWithTimeout()

            if (shouldCache) {
                cachedClient = resolved
            }

            return resolved
        }
    }
}
