/*
 * Carries a key id, a signature value and response data as three plain strings.
 */
package ru.rustore.sdk.pay.internal

internal data class SignatureResponseDto(
    val keyId: String,
    val value: String,
    val responseData: String,
)
