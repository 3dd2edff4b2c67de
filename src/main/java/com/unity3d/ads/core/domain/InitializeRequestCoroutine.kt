/*
 * Builds the initialization request message and labels the result with an initialization level.
 * Persisted token, state config and metadata loads start concurrently while the builder is filled
 * with request id, client info, token configuration fields, offerwall state, exchange test mode
 * and request counters. After awaiting those loads and calling loadToken, a non-empty token
 * selects the session-token path; an empty one selects an existing or new session. Coherence token
 * and WASM results are added only when feature flags enable them. The built request's initOnly and
 * limited flags then choose INIT, LIMITED or FULL.
 */
package com.unity3d.ads.core.domain

import com.facebook.internal.b0
import com.google.protobuf.ByteString
import com.moloco.sdk.internal.publisher.m0
import com.unity3d.ads.TokenConfiguration
import com.unity3d.ads.UnityAds
import com.unity3d.ads.core.data.model.InitializationLevel
import com.unity3d.ads.core.data.model.InitializationRequestResult
import com.unity3d.ads.core.data.model.TokenState
import com.unity3d.services.core.properties.CachedProperty
import quasavel.v1.AdBannerSize
import quasavel.v1.ExchangeConfig
import quasavel.v1.InitializationRequest
import quasavel.v1.InitializationRequestDsl
import quasavel.v1.RequestCounters
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

