/*
 * Implements several purchase steps as one function object, chosen by kind. Kind 0 stores the
 * payment method from a response, 1 converts a PurchaseResponse into PurchaseData, 2 stores that
 * data as the pending purchase, and any other kind maps a throwable to a more specific exception.
 * Each branch casts data to the type it expects, so a caller must pair each kind with the matching
 * input or get a ClassCastException. Branches 0 and 2 end in an assignment and return Unit, while
 * 1 and the error branch return the object they build.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.internal.purchase.domain.UnauthorizedSubscriptionPurchaseException
import ru.rustore.sdk.pay.model.AmountLabel
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.Price
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Title
import ru.rustore.sdk.pay.model.Url

internal class PurchaseFlowHandler(
    private val owner: PurchaseStateHolder,
    private val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when(kind) {
            0.toByte() -> run {
                data as PurchaseResponse
                owner.paymentMethodState.value = PaymentMethod(data.paymentDetails.methodId)
            }

            1.toByte() -> run {
                data as PurchaseResponse
                val mapper = owner.purchaseMapper
                val product = data.product
                // The mapped product type decides below whether subscription or product details
                // are built.
                val productType = mapper.productTypeMapper.map(data.productType)
                val orderId = data.orderId?.run(::OrderId)
                val productId = ProductId(product.id)
                val purchaseId = PurchaseId(data.purchaseId)
                val invoiceId = InvoiceId(data.invoiceId)
                val purchaseType = mapper.purchaseTypeMapper.map(data.purchaseType)
                val details = if (productType == ProductType.SUBSCRIPTION) {
                    val subscriptionMapper = mapper.subscriptionMapper
                    val url = Url(product.imageUrl)
                    val title = Title(product.title)
                    val price = Price(data.price)
                    val basePrice = Price(data.basePrice)
                    val label = AmountLabel(data.amountLabel)
                    // The status mapper is reached through c_3 and cast, so a different runtime
                    // type there throws ClassCastException.
                    val status = (subscriptionMapper.c_3 as SubscriptionStatusMapper).map(data.status)
                    val quantity = Quantity(data.quantity)
                    val tariffs = product.tariffs
                        ?.map { tariff ->
                            val period = when (tariff.periodUnit) {
                                "DAY" -> DayPeriod(tariff.periodCount)
                                "MONTH" -> MonthPeriod(tariff.periodCount)
                                "YEAR" -> YearPeriod(tariff.periodCount)
                                else -> null
                            }
                            if (period != null) {
                                val tariffPrice = Price(tariff.price)
                                // Tariff types are matched the same way. For example, type PROMO
                                // with unit MONTH and count 1 gives PromoTariff(price,
                                // MonthPeriod(1)).
                                when (tariff.type) {
                                    "PROMO" -> PromoTariff(tariffPrice, period)
                                    "START" -> StartTariff(tariffPrice, period)
                                    "STANDARD" -> StandardTariff(tariffPrice, period)
                                    else -> UnknownTariff
                                }
                            } else {
                                UnknownTariff
                            }
                        }
                        // an empty list or one of only unknown tariffs counts as missing
                        ?.takeUnless { list -> list.all { it is UnknownTariff } }
                    // A missing tariff list is reported to the tracer, and then the same exception
                    // is thrown, so the failure is both recorded and passed to the caller.
                    if (tariffs == null) {
                        val error = IllegalArgumentException("Subscription tariffs is null or empty or unknown")
                        ru.ok.tracer.lite.crash.report.a_2.a(
                            (subscriptionMapper.e as TracerErrorReporter).tracer,
                            error
                        )
                        throw error
                    }
                    SubscriptionPurchaseDetails(url, title, label, status, quantity, price, basePrice, tariffs)
                } else {
                    // Non-subscription purchases use a separate status mapper and carry no
                    // tariffs.
                    val status = (mapper.productStatus.mapper as ProductStatusMapper).map(data.status)
                    ProductPurchaseDetails(
                        Url(product.imageUrl),
                        Title(product.title),
                        AmountLabel(data.amountLabel),
                        status,
                        Quantity(data.quantity),
                        Price(data.price),
                        Price(data.basePrice)
                    )
                }
                val paymentDetails = data.paymentDetails
                PurchaseData(
                    orderId,
                    productId,
                    purchaseId,
                    invoiceId,
                    purchaseType,
                    productType,
                    details,
                    paymentDetails.enabled,
                    if (paymentDetails.providerType == "psp") 1 else 2
                )
            }

            2.toByte() -> run {
                data as PurchaseData
                // Overwrites any earlier pending purchase.
                owner.purchaseState.pendingPurchase = data
            }

            else -> run {
                data as Throwable
                // Network error code 4030005 is rewritten into
                // UnauthorizedSubscriptionPurchaseException, which carries a sign-in link taken
                // from the message.
                if (data is RuStorePaymentException.RuStorePaymentNetworkException && data.code == "4030005") {
                    // substringAfter returns the whole message when the marker is absent. The
                    // result is kept only if it starts with the https rustore prefix; otherwise an
                    // empty Url is used.
                    data.message.substringAfter("Sign in url: ", data.message).let { uri ->
                        UnauthorizedSubscriptionPurchaseException(
                            Url(if (!uri.startsWith("https://rustore.ru")) "" else uri)
                        )
                    }
                } else if (data is RuStorePaymentException.RuStorePaymentNetworkException && data.code == "4030009") {
                    // For code 4030009, the entire message, not a parsed part of it, is wrapped as
                    // the Url.
                    data.message.let { uri -> DeveloperPhoneTooLongException(Url(uri)) }
                } else {
                    // Every other throwable, including network errors with other codes, is
                    // returned unchanged.
                    data
                }
            }
        }
    }
}
