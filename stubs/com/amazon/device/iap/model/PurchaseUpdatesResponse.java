// Stand-in for Amazon Appstore IAP (com.amazon.device.iap.model); the Maven Central jar does not resolve.
package com.amazon.device.iap.model;

import java.util.List;

public final class PurchaseUpdatesResponse {
    public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    private final RequestId requestId;
    private final List<Receipt> receipts;

    public PurchaseUpdatesResponse(RequestId requestId, List<Receipt> receipts) {
        this.requestId = requestId;
        this.receipts = receipts;
    }

    public RequestId getRequestId() { return requestId; }

    public RequestStatus getRequestStatus() { return RequestStatus.SUCCESSFUL; }

    public List<Receipt> getReceipts() { return receipts; }

    public boolean hasMore() { return false; }
}
