/*
 * Groups a PrimarySource, an e_2 value and a SecondarySource in immutable fields.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlayerHolder {

    @NotNull public final PrimarySource first;

    public final io.bidmachine.media3.exoplayer.dash.e_2 second;

    @NotNull public final SecondarySource third;

    public PlayerHolder(
            @NotNull PrimarySource first,
            io.bidmachine.media3.exoplayer.dash.e_2 second,
            ApiConfig config,
            @NotNull SecondarySource third
    ) {
        // Only first and third are null-checked, so second may be null.
        Intrinsics.checkNotNullParameter(first, "");
        Intrinsics.checkNotNullParameter(third, "");

        this.first = first;
        this.second = second;
        this.third = third;
    }
}
