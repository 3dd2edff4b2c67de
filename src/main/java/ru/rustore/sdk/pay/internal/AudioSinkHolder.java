/*
 * Wraps one io.bidmachine.media3.exoplayer.audio.c value, stored as given without checks.
 */
package ru.rustore.sdk.pay.internal;

public final class AudioSinkHolder {
    public final io.bidmachine.media3.exoplayer.audio.c sink;

    public AudioSinkHolder(io.bidmachine.media3.exoplayer.audio.c sink) {
        this.sink = sink;
    }
}
