// Stand-in for Amazon Appstore IAP (com.amazon.device.iap.model); the Maven Central jar does not resolve.
package com.amazon.device.iap.model;

public final class Receipt {
    private final String sku;
    private final boolean canceled;

    public Receipt(String sku, boolean canceled) {
        this.sku = sku;
        this.canceled = canceled;
    }

    public String getSku() { return sku; }

    public boolean isCanceled() { return canceled; }

    public String getReceiptId() { return "receipt-" + sku; }
}
