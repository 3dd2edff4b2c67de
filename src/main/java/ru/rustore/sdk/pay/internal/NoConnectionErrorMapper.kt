/*
 * Maps only a network exception whose code is NO_CONNECTION to UNAUTHORIZED; every other
 * throwable, including other network codes, is rethrown unchanged.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.UserAuthorizationStatus

object NoConnectionErrorMapper : (Throwable) -> Any {
    override fun invoke(error: Throwable): Any {
        if (error !is RuStorePaymentException.RuStorePaymentNetworkException || error.code != "NO_CONNECTION") throw error
        return UserAuthorizationStatus.UNAUTHORIZED
    }
}
