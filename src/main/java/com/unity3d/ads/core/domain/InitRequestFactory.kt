/*
 * Assembles an initialization request by filling an f2 wrapper around a k2 builder with session,
 * device, identifier, extras, diagnostic, state and capability values, then building it.
 * buildInitRequest starts from an empty k2 and sets the once-only fields. Both it and
 * rebuildInitRequest end in populateRequest, which rewrites the time-dependent device data and the
 * optional identifiers. populateRequest reads the value that buildInitRequest stored with a.x,
 * adds to it, and writes it back.
 */
package com.unity3d.ads.core.domain

import _COROUTINE.b_2
import android.os.Build
import android.os.SystemClock
import com.google.protobuf.ByteString
import com.huawei.agconnect.config.impl.f
import com.ogury.ad.internal.ch
import com.unity3d.ads.UnityAds
import com.unity3d.ads.core.configuration.ConfigurationRepository
import com.unity3d.ads.core.configuration.ConfigurationValueStore
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.ConfigDataSource
import com.unity3d.ads.core.data.datasource.DataSourceDependencies
import com.unity3d.ads.core.data.datasource.PropertyObserverStore
import com.unity3d.ads.core.data.repository.ConfigRepository
import com.unity3d.ads.core.data.repository.IdentityRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.domain.capability.Capability
import com.unity3d.services.core.misc.KeyValueStore
import com.unity3d.services.core.properties.ApplicationContextHolder
import quasavel.v1.f2
import quasavel.v1.g2
import quasavel.v1.h2
import quasavel.v1.i2
import quasavel.v1.k2
import quasavel.v1.m2
import quasavel.v1.p2
import quasavel.v1.s2
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

