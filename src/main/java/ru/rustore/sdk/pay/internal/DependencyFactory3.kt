/*
 * Acts as a lazy provider keyed by a byte id. Each branch builds one dependency of the pay
 * container from other values held on owner. Reading a .value on owner resolves that dependency
 * first, so building one object can trigger building the objects it reads. Ids outside 0 to 28 all
 * fall to the last branch.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import com.lanletra.PrinterDriverClient
import com.lanletra.R
import ru.rustore.sdk.install.identifier.internal.di.InstallIdentifierComponent
import ru.rustore.sdk.install.identifier.model.InstallIdentifierAlreadyInitializedException
import ru.rustore.sdk.pay.RuStorePayClientImpl
import ru.rustore.sdk.pay.internal.network.ssl.CompositeX509TrustManagerApi24

internal class DependencyFactory3(private val owner: PayDependencyContainer, private val id: Byte) : () -> kotlin.Any? {

    /**
     * Each id maps to one fixed branch, so renumbering changes which object the container gets for
     * that slot. Any id above 28, and any negative byte, yields PaymentDependencies2.
     */
    override fun invoke(): kotlin.Any? = when (id.toInt()) {
        0 -> {
            // responseParser is resolved before the remaining constructor arguments, which are
            // then read left to right.
            val responseParser = owner.responseParser.value
            RequestExecutor(owner.httpClientFactory.value, owner.requestHeadersProvider.value, responseParser,
                    owner.authTokenProvider.value, owner.networkErrorMapper.value, owner.requestLogger.value,
                    owner.sessionStorage.value)
        }
        1 -> SessionDependencies(owner.sessionHandler.value, owner.requestExecutor.value)
        2 -> CompositeX509TrustManagerApi24(owner.trustManagers.value)
        3 -> DeviceInfoProvider(owner.context)
        4 -> {
            // The install identifier holder may only be created once.
            val holder = synchronized(InstallIdentifierComponent::class.java) {
                // The check and the assignment of the static field share one lock on
                // InstallIdentifierComponent's class, so two threads cannot both see null. A
                // second call from any path throws instead of creating another holder.
                if (com.google.android.datatransport.runtime.h_2.m != null) {
                    throw InstallIdentifierAlreadyInitializedException()
                }
                com.google.android.datatransport.runtime.h_2(owner.context).also {
                    com.google.android.datatransport.runtime.h_2.m = it
                }
            }
            // Only holder.c_3.value is passed on. The holder itself stays reachable through the
            // static field set above.
            InstallIdentifierSource(holder.c_3.value)
        }
        5 -> {
            // This branch and id 20 resolve the same seven dependencies in the same order and pass
            // them to their use case in the same argument order. Only the use case class differs.
            val paymentModule = owner.paymentModule.value
            val paymentStatusRepository = owner.paymentStatusRepository.value
            val paymentMethodsRepository = owner.paymentMethodsRepository.value
            val orderRepository = owner.orderRepository.value
            val purchaseRepository = owner.purchaseRepository.value
            val cardRepository = owner.cardRepository.value
            val settingsRepository = owner.settingsRepository.value
            CreatePaymentUseCase(orderRepository, paymentMethodsRepository,
                    settingsRepository, paymentModule, cardRepository,
                    purchaseRepository, paymentStatusRepository)
        }
        // MODE_PRIVATE limits the preferences file to this app's own user id.
        6 -> owner.context.getSharedPreferences("PublicCertificatePrefs", Context.MODE_PRIVATE)
        7 -> SelectedPurchaseSource(owner.requestExecutor.value)
        8 -> {
            owner.paymentApi.value
            owner.acknowledgementStateParser.value
            PurchaseStateMapper()
        }
        9 -> PaymentSummaryParser(owner.summaryMapper.value, owner.priceFormatter.value, ApiConfig())
        10 -> RuStorePayClientImpl(PrinterDriverClient(owner.bindingRepository.value,
                owner.productRepository.value, owner.purchaseRepository.value, owner.applicationInfoProvider.value))
        // The payment module nests a PurchaseParser over a PaymentRequestFactory, which needs the
        // payment API and device info, and adds the purchase validator.
        11 -> PaymentModule(PurchaseParser(PaymentRequestFactory(owner.paymentApi.value,
                owner.deviceInfoProvider.value), ApiConfig()), owner.purchaseValidator.value)
        12 -> UserSessionRepository(owner.sessionStorage.value)
        13 -> ValueHolder(owner.featureFlagsProvider.value)
        14 -> ApiService(owner.networkClient.value, owner.networkConfig.value)
        15 -> AcknowledgementStateParser(owner.settingsRepository.value)
        16 -> PreferencesStorage(owner.preferences.value)
        // The second argument wraps a helper built from paymentApi together with
        // paymentSummaryParser. The event dispatcher is passed last.
        17 -> SheetEventHandler(io.bidmachine.util.viewabilityhandler.a_2(),
                io.bidmachine.media3.exoplayer.video.c(io.ktor.http.parsing.regex.a_2(owner.paymentApi.value),
                        owner.paymentSummaryParser.value), owner.eventDispatcher.value)
        18 -> {
            owner.requestExecutor.value
            PaymentResultMapper()
        }
        19 -> AnalyticsLogger(owner.analyticsTracker.value, owner.analyticsParamsProvider.value)
        20 -> {
            val paymentModule = owner.paymentModule.value
            val paymentStatusRepository = owner.paymentStatusRepository.value
            val paymentMethodsRepository = owner.paymentMethodsRepository.value
            val orderRepository = owner.orderRepository.value
            val purchaseRepository = owner.purchaseRepository.value
            val cardRepository = owner.cardRepository.value
            val settingsRepository = owner.settingsRepository.value
            ConfirmPaymentUseCase(orderRepository, paymentMethodsRepository,
                    settingsRepository, paymentModule, cardRepository,
                    purchaseRepository, paymentStatusRepository)
        }
        21 -> PaymentStatusPoller(owner.apiService.value, ApiConfig(), owner.settingsRepository.value)
        22 -> VpnTransportChecker(owner.context)
        23 -> EventDispatcher(owner.eventBus.value, owner.eventLogger.value)
        24 -> PaySheetPresenter(owner.navigationRouter.value, owner.screenStateHolder.value,
                owner.themeProvider.value, owner.analyticsLogger.value)
        25 -> FeatureToggleChecker(owner.featureFlagsProvider.value)
        // Reads the bundled certificates, skipping empty resources.
        26 -> listOf(R.raw.sdk_pay_ministry_of_digital_root,
                R.raw.sdk_pay_ministry_of_digital_sub_2024,
                R.raw.sdk_pay_ca_globalsign_root,
                R.raw.sdk_pay_ca_globalsign_intermediate,
                R.raw.sdk_pay_harica_dv_tls_rsa,
                R.raw.sdk_pay_harica_tls_rsa_root,
                R.raw.sdk_pay_le_isrg_root_x1,
                R.raw.sdk_pay_le_isrg_root_x2,
                R.raw.sdk_pay_le_r10,
                R.raw.sdk_pay_le_r11,
                R.raw.sdk_pay_le_e5,
                R.raw.sdk_pay_le_e6,
                R.raw.sdk_pay_le_root_yr,
                R.raw.sdk_pay_le_yr1,
                R.raw.sdk_pay_le_yr2,
                R.raw.sdk_pay_le_yr3,
                R.raw.sdk_pay_le_root_ye,
                R.raw.sdk_pay_le_ye1,
                R.raw.sdk_pay_le_ye2,
                R.raw.sdk_pay_le_ye3,
                R.raw.sdk_pay_gts_root_r1,
                R.raw.sdk_pay_gts_root_r4,
                R.raw.sdk_pay_gts_wr1,
                R.raw.sdk_pay_gts_wr2,
                R.raw.sdk_pay_gts_wr3,
                R.raw.sdk_pay_gts_wr4,
                R.raw.sdk_pay_gts_we2,
                R.raw.sdk_pay_mail_ru_infrastructure_root,
                R.raw.sdk_pay_vk_ca,
                R.raw.sdk_pay_vk_mail_ca)
                .map { id -> owner.context.resources.openRawResource(id).use {
                    // Each raw resource is read in full as UTF-8 text, and use closes the stream
                    // even if reading throws. A read failure propagates out of invoke. List order
                    // is kept, so thirty resources with two empty ones leave twenty-eight strings.
                    stream -> stream.reader().readText()
                } }
                .filter { it.isNotEmpty() }
        // Takes the same tracker and params provider as id 19, but builds an AnalyticsReporter
        // instead.
        27 -> AnalyticsReporter(owner.analyticsTracker.value, owner.analyticsParamsProvider.value)
        // Shares the router, the screen state holder and the analytics logger with id 24's
        // presenter, but not the theme provider.
        28 -> PaySheetContext(owner.navigationRouter.value, owner.screenStateHolder.value, owner.analyticsLogger.value)
        else -> PaymentDependencies2(owner.paymentModule.value,
                owner.productRepository.value, owner.orderRepository.value,
                owner.cardRepository.value, owner.settingsRepository.value)
    }
}
