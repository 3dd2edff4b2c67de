/*
 * Builds the GET request for the app's deep-link endpoint when invoked as a function. A console
 * application id is required. Each optional filter becomes a query parameter only when present, or
 * when non-blank for the dates.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.CouponProductScope
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class DeepLinkUrlBuilder(
    private val consoleAppId: ProductRequest,
    private val couponTypes: List<CouponProductScope>?,
    private val firstPurchaseOnly: Boolean?,
    private val dateIntervalStart: String?,
    private val dateIntervalEnd: String?,
) : () -> ApiRequest.Get {

    override fun invoke(): ApiRequest.Get {
        // The id is checked before any parameter is built, so a missing id always fails first.
        if (consoleAppId.consoleApplicationId == null)
            throw RuStorePaymentException.RuStorePayInvalidConsoleAppId()

        val queryParams = mutableListOf<String>()

        if (!couponTypes.isNullOrEmpty())
            // Scope names are joined with commas; for example, scopes named X and Y give
            // deepLinkCouponType=X,Y.
            queryParams += "deepLinkCouponType=${couponTypes.joinToString(",", transform = { it.name })}"

        if (firstPurchaseOnly != null)
            queryParams += "isFirstPurchaseOnly=${firstPurchaseOnly}"

        if (!dateIntervalStart.isNullOrBlank())
            queryParams += "deeplinkDateIntervalStart=${dateIntervalStart}"

        if (!dateIntervalEnd.isNullOrBlank())
            queryParams += "deeplinkDateIntervalEnd=${dateIntervalEnd}"

        val fullUrl = StringBuilder("v1/monetization/app/${consoleAppId.consoleApplicationId.value}/deeplink")
        // "?" is added only when there is at least one parameter. For example, only
        // firstPurchaseOnly=false gives ".../deeplink?isFirstPurchaseOnly=false".
        if (queryParams.isNotEmpty()) {
            fullUrl.append("?").append(queryParams.joinToString("&"))
        }

        return ApiRequest.Get(fullUrl.toString(), emptyList())
    }
}
