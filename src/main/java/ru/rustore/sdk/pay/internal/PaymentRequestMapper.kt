/*
 * Turns a signature response into one chained Single. The chain loads and resolves the key named
 * by keyId, verifies the response data against the repository, and then maps the outcome into a
 * payment request for the session and listener.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.flatMap
import ru.rustore.sdk.reactive.single.map

internal class PaymentRequestMapper(
    private val session: PaymentInteractor,
    private val listener: PaymentListener,
): (SignatureResponseDto) -> Single<*> {
    override fun invoke(signature: SignatureResponseDto): Single<*> {
        val repository = session.repository
        val keyId = signature.keyId
        val responseData = signature.responseData
        val keyProvider = repository.keyProvider

        // A blank keyId throws IllegalStateException before any key work starts.
        check(keyId.isNotBlank())

        val keySingle = synchronized(keyProvider) {
            Single.from(KeyLoader(keyProvider, keyId))
                .flatMap(KeyResolver(keyProvider, keyId))
        }
        return keySingle
            .flatMap(ResponseVerifier(repository, responseData))
            .map(PaymentRequestBuilder(signature, listener, session))
    }
}
