/*
 * Builds one SDK service object on demand, chosen by the byte caseId fixed at construction, with
 * every dependency pulled from the ServiceRegistry held in the container field. Each branch of
 * invoke asks the registry for its inputs through ServiceKey, a pair of a type and a name, and
 * then constructs and returns the result as Any. Names keep apart several registrations of the
 * same type: "io_dispatcher" and "default_dispatcher" dispatchers, "MEMORY", "PUBLIC" and
 * "PRIVATE" key-value stores, two named DataStores and two named PrivacyRules. Every key a branch
 * resolves must already be resolvable when invoke runs. The factory keeps no cache, so each call
 * builds a fresh object.
 */
package com.unity3d.services.core.di

import android.support.v4.media.b_2
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2
import com.tappx.core.g2
import com.unity3d.ads.core.configuration.ConfigurationCache
import com.unity3d.ads.core.configuration.ConfigurationProvider
import com.unity3d.ads.core.configuration.ConfigurationRepository
import com.unity3d.ads.core.configuration.ConfigurationSource
import com.unity3d.ads.core.configuration.ConfigurationValueStore
import com.unity3d.ads.core.data.datasource.ApiDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.ClientDataSource
import com.unity3d.ads.core.data.datasource.ConsentDataSource
import com.unity3d.ads.core.data.datasource.DataSourceDependencies
import com.unity3d.ads.core.data.datasource.DataStoreSource
import com.unity3d.ads.core.data.datasource.ForegroundAware
import com.unity3d.ads.core.data.datasource.ForegroundObserver
import com.unity3d.ads.core.data.datasource.ForegroundStateTracker
import com.unity3d.ads.core.data.datasource.GameDataSource
import com.unity3d.ads.core.data.datasource.LocalDataSource
import com.unity3d.ads.core.data.datasource.LocalFileResolver
import com.unity3d.ads.core.data.datasource.PrivacyDataSourceConfig
import com.unity3d.ads.core.data.datasource.PropertiesDataSource
import com.unity3d.ads.core.data.datasource.PropertyObserverStore
import com.unity3d.ads.core.data.repository.AdsStateRepository
import com.unity3d.ads.core.data.repository.ConfigRepository
import com.unity3d.ads.core.data.repository.IdentityRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.CapabilityChecker
import com.unity3d.ads.core.domain.CapabilityUseCase
import com.unity3d.ads.core.domain.ConfigurationUseCase
import com.unity3d.ads.core.domain.FileResolver
import com.unity3d.ads.core.domain.InitRequestBuilder3
import com.unity3d.ads.core.domain.InitRequestFactory
import com.unity3d.ads.core.domain.MetricsUseCase
import com.unity3d.ads.core.domain.NetworkClientProvider
import com.unity3d.ads.core.domain.CronetProviderConfig
import com.unity3d.ads.core.domain.capability.Capability
import com.unity3d.ads.core.domain.capability.CapabilityProvider
import com.unity3d.ads.core.domain.capability.ClassPresenceCapabilities
import com.unity3d.ads.core.domain.capability.WorkManagerCapabilities
import com.unity3d.ads.core.domain.privacy.PrivacyRules
import com.unity3d.ads.core.data.manager.PrivacyManager
import com.unity3d.ads.core.log.Logger2
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.device.StorageLocation
import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.misc.KeyValueStore
import com.unity3d.services.core.network.core.NetworkClient
import com.unity3d.services.core.network.core.NetworkResult
import com.unity3d.services.core.properties.SdkProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Implements () -> Any, so an instance can be handed to anything that takes a no-argument function
 * returning a value; its only state is the two fields set by the constructors.
 */
class DependencyFactory : () -> Any {

    /**
     * Both constructors store the same two fields, so the two forms build factories that behave
     * the same way.
     */
    constructor(container: ServiceRegistry, caseId: Byte) {
        this.caseId = caseId
        this.container = container
    }

    // The first argument is not used.
    constructor(marker: g2, container: ServiceRegistry, caseId: Byte) {
        this.caseId = caseId
        this.container = container
    }

