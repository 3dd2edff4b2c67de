/*
 * Wraps one String value; equality and hashing come from that value.
 */
package ru.rustore.sdk.pay.internal

internal data class SbpBindingName(
    val value: String
)
