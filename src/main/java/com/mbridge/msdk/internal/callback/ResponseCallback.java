/*
 * Handles the result map from an init check on behalf of a BidRequest. A result of "1" sends the
 * stored parameters with the tag "c1"; anything else reports a load failure to that request. The
 * mode byte is stored, but both switch branches run the same steps.
 */
package com.mbridge.msdk.internal.callback;

import com.mbridge.msdk.internal.callback.ResultCallback;
import com.mbridge.msdk.out.AdIdentifiers;

import java.util.HashMap;

public final class ResponseCallback implements ResultCallback {
    public final byte mode;
    public final String unitId;
    public final HashMap params;
    public final BidRequest request;

    public ResponseCallback(BidRequest request, String str, HashMap hashMap, byte b) {
        this.mode = b;
        this.request = request;
        this.unitId = str;
        this.params = hashMap;
    }

    @Override // com.mbridge.msdk.internal.callback.ResultCallback
    public final void onResult(HashMap hashMap) {
        byte value = this.mode;
        HashMap params = this.params;
        String unitId = this.unitId;
        AdRequest2 request = this.request;
        // Throws NullPointerException when request is null, before any branch runs.
        request.getClass();
        switch (value) {
            case 0:
                // String.valueOf turns a missing "result" key into "null", so only an entry whose
                // string form is exactly "1" counts as success.
                if (String.valueOf(hashMap.get("result")).equals("1")) {
                    request.sendRequest(unitId, "c1", params);
                    return;
                } else {
                    // The failure identifiers come from the request's own placement and unit ids,
                    // with requestId set to the stored unitId string, the same value sendRequest
                    // would have received.
                    AdIdentifiers adIdentifiers = new AdIdentifiers(request.placementId, request.unitId);
                    adIdentifiers.requestId = unitId;
                    request.notifyLoadFailed(adIdentifiers);
                    return;
                }
            default:
                if (String.valueOf(hashMap.get("result")).equals("1")) {
                    request.sendRequest(unitId, "c1", params);
                    return;
                } else {
                    AdIdentifiers adIdentifiers = new AdIdentifiers(request.placementId, request.unitId);
                    adIdentifiers.requestId = unitId;
                    request.notifyLoadFailed(adIdentifiers);
                    return;
                }
        }
    }
}
