/*
 * Adapts many unrelated callback and functional interfaces onto one object that holds a byte tag
 * and a payload. Every interface method casts the payload to the type it needs and forwards the
 * call to it. Methods shared by several callers (onApplyWindowInsets, get, onSuccess, invoke)
 * switch on the tag to choose the payload type and the action; the other methods ignore the tag
 * and assume one fixed payload type. Tag and payload are set once in a constructor, so a caller
 * must pair each tag with a payload of the matching type, or the cast fails with a
 * ClassCastException.
 */
package com.smaato.sdk.ng.prefs;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.exoplayer.f;
import androidx.media3.extractor.u;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.c0;
import com.google.common.collect.h0;
import com.google.common.collect.q2;
import com.smaato.sdk.ng.db.OnDatabaseResetListener;
import com.smaato.sdk.ng.utils.browser.BrowserActivity;
import com.smaato.sdk.ng.utils.json.JsonFunction;
import com.smaato.sdk.ng.views.TouchAreaDelegate;
import com.smaato.sdk.ng.vpaid.VastController;
import com.smaato.sdk.ng.vpaid.VpaidSession;
import com.tappx.core.ea;
import com.tappx.core.f3;
import com.tappx.core.g7;
import com.tappx.core.h8;
import com.tappx.core.o8;
import com.tappx.core.p2;
import com.tappx.core.s8;
import com.tappx.core.w9;
import com.tappx.sdk.android.h_2;
import com.vungle.ads.internal.ui.view.b_2;
import com.vungle.ads.internal.ui.view.m_2;

