/*
 * Builds one component of the payment SDK per byte kind, pulling its dependencies from the
 * AppComponent locator. Each branch reads the entries it needs through value, casts them to the
 * expected type and passes them to a new object, sometimes through intermediate wrappers. Kind 20
 * assembles the full PayClientImpl from many of these entries. A cast that does not match throws
 * ClassCastException before that branch's constructor runs. Results are typed Any, so the caller
 * must cast to the type its kind returns.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.PayClientImpl

internal class DependencyFactory(
    private val locator: AppComponent,
    private val kind: Byte,
) : () -> Any {
    /**
     * Kinds 0 to 28 are handled explicitly, and any other value falls to the last branch.
     */
    override fun invoke(): Any {
        when (kind) {
            // Returns a value reached through the metrics package from the application context,
            // cast to that package's type, instead of constructing one here.
            0.toByte() -> {
                val context = locator.context
                return ru.rustore.sdk.metrics.internal.f.y.f(context).w.value as ru.rustore.sdk.metrics.a_2
            }

            // The payment API is assigned into a freshly created inner object with apply. That
            // object is wrapped once more before PaymentApiCaller receives it, so the caller never
            // holds the API directly.
            1.toByte() -> {
                val paymentApi = locator.paymentApi.value as PaymentApi
                return PaymentApiCaller(
                    io.bidmachine.nativead.view.d_2(
                        io.bidmachine.media3.exoplayer.dash.g_2().apply { b = paymentApi }
                    )
                )
            }

            // Analytics parameters come first and the event sender second. ScreenAnalytics in kind
            // 15 takes the same two entries in the same order.
            2.toByte() -> {
                val analyticsParams = locator.analyticsParams.value as AnalyticsParams
                val eventSender = locator.analyticsEventSender.value as AnalyticsEventSender
                return ActionAnalytics(analyticsParams, eventSender)
            }

            // ApiConfig is created new on every call rather than read from the locator, as kind 27
            // also does.
            3.toByte() -> {
                val apiConfig = ApiConfig()
                val context = locator.context
                return AppSignatureProvider(apiConfig, context)
            }

            // The tracer here is the same locator entry that kinds 13, 19 and 20 read.
            4.toByte() -> {
                val statusChecker = locator.statusChecker.value as StatusChecker
                val tracerHolder = locator.tracerHolder.value as TracerHolder
                return StatusInteractor(statusChecker, tracerHolder)
            }

            // The executor, parser and error mapper are passed in the order they are read.
            5.toByte() -> {
                val requestExecutor = locator.requestExecutor.value as RequestExecutor
                val responseParser = locator.responseParser.value as ResponseParser
                val errorMapper = locator.errorMapper.value as ErrorMapper
                return NetworkClient(requestExecutor, responseParser, errorMapper)
            }

            // CacheHolder only wraps the cache storage entry. Kind 19 reads a cacheHolder entry
            // for PurchaseRepository.
            6.toByte() -> {
                val cacheStorage = locator.cacheStorage.value as CacheStorage
                return CacheHolder(cacheStorage)
            }

            // Unlike kind 1, this branch hands the payment API to the repository without any
            // wrapping.
            7.toByte() -> {
                val paymentApi = locator.paymentApi.value as PaymentApi
                return PaymentApiRepository(paymentApi)
            }

            // Kinds 8, 9 and 22 each wrap the same paySheetNavigator entry in a different class,
            // and kind 14 wraps it too before passing it on.
            8.toByte() -> {
                val navigator = locator.paySheetNavigator.value as PaySheetNavigator
                return PayloadHolder(navigator)
            }

            9.toByte() -> {
                val navigator = locator.paySheetNavigator.value as PaySheetNavigator
                return NavigationInteractor(navigator)
            }

            // This branch depends on the appSignatureProvider entry, while kind 3 constructs an
            // AppSignatureProvider itself.
            10.toByte() -> {
                val signatureProvider = locator.appSignatureProvider.value as AppSignatureProvider
                return ValueHolder2(signatureProvider)
            }

            11.toByte() -> {
                val context = locator.context
                return ContextHolder2(context)
            }

            12.toByte() -> {
                val requestPair = locator.paymentRequestPair.value as PaymentRequestPair
                val placeholder = locator.placeholder.value as Placeholder
                return PaymentFlowFactory(requestPair, placeholder)
            }

            // Dependencies are read in one order but passed in another. purchaseSource is read
            // second but becomes the fourth constructor argument, after the wrapped analytics
            // source and the response handler. The response handler is built here from the
            // dispatch scope, the response mapper and the tracer.
            13.toByte() -> {
                val productMapper = locator.productMapper.value as ProductMapper
                val purchaseSource = locator.purchaseSource.value as PurchaseSource
                val analyticsSource = locator.analyticsSource.value as AnalyticsSource
                val analyticsWrapper = io.ktor.http.parsing.regex.a_2(analyticsSource)
                val dispatchScope = locator.dispatchScope.value as DispatchScope
                val responseMapper = locator.responseMapper.value as ResponseMapper
                val tracerHolder = locator.tracerHolder.value as TracerHolder
                val responseHandler =
                    com.unity3d.ads.core.data.datasource.q_2(dispatchScope, responseMapper, tracerHolder)
                val stubPlaceholder = locator.stubPlaceholder.value as StubPlaceholder
                return PaymentEnvironment(productMapper, analyticsWrapper, responseHandler, purchaseSource, stubPlaceholder)
            }

            // The navigator and the analytics parameter pair are wrapped before use, and the other
            // nine entries pass through unchanged. All eleven arguments are positional, so their
            // order must match the ProductInfo2 constructor.
            14.toByte() -> {
                val configHolder = locator.configHolder.value as ConfigHolder2
                val sessionHolder = locator.sessionHolder.value as SessionHolder
                val paymentStateHolder = locator.paymentStateHolder.value as PaymentStateHolder
                val webContentLoader = locator.webContentLoader.value as WebContentLoader
                val dependencyHolder = locator.dependencyHolder.value as DependencyHolder
                val couponRepository = locator.couponRepository.value as CouponRepository
                val sessionInteractor = locator.sessionInteractor.value as SessionInteractor
                val navigator = locator.paySheetNavigator.value as PaySheetNavigator
                val navigatorWrapper = io.bidmachine.rendering.measurer.c(navigator)
                val analyticsParams = locator.analyticsParams.value as AnalyticsParams
                val eventSender = locator.analyticsEventSender.value as AnalyticsEventSender
                val analyticsWrapper = io.bidmachine.media3.exoplayer.video.r_2(analyticsParams, eventSender)
                val paymentMethodsSource = locator.paymentMethodsSource.value as PaymentMethodsSource
                val tracerHolder = locator.tracerHolder.value as TracerHolder
                return ProductInfo2(
                    configHolder,
                    sessionHolder,
                    paymentStateHolder,
                    webContentLoader,
                    dependencyHolder,
                    couponRepository,
                    sessionInteractor,
                    navigatorWrapper,
                    analyticsWrapper,
                    paymentMethodsSource,
                    tracerHolder
                )
            }

            15.toByte() -> {
                val analyticsParams = locator.analyticsParams.value as AnalyticsParams
                val eventSender = locator.analyticsEventSender.value as AnalyticsEventSender
                return ScreenAnalytics(analyticsParams, eventSender)
            }

            16.toByte() -> {
                val amazonStore = locator.amazonStore.value as AmazonStore
                val deviceInfoSource = locator.deviceInfoSource.value as DeviceInfoSource
                return PaymentPlaceholder()
            }

            // networkStateChecker is read last but passed before vpnTransportChecker. The
            // application context always goes last among the twelve arguments.
            17.toByte() -> {
                val platformInfoHolder = locator.platformInfoHolder.value as PlatformInfoHolder
                val galaxyStore = locator.galaxyStore.value as GalaxyStore
                val selectedPurchaseSource = locator.selectedPurchaseSource.value as SelectedPurchaseSource
                val featureAvailability = locator.featureAvailability.value as FeatureAvailability
                val webContentLoader = locator.webContentLoader.value as WebContentLoader
                val mediaHolder = locator.mediaHolder.value as MediaHolder
                val sheetEventHandler = locator.sheetEventHandler.value as SheetEventHandler
                val purchaseCallback = locator.purchaseCallback.value as PurchaseCallback
                val couponRepository = locator.couponRepository.value as CouponRepository
                val vpnTransportChecker = locator.vpnTransportChecker.value as VpnTransportChecker
                val networkStateChecker = locator.networkStateChecker.value as NetworkStateChecker
                val context = locator.context
                return AnalyticsParams(
                    platformInfoHolder,
                    galaxyStore,
                    selectedPurchaseSource,
                    featureAvailability,
                    webContentLoader,
                    mediaHolder,
                    sheetEventHandler,
                    purchaseCallback,
                    couponRepository,
                    networkStateChecker,
                    vpnTransportChecker,
                    context,
                )
            }

            // The application context is handed to the tracer package, and the object built from
            // it is what TracerHolder wraps.
            18.toByte() -> {
                val reportCompanion = ru.ok.tracer.lite.crash.report.a_2.j
                val context = locator.context
                val tracerContext = ru.ok.tracer.lite.c(context)
                return TracerHolder(ru.ok.tracer.lite.crash.report.a_2(tracerContext))
            }

            // The payment API is wrapped twice: first with the host provider, then that result
            // with the request mapper. The request mapper therefore sits in the outer layer, which
            // is the one the repository receives.
            19.toByte() -> {
                val paymentApi = locator.paymentApi.value as PaymentApi
                val apiHostProvider = locator.apiHostProvider.value as ApiHostProvider
                val apiSource = io.bidmachine.media3.extractor.i_2(paymentApi, apiHostProvider)
                val requestMapper = locator.requestMapper.value as RequestMapper
                val mappedApiSource = io.bidmachine.media3.extractor.i_2(apiSource, requestMapper)
                val pendingPurchaseHolder = locator.pendingPurchaseHolder.value as PendingPurchaseHolder
                val mutableHolder = locator.mutableHolder.value as MutableHolder
                val paymentEnvironment = locator.paymentEnvironment.value as PaymentEnvironment
                val cacheHolder = locator.cacheHolder.value as CacheHolder
                return PurchaseRepository(
                    mappedApiSource,
                    pendingPurchaseHolder,
                    mutableHolder,
                    paymentEnvironment,
                    cacheHolder
                )
            }

            // Building the client reads sixteen locator entries plus the context before any object
            // is created, so one failing cast stops the whole assembly.
            20.toByte() -> {
                val orderSource = locator.orderSource.value as OrderSource
                val sessionFocusPair = locator.sessionFocusPair.value as SessionFocusPair
                val confirmationSource = locator.confirmationSource.value as ConfirmationSource
                val emptyHolderDb = locator.emptyHolderDb.value as EmptyHolderDb
                val invoiceSource = locator.invoiceSource.value as InvoiceSource
                val statusInteractor = locator.statusInteractor.value as StatusInteractor
                val emptyStateHolder = locator.emptyStateHolder.value as EmptyStateHolder
                val methodSelector = locator.methodSelector.value as MethodSelector
                val requestHolder = locator.requestHolder.value as RequestHolder
                val paySheetRouter = locator.paySheetRouter.value as PaySheetRouter
                val userEmailHolder = locator.userEmailHolder.value as UserEmailHolder
                val contextHolder = locator.contextHolder.value as ContextHolder
                val analyticsParams = locator.analyticsParams.value as AnalyticsParams
                val featureAvailability = locator.featureAvailability.value as FeatureAvailability
                val eventSender = locator.analyticsEventSender.value as AnalyticsEventSender
                val selectedPurchaseSource = locator.selectedPurchaseSource.value as SelectedPurchaseSource
                val context = locator.context
                // Five inputs go only into this environment object, which takes the fourteenth
                // position in the bundle below.
                val environmentInfo = io.bidmachine.media3.common.util.b_2(
                    analyticsParams,
                    featureAvailability,
                    eventSender,
                    selectedPurchaseSource,
                    context
                )
                val themeProvider = locator.themeProvider.value as ThemeProvider
                val dashSourceHolder = locator.dashSourceHolder.value as DashSourceHolder
                val tracerHolder = locator.tracerHolder.value as TracerHolder
                val returnUrlProvider = locator.returnUrlProvider.value as ReturnUrlProvider
                val urlSchemePatterns = locator.urlSchemePatterns.value as UrlSchemePatterns
                // The eighteen positional arguments do not follow the read order. themeProvider,
                // read later, sits between userEmailHolder and contextHolder, and environmentInfo
                // follows contextHolder.
                val payDependencies = com.tappx.a.p2(
                    orderSource,
                    sessionFocusPair,
                    confirmationSource,
                    emptyHolderDb,
                    invoiceSource,
                    statusInteractor,
                    emptyStateHolder,
                    methodSelector,
                    requestHolder,
                    paySheetRouter,
                    userEmailHolder,
                    themeProvider,
                    contextHolder,
                    environmentInfo,
                    dashSourceHolder,
                    tracerHolder,
                    returnUrlProvider,
                    urlSchemePatterns,
                )
                // The client receives only the bundle, not the individual entries.
                return PayClientImpl(payDependencies)
            }

            // This reads the same sessionFocusPair entry that kind 20 passes into the client
            // bundle.
            21.toByte() -> {
                val sessionFocusPair = locator.sessionFocusPair.value as SessionFocusPair
                return SessionInteractor(sessionFocusPair)
            }

            22.toByte() -> {
                val navigator = locator.paySheetNavigator.value as PaySheetNavigator
                return ClientHolder(navigator)
            }

            // The context is stored on the new object before its c property is given a lazy. That
            // lazy is built from an initializer holding the same object. Because lazy defers the
            // initializer until c is first read, the initializer sees the context already set.
            23.toByte() -> {
                val context = locator.context
                val mediaSource = io.bidmachine.media3.exoplayer.offline.b_2()
                mediaSource.b = context
                val initializer = ComponentInitializer(mediaSource, 26.toByte())
                mediaSource.c = lazy(initializer)
                return MediaHolder(mediaSource)
            }

            // Kinds 24 and 25 both read the mraidHolder entry.
            24.toByte() -> {
                val mraidHolder = locator.mraidHolder.value as MraidHolder
                return WebContentLoader(mraidHolder)
            }

            25.toByte() -> {
                val screenConfig = locator.screenConfig.value as ScreenConfig
                val screenDependencies = locator.screenDependencies.value as ScreenDependencies
                val mraidHolder = locator.mraidHolder.value as MraidHolder
                return ScreenFactory(screenConfig, screenDependencies, mraidHolder)
            }

            // Wraps the storageConfig entry. ServiceFactory kind 0 is where new StorageConfig
            // instances are created.
            26.toByte() -> {
                val storageConfig = locator.storageConfig.value as StorageConfig
                return StorageRepository(storageConfig)
            }

            // The context, a new ApiConfig and the pair entry are passed in that order.
            27.toByte() -> {
                val context = locator.context
                val apiConfig = ApiConfig()
                val pairHolder = locator.pairHolder.value as PairHolder
                return SdkEnvironment(context, apiConfig, pairHolder)
            }

            28.toByte() -> {
                val context = locator.context
                return LazyContextHolder(context)
            }

            else -> {
                locator.connectionFactory.value as ConnectionFactory
                val dateParserLazy = locator.utcDateParser
                dateParserLazy.value as UtcDateParser
                dateParserLazy.value as UtcDateParser
                return AmazonStore()
            }
        }
    }
}
