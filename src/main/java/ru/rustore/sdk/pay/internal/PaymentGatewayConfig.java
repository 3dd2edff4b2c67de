/*
 * Pairs AnalyticsParams with an AnalyticsEventSender, throwing NullPointerException at
 * construction if either is null.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentGatewayConfig {
    public final AnalyticsParams repository;
    public final AnalyticsEventSender settings;

    public PaymentGatewayConfig(AnalyticsParams repository, AnalyticsEventSender settings) {
        repository.getClass();
        settings.getClass();
        this.repository = repository;
        this.settings = settings;
    }
}
