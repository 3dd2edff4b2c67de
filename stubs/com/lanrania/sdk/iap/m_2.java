// Stand-in for the OneStore in-app purchase client (com.lanrania.sdk.iap.m_2): connects, owns
// nothing unless a test adds purchase JSON to OWNED, has details for every requested id, and a
// purchase flow ends with code 1 (cancelled).
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public static final List<String> OWNED = new ArrayList<>();
    private final j_2 updated;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public m_2(Context context, j_2 updated) { this.updated = updated; }

    /** startConnection */
    public void j(n_2 listener) { handler.post(() -> listener.a(0)); }

    /** queryProductDetails */
    public void h(List<String> ids, String type, e_2 listener) {
        List<f> list = new ArrayList<>();
        try {
            for (String id : ids)
                list.add(new f(new JSONObject().put("productId", id).put("price", "$1.99")
                        .put("priceCurrencyCode", "USD").put("priceAmountMicros", "1990000")));
        } catch (JSONException ignored) {
        }
        handler.post(() -> listener.b(0, list));
    }

    /** queryPurchases */
    public void i(String type, k_2 listener) {
        standin.Recorder.record("billing", "onestore queryPurchases " + type);
        List<o_2> list = new ArrayList<>();
        try {
            for (String json : OWNED) {
                JSONObject o = new JSONObject(json);
                if (o.optString("productId").startsWith("subscription".equals(type) ? "subs_" : "inapp_"))
                    list.add(new o_2(o));
            }
        } catch (JSONException ignored) {
        }
        handler.post(() -> listener.c(0, list));
    }

    /** launchPurchaseFlow */
    public void l(Activity activity, String productId, String type) {
        standin.Recorder.record("billing", "onestore purchase " + productId + ": cancelled, not paid");
        handler.post(() -> updated.e(1, null));
    }

    /** acknowledgeAsync */
    public void b(o_2 purchase, a_2 listener) { handler.post(() -> listener.d(0)); }

    /** endConnection */
    public void d() { }
}
