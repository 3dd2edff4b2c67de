// Stand-in for Amazon Appstore IAP (com.amazon.device.iap.model); the Maven Central jar does not resolve.
package com.amazon.device.iap.model;

public final class RequestId {
    private static int next;
    private final String id = "req" + (++next);

    @Override
    public String toString() { return id; }
}
