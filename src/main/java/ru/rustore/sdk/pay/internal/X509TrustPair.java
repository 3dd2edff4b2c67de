/*
 * Immutable pair of a platform X509TrustManager and its X509TrustManagerExtensions. Pairs are
 * compared by value, so two pairs built from equal objects behave the same as map keys.
 */
package ru.rustore.sdk.pay.internal;

import android.net.http.X509TrustManagerExtensions;

import javax.net.ssl.X509TrustManager;

public final class X509TrustPair {

    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustExtensions;

    /**
     * Both arguments must be non-null, since equals, hashCode and toString call methods on each
     * field.
     */
    public X509TrustPair(X509TrustManager trustManager, X509TrustManagerExtensions trustExtensions) {

        this.trustManager = trustManager;
        this.trustExtensions = trustExtensions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof X509TrustPair)) {
            return false;
        }
        X509TrustPair other = (X509TrustPair) o;
        return this.trustManager.equals(other.trustManager) && this.trustExtensions.equals(other.trustExtensions);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the manager hash plus the extensions hash, over the same two fields
        // that equals compares.
        return (this.trustManager.hashCode() * 31) + this.trustExtensions.hashCode();
    }

    @Override
    public final String toString() {
        return "X509TrustPair(trustManager=" + this.trustManager + ", trustExtensions=" + this.trustExtensions + ")";
    }
}
