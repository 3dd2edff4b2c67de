/*
 * Returns the PEM key whose id equals signatureId, and throws IllegalStateException instead of
 * returning null when none matches.
 */
package ru.rustore.sdk.pay.internal

internal class SignatureKeyFinder(
    private val signatureId: String
) : (List<PemKey>) -> PemKey? {
    override fun invoke(
        pemKeys: List<PemKey>
    ): PemKey? =
        pemKeys.find { it.id == signatureId } ?: error("Invalid signature. Not found key by id:$signatureId")

}
