/*
 * Pairs analytics parameters with the event sender that delivers them, using two final references.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentContext {
    public final AnalyticsParams settings;
    public final AnalyticsEventSender client;

    public PaymentContext(AnalyticsParams settings, AnalyticsEventSender client) {
        this.settings = settings;
        this.client = client;
    }
}
