/*
 * Authorization state holding the base URL, token, sandbox and white-label flags, config and
 * optional device id.
 */
package ru.rustore.sdk.pay.internal

data class Authorized(
    override val paymentBaseUrl: String,
    override val payToken: String,
    override val sandboxEnabled: Boolean,
    val config: Map<*, *>,
    override val whiteLabelEnabled: Boolean,
    val rustoreDeviceId: String?
) : AuthorizationState