internal suspend fun InitModule.initializeRequest(
    initScope: CoroutineScope,
    tokenConfiguration: TokenConfiguration?,
    adFormat: Int
): InitializationRequestResult {
    // Taken on entry and passed to loadToken, so any time it measures covers all the building done
    // before that call.
    val timeMark = TimeSource.Monotonic.markNow()
    val mediationProvider = getMediationProvider(tokenConfiguration?.mediationInfo).value

    // Counters are reported as they were before this request was counted
    val sessionCounters = sessionRepository.sessionCounters.getAndUpdate { it.copy(initRequests = it.initRequests + 1) }

    // Only the caller whose compareAndSet flips false to true launches the startup task, so
    // concurrent requests start it at most once, in its own scope rather than initScope.
    if (startupTask.isStarted.compareAndSet(false, true)) {
        startupTask.scope.launch { startupTask.execute() }
    }

    // Runs in initScope alongside the synchronous builder work below and is awaited only when its
    // value is needed.
    val persistedTokenDeferred = initScope.async { loadPersistedToken() }

    val stateConfigDeferred = initScope.async { loadStateConfig() }

    // Launched in backgroundScope, so cancelling initScope would not stop it on its own; the
    // completion handler below ties its lifetime to initScope's job.
    val metaDataDeferred = backgroundScope.async { loadMetaData() }

    initScope.coroutineContext.job.invokeOnCompletion {
        metaDataDeferred.cancel()
    }

    var initRequestState = TokenState.STORED

    val builder = InitializationRequest.newBuilder()
    val requestBuilder = InitializationRequestDsl(builder)

    builder.setRequestId(m0.K(UUID.randomUUID()))
    builder.setAdFormatValue(adFormat)
    builder.setClientInfo(getClientInfo())

    // Each optional field is set only when present, so absent ones keep their protobuf defaults.
    tokenConfiguration?.let { tokenComponent ->
        builder.setAdFormat(b0.Z(tokenComponent.adFormat))

        builder.getExtrasMap()

        builder.putAllExtras(tokenComponent.extras)

        tokenComponent.mediationInfo?.let {
            builder.setMediation(mapMediationInfo(it))
        }

        tokenComponent.placementId?.let {
            builder.setPlacementId(it)
        }

        tokenComponent.mediationAdUnitId?.let {
            builder.setMediationAdUnitId(it)
        }

        tokenComponent.bannerSize?.let { bannerSize ->
            builder.setBannerSize(
                AdBannerSize.newBuilder().apply {
                    setWidth(bannerSize.width)

                    setHeight(bannerSize.height)
                }.build()
            )
        }
    }

    builder.setTimestamps(getTimestamps())

    getPayload()?.let { payload ->
        builder.setPayload(ByteString.copyFromUtf8(payload))
    }

    // Asks the offerwall class by reflection whether it is connected; any failure counts as not connected
    val offerwallConnected = runCatching {
        // A null class gives a null chain and a thrown exception gives null from getOrNull; both
        // become false. invoke(null) calls it as a static method.
        offerwallManager.bridge.offerwallClass.value
            ?.getDeclaredMethod("isConnected")
            ?.invoke(null) as Boolean?
    }.getOrNull() ?: false
    requestBuilder.builder.setOfferwallConnected(offerwallConnected)

    UnityAds.getUserIdentifier()?.let { userIdentifier ->
        requestBuilder.builder.setUserIdentifier(userIdentifier)
    }

    val exchangeBuilder = ExchangeConfig.newBuilder()

    // The test mode is read once through a cached lazy property; any failure leaves it unset
    val configuration = exchangeConfigProvider.configuration
    // If two callers race, putIfAbsent returns the entry stored first, so both use the same
    // CachedProperty. Any exception, including a failed cast, yields null.
    val exchangeTestMode: Int? = try {
        val cache = configuration.cache
        var testMode = cache["ExchangeTestMode"]
        if (testMode == null) {
            val property = CachedProperty(configuration.properties) { configuration.read("ExchangeTestMode") }
            testMode = cache.putIfAbsent("ExchangeTestMode", property) ?: property
        }
        (testMode as Lazy<*>).value as Int?
    } catch (e: Exception) {
        null
    }

    exchangeTestMode?.let { exchangeBuilder.setTestMode(it) }

    val exchangeConfig = exchangeBuilder.build()
    // The exchange config is attached only when a test mode was set, so an empty config is never
    // sent.
    if (exchangeConfig.hasTestMode()) {
        requestBuilder.builder.setExchangeConfig(exchangeConfig)
    }

    requestBuilder.builder.setRequestCounters(
        RequestCounters.newBuilder().apply {
            // These values come from the snapshot taken before the increment: with initRequests at
            // 2, the request reports 2 and the repository now holds 3.
            setInitRequests(sessionCounters.initRequests)
            setLoadRequests(sessionCounters.loadRequests)
            setBannerRequests(sessionCounters.bannerRequests)
        }.build()
    )

    persistedTokenDeferred.await().let {
        requestBuilder.builder.setPersistedToken(it)
    }

    stateConfigDeferred.await().let {
        requestBuilder.builder.setStateConfig(it)
    }

    val (token, tokenState) = loadToken(timeMark, mediationProvider)
    // This replaces the initial STORED value, so the result reports the state returned by
    // loadToken.
    initRequestState = tokenState

    requestBuilder.builder.setNativeConfiguration(
        sessionRepository.nativeConfiguration.value
    )

    requestBuilder.builder.setDeviceInfo(
        deviceInfoRepository.getDeviceInfo()
    )

    if (!token.isEmpty) {
        requestBuilder.builder.setSessionToken(
            sessionRepository.getSessionToken()
        )
        // This path does not use the background metadata, so the load is cancelled and cached or
        // default metadata is used instead.
        metaDataDeferred.cancel()
        val dataSource = deviceInfoRepository.dataSource
        requestBuilder.builder.setMetaData(
            dataSource.cachedMetaData ?: dataSource.defaultMetaData.value
        )
    } else {
        // An empty token means no session token; a non-empty stored session id selects the
        // existing-session message.
        if (!sessionRepository.getSessionId().isNullOrEmpty()) {
            requestBuilder.builder.setExistingSession(
                getExistingSession()
            )
        } else {
            requestBuilder.builder.setNewSession(
                getNewSession()
            )
        }
        // Suspends until the background load finishes; if initScope's completion has already
        // cancelled it, await throws CancellationException.
        requestBuilder.builder.setMetaData(
            metaDataDeferred.await()
        )
    }

    val featureFlags = sessionRepository.currentConfiguration().featureFlags
    if (featureFlags.coherenceTokenEnabled) {
        // A null token from generateToken leaves the field unset.
        coherenceManager.generateToken(1)?.let {
            ByteString.copyFrom(it)
        }?.let {
            requestBuilder.builder.setCoherenceToken(it)
        }
    }
    if (featureFlags.coherenceWasmEnabled) {
        val coherence = coherenceManager
        val library = synchronized(coherence.lock) {
            coherence.library
        }
        // A missing library yields an empty array, which is still set as an empty ByteString,
        // while a failed execution yields null and leaves the field unset.
        val wasmResult: ByteArray? = if (library == null) {
            ByteArray(0)
        } else {
            try {
                // Compute execution time for WASM CoherenceLibrary
                val nativeAndroidWasmExecutionTime = TimeSource.Monotonic.markNow()
                val result = library.execute(ByteArray(0))
                coherence.sendDiagnosticEvent(
                    "native_coherence_execute_wasm_time",
                    nativeAndroidWasmExecutionTime.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
                )
                result
            } catch (e: Throwable) {
                // Catching Throwable means errors as well as exceptions are logged here instead of
                // failing the request.
                coherence.logger.error("CoherenceLibrary WASM execution failed", e)
                null
            }
        }
        wasmResult?.let {
            ByteString.copyFrom(it)
        }?.let {
            requestBuilder.builder.setCoherenceWasmResult(it)
        }
    }

    return requestBuilder.builder.build().let {
        InitializationRequestResult(
            it,
            when {
                // initOnly is checked before limited, so a request with both flags set gets INIT.
                it.initOnly -> InitializationLevel.INIT
                it.limited -> InitializationLevel.LIMITED
                else -> InitializationLevel.FULL
            },
            initRequestState
        )
    }
}
