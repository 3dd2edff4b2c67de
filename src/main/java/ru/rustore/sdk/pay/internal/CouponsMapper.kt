/*
 * Parses a coupons HTTP response as JSON and turns each object in body.elements into a
 * UserCouponInfoDto, keeping the array order. Required fields are read with get* calls, which
 * throw JSONException when a key is missing or has the wrong type, so one malformed element fails
 * the whole mapping. Optional fields become null instead. The class is itself a function from
 * HttpResponse to the list, so callers can pass it wherever such a mapper is expected.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

/** Maps the coupons response body into the list of user coupons. */
internal class CouponsMapper : (HttpResponse) -> List<UserCouponInfoDto> {

    override fun invoke(response: HttpResponse): List<UserCouponInfoDto> =
        buildList {
            // JSONObject throws if the body is not valid JSON; an empty elements array yields an
            // empty list.
            val elements = JSONObject(response.body)
                .getJSONObject("body")
                .getJSONArray("elements")

            (0 until elements.length())
                .map { elements.getJSONObject(it) }
                .forEach {
                    val deepLink = it.getString("deepLink")
                    val name = it.getString("name")
                    val deepLinkCouponType = it.getString("deepLinkCouponType")

                    val isFirstPurchaseOnly = it.getBoolean("isFirstPurchaseOnly")
                    val userShortDescription = it.getString("userShortDescription")
                    val userFullDescription = it.getString("userFullDescription")
                    val publisherDescription = it.getOptionalString("publisherDescription")

                    // deepLinkDateInterval is required, and both of its dates must be present
                    // strings.
                    val deepLinkDateInterval = it.getJSONObject("deepLinkDateInterval").run {
                        val startDate = getString("startDate")
                        val endDate = getString("endDate")

                        CouponInterval(startDate = startDate, endDate = endDate)
                    }

                    val intervalCouponType = it.getString("intervalCouponType")

                    // Here couponDateInterval is null both when the key is absent and when it
                    // holds JSON null; once present, its startDate and endDate are both required.
                    val couponDateInterval = if (it.has("couponDateInterval") && !it.isNull("couponDateInterval")) {
                        it.getJSONObject("couponDateInterval").run {
                            val startDate = getString("startDate")
                            val endDate = getString("endDate")

                            CouponInterval(startDate = startDate, endDate = endDate)
                        }
                    } else {
                        null
                    }

                    // In org.json, isNull is true for a missing key as well as for JSON null, so
                    // both cases give null; any other value goes through optLong, which coerces
                    // numeric strings and returns 0 for values it cannot read as a number.
                    val couponDuration = if (it.isNull("couponDuration")) null else it.optLong("couponDuration")
                    val couponNominal = it.getLong("couponNominal")
                    val couponMaxQuantity = it.getLong("couponMaxQuantity")

                    // Follows the same null rule as couponDuration: missing or JSON null gives
                    // null, otherwise optLong.
                    val minProductPrice = if (!it.isNull("minProductPrice")) it.optLong("minProductPrice") else null
                    val couponUserStatus = it.getString("couponUserStatus")
                    val couponId = it.getOptionalString("couponId")

                    add(UserCouponInfoDto(
                        deepLink = deepLink,
                        name = name,
                        deepLinkCouponType = deepLinkCouponType,
                        isFirstPurchaseOnly = isFirstPurchaseOnly,
                        userShortDescription = userShortDescription,
                        userFullDescription = userFullDescription,
                        publisherDescription = publisherDescription,
                        deepLinkDateInterval = deepLinkDateInterval,
                        intervalCouponType = intervalCouponType,
                        couponDateInterval = couponDateInterval,
                        couponDuration = couponDuration,
                        couponNominal = couponNominal,
                        couponMaxQuantity = couponMaxQuantity,
                        minProductPrice = minProductPrice,
                        couponUserStatus = couponUserStatus,
                        couponId = couponId,
                    ))
                }
        }
}
