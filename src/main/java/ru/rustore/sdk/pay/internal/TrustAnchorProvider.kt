/*
 * Produces, on each call, either a list built from source.d when kind is 0, or a set of
 * TrustAnchor objects with no name constraints built from source.c for any other kind. Each string
 * entry is read through byteInputStream and passed to source.a.
 */
package ru.rustore.sdk.pay.internal

import io.bidmachine.media3.common.util.b_2
import java.security.cert.TrustAnchor

class TrustAnchorProvider(
    private val source: b_2,
    private val kind: Byte,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Parsed certificates
            0.toByte() -> {
                source.d
                    .map { cert -> source.a(cert.byteInputStream()) }
            }

            // Trust anchors built from the certificates
            else -> {
                source.c
                    .map { cert ->
                        TrustAnchor(
                            /* trustedCert = */ source.a(cert.byteInputStream()),
                            /* nameConstraints = */ null
                        )
                    }
                    .toSet()
            }
        }
}
