/*
 * Wraps one PaymentModule in a single immutable field.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentModuleHolder {

    @NotNull public final PaymentModule value;

    public PaymentModuleHolder(
            @NotNull PaymentModule value
    ) {
        // Throws on null before assignment, so value is never null afterwards.
        Intrinsics.checkNotNullParameter(value, "");
        this.value = value;
    }
}
