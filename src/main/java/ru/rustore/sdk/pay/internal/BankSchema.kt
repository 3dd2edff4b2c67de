/*
 * Wraps a string that must not be blank; construction throws IllegalStateException otherwise.
 */
package ru.rustore.sdk.pay.internal

internal data class BankSchema(
    val value: String,
) {

    init {
        check(value.isNotBlank())
    }
}
