/*
 * Pairs a ConfigParser with a TracerHolder in immutable fields.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PairHolder {

    @NotNull
    public final ConfigParser first;

    @NotNull
    public final TracerHolder second;

    public PairHolder(
            @NotNull ConfigParser first,
            @NotNull TracerHolder second
    ) {
        // Both arguments are null-checked before any field is set, so neither field is ever null.
        Intrinsics.checkNotNullParameter(first, "");
        Intrinsics.checkNotNullParameter(second, "");

        this.first = first;
        this.second = second;
    }
}
