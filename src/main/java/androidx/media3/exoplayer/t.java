/*
 * Delivers one player-state change to a listener, with the tag choosing which callback runs and
 * the stored c1 snapshot supplying its values. The snapshot is fixed when the object is built, so
 * the listener sees the state from that moment, not the current one.
 */
package androidx.media3.exoplayer;

/** Notifies a player listener of one state change, selected by {@link #b}. */
public final class t implements androidx.media3.common.util.j_2 {
    public final byte b;
    public final c1 c;

    public t(c1 state, byte eventType) {
        this.b = eventType;
        this.c = state;
    }

    @Override // androidx.media3.common.util.j_2
    public final void invoke(Object obj) {
        byte eventType = this.b;
        c1 state = this.c;
        androidx.media3.common.k0 listener = (androidx.media3.common.k0) obj;
        switch (eventType) {
            // Calls both the older and the newer loading callback with the same value, so
            // listeners implementing either one are notified.
            case 0: {
                int ignored = h0.k0;
                listener.onLoadingChanged(state.g);
                listener.onIsLoadingChanged(state.g);
                return;
            }
            case 1: {
                int ignored = h0.k0;
                listener.onPlayerStateChanged(state.l, state.e);
                return;
            }
            case 2: {
                int ignored = h0.k0;
                listener.onPlaybackStateChanged(state.e);
                return;
            }
            case 3: {
                int ignored = h0.k0;
                listener.onPlayWhenReadyChanged(state.l, state.m);
                return;
            }
            case 4: {
                int ignored = h0.k0;
                listener.onPlaybackSuppressionReasonChanged(state.n);
                return;
            }
            case 5: {
                int ignored = h0.k0;
                // The value is computed by the snapshot's k() method rather than read from a
                // field.
                listener.onIsPlayingChanged(state.k());
                return;
            }
            case 6: {
                int ignored = h0.k0;
                listener.onPlaybackParametersChanged(state.o);
                return;
            }
            case 7: {
                int ignored = h0.k0;
                listener.onPlayerErrorChanged(state.f);
                return;
            }
            // Tags 7 and 8 both read state.f; 7 reports the error changing, including to none, and
            // 8 reports the error itself.
            case 8: {
                int ignored = h0.k0;
                listener.onPlayerError(state.f);
                return;
            }
            // Any tag not matched above, including 9 and negative bytes, reports the tracks held
            // in state.i.
            default: {
                int ignored = h0.k0;
                listener.onTracksChanged(state.i.d);
                return;
            }
        }
    }
}