class InitRequestFactory(
    private val dataProvider: InitRequestBuilder3,
    private val adsRepository: SessionRepository3,
    private val dataSources: SessionRepository2,
    private val legacyConfigRepository: ConfigRepository,
    private val keyValueConfig: ConfigurationValueStore,
    private val sdkStateSource: CacheDataSource,
    private val stateHolder: PropertyObserverStore,
    private val connectivitySource: DataSourceDependencies,
    private val remoteConfigProvider: ConfigurationRepository,
    private val capabilityProvider: Capability,
    private val identityRepository: IdentityRepository
) {
    private val lazyBooleanFlag = lazy(ch(11))

    /**
     * Takes an existing request and reruns only populateRequest; fields that only buildInitRequest
     * sets (extras, capabilities, installer name) are kept as they were in the receiver.
     */
    suspend fun k2.rebuildInitRequest(): k2 {
        val base = toBuilder() as i2
        val requestBuilder = f2(base)

        // Refresh request with updated data
        requestBuilder.populateRequest()

        return requestBuilder.a.build() as k2
    }

    suspend fun buildInitRequest(): k2 {
        val request = k2.s()
        val requestBuilder = f2(request)

        requestBuilder.a.D(lazyBooleanFlag.value as Boolean)

        // Throws ClassCastException if staticDataSource is not a ConfigDataSource.
        val sessionDataSource = dataSources.staticDataSource as ConfigDataSource
        val sessionToken: String = sessionDataSource.getSessionToken()
        requestBuilder.a.A(sessionToken)

        dataSources.storedId?.let {
            requestBuilder.a.s(it)
        }

        requestBuilder.a.H(adsRepository.sessionIdState.value as ByteString)

        val clientInfoBuilder = h2.f()
        // A missing context or Build field becomes an empty string, so the setters never get null.
        val packageName = ApplicationContextHolder.context?.packageName ?: ""
        clientInfoBuilder.f(packageName)
        clientInfoBuilder.l(Build.MODEL ?: "")
        clientInfoBuilder.k(Build.MANUFACTURER ?: "")
        clientInfoBuilder.p(Build.VERSION.RELEASE ?: "")
        // Casting to Number before toLong accepts both Int and Long values.
        clientInfoBuilder.r((sessionDataSource.totalMemory.value as Number).toLong())
        clientInfoBuilder.s((sessionDataSource.totalStorage.value as Number).toLong())
        clientInfoBuilder.g(sessionDataSource.deviceName.value as String)

        requestBuilder.a.x(clientInfoBuilder.build() as h2)

        val sdkToken = adsRepository.loadToken()
        // An empty token leaves the field unset instead of sending empty bytes.
        if (!sdkToken.isEmpty) {
            requestBuilder.a.v(sdkToken)
        }

        adsRepository.sessionDataSource.get("unity_connect.installation_id")?.let {
            requestBuilder.a.L(ByteString.copyFromUtf8(it))
        }

        adsRepository.sessionDataSource.get("unity_connect.mega_session_id")?.let {
            requestBuilder.a.M(ByteString.copyFromUtf8(it))
        }

        // Null and empty identifiers are both skipped.
        sessionDataSource.getDeviceIdentifier()?.takeIf { it.isNotEmpty() }?.let {
            requestBuilder.a.K(it)
        }

        val currentExtras = adsRepository.initOptions?.extras
        if (currentExtras != null) {
            // Works on a copy, so removing the blob key leaves the initOptions extras untouched;
            // for example, {"uads_init_blob":"abc","k":"v"} sends "abc" as UTF-8 bytes and only
            // {"k":"v"} as the map.
            val mutableMap = currentExtras.toMutableMap()
            val uadsInitBlob = mutableMap.remove("uads_init_blob") as String?
            if (uadsInitBlob != null) {
                requestBuilder.uadsInitBlob = ByteString.copyFromUtf8(uadsInitBlob)
            }
            requestBuilder.a.m()
            requestBuilder.a.r(mutableMap)
        }

        requestBuilder.a.o()
        // Entries are gathered on the source's dispatcher only when its logger is enabled;
        // otherwise an empty list is passed to c.
        val connectivitySourceStatus = if (!connectivitySource.logger.isEnabled()) {
            emptyList()
        } else {
            withContext(connectivitySource.dispatcher) {
                connectivitySource.collectEntries()
            }
        }

        requestBuilder.a.c(connectivitySourceStatus)

        // Falls back to the stored blob only when a.q() is false; a stored value that is not a
        // String gives null from the safe cast, and nothing is set.
        if (!requestBuilder.a.q()) {
            val configValueStore = keyValueConfig.store as KeyValueStore
            val keyFilterPlacementId = keyValueConfig.key as String
            val blobValue = configValueStore.get(keyFilterPlacementId) as? String
            if (blobValue != null) {
                requestBuilder.uadsInitBlob = ByteString.copyFromUtf8(blobValue)
            }
        }

        // Saved state is attached only when a.n() is true and loadState returns non-null.
        if (requestBuilder.a.n()) {
            val sdkState: m2? = sdkStateSource.loadState()
            if (sdkState != null) {
                requestBuilder.a.B(sdkState)
            }
        }

        // The property value is sent only when the config flag read through r().f() is true and
        // the value is non-null.
        if (adsRepository.getConfig().r().f()) {
            val audioStateState = stateHolder.propertyStore.value as String?
            if (audioStateState != null) {
                requestBuilder.a.z(audioStateState)
            }
        }

        // The string value is tried first, then the stored JSON object's key, then null;
        // toBooleanStrictOrNull accepts only "true" or "false", so "TRUE" falls through to the
        // JSON lookup.
        val isCapabilityReportingEnabled = (remoteConfigProvider.getStringValue("reportCapabilities")?.toBooleanStrictOrNull() ?: run {
            val keyFilterAuctionResponse = remoteConfigProvider.store
            val keyValueStore2 = keyFilterAuctionResponse as KeyValueStore
            val filterKey = remoteConfigProvider.key as String
            val jsonConfig = keyValueStore2.get(filterKey) as? JSONObject
            if (jsonConfig != null && jsonConfig.has("reportCapabilities")) {
                jsonConfig.optBoolean("reportCapabilities")
            } else {
                null
            }
        })

        // Null and false both skip the capability payload; only an explicit true adds it.
        if (isCapabilityReportingEnabled == true) {
            val capabilityPayloadBuilder = s2.e()
            val capabilitySupport = capabilityProvider.lazyItems.value as p2
            capabilityPayloadBuilder.c(capabilitySupport)
            val capabilitiesPayload = capabilityPayloadBuilder.build() as s2
            requestBuilder.a.G(capabilitiesPayload)
        }

        // An empty installer name is left unset.
        sessionDataSource.installerName.value
            .let { it as String }
            .takeIf { it.isNotEmpty() }
            ?.let { requestBuilder.a.C(it) }

        requestBuilder.populateRequest()

        return requestBuilder.a.build() as k2
    }

    /**
     * Sets dataProvider's result, refreshes the values stored through a.x, then handles six
     * optional values; each one missing triggers its paired call (e, f, j, i, g or k) instead of
     * its setter.
     */
    suspend fun f2.populateRequest() {
        a.w(dataProvider.buildInitRequest())

        val requestBuilder = a.l().toBuilder() as g2
        val propDS = dataSources.dynamicDataSource

        requestBuilder.o(propDS.getTelephonyManager()?.networkOperator ?: "")

        val appContext = ApplicationContextHolder.context

        // -1 stands in when there is no context or configuration.
        requestBuilder.j(appContext?.resources?.configuration?.uiMode ?: -1)
        requestBuilder.c(propDS.getFreeMemory())
        requestBuilder.e(propDS.getFreeStorage())
        // Boot time in seconds, found as wall clock minus time since boot: 10_000_000 ms minus
        // 3_600_000 ms gives 6_400_000 ms, which is sent as 6_400.
        requestBuilder.q(System.currentTimeMillis().minus(SystemClock.elapsedRealtime()) / 1000)
        requestBuilder.m(
            Locale.getDefault().toString()
        )

        val localeList = appContext?.resources?.configuration?.locales
        val locales = mutableListOf<String>()

        if (localeList != null) {
            for (i in 0 until localeList.size()) {
                locales.add(localeList.get(i).toString())
            }
        } else {
            // Without a configuration, fall back to every available locale
            for (locale in Locale.getAvailableLocales()) {
                locales.add(locale.toString())
            }
        }

        // Locales are comma-joined, for example "en_US,fr_FR".
        requestBuilder.n(locales.joinToString(","))

        requestBuilder.i(
            when (propDS.getConnectionType().ordinal) {
                1 -> "wifi"
                2 -> "cellular"
                else -> "none"
            }
        )

        a.x(requestBuilder.build() as h2)

        val adIdentifierData = dataSources.getIdentifierData()
        adIdentifierData?.let {
            a.t(it)
        } ?: a.e()

        // An empty value is treated the same as a missing one, so a.f() runs.
        val sharedPrefsAUID =
            b_2.y("supersonic_shared_preferen", "auid") as String?
        sharedPrefsAUID?.takeIf { it.isNotEmpty() }?.let {
            a.u(it)
        } ?: a.f()

        val sdkToken = adsRepository.loadSessionToken()
        if (!sdkToken.isEmpty) {
            a.F(sdkToken)
        } else {
            a.j()
        }

        val configRepo = legacyConfigRepository.source
        val filteredConfig = configRepo.misc.getData()?.let {
            // The misc data is passed through f(...).b with the privacy keys and sent as a string;
            // null data calls a.i() instead.
            f(it).b(configRepo.privacy.getKeys()).toString()
        }
        if (filteredConfig != null) {
            a.E(filteredConfig)
        } else {
            a.i()
        }

        UnityAds.getUserIdentifier()?.let {
            a.y(it)
        } ?: a.g()

        // The identifier is sent as UTF-8 bytes; when it is null, a.k() is called.
        identityRepository.getIdentifier()?.let {
            a.I(ByteString.copyFromUtf8(it))
        } ?: a.k()
    }
}
