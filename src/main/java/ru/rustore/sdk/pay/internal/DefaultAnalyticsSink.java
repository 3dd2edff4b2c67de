/*
 * Stateless PaymentMethodMarker reached through the shared INSTANCE; it declares no members of its
 * own.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultAnalyticsSink implements PaymentMethodMarker {
    public static final DefaultAnalyticsSink INSTANCE = new DefaultAnalyticsSink();

    public DefaultAnalyticsSink() {
    }
}
