// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): product details (b: the JSON with productId, price, priceCurrencyCode, priceAmountMicros).
package com.lanrania.sdk.iap;

import org.json.JSONObject;

public final class f {
    public final JSONObject b;

    public f(JSONObject b) { this.b = b; }
}
