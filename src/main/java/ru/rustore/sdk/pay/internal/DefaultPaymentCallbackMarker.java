/*
 * The single shared PaymentCallbackMarker instance; it has no state.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class DefaultPaymentCallbackMarker implements PaymentCallbackMarker {

    @NotNull public static final DefaultPaymentCallbackMarker instance = new DefaultPaymentCallbackMarker();
}
