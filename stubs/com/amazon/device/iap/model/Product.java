// Stand-in for Amazon Appstore IAP (com.amazon.device.iap.model); the Maven Central jar does not resolve.
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;

    public Product(String sku) { this.sku = sku; }

    public String getSku() { return sku; }

    public String getPrice() { return "$1.99"; }
}
