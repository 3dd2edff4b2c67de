/*
 * PaymentRequest whose method is always POST; toString lists the endpoint, headers and body.
 */
package ru.rustore.sdk.pay.internal

internal data class PostRequest(
    override val urlEndpoint: String,
    override val headers: Map<String, String>,
    val body: String?
) : PaymentRequest {
    override val httpMethod: String
        get() = "POST"

    override fun toString(): String = "Post(urlEndpoint=$urlEndpoint, headers=$headers, body=$body)"
}
