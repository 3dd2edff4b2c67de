/*
 * Tracks the device music volume as a percentage and reports changes to an MRAID bridge by
 * injecting a notifyAudioVolumeChangeEvent call. notifyVolume acts only when active and a bridge
 * is set. It sends only when the value differs from the last one computed.
 */
package com.tappx.core;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.platform.i2;

public final class VolumeObserver {
    public final i2 volumeHandler;
    public final AudioManager audioManager;
    public boolean active;
    public final ContentResolver resolver;
    public boolean trackVolume = true;
    public Integer lastVolume;
    public AdWrapper bridge;
    public VolumeObserver(ContentResolver resolver, AudioManager audioManager) {
        this.resolver = resolver;
        this.audioManager = audioManager;
        this.volumeHandler = new i2(this, new Handler(Looper.getMainLooper()), (byte) 2);
    }
    public final void notifyVolume() {
        if (this.active && this.bridge != null) {
            // Starts at 0, which is what gets reported when tracking is off or the stream is
            // muted; a non-positive maximum reports null instead.
            Integer v = 0;
            if (this.trackVolume) {
                AudioManager audioManager = this.audioManager;
                // Stream 3 is the music stream.
                int max = audioManager.getStreamMaxVolume(3);
                if (max <= 0) {
                    v = null;
                } else if (!audioManager.isStreamMute(3)) {
                    // Example: volume 7 of a maximum of 15 gives round(46.67) = 47, which stays
                    // within the 0 to 100 clamp.
                    v = Math.max(0, Math.min(100, Math.round((audioManager.getStreamVolume(3) * 100.0f) / max)));
                }
            }
            Integer lastVolume = this.lastVolume;
            // The first call always counts as a change because lastVolume starts out null.
            boolean volumeChanged = lastVolume == null || !lastVolume.equals(v);
            this.lastVolume = v;
            if (volumeChanged) {
                AdWrapper adWrapper = this.bridge;
                if (adWrapper != null) {
                    StringBuilder script = new StringBuilder();
                    script.append("mraidbridge.notifyAudioVolumeChangeEvent(");
                    script.append(v == null ? "null" : String.valueOf(v));
                    script.append(")");
                    adWrapper.target.injectJavaScript(script.toString());
                }
            }
        }
    }
}
