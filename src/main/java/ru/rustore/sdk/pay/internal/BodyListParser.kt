/*
 * Turns an HTTP response into a list of PurchaseInfo by mapping each element of the body JSON
 * array, in order.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

internal class BodyListParser : (HttpResponse) -> List<PurchaseInfo> {

    override fun invoke(response: HttpResponse): List<PurchaseInfo> =
        buildList {
            // Throws JSONException if the body is not a JSON object or has no array under this
            // key.
            val body = JSONObject(response.body).getJSONArray(BODY_TAG)
            for (i in 0 until body.length()) {
                add(PurchaseInfoMapper.fromJson(body.getJSONObject(i)))
            }
        }

    private companion object {
        private const val BODY_TAG = "body"
    }
}
