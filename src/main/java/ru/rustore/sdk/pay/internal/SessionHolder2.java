/*
 * Holds a PaymentApiHolder and rejects null at construction through getClass.
 */
package ru.rustore.sdk.pay.internal;

public final class SessionHolder2 {
    public final PaymentApiHolder paymentApi;

    public SessionHolder2(PaymentApiHolder paymentApi) {
        paymentApi.getClass();
        this.paymentApi = paymentApi;
    }
}
