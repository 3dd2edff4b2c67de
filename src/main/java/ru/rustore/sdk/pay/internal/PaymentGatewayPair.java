/*
 * Pairs an AnalyticsParams with an AnalyticsEventSender. Neither argument is null-checked, so
 * either field may be null.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentGatewayPair {
    public final AnalyticsParams repository;
    public final AnalyticsEventSender settings;

    public PaymentGatewayPair(AnalyticsParams repository, AnalyticsEventSender settings) {
        this.repository = repository;
        this.settings = settings;
    }
}
