/*
 * PaymentResult that keeps only the sandboxEnabled flag from its constructor. toString reports
 * that flag next to a fixed applicationPurchase=null.
 */
package ru.rustore.sdk.pay.internal;

public final class ApplicationPurchaseSuccess extends PaymentResult {
    public final boolean sandboxEnabled;

    public ApplicationPurchaseSuccess(com.google.uploader.shaded.guava.base.b_2 applicationPurchase, boolean sandboxEnabled) {
        this.sandboxEnabled = sandboxEnabled;
    }

    public final boolean equals(Object obj) {
        // The same reference is equal, and objects of other types are unequal.
        if (this == obj) {
            return true;
        }
        // the purchase is not kept, so comparing two distinct instances fails
        if (obj instanceof ApplicationPurchaseSuccess) {
            throw null;
        }
        return false;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        return "ApplicationPurchaseSuccess(applicationPurchase=null, sandboxEnabled=" + this.sandboxEnabled + ')';
    }
}
