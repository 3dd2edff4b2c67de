/*
 * Builds the POST request asking the backend to send a purchase receipt to a user's email, with no
 * query params and a JSON body holding purchaseId and email.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject
import ru.rustore.sdk.pay.model.AppUserEmail
import ru.rustore.sdk.pay.model.PurchaseId

internal class ReceiptSendRequest(
    dataSource: ReceiptDataSource,
    private val purchaseId: PurchaseId,
    private val email: AppUserEmail
) : () -> NetworkRequest.Post {

    override fun invoke(): NetworkRequest.Post {
        val data = mapOf(
            PURCHASE_ID_PARAM to purchaseId.value,
            EMAIL_PARAM to email.value
        )
        return NetworkRequest.Post(
            path = PATH,
            queryParams = emptyMap(),
            data = JSONObject(data).toString().replace("\\", "")
        )
    }

    companion object {
        const val PATH: String = "v1/monetization/api/receipt/send"

        const val PURCHASE_ID_PARAM: String = "purchaseId"
        const val EMAIL_PARAM: String = "email"
    }
}
