/*
 * Builds the POST request that confirms a purchase, with the purchase id in the path and a JSON
 * body holding the developer payload under one key.
 */
package ru.rustore.sdk.pay.internal

import java.util.Collections

import org.json.JSONObject

import ru.rustore.sdk.pay.model.DeveloperPayload
import ru.rustore.sdk.pay.model.PurchaseId

internal class ConfirmationRequestFactory(
    private val purchaseId: PurchaseId,
    private val developerPayload: DeveloperPayload?,
) : () -> ApiRequest {
    override fun invoke(): ApiRequest {
        val payloadJson = JSONObject(
            Collections.singletonMap(
                "developerPayload",
                developerPayload?.value,
            ),
        ).toString()

        return ApiRequest.Post(
            relativeUrl = buildString {
                append("api/v1/purchases/")
                // For example, purchase id abc gives api/v1/purchases/abc/confirmation, with the
                // id appended as is.
                append(purchaseId.value)
                append("/confirmation")
            },
            headers = emptyMap(),
            // org.json escapes slashes; undo only that escape
            body = payloadJson.replace("\\/", "/"),
        )
    }
}
