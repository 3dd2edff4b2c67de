package ru.rustore.sdk.pay.internal;

import java.util.Map;

/**
 * PaymentRequest for an HTTP GET, holding an endpoint and a header map. Its method is always
 * "GET". equals and hashCode use the endpoint and the headers, so two requests to the same
 * endpoint with different headers are different. Both fields must be non-null for equals and
 * hashCode to work.
 */
public final class GetRequest implements PaymentRequest {
    public final String urlEndpoint;
    public final Map headers;

    public GetRequest(String urlEndpoint, Map headers) {
        this.urlEndpoint = urlEndpoint;
        this.headers = headers;
    }

    @Override // ru.rustore.sdk.pay.internal.PaymentRequest
    public final String getUrlEndpoint() {
        return this.urlEndpoint;
    }

    @Override // ru.rustore.sdk.pay.internal.PaymentRequest
    public final Map getHeaders() {
        return this.headers;
    }

    @Override // ru.rustore.sdk.pay.internal.PaymentRequest
    public final String getMethod() {
        return "GET";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetRequest)) {
            return false;
        }
        GetRequest getRequest = (GetRequest) obj;
        // Header maps are compared with Map.equals, so key order does not matter, only the
        // entries.
        return this.urlEndpoint.equals(getRequest.urlEndpoint) && this.headers.equals(getRequest.headers);
    }

    public final int hashCode() {
        // Endpoint hash times 31 plus the headers' hash: with hashes 10 and 5 the result is 315.
        return this.headers.hashCode() + (this.urlEndpoint.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Get(urlEndpoint=");
        sb.append(this.urlEndpoint);
        sb.append(", headers=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.v(sb, this.headers, ')');
    }
}
