/*
 * Builds one service per call of invoke: the kind byte fixed at construction picks a branch, and
 * that branch asks the ServiceRegistry for each constructor argument by ServiceKey. A key is the
 * class alone, or the class plus a name where several instances of one type exist, such as the
 * dispatchers, coroutine scopes and data stores. Nothing is resolved at construction, so the keys
 * a branch needs only have to be resolvable when invoke runs. Because the class is a () -> Any, it
 * can be passed wherever a plain factory function is expected, and its result is typed Any.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.tappx.core.g2
import com.unity3d.ads.core.data.datasource.AppInstanceIdCache
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.CacheStore
import com.unity3d.ads.core.data.datasource.DataSourceDependencies
import com.unity3d.ads.core.data.datasource.FirebaseAppInstanceIdProvider
import com.unity3d.ads.core.data.datasource.LocalDataSource
import com.unity3d.ads.core.data.datasource.PlayerPrefsReader
import com.unity3d.ads.core.data.datasource.PropertyBackedStore
import com.unity3d.ads.core.data.datasource.PropertyObserverStore
import com.unity3d.ads.core.data.datasource.WebViewDataSource
import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.data.repository.ActivityOrientationRepository
import com.unity3d.ads.core.data.repository.AdsStateRepository
import com.unity3d.ads.core.data.repository.ConfigRepository
import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.IdentityRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.domain.AdEventConfig
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.AdFormatResolver
import com.unity3d.ads.core.domain.AdsStateUseCase
import com.unity3d.ads.core.domain.ActivityTrackingState
import com.unity3d.ads.core.domain.AnalyticsReporter
import com.unity3d.ads.core.domain.CacheWarmer
import com.unity3d.ads.core.domain.ClientInfoBuilder
import com.unity3d.ads.core.domain.ConfigurationUseCase
import com.unity3d.ads.core.domain.EventTracker
import com.unity3d.ads.core.domain.ExpiredOpportunityCleaner
import com.unity3d.ads.core.domain.FileResolver
import com.unity3d.ads.core.domain.FocusChangeHandler
import com.unity3d.ads.core.domain.IdentityUseCase
import com.unity3d.ads.core.domain.InitModule
import com.unity3d.ads.core.domain.InitRequestBuilder2
import com.unity3d.ads.core.domain.InitRequestFactory
import com.unity3d.ads.core.domain.LazyDataSource
import com.unity3d.ads.core.domain.MediationInfoMapper
import com.unity3d.ads.core.domain.MetricsUseCase
import com.unity3d.ads.core.domain.ModulesInitChecker
import com.unity3d.ads.core.domain.PropertyStore
import com.unity3d.ads.core.domain.RepositoryHolder
import com.unity3d.ads.core.domain.RetryUseCase
import com.unity3d.ads.core.domain.TokenHolder
import com.unity3d.ads.core.domain.UniversalRequestHandler
import com.unity3d.ads.core.domain.coherence.AndroidCoherenceManager
import com.unity3d.ads.core.domain.offerwall.OfferwallProvider
import com.unity3d.ads.core.domain.offerwall.OfferwallRelay
import com.unity3d.ads.core.domain.work.WorkUseCase
import com.unity3d.ads.core.log.Logger2
import com.unity3d.services.ads.offerwall.OfferwallState
import com.unity3d.services.core.network.domain.NetworkDomainService
import com.unity3d.services.core.properties.SdkProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// Factory for a single service; kind selects which service is built.
class ServiceProvider(
    private val locator: ServiceRegistry,
    private val kind: Byte,
) : () -> Any {
    /**
     * Takes a module as well, but forwards only the registry and kind to the primary constructor,
     * so both constructors give the same factory.
     */
    constructor(module: g2, locator: ServiceRegistry, kind: Byte) : this(locator, kind)

    /**
     * Each call constructs a new object and repeats every lookup; this class keeps no reference to
     * what it returns.
     */
    override operator fun invoke(): Any {
        // The byte is widened to Int, and each numbered branch leaves invoke directly through its
        // own return.
        return when (kind.toInt()) {
            0 -> {
                // Arguments are positional, so their order must match the InitModule constructor:
                // eighteen dependencies, one of them the CoroutineScope registered under the name
                // device_info_scope.
                return InitModule(
                    locator.resolve(ServiceKey(AdEventConfig::class)),
                    locator.resolve(ServiceKey(AdFormatResolver::class)),
                    locator.resolve(ServiceKey(ClientInfoBuilder::class)),
                    locator.resolve(ServiceKey(RepositoryHolder::class)),
                    locator.resolve(ServiceKey(UniversalRequestHandler::class)),
                    locator.resolve(ServiceKey(MetricsUseCase::class)),
                    locator.resolve(ServiceKey(ConfigurationUseCase::class)),
                    locator.resolve(ServiceKey(IdentityUseCase::class)),
                    locator.resolve(ServiceKey(DeviceRepository::class)),
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                    locator.resolve(ServiceKey(SessionRepository2::class)),
                    locator.resolve(ServiceKey(IdentityRepository::class)),
                    locator.resolve(ServiceKey(MediationInfoMapper::class)),
                    locator.resolve(ServiceKey(OfferwallManager::class)),
                    locator.resolve(ServiceKey(CacheWarmer::class)),
                    locator.resolve(ServiceKey(RetryUseCase::class)),
                    locator.resolve(ServiceKey("device_info_scope", CoroutineScope::class)),
                    locator.resolve(ServiceKey(AndroidCoherenceManager::class)),
                )
            }
            1 -> {
                // Pairs EventTracker with the AdEventSink that kinds 23 and 25 also resolve.
                return AnalyticsReporter(
                    locator.resolve(ServiceKey(EventTracker::class)),
                    locator.resolve(ServiceKey(AdEventSink::class)),
                )
            }
            2 -> {
                // Like kinds 6 and 11, this needs nothing but the unnamed SessionRepository3 key.
                return WorkUseCase(
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                )
            }
            3 -> {
                // Needs only Logger2, which this file constructs in kind 27; nine branches here
                // resolve the unnamed Logger2 key.
                return NetworkDomainService(
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            4 -> {
                // The DataStore is chosen by name: privacy_fsm.pb here and native_configuration.pb
                // in kind 26, so two kinds yield LocalDataSource objects over different stores.
                return LocalDataSource(
                    locator.resolve(ServiceKey("privacy_fsm.pb", DataStore::class)),
                )
            }
            5 -> {
                // Takes the PropertyStore that kind 7 constructs and the dispatcher registered as
                // default_dispatcher; kind 18 takes the same three dependencies in the same order.
                return ConfigRepository(
                    locator.resolve(ServiceKey(PropertyStore::class)),
                    locator.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            6 -> {
                return ActivityTrackingState(
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                )
            }
            7 -> {
                // Built from SdkProperties and Logger2; kinds 5 and 18 resolve PropertyStore as
                // their first argument.
                return PropertyStore(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            8 -> {
                // Resolves ConfigRepository and ActivityTrackingState, which this file builds as
                // kinds 5 and 6, so those keys must also be resolvable whenever kind 8 runs.
                return FocusChangeHandler(
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                    locator.resolve(ServiceKey(ConfigRepository::class)),
                    locator.resolve(ServiceKey(ActivityTrackingState::class)),
                    locator.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            9 -> {
                // OfferwallState takes the scope named offerwall_scope, a key separate from the
                // init_scope of kind 23 and the device_info_scope of kind 0.
                return OfferwallState(
                    locator.resolve(ServiceKey("offerwall_scope", CoroutineScope::class)),
                )
            }
            10 -> {
                // OfferwallManager takes the OfferwallState from kind 9, and is in turn the only
                // argument of OfferwallProvider and OfferwallRelay in kinds 12 and 13, as well as
                // one of InitModule's dependencies.
                return OfferwallManager(
                    locator.resolve(ServiceKey(OfferwallState::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            11 -> {
                return LazyDataSource(
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                )
            }
            12 -> {
                return OfferwallProvider(
                    locator.resolve(ServiceKey(OfferwallManager::class)),
                )
            }
            13 -> {
                return OfferwallRelay(
                    locator.resolve(ServiceKey(OfferwallManager::class)),
                )
            }
            14 -> {
                // Only FirebaseAppInstanceIdProvider is constructed inline instead of resolved, so
                // each AppInstanceIdCache built here gets its own new provider; the cache itself
                // takes the io_dispatcher.
                return AppInstanceIdCache(
                    locator.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
                    FirebaseAppInstanceIdProvider(
                        locator.resolve(ServiceKey(SdkProperties::class)),
                    ),
                )
            }
            15 -> {
                // Built through g2.r instead of a constructor; the literal third argument is the
                // same string used as the name of the DataStore key that kind 26 resolves.
                return g2.r(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                    locator.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
                    "native_configuration.pb",
                )
            }
            16 -> {
                return CacheStore(
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            17 -> {
                // The argument order differs from kind 8: dispatcher and logger come before
                // SessionRepository3.
                return ExpiredOpportunityCleaner(
                    locator.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                )
            }
            18 -> {
                return ActivityOrientationRepository(
                    locator.resolve(ServiceKey(PropertyStore::class)),
                    locator.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            19 -> {
                return AdsStateRepository(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                    locator.resolve(ServiceKey(Logger2::class)),
                )
            }
            20 -> {
                return WebViewDataSource(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                )
            }
            21 -> {
                // Needs TokenHolder, which the else branch builds, and both this class and
                // TokenHolder take InitRequestFactory.
                return UniversalRequestHandler(
                    locator.resolve(ServiceKey(InitRequestFactory::class)),
                    locator.resolve(ServiceKey(TokenHolder::class)),
                    locator.resolve(ServiceKey(InitRequestBuilder2::class)),
                )
            }
            22 -> {
                return PlayerPrefsReader(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                )
            }
            23 -> {
                // Takes the scope named init_scope along with SdkProperties and AdEventSink.
                return CacheDataSource(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                    locator.resolve(ServiceKey(AdEventSink::class)),
                    locator.resolve(ServiceKey("init_scope", CoroutineScope::class)),
                )
            }
            24 -> {
                return PropertyObserverStore(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                )
            }
            25 -> {
                // Mixes unnamed use-case and sink keys with the io_dispatcher; kinds 14, 15 and 25
                // are the ones resolving io_dispatcher.
                return DataSourceDependencies(
                    locator.resolve(ServiceKey(AdsStateUseCase::class)),
                    locator.resolve(ServiceKey(AdEventSink::class)),
                    locator.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
                    locator.resolve(ServiceKey(ModulesInitChecker::class)),
                )
            }
            26 -> {
                // Same class as kind 4 but over the native_configuration.pb store, the name also
                // passed as a literal in kind 15.
                return LocalDataSource(
                    locator.resolve(ServiceKey("native_configuration.pb", DataStore::class)),
                )
            }
            27 -> {
                // Logger2 takes SessionRepository3 and FileResolver, the latter resolved nowhere
                // else in this file.
                return Logger2(
                    locator.resolve(ServiceKey(SessionRepository3::class)),
                    locator.resolve(ServiceKey(FileResolver::class)),
                )
            }
            28 -> {
                return PropertyBackedStore(
                    locator.resolve(ServiceKey(SdkProperties::class)),
                )
            }
            else -> {
                // Default branch: any kind without a numbered branch, such as 29 or -1, produces a
                // TokenHolder built from InitRequestFactory.
                return TokenHolder(
                    locator.resolve(ServiceKey(InitRequestFactory::class)),
                )
            }
        }
    }
}
