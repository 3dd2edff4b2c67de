/*
 * Checks a server signature and either passes the network result through or reports and throws.
 */
package ru.rustore.sdk.pay.internal

import android.util.Base64

import java.security.Signature

import ru.rustore.sdk.pay.model.RuStorePaymentException

class SignatureVerifier(
    private val publicKeyHolder: SignatureResponseDto,
    private val result: NetworkRequestResult,
    private val crashReporter: SignatureDependencies
) : (Signature) -> NetworkRequestResult {

    override fun invoke(signature: Signature): NetworkRequestResult {
        // The Base64 text from the response is decoded and given to verify. The Signature must
        // already be initialised and fed the signed data by the caller. Malformed Base64 makes
        // decode throw before verification.
        val decoded = Base64.decode(publicKeyHolder.value.toByteArray(), Base64.DEFAULT)
        if (signature.verify(decoded)) {
            return result
        }

        // Verification failure always ends in this exception; the stored result is returned only
        // on success.
        val exception = RuStorePaymentException.RuStorePaySignatureException()
        // Report the failed verification to the crash tracer before throwing
        ru.ok.tracer.lite.crash.report.a_2.a(crashReporter.tracerHolder.tracer, exception)
        throw exception
    }
}