    /**
     * Dispatches on caseId through branches 0 to 28, and any other byte value goes to the else
     * branch; the declared return type is Any, so callers must cast the result to the type they
     * expect.
     */
    override fun invoke(): Any = when(caseId) {
        0.toByte() -> {
                // An empty name selects the registration of that type that has no qualifier; most
                // branches use this form.
                val className = container.resolve<SessionRepository3>(ServiceKey(name = "", SessionRepository3::class))
                GatewayClient(className)
            }
        1.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                // The "io_dispatcher" dispatcher, not the "default_dispatcher" one used by branch
                // 27, runs this store's coroutines.
                val className1 = container.resolve<CoroutineDispatcher>(ServiceKey(name = "io_dispatcher", CoroutineDispatcher::class))
                // Resolved under the raw DataMigration type with the name "glinfo" and typed as
                // DataMigration<Any>; that generic type is not checked at runtime.
                val className2 = container.resolve<DataMigration<Any>>(ServiceKey(name = "glinfo", DataMigration::class))
                // The scope combines the dispatcher with a SupervisorJob, so one failing child
                // coroutine does not cancel the store's scope. DataStore allows only one active
                // instance per file, so the result of this branch has to be kept as a single
                // shared object rather than rebuilt on each call.
                DataStoreFactory.create(
                serializer = p_2(13),
                scope = CoroutineScope(context = className1 + SupervisorJob()),
                migrations = b_2.t(className2),
                produceFile = PropertiesProducer(sdkProperties = className, 21),
            )
            }
        2.toByte() -> {
                // Wraps the DataStore registered under "glinfo.pb" in a DataStoreSource; that
                // store must be registered before this branch runs.
                val className = container.resolve<DataStore<Any>>(ServiceKey(name = "glinfo.pb", DataStore::class))
                DataStoreSource(store=className)
            }
        3.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                val className1 = container.resolve<CoroutineDispatcher>(ServiceKey(name = "io_dispatcher", CoroutineDispatcher::class))
                PropertiesDataSource(sdkProperties = className, dispatcher = className1)
            }
        4.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                val className1 = container.resolve<CoroutineDispatcher>(ServiceKey(name = "io_dispatcher", CoroutineDispatcher::class))
                // The text "iap_transaction.pb" passed here is the same name that branch 5 uses to
                // resolve its DataStore.
                g2.r(className, className1, "iap_transaction.pb")
            }
        5.toByte() -> {
                // Reads the DataStore registered under "iap_transaction.pb", the same text branch
                // 4 passes as an argument.
                val className = container.resolve<DataStore<Any>>(ServiceKey(name = "iap_transaction.pb", DataStore::class))
                DataStoreSource(store=className)
            }
        6.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                val className1 = container.resolve<CoroutineDispatcher>(ServiceKey(name = "io_dispatcher", CoroutineDispatcher::class))
                // Same setup as branch 1, with its own serializer and file arguments, but with no
                // migrations.
                DataStoreFactory.create(
                serializer = p_2(14),
                scope = CoroutineScope(context = className1 + SupervisorJob()),
                produceFile = PropertiesProducer(sdkProperties = className, 20),
            )
            }
        7.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                // Branches 7, 8 and 10 make the same call and differ only in the StorageLocation
                // passed; the constants PUBLIC, PRIVATE and MEMORY match the names used to resolve
                // KeyValueStore elsewhere in this factory.
                g2.t(StorageLocation.PUBLIC, className)
            }
        8.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                g2.t(StorageLocation.PRIVATE, className)
            }
        9.toByte() -> {
                // Uses the in-memory store registered as "MEMORY", and fixes the value store to
                // the single data key given on the next line.
                val className = container.resolve<KeyValueStore>(ServiceKey(name = "MEMORY", KeyValueStore::class))
                ConfigurationValueStore(store = className, dataKey = "mediation.uads_init_blob.value")
            }
        10.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                g2.t(StorageLocation.MEMORY, className)
            }
        11.toByte() -> {
                val className = container.resolve<DomainConfig>(ServiceKey(name = "", DomainConfig::class))
                val className1 = container.resolve<AdEventSink>(ServiceKey(name = "", AdEventSink::class))
                val className2 = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                val className3 = container.resolve<NetworkClient>(ServiceKey(name = "", NetworkClient::class))
                val className4 = container.resolve<ConfigurationRepository>(ServiceKey(name = "", ConfigurationRepository::class))
                val className5 = container.resolve<CronetProviderConfig>(ServiceKey(name = "", CronetProviderConfig::class))
                val className6 = container.resolve<Logger2>(ServiceKey(name = "", Logger2::class))
                // All seven dependencies use their unnamed registrations; this includes
                // ConfigurationRepository, which branch 13 constructs.
                NetworkClientProvider(domainConfig = className, adEventSink= className1, sdkProperties = className2, networkClient = className3, configRepository = className4, cronetProviderConfig = className5, logger = className6)
            }
        12.toByte() -> {
                // The null and 28 arguments are passed as given and are not interpreted here.
                val suspendBlock = r0(container, null, 28)
                // runBlocking holds whichever thread calls invoke until the suspend block
                // finishes. The result is cast to NetworkResult, so any other result type throws
                // ClassCastException.
                runBlocking(context = EmptyCoroutineContext, block = suspendBlock) as NetworkResult
            }
        13.toByte() -> {
                val className = container.resolve<KeyValueStore>(ServiceKey(name = "MEMORY", KeyValueStore::class))
                val className1 = container.resolve<SessionRepository3>(ServiceKey(name = "", SessionRepository3::class))
                // Shares the "MEMORY" key-value store that branch 9 also reads.
                ConfigurationRepository(store = className, sessionRepository = className1)
            }
        14.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                // WorkManagerCapabilities is listed before ClassPresenceCapabilities, and the
                // providers are passed in that order. Only WorkManagerCapabilities needs
                // SdkProperties.
                val list = b_2.u<CapabilityProvider>(arrayOf(WorkManagerCapabilities(sdkProperties = className), ClassPresenceCapabilities()))
          Capability(providers = list)
            }
        15.toByte() -> {
                // Resolves eleven unnamed dependencies. SessionRepository3 and SessionRepository2
                // are both needed, as sessionRepository and oldSessionRepository. ConfigRepository
                // and ConfigurationRepository are separate types that fill separate parameters.
                val className = container.resolve<InitRequestBuilder3>(ServiceKey(name = "", InitRequestBuilder3::class))
                val className1 = container.resolve<SessionRepository3>(ServiceKey(name = "", SessionRepository3::class))
                val className2 = container.resolve<SessionRepository2>(ServiceKey(name = "", SessionRepository2::class))
                val className3 = container.resolve<ConfigRepository>(ServiceKey(name = "", ConfigRepository::class))
                val className4 = container.resolve<ConfigurationValueStore>(ServiceKey(name = "", ConfigurationValueStore::class))
                val className5 = container.resolve<CacheDataSource>(ServiceKey(name = "", CacheDataSource::class))
                val className6 = container.resolve<PropertyObserverStore>(ServiceKey(name = "", PropertyObserverStore::class))
                val className7 = container.resolve<DataSourceDependencies>(ServiceKey(name = "", DataSourceDependencies::class))
                val className8 = container.resolve<ConfigurationRepository>(ServiceKey(name = "", ConfigurationRepository::class))
                val className9 = container.resolve<Capability>(ServiceKey(name = "", Capability::class))
                val className10 = container.resolve<IdentityRepository>(ServiceKey(name = "", IdentityRepository::class))
                InitRequestFactory(initRequestBuilder = className, sessionRepository = className1, oldSessionRepository = className2, configRepository = className3, configurationValueStore = className4, cacheDataSource = className5, propertyObserverStore = className6, dataSourceDependencies = className7, configurationRepository = className8, capability = className9, identityRepository = className10)
            }
        16.toByte() -> {
                val className = container.resolve<LocalDataSource>(ServiceKey(name = "", LocalDataSource::class))
                // Depends only on LocalDataSource, so it can be built as soon as that type is
                // registered.
                IdentityRepository(localDataSource = className)
            }
        17.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                ConfigurationProvider(sdkProperties = className)
            }
        18.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                ConfigurationCache(sdkProperties = className)
            }
        19.toByte() -> {
                val className = container.resolve<ConfigurationProvider>(ServiceKey(name = "", ConfigurationProvider::class))
                // Needs the ConfigurationProvider built by branch 17 to be registered first.
                ConfigurationUseCase(provider = className)
            }
        20.toByte() -> {
                // Reads from the "PUBLIC" store, not "MEMORY" like branch 9, and fixes the key
                // used to look up the value.
                val className = container.resolve<KeyValueStore>(ServiceKey(name = "PUBLIC", KeyValueStore::class))
                ConfigurationSource(store = className, dataKey = "player.server_id.value")
            }
        21.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                val className1 = container.resolve<Logger2>(ServiceKey(name = "", Logger2::class))
                GameDataSource(sdkProperties= className, logger = className1)
            }
        22.toByte() -> {
                // Uses the PrivacyRules registered as "dev_consent_privacy_rules"; branch 25 uses
                // the "legacy_privacy_rules" registration of the same type.
                val className = container.resolve<PrivacyRules>(ServiceKey(name = "dev_consent_privacy_rules", PrivacyRules::class))
                val className1 = container.resolve<KeyValueStore>(ServiceKey(name = "PUBLIC", KeyValueStore::class))
                val className2 = container.resolve<SessionRepository3>(ServiceKey(name = "", SessionRepository3::class))
                ConsentDataSource(rules = className, store = className1, sessionRepository= className2)
            }
        23.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                val className1 = container.resolve<ForegroundAware>(ServiceKey(name = "", ForegroundAware::class))
                val className2 = container.resolve<Logger2>(ServiceKey(name = "", Logger2::class))
                val className3 = container.resolve<AdsStateRepository>(ServiceKey(name = "", AdsStateRepository::class))
                // Needs four unnamed registrations, including ForegroundAware, which branch 27
                // also reads.
                ClientDataSource(sdkProperties = className, foregroundAware = className1, logger = className2, adsStateRepository = className3)
            }
        24.toByte() -> {
                val className = container.resolve<SessionRepository3>(ServiceKey(name = "", SessionRepository3::class))
                val className1 = container.resolve<PrivacyManager>(ServiceKey(name = "", PrivacyManager::class))
                // Builds the metrics use case from the session repository and the privacy manager
                // only.
                MetricsUseCase(sessionRepository = className, privacyManager= className1)
            }
        25.toByte() -> {
                val className = container.resolve<PrivacyRules>(ServiceKey(name = "legacy_privacy_rules", PrivacyRules::class))
                val className1 = container.resolve<KeyValueStore>(ServiceKey(name = "PRIVATE", KeyValueStore::class))
                // Pairs the legacy rules with the "PRIVATE" store, unlike branch 22, which pairs
                // its rules with "PUBLIC".
                PrivacyDataSourceConfig(rules = className, localStore = className1)
            }
        26.toByte() -> {
                val className = container.resolve<SdkProperties>(ServiceKey(name = "", SdkProperties::class))
                ApiDataSource(sdkProperties = className)
            }
        27.toByte() -> {
                val className = container.resolve<ForegroundAware>(ServiceKey(name = "", ForegroundAware::class))
                // Uses the "default_dispatcher" registration, not "io_dispatcher".
                val className1 = container.resolve<CoroutineDispatcher>(ServiceKey(name = "default_dispatcher", CoroutineDispatcher::class))
                val tracker = ForegroundStateTracker(className, className1)
                // Only the first call starts observing the foreground state
                val alreadyStarted = tracker.started.getAndUpdate { true }
                if (!alreadyStarted) {
                    // The resolved ForegroundAware is cast to ForegroundObserver, which throws
                    // ClassCastException if the registered object does not implement it.
                    val foregroundState = (className as ForegroundObserver).foregroundState
                    // Runs only when the app is not in the foreground at start. The tracker
                    // records that it started in the background and stores primaryProvider's
                    // value, or fallbackProvider's value when primary is 0. For example, primary 0
                    // stores the fallback, and primary 1500 stores 1500.
                    if (!foregroundState.value) {
                        tracker.startedInBackground.set(true)
                        val primary = tracker.primaryProvider()
                        tracker.storedValue.set(if (primary == 0L) tracker.fallbackProvider() else primary)
                    }
                    // launchIn starts collecting in the tracker's own scope without suspending,
                    // and collection lasts as long as that scope. A StateFlow sends its current
                    // value first, so the block also sees the starting state.
                    foregroundState.onEach(r0(tracker, null, 19)).launchIn(tracker.scope)
                }
                // Returns the tracker whether or not this call started observation.
                tracker
            }
        28.toByte() -> {
                val className = container.resolve<FileResolver>(ServiceKey(name = "", FileResolver::class))
                val className1 = container.resolve<CapabilityUseCase>(ServiceKey(name = "", CapabilityUseCase::class))
                // Combines a FileResolver with a CapabilityUseCase, the type built by the else
                // branch.
                LocalFileResolver(fileResolver= className, capabilityUse = className1)
            }
        else -> {
                // Handles every caseId outside 0 to 28, including negative bytes and 29 to 127. It
                // needs a CapabilityChecker registration.
                val className = container.resolve<CapabilityChecker>(ServiceKey(name = "", CapabilityChecker::class))
                CapabilityUseCase(className)
            }
    }

    @JvmField
    val caseId: Byte
    /**
     * The registry that every branch of invoke resolves from; invoke reads it on each call and
     * never replaces it.
     */
    @JvmField
    val container: ServiceRegistry
}
