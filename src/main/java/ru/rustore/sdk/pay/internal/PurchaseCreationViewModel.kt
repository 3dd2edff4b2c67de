/*
 * Drives the payment sheet for the active purchase. At construction it reads the active purchase
 * and builds a chain: a request step, a response step, four InteractorMapper steps and a
 * BoundAction step. The result of that chain is observed with callbacks named
 * proceedSuccessProductPurchase and handleProductPurchaseError. Three more subscriptions follow,
 * to the purchase state, selected-method updates and the payment data cache, and every
 * subscription is kept in disposables until onCleared. showContent builds a ProductContentState or
 * SubscriptionContentState, and the UI handlers branch on that current state. Errors end as
 * navigation: an authorization page, a security-check dialog or a failure result.
 */
package ru.rustore.sdk.pay.internal

import androidx.lifecycle.ViewModel
import ru.rustore.sdk.pay.internal.purchase.domain.UnauthorizedSubscriptionPurchaseException
import ru.rustore.sdk.pay.model.AmountLabel
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchaseParams
import ru.rustore.sdk.pay.model.ProductPurchaseStatus
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseType
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

/**
 * Every handler casts the current state to PurchaseCreationState and branches over its four known
 * subtypes; any other subtype reaches an else branch that throws NoWhenBranchMatchedException.
 */
class PurchaseCreationViewModel : ViewModel() {

    companion object {

        /**
         * showContent uses this set: consent counts as required only when the purchase flowType is
         * 1 and the consent status is DENIED or NOT_REQUESTED. For example, flowType 1 with
         * NOT_REQUESTED gives true, while flowType 1 with any status outside the set, or any other
         * flowType, gives false.
         */
        @JvmField
        val CONSENT_REQUIRED_STATUSES: Set<ConsentStatus> =
            setOf(ConsentStatus.DENIED, ConsentStatus.NOT_REQUESTED)

        /**
         * Builds new items rather than changing the given ones, and keeps each item's isEnabled
         * flag. An item is marked selected when its method equals the given one by ==, so [A, B,
         * C] with B gives [A off, B on, C off]. A null method marks every item with a non-null
         * method as unselected.
         */
        @JvmStatic
        fun markSelected(
            list: List<PaymentMethodItem>,
            method: PaymentMethod?,
        ): ArrayList<PaymentMethodItem> = ArrayList(
            list.map { item ->
                PaymentMethodItem(item.method, item.method == method, item.isEnabled)
            }
        )

        // Returns the first discount of the given type with a positive value, formatted with a leading minus
        private fun <T : Discount> firstDiscount(
            discounts: List<*>,
            discountType: Class<T>,
            formatter: AmountFormatter,
        ): String? = discounts
            .filterIsInstance(discountType)
            .firstOrNull { it.getDiscountValue() > 0L }
            ?.let { "-".plus(formatter.format(it.getDiscountValue())) }

        /**
         * Handles errors from the product loading chain built in init. Unlike handleError, it does
         * not look for authorization or security-check exceptions and attaches no purchase
         * identifiers: the error goes into a PurchaseErrorResult with a null first argument and is
         * shown with the same false flag that handleError passes.
         */
        @JvmStatic
        fun handleProductPurchaseError(viewModel: PurchaseCreationViewModel, error: Throwable) {
            val result = PurchaseErrorResult(null, error)
            val router = viewModel.component.router.value
            router.navigator.showResult(result, false)
        }
    }

    /**
     * Everything below reaches its collaborators through this component at the moment of use, by
     * reading the .value of the relevant member, so no repository or navigator is cached in a
     * field of the view model.
     */
    @JvmField
    val component: AppComponent = com.mbridge.msdk.internal.i4.a_2.f()

    /**
     * Computed on first access only. When an active purchase exists, init forces it during
     * construction; otherwise the first read may come later, from mapConsentState.
     */
    @JvmField
    val isConsentEnabled: Lazy<Boolean> = lazy(ViewModelAction(this, 0.toByte()))

    /**
     * Declared as a list of Any, but onCleared casts every entry to the reactive disposable type,
     * so anything else added here would throw ClassCastException on clearing.
     */
    @JvmField
    val disposables = ArrayList<Any>()

    /**
     * Starts as LoadingState, so handlers called before content arrives take their LoadingState
     * branches.
     */
    @JvmField
    val state = com.mbridge.msdk.internal.x0.b_2(LoadingState)

