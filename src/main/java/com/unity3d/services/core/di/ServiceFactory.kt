/*
 * Maps a one-byte type code to one constructed service object, resolving every constructor
 * argument from a ServiceRegistry at call time. A ServiceFactory is a zero-argument function, so
 * whoever holds it decides when, and how often, invoke runs. Inside invoke, a when over the code
 * picks one branch. That branch resolves its arguments by ServiceKey, casts each result to its
 * expected class and passes them to a constructor. Several branches ask the registry for types
 * that other branches of this when construct, such as GatewayClient, AdPlayerFactory and
 * NativeAssetCacher.
 */
package com.unity3d.services.core.di

import com.tappx.core.g2
import com.unity3d.ads.adplayer.AdPlayerDependencies
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.datasource.ApiDataSource
import com.unity3d.ads.core.data.datasource.ForegroundAware
import com.unity3d.ads.core.data.datasource.PrivacyDataSource
import com.unity3d.ads.core.data.manager.DataManager
import com.unity3d.ads.core.data.repository.ActivityOrientationRepository
import com.unity3d.ads.core.data.repository.AdSessionRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.ConfigRepository
import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.data.repository.UserRepository
import com.unity3d.ads.core.data.repository.WebViewRepository
import com.unity3d.ads.core.domain.AdEventBroadcaster
import com.unity3d.ads.core.domain.AdFileLoader
import com.unity3d.ads.core.domain.AdFormatResolver
import com.unity3d.ads.core.domain.AdMarkupBuilder
import com.unity3d.ads.core.domain.AdObjectLoader
import com.unity3d.ads.core.domain.AdPlayerFactory
import com.unity3d.ads.core.domain.AdPlayerRecoveryHandler
import com.unity3d.ads.core.domain.AdPlayerHelper
import com.unity3d.ads.core.domain.AdPreloader
import com.unity3d.ads.core.domain.AdRequestFactory
import com.unity3d.ads.core.domain.AdRequestHandler
import com.unity3d.ads.core.domain.AdValidator
import com.unity3d.ads.core.domain.AdViewerCreator
import com.unity3d.ads.core.domain.ConfigLoader
import com.unity3d.ads.core.domain.ConfigProvider
import com.unity3d.ads.core.domain.ConsentCoordinator
import com.unity3d.ads.core.domain.DataStoreUpdater
import com.unity3d.ads.core.domain.DomainMarker
import com.unity3d.ads.core.domain.ExpiredOpportunityCleaner
import com.unity3d.ads.core.domain.FileCacheManager
import com.unity3d.ads.core.domain.InitExecutor
import com.unity3d.ads.core.domain.InitRequest2
import com.unity3d.ads.core.domain.InitializationFailureReporter
import com.unity3d.ads.core.domain.LifecycleObserver2
import com.unity3d.ads.core.domain.LoadingProvider
import com.unity3d.ads.core.domain.MediationProviderMapper
import com.unity3d.ads.core.domain.MetricsUseCase
import com.unity3d.ads.core.domain.NativeAssetCacher
import com.unity3d.ads.core.domain.NetworkClientProvider
import com.unity3d.ads.core.domain.RepositoryHolder
import com.unity3d.ads.core.domain.SessionCounterUseCase
import com.unity3d.ads.core.domain.SessionProvider2
import com.unity3d.ads.core.domain.SessionRepositoryHolder
import com.unity3d.ads.core.domain.StartUseCase
import com.unity3d.ads.core.domain.TokenProvider
import com.unity3d.ads.core.domain.AdsServiceDependencies
import com.unity3d.ads.core.domain.BackgroundTaskRunner
import com.unity3d.ads.core.domain.events.EventRequestSender
import com.unity3d.ads.core.domain.events.EventRouter
import com.unity3d.ads.core.domain.events.OperativeLoadErrorSender
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.attribution.AttributionProvider
import com.unity3d.ads.core.log.Logger2
import com.unity3d.ads.core.utils.DispatcherProvider
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.ads.gatewayclient.GatewayConfig
import com.unity3d.services.ServiceDispatcher
import com.unity3d.services.core.device.DeviceInfoService
import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.properties.SdkProperties

import androidx.datastore.core.DataStore

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Builds the service selected by [type] from dependencies resolved through [registry].
class ServiceFactory(@JvmField val registry: ServiceRegistry, @JvmField val type: Byte) : () -> Any {

