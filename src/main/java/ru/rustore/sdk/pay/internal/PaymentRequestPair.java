/*
 * Pairs a ConnectionFactory with a ValueHolderCg. Both are required: getClass() on a null argument
 * throws a NullPointerException before either field is set.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentRequestPair {

    public final ConnectionFactory request;
    public final ValueHolderCg config;

    public PaymentRequestPair(ConnectionFactory request, ValueHolderCg config) {
        request.getClass();
        config.getClass();
        this.request = request;
        this.config = config;
    }
}
