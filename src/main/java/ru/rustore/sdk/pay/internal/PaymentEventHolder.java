/*
 * Pairs a replaceable MethodResult callback with a listeners object built once for each holder.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentEventHolder {
    public MethodResult callback;
    public final androidx.media3.common.util.f listeners = new androidx.media3.common.util.f(2);
}
