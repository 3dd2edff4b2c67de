/*
 * Builds a POST request to the PSP_BINDING agreement path whose JSON body holds the enabled flag
 * under the value key, such as {"value":true}.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

internal class PspBindingRequest(private val enabled: Boolean) : () -> ApiRequest.Post {

    override fun invoke(): ApiRequest.Post =
        ApiRequest.Post(
            path = PATH,
            body = JSONObject(buildMap { put(VALUE_TAG, enabled) }).toString()
        )

    private companion object {
        private const val PATH = "v1/monetization/api/agreement/PSP_BINDING"
        private const val VALUE_TAG = "value"
    }
}
