/*
 * Builds the request for one purchase by kind. Kind 0 is a GET of the purchase, 1 is a POST to its
 * rejection path with no body, and anything else is a POST to its confirmation path. Every path is
 * the shared prefix followed by the purchase id value.
 */
package ru.rustore.sdk.pay.internal

import java.util.Collections
import java.util.Objects
import org.json.JSONObject
import ru.rustore.sdk.pay.model.PurchaseId

internal class PurchaseRequestProvider(
    private val purchaseId: PurchaseId,
    private val kind: Byte
) : Function0<Any?> {
    companion object {
        private const val _ENDPOINT_PREFIX_v: String = "api/v1/purchases/"
    }
    override fun invoke(): Any? = when(kind.toInt()) {
        0 -> GetRequest(StringBuilder(_ENDPOINT_PREFIX_v).append(purchaseId.value).toString(), emptyList<Any?>())
        1 -> PostRequest(StringBuilder(_ENDPOINT_PREFIX_v).append(purchaseId.value).append("/rejection").toString(), emptyList<Any?>(), null)
        else -> {
            // Backslashes are stripped from the serialized JSON before it becomes the POST body.
            val body = JSONObject(Objects.requireNonNull(Collections.singletonMap<String, Any?>("developerPayload", null)))
                .toString()
                .replace("\\", "")
            PostRequest(StringBuilder(_ENDPOINT_PREFIX_v).append(purchaseId.value).append("/confirmation").toString(), emptyList<Any?>(), body)
        }
    }
}
