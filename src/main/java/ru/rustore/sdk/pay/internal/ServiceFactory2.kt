/*
 * Builds one dependency per kind from an AppComponent container, reading each collaborator from
 * the container's value and casting it to the expected type. Most kinds pass the resolved values
 * into a constructor. Kinds 0, 5 and 10 instead read and cast values only to discard them, then
 * construct an object with no arguments. Any kind not listed falls back to a
 * PurchaseStatusChecker, so an unexpected kind yields that checker rather than failing.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.DeviceConfig

internal class ServiceFactory2(private val container: AppComponent, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            (container.purchaseRepository.value as PurchaseRepository)
            PurchaseCache()
        }
        1 -> PaymentInteractor(container.paymentRepository.value as PaymentRepository)
        2 -> {
            val apiClient = container.apiClient.value as ApiClient
            val responseParser = container.responseParser.value as ResponseParser
            PurchasesRemoteDataSource(apiClient, responseParser)
        }
        3 -> NetworkChecker(container.contextProvider.value as ContextProvider)
        4 -> SessionStore(container.keyValueStorage.value as KeyValueStorage)
        // Four container values are read and type-checked but not passed on, because
        // PaymentSettings takes no arguments.
        5 -> {
            (container.sdkConfig.value as SdkConfig)
            (container.productRepository.value as ProductRepository)
            (container.userRepository.value as UserRepository)
            (container.deviceInfoProvider.value as DeviceInfoProvider)
            PaymentSettings()
        }
        6 -> {
            val resourcesProvider = container.resourcesProvider.value as ResourcesProvider
            val holder = io.bidmachine.media3.exoplayer.image.b_2()
            // The holder's field is assigned before the holder is handed to ResourcesFormatter, so
            // the formatter receives it already populated.
            holder.b = resourcesProvider
            ResourcesFormatter(holder)
        }
        7 -> StringProvider(container.resourcesProvider.value as ResourcesProvider)
        8 -> ConnectivityChecker(container.contextProvider.value as ContextProvider)
        9 -> ImageRepository(container.imageLoader.value as ImageLoader)
        10 -> {
            (container.sdkConfig.value as SdkConfig)
            // deviceInfoProvider is read and cast twice through the same reference, and both
            // results are discarded.
            val deviceInfo = container.deviceInfoProvider
            (deviceInfo.value as DeviceInfoProvider)
            (deviceInfo.value as DeviceInfoProvider)
            DeviceIdProvider()
        }
        11 -> {
            val apiClient = container.apiClient.value as ApiClient
            val responseParser = container.responseParser.value as ResponseParser
            ProductsRemoteDataSource(apiClient, responseParser)
        }
        12 -> PackageInfoProvider(container.contextProvider.value as ContextProvider)
        13 -> {
            val tokenStorage = container.tokenStorage.value as TokenStorage
            val stringProvider = container.stringProvider.value as StringProvider
            AuthInteractor(tokenStorage, stringProvider)
        }
        14 -> {
            val consentRepository = container.consentRepository.value as ConsentRepository
            val bankAppsProvider = container.bankAppsProvider.value as BankAppsProvider
            val paymentSessionStorage = container.paymentSessionStorage.value as PaymentSessionStorage
            val analyticsTracker = container.analyticsTracker.value as AnalyticsTracker
            val orderRepository = container.orderRepository.value as OrderRepository
            val bonusesRepository = container.bonusesRepository.value as BonusesRepository
            val purchaseService = container.purchaseService.value as PurchaseService
            // The arguments follow the constructor's order, which differs from the order in which
            // they were resolved above.
            PurchaseFlowInteractor(
                orderRepository,
                paymentSessionStorage,
                purchaseService,
                consentRepository,
                bonusesRepository,
                analyticsTracker,
                bankAppsProvider
            )
        }
        15 -> WalletInteractor(container.walletRepository.value as WalletRepository)
        16 -> DeviceConfig(container.sessionStore.value as SessionStore)
        else -> {
            // Reached for kind 17 and for any other byte value, including negative ones.
            PurchaseStatusChecker(container.purchaseService.value as PurchaseService)
        }
    }
}
