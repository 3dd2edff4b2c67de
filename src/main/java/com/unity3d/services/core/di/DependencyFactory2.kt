/*
 * Builds one of many SDK objects on demand, chosen by a byte code. Each case looks up its
 * constructor arguments in the ServiceRegistry by ServiceKey (a name string plus a class), casts
 * each result to the expected type and constructs the object. The factory keeps no state beyond
 * the registry and the code, so it can be stored as a () -> Any and called when that object is
 * needed. Several cases take types that other cases construct, such as RequestFactory,
 * ConfigLoader and ClientInfoBuilder, so one lookup can depend on a chain of others. Three cases
 * build coroutine scopes that differ only in their CoroutineName.
 */
package com.unity3d.services.core.di

import androidx.compose.runtime.snapshots.y
import com.tappx.core.g2
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.datasource.AdQualityDataSource
import com.unity3d.ads.core.data.datasource.ApiDataSource
import com.unity3d.ads.core.data.datasource.AsyncStateHolder
import com.unity3d.ads.core.data.datasource.DataSourceDefaults
import com.unity3d.ads.core.data.datasource.DeviceDataSource
import com.unity3d.ads.core.data.datasource.PlayerPrefsReader
import com.unity3d.ads.core.data.datasource.ProtoDataStore
import com.unity3d.ads.core.data.manager.DataManager
import com.unity3d.ads.core.data.manager.OmSdkManager
import com.unity3d.ads.core.data.model.ConfigWrapper
import com.unity3d.ads.core.data.repository.AdSessionRepository
import com.unity3d.ads.core.data.repository.AssetRepository
import com.unity3d.ads.core.data.repository.DeviceRepository
import com.unity3d.ads.core.data.repository.GatewayRepository
import com.unity3d.ads.core.data.repository.IdentityRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository2
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.AdIntentResolver
import com.unity3d.ads.core.domain.AdViewerCreator
import com.unity3d.ads.core.domain.AssetCacheUseCase
import com.unity3d.ads.core.domain.AssetLoader
import com.unity3d.ads.core.domain.BootstrapHandler
import com.unity3d.ads.core.domain.ClientInfoBuilder
import com.unity3d.ads.core.domain.ClientSetupUseCase
import com.unity3d.ads.core.domain.CoherenceUseCase
import com.unity3d.ads.core.domain.ConfigLoader
import com.unity3d.ads.core.domain.FileCacheManager
import com.unity3d.ads.core.domain.GatewayRequestExecutor
import com.unity3d.ads.core.domain.InitRequest2
import com.unity3d.ads.core.domain.InitRequestBuilder
import com.unity3d.ads.core.domain.InitRequestBuilder2
import com.unity3d.ads.core.domain.InitRequestBuilder3
import com.unity3d.ads.core.domain.IntentFactory
import com.unity3d.ads.core.domain.IntentLauncher
import com.unity3d.ads.core.domain.MediationInfoMapper
import com.unity3d.ads.core.domain.MediationInfoUseCase
import com.unity3d.ads.core.domain.NetworkClientProvider
import com.unity3d.ads.core.domain.RequestFactory
import com.unity3d.ads.core.domain.RequestPolicy
import com.unity3d.ads.core.domain.RetryUseCase
import com.unity3d.ads.core.domain.SdkInfoProvider
import com.unity3d.ads.core.domain.SessionProvider
import com.unity3d.ads.core.domain.SessionRequestSender
import com.unity3d.ads.core.domain.SessionStarter
import com.unity3d.ads.core.domain.TokenHolder
import com.unity3d.ads.core.domain.TokenRequestUseCase
import com.unity3d.ads.core.domain.UrlNormalizer
import com.unity3d.ads.core.domain.ViewSnapshotCache
import com.unity3d.ads.core.domain.coherence.AndroidCoherenceManager
import com.unity3d.ads.core.log.Logger2
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.domain.DomainConfig
import com.unity3d.services.core.properties.SdkProperties
import quasavel.v1.ProtocolConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Builds the dependency selected by [type], resolving its parameters from [resolver].
class DependencyFactory2(
    @JvmField val resolver: ServiceRegistry,
    @JvmField val type: Byte,
):()->Any{
    /**
     * Takes an extra source argument but passes only resolver and type to the primary constructor,
     * so source has no effect on what invoke returns.
     */
    constructor(source: g2, resolver: ServiceRegistry, type: Byte) : this(resolver, type)

    /**
     * Arguments are resolved in the order they are written, then the object is constructed. Every
     * case except 12 builds a new object on each call. Whether callers share one instance
     * therefore depends on how the registry keeps what invoke returns. A lookup whose result is
     * null or of another class makes its cast throw, and nothing is built.
     */
    override fun invoke(): Any {
        // The byte is widened to Int for matching. Codes 0 to 28 are handled; any other value,
        // including negative bytes and 29 to 127, falls to else and yields an AdViewerCreator.
        // Branches are not in numeric order (23 follows 18; 1 and 2 come near the end), so search
        // by number before adding a code. A number used twice would leave the later branch
        // unreachable.
        return when(type.toInt()){
            // Constructs nothing: returns whatever the registry holds for AdPlayerScope, cast to
            // CoroutineScope. The registered object must therefore implement CoroutineScope, or
            // this throws ClassCastException.
            12 -> resolver.resolve(ServiceKey("", AdPlayerScope::class)) as CoroutineScope
            // The main, io and default dispatchers all share the CoroutineDispatcher class, so
            // only the name in the key ("main_dispatcher" here) decides which one is injected.
            0 -> AdSessionRepository(
                mainDispatcher = resolver.resolve(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                omSdkManager = resolver.resolve(ServiceKey("", OmSdkManager::class)) as OmSdkManager
            )
            // Case 5 asks the registry for a ConfigLoader, so it relies on whatever this case
            // supplies.
            4 -> ConfigLoader(
                ioDispatcher = resolver.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                networkClientProvider = resolver.resolve(ServiceKey("", NetworkClientProvider::class)) as NetworkClientProvider,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                logger2 = resolver.resolve(ServiceKey("", Logger2::class)) as Logger2
            )
            // Needs an AssetCacheUseCase, which case 28 constructs from five further lookups.
            3 -> AssetLoader(
                ioDispatcher = resolver.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                networkClientProvider = resolver.resolve(ServiceKey("", NetworkClientProvider::class)) as NetworkClientProvider,
                assetCacheUseCase = resolver.resolve(ServiceKey("", AssetCacheUseCase::class)) as AssetCacheUseCase
            )
            // Needs three dispatchers picked by name. stateHolder is not looked up. Instead it
            // comes from calling y with the main dispatcher and the ApiDataSource, so it is
            // obtained again each time this case runs.
            5 -> ViewSnapshotCache(
                ioDispatcher = resolver.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                defaultDispatcher = resolver.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                stateHolder = y(
                    resolver.resolve(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                    resolver.resolve(ServiceKey("", ApiDataSource::class)) as ApiDataSource
                ),
                configLoader = resolver.resolve(ServiceKey("", ConfigLoader::class)) as ConfigLoader
            )
            // Resolving the RequestFactory here pulls in a chain of other cases: case 26 needs
            // InitRequestBuilder2 (27) and CoherenceUseCase (25), and case 27 in turn needs
            // RetryUseCase (24) and ClientInfoBuilder (21).
            6 -> InitRequestBuilder(
                requestFactory = resolver.resolve(ServiceKey("", RequestFactory::class)) as RequestFactory,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                sessionRepository2 = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
                deviceRepository = resolver.resolve(ServiceKey("", DeviceRepository::class)) as DeviceRepository,
            )
            // Needs only SdkProperties.
            7 -> SdkInfoProvider(
                sdkProperties = resolver.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties
            )
            // Cases 8, 9 and 10 take the same three lookups in the same order (SdkProperties,
            // IntentFactory, Logger2). A change to one key usually has to be made in all three.
            8 -> SessionProvider(
                sdkProperties = resolver.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties,
                intentFactory = resolver.resolve(ServiceKey("", IntentFactory::class)) as IntentFactory,
                logger2 = resolver.resolve(ServiceKey("", Logger2::class)) as Logger2,
            )
            // Same arguments as case 8.
            9 -> IntentLauncher(
                sdkProperties = resolver.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties,
                intentFactory = resolver.resolve(ServiceKey("", IntentFactory::class)) as IntentFactory,
                logger2 = resolver.resolve(ServiceKey("", Logger2::class)) as Logger2,
            )
            // Same arguments as cases 8 and 9.
            10 -> AdIntentResolver(
                sdkProperties = resolver.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties,
                intentFactory = resolver.resolve(ServiceKey("", IntentFactory::class)) as IntentFactory,
                logger2 = resolver.resolve(ServiceKey("", Logger2::class)) as Logger2,
            )
            // Because the combined context already contains the "public_job" Job, CoroutineScope
            // uses that Job rather than creating its own. Cancelling that one Job therefore
            // cancels this transaction scope together with the scopes from cases 2 and 23.
            11 -> {
                val config = resolver.resolve(ServiceKey("", DomainConfig::class)) as DomainConfig
                val handler = resolver.resolve(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
                val job = resolver.resolve(ServiceKey("public_job", Job::class)) as Job
                // The four elements have distinct context keys, so their order in the sum does not
                // matter. The dispatcher is read from DomainConfig when this case runs. Uncaught
                // failures in coroutines launched in this scope go to the "sdk" handler.
                CoroutineScope(job + config.dispatcher + CoroutineName("transaction_scope") + handler)
            }
            // Takes the same four lookups as case 6 and the first four of case 16.
            13 -> SessionRequestSender(
                requestFactory = resolver.resolve(ServiceKey("", RequestFactory::class)) as RequestFactory,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                sessionRepository2 = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
                deviceRepository = resolver.resolve(ServiceKey("", DeviceRepository::class)) as DeviceRepository
            )
            // Pairs the shared RequestFactory with a MediationInfoMapper.
            14 -> MediationInfoUseCase(
                requestFactory = resolver.resolve(ServiceKey("", RequestFactory::class)) as RequestFactory,
                mediationInfoMapper = resolver.resolve(ServiceKey("", MediationInfoMapper::class)) as MediationInfoMapper
            )
            // Needs both session repositories and nothing else.
            15 -> SessionStarter(
                sessionRepository2 = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
            )
            // The widest case: seven lookups, adding device data, identity and mediation mapping
            // to the four that case 6 uses.
            16 -> ClientSetupUseCase(
                requestFactory = resolver.resolve(ServiceKey("", RequestFactory::class)) as RequestFactory,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                sessionRepository2 = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
                deviceRepository = resolver.resolve(ServiceKey("", DeviceRepository::class)) as DeviceRepository,
                deviceDataSource = resolver.resolve(ServiceKey("", DeviceDataSource::class)) as DeviceDataSource,
                identityRepository = resolver.resolve(ServiceKey("", IdentityRepository::class)) as IdentityRepository,
                mediationInfoMapper = resolver.resolve(ServiceKey("", MediationInfoMapper::class)) as MediationInfoMapper
            )
            // Unlike cases 6 and 27, takes no RequestFactory or SessionRepository2. It draws
            // instead on mediation, OM SDK, data manager, defaults and ad quality sources.
            17 -> InitRequestBuilder3(
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                mediationRepository = resolver.resolve(ServiceKey("", MediationRepository::class)) as MediationRepository,
                omSdkManager = resolver.resolve(ServiceKey("", OmSdkManager::class)) as OmSdkManager,
                dataManager = resolver.resolve(ServiceKey("", DataManager::class)) as DataManager,
                defaults = resolver.resolve(ServiceKey("", DataSourceDefaults::class)) as DataSourceDefaults,
                adQualityDataSource = resolver.resolve(ServiceKey("", AdQualityDataSource::class)) as AdQualityDataSource
            )
            // The constructor parameter is named sessionRepository, but the key asks for
            // SessionRepository2.
            18 -> BootstrapHandler(
                requestFactory = resolver.resolve(ServiceKey("", RequestFactory::class)) as RequestFactory,
                sessionRepository = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2
            )
            // Built like cases 2 and 11, differing only in the name "get_token_scope". It shares
            // their Job, dispatcher source and handler.
            23 -> {
                val config = resolver.resolve(ServiceKey("", DomainConfig::class)) as DomainConfig
                val handler = resolver.resolve(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
                val job = resolver.resolve(ServiceKey("public_job", Job::class)) as Job
                CoroutineScope(job + config.dispatcher + CoroutineName("get_token_scope") + handler)
            }
            // The InitRequest2 is looked up under the name "ad_req". A registry entry for
            // InitRequest2 under any other name would not satisfy this case. Also needs the
            // SessionRequestSender that case 13 constructs.
            19 -> GatewayRequestExecutor(
                defaultDispatcher = resolver.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                sessionRequestSender = resolver.resolve(ServiceKey("", SessionRequestSender::class)) as SessionRequestSender,
                initRequest = resolver.resolve(ServiceKey("ad_req", InitRequest2::class)) as InitRequest2,
                gatewayClient = resolver.resolve(ServiceKey("", GatewayClient::class)) as GatewayClient
            )
            // Needs a TokenHolder and the RequestFactory from case 26.
            20 -> RequestPolicy(
                tokenHolder = resolver.resolve(ServiceKey("", TokenHolder::class)) as TokenHolder,
                requestFactory = resolver.resolve(ServiceKey("", RequestFactory::class)) as RequestFactory
            )
            // Case 27 asks the registry for a ClientInfoBuilder, and this case constructs one from
            // the two session repositories and MediationRepository.
            21 -> ClientInfoBuilder(
                sessionRepository = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                mediationRepository = resolver.resolve(ServiceKey("", MediationRepository::class)) as MediationRepository
            )
            // Needs only SessionRepository3.
            22 -> TokenRequestUseCase(
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3
            )
            // Takes the registry's AsyncStateHolder, not the stateHolder that case 5 obtains
            // through y.
            24 -> RetryUseCase(
                stateHolder = resolver.resolve(ServiceKey("", AsyncStateHolder::class)) as AsyncStateHolder
            )
            // Case 26 depends on the CoherenceUseCase built here.
            25 -> CoherenceUseCase(
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                androidCoherenceManager = resolver.resolve(ServiceKey("", AndroidCoherenceManager::class)) as AndroidCoherenceManager
            )
            // Many cases depend on RequestFactory, among them 6, 13, 14, 16, 18 and 20. Changing
            // its arguments affects every one of them.
            26 -> RequestFactory(
                initRequestBuilder = resolver.resolve(ServiceKey("", InitRequestBuilder2::class)) as InitRequestBuilder2,
                coherenceUseCase = resolver.resolve(ServiceKey("", CoherenceUseCase::class)) as CoherenceUseCase
            )
            // Needs RetryUseCase (24) and ClientInfoBuilder (21), plus the two session
            // repositories and GatewayRepository.
            27 -> InitRequestBuilder2(
                retryUseCase = resolver.resolve(ServiceKey("", RetryUseCase::class)) as RetryUseCase,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                sessionRepository2 = resolver.resolve(ServiceKey("", SessionRepository2::class)) as SessionRepository2,
                clientInfoBuilder = resolver.resolve(ServiceKey("", ClientInfoBuilder::class)) as ClientInfoBuilder,
                gatewayRepository = resolver.resolve(ServiceKey("", GatewayRepository::class)) as GatewayRepository
            )
            // Five lookups, among them a FileCacheManager and a UrlNormalizer. Case 3 needs the
            // AssetCacheUseCase built here.
            28 -> AssetCacheUseCase(
                assetRepository = resolver.resolve(ServiceKey("", AssetRepository::class)) as AssetRepository,
                sessionRepository3 = resolver.resolve(ServiceKey("", SessionRepository3::class)) as SessionRepository3,
                sdkProperties = resolver.resolve(ServiceKey("", SdkProperties::class)) as SdkProperties,
                fileCacheManager = resolver.resolve(ServiceKey("", FileCacheManager::class)) as FileCacheManager,
                urlNormalizer = resolver.resolve(ServiceKey("", UrlNormalizer::class)) as UrlNormalizer,
            )

            // Case 1 is the only case that asks for several objects of the same class. Four
            // ProtoDataStore lookups differ only by name ("gateway_cache.pb", "privacy.pb",
            // "privacy_fsm.pb", "native_configuration.pb"). Swapping two names would still compile
            // and would pass the wrong store.
            1 -> {
                // coherenceConfig is given the ConfigWrapper's value as read when this case runs,
                // not the wrapper itself.
                SessionRepository(
                    gatewayCache = resolver.resolve(ServiceKey("gateway_cache.pb", ProtoDataStore::class)) as ProtoDataStore,
                    configuration = resolver.resolve(ServiceKey("privacy.pb", ProtoDataStore::class)) as ProtoDataStore,
                    privacyFsm = resolver.resolve(ServiceKey("privacy_fsm.pb", ProtoDataStore::class)) as ProtoDataStore,
                    experiments = resolver.resolve(ServiceKey("native_configuration.pb", ProtoDataStore::class)) as ProtoDataStore,
                    playerPrefsReader = resolver.resolve(ServiceKey("", PlayerPrefsReader::class)) as PlayerPrefsReader,
                    protocolConfig = resolver.resolve(ServiceKey("", ProtocolConfig::class)) as ProtocolConfig,
                    ioDispatcher = resolver.resolve(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                    adEventSink = resolver.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink,
                    coherenceConfig = (resolver.resolve(ServiceKey("", ConfigWrapper::class)) as ConfigWrapper).value,
                )
            }

            // Show scope: same Job, dispatcher and handler as cases 11 and 23, named "show_scope".
            2 -> {
                val config = resolver.resolve(ServiceKey("", DomainConfig::class)) as DomainConfig
                val handler = resolver.resolve(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler
                val job = resolver.resolve(ServiceKey("public_job", Job::class)) as Job
                // Returns a new scope object on each call. Because the Job is shared, cancelling
                // that Job also cancels every scope already handed out.
                CoroutineScope(job + config.dispatcher + CoroutineName("show_scope") + handler)
            }
            else -> AdViewerCreator(
                coroutineDispatcher= resolver.resolve(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                adEventSink= resolver.resolve(ServiceKey("", AdEventSink::class)) as AdEventSink,
                logger2 = resolver.resolve(ServiceKey("", Logger2::class)) as Logger2,
            )
        }
    }
}
