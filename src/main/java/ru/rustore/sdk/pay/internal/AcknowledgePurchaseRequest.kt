/*
 * Each call builds the acknowledge request for one purchase. The path carries the purchase id, and
 * the JSON body holds the acknowledgement state and an optional developer payload.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

import ru.rustore.sdk.pay.model.AcknowledgementState
import ru.rustore.sdk.pay.model.DeveloperPayload
import ru.rustore.sdk.pay.model.PurchaseId

internal class AcknowledgePurchaseRequest(
    private val purchaseId: PurchaseId,
    purchaseAcknowledgeService: PurchaseAcknowledgeService,
    private val acknowledgementState: AcknowledgementState,
    private val developerPayload: DeveloperPayload?,
) : Function0<ApiRequest.WithBody> {

    override fun invoke(): ApiRequest.WithBody {
        // For a purchase id value of abc, the path is api/v1/purchases/abc/acknowledge.
        val path = "api/v1/purchases/" + purchaseId.value + "/acknowledge"
        val body = buildMap {
            // The state is sent as its enum constant name.
            put("acknowledgementState", acknowledgementState.name)
            put("developerPayload", developerPayload?.value)
        }.let { JSONObject(it).toString() }
        return ApiRequest.WithBody(path, body)
    }
}
