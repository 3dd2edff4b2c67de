/*
 * Each call builds the discount request for one purchase. The path carries the purchase id, and
 * the JSON body lists the chosen coupons and an optional bonuses state.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

import ru.rustore.sdk.pay.model.PurchaseId

internal class PurchaseDiscountRequest(
    private val purchaseId: PurchaseId,
    purchaseDiscountService: PurchaseDiscountService,
    private val selectedCoupons: List<String>,
    private val bonuses: BonusState?,
) : Function0<ApiRequest.WithBody> {

    override fun invoke(): ApiRequest.WithBody {
        val path = "v2/monetization/api/purchase/" + purchaseId.value + "/discount"
        val body = buildMap {
            put("selectedCoupons", selectedCoupons)
            // A bonuses state becomes a nested object with one state key holding the constant
            // name; without bonuses the map entry is null.
            put("bonuses", bonuses?.let { JSONObject(mapOf("state" to it.name)) })
        }.let { JSONObject(it).toString() }
        return ApiRequest.WithBody(path, body)
    }
}
