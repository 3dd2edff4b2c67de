/*
 * Holds one binding's id and icon strings; masked number, payment system and bank name may be
 * null.
 */
package ru.rustore.sdk.pay.internal

data class BindingInfoDto(
    val bindingId: String,
    val bankIcon: String,
    val maskedNumber: String?,
    val paymentSystemIcon: String,
    val paymentSystem: String?,
    val bankName: String?
)
