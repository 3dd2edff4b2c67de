/*
 * Drives the payment sheet's PSP consent screen: it takes its collaborators from the SDK
 * component, sends a shown event when created and exposes a state subject that starts at Initial.
 * When the user answers, onConsentChanged sets Loading, saves the consent, reads it back from the
 * API, stores the mapped result and starts a PSP balance check for the purchase on the io
 * dispatcher. Results come back on the main dispatcher: a failure sends an analytics event and
 * moves state to Error, while a success calls R() on the provided fragment manager, if there is
 * one. The running subscription is disposed in onCleared.
 */
package ru.rustore.sdk.pay.internal

import androidx.lifecycle.ViewModel
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.reactive.core.Dispatchers
import ru.rustore.sdk.reactive.core.Disposable
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.flatMap
import ru.rustore.sdk.reactive.single.map
import ru.rustore.sdk.reactive.single.observeOn
import ru.rustore.sdk.reactive.single.subscribe
import ru.rustore.sdk.reactive.single.subscribeOn
import ru.rustore.sdk.reactive.subject.MutableStateSubject
import ru.rustore.sdk.reactive.subject.Subject
import ru.rustore.sdk.reactive.subject.asSubject

internal class PaySheetConsentViewModel(
    private val consentStatus: ConsentResult,
    private val purchaseId: PurchaseId,
) : ViewModel() {
    private val consentInteractor: ConsentInteractor
    private val paymentInteractor: PaymentInteractor
    private val sessionHolder: SessionHolder
    private val router: PaySheetConsentRouter
    private val analytics: ConsentResultReporter

    /**
     * This runs before the property initializers and the second init below, which read
     * sessionHolder and analytics.
     */
    init {
        val component = SdkComponentHolder.getComponent()
        consentInteractor = component.consentInteractor
        paymentInteractor = component.paymentInteractor
        sessionHolder = component.sessionHolder
        router = component.paySheetConsentRouter
        analytics = component.paySheetConsentAnalytics
    }

    private val stateSubject: MutableStateSubject<PaySheetConsentState> =
        MutableStateSubject(initialValue = PaySheetConsentState.Initial)
    val state: Subject<PaySheetConsentState> = stateSubject.asSubject()

    /**
     * Set by onConsentChanged and disposed in onCleared.
     */
    private var consentSubscription: Disposable? = null

    /**
     * The shown event is sent once per ViewModel instance. rustore_payment and invoiceId are added
     * only when the stored payment parameters supply them, and purchaseId is always added.
     */
    init {
        val productType = getProductType()
        val invoiceId = sessionHolder.storage.state.paymentParameters?.invoiceId
        val params = buildMap {
            putAll(analytics.commonParamsProvider.get())
            if (productType != null) {
                put("rustore_payment", productType.value)
            }
            invoiceId?.value?.let { put("invoiceId", it) }
            put("purchaseId", purchaseId.value)
        }
        analytics.eventSender.send("PaySheetPaymentPSPConsentShowed", params)
    }

    /**
     * Null when the session stores no payment parameters or no product type.
     */
    fun getProductType(): AnalyticsPaymentType? =
        sessionHolder.storage.state.paymentParameters?.productType?.toAnalyticsPaymentType()

    fun onConsentChanged(newConsentStatus: ConsentResult) {
        // Loading is set before the status check, so an unsupported status throws while the state
        // is already Loading.
        stateSubject.setValue(PaySheetConsentState.Loading)

        val repository = consentInteractor.repository
        val dataSource = repository.dataSource

        // Only GRANTED and NOT_NOW are handled, and any other ConsentResult throws
        // IllegalStateException through error().
        when (newConsentStatus) {
            ConsentResult.GRANTED, ConsentResult.NOT_NOW -> {
                // NOT_NOW is saved as a consent value of false.
                val granted = (newConsentStatus == ConsentResult.GRANTED)

                // Each step runs only if the one before it succeeded, in this order: save the
                // choice, read it back from the API, map it, store it, then start the balance
                // check, beginning on the io dispatcher.
                consentSubscription = Single.from { dataSource.setPspConsent(granted) }
                    .subscribeOn(Dispatchers.io)
                    .flatMap(dataSource.api::getPspConsent)
                    .map(repository::mapPspConsent)
                    .map(consentInteractor.resultStore::setPspConsentResult)
                    .flatMap {
                        // The value of the balance check is ignored, and its success only triggers
                        // the router call.
                        paymentInteractor.startPspBalanceCheck(this@PaySheetConsentViewModel.purchaseId)
                    }.observeOn(Dispatchers.main).subscribe(
                        { error ->
                            val productType = getProductType()
                            // Product type and invoice id are read again when the failure arrives,
                            // so they reflect the session state at that point, not at screen
                            // creation.
                            val invoiceId = sessionHolder.storage.state.paymentParameters?.invoiceId
                            val message = error.message
                            val errorType = error.toAnalyticsErrorType()
                            // error_code is sent only for network exceptions that carry a non-null
                            // code.
                            val errorCode =
                                (error as? RuStorePaymentException.RuStorePaymentNetworkException)?.code
                            val params = buildMap {
                                putAll(analytics.commonParamsProvider.get())
                                put(
                                    "consent_result",
                                    if (newConsentStatus == ConsentResult.GRANTED) "agree" else "not_now"
                                )
                                // A null message is sent as an empty string, so the key is always
                                // present.
                                put("error_message", message ?: "")
                                put("error_type", errorType)
                                if (errorCode != null) {
                                    put("error_code", errorCode)
                                }
                                if (productType != null) {
                                    put("rustore_payment", productType.value)
                                }
                                invoiceId?.value?.let { put("invoiceId", it) }
                                put("purchaseId", purchaseId.value)
                            }
                            analytics.eventSender.send("PaySheetPaymentPSPCardsAddError", params)
                            // Error carries the status the user chose, for example Error(GRANTED)
                            // after a failed agree.
                            stateSubject.setValue(PaySheetConsentState.Error(newConsentStatus))
                        },
                        { _ ->
                            router.fragmentManagerProvider.get()?.R()
                        },
                    )
            }
            else -> error("Unsupported PSP consent status for agreement: $newConsentStatus")
        }
    }

    override fun onCleared() {
        // Disposing stops a pending chain, so its callbacks no longer set state or call the router
        // after the ViewModel is cleared.
        consentSubscription?.dispose()
        super.onCleared()
    }
}
