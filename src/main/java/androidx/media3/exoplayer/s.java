/*
 * Adapts several libraries' callback interfaces to one object holding a tag b, a target d and a
 * boolean c. Each callback forwards the target and flag to a static helper or listener. Only
 * invoke() looks at the tag, which picks how a timeline change is reported; the advertising-ID,
 * user-agent and lazy get() callbacks ignore it.
 */
package androidx.media3.exoplayer;

import com.pubmatic.sdk.common.OpenWrapSDKInitializer;
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl;
import com.pubmatic.sdk.common.cache.POBCacheManager;
import com.smaato.sdk.ng.utils.NextGenAdvertisingId;

import io.bidmachine.BidMachine;

import net.pubnative.lite.sdk.UserDataManager;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

/** Callback whose behaviour is chosen by {@link #b}, bound to a target object and a flag. */
public final class s implements androidx.media3.common.util.j_2, com.google.android.exoplayer2.util.g_2, POBCacheManager.UserAgentListener, NextGenAdvertisingId.Listener, io.bidmachine.utils.lazy.b_2, io.bidmachine.media3.common.util.g_2, HyBidAdvertisingId.Listener {
    public final byte b;
    public final Object d;
    public final boolean c;

    /**
     * Any non-zero flag becomes true, so 2 or -1 behave like 1.
     */
    public s(Object target, int flag, byte kind) {
        this.b = kind;
        this.d = target;
        this.c = flag != 0;
    }

    public s(byte kind, Object target, boolean flag) {
        this.b = kind;
        this.d = target;
        this.c = flag;
    }

    /**
     * Tag 4 form: the target is the string that get() passes on with the flag.
     */
    public s(boolean flag, String value) {
        this.b = (byte) 4;
        this.c = flag;
        this.d = value;
    }

    @Override // io.bidmachine.utils.lazy.b_2
    public final Object get() {
        return BidMachine.k((String) this.d, this.c);
    }

    @Override // androidx.media3.common.util.j_2
    public final void invoke(Object obj) {
        byte kind = this.b;
        // The flag is passed on to the listeners as 1 or 0 rather than as a boolean.
        int flag = this.c ? 1 : 0;
        Object target = this.d;
        switch (kind) {
            case 0: {
                c1 state = (c1) target;
                androidx.media3.common.k0 listener = (androidx.media3.common.k0) obj;
                int ignored = h0.k0;
                listener.onTimelineChanged(state.a, flag);
                return;
            }
            case 1: {
                com.google.android.exoplayer2.y0 state = (com.google.android.exoplayer2.y0) target;
                ((com.google.android.exoplayer2.c1) obj).onTimelineChanged(state.a, flag);
                return;
            }
            // Every tag other than 0 and 1 lands here and expects an i0 target. Only the flag
            // reaches the listener; the state's timeline is read but not passed.
            default: {
                io.bidmachine.media3.exoplayer.i0 state = (io.bidmachine.media3.exoplayer.i0) target;
                io.bidmachine.media3.common.g0 listener = (io.bidmachine.media3.common.g0) obj;
                io.bidmachine.media3.common.m0 timeline = state.a;
                listener.d(flag);
                return;
            }
        }
    }

    @Override // net.pubnative.lite.sdk.utils.HyBidAdvertisingId.Listener
    public final void onHyBidAdvertisingIdFinish(String advertisingId, Boolean limitAdTracking) {
        // The tag is ignored: the stored target, flag and received ID values go straight to the
        // static helper.
        UserDataManager.a((UserDataManager) this.d, this.c, advertisingId, limitAdTracking);
    }

    @Override // com.smaato.sdk.ng.utils.NextGenAdvertisingId.Listener
    public final void onNextGenAdvertisingIdFinish(String advertisingId, Boolean limitAdTracking) {
        com.smaato.sdk.ng.UserDataManager.g((com.smaato.sdk.ng.UserDataManager) this.d, this.c, advertisingId, limitAdTracking);
    }

    @Override // com.pubmatic.sdk.common.cache.POBCacheManager.UserAgentListener
    public final void onUserAgentReceived(String userAgent) {
        OpenWrapSDKInitializerImpl.c((OpenWrapSDKInitializer.Listener) this.d, this.c, userAgent);
    }
}
