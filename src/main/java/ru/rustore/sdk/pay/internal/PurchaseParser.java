/*
 * Turns a network response into a PurchaseStatusInfo by reading the JSON object stored under the
 * "body" key.
 */
package ru.rustore.sdk.pay.internal;

import org.json.JSONObject;

public final class PurchaseParser {
    public final PaymentRequestFactory transport;
    public final ApiConfig api;

    public PurchaseParser(PaymentRequestFactory transport, ApiConfig api) {
        this.transport = transport;
        this.api = api;
    }

    /**
     * responseBody must be JSON with a "body" object. purchaseId and purchaseStatus are read with
     * getString, so a missing key throws JSONException. invoiceId, paymentUrl and purchaseType go
     * through helpers that receive the object and the key.
     */
    public static final PurchaseStatusInfo parsePurchase(PurchaseParser parser, NetworkRequestResult response) {
        try {
            ApiConfig api = parser.api;
            String str = response.responseBody;
            JSONObject b = new JSONObject(str).getJSONObject("body");
            String purchaseId;
            String purchaseStatus;
            // Java evaluates arguments left to right, so purchaseId and purchaseStatus are
            // assigned before the helper calls that take them as an argument.
            return new PurchaseStatusInfo(purchaseId = b.getString("purchaseId"),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1.g(purchaseId,
                    "invoiceId", b),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(b,
                    "paymentUrl"), purchaseStatus = b.getString("purchaseStatus"),
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1.g(purchaseStatus,
                    "purchaseType", b));
        } catch (Throwable thrown) {
            // Any failure, including a checked JSONException, reaches the caller with its original
            // type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so a checked throwable leaves without a throws clause.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
