/*
 * Builds the POST request that searches active products for the configured console application.
 * The application id goes in the path, the product ids go in a JSON body, and no headers are
 * added.
 */
package ru.rustore.sdk.pay.internal

import io.ktor.websocket.w
import java.util.Collections
import org.json.JSONObject
import ru.rustore.sdk.pay.model.ConsoleApplicationId
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class ActiveProductsRequest(
    private val consoleAppIdHolder: w,
    private val productIds: ArrayList<ProductId>,
) : () -> PostRequest {
    override fun invoke(): PostRequest {
        // A null value aborts with RuStorePayInvalidConsoleAppId before any request is built. A
        // non-null value of another type throws ClassCastException.
        val consoleAppId =
            consoleAppIdHolder.b as ConsoleApplicationId? ?: throw RuStorePaymentException.RuStorePayInvalidConsoleAppId()

        val endpoint = "public/v1/apps/${consoleAppId.value}/products/searches/active-products"
        // JSON body with escaping backslashes stripped
        val body =
            productIds.map { it.value }
                .let { Collections.singletonMap("productIds", it) }
                .let { JSONObject(it) }.toString()
                .replace("\\", "")
        // For ids p1 and p2 the body becomes {"productIds":["p1","p2"]}, and an empty id list
        // gives an empty array.
        return PostRequest(endpoint, emptyMap(), body)
    }
}
