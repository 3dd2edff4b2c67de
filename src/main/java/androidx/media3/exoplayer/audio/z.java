/*
 * Sets the track's preferred output device from the wrapper's a field, or clears the preference by
 * passing null when the wrapper itself is null.
 */
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class z {
    @DoNotInline
    public static void a(AudioTrack audioTrack, @Nullable i_2 deviceInfo) {
        audioTrack.setPreferredDevice(deviceInfo == null ? null : deviceInfo.a);
    }
}
