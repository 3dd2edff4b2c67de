/*
 * Bundles four untyped arguments and a byte code into a Runnable so a call can be deferred and run
 * later. run() casts the arguments to the types the chosen case expects and makes one call with
 * them. Codes 0 through 7 each forward to a single method, and any other code releases an audio
 * track and updates a reference count shared across tasks.
 */
package com.ironsource.mediationsdk.ads.nativead;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;

import com.ironsource.d1;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.ob;
import com.ironsource.pd;
import com.mbridge.msdk.config.component.load.LoadCpt;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.lanletra.ListenerAdapter;
import com.tappx.core.ca;
import com.tappx.core.ml;
import com.tappx.core.u9;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.vungle.ads.internal.downloader.l_2;
import com.vungle.ads.internal.load.c;
import com.vungle.ads.internal.load.i_2;
import com.vungle.ads.internal.u2;

import io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.e_2;
import io.bidmachine.media3.exoplayer.audio.f;
import io.bidmachine.media3.exoplayer.audio.m_2;

import java.io.File;

import kotlin.h_2;

public final class NativeAdDispatchTask implements Runnable {
    // Selects which deferred call run() performs with the four arguments.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Each case reads first through fourth by position, so callers must pass them in the order
     * that case casts them.
     */
    public NativeAdDispatchTask(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        // A code paired with arguments of the wrong types fails only at run time, with
        // ClassCastException on the first mismatched cast.
        switch (this.kind) {
            case 0:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.first, (AdapterNativeAdData) this.second, (AdapterNativeAdViewBinder) this.third, (AdInfo) this.fourth);
                return;
            case 1:
                ob.x((pd) this.first, (LevelPlayReward) this.second, (String) this.third, (d1.a_2) this.fourth);
                return;
            case 2:
                LoadCpt.t((LoadCpt) this.first, (String) this.second, (com.mbridge.msdk.config.component.load.model.a_2) this.third, (com.mbridge.msdk.config.component.base.b_2) this.fourth);
                return;
            case 3:
                WeiCpt.u((WeiCpt) this.first, (com.mbridge.msdk.config.component.wei.model.a_2) this.second, (ComponentWebView) this.third, (com.mbridge.msdk.config.component.base.b_2) this.fourth);
                return;
            case 4:
                ((ca) this.first).a((ml) this.second, (ml) this.third, (u9) this.fourth);
                return;
            case 5:
                c.a((File) this.first, (c) this.second, (l_2) this.third, (i_2) this.fourth);
                return;
            case 6:
                c.a((l_2) this.first, (i_2) this.second, (c) this.third, (com.vungle.ads.internal.downloader.c) this.fourth);
                return;
            case 7:
                u2.a((u2) this.first, (Context) this.second, (String) this.third, (h_2) this.fourth);
                return;
            default: {
                // Releases the audio track, then notifies the listener and shuts down the shared executor once unused.
                AudioTrack audioTrack = (AudioTrack) this.first;
                ListenerAdapter listener = (ListenerAdapter) this.second;
                Handler handler = (Handler) this.third;
                f trackConfig = (f) this.fourth;
                // Flushing before release discards queued audio, and the finally block still runs
                // if either call throws, so the notification and count update are not skipped.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Short-circuiting means handler is dereferenced only when listener is
                    // non-null, and posting is skipped once the looper's thread has died.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new e_2(listener, trackConfig, (byte) 12));
                    }
                    // The counter and executor are read and changed under one lock; with two
                    // pending tasks the count goes from 2 to 1 and the executor stays, then the
                    // second task brings it to 0 and shuts it down.
                    synchronized (m_2.j0) {
                        if (--m_2.l0 == 0) {
                            m_2.k0.shutdown();
                            // Nulling the field drops the reference to the shut-down executor.
                            m_2.k0 = null;
                        }
                    }
                }
                return;
            }
        }
    }
}