    /**
     * uiState is built from state and events from eventBuffer; no method in this class reads
     * either one.
     */
    @JvmField
    val uiState = io.bidmachine.media3.exoplayer.hls.e_2(state)

    @JvmField
    val eventBuffer = androidx.media3.common.util.f(3)

    @JvmField
    val events = io.bidmachine.rendering.internal.adform.video.c(eventBuffer)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, and this block comes
     * after every field, so component, isConsentEnabled and disposables are already set when it
     * runs.
     */
    init {
        val activePurchase = component.activePurchaseRepository.value.storage.holder.current
        if (activePurchase != null) {
            val purchase = activePurchase.purchase
            // Only product purchases are loaded on this path; any other purchase kind throws
            // NoWhenBranchMatchedException from the constructor, and the view model is never
            // created.
            if (purchase !is ProductPurchase) {
                throw NoWhenBranchMatchedException()
            }
            val interactor = component.purchaseInteractor.value
            val params: ProductPurchaseParams = activePurchase.params
            // Reading the lazy value here fixes the consent flag once for the request type built
            // just below.
            val consentEnabled = isConsentEnabled.value
            val requestContext = interactor.requestContext
            val requestSource = requestContext.b
            // Loads the purchase data and maps it to the content of the payment sheet
            val requestType = ProductPurchaseRequestType(requestSource, params, purchase, consentEnabled)
            val requestTypeSingle = ru.rustore.sdk.reactive.single.c(requestType)
            val ioScheduler = ru.rustore.sdk.reactive.core.d_2.a()
            val scheduledRequestType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(
                ioScheduler,
                requestTypeSingle,
                ioScheduler,
            )
            // A function reference to ConnectionRequestFactory.createRequest, bound to
            // requestSource.b and described by its JVM signature, which takes a RequestType and
            // returns a Single. The next call pairs it with the scheduled request type.
            val createRequest = RequestFactoryReference(
                1,
                requestSource.b,
                ConnectionRequestFactory::class.java,
                "createRequest",
                "createRequest(Lru/rustore/sdk/pay/internal/network/connection/RequestType;)Lru/rustore/sdk/reactive/single/Single;",
                0,
                13.toByte(),
            )
            val request = ru.rustore.sdk.reactive.single.g_2(scheduledRequestType, createRequest, 1.toByte())
            // The response step gets a handler built from requestContext. Each later step wraps
            // the result of the step before it, so the nesting fixes the order: response first,
            // then InteractorMapper selectors 0 to 3, then BoundAction with this view model and
            // the active purchase.
            val response = ru.rustore.sdk.reactive.single.g_2(
                request,
                io.bidmachine.util.cache.l_2(requestContext, 13.toByte()),
            )
            val firstStep = ru.rustore.sdk.reactive.single.g_2(
                response,
                InteractorMapper(interactor, 0.toByte()),
                0.toByte(),
            )
            val secondStep = ru.rustore.sdk.reactive.single.g_2(
                firstStep,
                InteractorMapper(interactor, 1.toByte()),
            )
            val thirdStep = ru.rustore.sdk.reactive.single.g_2(
                secondStep,
                InteractorMapper(interactor, 2.toByte()),
                0.toByte(),
            )
            val fourthStep = ru.rustore.sdk.reactive.single.g_2(
                thirdStep,
                InteractorMapper(interactor, 3.toByte()),
                3.toByte(),
            )
            val contentData = ru.rustore.sdk.reactive.single.g_2(
                fourthStep,
                BoundAction(this, activePurchase, 7.toByte()),
                1.toByte(),
            )
            // The final wrapper is given the main scheduler, in contrast to the io scheduler used
            // for the request type above.
            val mainScheduler = ru.rustore.sdk.reactive.core.d_2.b()
            val observed = ru.rustore.sdk.reactive.single.i_2(contentData, mainScheduler, 0.toByte())
            // Both callbacks are function references carrying a method name and JVM signature: the
            // success one takes ContentStateProductData, and the error one takes a Throwable.
            val onSuccess = ViewModelFunctionReference(
                1,
                this,
                PurchaseCreationViewModel::class.java,
                "proceedSuccessProductPurchase",
                "proceedSuccessProductPurchase(Lru/rustore/sdk/pay/internal/presentation/viewmodel/purchase/creation/PurchaseCreationViewModel\$ContentStateProductData;)V",
                0,
                22.toByte(),
            )
            val onError = ViewModelFunctionReference(
                1,
                this,
                PurchaseCreationViewModel::class.java,
                "handleProductPurchaseError",
                "handleProductPurchaseError(Ljava/lang/Throwable;)V",
                0,
                25.toByte(),
            )
            val observer = ru.rustore.sdk.reactive.observable.c(onError, onSuccess)
            observed.a(observer)
            // The observer is stored so onCleared can dispose it if the view model is cleared
            // before the chain finishes.
            disposables.add(observer)
        } else {
            // With no active purchase, nothing is loaded. The exception is sent to the crash
            // tracer of errorReporter and then to handleError. Because state is still LoadingState
            // at that point, handleError shows a PurchaseFailureResult in which every identifier
            // is null.
            val exception = RuStorePaymentException.RuStorePayInvalidActivePurchase(
                "No active purchase found on purchase creation screen"
            )
            val reporter = component.errorReporter.value
            ru.ok.tracer.lite.crash.report.a_2.a(reporter.tracer, exception)
            handleError(exception)
        }
        // The three subscriptions below are set up whether or not an active purchase existed. Each
        // one takes a source, passes it through backpressure handling, then wraps it with the io
        // scheduler and the main scheduler. The purchase-state subscription passes two
        // ViewModelConsumer handlers (3 and 4); the other two pass null and one handler each.
        val purchaseStateFlow = component.purchaseStateRepository.value.source.state
            .c(ru.rustore.sdk.reactive.backpressure.a_2())
        disposables.add(
            org.chromium.support_lib_boundary.util.b_2.G(
                kotlin.math.a_2.v(
                    ru.rustore.sdk.imaging.internal.m_2.M(
                        purchaseStateFlow,
                        ru.rustore.sdk.reactive.core.d_2.a(),
                    ),
                    ru.rustore.sdk.reactive.core.d_2.b(),
                ),
                ViewModelConsumer(this, 3.toByte()),
                ViewModelConsumer(this, 4.toByte()),
                2,
            )
        )
        // The handler for selected-method updates is ViewModelConsumer 6; the payment data cache
        // below uses ViewModelConsumer 5.
        disposables.add(
            org.chromium.support_lib_boundary.util.b_2.G(
                kotlin.math.a_2.v(
                    ru.rustore.sdk.imaging.internal.m_2.M(
                        component.selectedPaymentMethodRepository.value.updates
                            .c(ru.rustore.sdk.reactive.backpressure.a_2()),
                        ru.rustore.sdk.reactive.core.d_2.a(),
                    ),
                    ru.rustore.sdk.reactive.core.d_2.b(),
                ),
                null,
                ViewModelConsumer(this, 6.toByte()),
                3,
            )
        )
        disposables.add(
            org.chromium.support_lib_boundary.util.b_2.G(
                kotlin.math.a_2.v(
                    ru.rustore.sdk.imaging.internal.m_2.M(
                        component.paymentDataRepository.value.cache.flow
                            .c(ru.rustore.sdk.reactive.backpressure.a_2()),
                        ru.rustore.sdk.reactive.core.d_2.a(),
                    ),
                    ru.rustore.sdk.reactive.core.d_2.b(),
                ),
                null,
                ViewModelConsumer(this, 5.toByte()),
                3,
            )
        )
    }

