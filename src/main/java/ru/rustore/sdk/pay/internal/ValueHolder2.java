/*
 * Holds one AppSignatureProvider and rejects null at construction, so value is never null.
 */
package ru.rustore.sdk.pay.internal;

public final class ValueHolder2 {
    public final AppSignatureProvider value;

    public ValueHolder2(AppSignatureProvider appSignatureProvider) {
        if (appSignatureProvider == null) {
            throw new NullPointerException();
        }
        this.value = appSignatureProvider;
    }
}
