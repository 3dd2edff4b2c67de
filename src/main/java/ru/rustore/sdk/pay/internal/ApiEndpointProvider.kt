/*
 * Supplies constants, configs and request descriptors by kind, and the companion exposes shared
 * instances for kinds 0 to 10. Kinds 6, 8, 9 and 10 read a config through the same accessor on
 * every call. Kind 2 asks CertificateFactory for an X.509 factory on each invocation, and kinds 5
 * and the fallback build new GetRequest descriptors.
 */
package ru.rustore.sdk.pay.internal

import java.security.cert.CertificateFactory
import ru.rustore.sdk.pay.ClientConfig
import ru.rustore.sdk.pay.DeviceConfig
import ru.rustore.sdk.pay.PaymentClientConfig
import ru.rustore.sdk.pay.SessionConfig

internal class ApiEndpointProvider(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        // Kinds 0, 3 and 7 all return Unit; only their companion names differ.
        0 -> Unit
        1 -> DefaultResult.instance
        2 -> CertificateFactory.getInstance("X.509")
        3 -> Unit
        4 -> null
        5 -> GetRequest("api/v1/keys/public", emptyList<Any?>())
        6 -> com.mbridge.msdk.internal.i4.a_2.f().paymentClientConfig.value as PaymentClientConfig
        7 -> Unit
        8 -> com.mbridge.msdk.internal.i4.a_2.f().clientConfig.value as ClientConfig
        9 -> com.mbridge.msdk.internal.i4.a_2.f().sessionConfig.value as SessionConfig
        10 -> com.mbridge.msdk.internal.i4.a_2.f().deviceConfig.value as DeviceConfig
        else -> {
            // queryParams is always empty here, so the path stays api/v1/purchases with no query
            // string appended.
            val queryParams = ArrayList<String?>()
            GetRequest(StringBuilder("api/v1/purchases").apply { if (queryParams.isNotEmpty()) { append("?"); append(queryParams.joinToString("&")) } }.toString(), emptyList<Any?>())
        }
    }

    /**
     * No shared instance exists for the fallback kind, so callers must construct one with a kind
     * outside 0 to 10.
     */
    companion object {
        internal val emptyAction = ApiEndpointProvider(0)
        internal val unitResultAction = ApiEndpointProvider(1)
        internal val x509Factory = ApiEndpointProvider(2)
        internal val voidAction = ApiEndpointProvider(3)
        internal val nullAction = ApiEndpointProvider(4)
        internal val publicKeysEndpoint = ApiEndpointProvider(5)
        internal val paymentClientConfig = ApiEndpointProvider(6)
        internal val completedAction = ApiEndpointProvider(7)
        internal val clientConfig = ApiEndpointProvider(8)
        internal val sessionConfig = ApiEndpointProvider(9)
        internal val deviceConfig = ApiEndpointProvider(10)
    }
}
