/*
 * Builds one object per call: invoke reads the fixed byte id and, for that id, fetches each
 * constructor argument from the ServiceRegistry by a ServiceKey that pairs a qualifier string with
 * a class, casts it to the expected type and constructs the result. Most branches construct a
 * service object, but ids 5, 17 and 27 instead assemble a CoroutineScope from the shared
 * public_job Job, a dispatcher taken from DomainConfig, a CoroutineName and the sdk exception
 * handler. Nothing is looked up until invoke runs, and within a branch the lookups happen in the
 * order the arguments are written. Any byte value not listed falls through to the else branch.
 */
package com.unity3d.services.core.di

import com.tappx.core.g2
import com.unity3d.ads.core.data.datasource.DeviceDataSource
import com.unity3d.ads.core.data.datasource.ForegroundAware
import com.unity3d.ads.core.data.datasource.DataSourceMarker
import com.unity3d.ads.core.data.datasource.AdQualityDataSource
import com.unity3d.ads.core.data.datasource.WebViewDataSource
import com.unity3d.ads.core.data.datasource.ClockDataSource
import com.unity3d.ads.core.data.manager.CampaignManager
import com.unity3d.ads.core.data.manager.PrivacyManager
import com.unity3d.ads.core.data.manager.SessionManager
import com.unity3d.ads.core.data.manager.ConfigManager
import com.unity3d.ads.core.data.repository.AdEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.UserRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.data.repository.WebViewRepository
import com.unity3d.ads.core.data.repository.AdsStateRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.configuration.ConfigurationSource
import com.unity3d.ads.core.domain.BootstrapHandler
import com.unity3d.ads.core.domain.AdUseCaseDependencies
import com.unity3d.ads.core.domain.AdPlayerRecoveryHandler
import com.unity3d.ads.core.domain.DomainMarker
import com.unity3d.ads.core.domain.events.EventBuilder
import com.unity3d.ads.core.domain.events.AdEventDispatcher
import com.unity3d.ads.core.domain.events.ErrorEventHandler
import com.unity3d.ads.core.domain.RequestPolicy
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.PrivacyRepositoryHolder
import com.unity3d.ads.core.domain.PrivacyUpdateFetcher
import com.unity3d.ads.core.domain.InitUseCase
import com.unity3d.ads.core.domain.AdsStateUseCase
import com.unity3d.ads.core.domain.ChannelProvider
import com.unity3d.ads.core.domain.ModulesInitChecker
import com.unity3d.ads.core.domain.StartUseCase
import com.unity3d.ads.core.domain.SessionProvider2
import com.unity3d.ads.core.domain.LifecycleObserver2
import com.unity3d.ads.core.domain.DataStoreUpdater
import com.unity3d.ads.core.domain.ShowOrchestrator
import com.unity3d.ads.core.domain.DiagnosticsUseCase
import com.unity3d.ads.core.domain.LoadOrchestrator
import com.unity3d.ads.core.domain.TokenUseCase
import com.unity3d.ads.core.domain.MetricsUseCase
import com.unity3d.ads.core.domain.ConfigProvider2
import com.unity3d.ads.core.domain.RetryUseCase
import com.unity3d.ads.core.domain.MainInitWorker
import com.unity3d.ads.core.domain.OmidUseCase
import com.unity3d.ads.core.domain.CacheWarmer
import com.unity3d.ads.core.domain.ClockUseCase
import com.unity3d.ads.core.domain.InitExecutor
import com.unity3d.ads.core.domain.InitRequest2
import com.unity3d.ads.core.domain.RequestFactory
import com.unity3d.ads.core.domain.LazyClassLoaderHolder
import com.unity3d.ads.core.domain.AdEventConfig
import com.unity3d.ads.core.domain.AdsStateHandler
import com.unity3d.ads.core.domain.MediationProviderMapper
import com.unity3d.ads.core.domain.adquality.AdQualityRunner
import com.unity3d.ads.core.domain.adquality.AdQualityChecker
import com.unity3d.ads.core.domain.adquality.AdQualityPolicy
import com.unity3d.ads.core.domain.coherence.AndroidCoherenceManager
import com.unity3d.ads.core.domain.events.ImpressionEvents
import com.unity3d.ads.core.domain.events.EventStateHolder
import com.unity3d.ads.core.domain.events.EventStateHolderGroup
import com.unity3d.ads.core.domain.events.WorkEventStateHolder
import com.unity3d.ads.core.domain.events.ProductEventStateHolder
import com.unity3d.ads.core.domain.events.SessionEventStateHolder
import com.unity3d.ads.core.domain.events.ImpressionStateHolder
import com.unity3d.ads.core.domain.events.EventSender
import com.unity3d.ads.core.domain.events.EventRouter
import com.unity3d.ads.core.domain.events.EventRequestSender
import com.unity3d.ads.core.domain.events.PurchaseEventBuilder
import com.unity3d.ads.core.domain.events.TransactionRequestBuilder
import com.unity3d.ads.core.domain.events.TransactionSender
import com.unity3d.ads.core.domain.om.OmidSession
import com.unity3d.ads.core.domain.work.WorkScheduler
import com.unity3d.ads.core.domain.work.WorkQueue
import com.unity3d.ads.adplayer.probe.WebViewProbe
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.ads.core.log.Logger2
import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.properties.SdkProperties
import quasavel.v1.ProtocolConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Creates the dependency selected by id, resolving its own dependencies from the registry.
class ServiceFactory2(
    @JvmField val resolver: ServiceRegistry,
    @JvmField val id: Byte
) : () -> Any {

    /**
     * Takes a g2 value and discards it, forwarding only the registry and id, so a factory built
     * through either constructor behaves identically.
     */
    constructor(ignored: g2, resolver: ServiceRegistry, id: Byte) : this(resolver, id)

    /**
     * Each call runs the chosen constructor again, so two invocations of the same factory return
     * two distinct instances; this factory keeps no cache of its own. Every `as` cast throws
     * ClassCastException if the registry returns an object of another type. Nothing here catches
     * exceptions, so any failure from getService or a cast leaves invoke and no object is
     * returned.
     */
    override fun invoke(): Any = when (id) {
        // Id 0 resolves five services. The EventRouter it asks for is also the type that id 28 of
        // this factory constructs from a RetryUseCase.
        0.toByte() -> InitUseCase(
            userRepository = resolver.getService(ServiceKey("", UserRepository::class)) as UserRepository,
            eventRouter = resolver.getService(ServiceKey("", EventRouter::class)) as EventRouter,
            foregroundAware = resolver.getService(ServiceKey("", ForegroundAware::class)) as ForegroundAware,
            mediationRepository = resolver.getService(ServiceKey("", MediationRepository::class)) as MediationRepository,
            mediationProviderMapper = resolver.getService(ServiceKey("", MediationProviderMapper::class)) as MediationProviderMapper
        )

        // Ids 1, 3 and 4 all produce an InitRequest2 over the same SessionRepository3 and differ
        // only in the inner id. Factory id 1 gives inner id 1, but for ids 3 and 4 the inner id is
        // one lower: 3 gives 2 and 4 gives 3.
        1.toByte() -> InitRequest2(
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            id = 1.toByte()
        )

        // Id 2 needs only the DeviceDataSource. It is passed under the parameter name deviceInfo.
        2.toByte() -> DataStoreUpdater(
            deviceInfo = resolver.getService(ServiceKey("", DeviceDataSource::class)) as DeviceDataSource
        )

        // Factory id 3 pairs with inner id 2. If ids are renumbered, this pairing has to be kept,
        // because the inner id is what distinguishes this InitRequest2 from the others.
        3.toByte() -> InitRequest2(
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            id = 2.toByte()
        )

        // Factory id 4 pairs with inner id 3, which completes the one-lower offset begun at id 3.
        4.toByte() -> InitRequest2(
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            id = 3.toByte()
        )

        // Id 5 builds a scope rather than a service. CoroutineScope(context) creates its own Job
        // only when the context has none. Here the context already holds the public_job Job, so
        // the scope's Job is that shared instance itself and not a child of it. Cancelling
        // public_job therefore cancels this scope together with the scopes built by ids 17 and 27.
        5.toByte() -> {
            // Only defaultDispatcher is read from DomainConfig here. Id 27 makes the same choice,
            // while id 17 reads ioDispatcher instead.
            val domainConfig = resolver.getService(ServiceKey("", DomainConfig::class)) as DomainConfig
            // The handler is fetched under the sdk qualifier. Uncaught exceptions from root
            // coroutines launched in this scope go to it rather than to the thread's default
            // handler.
            val handler = resolver.getService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
            // The same public_job key is used by all three scope branches, so they share one
            // lifetime.
            val job = resolver.getService(ServiceKey("public_job", Job::class)) as Job
            // The Job, dispatcher, name and handler each have a distinct context key, so plus
            // keeps all four. If a second Job or dispatcher were appended later in the chain, it
            // would replace the earlier one, because the right-hand element wins on a key clash.
            CoroutineScope(
                job
                    .plus(domainConfig.defaultDispatcher)
                    .plus(CoroutineName("offerwall_scope"))
                    .plus(handler)
            )
        }

        // DiagnosticsUseCase depends only on RequestFactory. Id 18 later takes the resulting type
        // as one of its own inputs.
        6.toByte() -> DiagnosticsUseCase(
            requestFactory = resolver.getService(ServiceKey("", RequestFactory::class)) as RequestFactory
        )

        // Two unqualified lookups, the AdEventSink and the Logger2, are resolved in that order
        // before construction.
        7.toByte() -> LazyClassLoaderHolder(
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink,
            logger = resolver.getService(ServiceKey("", Logger2::class)) as Logger2
        )

        // ModulesInitChecker wraps the same SessionRepository3 used by the InitRequest2 branches.
        // Ids 9 and 15 both ask for this type.
        8.toByte() -> ModulesInitChecker(
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3
        )

        // AdsStateHandler mixes plain and qualified keys. Its scope comes from init_scope and its
        // dispatcher from io_dispatcher. Both qualifiers must stay spelled exactly as registered,
        // or the lookup reaches a different entry or none.
        9.toByte() -> AdsStateHandler(
            adsStateUseCase = resolver.getService(ServiceKey("", AdsStateUseCase::class)) as AdsStateUseCase,
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink,
            initCoroutineScope = resolver.getService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope,
            ioDispatcher = resolver.getService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            modulesInitChecker = resolver.getService(ServiceKey("", ModulesInitChecker::class)) as ModulesInitChecker
        )

        // Id 10 gathers fourteen dependencies into one object. All fourteen are resolved before
        // the constructor runs, so AdsStateHandler (the type id 9 builds) and OmidUseCase (the
        // type id 19 builds) must be resolvable first. It pulls two scopes: init_scope, and one
        // under the coherence_scope qualifier. That qualifier is the same string id 17 uses as its
        // CoroutineName.
        10.toByte() -> AdUseCaseDependencies(
            campaignManager = resolver.getService(ServiceKey("", CampaignManager::class)) as CampaignManager,
            eventStateHolder = resolver.getService(ServiceKey("", EventStateHolder::class)) as EventStateHolder,
            impressionEvents = resolver.getService(ServiceKey("", ImpressionEvents::class)) as ImpressionEvents,
            errorEventHandler = resolver.getService(ServiceKey("", ErrorEventHandler::class)) as ErrorEventHandler,
            omidUseCase = resolver.getService(ServiceKey("", OmidUseCase::class)) as OmidUseCase,
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            initCoroutineScope = resolver.getService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope,
            tokenUseCase = resolver.getService(ServiceKey("", TokenUseCase::class)) as TokenUseCase,
            configProvider = resolver.getService(ServiceKey("", ConfigProvider2::class)) as ConfigProvider2,
            protocolConfig = resolver.getService(ServiceKey("", ProtocolConfig::class)) as ProtocolConfig,
            adQualityChecker = resolver.getService(ServiceKey("", AdQualityChecker::class)) as AdQualityChecker,
            adsStateHandler = resolver.getService(ServiceKey("", AdsStateHandler::class)) as AdsStateHandler,
            androidCoherenceManager = resolver.getService(ServiceKey("", AndroidCoherenceManager::class)) as AndroidCoherenceManager,
            coherenceScope = resolver.getService(ServiceKey("coherence_scope", CoroutineScope::class)) as CoroutineScope
        )

        // StartUseCase takes only the AdEventSink, the most widely shared input in this file.
        11.toByte() -> StartUseCase(
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink
        )

        // AdQualityRunner needs a Logger2 and the AdQualityDataSource, both unqualified.
        12.toByte() -> AdQualityRunner(
            logger = resolver.getService(ServiceKey("", Logger2::class)) as Logger2,
            adQualityDataSource = resolver.getService(ServiceKey("", AdQualityDataSource::class)) as AdQualityDataSource
        )

        // InitExecutor takes both SessionRepository3 and SessionRepository2. These are separate
        // types fetched under separate keys, and the parameter names keep them apart.
        13.toByte() -> InitExecutor(
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            sessionRepository = resolver.getService(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
            webViewDataSource = resolver.getService(ServiceKey("", WebViewDataSource::class)) as WebViewDataSource,
            adQualityPolicy = resolver.getService(ServiceKey("", AdQualityPolicy::class)) as AdQualityPolicy
        )

        // WebViewProbe is given two dispatchers under different qualifiers, main_dispatcher and
        // io_dispatcher, plus the init_scope scope. Swapping the qualifiers would run its work on
        // the wrong thread pool without any compile error.
        14.toByte() -> WebViewProbe(
            sdkProperties = resolver.getService(ServiceKey("", SdkProperties::class)) as SdkProperties,
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink,
            scope = resolver.getService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope,
            mainDispatcher = resolver.getService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            ioDispatcher = resolver.getService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            logger = resolver.getService(ServiceKey("", Logger2::class)) as Logger2
        )

        // Id 15 has the widest fan-in: 24 lookups, resolved in the written order, all before
        // construction. A missing binding or bad cast in any one of them aborts the whole build.
        // Its inputs include types built by other branches here: ModulesInitChecker (8),
        // AdsStateHandler (9), AdUseCaseDependencies (10), WebViewProbe (14), ChannelProvider (20)
        // and EventStateHolderGroup (23). The adQualityDataSource parameter is filled from the
        // DataSourceMarker key. The scope comes from device_info_scope.
        15.toByte() -> MainInitWorker(
            defaultDispatcher = resolver.getService(
                ServiceKey("default_dispatcher", CoroutineDispatcher::class)
            ) as CoroutineDispatcher,
            omidSession = resolver.getService(ServiceKey("", OmidSession::class)) as OmidSession,
            requestPolicy = resolver.getService(ServiceKey("", RequestPolicy::class)) as RequestPolicy,
            initRequest = resolver.getService(ServiceKey("init_req", InitRequest2::class)) as InitRequest2,
            privacyRepositoryHolder = resolver.getService(ServiceKey("", PrivacyRepositoryHolder::class)) as PrivacyRepositoryHolder,
            adUseCaseDependencies = resolver.getService(ServiceKey("", AdUseCaseDependencies::class)) as AdUseCaseDependencies,
            adsStateHandler = resolver.getService(ServiceKey("", AdsStateHandler::class)) as AdsStateHandler,
            gatewayClient = resolver.getService(ServiceKey("", GatewayClient::class)) as GatewayClient,
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            eventObserverDependencies = resolver.getService(ServiceKey("", EventStateHolderGroup::class)) as EventStateHolderGroup,
            channelProvider = resolver.getService(ServiceKey("", ChannelProvider::class)) as ChannelProvider,
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink,
            userRepository = resolver.getService(ServiceKey("", UserRepository::class)) as UserRepository,
            sessionManager = resolver.getService(ServiceKey("", SessionManager::class)) as SessionManager,
            privacyManager = resolver.getService(ServiceKey("", PrivacyManager::class)) as PrivacyManager,
            lifecycleObserver = resolver.getService(ServiceKey("", LifecycleObserver2::class)) as LifecycleObserver2,
            logger = resolver.getService(ServiceKey("", Logger2::class)) as Logger2,
            clockUseCase = resolver.getService(ServiceKey("", ClockUseCase::class)) as ClockUseCase,
            configManager = resolver.getService(ServiceKey("", ConfigManager::class)) as ConfigManager,
            modulesInitChecker = resolver.getService(ServiceKey("", ModulesInitChecker::class)) as ModulesInitChecker,
            webViewProbe = resolver.getService(ServiceKey("", WebViewProbe::class)) as WebViewProbe,
            adQualityDataSource = resolver.getService(ServiceKey("", DataSourceMarker::class)) as DataSourceMarker,
            diCoroutineScope = resolver.getService(ServiceKey("device_info_scope", CoroutineScope::class)) as CoroutineScope,
            cacheWarmer = resolver.getService(ServiceKey("", CacheWarmer::class)) as CacheWarmer
        )

        // ShowOrchestrator depends on LoadOrchestrator (id 22) and on EventRequestSender, the type
        // the else branch builds. The MetricsUseCase goes to the incrementAdsShowUseCase
        // parameter, and the DomainMarker goes to dependencies.
        16.toByte() -> ShowOrchestrator(
            loadOrchestrator = resolver.getService(ServiceKey("", LoadOrchestrator::class)) as LoadOrchestrator,
            webViewRepository = resolver.getService(ServiceKey("", WebViewRepository::class)) as WebViewRepository,
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink,
            send = resolver.getService(ServiceKey("", EventRequestSender::class)) as EventRequestSender,
            incrementAdsShowUseCase = resolver.getService(ServiceKey("", MetricsUseCase::class)) as MetricsUseCase,
            sessionRepository1 = resolver.getService(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
            dependencies = resolver.getService(ServiceKey("", DomainMarker::class)) as DomainMarker,
            logger = resolver.getService(ServiceKey("", Logger2::class)) as Logger2,
            adPlayerRecoveryHandler = resolver.getService(ServiceKey("", AdPlayerRecoveryHandler::class)) as AdPlayerRecoveryHandler
        )

        // Id 17 repeats the scope recipe of id 5 with a different dispatcher and name, so it
        // shares the same public_job lifetime and sdk handler.
        17.toByte() -> {
            // Unlike ids 5 and 27, this scope reads DomainConfig.ioDispatcher, so its coroutines
            // run on the IO dispatcher.
            val domainConfig = resolver.getService(ServiceKey("", DomainConfig::class)) as DomainConfig
            val handler = resolver.getService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
            val job = resolver.getService(ServiceKey("public_job", Job::class)) as Job
            // The scope is named coherence_scope, the same string id 10 uses as the qualifier when
            // it requests a scope.
            CoroutineScope(
                job
                    .plus(domainConfig.ioDispatcher)
                    .plus(CoroutineName("coherence_scope"))
                    .plus(handler)
            )
        }

        // PrivacyUpdateFetcher takes the InitRequest2 under other_req. Ids 15 and 19 use init_req
        // instead, so these two qualifiers select different registry entries of the same type.
        18.toByte() -> PrivacyUpdateFetcher(
            diagnosticsUseCase = resolver.getService(ServiceKey("", DiagnosticsUseCase::class)) as DiagnosticsUseCase,
            otherInitRequest = resolver.getService(
                ServiceKey("other_req", InitRequest2::class)
            ) as InitRequest2,
            gatewayClient = resolver.getService(ServiceKey("", GatewayClient::class)) as GatewayClient
        )

        // OmidUseCase uses the init_req InitRequest2 together with a BootstrapHandler, the
        // GatewayClient and the AdEventSink.
        19.toByte() -> OmidUseCase(
            bootstrapHandler = resolver.getService(ServiceKey("", BootstrapHandler::class)) as BootstrapHandler,
            initRequest = resolver.getService(ServiceKey("init_req", InitRequest2::class)) as InitRequest2,
            gatewayClient = resolver.getService(ServiceKey("", GatewayClient::class)) as GatewayClient,
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink
        )

        // ChannelProvider needs only the dispatcher registered under main_dispatcher.
        20.toByte() -> ChannelProvider(
            mainDispatcher = resolver.getService(
                ServiceKey("main_dispatcher", CoroutineDispatcher::class)
            ) as CoroutineDispatcher
        )

        // SessionEventStateHolder resolves nine inputs. The TransactionSender comes from the
        // diagnostics qualifier, the InitRequest2 from other_req and the dispatcher from
        // default_dispatcher. Each qualifier picks a specific registration of a shared type.
        21.toByte() -> SessionEventStateHolder(
            requestFactory = resolver.getService(ServiceKey("", RequestFactory::class)) as RequestFactory,
            eventSender = resolver.getService(ServiceKey("", EventSender::class)) as EventSender,
            defaultDispatcher = resolver.getService(
                ServiceKey("default_dispatcher", CoroutineDispatcher::class)
            ) as CoroutineDispatcher,
            userRepository = resolver.getService(ServiceKey("", UserRepository::class)) as UserRepository,
            clockDataSource = resolver.getService(ServiceKey("", ClockDataSource::class)) as ClockDataSource,
            workScheduler = resolver.getService(ServiceKey("", WorkScheduler::class)) as WorkScheduler,
            sdkDiagnostics = resolver.getService(ServiceKey("diagnostics", TransactionSender::class)) as TransactionSender,
            otherInitRequest = resolver.getService(
                ServiceKey("other_req", InitRequest2::class)
            ) as InitRequest2,
            workQueue = resolver.getService(ServiceKey("", WorkQueue::class)) as WorkQueue
        )

        // LoadOrchestrator resolves five unqualified services. Id 16 takes the resulting type as
        // its first argument.
        22.toByte() -> LoadOrchestrator(
            webViewRepository = resolver.getService(ServiceKey("", WebViewRepository::class)) as WebViewRepository,
            configurationSource = resolver.getService(ServiceKey("", ConfigurationSource::class)) as ConfigurationSource,
            adEventSink = resolver.getService(ServiceKey("", AdEventSink::class)) as AdEventSink,
            sessionProvider = resolver.getService(ServiceKey("", SessionProvider2::class)) as SessionProvider2,
            adsStateRepository = resolver.getService(ServiceKey("", AdsStateRepository::class)) as AdsStateRepository
        )

        // EventStateHolderGroup bundles three holders. SessionEventStateHolder is the type id 21
        // constructs. Id 15 receives this group through its eventObserverDependencies parameter.
        23.toByte() -> EventStateHolderGroup(
            workEventStateHolder = resolver.getService(ServiceKey("", WorkEventStateHolder::class)) as WorkEventStateHolder,
            sessionEventStateHolder = resolver.getService(ServiceKey("", SessionEventStateHolder::class)) as SessionEventStateHolder,
            productEventStateHolder = resolver.getService(ServiceKey("", ProductEventStateHolder::class)) as ProductEventStateHolder
        )

        // PurchaseEventBuilder depends only on the AdEventConfig.
        24.toByte() -> PurchaseEventBuilder(
            adEventConfig = resolver.getService(ServiceKey("", AdEventConfig::class)) as AdEventConfig
        )

        // TransactionRequestBuilder reads from SessionRepository2, not SessionRepository3.
        25.toByte() -> TransactionRequestBuilder(
            sessionRepository = resolver.getService(ServiceKey("", SessionRepository2::class)) as SessionRepository2
        )

        // AdEventDispatcher combines the campaign repository, SessionRepository2 and the
        // ImpressionStateHolder, all unqualified.
        26.toByte() -> AdEventDispatcher(
            campaignRepository = resolver.getService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            sessionRepository = resolver.getService(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
            impressionStateHolder = resolver.getService(ServiceKey("", ImpressionStateHolder::class)) as ImpressionStateHolder
        )

        // Id 27 is the third scope built from public_job and the sdk handler.
        27.toByte() -> {
            // Like id 5, this scope uses DomainConfig.defaultDispatcher.
            val domainConfig = resolver.getService(ServiceKey("", DomainConfig::class)) as DomainConfig
            val handler = resolver.getService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
            val job = resolver.getService(ServiceKey("public_job", Job::class)) as Job
            // The scope is named omid_scope. Only the name separates it from id 5, since both use
            // the same Job, dispatcher and handler.
            CoroutineScope(
                job
                    .plus(domainConfig.defaultDispatcher)
                    .plus(CoroutineName("omid_scope"))
                    .plus(handler)
            )
        }

        // EventRouter wraps a RetryUseCase. Every byte value after this branch reaches the else
        // branch, which covers 29 through 127 and all negatives such as -1. For example, id 29 or
        // -1 yields an EventRequestSender built from AdEventRepository and EventBuilder. An
        // unlisted id therefore produces that type rather than failing.
        28.toByte() -> EventRouter(
            retryUseCase = resolver.getService(ServiceKey("", RetryUseCase::class)) as RetryUseCase
        )

        else -> EventRequestSender(
            repository = resolver.getService(ServiceKey("", AdEventRepository::class)) as AdEventRepository,
            eventBuilder = resolver.getService(ServiceKey("", EventBuilder::class)) as EventBuilder
        )
    }
}
