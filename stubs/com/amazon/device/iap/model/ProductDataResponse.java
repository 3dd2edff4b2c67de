// Stand-in for Amazon Appstore IAP (com.amazon.device.iap.model); the Maven Central jar does not resolve.
package com.amazon.device.iap.model;

import java.util.Map;
import java.util.Set;

public final class ProductDataResponse {
    public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    private final RequestId requestId;
    private final Map<String, Product> products;
    private final Set<String> unavailable;

    public ProductDataResponse(RequestId requestId, Map<String, Product> products, Set<String> unavailable) {
        this.requestId = requestId;
        this.products = products;
        this.unavailable = unavailable;
    }

    public RequestId getRequestId() { return requestId; }

    public RequestStatus getRequestStatus() { return RequestStatus.SUCCESSFUL; }

    public Map<String, Product> getProductData() { return products; }

    public Set<String> getUnavailableSkus() { return unavailable; }
}
