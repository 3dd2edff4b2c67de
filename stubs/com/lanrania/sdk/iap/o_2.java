// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap): a purchase (b: the JSON with productId, purchaseState, acknowledgeState, purchaseToken).
package com.lanrania.sdk.iap;

import org.json.JSONObject;

public final class o_2 {
    public final JSONObject b;

    public o_2(JSONObject b) { this.b = b; }
}
