/*
 * A payment error that carries a bank name and whether sandbox mode was enabled.
 */
package ru.rustore.sdk.pay.internal

internal data class ApplicationBankAppError(val sandboxEnabled: Boolean, val bankName: String) : PaymentError()
