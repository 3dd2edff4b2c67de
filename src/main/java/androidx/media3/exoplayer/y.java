/*
 * Callback that either forwards one stored boolean to a listener or, through get, returns a value
 * built from it. In invoke the kind byte picks both the listener type and the method. Kinds 0 and
 * 1 use one listener interface, 2 and 3 a second, and 6 and every other kind a third. Within each
 * pair, one kind sends a shuffle-mode change and the other a skip-silence change.
 */
package androidx.media3.exoplayer;

import io.bidmachine.BidMachine;

public final class y implements androidx.media3.common.util.i_2, com.google.android.exoplayer2.util.g_2,
        io.bidmachine.utils.lazy.b_2, io.bidmachine.media3.common.util.h_2 {
    public final boolean c;
    public final byte b;

    public y(byte kind, boolean enabled) {
        this.b = kind;
        this.c = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        byte kind = this.b;
        boolean enabled = this.c;
        switch (kind) {
            case 0:
                androidx.media3.common.k0 listener = (androidx.media3.common.k0) obj;
                int ignored = h0.l0;
                listener.onShuffleModeEnabledChanged(enabled);
                return;
            case 1:
                ((androidx.media3.common.k0) obj).onSkipSilenceEnabledChanged(enabled);
                return;
            case 2:
                ((com.google.android.exoplayer2.b1) obj).onShuffleModeEnabledChanged(enabled);
                return;
            case 3:
                ((com.google.android.exoplayer2.b1) obj).onSkipSilenceEnabledChanged(enabled);
                return;
            case 6:
                ((io.bidmachine.media3.common.g0) obj).onShuffleModeEnabledChanged(enabled);
                return;
            // Every kind not listed above gets a skip-silence call on the third listener type.
            default:
                ((io.bidmachine.media3.common.g0) obj).onSkipSilenceEnabledChanged(enabled);
                return;
        }
    }

    @Override
    public final Object get() {
        // get reads the same kind byte as invoke: kind 4 hands the flag to the j factory, and any
        // other kind hands it to e.
        switch (this.b) {
            case 4:
                return BidMachine.j(this.c);
            default:
                return BidMachine.e(this.c);
        }
    }
}
