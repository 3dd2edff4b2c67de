/*
 * Immutable record of one HTTP exchange: the URL requested, the status code and the response body.
 * The constructor accepts anything, but equals and hashCode dereference requestUrl and
 * responseBody. Both must therefore be non-null before such a value is compared or put in a hash
 * set. All three fields decide equality.
 */
package ru.rustore.sdk.pay.internal;

import java.net.URL;

public final class NetworkRequestResult {
    public final URL requestUrl;
    public final int responseCode;
    public final String responseBody;

    public NetworkRequestResult(URL requestUrl, int responseCode, String responseBody) {
        this.requestUrl = requestUrl;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkRequestResult)) {
            return false;
        }
        NetworkRequestResult networkRequestResult = (NetworkRequestResult) obj;
        // The int status code is compared with == between the two object comparisons. A null field
        // on the other side makes equals return false, whereas a null field here throws.
        return this.requestUrl.equals(networkRequestResult.requestUrl) && this.responseCode == networkRequestResult.responseCode && this.responseBody.equals(networkRequestResult.responseBody);
    }

    public final int hashCode() {
        // Weights requestUrl's hash by 31 and passes it with responseCode to a helper, then adds
        // responseBody's hash last.
        return this.responseBody.hashCode() + com.unity3d.ads.core.domain.capability.c.c(this.responseCode, (this.requestUrl.hashCode() * 31));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkRequestResult(requestUrl=");
        sb.append(this.requestUrl);
        sb.append(", responseCode=");
        sb.append(this.responseCode);
        sb.append(", responseBody=");
        return androidx.compose.runtime.l1.p(sb, this.responseBody, ')');
    }
}
