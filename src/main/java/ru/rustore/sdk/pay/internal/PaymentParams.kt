/*
 * Holds the settings for one payment launch as three variants of a sealed type. Anonymous carries
 * only the common values, Authorized adds a config map and an optional device id, and Web adds a
 * user and an auth URL. Each variant exposes its own sandbox and white-label flags through the
 * shared interface getters, so callers can read the four common values without checking which
 * variant they hold.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.Url

internal sealed interface PaymentParams {

    val paymentBaseUrl: String
    val payToken: String
    val isSandboxEnabled: Boolean
    val isWhiteLabelEnabled: Boolean

    data class Anonymous(
        override val paymentBaseUrl: String,
        override val payToken: String,
        val sandboxEnabled: Boolean,
        val whiteLabelEnabled: Boolean,
    ) : PaymentParams {
        /**
         * The getter forwards the constructor flag, so data-class equality and copy() use
         * whiteLabelEnabled while interface callers read isWhiteLabelEnabled.
         */
        override val isWhiteLabelEnabled: Boolean
            get() = whiteLabelEnabled

        override val isSandboxEnabled: Boolean
            get() = sandboxEnabled
    }

    data class Authorized(
        override val paymentBaseUrl: String,
        override val payToken: String,
        val sandboxEnabled: Boolean,
        val config: Map<String, String>,
        val whiteLabelEnabled: Boolean,
        val rustoreDeviceId: String?,
    ) : PaymentParams {
        override val isWhiteLabelEnabled: Boolean
            get() = whiteLabelEnabled

        override val isSandboxEnabled: Boolean
            get() = sandboxEnabled
    }

    data class Web(
        override val paymentBaseUrl: String,
        override val payToken: String,
        val sandboxEnabled: Boolean,
        val whiteLabelEnabled: Boolean,
        val user: PaymentUser,
        val authUrl: Url,
    ) : PaymentParams {
        override val isWhiteLabelEnabled: Boolean
            get() = whiteLabelEnabled

        override val isSandboxEnabled: Boolean
            get() = sandboxEnabled
    }

}
