/*
 * Wraps an app name string and rejects a blank value at construction by throwing
 * IllegalStateException.
 */
package ru.rustore.sdk.pay.internal

@JvmInline
internal value class AppName(
    val value: String,
) {
    init {
        check(value.isNotBlank())
    }

}
