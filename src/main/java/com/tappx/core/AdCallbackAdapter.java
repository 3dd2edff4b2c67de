/*
 * Adapts Google Mobile Ads full-screen callbacks to one of two listener chains, chosen by
 * eventType. Every override first calls the superclass method. It then casts owner and walks a
 * chain of fields down to a final listener, checking the nullable links and silently dropping the
 * event when one is null. Type 0 reaches a RewardedVideoAdapter's listener and passes along its
 * sdkRequest. Any other type reaches a BannerRenderer's bridge instead.
 */
package com.tappx.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallbackAdapter extends FullScreenContentCallback {
    /**
     * Held as Object and cast to b_2 on every callback; the type 0 path reads its field d, and
     * every other type reads its field c_3.
     */
    public final Object owner;
    /**
     * Fixed at construction: 0 picks the rewarded-video path, and every other value picks the
     * bridge path.
     */
    public final byte eventType;

    public AdCallbackAdapter(Object owner, byte type) {
        this.eventType = type;
        this.owner = owner;
    }

    // Type 0 forwards to the rewarded video listener, any other type to the template bridge.
    @Override
    public final void onAdClicked() {
        switch (eventType) {
            case 0:
                super.onAdClicked();
                com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                // Chain for type 0: owner.d, then its payload as RewardedAdController, then that
                // controller's adListener, then the listener's ad as a RewardedVideoAdapter. Only
                // data, listener and adapter.listener are null-checked along the way.
                TaggedDispatcher data = (TaggedDispatcher) dispatcher.d;
                if (data != null) {
                    RewardedAdListener listener = (RewardedAdListener) ((RewardedAdController) data.payload).adListener;
                    if (listener != null) {
                        RewardedVideoAdapter adapter = (RewardedVideoAdapter) listener.ad;
                        if (adapter.listener != null) {
                            adapter.listener.onRewardedVideoClicked(adapter.sdkRequest);
                        }
                    }
                }
                // The return keeps type 0 from falling through into the default branch and firing
                // the bridge path as well.
                return;
            default:
                super.onAdClicked();
                com.moloco.sdk.internal.error.crash.data.network.b_2 template =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                // Other types take owner.c_3 directly as the listener and treat its ad as a
                // BannerRenderer rather than a RewardedVideoAdapter.
                RewardedAdListener listener = (RewardedAdListener) template.c_3;
                if (listener != null) {
                    BannerRenderer renderer = (BannerRenderer) listener.ad;
                    if (renderer.bridge != null) renderer.bridge.i();
                }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (eventType) {
            case 0:
                super.onAdDismissedFullScreenContent();
                com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                TaggedDispatcher data = (TaggedDispatcher) dispatcher.d;
                if (data != null) {
                    RewardedAdListener listener = (RewardedAdListener) ((RewardedAdController) data.payload).adListener;
                    if (listener != null) {
                        RewardedVideoAdapter adapter = (RewardedVideoAdapter) listener.ad;
                        if (adapter.listener != null) {
                            adapter.listener.onRewardedVideoClosed(adapter.sdkRequest);
                        }
                    }
                }
                return;
            default:
                super.onAdDismissedFullScreenContent();
                com.moloco.sdk.internal.error.crash.data.network.b_2 template =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                RewardedAdListener listener = (RewardedAdListener) template.c_3;
                if (listener != null) {
                    BannerRenderer renderer = (BannerRenderer) listener.ad;
                    // Unlike the other bridge paths, dismissal calls g() on the bridge's b field
                    // cast to d1, not a method on the bridge itself.
                    if (renderer.bridge != null)
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1) renderer.bridge.b).g();
                }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (eventType) {
            case 0:
                super.onAdFailedToShowFullScreenContent(error);
                com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                TaggedDispatcher data = (TaggedDispatcher) dispatcher.d;
                if (data != null) {
                    RewardedAdListener listener = (RewardedAdListener) ((RewardedAdController) data.payload).adListener;
                    if (listener != null) {
                        RewardedVideoAdapter adapter = (RewardedVideoAdapter) listener.ad;
                        if (adapter.listener != null) {
                            // The AdError only reaches the superclass; the rewarded listener
                            // receives just the sdkRequest, so the failure reason is not
                            // forwarded.
                            adapter.listener.onRewardedVideoPlaybackFailed(adapter.sdkRequest);
                        }
                    }
                }
                return;
            default:
                super.onAdFailedToShowFullScreenContent(error);
                com.moloco.sdk.internal.error.crash.data.network.b_2 template =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                RewardedAdListener listener = (RewardedAdListener) template.c_3;
                if (listener != null) {
                    BannerRenderer renderer = (BannerRenderer) listener.ad;
                    if (renderer.bridge != null) renderer.bridge.g();
                }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (eventType) {
            case 0:
                super.onAdImpression();
                com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                TaggedDispatcher data = (TaggedDispatcher) dispatcher.d;
                if (data != null) {
                    RewardedAdListener listener = (RewardedAdListener) ((RewardedAdController) data.payload).adListener;
                    if (listener != null) {
                        RewardedVideoAdapter adapter = (RewardedVideoAdapter) listener.ad;
                        if (adapter.listener != null) {
                            // An impression is reported to the rewarded listener as the start of
                            // video playback.
                            adapter.listener.onRewardedVideoStart(adapter.sdkRequest);
                        }
                    }
                }
                return;
            default:
                super.onAdImpression();
                com.moloco.sdk.internal.error.crash.data.network.b_2 template =
                        (com.moloco.sdk.internal.error.crash.data.network.b_2) owner;
                RewardedAdListener listener = (RewardedAdListener) template.c_3;
                if (listener != null) {
                    BannerRenderer renderer = (BannerRenderer) listener.ad;
                    if (renderer.bridge != null) renderer.bridge.j();
                }
        }
    }
}