    // The first argument is not used.
    constructor(unused: g2, registry: ServiceRegistry, type: Byte) : this(registry, type)

    /**
     * Runs the branch for type and returns its object typed as Any, so callers must cast it back.
     * Arguments are resolved in the order written. If a resolve throws, the later resolves and the
     * constructor call do not run. A resolve result of the wrong class fails its as cast with a
     * ClassCastException.
     */
    override fun invoke(): Any {
        // Codes 0 to 27 each have their own branch, and every other value falls to else. toInt
        // sign-extends the byte, so a type of -1 becomes -1. That value, like 28 through 127,
        // builds SessionProvider2 instead of failing.
        return when (type.toInt()) {
            0 -> {
                // An empty first part in ServiceKey is the unnamed binding for the class. Named
                // keys such as default_dispatcher below are used where several bindings share one
                // class.
                val networkClientProvider = registry.resolve(ServiceKey("", NetworkClientProvider::class)) as NetworkClientProvider
                val initExecutor = registry.resolve(ServiceKey("", InitExecutor::class)) as InitExecutor
                // AdEventSink is resolved from the unnamed key in fourteen branches, this one
                // included, and the result is passed to each of those constructors.
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val gatewayConfig = registry.resolve(ServiceKey("", GatewayConfig::class)) as GatewayConfig
                val logger2 = registry.resolve(ServiceKey("", Logger2::class)) as Logger2

                GatewayClient(networkClientProvider, initExecutor, adEventSink, sessionRepository3, gatewayConfig, logger2)
            }
            1 -> {
                // CoroutineDispatcher is requested under three names in this when:
                // default_dispatcher, main_dispatcher and io_dispatcher. The name, not the class,
                // decides which dispatcher a service is given.
                val coroutineDispatcher = registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                ServiceDispatcher(coroutineDispatcher, adEventSink)
            }
            2 -> {
                val sdkProperties = registry.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties

                DeviceInfoService()
            }
            3 -> {
                val sdkProperties = registry.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties
                val domainConfig = registry.resolve(ServiceKey("", DomainConfig::class)) as DomainConfig
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3

                AttributionProvider(sdkProperties, domainConfig, sessionRepository3)
            }
            4 -> {
                val coroutineDispatcher = registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
                // The exception handler comes from the sdk-named binding, the same key branch 19
                // resolves for the scope it builds.
                val coroutineExceptionHandler = registry.resolve(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler

                AdPlayerScope(coroutineDispatcher, coroutineExceptionHandler)
            }
            5 -> {
                val sdkProperties = registry.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties
                val configLoader = registry.resolve(ServiceKey("", ConfigLoader::class)) as ConfigLoader
                val startUseCase = registry.resolve(ServiceKey("", StartUseCase::class)) as StartUseCase
                // Two dispatchers of the same class are resolved here, and the constructor takes
                // main before default. Because both arguments have one type, swapping them would
                // still compile.
                val coroutineDispatcher = registry.resolve(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
                val coroutineDispatcher2 = registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                AdsServiceDependencies(sdkProperties, configLoader, startUseCase, coroutineDispatcher, coroutineDispatcher2, adEventSink)
            }
            6 -> {
                val coroutineDispatcher = registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
                val adRequestFactory = registry.resolve(ServiceKey("", AdRequestFactory::class)) as AdRequestFactory
                val adRequestHandler = registry.resolve(ServiceKey("", AdRequestHandler::class)) as AdRequestHandler
                // InitRequest2 is looked up under the ad_req name rather than the empty name used
                // for most types here.
                val initRequest2 = registry.resolve(ServiceKey("ad_req", InitRequest2::class)) as InitRequest2
                val adPlayerHelper = registry.resolve(ServiceKey("", AdPlayerHelper::class)) as AdPlayerHelper
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                // GatewayClient is the type branch 0 constructs, from a network client provider,
                // init executor, event sink, session repository, gateway config and logger.
                val gatewayClient = registry.resolve(ServiceKey("", GatewayClient::class)) as GatewayClient
                val webViewRepository = registry.resolve(ServiceKey("", WebViewRepository::class)) as WebViewRepository
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val sessionProvider2 = registry.resolve(ServiceKey("", SessionProvider2::class)) as SessionProvider2

                SessionCounterUseCase(coroutineDispatcher, adRequestFactory, adRequestHandler, initRequest2, adPlayerHelper, sessionRepository3, gatewayClient, webViewRepository, adEventSink, sessionProvider2)
            }
            7 -> {
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3

                // RepositoryHolder takes only the SessionRepository3 resolved from the unnamed
                // key, as do SessionRepositoryHolder and LifecycleObserver2 in branches 24 and 25.
                RepositoryHolder(sessionRepository3)
            }
            8 -> {
                val tokenProvider = registry.resolve(ServiceKey("", TokenProvider::class)) as TokenProvider
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val metricsUseCase = registry.resolve(ServiceKey("", MetricsUseCase::class)) as MetricsUseCase
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                // AdFormatResolver is the type branch 10 constructs from the session repository,
                // mediation repository and provider mapper.
                val adFormatResolver = registry.resolve(ServiceKey("", AdFormatResolver::class)) as AdFormatResolver
                val domainMarker = registry.resolve(ServiceKey("", DomainMarker::class)) as DomainMarker
                val logger2 = registry.resolve(ServiceKey("", Logger2::class)) as Logger2

                AdValidator(tokenProvider, adEventSink, metricsUseCase, sessionRepository3, adFormatResolver, domainMarker, logger2)
            }
            9 -> {
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val cacheRepository = registry.resolve(ServiceKey("", CacheRepository::class)) as CacheRepository
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val sdkProperties = registry.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties
                val activityOrientationRepository = registry.resolve(ServiceKey("", ActivityOrientationRepository::class)) as ActivityOrientationRepository

                AdPlayerDependencies(sessionRepository3, sdkProperties, cacheRepository, adEventSink, activityOrientationRepository)
            }
            10 -> {
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val mediationRepository = registry.resolve(ServiceKey("", MediationRepository::class)) as MediationRepository
                val mediationProviderMapper = registry.resolve(ServiceKey("", MediationProviderMapper::class)) as MediationProviderMapper

                AdFormatResolver(sessionRepository3, mediationRepository, mediationProviderMapper)
            }
            11 -> {
                // ServiceKey holds DataStore::class with no type argument, so the privacy.pb name
                // is what tells this DataStore apart from others. The star-projected cast only
                // checks that the object is a DataStore, not what it stores.
                val dataStore = registry.resolve(ServiceKey("privacy.pb", DataStore::class)) as DataStore<*>

                PrivacyDataSource(dataStore)
            }
            12 -> {
                val sessionRepository2 = registry.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val coroutineDispatcher = registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
                val adSessionRepository = registry.resolve(ServiceKey("", AdSessionRepository::class)) as AdSessionRepository
                val dataManager = registry.resolve(ServiceKey("", DataManager::class)) as DataManager
                val webViewRepository = registry.resolve(ServiceKey("", WebViewRepository::class)) as WebViewRepository
                val foregroundAware = registry.resolve(ServiceKey("", ForegroundAware::class)) as ForegroundAware
                val activityOrientationRepository = registry.resolve(ServiceKey("", ActivityOrientationRepository::class)) as ActivityOrientationRepository
                val sdkProperties = registry.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties
                // AdPlayerDependencies is the bundle branch 9 constructs from five inputs.
                val adPlayerDependencies = registry.resolve(ServiceKey("", AdPlayerDependencies::class)) as AdPlayerDependencies
                val apiDataSource = registry.resolve(ServiceKey("", ApiDataSource::class)) as ApiDataSource

                AdPlayerFactory(sessionRepository2, sessionRepository3, adEventSink, coroutineDispatcher, adSessionRepository, dataManager, webViewRepository, foregroundAware, activityOrientationRepository, sdkProperties, adPlayerDependencies, apiDataSource)
            }
            13 -> {
                // FileCacheManager reads only ConfigRepository and SessionRepository3. Branch 14
                // then requests the FileCacheManager type as one of AdPreloader's inputs.
                val configRepository = registry.resolve(ServiceKey("", ConfigRepository::class)) as ConfigRepository
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3

                FileCacheManager(configRepository, sessionRepository3)
            }
            14 -> {
                val webViewRepository = registry.resolve(ServiceKey("", WebViewRepository::class)) as WebViewRepository
                val deviceRepository = registry.resolve(ServiceKey("", DeviceRepository::class)) as DeviceRepository
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val dataStoreUpdater = registry.resolve(ServiceKey("", DataStoreUpdater::class)) as DataStoreUpdater
                // AdPlayerScope, AdObjectLoader, FileCacheManager, NativeAssetCacher and
                // AdEventBroadcaster are resolved on these lines. Each has its own branch in this
                // when (4, 20, 13, 17 and 18). That makes AdPreloader the branch that requests the
                // most types also constructed here.
                val adPlayerScope = registry.resolve(ServiceKey("", AdPlayerScope::class)) as AdPlayerScope
                val adObjectLoader = registry.resolve(ServiceKey("", AdObjectLoader::class)) as AdObjectLoader
                val fileCacheManager = registry.resolve(ServiceKey("", FileCacheManager::class)) as FileCacheManager
                val nativeAssetCacher = registry.resolve(ServiceKey("", NativeAssetCacher::class)) as NativeAssetCacher
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val adEventBroadcaster = registry.resolve(ServiceKey("", AdEventBroadcaster::class)) as AdEventBroadcaster

                AdPreloader(webViewRepository, deviceRepository, adEventSink, dataStoreUpdater, adPlayerScope, adObjectLoader, fileCacheManager, nativeAssetCacher, sessionRepository3, adEventBroadcaster)
            }
            15 -> {
                val adsServiceDependencies = registry.resolve(ServiceKey("", AdsServiceDependencies::class)) as AdsServiceDependencies
                val adViewerCreator = registry.resolve(ServiceKey("", AdViewerCreator::class)) as AdViewerCreator
                val adPlayerFactory = registry.resolve(ServiceKey("", AdPlayerFactory::class)) as AdPlayerFactory
                val adMarkupBuilder = registry.resolve(ServiceKey("", AdMarkupBuilder::class)) as AdMarkupBuilder
                val sessionRepository2 = registry.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                // Unlike the other seven arguments, the last one is not resolved from the
                // registry. A DependencyFactory is built on the spot from the same registry and
                // the code 12.
                AdPlayerRecoveryHandler(adsServiceDependencies, adViewerCreator, adPlayerFactory, adMarkupBuilder, sessionRepository2, sessionRepository3, adEventSink, DependencyFactory(registry, 12.toByte()))
            }
            16 -> {
                // SessionCounterUseCase and RepositoryHolder are types that branches 6 and 7
                // construct.
                val sessionCounterUseCase = registry.resolve(ServiceKey("", SessionCounterUseCase::class)) as SessionCounterUseCase
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink
                val metricsUseCase = registry.resolve(ServiceKey("", MetricsUseCase::class)) as MetricsUseCase
                val repositoryHolder = registry.resolve(ServiceKey("", RepositoryHolder::class)) as RepositoryHolder
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val webViewRepository = registry.resolve(ServiceKey("", WebViewRepository::class)) as WebViewRepository
                val domainMarker = registry.resolve(ServiceKey("", DomainMarker::class)) as DomainMarker
                val expiredOpportunityCleaner = registry.resolve(ServiceKey("", ExpiredOpportunityCleaner::class)) as ExpiredOpportunityCleaner
                val logger2 = registry.resolve(ServiceKey("", Logger2::class)) as Logger2
                val eventRequestSender = registry.resolve(ServiceKey("", EventRequestSender::class)) as EventRequestSender
                val operativeLoadErrorSender = registry.resolve(ServiceKey("", OperativeLoadErrorSender::class)) as OperativeLoadErrorSender

                AdFileLoader(sessionCounterUseCase, adEventSink, metricsUseCase, repositoryHolder, sessionRepository3, webViewRepository, domainMarker, expiredOpportunityCleaner, logger2, eventRequestSender, operativeLoadErrorSender)
            }
            17 -> {
                // NativeAssetCacher is requested from the unnamed key by branches 14 and 18. It is
                // built here from only a ConfigProvider and the event sink.
                val configProvider = registry.resolve(ServiceKey("", ConfigProvider::class)) as ConfigProvider
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                NativeAssetCacher(configProvider, adEventSink)
            }
            18 -> {
                // The scope is looked up by the ad_refresh_scope name, so the key, not the class,
                // decides which CoroutineScope arrives.
                val coroutineScope = registry.resolve(ServiceKey("ad_refresh_scope", CoroutineScope::class)) as CoroutineScope
                val webViewRepository = registry.resolve(ServiceKey("", WebViewRepository::class)) as WebViewRepository
                val nativeAssetCacher = registry.resolve(ServiceKey("", NativeAssetCacher::class)) as NativeAssetCacher
                val loadingProvider = registry.resolve(ServiceKey("", LoadingProvider::class)) as LoadingProvider
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                AdEventBroadcaster(coroutineScope, webViewRepository, nativeAssetCacher, loadingProvider, adEventSink)
            }
            19 -> {
                val domainConfig = registry.resolve(ServiceKey("", DomainConfig::class)) as DomainConfig
                val coroutineExceptionHandler = registry.resolve(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
                val job = registry.resolve(ServiceKey("public_job", Job::class)) as Job

                // Returns a scope rather than a service. plus merges the context elements, and for
                // a repeated key the right-hand element wins. The result uses the public_job Job
                // as its job and runs on domainConfig.dispatcher. It is named ilrd_scope and sends
                // uncaught exceptions to the sdk handler. Cancelling that job cancels every
                // coroutine launched in this scope.
                CoroutineScope(job.plus(domainConfig.dispatcher).plus(CoroutineName("ilrd_scope")).plus(coroutineExceptionHandler))
            }
            20 -> {
                // Builds from the same inputs as branch 15 except SessionRepository3 and the
                // DependencyFactory, resolved in the same order.
                val adsServiceDependencies = registry.resolve(ServiceKey("", AdsServiceDependencies::class)) as AdsServiceDependencies
                val adViewerCreator = registry.resolve(ServiceKey("", AdViewerCreator::class)) as AdViewerCreator
                val adPlayerFactory = registry.resolve(ServiceKey("", AdPlayerFactory::class)) as AdPlayerFactory
                val adMarkupBuilder = registry.resolve(ServiceKey("", AdMarkupBuilder::class)) as AdMarkupBuilder
                val sessionRepository2 = registry.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                AdObjectLoader(adsServiceDependencies, adViewerCreator, adPlayerFactory, adMarkupBuilder, sessionRepository2, adEventSink)
            }
            21 -> {
                // BackgroundTaskRunner is given the main_dispatcher binding rather than
                // default_dispatcher.
                val coroutineDispatcher = registry.resolve(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher

                BackgroundTaskRunner(coroutineDispatcher)
            }
            22 -> {
                val sdkProperties = registry.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties
                val coroutineDispatcher = registry.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher

                // This is the only branch that uses io_dispatcher. Its result is whatever g2.r
                // returns for the SDK properties, that dispatcher and the literal privacy_fsm.pb,
                // typed here only as Any.
                g2.r(sdkProperties, coroutineDispatcher, "privacy_fsm.pb")
            }
            23 -> {
                val coroutineDispatcher = registry.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher

                DispatcherProvider(coroutineDispatcher)
            }
            24 -> {
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3

                SessionRepositoryHolder(sessionRepository3)
            }
            25 -> {
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3

                LifecycleObserver2(sessionRepository3)
            }
            26 -> {
                // LifecycleObserver2 and SessionRepositoryHolder are the types constructed by
                // branches 25 and 24, each from SessionRepository3 alone.
                val lifecycleObserver2 = registry.resolve(ServiceKey("", LifecycleObserver2::class)) as LifecycleObserver2
                val sessionRepositoryHolder = registry.resolve(ServiceKey("", SessionRepositoryHolder::class)) as SessionRepositoryHolder

                ConsentCoordinator(lifecycleObserver2, sessionRepositoryHolder)
            }
            27 -> {
                val userRepository = registry.resolve(ServiceKey("", UserRepository::class)) as UserRepository
                val eventRouter = registry.resolve(ServiceKey("", EventRouter::class)) as EventRouter
                val foregroundAware = registry.resolve(ServiceKey("", ForegroundAware::class)) as ForegroundAware

                // Code 27 is the highest numbered case. Any new code needs its own branch above
                // else, or it builds SessionProvider2 without any error.
                InitializationFailureReporter(userRepository, eventRouter, foregroundAware)
            }
            else -> {
                // SessionProvider2 is also the type branch 6 resolves as the last input of
                // SessionCounterUseCase.
                val sessionRepository3 = registry.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
                val adEventSink = registry.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink

                SessionProvider2(sessionRepository3, adEventSink)
            }
        }
    }
}
