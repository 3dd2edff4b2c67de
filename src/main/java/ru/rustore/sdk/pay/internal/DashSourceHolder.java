/*
 * Holds one g_2 dashSource; the ERIP view model reaches through it to post PaymentStarted.
 */
package ru.rustore.sdk.pay.internal;

public final class DashSourceHolder {
    public final io.bidmachine.media3.exoplayer.dash.g_2 dashSource;

    public DashSourceHolder(io.bidmachine.media3.exoplayer.dash.g_2 dashSource) {
        this.dashSource = dashSource;
    }
}
