/*
 * Routes callbacks from several unrelated sources through one object whose three untyped fields,
 * context, callback and renderer, take a different meaning for each constructor, and every method
 * casts them back to the types its constructor stored. The banner, interstitial and rewarded
 * listener methods report load success or failure to a Google Mobile Ads MediationAdLoadCallback
 * held in context. They keep the ad callback returned on success in callback and forward later
 * show, click and close events to it. Other groups of methods sniff and choose a stream extractor,
 * create caption and timestamped sample tracks, and run view animations on a coroutine scope.
 * Still others fire tracking URLs for events, handle events for the m_2 and o_2 view types, and
 * read trimmed non-blank lines from a reader. A method must only be called on an instance built by
 * the constructor that stored the types that method casts to.
 */
package com.tappx.sdk.adapters;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.node.u1;
import androidx.core.view.d1;
import androidx.media3.extractor.ts.j0;

import com.appbrain.d.y2;
import com.explorestack.protobuf.Struct;
import com.facebook.appevents.j_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.common.collect.g0;
import com.google.common.collect.s2;
import com.moloco.sdk.internal.publisher.z;
import com.lanletra.SessionHolder;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxBanner;
import com.tappx.sdk.android.TappxBannerListener;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;
import com.tappx.sdk.android.TappxRewardedVideo;
import com.tappx.sdk.android.TappxRewardedVideoListener;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import io.bidmachine.h2;
import io.bidmachine.iab.mraid.c0;
import io.bidmachine.iab.mraid.h_2;
import io.bidmachine.iab.mraid.i0;
import io.bidmachine.iab.mraid.o_2;
import io.bidmachine.iab.mraid.p_2;
import io.bidmachine.iab.mraid.v;
import io.bidmachine.internal.o0;
import io.bidmachine.l0;
import io.bidmachine.media3.common.l_2;
import io.bidmachine.media3.common.m_2;
import io.bidmachine.media3.common.util.q_2;
import io.bidmachine.media3.exoplayer.source.h1;
import io.bidmachine.media3.exoplayer.source.s0;
import io.bidmachine.media3.extractor.a0;
import io.bidmachine.media3.extractor.k_2;
import io.bidmachine.media3.extractor.n_2;
import io.bidmachine.media3.extractor.text.cea.g_2;
import io.bidmachine.media3.extractor.ts.r_2;
import io.bidmachine.o1;
import io.bidmachine.p1;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.rendering.internal.b0;
import io.bidmachine.rendering.internal.controller.i_2;
import io.bidmachine.rendering.internal.x;
import io.bidmachine.rendering.model.q0;
import io.bidmachine.rendering.model.y;
import io.bidmachine.t0;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

import okio.e0;
import okio.f0;

/**
 * Implements every listener interface at once, but each instance only serves the interfaces whose
 * fields its constructor filled, so the same object is never a working banner listener and line
 * reader together.
 */
