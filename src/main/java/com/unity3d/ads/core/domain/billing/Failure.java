/*
 * Models a failed billing outcome as an h_2 subtype that wraps the billing result it came from,
 * with value-style equals, hashCode and toString.
 */
package com.unity3d.ads.core.domain.billing;

public final class Failure extends h_2 {
    public final com.unity3d.services.core.fid.a_2 billingResult;

    public Failure(com.unity3d.services.core.fid.a_2 billingResult) {
        this.billingResult = billingResult;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality compares billingResult by reference identity, not by calling its equals.
        return (obj instanceof Failure) && this.billingResult == ((Failure) obj).billingResult;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.billingResult.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Failure(billingResult=" + this.billingResult + ')';
    }
}
