/*
 * Stateless marker implementation shared through a single instance.
 */
package ru.rustore.sdk.pay.internal;

public final class EmptyCallbacks implements PaymentMethodMarker {

    public static final EmptyCallbacks INSTANCE = new EmptyCallbacks();
}