    /**
     * Returns NoConsent in three cases: consent is disabled, options is null, or the binding is
     * NoCardBinding. Notice and warning bindings copy their title, description and count.
     * Recurrent and one-time bindings share one mapping by mode ordinal and differ only in the
     * second argument, which is true for recurrent. For example, a one-time binding with mode
     * ordinal 1 and count 2 becomes ReplaceCardConsent(2, false, false).
     */
    fun mapConsentState(
        options: PaymentOptions?,
    ): CardConsentState {
        if (isConsentEnabled.value) {
            component.consentMapper.value
            if (options != null) {
                when (val binding = options.cardBinding) {
                    is CardBindingNotice -> return CardNoticeConsent(
                        binding.title,
                        binding.description,
                        binding.count,
                    )
                    is CardBindingWarning -> return CardWarningConsent(
                        binding.title,
                        binding.description,
                        binding.count,
                    )
                    is RecurrentCardBinding -> {
                        val count = binding.count
                        // The mapping depends on the declaration order of the mode enum:
                        // reordering its constants would silently change which consent is
                        // produced. Ordinals 3 and 4 ignore the recurrent flag.
                        return when (binding.mode.ordinal) {
                            0 -> SaveCardConsent(count, true, false)
                            1 -> ReplaceCardConsent(count, true, false)
                            2 -> LinkCardConsent(count, true, false)
                            3 -> CardLimitConsent(count)
                            4 -> CardUnavailableConsent(count)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is OneTimeCardBinding -> {
                        val count = binding.count
                        return when (binding.mode.ordinal) {
                            0 -> SaveCardConsent(count, false, false)
                            1 -> ReplaceCardConsent(count, false, false)
                            2 -> LinkCardConsent(count, false, false)
                            3 -> CardLimitConsent(count)
                            4 -> CardUnavailableConsent(count)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is NoCardBinding -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return NoConsent
    }

    /**
     * A null auth URL does not open a page; it is reported to the crash tracer and then passed to
     * handleError, which shows a failure result.
     */
    fun onAuthClick() {
        val url: Url? = component.authUrlProvider.value.getAuthUrl()
        if (url != null) {
            component.router.value.navigator.openAuthorization(url)
            return
        }
        val exception = RuStorePaymentException.RuStorePaymentCommonException(
            "Auth url is null on purchase creation screen"
        )
        val reporter = component.errorReporter.value
        ru.ok.tracer.lite.crash.report.a_2.a(reporter.tracer, exception)
        handleError(exception)
    }

    /**
     * The checks run in a fixed order. Authorization and security-check exceptions only navigate
     * and build no failure result; every other error closes the flow with a PurchaseFailureResult.
     */
    fun handleError(error: Throwable) {
        if (error is UnauthorizedSubscriptionPurchaseException) {
            val router = component.router.value
            val url = error.authorizationUrl
            router.navigator.openAuthorization(url)
            return
        }
        if (error is SecurityCheckRequiredException) {
            val router = component.router.value
            val url = error.securityCheckUrl
            val navigator = router.navigator
            val fragment = SecurityCheckFragment()
            // The dialog receives its URL only through the fragment arguments under the key
            // securityCheckUrl.
            fragment.arguments = com.lanletra.bjnp.b_2.q("securityCheckUrl" to url)
            navigator.showDialog(fragment, BoundAction(navigator, fragment, 1.toByte()))
            return
        }
        // Only the two content states carry a purchase. In BasicContentState or LoadingState, for
        // example an error before loading finished, all eight result fields below stay null.
        val purchase: PurchaseInfo? = when (val currentState = state.e as PurchaseCreationState) {
            is ProductContentState -> currentState.purchase
            is SubscriptionContentState -> currentState.purchase
            is BasicContentState, is LoadingState -> null
            else -> throw NoWhenBranchMatchedException()
        }
        val orderId: OrderId?
        val purchaseId: PurchaseId?
        val productId: ProductId?
        val invoiceId: InvoiceId?
        val quantity: Quantity?
        val purchaseType: PurchaseType?
        val isSandbox: Boolean?
        val productType: ProductType?
        if (purchase != null) {
            purchaseId = purchase.purchaseId
            invoiceId = purchase.invoiceId
            orderId = purchase.orderId
            // Quantity is read from the purchase details, while the other fields come straight
            // from the purchase.
            quantity = purchase.details.getQuantity()
            productId = purchase.productId
            purchaseType = purchase.purchaseType
            productType = purchase.productType
            isSandbox = purchase.isSandbox
        } else {
            orderId = null
            purchaseId = null
            invoiceId = null
            quantity = null
            productId = null
            purchaseType = null
            isSandbox = null
            productType = null
        }

        // PurchaseFailureResult takes its fields positionally: orderId, purchaseId, productId,
        // invoiceId, quantity, purchaseType, isSandbox, productType, then the error, so keep this
        // order when changing either side.
        val result = PurchaseFailureResult(
            orderId,
            purchaseId,
            productId,
            invoiceId,
            quantity,
            purchaseType,
            isSandbox,
            productType,
            error,
        )
        component.router.value.navigator.showResult(result, false)
    }

    /**
     * Choosing the PSP cards method does not change the selection. It logs
     * PaySheetPaymentPSPCardsClick and opens CardsConsentFragment, which gets the consentStatus
     * and purchaseId. In BasicContentState or LoadingState it returns without logging or opening
     * anything.
     */
    fun onPaymentMethodSelected(method: PaymentMethod) {
        if (method is PspCardsPaymentMethod) {
            val (purchase, consentStatus) = when (val currentState = state.e as PurchaseCreationState) {
                is ProductContentState -> Pair(currentState.purchase, currentState.consentStatus)
                is SubscriptionContentState -> Pair(currentState.purchase, currentState.consentStatus)
                is BasicContentState, is LoadingState -> return
                else -> throw NoWhenBranchMatchedException()
            }
            val analytics = component.paymentAnalytics.value
            val productKind = ProductTypeMapper.toAnalyticsType(purchase.productType)
            val invoiceId = purchase.invoiceId
            val purchaseId = purchase.purchaseId
            // The event parameters start from the analytics provider's common set, then add values
            // derived from the product kind and invoice id, and finally add the raw purchaseId
            // value.
            val params = buildMap {
                putAll(analytics.parametersProvider.provide())
                com.mbridge.msdk.out.p_2.g(this, io.bidmachine.rendering.model.j0.b(productKind), invoiceId)
                put("purchaseId", purchaseId.value)
            }
            analytics.eventLogger.log("PaySheetPaymentPSPCardsClick", params)
            val navigator = component.router.value.navigator
            val fragment = CardsConsentFragment()
            fragment.arguments = com.lanletra.bjnp.b_2.q(
                "consentStatus" to consentStatus,
                "purchaseId" to purchaseId,
            )
            navigator.showDialog(fragment, BoundAction(navigator, fragment, 25.toByte()))
            return
        }
        // The repository is touched only when the method differs from the stored one, so selecting
        // the current method again sends no new update to the subscription set up in init.
        if (component.selectedPaymentMethodRepository.value.method != method) {
            val repository = component.selectedPaymentMethodRepository.value
            repository.method = method
            repository.updates.l(method)
        }
        // In LoadingState the repository has already been updated above, but neither the state nor
        // analytics changes, because that case ends at the bare return below.
        val currentState = state.e as PurchaseCreationState
        if (currentState !is BasicContentState) {
            if (currentState is ProductContentState) {
                // The content copy replaces both the item list, rebuilt by markSelected, and
                // selectedPaymentMethod, so the two stay consistent; trackPaymentMethodSelected
                // runs only after that.
                state.q(
                    currentState.copy(
                        paymentMethods = markSelected(currentState.paymentMethods, method),
                        selectedPaymentMethod = method,
                    )
                )
                val analytics = component.paymentAnalytics.value
                val productKind = ProductTypeMapper.toAnalyticsType(currentState.purchase.productType)
                val purchase = currentState.purchase
                analytics.trackPaymentMethodSelected(productKind, purchase.invoiceId, purchase.purchaseId, method)
                return
            }
            if (currentState is SubscriptionContentState) {
                state.q(
                    currentState.copy(
                        paymentMethods = markSelected(currentState.paymentMethods, method),
                        selectedPaymentMethod = method,
                    )
                )
                val analytics = component.paymentAnalytics.value
                val productKind = ProductTypeMapper.toAnalyticsType(currentState.purchase.productType)
                val purchase = currentState.purchase
                analytics.trackPaymentMethodSelected(productKind, purchase.invoiceId, purchase.purchaseId, method)
                return
            }
            return
        }
        state.q(
            currentState.copy(
                paymentMethods = markSelected(currentState.paymentMethods, method),
                selectedPaymentMethod = method,
            )
        )
        component.paymentAnalytics.value
        throw NullPointerException()
    }

    /**
     * The chosen method falls back to the first available one when nothing is selected, and it is
     * null when the method list is also empty. consentRequired follows the rule on
     * CONSENT_REQUIRED_STATUSES, and both branches pass it to the payment method items mapper.
     */
    fun showContent(data: PaymentMethodsData, purchase: PurchaseInfo, isRetry: Boolean) {
        val consentStatus = data.consentStatus
        val selectedMethod = data.selectedMethod
        val methods = data.methods
        val options = data.options
        val method = selectedMethod ?: methods.firstOrNull()
        val configEnabled = component.paymentConfigRepository.value.config.settings.isEnabled
        val flowType = purchase.flowType
        val details = purchase.details
        val consentRequired = flowType == 1 && CONSENT_REQUIRED_STATUSES.contains(consentStatus)
        val bannerStyle = DefaultBannerStyle
        val content: PurchaseCreationState
        if (details is ProductDetails) {
            val methodItems = component.paymentMethodItemsMapper.value.map(methods, method, configEnabled, consentRequired)
            val banner = component.bannerMapper.value.map(options, bannerStyle)
            val consent = mapConsentState(options)
            val priceFormatter = component.priceFormatterProvider.value
            val amountLabel: AmountLabel = details.amountLabel
            val amountFormatter = priceFormatter.amountFormatter
            val priceDetails = options?.priceDetails
            // With price details, each discount slot holds the first discount of that type with a
            // positive value, written with a leading minus. For example, coupon discounts of 0 and
            // 50 give "-" plus the formatted 50, and a type with no positive entry gives null.
            val price = if (priceDetails != null) {
                val discounts = priceDetails.discounts
                PriceInfo(
                    amountFormatter.format(priceDetails.amount),
                    firstDiscount(discounts, CouponDiscount::class.java, amountFormatter),
                    firstDiscount(discounts, BonusDiscount::class.java, amountFormatter),
                    firstDiscount(discounts, LoyaltyDiscount::class.java, amountFormatter),
                    firstDiscount(discounts, CashbackDiscount::class.java, amountFormatter),
                    amountFormatter.format(priceDetails.total),
                    false,
                )
            } else {
                // Without price details, the amount label is used for both the price and the
                // total, with every ",00" removed, so a label of "199,00" is shown as "199". The
                // four discount slots are then null.
                val formatted = amountLabel.value.replace(",00", "")
                PriceInfo(formatted, null, null, null, null, formatted, false)
            }
            val isProcessing = details.status == ProductPurchaseStatus.PROCESSING
            val walletAvailable = component.walletConfigProvider.value.get().isAvailable
            val session = component.sessionProvider.value.get()
            // The tenth argument is the inverse of isRetry, so it is true on the first load and
            // false on a retry; the subscription branch passes it in the same position.
            content = ProductContentState(
                methodItems,
                banner,
                consent,
                price,
                isProcessing,
                purchase,
                method,
                walletAvailable,
                configEnabled,
                !isRetry,
                session,
                consentStatus,
            )
        } else {
            // Details that are neither product nor subscription details end showContent with
            // NoWhenBranchMatchedException before any state or analytics change.
            if (details !is SubscriptionDetails) {
                throw NoWhenBranchMatchedException()
            }
            val methodItems = component.paymentMethodItemsMapper.value.map(methods, method, configEnabled, consentRequired)
            val banner = component.bannerMapper.value.map(options, bannerStyle)
            val consent = mapConsentState(options)
            val walletAvailable = component.walletConfigProvider.value.get().isAvailable
            val periods = component.subscriptionPeriodsMapper.value.map(details.periods)
            val session = component.sessionProvider.value.get()
            content = SubscriptionContentState(
                methodItems,
                banner,
                consent,
                purchase,
                method,
                walletAvailable,
                configEnabled,
                !isRetry,
                periods,
                false,
                session,
                consentStatus,
            )
        }
        // logPaymentMethods branches on the current state, so it must run after the new content
        // has been passed to state here, or it would log the methods of the previous state.
        state.q(content)
        val analytics = component.paymentAnalytics.value
        val productKind = ProductTypeMapper.toAnalyticsType(purchase.productType)
        val invoiceId = purchase.invoiceId
        val purchaseId = purchase.purchaseId
        val params = buildMap {
            putAll(analytics.parametersProvider.provide())
            com.mbridge.msdk.out.p_2.g(this, io.bidmachine.rendering.model.j0.b(productKind), invoiceId)
            put("purchaseId", purchaseId.value)
        }
        analytics.eventLogger.log("PaySheetLoaded", params)
        logPaymentMethods()
    }

    /**
     * The PSP flow (flowType 1) takes priority over the selected method. Otherwise the mobile
     * payment method gets its own document and every other case gets the cards conditions.
     * LoadingState therefore leads to the cards conditions, since it is not a PSP flow and has no
     * method.
     */
    fun openTerms() {
        val router = component.router.value
        val currentState = state.e as PurchaseCreationState
        val isPspFlow = when (currentState) {
            is ProductContentState -> currentState.purchase.flowType == 1
            is SubscriptionContentState -> currentState.purchase.flowType == 1
            is BasicContentState, is LoadingState -> false
            else -> throw NoWhenBranchMatchedException()
        }
        val method: PaymentMethod? = when (currentState) {
            is BasicContentState -> currentState.selectedPaymentMethod
            is ProductContentState -> currentState.selectedPaymentMethod
            is SubscriptionContentState -> currentState.selectedPaymentMethod
            is LoadingState -> null
            else -> throw NoWhenBranchMatchedException()
        }

        val url = when {
            isPspFlow -> "https://money.mail.ru/oferta/dmr_psp_apps"
            method == MobilePaymentMethod -> "https://money.mail.ru/img/oferta_mobile.pdf"
            else -> "https://money.mail.ru/img/cards_conditions.pdf"
        }

        router.navigator.openLink(url)
    }

    /**
     * The two callbacks are built once and shared by both payment paths. A product purchase starts
     * payment only when its banner is not EmptyBanner and a method is selected. A subscription
     * needs only a selected method, and its banner matters only for the promo amount. LoadingState
     * does nothing.
     */
    fun onPayClick() {
        val paymentLauncher = component.paymentLauncher.value
        val currentState = state.e as PurchaseCreationState
        val onSuccess = ViewModelAction(this, 1.toByte())
        val onError = ViewModelConsumer(this, 11.toByte())
        if (currentState is BasicContentState) {
            if (currentState.banner !is EmptyBanner) {
                if (currentState.selectedPaymentMethod != null) {
                    throw NullPointerException()
                }
                return
            }
        }
        if (currentState is ProductContentState) {
            val banner = currentState.banner
            if (banner !is EmptyBanner) {
                val method = currentState.selectedPaymentMethod
                if (method != null) {
                    val purchase = currentState.purchase
                    val offer = banner as? OfferBanner
                    // The promo amount comes from an OfferBanner and is 0 for any other banner
                    // type.
                    paymentLauncher.startPayment(
                        purchase.purchaseId,
                        purchase.invoiceId,
                        purchase.productType,
                        method,
                        if (offer != null) offer.promo.amount else 0,
                        onSuccess,
                        onError,
                    )
                    return
                }
            }
        }
        if (currentState is SubscriptionContentState) {
            val method = currentState.selectedPaymentMethod
            if (method != null) {
                val purchase = currentState.purchase
                val offer = currentState.banner as? OfferBanner
                paymentLauncher.startPayment(
                    purchase.purchaseId,
                    purchase.invoiceId,
                    purchase.productType,
                    method,
                    if (offer != null) offer.promo.amount else 0,
                    onSuccess,
                    onError,
                )
            }
        }
    }

    /**
     * Product and subscription states log the same data: the promo code (null without an
     * OfferBanner), the promo amount (0 without one) and the methods of every listed item, whether
     * or not that item is enabled. LoadingState logs nothing.
     */
    fun logPaymentMethods() {
        val currentState = state.e as PurchaseCreationState
        if (currentState is BasicContentState) {
            component.paymentAnalytics.value
            throw NullPointerException()
        }
        if (currentState is ProductContentState) {
            val analytics = component.paymentAnalytics.value
            val offer = currentState.banner as? OfferBanner
            val promoCode = if (offer != null) offer.promo.code else null
            val promoAmount = if (offer != null) offer.promo.amount else 0
            val productKind = ProductTypeMapper.toAnalyticsType(currentState.purchase.productType)
            val purchase = currentState.purchase
            val methods = currentState.paymentMethods.map { it.method }
            analytics.trackPaymentMethods(
                promoCode,
                productKind,
                purchase.invoiceId,
                purchase.purchaseId,
                methods,
                promoAmount,
            )
            return
        }
        if (currentState is SubscriptionContentState) {
            val analytics = component.paymentAnalytics.value
            val offer = currentState.banner as? OfferBanner
            val promoCode = if (offer != null) offer.promo.code else null
            val promoAmount = if (offer != null) offer.promo.amount else 0
            val productKind = ProductTypeMapper.toAnalyticsType(currentState.purchase.productType)
            val purchase = currentState.purchase
            val methods = currentState.paymentMethods.map { it.method }
            analytics.trackPaymentMethods(
                promoCode,
                productKind,
                purchase.invoiceId,
                purchase.purchaseId,
                methods,
                promoAmount,
            )
        }
    }

    /**
     * Disposing every stored subscription before calling super stops any pending request or stream
     * from calling back into a cleared view model.
     */
    public override fun onCleared() {
        disposables.forEach { disposable ->
            (disposable as ru.rustore.sdk.reactive.core.f).dispose()
        }
        super.onCleared()
    }
}
