/*
 * Pairs an AnalyticsParams with an AnalyticsEventSender in immutable fields.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsHolder {

    @NotNull public final AnalyticsParams first;

    @NotNull public final AnalyticsEventSender second;

    public AnalyticsHolder(
            @NotNull AnalyticsParams first,
            @NotNull AnalyticsEventSender second
    ) {
        // Both arguments are null-checked before any field is set.
        Intrinsics.checkNotNullParameter(first, "");
        Intrinsics.checkNotNullParameter(second, "");

        this.first = first;
        this.second = second;
    }
}
