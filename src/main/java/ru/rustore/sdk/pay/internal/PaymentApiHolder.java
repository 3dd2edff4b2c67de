/*
 * Holds one PaymentRequestFactory reference under the field name paymentApi.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentApiHolder {
    public final PaymentRequestFactory paymentApi;

    public PaymentApiHolder(PaymentRequestFactory paymentApi) {
        this.paymentApi = paymentApi;
    }
}
