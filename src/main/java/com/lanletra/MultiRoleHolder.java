/*
 * A single final class whose byte kind picks which of several unrelated roles an instance plays,
 * with the first and second fields holding that role's two collaborators. Each constructor sets
 * kind and fills both slots. The methods then cast first and second to the types their role
 * expects, so a method must only be called on an instance built for its role. Roles include an
 * adapter that forwards fullscreen ad events to an AdProcessCallback, a queue that holds back
 * requests sharing a cache key, banner load callbacks, media renderer and caption track setup,
 * event-message serialization and a billing purchase-result handler.
 */
package com.lanletra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.tappx.sdk.android.TappxBanner;

import io.bidmachine.AdProcessCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// Shared holder whose role is selected by kind; each constructor fills the two slots for one role.
public final class MultiRoleHolder implements OnPaidEventListener, com.lanrania.sdk.iap.q_2, io.bidmachine.rendering.ad.a_2 {
    /**
     * Fixed at construction; only toString and the Context constructor read it, and the other
     * methods assume their role without checking it.
     */
    public final byte kind;
    /**
     * Not final, unlike second, but no method here reassigns it after construction; serializeEmsg
     * resets the buffer it holds without replacing it.
     */
    public Object first;
    public final Object second;

    /**
     * Keeps argument order: obj goes to first and obj2 to second; z is never read and only tells
     * this signature apart from the three-argument one below.
     */
    public MultiRoleHolder(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Swaps the slots: obj becomes second and obj2 becomes first, so callers must match the order
     * in which their role's methods cast the fields (onPaidEvent, for example, casts first to
     * ActivityRoot and second to RewardedAdHolder).
     */
    public MultiRoleHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj2;
        this.second = obj;
    }

    /**
     * Kind 16 stores the billing source in second and a fresh 768-element short array in first; no
     * method in this class reads either slot as these types.
     */
    public MultiRoleHolder(com.android.billingclient.f0 billingSource) {
        this.kind = (byte) 16;
        this.second = billingSource;
        this.first = new short[768];
    }

    /**
     * Kind 15 keeps the string in first and, in second, a kotlin.q_2 built around an initializer
     * that receives this instance; toString returns that object's getValue.
     */
    public MultiRoleHolder(String str) {
        this.kind = (byte) 15;
        this.first = str;
        io.bidmachine.internal.s initializer = new io.bidmachine.internal.s(this, (byte) 13);
        this.second = new kotlin.q_2(initializer);
    }

    /**
     * Kind 12 pairs a ByteArrayOutputStream (initial capacity 512, grows as needed) in first with
     * a DataOutputStream writing into it in second, so serializeEmsg can reuse both streams for
     * every message.
     */
    public MultiRoleHolder() {
        this.kind = (byte) 12;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
        this.first = byteArrayOutputStream;
        this.second = new DataOutputStream(byteArrayOutputStream);
    }

    /**
     * Kind 7 is the fullscreen ad listener role: the callback that B, D, E, k, q, t and the onAd
     * methods use goes in first.
     */
    public MultiRoleHolder(Context context, io.bidmachine.unified.h_2 callback) {
        this.kind = (byte) 7;
        this.first = callback;
        Context applicationContext = context.getApplicationContext();
        // getClass() throws a NullPointerException here if getApplicationContext returned null,
        // rather than storing null and failing later.
        applicationContext.getClass();
        this.second = applicationContext;
    }

    /**
     * Kind 2 is the role behind enqueue and requeue: first maps cache keys to lists of waiting
     * requests, and second is the dispatcher whose queue c receives the next waiter.
     */
    public MultiRoleHolder(com.tappx.a.g0 dispatcher) {
        this.kind = (byte) 2;
        this.first = new HashMap();
        this.second = dispatcher;
    }

    /**
     * Kind 14 keeps the controller in second, which requestNetwork reads when logging, and the
     * application context in first, null-checked the same way as the kind 7 constructor.
     */
    public MultiRoleHolder(io.bidmachine.rendering.internal.controller.y controller, Context context) {
        this.kind = (byte) 14;
        this.second = controller;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.first = applicationContext;
    }

    /**
     * Kind 13 is the caption role: first holds the formats and second an output array of the same
     * length, all null until initCaptionTracks fills one slot per format.
     */
    public MultiRoleHolder(List formats) {
        this.kind = (byte) 13;
        this.first = formats;
        this.second = new io.bidmachine.media3.extractor.a0[formats.size()];
    }

    /**
     * Kind 10 keeps the data source in first and, in second, a new holder whose c_3 field is set
     * to a com.tappx.a.p0 built with byte 16.
     */
    public MultiRoleHolder(io.bidmachine.media3.datasource.g_2 dataSource) {
        this.kind = (byte) 10;
        androidx.appcompat.app.j0 holder = new androidx.appcompat.app.j0();
        holder.c_3 = new com.tappx.a.p0((byte) 16);
        this.second = holder;
        this.first = dataSource;
    }

    /**
     * Kind 8 stores in first whatever h0.v0 returns for the collection and keeps the int array
     * unchanged in second.
     */
    public MultiRoleHolder(com.google.common.collect.q2 collection, int[] values) {
        this.kind = (byte) 8;
        this.first = com.google.common.collect.h0.v0(collection);
        this.second = values;
    }

    /**
     * The kind is the passed byte: only 9 builds the renderer role, with the context in first and
     * a d_2 made from it in second; every other byte stores the context in second and leaves first
     * null, the layout that n reads.
     */
    public MultiRoleHolder(Context context, byte b) {
        this.kind = b;
        switch (b) {
            case 9:
                this.first = context;
                this.second = new androidx.webkit.internal.d_2(context, (byte) 12);
                return;
            default:
                this.second = context;
                this.first = null;
                return;
        }
    }

    /**
     * On close, processFinished is reported only when the boolean at ad.b.g.o is true, and
     * processClosed is always reported after it, so a finished ad yields both calls in that order.
     * Here callback is cast to t0, while most other event methods cast it to k_2.
     */
    @Override
    public final void B(Object obj) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.first;
        if (ad.b.g.o.get()) {
            ((AdProcessCallback) ((io.bidmachine.t0) callback).b).processFinished();
        }
        ((AdProcessCallback) ((io.bidmachine.t0) callback).b).processClosed();
    }

    /**
     * The viewability event must be non-null, since getClass throws on null. The error is
     * optional: when present it becomes an a_2 built from code 108 and the error's field a, and
     * when absent null is passed along.
     */
    @Override
    public final void D(Object obj, io.bidmachine.util.viewabilitytracker.model.a_2 viewabilityEvent, io.bidmachine.util.e_2 error) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        viewabilityEvent.getClass();
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.first;
        io.bidmachine.utils.a_2 adError = error != null ? new io.bidmachine.utils.a_2(108, error.a) : null;
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) callback).b).onNetworkViewabilityEvent(viewabilityEvent, adError);
    }

    /**
     * The error must be non-null; c.x combines it with the predefined show-fail error q before
     * processShowFail receives the result.
     */
    @Override
    public final void E(Object obj, io.bidmachine.util.e_2 error) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        error.getClass();
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.first;
        io.bidmachine.utils.a_2 showFailError = io.bidmachine.utils.a_2.q;
        showFailError.getClass();
        io.bidmachine.utils.a_2 adError = com.bumptech.glide.c.x(error, showFailError);
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) callback).b).processShowFail(adError);
    }

    /**
     * Marks the banner request in second as handled (e = true) and removes the runnable held in
     * its b helper from that helper's Handler, so it cannot fire after the cancel; only then is
     * a() called on the callback in first.
     */
    public final void cancel() {
        com.tappx.a.m2 bannerRequest = (com.tappx.a.m2) this.second;
        bannerRequest.e = true;
        com.moloco.sdk.internal.error.crash.data.network.b_2 timeout = bannerRequest.b;
        ((Handler) timeout.c_3).removeCallbacks((com.tappx.a.b0) timeout.e);
        ((com.moloco.sdk.internal.error.crash.data.network.b_2) this.first).a();
    }

    /**
     * The same two steps as cancel run first. The view is only installed while this callback is
     * still the controller's pending one in i, so a callback from a load that has since been
     * superseded does nothing further.
     */
    public final void showBanner(View view) {
        TranslateAnimation translateAnimation;
        com.tappx.a.m2 bannerRequest = (com.tappx.a.m2) this.second;
        bannerRequest.e = true;
        com.moloco.sdk.internal.error.crash.data.network.b_2 timeout = bannerRequest.b;
        ((Handler) timeout.c_3).removeCallbacks((com.tappx.a.b0) timeout.e);
        com.moloco.sdk.internal.error.crash.data.network.b_2 loadCallback = (com.moloco.sdk.internal.error.crash.data.network.b_2) this.first;
        com.tappx.a.s2 controller = (com.tappx.a.s2) loadCallback.e;
        if (loadCallback == ((com.moloco.sdk.internal.error.crash.data.network.b_2) controller.i)) {
            // Moves this callback from pending (g, i) to shown (j, h), calls f() on the
            // controller, and holds the view through a WeakReference so the callback does not keep
            // the view alive on its own.
            controller.g = null;
            controller.i = null;
            controller.f();
            loadCallback.d = new WeakReference<>(view);
            controller.j = loadCallback;
            com.tappx.a.m2 loadedRequest = (com.tappx.a.m2) loadCallback.c_3;
            controller.h = loadedRequest;
            com.tappx.a.i0 listenerBridge = (com.tappx.a.i0) controller.f;
            com.tappx.a.z5 adResponse = loadedRequest.d;
            com.tappx.a.c6 banner = (com.tappx.a.c6) listenerBridge.c;
            TappxBanner tappxBanner = banner.n;
            // With the banner's l flag set, it returns after the controller bookkeeping above but
            // before any view or listener work.
            if (banner.l) {
                return;
            }
            banner.m = adResponse.i;
            banner.s = false;
            banner.t = adResponse;
            // Clears any previous content and puts the new view at index 0, then notifies the
            // listener only if one is registered.
            tappxBanner.removeAllViews();
            tappxBanner.addView(view, 0);
            banner.h();
            com.tappx.sdk.android.d_2 bannerListener = banner.r;
            if (bannerListener != null) {
                bannerListener.onBannerLoaded(tappxBanner);
            }
            // A stored byte of 0 is treated as 1 before t5.a maps it. Kinds 1 to 5 select f6.a(6),
            // f6.a(3), f6.a(4), f6.a(2) and f6.a(5) respectively, and any other kind falls back to
            // f6.a(1); a null animation is simply not started.
            byte b = adResponse.g;
            int animationKind = com.tappx.a.t5.a(b == 0 ? 1 : (int) b);
            if (animationKind == 1) {
                translateAnimation = com.tappx.a.f6.a(6);
            } else if (animationKind == 2) {
                translateAnimation = com.tappx.a.f6.a(3);
            } else if (animationKind == 3) {
                translateAnimation = com.tappx.a.f6.a(4);
            } else if (animationKind != 4) {
                translateAnimation = animationKind != 5 ? com.tappx.a.f6.a(1) : com.tappx.a.f6.a(5);
            } else {
                translateAnimation = com.tappx.a.f6.a(2);
            }
            if (translateAnimation != null) {
                tappxBanner.startAnimation(translateAnimation);
            }
            banner.i();
        }
    }

    /**
     * key, model, items and url must be non-null, while value may be null. When the global builder
     * b_2.c is null, the method logs an error tagged with the controller's b and calls callback
     * with null, so the caller still gets an answer instead of waiting.
     */
    public final void requestNetwork(String key, io.bidmachine.rendering.model.y model, String value, List items, String url, io.bidmachine.rendering.internal.event.b_2 callback) {
        key.getClass();
        model.getClass();
        items.getClass();
        url.getClass();
        if (io.bidmachine.rendering.b_2.c != null) {
            HashMap headers = new HashMap();
            HashMap extras = new HashMap();
            PermissionRequestBody requestBody = new PermissionRequestBody(model, key, value, items);
            com.tappx.a.y3 parser = new com.tappx.a.y3((byte) 5);
            com.iap.common.ui.c resultHandler = new com.iap.common.ui.c(callback, (byte) 27);
            // The request gets url, the integers 2 and 3, two empty maps, the request body, a
            // parser and a handler that wraps callback, and is then started through e() with f.u.
            new io.bidmachine.util.network.f(url, 2, headers, extras, 3, null, requestBody, parser, resultHandler, null).e(io.bidmachine.util.network.f.u);
            return;
        }
        com.facebook.appevents.codeless.j_2.g(((io.bidmachine.rendering.internal.controller.y) this.second).b, "Can't request PermissionRequest. NetworkRequestBuilder is null", true);
        callback.invoke(null);
    }

    /**
     * The first request for a key registers the key with a null list and returns false, so the
     * caller performs it; later requests with the same key call c(), join that key's list and
     * return true. For example, three requests for key K return false, true and true and leave the
     * list [r2, r3]. The check and insert share this instance's lock, so two threads cannot both
     * find the key absent.
     */
    public final boolean enqueue(com.tappx.a.e6 request) {
        synchronized (this) {
            String cacheKey = request.d();
            if (!((HashMap) this.first).containsKey(cacheKey)) {
                ((HashMap) this.first).put(cacheKey, null);
                synchronized (request.f) {
                    // Set under the request's own lock f, the same way requeue does for each
                    // waiter it releases.
                    request.p = this;
                }
                return false;
            }
            List waiting = (List) ((HashMap) this.first).get(cacheKey);
            // A null value means the key is in flight with no waiters yet, so the list is created
            // on the first waiter.
            if (waiting == null) {
                waiting = new ArrayList();
            }
            request.c();
            waiting.add(request);
            ((HashMap) this.first).put(cacheKey, waiting);
        }
        return true;
    }

    /**
     * The click is always reported through the request's a with the response's d. The listener and
     * click-target steps run only while this callback is the controller's shown one in j, unlike
     * showBanner, which checks the pending slot i.
     */
    public final void handleBannerClick() {
        com.tappx.a.m2 bannerRequest = (com.tappx.a.m2) this.second;
        bannerRequest.a.a(bannerRequest.d.d);
        com.moloco.sdk.internal.error.crash.data.network.b_2 loadCallback = (com.moloco.sdk.internal.error.crash.data.network.b_2) this.first;
        com.tappx.a.s2 controller = (com.tappx.a.s2) loadCallback.e;
        if (loadCallback == ((com.moloco.sdk.internal.error.crash.data.network.b_2) controller.j)) {
            com.tappx.a.i0 listenerBridge = (com.tappx.a.i0) controller.f;
            com.tappx.a.z5 adResponse = ((com.tappx.a.m2) loadCallback.c_3).d;
            com.tappx.a.c6 banner = (com.tappx.a.c6) listenerBridge.c;
            com.tappx.sdk.android.d_2 bannerListener = banner.r;
            if (bannerListener != null) {
                bannerListener.onBannerClicked(banner.n);
            }
            com.tappx.a.k5 bannerBase = (com.tappx.a.c6) listenerBridge.c;
            com.tappx.a.p_2 clickTarget = adResponse.d;
            if (clickTarget != null) {
                bannerBase.c.a(clickTarget);
            }
        }
    }

    /**
     * Removes the key's waiters in one step. With no list, or an empty one, the key disappears and
     * the next enqueue for it returns false. Otherwise the oldest waiter is popped, the shortened
     * list is put back so the key stays in flight, and the waiter goes to the dispatcher queue.
     * For example, [r2, r3] dispatches r2 and keeps [r3]; the next call dispatches r3 and keeps
     * []; a third call removes the key.
     */
    public final synchronized void requeue(com.tappx.a.e6 request) {
        String cacheKey = request.d();
        List waiting = (List) ((HashMap) this.first).remove(cacheKey);
        if (waiting != null && !waiting.isEmpty()) {
            if (com.tappx.a.y4.a) {
                waiting.size();
            }
            com.tappx.a.e6 nextRequest = (com.tappx.a.e6) waiting.remove(0);
            ((HashMap) this.first).put(cacheKey, waiting);
            synchronized (nextRequest.f) {
                nextRequest.p = this;
            }
            // If put is interrupted, the thread's interrupt status is restored, the dispatcher's f
            // flag is set and interrupt() is called on the dispatcher.
            try {
                ((com.tappx.a.g0) this.second).c.put(nextRequest);
            } catch (InterruptedException e) {
                e.toString();
                Thread.currentThread().interrupt();
                com.tappx.a.g0 dispatcher = (com.tappx.a.g0) this.second;
                dispatcher.f = true;
                dispatcher.interrupt();
            }
        }
    }

    /**
     * At least 9 readable bytes are required, or the sample is skipped. Two values are read with
     * g() and one with t(); only when all three match does the rest of data go to a_2.e, together
     * with the outputs that initCaptionTracks must already have filled.
     */
    public final void readEmsgSample(long timeUs, io.bidmachine.media3.common.util.m_2 data) {
        if (data.a() >= 9) {
            int header = data.g();
            int userIdentifier = data.g();
            int userDataType = data.t();
            // 1195456820 is the user identifier "GA94"
            if (header == 434 && userIdentifier == 1195456820 && userDataType == 3) {
                io.bidmachine.media3.extractor.a_2.e(timeUs, data, (io.bidmachine.media3.extractor.a0[]) this.second);
            }
        }
    }

    @Override
    public final void h(Object obj) {
        throw null;
    }

    /**
     * Builds, in order, one video, one audio and one text renderer, two metadata renderers, and
     * one spherical-video and one image renderer. The context and the d_2 from the kind 9
     * constructor are shared with the video and audio renderers, and the array keeps this order.
     */
    public final io.bidmachine.media3.exoplayer.b_2[] buildRenderers(Handler handler, io.bidmachine.media3.exoplayer.n_2 videoListener, io.bidmachine.media3.exoplayer.n_2 audioListener, io.bidmachine.media3.exoplayer.n_2 textOutput, io.bidmachine.media3.exoplayer.n_2 metadataOutput) {
        ArrayList renderers = new ArrayList();
        Context context = (Context) this.first;
        io.bidmachine.media3.exoplayer.video.e_2 videoBuilder = new io.bidmachine.media3.exoplayer.video.e_2(context);
        androidx.webkit.internal.d_2 codecSelector = videoBuilder.c = (androidx.webkit.internal.d_2) this.second;
        videoBuilder.d = 5000;
        videoBuilder.e = handler;
        videoBuilder.f = videoListener;
        videoBuilder.g = 50;
        // The two conditions passed to a_2.j are that the builder's b flag is still false and that
        // handler and listener are both null or both set; b becomes true right after.
        io.bidmachine.media3.common.util.a_2.j(!videoBuilder.b);
        Handler builderHandler = videoBuilder.e;
        io.bidmachine.media3.exoplayer.n_2 builderListener = videoBuilder.f;
        io.bidmachine.media3.common.util.a_2.j(builderHandler == null ? builderListener == null : builderListener != null);
        videoBuilder.b = true;
        renderers.add(new io.bidmachine.media3.exoplayer.video.f(videoBuilder));
        androidx.compose.material.ripple.p_2 audioSinkBuilder = new androidx.compose.material.ripple.p_2(context, (byte) 15);
        // The same pattern applies here: c_3 must still be false when passed, and it is then set
        // to true.
        io.bidmachine.media3.common.util.a_2.j(!audioSinkBuilder.c_3);
        audioSinkBuilder.c_3 = true;
        if (audioSinkBuilder.e == null) {
            // Default processor chain: silence skipping followed by sonic speed/pitch
            io.bidmachine.media3.common.audio.f[] extraProcessors = new io.bidmachine.media3.common.audio.f[0];
            io.bidmachine.media3.exoplayer.audio.t silenceProcessor = new io.bidmachine.media3.exoplayer.audio.t();
            // The silence processor starts with m, o and p at zero and with n and q both pointing
            // at s.c.
            silenceProcessor.m = 0;
            silenceProcessor.o = 0;
            silenceProcessor.p = 0;
            silenceProcessor.q = silenceProcessor.n = io.bidmachine.media3.common.util.s.c;
            io.bidmachine.media3.common.audio.i_2 sonicProcessor = new io.bidmachine.media3.common.audio.i_2();
            // Sonic starts with b and c at 1.0, all four format fields unset, and its buffers at
            // the shared empty buffer.
            sonicProcessor.b = 1.0F;
            sonicProcessor.c = 1.0F;
            io.bidmachine.media3.common.audio.d_2 unsetFormat = io.bidmachine.media3.common.audio.d_2.e;
            sonicProcessor.d = unsetFormat;
            sonicProcessor.e = unsetFormat;
            sonicProcessor.f_3 = unsetFormat;
            sonicProcessor.g = unsetFormat;
            ByteBuffer emptyBuffer = io.bidmachine.media3.common.audio.f.a;
            sonicProcessor.j = emptyBuffer;
            sonicProcessor.k = emptyBuffer.asShortBuffer();
            sonicProcessor.l = emptyBuffer;
            io.bidmachine.x0 processorChain = new io.bidmachine.x0(0);
            // The array holds the extra processors followed by silence and then sonic; with zero
            // extras, as here, it has length 2, with silence at index 0 and sonic at index 1.
            io.bidmachine.media3.common.audio.f[] processors = new io.bidmachine.media3.common.audio.f[extraProcessors.length + 2];
            processorChain.b = processors;
            System.arraycopy(extraProcessors, 0, processors, 0, extraProcessors.length);
            processorChain.c = silenceProcessor;
            processorChain.d = sonicProcessor;
            processors[extraProcessors.length] = silenceProcessor;
            processors[extraProcessors.length + 1] = sonicProcessor;
            audioSinkBuilder.e = processorChain;
        }
        // g is filled only when still null, so a value already present is kept.
        if (audioSinkBuilder.g == null) {
            audioSinkBuilder.g = new com.tappx.a.w1(context, (byte) 6);
        }
        io.bidmachine.media3.exoplayer.audio.n_2 audioSink = new io.bidmachine.media3.exoplayer.audio.n_2(audioSinkBuilder);
        renderers.add(new io.bidmachine.media3.exoplayer.audio.r_2(context, codecSelector, handler, audioListener, audioSink));
        // handler.getLooper() throws if handler is null, so these renderers require a handler even
        // though the video builder accepts a null one paired with a null listener.
        renderers.add(new io.bidmachine.media3.exoplayer.text.d_2(textOutput, handler.getLooper()));
        Looper looper = handler.getLooper();
        renderers.add(new io.bidmachine.media3.exoplayer.metadata.b_2(metadataOutput, looper));
        renderers.add(new io.bidmachine.media3.exoplayer.metadata.b_2(metadataOutput, looper));
        renderers.add(new io.bidmachine.media3.exoplayer.video.spherical.b_2());
        io.bidmachine.media3.exoplayer.audio.q_2 imageDecoderFactory = io.bidmachine.media3.exoplayer.image.c.O9;
        renderers.add(new io.bidmachine.media3.exoplayer.image.g_2(imageDecoderFactory));
        return (io.bidmachine.media3.exoplayer.b_2[]) renderers.toArray(new io.bidmachine.media3.exoplayer.b_2[0]);
    }

    /**
     * With response code 0, subscribed is first reset to FALSE, so an empty list gives a definite
     * FALSE. The scan then stops at the first purchase whose purchaseState is 0 (missing also
     * counts as 0), setting subscribed to TRUE and recording productId. Codes 10 and 11 pass
     * without changes, and any other code is thrown and reported by the outer catch.
     */
    @Override
    public final void j(com.jaldatia.bazaar.billing.q_2 result, ArrayList purchases) {
        com.lanrania.sdk.iap.m_2 purchaseClient = (com.lanrania.sdk.iap.m_2) this.second;
        SubscriptionCheck subscriptionCheck = (SubscriptionCheck) this.first;
        boolean acknowledging = false;
        try {
            int responseCode = result.b;
            if (responseCode == 0) {
                subscriptionCheck.subscribed = Boolean.FALSE;
                int size = purchases.size();
                for (int index = 0; index < size; index++) {
                    com.lanrania.sdk.iap.o_2 purchaseData = (com.lanrania.sdk.iap.o_2) purchases.get(index);
                    JSONObject jSONObject = purchaseData.b;
                    if (jSONObject.optInt("purchaseState", 0) == 0) {
                        subscriptionCheck.subscribed = Boolean.TRUE;
                        subscriptionCheck.productId = jSONObject.optString("productId");
                        // An acknowledgeState other than 1 (missing counts as 0) starts an
                        // acknowledgement through b(), and the flag set after it stops d() from
                        // running at the end.
                        if (jSONObject.optInt("acknowledgeState", 0) != 1) {
                            try {
                                androidx.profileinstaller.d_2 acknowledgeParams = new androidx.profileinstaller.d_2((byte) 21, false);
                                acknowledgeParams.c_3 = purchaseData;
                                purchaseClient.b(acknowledgeParams, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2(purchaseClient, (byte) 7));
                                acknowledging = true;
                            } catch (Throwable th) {
                                th.printStackTrace();
                                App.reportError(null, th);
                            }
                        }
                        break;
                    }
                }
            } else if (responseCode != 10 && responseCode != 11) {
                throw new Exception("Billing error " + result.b + " | " + result.c);
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
            App.reportError(null, th2);
        }
        // Anything other than TRUE, including an untouched value after codes 10 or 11 or an error,
        // queries the subscription inventory through i and returns early. run() and d() then
        // happen here only if i itself throws.
        if (!Boolean.TRUE.equals(subscriptionCheck.subscribed)) {
            try {
                purchaseClient.i("subscription", new com.tappx.a.p5(subscriptionCheck, purchaseClient, (byte) 28));
                return;
            } catch (Throwable th3) {
                th3.printStackTrace();
                App.reportError(null, th3);
            }
        }
        // For example, code 0 with one purchase whose purchaseState is 0 and acknowledgeState is 1
        // gives subscribed TRUE, no acknowledgement, a call to d() and then run(). run() happens
        // even if d() throws.
        if (!acknowledging) {
            try {
                purchaseClient.d();
            } catch (Throwable th4) {
                th4.printStackTrace();
                App.reportError(null, th4);
            }
        }
        subscriptionCheck.run();
    }

    /**
     * Mirrors E, except that it pairs the error with the load-fail error p and reports
     * processLoadFail.
     */
    @Override
    public final void k(Object obj, io.bidmachine.util.e_2 error) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        error.getClass();
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.first;
        io.bidmachine.utils.a_2 loadFailError = io.bidmachine.utils.a_2.p;
        loadFailError.getClass();
        io.bidmachine.utils.a_2 adError = com.bumptech.glide.c.x(error, loadFailError);
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) callback).b).processLoadFail(adError);
    }

    @Override
    public final void l(Object obj) {
        throw null;
    }

    @Override
    public final void m(Object obj) {
        throw null;
    }

    /**
     * The context is obtained through j_2.c from the application context in second and must be
     * non-null before it goes with the link to x.r.
     */
    @Override
    public final void n(Object obj, io.bidmachine.rendering.model.q0 link) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        Context context = io.bidmachine.core.j_2.c((Context) this.second, null);
        context.getClass();
        com.google.android.play.core.hsdp.service.x.r(context, link);
    }

    /**
     * For each format index i, a track of type 3 is created under the generator's id e and stored
     * in outputs[i]. a_2.d receives whether the MIME type is application/cea-608 or
     * application/cea-708, together with a message naming the type.
     */
    public final void initCaptionTracks(io.bidmachine.media3.extractor.m_2 extractorOutput, androidx.media3.extractor.ts.g0 idGenerator) {
        io.bidmachine.media3.extractor.a0[] outputs = (io.bidmachine.media3.extractor.a0[]) this.second;
        for (int i = 0; i < outputs.length; i++) {
            idGenerator.a();
            idGenerator.b();
            io.bidmachine.media3.extractor.a0 output = extractorOutput.track_3(idGenerator.e, 3);
            io.bidmachine.media3.common.n_2 format = (io.bidmachine.media3.common.n_2) ((List) this.first).get(i);
            String mimeType = format.n;
            io.bidmachine.media3.common.util.a_2.d("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: " + mimeType);
            io.bidmachine.media3.common.m_2 builder = new io.bidmachine.media3.common.m_2();
            idGenerator.b();
            builder.a = idGenerator.f;
            builder.l = io.bidmachine.media3.common.b0.p("video/mp2t");
            builder.m = io.bidmachine.media3.common.b0.p(mimeType);
            builder.e = format.e;
            builder.d = format.d;
            builder.H = format.I;
            builder.p = format.q;
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2.o(builder, output);
            outputs[i] = output;
        }
    }

    /**
     * Expiry is forwarded as v() on the callback, cast to k_2.
     */
    @Override
    public final void onAdExpired(Object obj) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        ((androidx.compose.material.ripple.k_2) ((io.bidmachine.unified.h_2) this.first)).v();
    }

    /**
     * Load success goes straight to processLoadSuccess through the t0 cast, the same one B uses.
     */
    @Override
    public final void onAdLoaded(Object obj) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        ((AdProcessCallback) ((io.bidmachine.t0) ((io.bidmachine.unified.h_2) this.first)).b).processLoadSuccess();
    }

    /**
     * Forwards the paid value to the activity under the label rewarded, so first must hold the
     * ActivityRoot and second the RewardedAdHolder.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        ActivityRoot activityRoot = (ActivityRoot) this.first;
        RewardedAdHolder adHolder = (RewardedAdHolder) this.second;
        adHolder.rewardedAd.getAdUnitId();
        adHolder.rewardedAd.getResponseInfo();
        activityRoot.trackAdValue("rewarded", adValue);
    }

    /**
     * Writes string a, a 0 byte, string b, another 0 byte, longs c and d big-endian, and then the
     * bytes of e. writeBytes keeps one byte per char, so a equal to x, an empty b and three bytes
     * of e give 1+1+0+1+8+8+3 = 22 bytes. reset() first empties the shared buffer, and toByteArray
     * returns a copy, so later calls do not alter earlier results.
     */
    public final byte[] serializeEmsg(io.bidmachine.media3.extractor.metadata.emsg.a_2 eventMessage) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.second;
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.first;
        byteArrayOutputStream.reset();
        try {
            dataOutputStream.writeBytes(eventMessage.a);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(eventMessage.b);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(eventMessage.c);
            dataOutputStream.writeLong(eventMessage.d);
            dataOutputStream.write(eventMessage.e);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            com.tappx.a.z2.j(e);
            return null;
        }
    }

    /**
     * Clicks forward the click data and parameters unchanged to processClicked.
     */
    @Override
    public final void q(Object obj, io.bidmachine.util.m_2 clickData, io.bidmachine.rendering.model.q_2 clickParams) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) ((io.bidmachine.unified.h_2) this.first)).b).processClicked(clickData, clickParams);
    }

    /**
     * Searches the track types in first and returns the entry of second at the first matching
     * index; for example, types {2, 1} with i equal to 1 return the entry at index 1. An unmatched
     * type is logged under BaseMediaChunkOutput and gets a new j_2 rather than null.
     */
    public final io.bidmachine.media3.extractor.a0 getTrackOutput(int i) {
        int index = 0;
        while (true) {
            int[] trackTypes = (int[]) this.first;
            if (index >= trackTypes.length) {
                io.bidmachine.media3.common.util.a_2.o("BaseMediaChunkOutput", "Unmatched track of type: " + i);
                return new io.bidmachine.media3.extractor.j_2();
            } else if (i == trackTypes[index]) {
                return ((io.bidmachine.media3.exoplayer.source.y0[]) this.second)[index];
            } else {
                index++;
            }
        }
    }

    /**
     * c.z turns the creative into the parameter map handed to onBrokenCreativeEvent.
     */
    @Override
    public final void t(Object obj, io.bidmachine.rendering.model.n_2 creative) {
        io.bidmachine.rendering.ad.fullscreen.f ad = (io.bidmachine.rendering.ad.fullscreen.f) obj;
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.first;
        HashMap eventParams = com.bumptech.glide.c.z(creative);
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) callback).b).onBrokenCreativeEvent(eventParams);
    }

    /**
     * Only kind 15 differs, returning getValue of the kotlin.q_2 in second; every other kind uses
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 15:
                return (String) ((kotlin.q_2) this.second).getValue();
            default:
                return super.toString();
        }
    }
}
