/*
 * Turns an HTTP response into coupon DTOs. The body text is parsed as JSON, the array at
 * body.elements is walked in order, and each element becomes one CouponDto. Required fields use
 * the throwing getters, so a missing or mistyped field raises JSONException and no partial list is
 * returned.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

class CouponsJsonParser(owner: CouponsRepository): Function1<HttpResponse, List<CouponDto>> {
  public override operator fun invoke(p1: HttpResponse): List<CouponDto> {
    val json = p1.body
    return buildList {
      // An empty elements array yields an empty list.
      val elements = JSONObject(json).getJSONObject("body").getJSONArray("elements")

      val count = elements.length()
      for (i in 0 until count) {
        val jsonObject = elements.getJSONObject(i)
        val deepLink = jsonObject.getString("deepLink")
        val name = jsonObject.getString("name")
        val deepLinkCouponType = jsonObject.getString("deepLinkCouponType")
        val isFirstPurchaseOnly = jsonObject.getBoolean("isFirstPurchaseOnly")
        val userShortDescription = jsonObject.getString("userShortDescription")
        val userFullDescription = jsonObject.getString("userFullDescription")
        val publisherDescription = JsonStrings.readString(jsonObject, "publisherDescription")
        val dateIntervalJson = jsonObject.getJSONObject("deepLinkDateInterval")
        // Both dates are kept as the raw strings from the response and are not parsed here.
        val dateInterval = CouponDateInterval(dateIntervalJson.getString("startDate"), dateIntervalJson.getString("endDate"))
        val intervalCouponType = jsonObject.getString("intervalCouponType")
        // isNull is true for a missing key and for JSON null, so both give null. Otherwise optLong
        // returns the number, for example 30 gives 30L, and a value it cannot read as a number
        // gives 0.
        val couponDuration = if (jsonObject.isNull("couponDuration")) null else jsonObject.optLong("couponDuration")
        val couponNominal = jsonObject.getLong("couponNominal")
        val couponMaxQuantity = jsonObject.getLong("couponMaxQuantity")
        // This field follows the same null rule as couponDuration.
        val minProductPrice = if (jsonObject.isNull("minProductPrice")) null else jsonObject.optLong("minProductPrice")
        add(
          CouponDto(
            deepLink,
            name,
            deepLinkCouponType,
            isFirstPurchaseOnly,
            userShortDescription,
            userFullDescription,
            publisherDescription,
            dateInterval,
            intervalCouponType,
            couponDuration,
            couponNominal,
            couponMaxQuantity,
            minProductPrice
          )
        )
      }
    }
  }
}