public final class TappxMediationListener implements TappxBannerListener,
        TappxInterstitialListener, TappxRewardedVideoListener, p_2, io.bidmachine.core.b_2, io.bidmachine.tracking.b_2, r_2, h_2, io.bidmachine.util.network.c, f0
{
    /**
     * Holds a dispatcher, mediation load callback, session holder, caption format list, sample
     * format, form or reader, depending on the constructor; n() replaces the format it holds.
     */
    public Object context;
    /**
     * Holds the coroutine scope, the mediation ad callback after a successful load, the chosen
     * extractor, the caption output array, the timestamp adjuster or the queue of pending lines,
     * depending on the constructor and calls so far.
     */
    public Object callback;
    /**
     * Holds the animation map, the mediation renderer, the wrapped extractor input, the sample
     * track output, the event dispatcher or the buffered line, depending on the constructor and
     * calls so far.
     */
    public Object renderer;

    /**
     * Animation variant: context gets the dispatcher read from x.e's b value, callback a scope
     * built on a supervisor job and that dispatcher, and renderer a map from view to running
     * AnimatorSet.
     */
    public TappxMediationListener() {
        x provider = x.e;
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) provider.b.getValue();
        this.context = dispatcher;
        this.callback = CoroutineScopeKt.a(io.bidmachine.media3.common.audio.c.w((JobSupport) SupervisorKt.b(), dispatcher));
        // Weak keys let a view be collected while its entry is still present, and the synchronized
        // wrapper serializes access because the same map is also handed to the d1 listener in
        // runViewAnimation.
        Map runningAnimations = Collections.synchronizedMap(new WeakHashMap<>());
        this.renderer = runningAnimations;
    }

    /**
     * Mediation variant: renderer is cast to the banner, interstitial or rewarded renderer by the
     * matching listener methods. callback stays null until a load succeeds, which is why most
     * event methods test it before use.
     */
    public TappxMediationListener(Object renderer, MediationAdLoadCallback callback) {
        this.renderer = renderer;
        this.context = callback;
    }

    /**
     * Leaves all three fields null; opcode is not stored anywhere.
     */
    public TappxMediationListener(int opcode) {}

    @Override
    public final void onBannerLoaded(TappxBanner banner) {
        MediationAdLoadCallback loadCallback = (MediationAdLoadCallback) this.context;
        // onSuccess returns the ad callback that all later banner events are sent to, so it must
        // be stored before any expand, click or collapse arrives.
        MediationBannerAdCallback bannerCallback = (MediationBannerAdCallback) loadCallback.onSuccess((AdmobBannerRenderer) this.renderer);
        this.callback = bannerCallback;
        // For banners the impression is reported as soon as the load succeeds, not when the banner
        // is first displayed.
        bannerCallback.reportAdImpression();
    }

    @Override
    public final void onBannerLoadFailed(TappxBanner banner, TappxAdError error) {
        ((MediationAdLoadCallback) this.context).onFailure(AdmobBannerRenderer.a((AdmobBannerRenderer) this.renderer, error));
    }

    @Override
    public final void onBannerExpanded(TappxBanner banner) {
        // Expand events arriving before a successful load are ignored.
        if (this.callback != null) {
            ((MediationBannerAdCallback) this.callback).onAdOpened();
        }
    }

    @Override
    public final void onBannerClicked(TappxBanner banner) {
        if (this.callback != null) {
            ((MediationBannerAdCallback) this.callback).reportAdClicked();
        }
    }

    @Override
    public final void onBannerCollapsed(TappxBanner banner) {
        ((MediationBannerAdCallback) this.callback).onAdClosed();
    }

    @Override
    public final void onInterstitialLoaded(TappxInterstitial interstitial) {
        MediationAdLoadCallback loadCallback = (MediationAdLoadCallback) this.context;
        // Unlike banners, no impression is reported at load; onInterstitialShown reports it.
        this.callback = (MediationInterstitialAdCallback) loadCallback.onSuccess((AdmobInterstitialRenderer) this.renderer);
    }

    @Override
    public final void onInterstitialLoadFailed(TappxInterstitial interstitial, TappxAdError error) {
        ((MediationAdLoadCallback) this.context).onFailure(AdmobInterstitialRenderer.a((AdmobInterstitialRenderer) this.renderer, error));
    }

    @Override
    public final void onInterstitialShown(TappxInterstitial interstitial) {
        // Impression is reported before opened, each under its own null check.
        if (this.callback != null) {
            ((MediationInterstitialAdCallback) this.callback).reportAdImpression();
        }
        if (this.callback != null) {
            ((MediationInterstitialAdCallback) this.callback).onAdOpened();
        }
    }

    @Override
    public final void onInterstitialClicked(TappxInterstitial interstitial) {
        if (this.callback != null) {
            ((MediationInterstitialAdCallback) this.callback).reportAdClicked();
        }
    }

    @Override
    public final void onInterstitialDismissed(TappxInterstitial interstitial) {
        if (this.callback != null) {
            ((MediationInterstitialAdCallback) this.callback).onAdClosed();
        }
    }

    @Override
    public final void onRewardedVideoLoaded(TappxRewardedVideo rewardedVideo) {
        MediationAdLoadCallback loadCallback = (MediationAdLoadCallback) this.context;
        // Keeps the rewarded ad callback for the start, completion, failure, click and close
        // events that follow.
        this.callback = (MediationRewardedAdCallback) loadCallback.onSuccess((AdmobRewardedRenderer) this.renderer);
    }

    @Override
    public final void onRewardedVideoLoadFailed(TappxRewardedVideo rewardedVideo, TappxAdError error) {
        ((MediationAdLoadCallback) this.context).onFailure(AdmobRewardedRenderer.b((AdmobRewardedRenderer) this.renderer, error));
    }

    @Override
    public final void onRewardedVideoStart(TappxRewardedVideo rewardedVideo) {
        // Before a successful load there is no callback, so start, completion and failure events
        // are all dropped.
        if (this.callback == null) {
            return;
        }
        ((MediationRewardedAdCallback) this.callback).onAdOpened();
        ((MediationRewardedAdCallback) this.callback).onVideoStart();
        ((MediationRewardedAdCallback) this.callback).reportAdImpression();
    }

    @Override
    public final void onRewardedVideoCompleted(TappxRewardedVideo rewardedVideo) {
        if (this.callback == null) {
            return;
        }
        ((MediationRewardedAdCallback) this.callback).onVideoComplete();
        ((MediationRewardedAdCallback) this.callback).onUserEarnedReward(new com.google.firebase.crashlytics.internal.analytics.c((byte) 20));
    }

    @Override
    public final void onRewardedVideoPlaybackFailed(TappxRewardedVideo rewardedVideo) {
        if (this.callback == null) {
            return;
        }
        ((MediationRewardedAdCallback) this.callback).onAdFailedToShow(new AdError(5, "Playback error", "com.tappx.mediation.google"));
    }

    @Override
    public final void onRewardedVideoClicked(TappxRewardedVideo rewardedVideo) {
        if (this.callback != null) {
            ((MediationRewardedAdCallback) this.callback).reportAdClicked();
        }
    }

    @Override
    public final void onRewardedVideoClosed(TappxRewardedVideo rewardedVideo) {
        if (this.callback != null) {
            ((MediationRewardedAdCallback) this.callback).onAdClosed();
        }
        // Runs even when callback is null, so the renderer is told about the close whether or not
        // the load had succeeded.
        AdmobRewardedRenderer.a((AdmobRewardedRenderer) this.renderer);
    }

    /**
     * Session variant: callback and renderer are built from the holder's tertiary and extra fields
     * and later returned by getSource and u().
     */
    public TappxMediationListener(SessionHolder sessionHolder) {
        this.context = sessionHolder;
        this.callback = com.huawei.secure.android.common.ssl.util.c.h((okio.internal.e_2) sessionHolder.tertiary);
        this.renderer = com.huawei.secure.android.common.ssl.util.c.g((okio.internal.d_2) sessionHolder.extra);
    }

    /**
     * Wraps input at position with the given length, then keeps an extractor chosen by an earlier
     * call or asks the factory in context for candidates for this uri and headers. One candidate
     * is used without sniffing; with several, each is sniffed in turn until one accepts, else an
     * h1 naming them all is thrown. Only a freshly chosen extractor is bound to output through f.
     */
    public final void selectExtractor(io.bidmachine.media3.common.g_2 input, Uri uri, Map responseHeaders, long position, long length, s0 output) {
        try {
            io.bidmachine.media3.extractor.h_2 inputWrapper = new io.bidmachine.media3.extractor.h_2(input, position, length);
            // Replaced on every call, even when the extractor is reused, so
            // getCurrentInputPosition reports the latest wrapper.
            this.renderer = inputWrapper;
            // Returning here means f is not called again for a reused extractor; the output bound
            // on the first call stays in place.
            if ((k_2) this.callback != null) {
                return;
            }
            k_2[] extractors = ((n_2) this.context).a(uri, responseHeaders);
            // Sized for all candidates and filled with the b() value of each candidate that
            // rejects the stream.
            com.google.common.collect.b0 sniffFailures = g0.q(extractors.length);
            k_2 selectedExtractor;
            // An empty candidate array also takes this branch: the loop does nothing and the
            // exception is thrown with an empty name list.
            if (extractors.length != 1) {
                for (k_2 extractorCandidate : extractors) {
                    try {
                        // Sniffing reads from the shared wrapper; an EOFException means too little
                        // data and moves on to the next candidate without recording a failure.
                        if (extractorCandidate.e(inputWrapper)) {
                            this.callback = extractorCandidate;
                            break;
                        }
                        sniffFailures.d(extractorCandidate.b());
                    } catch (EOFException ignored) {
                        // Not enough data for this extractor; try the next one.
                    } finally {
                        // Runs after every candidate, including on EOF: the condition requires
                        // that a rejecting candidate left the wrapper's e at the starting
                        // position, and then g is zeroed before the next candidate sniffs.
                        io.bidmachine.media3.common.util.a_2.i(this.callback != null || inputWrapper.e == position);
                        inputWrapper.g = 0;
                    }
                }
                // Null here means every candidate rejected the stream or ran out of data.
                selectedExtractor = (k_2) this.callback;
                if (selectedExtractor == null) {
                    // The candidates are mapped through the p_2 function and joined with ", " to
                    // name them in the message.
                    String message = "None of the available extractors (" + new androidx.media3.extractor.p_2(", ")
                            .g(com.google.common.collect.m_2.H(g0.t(extractors), new androidx.media3.exoplayer.p_2((byte) 18)))
                            + ") could read the stream.";
                    s2 failures = sniffFailures.g();
                    h1 parsingException = new h1(message, null, false, 1);
                    g0.s(failures);
                    throw parsingException;
                }
            } else {
                // Used without sniffing, so a single candidate that cannot read the stream only
                // fails later, when it parses.
                selectedExtractor = extractors[0];
                this.callback = selectedExtractor;
            }
            selectedExtractor.f(output);
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from sniffing pass through unchanged although
            // the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Caption variant: one output slot per format, filled by initCaptionTracks; renderer wraps a
     * g_2 built on this instance.
     */
    public TappxMediationListener(List captionFormats) {
        this.context = captionFormats;
        this.callback = new a0[captionFormats.size()];
        this.renderer = new u1(new g_2(this, (byte) 1));
    }

    /**
     * Sample-track variant: context is a format with container type video/mp2t and the given
     * sample type; o() publishes it and n() replaces it when the offset changes.
     */
    public TappxMediationListener(String sampleMimeType) {
        l_2 formatBuilder = new l_2();
        formatBuilder.l = io.bidmachine.media3.common.a0.p("video/mp2t");
        formatBuilder.m = io.bidmachine.media3.common.a0.p(sampleMimeType);
        this.context = new m_2(formatBuilder);
    }

    public TappxMediationListener(Object context, Object callback, Object renderer) {
        this.context = context;
        this.callback = callback;
        this.renderer = renderer;
    }

    /**
     * Line-reader variant: lines queued in pendingLines are handed out before anything is read
     * from reader, and renderer buffers the line found by hasNextLine.
     */
    public TappxMediationListener(ArrayDeque pendingLines, BufferedReader reader) {
        this.callback = pendingLines;
        this.context = reader;
    }

    @Override
    public final void onSuccess(Object result) {
        // Only casts the result, so a non-String result throws ClassCastException; nothing is done
        // with the value.
        String value = (String) result;
    }

    @Override
    public final void A(io.bidmachine.iab.mraid.m_2 view) {
    }

    @Override
    public final boolean B(io.bidmachine.iab.mraid.m_2 view, i0 message, v jsResult, boolean confirm) {
        // Returns true without looking at the message or the result.
        return true;
    }

    @Override
    public final void C(io.bidmachine.iab.mraid.m_2 view, String message) {
    }

    @Override
    public final void D(io.bidmachine.iab.mraid.m_2 view, io.bidmachine.iab.b_2 error) {
        // The error's b value is wrapped in an e_2 and passed, together with the form itself, to b
        // on the form's h member.
        io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.context;
        io.bidmachine.util.e_2 formError = new io.bidmachine.util.e_2(error.b);
        adForm.h.b(adForm, formError);
    }

    @Override
    public final void E(o_2 view, io.bidmachine.iab.b_2 error) {
        io.bidmachine.unified.h_2 adCallback = (io.bidmachine.unified.h_2) this.callback;
        // The view error is converted by j_2.x and reported through processLoadFail of the
        // AdProcessCallback kept in the callback's b field.
        io.bidmachine.utils.a_2 loadError = j_2.x(error);
        ((AdProcessCallback) ((androidx.compose.material.ripple.m_2) adCallback).b).processLoadFail(loadError);
    }

    @Override
    public final void F(io.bidmachine.iab.mraid.m_2 view) {
        ((io.bidmachine.rendering.internal.event.f) this.renderer).a(y.OnExpand, null, null);
    }

    @Override
    public final void G(io.bidmachine.iab.mraid.m_2 view, String description, WebView webView, boolean urlLoadingStarted) {
        ((i_2) this.callback).c((io.bidmachine.rendering.internal.adform.html.d_2) this.context);
    }

    @Override
    public final void H(io.bidmachine.iab.mraid.m_2 view, String reason) {
        // Reuses the navigate path, passing the reason where a url is expected and no point.
        this.x(view, reason, null);
    }

    @Override
    public final void I(o_2 view, String value) {
    }

    @Override
    public final void J(io.bidmachine.iab.mraid.m_2 view) {
        ((io.bidmachine.rendering.internal.adform.html.d_2) this.context).r();
    }

    public final void trackViewVisibility(View view) {
        // Null views are skipped before any coroutine is launched on the scope.
        if (view == null) {
            return;
        }

        BuildersKt.d((ContextScope) this.callback, (CoroutineDispatcher) this.context, null, new z(this, view, null, (byte) 11), 2);
    }

    /**
     * Builds one AnimatorSet with the config's interpolator and duration, plays every animator
     * together, records the set in the map under the view and then starts it. All listeners are
     * added before start, so none of them misses the start of the set.
     */
    public final void runViewAnimation(View view, androidx.media3.extractor.jpeg.d_2 staticAnimationConfig, ArrayList effects, List animators, kotlin.jvm.functions.l_2 onAnimationEnd) {
        Map runningAnimations = (Map) this.renderer;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(((io.bidmachine.rendering.model.animation.easing.a_2) staticAnimationConfig.d).y());
        animatorSet.setDuration(kotlin.time.a_2.e(staticAnimationConfig.c_3));

        // The view listener is attached only when every effect reports true (or there are no effects).
        boolean allEffectsMatch = true;
        int effectCount = effects.size();
        for (int index = 0; index < effectCount; index++) {
            if (!((io.bidmachine.rendering.model.animation.effect.c) effects.get(index)).a()) {
                allEffectsMatch = false;
                break;
            }
        }
        if (allEffectsMatch) {
            animatorSet.addListener(new androidx.appcompat.widget.c(view));
        }

        animatorSet.playTogether(animators);
        // AnimatorSet notifies listeners in the order they were added: the optional view listener,
        // then d1 with the shared map, then b0 with onAnimationEnd.
        animatorSet.addListener(new d1(view, runningAnimations));
        animatorSet.addListener(new b0(onAnimationEnd, view));
        // Stored before start; a set already kept for this view is replaced in the map but not
        // cancelled here.
        runningAnimations.put(view, animatorSet);
        animatorSet.start();
    }

    public final void dispatchViewEffects(View view, boolean skipAnimation, boolean reverse, io.bidmachine.media3.exoplayer.mediacodec.b_2 viewConfig, kotlin.jvm.functions.a_2 onEffectsCompleted) {
        androidx.media3.extractor.jpeg.d_2 staticConfig = (androidx.media3.extractor.jpeg.d_2) viewConfig.c_3;
        ArrayList effects = (ArrayList) viewConfig.d;

        // With no effects the completion callback runs at once on the calling thread and no
        // coroutine is launched; a null callback is allowed here.
        if (effects.isEmpty()) {
            if (onEffectsCompleted != null) {
                onEffectsCompleted.invoke();
            }
            return;
        }

        // Otherwise r_2 runs on the scope with the view, flags, static config and completion
        // callback, and this instance is passed along with them.
        BuildersKt.d((ContextScope) this.callback, (CoroutineDispatcher) this.context, null,
                new io.bidmachine.rendering.internal.r_2(reverse, effects, view, this, staticConfig, skipAnimation, onEffectsCompleted, null), 2);
    }

    // Cancels the current scope and launches the follow-up task on a new scope of the same dispatcher.
    public final void restartTask() {
        // Cancelling first stops coroutines already launched on the old scope by
        // trackViewVisibility and dispatchViewEffects.
        CoroutineScopeKt.c((ContextScope) this.callback, null);
        BuildersKt.d(CoroutineScopeKt.a((CoroutineDispatcher) this.context), null, null,
                new io.bidmachine.nativead.tasks.h_2(this, null, (byte) 2), 3);
    }

    public final void showViewEffects(View view, io.bidmachine.media3.exoplayer.mediacodec.b_2 viewConfig, kotlin.jvm.functions.a_2 onEffectsCompleted) {
        // Visibility tracking starts for any non-null view, even when viewConfig is null and no
        // effects follow.
        trackViewVisibility(view);

        if (view != null && viewConfig != null) {
            dispatchViewEffects(view, false, false, viewConfig, onEffectsCompleted);
            return;
        }
        // Reached when view or viewConfig is null; onEffectsCompleted must then be non-null.
        onEffectsCompleted.invoke();
    }

    /**
     * Interleaves literal parts with one value per slot, chosen by the slot's type code: 1 the
     * string, 2 the first long, 3 the int, 4 the second long; any other code adds nothing. parts
     * needs one more entry than types for the trailing literal. Example: parts ["id=", ", t=",
     * ""], types [1, 2], formats [null, "%d"] with stringValue "x" and firstLongValue 7 give
     * "id=x, t=7".
     */
    public final String buildFormattedText(int intValue, String stringValue, long firstLongValue, long secondLongValue) {
        ArrayList formats = (ArrayList) this.renderer;
        ArrayList types = (ArrayList) this.callback;
        ArrayList parts = (ArrayList) this.context;
        StringBuilder builder = new StringBuilder();

        for (int index = 0; index < types.size(); index++) {
            builder.append((String) parts.get(index));
            if (((Integer) types.get(index)).intValue() == 1) {
                builder.append(stringValue);
            } else if (((Integer) types.get(index)).intValue() == 2) {
                // Locale.US keeps digits and separators the same whatever the device locale is.
                builder.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(firstLongValue)));
            } else if (((Integer) types.get(index)).intValue() == 3) {
                builder.append(String.format(Locale.US, (String) formats.get(index), Integer.valueOf(intValue)));
            } else if (((Integer) types.get(index)).intValue() == 4) {
                builder.append(String.format(Locale.US, (String) formats.get(index), Long.valueOf(secondLongValue)));
            }
        }

        // Throws IndexOutOfBoundsException if parts has no entry past the last type.
        return builder.append((String) parts.get(types.size())).toString();
    }

    public final long getCurrentInputPosition() {
        io.bidmachine.media3.extractor.h_2 input = (io.bidmachine.media3.extractor.h_2) this.renderer;
        // Returns -1 until selectExtractor has wrapped an input; afterwards, the wrapper's e
        // value.
        return input != null ? input.e : -1L;
    }

    @Override
    public final void o(q_2 timestampAdjuster, io.bidmachine.media3.extractor.m_2 extractorOutput, j0 trackIdGenerator) {
        this.callback = timestampAdjuster;
        trackIdGenerator.a();
        trackIdGenerator.b();
        a0 trackOutput = extractorOutput.track_3(trackIdGenerator.e, 5);
        this.renderer = trackOutput;
        // Publishes the initial format so the track has one before the first sample arrives.
        trackOutput.c((m_2) this.context);
    }

    /**
     * Creates one track of type 3 per caption format and stores it in the slot of the same index,
     * so the format list and the output array stay aligned.
     */
    public final void initCaptionTracks(io.bidmachine.media3.extractor.m_2 extractorOutput, j0 trackIdGenerator) {
        a0[] outputs = (a0[]) this.callback;
        for (int trackOutputIndex = 0; trackOutputIndex < outputs.length; trackOutputIndex++) {
            trackIdGenerator.a();
            trackIdGenerator.b();
            a0 output = extractorOutput.track_3(trackIdGenerator.e, 3);
            m_2 closedCaptionFormat = (m_2) ((List) this.context).get(trackOutputIndex);
            String mimeType = closedCaptionFormat.n;
            // The condition requires each format's MIME type to be application/cea-608 or
            // application/cea-708; the message names the type that failed.
            io.bidmachine.media3.common.util.a_2.c("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
                    "Invalid closed caption MIME type provided: " + mimeType);
            String formatId = closedCaptionFormat.a;
            // A format without its own id takes the generator's f value, read after another b()
            // call.
            if (formatId == null) {
                trackIdGenerator.b();
                formatId = trackIdGenerator.f;
            }

            l_2 formatBuilder = new l_2();
            formatBuilder.a = formatId;
            formatBuilder.l = io.bidmachine.media3.common.a0.p("video/mp2t");
            formatBuilder.m = io.bidmachine.media3.common.a0.p(mimeType);
            formatBuilder.e = closedCaptionFormat.e;
            formatBuilder.d = closedCaptionFormat.d;
            formatBuilder.H = closedCaptionFormat.I;
            formatBuilder.p = closedCaptionFormat.q;
            com.smaato.sdk.ng.a_2.n(formatBuilder, output);
            outputs[trackOutputIndex] = output;
        }
    }

    /**
     * Records the event in the event configurations only when there is no error or the error's c
     * flag is set, then fires URLs. With an error, the Error URLs are requested only if c is set,
     * and each reports failures to the TrackingError URLs. Without one, the URLs for the event
     * type are requested, each with a new instance of this class to report failures.
     */
    public final void trackEvent(io.bidmachine.tracking.e_2 eventStorage, TrackEventType eventType, io.bidmachine.tracking.d_2 logItem, AdsType adsType, io.bidmachine.utils.a_2 error, io.bidmachine.tracking.a_2 eventData) {
        io.bidmachine.rendering.internal.adform.countdown.a_2 defaultConfig = (io.bidmachine.rendering.internal.adform.countdown.a_2) this.context;
        if (error == null || error.c) {
            long startTime;
            long endTime;
            if (logItem != null) {
                startTime = logItem.a;
                endTime = logItem.b;
            } else {
                // Without a log item, start and end are both the current time, so the recorded
                // span is zero.
                endTime = System.currentTimeMillis();
                startTime = endTime;
            }
            boolean eventFlag;
            String eventLabel;
            Double eventValue;
            Struct eventPayload;
            if (eventData != null) {
                eventFlag = eventData.a;
                eventLabel = eventData.b;
                eventValue = eventData.c;
                Struct.Builder payloadBuilder = eventData.d;
                // A builder that is present is built into a Struct; a missing one leaves the
                // payload null.
                eventPayload = payloadBuilder != null ? payloadBuilder.build() : null;
            } else {
                eventFlag = false;
                eventLabel = null;
                eventValue = null;
                eventPayload = null;
            }
            int actionValue = eventType.getActionValue();
            AdExtension.EventConfiguration cfg = eventStorage.getEventConfiguration();
            // Falls back to the default configuration when the event's own one is not applied.
            if (!io.bidmachine.rendering.internal.adform.countdown.a_2.g(cfg, actionValue, eventFlag, startTime, endTime,
                    adsType, eventLabel, eventValue, eventPayload, error)) {
                io.bidmachine.rendering.internal.adform.countdown.a_2.g((AdExtension.EventConfiguration) defaultConfig.c_3,
                        actionValue, eventFlag, startTime, endTime, adsType, eventLabel, eventValue, eventPayload, error);
            }
        }

        if (error != null) {
            io.bidmachine.tracking.c store = (io.bidmachine.tracking.c) eventStorage;
            ArrayList errorUrls = p1.c(store, TrackEventType.Error);
            ArrayList trackingErrorUrls = p1.c(store, TrackEventType.TrackingError);
            int actionValue = eventType.getActionValue();
            if (errorUrls != null && error.c) {
                // Queued once per call before the requests, not once per URL.
                io.bidmachine.core.a_2.a(new o1(actionValue, error, (byte) 0));
                int size = errorUrls.size();
                for (int index = 0; index < size; index++) {
                    String url = (String) errorUrls.get(index);
                    // Each Error URL is built with the log item, the action value and the error's
                    // a value, and its result goes to an h2 holding the TrackingError URLs.
                    p1.d(p1.a(url, logItem, actionValue, error.a, null), new h2(trackingErrorUrls, logItem));
                }
            }
        } else {
            io.bidmachine.tracking.c store = (io.bidmachine.tracking.c) eventStorage;
            ArrayList eventUrls = p1.c(store, eventType);
            ArrayList trackingErrorUrls = p1.c(store, TrackEventType.TrackingError);
            if (eventUrls != null) {
                io.bidmachine.core.a_2.a(new l0(eventType, (byte) 3));
                int size = eventUrls.size();
                for (int index = 0; index < size; index++) {
                    String url = (String) eventUrls.get(index);
                    // -1 is passed where the error branch passes error.a, and eventData is passed
                    // where that branch passes null.
                    p1.d(p1.a(url, logItem, eventType.getActionValue(), -1, eventData),
                            new TappxMediationListener(trackingErrorUrls, logItem, eventType));
                }
            }
        }
    }

    @Override
    public final void a(io.bidmachine.iab.mraid.m_2 mraidAdView) {
        i_2 controller = (i_2) this.callback;
        io.bidmachine.rendering.internal.adform.html.d_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.context;
        io.bidmachine.rendering.internal.controller.y controllerState = controller.b;
        // Logs the start of the expand load under the controller state's b before notifying the w
        // listener, which may be null.
        io.bidmachine.media3.common.audio.c.f(controllerState.b, "AdElement (" + adForm + ") - onAdFormExpandLoadStart", false);
        io.bidmachine.rendering.internal.controller.z expandListener = controllerState.w;
        if (expandListener != null) {
            expandListener.a();
        }
    }

    @Override
    public final void b(o_2 view, String url, io.bidmachine.iab.utils.m_2 urlHandler) {
        // Opens the url against the stored context, with a d_2 built on the ad callback and
        // urlHandler.
        io.bidmachine.rendering.utils.f.b((Context) this.context, url,
                new io.bidmachine.utils.d_2((io.bidmachine.unified.h_2) this.callback, urlHandler));
    }

    @Override
    public final void c(Object result) {
        io.bidmachine.utils.a_2 error = (io.bidmachine.utils.a_2) result;
        // A null result is replaced by a generic error, so p1.e always receives one.
        io.bidmachine.utils.a_2 reportedError = error == null ? io.bidmachine.utils.a_2.c("Failed to track URL") : error;
        p1.e((ArrayList) this.context, (io.bidmachine.tracking.d_2) this.callback, ((TrackEventType) this.renderer).getActionValue(), reportedError);
    }

    @Override
    public final void d(io.bidmachine.iab.mraid.m_2 view, v jsResult) {
    }

    @Override
    public final void e(io.bidmachine.iab.mraid.m_2 view) {
    }

    @Override
    public final void f(o_2 view, q0 orientation) {
        WeakReference activityReference = io.bidmachine.rendering.view.b_2.d;
        c0 adView = view.e;
        Context viewContext;
        // Without an e view there is no view context, so the stored context is used.
        if (adView == null) {
            viewContext = null;
        } else {
            // The view's o() context is preferred, and its own getContext() is the fallback.
            viewContext = adView.o();
            if (viewContext == null) {
                viewContext = adView.getContext();
            }
        }
        // The chosen context goes through j_2.c before being passed with the orientation to y.
        Context targetContext = io.bidmachine.core.j_2.c(viewContext == null ? (Context) this.context : viewContext, null);
        org.chromium.support_lib_boundary.util.b_2.y(targetContext, orientation);
    }

    @Override
    public final void g(o_2 view, io.bidmachine.iab.b_2 error) {
        ((androidx.compose.material.ripple.m_2) (io.bidmachine.unified.h_2) this.callback).q();
    }

    @Override
    public final okio.g0 getSource() {
        // Returns the value built from the session holder's tertiary field in the session
        // constructor.
        return (okio.a0) this.callback;
    }

    @Override
    public final void h(io.bidmachine.iab.mraid.m_2 view) {
    }

    @Override
    public final void i(o_2 view) {
        ((AdProcessCallback) ((t0) (io.bidmachine.unified.h_2) this.callback).b).processLoadSuccess();
    }

    @Override
    public final void j(io.bidmachine.iab.mraid.m_2 view) {
        ((io.bidmachine.rendering.internal.event.f) this.renderer).a(y.OnClose, null, null);
    }

    @Override
    public final void k(o_2 view, String url, io.bidmachine.iab.utils.m_2 urlHandler) {
        ((io.bidmachine.unified.h_2) this.callback).onAdClicked();
        Context hostContext = (Context) this.context;
        io.bidmachine.ads.networks.mraid.b_2 processListener = new io.bidmachine.ads.networks.mraid.b_2(urlHandler, (byte) 1);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.c_3;
        // Uses the processor held in f.c_3 with a b_2 listener; v() runs the same steps with f.b
        // and a c listener.
        processor.b(hostContext, io.bidmachine.util.o_2.N(url), processListener);
    }

    @Override
    public final void l(io.bidmachine.iab.mraid.m_2 mraidAdView, String url) {
        // Treats the loaded url like a navigation with no point.
        this.x(mraidAdView, url, null);
    }

    @Override
    public final void m(o_2 view) {
        ((AdProcessCallback) ((androidx.compose.material.ripple.m_2) (io.bidmachine.unified.h_2) this.callback).b).processShown();
    }

    @Override
    public final void n(io.bidmachine.media3.common.util.l_2 data) {
        io.bidmachine.media3.common.util.a_2.j((q_2) this.callback);
        int sdkInt = io.bidmachine.media3.common.util.r_2.a;
        q_2 timestampAdjuster = (q_2) this.callback;
        long sampleTimeUs;
        // When the adjuster's c is set, the sample time is c plus the offset b; otherwise d()
        // supplies it. Both are read under the adjuster's lock.
        synchronized (timestampAdjuster) {
            long lastTimeUs = timestampAdjuster.c;
            sampleTimeUs = lastTimeUs != -9223372036854775807L ? lastTimeUs + timestampAdjuster.b : timestampAdjuster.d();
        }
        q_2 offsetAdjuster = (q_2) this.callback;
        long offsetUs;
        synchronized (offsetAdjuster) {
            offsetUs = offsetAdjuster.b;
        }
        // -9223372036854775807L marks an unset time.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            m_2 currentFormat = (m_2) this.context;
            // A changed offset republishes the format with that offset before the sample is
            // written. Example: offset 1000 against a format whose s is 0 builds a new format with
            // r set to 1000 and sends it to the track.
            if (offsetUs != currentFormat.s) {
                l_2 formatBuilder = currentFormat.a();
                formatBuilder.r = offsetUs;
                m_2 format = new m_2(formatBuilder);
                this.context = format;
                ((a0) this.renderer).c(format);
            }
            // All data.a() bytes become one sample written at offset 0, then committed with the
            // computed time, flag value 1 and no extra data.
            int sampleSize = data.a();
            ((a0) this.renderer).d(data, sampleSize, 0);
            ((a0) this.renderer).b(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    @Override
    public final void p(o_2 view, io.bidmachine.iab.b_2 error) {
        io.bidmachine.unified.h_2 adCallback = (io.bidmachine.unified.h_2) this.callback;
        // The view error is converted by j_2.x and reported through processShowFail on the
        // callback's AdProcessCallback.
        io.bidmachine.utils.a_2 showError = j_2.x(error);
        ((AdProcessCallback) ((androidx.compose.material.ripple.m_2) adCallback).b).processShowFail(showError);
    }

    @Override
    public final void q(androidx.compose.runtime.snapshots.y response) {
        try {
            Context hostContext = (Context) this.renderer;
            io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = (io.bidmachine.rendering.internal.deeplinkprocessor.d_2) this.context;
            io.bidmachine.rendering.internal.deeplinkprocessor.a_2 listener = (io.bidmachine.rendering.internal.deeplinkprocessor.a_2) this.callback;
            io.bidmachine.util.h_2 result = io.bidmachine.util.h_2.d;
            if (response == null) {
                io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.n_2.a;
                io.bidmachine.util.n_2.b(result, listener);
                return;
            }

            int code = response.c_3;
            if (code != 200 && code != 204) {
                io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.n_2.a;
                io.bidmachine.util.n_2.b(result, listener);
                return;
            }

            // toURI can throw URISyntaxException; it is rethrown unchanged through sneakyThrow.
            String urlString = ((URL) response.d).toURI().toString();
            Activity activity = null;
            Uri uri = null;
            try {
                // A parse failure is swallowed here and takes the same path as a null Uri.
                uri = io.bidmachine.util.o_2.N(urlString);
            } catch (Throwable ignored) {
            }
            if (uri == null) {
                io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.n_2.a;
                io.bidmachine.util.n_2.b(result, listener);
                return;
            }
            if (processor.a(uri)) {
                Reference activityReference = io.bidmachine.util.o_2.f;
                if (activityReference != null) {
                    activity = (Activity) activityReference.get();
                }
                // The current activity from o_2.f is preferred, when one is still referenced, and
                // the host context is the fallback.
                processor.b(activity != null ? activity : hostContext, uri, listener);
            } else {
                io.bidmachine.rendering.utils.f.a(hostContext, uri, listener);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void r(io.bidmachine.iab.mraid.m_2 view, io.bidmachine.iab.b_2 error) {
        ((i_2) this.callback).e((io.bidmachine.rendering.internal.adform.html.d_2) this.context, new io.bidmachine.util.e_2(error.b));
    }

    @Override
    public final void s(io.bidmachine.iab.mraid.m_2 view, q0 orientation) {
    }

    @Override
    public final void t(io.bidmachine.iab.mraid.m_2 view, boolean useCustomClose) {
        io.bidmachine.rendering.internal.event.f eventDispatcher = (io.bidmachine.rendering.internal.event.f) this.renderer;
        Boolean boxedValue = useCustomClose;
        List arguments = com.iap.common.util.b_2.B(useCustomClose);
        // The flag is passed twice: boxed as the event value and in a list as the arguments.
        eventDispatcher.a(y.OnUseCustomClose, boxedValue, arguments);
    }

    @Override
    public final e0 u() {
        // Returns the value built from the session holder's extra field in the session
        // constructor.
        return (okio.z) this.renderer;
    }

    @Override
    public final void v(o_2 view, String url, io.bidmachine.iab.utils.m_2 urlHandler) {
        ((io.bidmachine.unified.h_2) this.callback).onAdClicked();
        Context hostContext = (Context) this.context;
        io.bidmachine.ads.networks.mraid.c processListener = new io.bidmachine.ads.networks.mraid.c(urlHandler, (byte) 1);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.b;
        processor.b(hostContext, io.bidmachine.util.o_2.N(url), processListener);
    }

    @Override
    public final void w(o_2 view) {
        io.bidmachine.unified.h_2 adCallback = (io.bidmachine.unified.h_2) this.callback;
        // The tracker runs through j_2.l only when the view's b flag is set, and processFinished
        // needs both b and c set. processClosed is reported in every case.
        if (view.b.get()) {
            o0 tracker = (o0) this.renderer;
            if (tracker != null) {
                io.bidmachine.core.j_2.l(new io.bidmachine.internal.q0(tracker, (byte) 1));
            }

            if (view.c.get()) {
                ((AdProcessCallback) ((t0) adCallback).b).processFinished();
            }
        }

        ((AdProcessCallback) ((t0) adCallback).b).processClosed();
    }

    @Override
    public final void x(io.bidmachine.iab.mraid.m_2 view, String url, Point point) {
        io.bidmachine.rendering.internal.event.f eventDispatcher = (io.bidmachine.rendering.internal.event.f) this.renderer;
        // The second argument is converted from the point against the view and is null when no
        // point is given.
        ArrayList arguments = kotlin.collections.m_2.R(new Object[]{url,
                point != null ? okhttp3.internal.platform.android.g_2.I(view, point) : null});
        eventDispatcher.a(y.OnNavigate, url, arguments);
    }

    @Override
    public final void y(io.bidmachine.iab.mraid.m_2 view) {
        i_2 controller = (i_2) this.callback;
        io.bidmachine.rendering.internal.adform.html.d_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.context;
        io.bidmachine.rendering.internal.controller.y controllerState = controller.b;
        // Logs the failed expand load under the controller state's b before notifying the w
        // listener, which may be null.
        io.bidmachine.media3.common.audio.c.f(controllerState.b, "AdElement (" + adForm + ") - onAdFormExpandLoadFailed", false);
        io.bidmachine.rendering.internal.controller.z expandListener = controllerState.w;
        if (expandListener != null) {
            expandListener.e();
        }
    }

    @Override
    public final void z(io.bidmachine.iab.mraid.m_2 view, io.bidmachine.iab.b_2 error) {
        io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.context;
        // The error's b value is wrapped in an e_2 and passed with the form to d on the form's h
        // member, where D() calls b.
        io.bidmachine.util.e_2 formError = new io.bidmachine.util.e_2(error.b);
        adForm.h.d(adForm, formError);
    }

    /**
     * Returns the buffered line and clears the buffer so that the next call moves on. At end of
     * input it calls y2.b() and returns null.
     */
    public final String nextLine() throws IOException {
        if (this.hasNextLine()) {
            String line = (String) this.renderer;
            this.renderer = null;
            return line;
        }
        y2.b();
        return null;
    }

    // Buffers the next non-blank line, taking queued lines before reading from the reader.
    public final boolean hasNextLine() throws IOException {
        // A line already buffered is kept, so calling this again before nextLine consumes nothing.
        ArrayDeque pending = (ArrayDeque) this.callback;
        if ((String) this.renderer == null) {
            if (!pending.isEmpty()) {
                // Queued lines are handed out as they are, not trimmed and not checked for being
                // blank.
                String pendingString = (String) pending.poll();
                this.renderer = pendingString;
                return true;
            }

            String trimmedLine;
            do {
                // Reader lines are trimmed and blank ones skipped: reading "  " and then " a "
                // buffers "a".
                String rawLine = ((BufferedReader) this.context).readLine();
                this.renderer = rawLine;
                // At end of stream the buffer is left null, the same state as an empty buffer, so
                // later calls read again and return false.
                if (rawLine == null) {
                    return false;
                }
                trimmedLine = rawLine.trim();
                this.renderer = trimmedLine;
            } while (trimmedLine.isEmpty());
        }

        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
