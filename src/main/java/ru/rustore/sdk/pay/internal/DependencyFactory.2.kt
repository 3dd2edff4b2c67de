/*
 * Builds one object of the dependency graph per call, choosing it by a byte index and taking every
 * constructor argument from the container. The result is typed Any, so the holder of the factory
 * must know which index it was created with and cast the result to match. Several branches wire
 * small chains, such as a data source and a mapper feeding a repository, or an SSL context
 * producing a socket factory.
 */
package ru.rustore.sdk.pay.internal

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

// Creates the lazily initialised dependency selected by index.
internal class DependencyFactory(
    private val container: AppComponent,
    private val index: Byte,
) : () -> Any {
    /**
     * Indices 0 to 28 each select a fixed type, and every other value, such as -1 or 29, falls
     * through to MetricsReporter. Nothing is cached here, so each invoke creates a new instance.
     */
    override fun invoke(): Any = when (index.toInt()) {
        0 -> PurchaseCacheSource(container.purchaseCache)
        1 -> RequestHolder(container.requestFactory)
        2 -> {
            // The data source is built from the API service, the response parser and the error
            // response mapper taken from the container.
            val dataSource = io.ktor.websocket.w(
                container.payApiService,
                container.apiResponseParser,
                container.errorResponseMapper,
            )
            val discountAdapter = container.discountAdapter
            val sumFormatter = container.sumFormatter
            val currencyFormatter = container.currencyFormatter
            val dateConverter = container.dateConverter
            val scopeHolder = container.scopeHolder
            val analyticsConfig = container.analyticsConfig
            val analyticsSource = container.analyticsSource
            // A new DiscountMapper is created on every call instead of being taken from the
            // container, while all the other arguments come from the container.
            val mapper = androidx.compose.ui.focus.j_2(
                discountAdapter,
                sumFormatter,
                analyticsSource,
                analyticsConfig,
                scopeHolder,
                currencyFormatter,
                dateConverter,
                DiscountMapper(),
                container.tracerHolder,
            )
            PurchaseRepository(dataSource, mapper)
        }
        3 -> NavigationHolder(container.context)
        4 -> PaymentCacheHolder(container.context)
        5 -> {
            // The dependencies are initialised although the instance does not keep them.
            container.bankListRepository
            container.requestHolder
            container.paymentStateHolder
            container.deviceInfoProvider
            container.configProvider
            container.tracerHolder
            com.moloco.sdk.acm.services.h_2()
        }
        6 -> {
            container.payClientSettings
            ru.rustore.sdk.pay.PayClientProvider()
        }
        7 -> {
            val api = io.bidmachine.util.network.a_2(container.backendConfig, container.headerProvider)
            // The handler combines the API built from the backend config and headers with a fresh
            // ApiConfig, and it is stored in the holder before ApiClientHolder wraps it.
            val handler = io.bidmachine.util.viewabilityhandler.a_2(api, ApiConfig())
            val holder = io.bidmachine.rendering.internal.view.l_2()
            holder.b = handler
            ApiClientHolder(holder)
        }
        8 -> ConnectionFactory(
            container.platformInfoHolder,
            container.sslSocketFactory,
            container.userAgentProvider,
            container.lazyContextHolder,
            container.packageInfoHolder,
            container.networkErrorMapper,
            container.requestLogger,
        )
        9 -> {
            container.apiClientFactory
            ApiGateway()
        }
        10 -> AnalyticsTracker(
            container.analyticsParams,
            container.eventSender,
            container.eventQueue,
        )
        11 -> {
            val source = io.bidmachine.util.viewabilitytracker.a_2(container.backendConfig, container.headerProvider)
            // The backend config and header provider form a source that is combined with the
            // products and purchases APIs, while the subscriptions API goes to the repository
            // directly.
            val api = io.bidmachine.util.network.a_2(source, container.productsApi, container.purchasesApi)
            RemoteDataRepository(
                api,
                container.subscriptionsApi,
                container.sessionHolder,
                container.errorParser,
                container.responseValidator,
            )
        }
        12 -> {
            container.analyticsConfig
            container.sumFormatter
            RequestOptions()
        }
        13 -> StringResources(container.resourcesProvider)
        14 -> ConfigObserver(container.configProvider)
        15 -> DeviceInfoProvider(container.context)
        16 -> DateParser(container.dateConverter, container.tracerHolder)
        17 -> {
            // getInstance throws NoSuchAlgorithmException when the runtime has no TLSv1.2
            // provider, so creating this dependency fails instead of falling back to another
            // protocol.
            val sslContext = SSLContext.getInstance("TLSv1.2")
            // Null key managers mean no client certificate is presented, the container's trust
            // manager alone decides which servers are accepted, and null randomness selects the
            // default source.
            sslContext.init(null, arrayOf<TrustManager>(container.trustManager), null)
            // The socket factory is returned, not the context, so this branch yields an
            // SSLSocketFactory.
            sslContext.socketFactory
        }
        18 -> {
            container.backendConfig
            ApiConfigHolder(ApiConfig(), ApiConfig(), container.requestOptions)
        }
        19 -> ResourcesProvider(container.localeProvider, container.context)
        20 -> PaymentMethodsRepository(
            container.paymentMethodsApi,
            container.walletHolder,
            container.configProvider,
            container.userAgentProvider,
            container.deviceIdProvider,
            container.networkStateProvider,
        )
        21 -> {
            val dependencies = PaymentDependencies(
                container.backendConfig,
                container.paymentCacheHolder,
                container.navigationConfig,
                container.paymentConfig,
            )
            // Token info and its parser form the token source, which together with the backend,
            // cache, navigation and payment configs makes up the extras data source.
            val tokenSource = io.bidmachine.media3.exoplayer.video.r_2(
                container.tokenInfoHolder,
                container.tokenParser,
            )
            val source = io.bidmachine.media3.exoplayer.source.chunk.c(dependencies, tokenSource)
            val mapper = io.bidmachine.nativead.view.d_2(4)
            val periodsHolder = PeriodsHolder(
                container.purchaseEventDelegate,
                container.paymentEventHolder,
                container.tracerHolder,
            )
            PaymentExtrasRepository(source, mapper, periodsHolder)
        }
        22 -> {
            container.apiGateway
            ru.rustore.sdk.pay.PayApiProvider()
        }
        23 -> NavigationRouter(container.navigationHolder)
        24 -> NetworkStateProvider(container.context)
        25 -> ApiConfigProvider(container.apiConfigHolder)
        26 -> PurchaseService(
            container.paymentExtrasRepository,
            container.productCatalog,
            container.userRepository,
            container.couponRepository,
            container.purchaseCache,
            container.configProvider,
        )
        27 -> {
            container.connectionFactory
            container.dateConverter
            container.dateConverter
            ApiClientFactory()
        }
        28 -> {
            // The screen data source gets the API service plus a new ApiConfig, and the analytics,
            // scope and tracer pieces come from the container.
            val dataSource = io.bidmachine.media3.exoplayer.hls.e_2(container.payApiService, ApiConfig())
            ScreenDependencies(
                dataSource,
                container.analyticsSource,
                container.analyticsConfig,
                container.scopeHolder,
                container.tracerHolder,
            )
        }
        else -> MetricsReporter(
            container.mediaHolder,
            container.analyticsParams,
            container.metricsClient,
            container.context,
        )
    }
}
