/*
 * Converts a payment-extras response into the PaymentExtras model, using a bound function
 * reference whose receiver is a PaymentExtrasMapper and its mappers. invoke maps every payment
 * method and rejects an empty method list. It then maps the optional default method and discount
 * and turns the consent string into a ConsentResult.
 */
package ru.rustore.sdk.pay.internal

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.rustore.sdk.pay.model.RuStorePaymentException

/**
 * The arity of 1 matches Function1. mapper becomes the bound receiver, which invoke casts back.
 */
class PaymentExtrasMapperFunction(mapper: Any?) : FunctionReferenceImpl(
    1,
    mapper,
    PaymentExtrasMapper::class.java,
    "mapToModel",
    "mapToModel(Lru/rustore/sdk/pay/internal/payment/extras/data/PaymentExtrasResponseDto;)Lru/rustore/sdk/pay/internal/payment/extras/domain/PaymentExtras;",
    0
), Function1<PaymentExtrasResponseDto, PaymentExtras> {
    override fun invoke(p1: PaymentExtrasResponseDto): PaymentExtras {
        // This cast throws ClassCastException if mapper was not a PaymentExtrasMapper.
        val self = receiver as PaymentExtrasMapper
        return with(self) {
            val methods = p1.paymentMethods.let { dto ->
                dto.items.map { responseDto ->
                    with(methodMapper) {
                        responseDto.mapToModel()
                    }
                }.also { list ->
                    if (list.isEmpty()) {
                        RuStorePaymentException.RuStorePaymentCommonException(
                            "Empty payment methods"
                        ).also { ex ->
                            ru.ok.tracer.lite.crash.report.a.a(crashLogger.crashReport, ex)
                            throw ex
                        }
                    }
                }
            }
            val defaultMethod = p1.paymentMethods.default?.let { dto ->
                with(methodMapper) {
                    dto.mapToModel()
                }
            }
            val lastPaymentSource = p1.discount?.let { loyaltyDto ->
                with(paymentSourceMapper) {
                    loyaltyDto.mapToModel()
                }
            }
            // The four known strings must match exactly, including case. Anything else, such as
            // "granted", becomes NONE.
            val consentStatus = when (p1.pspConsentStatus) {
                "GRANTED" -> ConsentResult.GRANTED
                "DENIED" -> ConsentResult.DENIED
                "NOT_REQUESTED" -> ConsentResult.NOT_REQUESTED
                "NOT_REQUIRED" -> ConsentResult.NOT_REQUIRED
                else -> ConsentResult.NONE
            }
            PaymentExtras(
                methods = methods,
                methodDefault = defaultMethod,
                loyaltySourceDefault = lastPaymentSource,
                consentStatus = consentStatus
            )
        }
    }
}
