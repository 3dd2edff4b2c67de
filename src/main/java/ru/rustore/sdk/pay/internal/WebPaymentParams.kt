/*
 * Web authorization state holding the payment base URL, pay token, sandbox and white-label flags,
 * the user and the auth URL.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.Url

internal data class WebPaymentParams(
    override val paymentBaseUrl: String,
    override val payToken: String,
    override val isSandboxEnabled: Boolean,
    override val isWhiteLabelEnabled: Boolean,
    val user: User,
    val authUrl: Url
) : AuthorizationState {

    /**
     * The text is labelled "Web" and lists every field, including the pay token.
     */
    override fun toString(): String =
        "Web(paymentBaseUrl=$paymentBaseUrl, payToken=$payToken, sandboxEnabled=$isSandboxEnabled, " +
            "whiteLabelEnabled=$isWhiteLabelEnabled, user=$user, authUrl=$authUrl)"
}
