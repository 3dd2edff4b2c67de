/*
 * Keeps one b_2 reference in a final field named downloadHelper.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class MediaHolder {

    @NotNull
    public final io.bidmachine.media3.exoplayer.offline.b_2 downloadHelper;

    public MediaHolder(
            @NotNull io.bidmachine.media3.exoplayer.offline.b_2 downloadHelper
    ) {
        // The reference is stored without a null check.
        this.downloadHelper = downloadHelper;
    }
}
