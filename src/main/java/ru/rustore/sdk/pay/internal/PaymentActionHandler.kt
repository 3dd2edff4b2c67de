/*
 * Runs one of many receiver operations for a single-argument callback, chosen by actionId, after
 * casting the bound receiver and the argument to the types that branch expects. Many branches only
 * forward to a receiver method: parsing a purchase, fetching payment status, or passing on a
 * screen event or error. Others hold inline logic: building payment screens from deep-link data,
 * mapping consent or auth state to a result, opening links, and running the purchase-submit flow.
 * The submit and web-session branches build reactive singles, subscribe an observer, and hand that
 * observer to the owning view model for later disposal. A receiver or argument of the wrong type
 * for the chosen id fails with ClassCastException.
 */
package ru.rustore.sdk.pay.internal

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseType
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url
import ru.rustore.sdk.pay.model.UserAuthorizationStatus

/**
 * Bound method reference; [actionId] selects which method of the bound receiver is called.
 */
class PaymentActionHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionId: Byte,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * The receiver and the FunctionReferenceImpl metadata are fixed when the object is built, so
     * one instance always runs the same branch. Ids that match no case, including any outside 0 to
     * 28, fall through to the final else branch.
     */
    override operator fun invoke(p1: Any?): Any? = when (actionId.toInt()) {
        0 -> {
            (receiver as PaymentMethodsViewModel).onEvent(p1 as ScreenEvent)
            Unit
        }

        // Ids 1, 3, 7, 11, 14, 17 and 20 run this same purchase-parsing call, and ids 2, 4, 6, 8,
        // 12, 15, 18, 23 and 26 run the same status fetch. For these, the id only tells the
        // references apart; the behaviour is the same.
        1 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        2 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        3 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        4 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        5 -> {
            (receiver as StoreCheck).onError(p1 as Throwable)
            Unit
        }

        6 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        7 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        8 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        9 -> {
            val response = p1 as ConsentResponse
            // The receiver is cast only as a type check and is never used. The result depends only
            // on response.granted: true gives GRANTED and false gives DENIED.
            receiver as PermissionChecker
            if (response.granted) PermissionState.GRANTED else PermissionState.DENIED
        }

        // Handles a payment submit by choosing a path from the concrete type of the store's
        // current state. A state that is none of the three types checked below does nothing and
        // returns Unit.
        10 -> {
            val dismiss = DismissEvent
            val params = p1 as PaymentSubmitParams
            val viewModel = receiver as PurchaseCreationViewModel
            val processor = viewModel.component.paymentProcessor.value
            val state = viewModel.store.currentState as PurchaseState
            // The three ViewModelCallback instances differ only in their index (0, 1, 2). They are
            // used as the state setter, the event sender and the disposable collector in the calls
            // below.
            val setState = ViewModelCallback(viewModel, 0)
            val sendEvent = ViewModelCallback(viewModel, 1)
            val addDisposable = ViewModelCallback(viewModel, 2)
            // A repeated submit skips every per-state check and hands the whole state to the
            // processor.
            if (params.isRepeated) {
                processor.process(state, setState, sendEvent, addDisposable)
            } else if (state is PendingPurchaseState) {
                val button = state.button
                // A button already in LoadingButtonState means a request is under way, so the
                // branch does nothing and a second tap has no effect.
                if (button !is LoadingButtonState) {
                    if (!state.isLocked && !PaymentProcessor.isFinished(button)) {
                        setState.invoke(state.copy(button = LoadingButtonState(state.button.label)))
                        throw NullPointerException()
                    }
                    // A locked pending state, or one whose button is finished, sends the dismiss
                    // event instead.
                    sendEvent.invoke(dismiss)
                }
            } else if (state is InvoicePurchaseState) {
                if (state.button !is LoadingButtonState) {
                    // methodCode is computed before the lock check, but only the callbacks of the
                    // submit path below use it.
                    val methodCode = MethodTypeMapper.map(state.invoice.paymentType)
                    if (!state.isLocked && !PaymentProcessor.isFinished(state.button)) {
                        // Switching the button to loading before the request is built is what lets
                        // the LoadingButtonState guard above block re-entry while this request
                        // runs.
                        setState.invoke(state.copy(button = LoadingButtonState(state.button.label)))
                        val invoice = state.invoice
                        val invoiceId = invoice.invoiceId
                        val methodId = params.methodId
                        val purchaseId = invoice.purchaseId
                        val methodType = params.methodType
                        val paymentMethod = state.paymentMethod
                        // The trailing argument is 0 here and 1 in the confirmed-state path; apart
                        // from that, the two paths build the same handler.
                        val onResult = PaymentResultHandler(
                            setState, state, sendEvent, processor, methodCode, invoiceId, 0,
                        )
                        val request = PaymentRequestFactory.create(
                            purchaseId, _COROUTINE.c.C(methodId), paymentMethod,
                        )
                        val repository = processor.repository
                        // Composes a single from a call over repository and request, followed by a
                        // BoundAction over the same pair. The result is then wrapped by i_2 with
                        // d_2.b().
                        val single = ru.rustore.sdk.reactive.single.g_2(
                            ru.rustore.sdk.reactive.single.c(io.bidmachine.util.cache.m_2(repository, request, 5)),
                            BoundAction(repository, request, 3),
                            1,
                        )
                        val observed = ru.rustore.sdk.reactive.single.i_2(
                            single, ru.rustore.sdk.reactive.core.d_2.b(), 0,
                        )
                        // Success goes through ResultCallback to onResult. Failure goes to
                        // PaymentErrorCallback, which receives the method id, method code, invoice
                        // id and method type.
                        val observer = ru.rustore.sdk.reactive.observable.c(
                            ResultCallback(onResult, 1),
                            PaymentErrorCallback(processor, methodId, methodCode, invoiceId, methodType, 0),
                        )
                        observed.a(observer)
                        // The observer is passed to the view model's disposable callback, which
                        // ties the subscription to that view model.
                        addDisposable.invoke(observer)
                    } else {
                        // An invoice state that is locked, or whose button is finished, sends the
                        // dismiss event instead of paying.
                        sendEvent.invoke(dismiss)
                    }
                }
            } else if (state is ConfirmedPurchaseState) {
                if (state.button !is LoadingButtonState) {
                    val methodCode = MethodTypeMapper.map(state.invoice.paymentType)
                    // Unlike the invoice path, this path never checks isLocked. Only a finished
                    // button leads to dismissal; otherwise the submit always starts.
                    if (PaymentProcessor.isFinished(state.button)) {
                        sendEvent.invoke(dismiss)
                    } else {
                        setState.invoke(state.copy(button = LoadingButtonState(state.button.label)))
                        val invoice = state.invoice
                        val invoiceId = invoice.invoiceId
                        val methodId = params.methodId
                        val purchaseId = invoice.purchaseId
                        val methodType = params.methodType
                        val paymentMethod = state.paymentMethod
                        val onResult = PaymentResultHandler(
                            setState, state, sendEvent, processor, methodCode, invoiceId, 1,
                        )
                        val request = PaymentRequestFactory.create(
                            purchaseId, _COROUTINE.c.C(methodId), paymentMethod,
                        )
                        val repository = processor.repository
                        // Builds the same request chain and observer as the invoice path.
                        val single = ru.rustore.sdk.reactive.single.g_2(
                            ru.rustore.sdk.reactive.single.c(io.bidmachine.util.cache.m_2(repository, request, 5)),
                            BoundAction(repository, request, 3),
                            1,
                        )
                        val observed = ru.rustore.sdk.reactive.single.i_2(
                            single, ru.rustore.sdk.reactive.core.d_2.b(), 0,
                        )
                        val observer = ru.rustore.sdk.reactive.observable.c(
                            ResultCallback(onResult, 1),
                            PaymentErrorCallback(processor, methodId, methodCode, invoiceId, methodType, 0),
                        )
                        observed.a(observer)
                        addDisposable.invoke(observer)
                    }
                }
            }
            Unit
        }

        11 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        12 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        13 -> {
            (receiver as PurchaseCreationViewModel).handleEvent(p1 as ScreenEvent)
            Unit
        }

        14 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        15 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        // Builds a new LinkOpener on every call from the component's linkOpenerDependencies and
        // opens the string argument. Id 27 does the same from a LinkViewModel.
        16 -> {
            val link = p1 as String
            val viewModel = receiver as CheckoutViewModel
            val dependencies = viewModel.component.linkOpenerDependencies.value
            LinkOpener(
                dependencies.context,
                dependencies.activityProvider,
                dependencies.router,
                dependencies.urlValidator,
                dependencies.intentFactory,
                dependencies.browserResolver,
                dependencies.deepLinkHandler,
                dependencies.logger,
                dependencies.analytics,
                dependencies.errorReporter,
                dependencies.config,
            ).open(link)
            Unit
        }

        17 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        18 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        // Turns a payment deep link into an ERIP payment screen. Ids 21 and 24 repeat this for the
        // mobile-account and new-card screens, each with its own error message.
        19 -> {
            val deepLink = p1 as PaymentLinkDto
            val useCase = receiver as PaymentUseCase
            val purchaseId = PurchaseId(deepLink.purchaseId)
            val invoiceId = InvoiceId(deepLink.invoiceId)
            val paymentUrl = deepLink.paymentUrl
            // If paymentUrl is null, or kotlin.text.m_2.o0 returns true for it, the exception is
            // first passed to the error reporter's tracer and then thrown to the caller.
            if (paymentUrl != null && !kotlin.text.m_2.o0(paymentUrl)) {
                val url = Url(paymentUrl)
                // The purchase type comes from mapping the DTO's purchaseType through
                // paymentModule, not from the raw value.
                val type: PurchaseType = useCase.paymentModule.toPurchaseType(deepLink.purchaseType)
                EripPaymentScreen(url, purchaseId, invoiceId, type)
            } else {
                val error = RuStorePaymentException.RuStorePaymentCommonException(
                    "The payment URL for ERIP is invalid",
                )
                ru.ok.tracer.lite.crash.report.a_2.a(useCase.errorReporter.tracer, error)
                throw error
            }
        }

        20 -> PurchaseParser.parsePurchase(receiver as PurchaseParser, p1 as PurchaseResponse)

        21 -> {
            val deepLink = p1 as PaymentLinkDto
            val useCase = receiver as PaymentUseCase
            val purchaseId = PurchaseId(deepLink.purchaseId)
            val invoiceId = InvoiceId(deepLink.invoiceId)
            val paymentUrl = deepLink.paymentUrl
            if (paymentUrl != null && !kotlin.text.m_2.o0(paymentUrl)) {
                val url = Url(paymentUrl)
                val type: PurchaseType = useCase.paymentModule.toPurchaseType(deepLink.purchaseType)
                MobilePaymentScreen(url, purchaseId, invoiceId, type)
            } else {
                val error = RuStorePaymentException.RuStorePaymentCommonException(
                    "The payment URL for mobile phone account is invalid",
                )
                ru.ok.tracer.lite.crash.report.a_2.a(useCase.errorReporter.tracer, error)
                throw error
            }
        }

        22 -> {
            val result = p1 as ConsentCheckResult
            val viewModel = receiver as PurchaseCreationViewModel
            val paymentState = result.paymentState
            val consentStatus = paymentState.consentStatus
            val invoice = result.invoice
            val isRepeated = result.isRepeated
            // Consent is requested only when consentMode is 1 and the status is still
            // NOT_REQUESTED. For example, consentMode 1 with GRANTED, or consentMode 0 with any
            // status, goes straight to proceed.
            if (invoice.consentMode == 1 && consentStatus == PermissionState.NOT_REQUESTED) {
                val consentNavigator = viewModel.component.consentNavigator.value
                val purchaseId = invoice.purchaseId
                val screenNavigator = consentNavigator.screenNavigator
                val fragment = ConsentFragment()
                // The fragment receives the current consent status and purchaseId as arguments,
                // under the keys consentStatus and purchaseId.
                fragment.arguments = com.lanletra.bjnp.b_2.q(
                    Pair("consentStatus", consentStatus),
                    Pair("purchaseId", purchaseId),
                )
                // The fragment is shown together with a BoundAction (id 25) bound to the same
                // navigator and fragment.
                screenNavigator.show(fragment, BoundAction(screenNavigator, fragment, 25))
            } else {
                viewModel.proceed(paymentState, invoice, isRepeated)
            }
            Unit
        }

        23 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        24 -> {
            val deepLink = p1 as PaymentLinkDto
            val useCase = receiver as PaymentUseCase
            val purchaseId = PurchaseId(deepLink.purchaseId)
            val invoiceId = InvoiceId(deepLink.invoiceId)
            val paymentUrl = deepLink.paymentUrl
            if (paymentUrl != null && !kotlin.text.m_2.o0(paymentUrl)) {
                val url = Url(paymentUrl)
                val type: PurchaseType = useCase.paymentModule.toPurchaseType(deepLink.purchaseType)
                NewCardPaymentScreen(url, purchaseId, invoiceId, type)
            } else {
                val error = RuStorePaymentException.RuStorePaymentCommonException(
                    "The payment URL for new card is invalid",
                )
                ru.ok.tracer.lite.crash.report.a_2.a(useCase.errorReporter.tracer, error)
                throw error
            }
        }

        25 -> {
            (receiver as PurchaseCreationViewModel).handleError(p1 as Throwable)
            Unit
        }

        26 -> (receiver as PaymentApi).fetchPaymentStatus(p1 as PaymentStatusRequest)

        27 -> {
            val link = p1 as String
            val viewModel = receiver as LinkViewModel
            val dependencies = viewModel.component.linkOpenerDependencies.value
            LinkOpener(
                dependencies.context,
                dependencies.activityProvider,
                dependencies.router,
                dependencies.urlValidator,
                dependencies.intentFactory,
                dependencies.browserResolver,
                dependencies.deepLinkHandler,
                dependencies.logger,
                dependencies.analytics,
                dependencies.errorReporter,
                dependencies.config,
            ).open(link)
            Unit
        }

        28 -> {
            val authState = p1 as AuthState
            receiver as AuthStatusMapper
            // Token and session states both map to AUTHORIZED and the guest state maps to
            // UNAUTHORIZED. Any other AuthState subtype throws NoWhenBranchMatchedException rather
            // than getting a default.
            when (authState) {
                is TokenAuthState, is SessionAuthState -> UserAuthorizationStatus.AUTHORIZED
                is GuestAuthState -> UserAuthorizationStatus.UNAUTHORIZED
                else -> throw NoWhenBranchMatchedException()
            }
        }

        else -> {
            // Reached for every id not matched above. The argument is treated as a token string.
            val token = p1 as String
            val viewModel = receiver as PaymentWebViewModel
            val sessionRepository = viewModel.sessionRepository
            val url = viewModel.url
            // Starts from a single built from sessionRepository, token and url. It then chains a
            // BoundMethodReference to SessionHolder.set on the repository's sessionHolder.
            val single = ru.rustore.sdk.reactive.single.g_2(
                ru.rustore.sdk.reactive.single.c(
                    androidx.compose.foundation.g_2(sessionRepository, token, url, 9),
                ),
                BoundMethodReference(
                    1, sessionRepository.sessionHolder, SessionHolder::class.java, "set",
                    "set(Lru/rustore/sdk/pay/internal/network/session/Session;)V", 0, 23,
                ),
            )
            // The two i_2 wrappers apply d_2.a() and then d_2.b(), in that order, with the flags 1
            // and 0.
            val subscribed = ru.rustore.sdk.reactive.single.i_2(
                single, ru.rustore.sdk.reactive.core.d_2.a(), 1,
            )
            val observed = ru.rustore.sdk.reactive.single.i_2(
                subscribed, ru.rustore.sdk.reactive.core.d_2.b(), 0,
            )
            // Errors go to the view model's handleError. The second callback is built from the
            // view model with id 24.
            val observer = ru.rustore.sdk.reactive.observable.c(
                BoundMethodReference(
                    1, viewModel, PaymentWebViewModel::class.java, "handleError",
                    "handleError(Ljava/lang/Throwable;)V", 0, 10,
                ),
                io.bidmachine.util.cache.l_2(viewModel, 24),
            )
            observed.a(observer)
            // The observer is added to viewModel.disposables directly, where branch 10 passes it
            // through a callback.
            viewModel.disposables.add(observer)
            Unit
        }
    }
}