import io.bidmachine.media3.common.a0;
import io.bidmachine.media3.common.d0;
import io.bidmachine.media3.common.n_2;
import io.bidmachine.media3.common.o0;
import io.bidmachine.media3.common.s0;
import io.bidmachine.media3.common.util.g_2;
import io.bidmachine.media3.common.util.s;
import io.bidmachine.media3.exoplayer.analytics.k_2;
import io.bidmachine.media3.exoplayer.mediacodec.j_2;
import io.bidmachine.media3.exoplayer.mediacodec.q_2;
import io.bidmachine.media3.exoplayer.mediacodec.r_2;
import io.bidmachine.media3.exoplayer.source.t;
import io.bidmachine.media3.exoplayer.source.y;
import io.bidmachine.media3.exoplayer.trackselection.l_2;
import io.bidmachine.protobuf.rendering.Rendering;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedDispatcher
        implements
        OnDatabaseResetListener,
        BrowserActivity.WebViewCloseListener,
        JsonFunction,
        TouchAreaDelegate.ClickStateProvider,
        OnUserEarnedRewardListener,
        h8,
        OnApplyWindowInsetsListener,
        OnSuccessListener,
        b_2,
        io.bidmachine.utils.lazy.b_2,
        g_2,
        q_2,
        l_2,
        io.bidmachine.media3.extractor.c {

    /**
     * Chooses the branch in the switching methods; the values checked here are 5 to 8, 12 to 14,
     * 16 to 20, 22 and 23, and the third constructor sets 24. A tag that no case names runs that
     * method's default branch.
     */
    public final byte tag;

    /**
     * Target of every forwarded call; its runtime type must match the interface method being
     * called and, where that method switches, the tag.
     */
    public final Object payload;

    /**
     * The analytics argument is not stored; only the payload and the tag are kept.
     */
    public TaggedDispatcher(io.bidmachine.media3.exoplayer.analytics.a_2 this_, Object job, byte t) {
        this.tag = t;
        this.payload = job;
    }

    public TaggedDispatcher(Object vm, byte t) {
        this.tag = t;
        this.payload = vm;
    }

    /**
     * Only loadEventInfo is kept, and the tag is fixed at 24, which invoke handles in its default
     * branch; the source, error and cancel flag are dropped.
     */
    public TaggedDispatcher(io.bidmachine.media3.exoplayer.analytics.a_2 this_,
            t mediaSource,
            y loadEventInfo,
            IOException error,
            boolean wasCanceled) {
        this.tag = 24;
        this.payload = loadEventInfo;
    }

    /**
     * The payload must be a SessionImpressionPrefs; a reset of the database clears those prefs.
     */
    @Override public void onDatabaseReset() {
        SessionImpressionPrefs sessionImpressionPrefs = (SessionImpressionPrefs) this.payload;
        sessionImpressionPrefs.nukePrefs();
    }

    @Override public void a(float inlinePxWidth, float inlinePxHeight) {
        m_2.a((m_2) this.payload, inlinePxWidth, inlinePxHeight);
    }

    /**
     * Multiplies by the payload's f before dividing by 1,000,000 so the fraction is lost only at
     * the end, then clamps to the range 0 to k - 1. For example, with f = 48000 and k = 100000, an
     * input of 500000 gives 24000, and an input of 10,000,000 gives 480000, which clamps to 99999.
     */
    @Override public long b(long mediaTimeMs) {
        u streamMetadata = (u) this.payload;
        long frameIndex = (mediaTimeMs * streamMetadata.f) / 1000000L;
        return s.i(frameIndex, 0L, streamMetadata.k - 1L);
    }

    /**
     * Returns 1 only when the codec's b equals the format's n or the alternative value from r_2.b,
     * and both capability checks pass; any other case returns 0.
     */
    @Override public int c(Object format) {
        n_2 mediaFormat = (n_2) this.payload;
        j_2 codecInfo = (j_2) format;
        if (codecInfo.b.equals(mediaFormat.n) || codecInfo.b.equals(r_2.b(mediaFormat))) {
            if (codecInfo.c(mediaFormat, false) && codecInfo.d(mediaFormat)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Tag 7 lets the handler act but returns the insets unchanged; any other tag returns whatever
     * the other handler produces.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insetsCompat) {
        switch (tag) {
            case 7:
                com.unity3d.ads.adplayer.b0.b((com.unity3d.ads.adplayer.b0) payload, v, insetsCompat);
                return insetsCompat;
            default:
                return com.vungle.ads.internal.ui.l_2.a((com.vungle.ads.internal.ui.l_2) payload, v, insetsCompat);
        }
    }

    /**
     * Adds one entry per track, so the group's a tracks give a entries, each with its own support
     * value taken from the array. The array must have at least group.a elements.
     */
    @Override public q2 f(int rendererIndex, o0 group, int[] mixedMimeTypeAdaptationSupports) {
        io.bidmachine.media3.exoplayer.trackselection.j_2 params =
                (io.bidmachine.media3.exoplayer.trackselection.j_2) payload;
        c0 builder = h0.l0();
        for (int i = 0; i < group.a; i++) {
            builder.a(new io.bidmachine.media3.exoplayer.trackselection.g_2(
                    rendererIndex, group, i, params, mixedMimeTypeAdaptationSupports[i]));
        }

        return builder.g();
    }

    /**
     * Tags 12, 13 and 14 and the default each build an "Unsupported ..." message from the enum
     * constant's name. Because the default assumes a ScaleType, any other unlisted tag must carry
     * one.
     */
    @Override public Object get() {
        switch (tag) {
            case 6:
                return ((com.tappx.a.a_2) payload).c_3.j.b();
            case 12:
                return "Unsupported TaskName - "
                        + ((Rendering.Phase.Event.Task.TaskName) payload).name();
            case 13:
                return
                        "Unsupported ViewComponentType - "
                                + ((Rendering.Phase.ViewComponent.ViewComponentType) payload).name();
            case 14:
                return "Unsupported EventName - " + ((Rendering.Phase.Event.EventName) payload).name();
            default:
                return "Unsupported ScaleType - " + ((Rendering.Image.ScaleType) payload).name();
        }

    }

    /**
     * Reports false when the controller has no session yet, instead of failing.
     */
    @Override public boolean hasImpressionBeenClicked() {
        VpaidSession session = ((VastController) payload).session;
        return session != null && session.wasClicked();
    }

    /**
     * Tag 5 stores the parsed config in memory and then persists it as JSON. Tag 8 hands the raw
     * result on, and any other tag expects an AppSetIdInfo.
     */
    @Override public void onSuccess(Object result) {
        switch (tag) {
            case 5:
                com.tappx.a.y sessionStore = (com.tappx.a.y) payload;
                ea parsedConfig = (ea) result;
                sessionStore.b = parsedConfig;
                f3 editor = new f3(sessionStore.a, sessionStore.a.a.edit());
                JSONObject json = new JSONObject();
                try {
                    json.put(com.tappx.a.k_2.a, parsedConfig.a);
                    // The field is divided by the constant l before it is written, so the stored
                    // number is in l-sized units, not the in-memory ones.
                    json.put(com.tappx.a.k_2.b, parsedConfig.b / com.tappx.a.k_2.l);
                    json.put(com.tappx.a.k_2.c, parsedConfig.c);

                    JSONObject errorJson = new JSONObject();
                    errorJson.put(com.tappx.a.k_2.e, parsedConfig.d);
                    errorJson.put(com.tappx.a.k_2.f, parsedConfig.e);
                    json.put(com.tappx.a.k_2.d, errorJson);

                    JSONObject statusMapJson = new JSONObject();
                    // Each map key is turned into a fixed string by its ordinal, 0 to 8. The value
                    // is serialized by k_2.b and stored under that string.
                    for (Map.Entry entry : (Set<Map.Entry>) parsedConfig.f.entrySet()) {
                        String httpStatusKey = null;
                        switch (((o8) entry.getKey()).ordinal()) {
                            case 0:
                                httpStatusKey = "cd_200";
                                break;
                            case 1:
                                httpStatusKey = "cd_204";
                                break;
                            case 2:
                                httpStatusKey = "cd_400";
                                break;
                            case 3:
                                httpStatusKey = "cd_408";
                                break;
                            case 4:
                                httpStatusKey = "cd_500";
                                break;
                            case 5:
                                httpStatusKey = "cd_502";
                                break;
                            case 6:
                                httpStatusKey = "cd_503";
                                break;
                            case 7:
                                httpStatusKey = "cd_certificado";
                                break;
                            case 8:
                                httpStatusKey = "cd_default";
                                break;
                        }
                        statusMapJson.put(httpStatusKey, com.tappx.a.k_2.b((s8) entry.getValue()));
                    }

                    json.put(com.tappx.a.k_2.g, statusMapJson);
                } catch (JSONException ignored) {
                }

                // apply writes the prefs in the background, so a read made right after may not see
                // the new value yet.
                editor.putString("fmbsFqoQ9gayIMOwwSQk", json.toString());
                editor.apply();
                break;
            case 8:
                ((com.ogury.ad.a_2) payload).invoke(result);
                break;
            default:
                com.vungle.ads.internal.platform.c.a(
                        (com.vungle.ads.internal.platform.c) payload, (AppSetIdInfo) result);
                break;
        }

    }

    /**
     * Tags 16 to 20 pass one value to an h0 listener, while 22, 23 and the default update fields
     * on a k_2 listener. Tag 19 passes the P field of playbackInfo.b, not the playback info
     * itself.
     */
    @Override public void invoke(Object listener) {
        switch (tag) {
            case 16:
                io.bidmachine.media3.common.y videoSize = ((io.bidmachine.media3.common.y) payload);
                ((io.bidmachine.media3.common.h0) listener).t(videoSize);
                break;
            case 17:
                s0 tracks = ((s0) payload);
                ((io.bidmachine.media3.common.h0) listener).q(tracks);
                break;
            case 18:
                io.bidmachine.media3.common.text.c cueGroup =
                        ((io.bidmachine.media3.common.text.c) payload);
                ((io.bidmachine.media3.common.h0) listener).o(cueGroup);
                break;
            case 19:
                io.bidmachine.media3.exoplayer.n_2 playbackInfo =
                        ((io.bidmachine.media3.exoplayer.n_2) payload);
                ((io.bidmachine.media3.common.h0) listener).t(playbackInfo.b.P);
                break;
            case 20:
                a0 metadata = ((a0) payload);
                ((io.bidmachine.media3.common.h0) listener).l(metadata);
                break;
            case 22:
                f decoderCounters = (f) payload;
                k_2 analyticsListener = (k_2) listener;
                // Adds to the listener's running totals rather than replacing them, so repeated
                // events accumulate. For example, counts of 2 and then 3 leave x up by 5.
                analyticsListener.x += decoderCounters.h;
                analyticsListener.y += decoderCounters.f;
                break;
            case 23:
                d0 videoSize1 = (d0) payload;
                ((k_2) listener).n = videoSize1;
                break;
            default:
                // Reached by tag 24 from the third constructor, it records the a field of the load
                // info.
                y loadEventInfo = ((y) payload);
                ((k_2) listener).v = loadEventInfo.a;
        }

    }

    /**
     * Walks a chain of nested fields from the payload down to a listener and returns silently if
     * any link is null. The RewardItem itself is not read; the completion reports the adapter's n.
     */
    @Override public void onUserEarnedReward(RewardItem rewardItem) {
        com.tappx.a.s rewardState =
                (com.tappx.a.s) ((com.moloco.sdk.internal.error.crash.data.network.b_2) payload).d;
        if (rewardState == null) {
            return;
        }

        p2 wr = (p2) ((g7) rewardState.c).g;
        if (wr == null) {
            return;
        }

        w9 adapter = (w9) wr.b;
        h_2 listener = adapter.q;
        if (listener == null) {
            return;
        }

        listener.onRewardedVideoCompleted(adapter.n);
    }

    /**
     * The payload must be the BrowserActivity that should be closed.
     */
    @Override public void onWebViewCloseRequested() {
        BrowserActivity.closeBrowser((BrowserActivity) payload);
    }
}
