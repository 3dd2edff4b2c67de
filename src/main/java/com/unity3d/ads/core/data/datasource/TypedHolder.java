/*
 * Backs many unrelated roles with one object, chosen by kind, and keeps each role's state in
 * first, second and third, whose types change from role to role. The roles are: following a
 * redirect to a deep link, sending tracking events and their URLs, running view animations in a
 * coroutine scope, expanding URL templates, managing an EGL display and context, choosing a media
 * extractor by sniffing, writing timestamped metadata samples, and handling install-referrer and
 * MRAID ad callbacks. Each method casts the fields to the types its own role stores, so a method
 * only works on an instance built for that role. A role's setup methods have to run before the
 * methods that read their fields.
 */
package com.unity3d.ads.core.data.datasource;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.l1;
import androidx.core.view.e1;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.explorestack.protobuf.Struct;
import com.google.android.gms.internal.ads.jo1;
import com.google.common.collect.q2;
import com.tappx.ads.n5;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import io.bidmachine.i2;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.MraidWebView;
import io.bidmachine.media3.exoplayer.source.h1;
import io.bidmachine.n1;
import io.bidmachine.o1;
import io.bidmachine.protobuf.AdExtension;

import java.io.EOFException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

import ru.rustore.sdk.pay.internal.ph;
import ru.rustore.sdk.pay.internal.u9;
import ru.rustore.sdk.pay.internal.vk;

/**
 * Each constructor sets kind and fills the fields for one role, and each interface method reads
 * them back by casting. A call on the wrong role fails with ClassCastException or
 * NullPointerException.
 */
public final class TypedHolder implements InstallReferrerStateListener, io.bidmachine.iab.mraid.o_2, io.bidmachine.tracking.b_2, io.bidmachine.media3.extractor.ts.p_2, io.bidmachine.iab.mraid.h_2, io.bidmachine.util.network.d_2 {
    // Selects which of the merged roles this instance plays.
    public final byte kind;
    /**
     * The meaning of these three fields depends on kind. In the animation role they are the
     * dispatcher, the coroutine scope and the view-to-AnimatorSet map. The EGL methods use first
     * as the EGLDisplay and second as the EGLContext. The MRAID view callbacks use the ad form,
     * the controller and the event sink.
     */
    public Object third;
    public Object second;
    public Object first;

    public TypedHolder(final Context context, final io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor,
            final io.bidmachine.rendering.internal.deeplinkprocessor.a_2 callback) {
        this.kind = (byte)10;
        // Calling getClass() is used as a null check, so a null argument throws
        // NullPointerException before any field is set.
        context.getClass();
        this.first = processor;
        this.second = callback;
        // The application context is stored, not the passed one, so an Activity given as context
        // is not retained by this holder. A later handler can still use the current Activity if
        // the weak reference it reads yields one.
        final Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.third = applicationContext;
    }

    /**
     * Tracking role (kind 4): trackEvent reads first as the tracker. The concurrent map and the o1
     * instance are created fresh for each holder.
     */
    public TypedHolder(final io.bidmachine.media3.exoplayer.image.b_2 tracker) {
        this.kind = (byte)4;
        this.first = tracker;
        this.second = new ConcurrentHashMap<>();
        this.third = new o1();
    }

    /**
     * All three arguments must be non-null, and each is checked before any is stored.
     */
    public TypedHolder(final ph scope, final vk vk, final u9 tracer) {
        this.kind = (byte)14;
        scope.getClass();
        vk.getClass();
        tracer.getClass();
        this.first = scope;
        this.second = vk;
        this.third = tracer;
    }

    /**
     * Stores the arguments unchanged with no null checks, and the caller supplies kind. The
     * objects must sit where the role's methods cast them. For example, the install-referrer
     * callbacks read first as t, second as the InstallReferrerClient and third as the
     * CancellableContinuationImpl.
     */
    public TypedHolder(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * second takes the value of source.i at construction time, so a later change to source.i is
     * not seen here. third wraps a new holder whose b field is the service.
     */
    public TypedHolder(final ru.ok.tracer.lite.c source, final com.google.android.play.core.hsdp.service.f service) {
        this.kind = (byte)13;
        service.getClass();
        this.first = source;
        this.second = source.i;
        final io.bidmachine.media3.exoplayer.dash.g_2 holder = new io.bidmachine.media3.exoplayer.dash.g_2();
        holder.b = service;
        this.third = new io.ktor.http.parsing.regex.a_2(holder);
    }

    /**
     * Metadata role (kind 8): the starting format is built from "video/mp2t" and the given
     * mimeType. h() publishes it to the output, and e() replaces it whenever the timestamp offset
     * changes.
     */
    public TypedHolder(final String mimeType) {
        this.kind = (byte)8;
        final io.bidmachine.media3.common.l_2 builder = new io.bidmachine.media3.common.l_2();
        builder.l = io.bidmachine.media3.common.a0.p("video/mp2t");
        builder.m = io.bidmachine.media3.common.a0.p(mimeType);
        this.first = new io.bidmachine.media3.common.m_2(builder);
    }

    /**
     * Extractor role (kind 7): only the factory is stored here. initExtractor later fills second
     * with the chosen extractor and third with the current input.
     */
    public TypedHolder(final io.bidmachine.media3.extractor.o_2 extractorsFactory) {
        this.kind = (byte)7;
        this.first = extractorsFactory;
    }

    public TypedHolder(final AudioTrack audioTrack, final androidx.media3.exoplayer.q_2 listener) {
        this.kind = (byte)5;
        this.first = audioTrack;
        this.second = listener;
        // The listener is built with a reference to this holder and stored in third before
        // registration, so the same object can be found and registered again.
        this.third = new androidx.media3.exoplayer.audio.f0(this, (byte)1);
        // The Handler is bound to the looper of the constructing thread, so routing-change
        // callbacks are delivered on that thread.
        final Handler handler = new Handler(Looper.myLooper());
        audioTrack.addOnRoutingChangedListener((androidx.media3.exoplayer.audio.f0)this.third, handler);
    }

    /**
     * Only kind 11 sets up fields here. Any other kind leaves first, second and third null, for
     * callers to fill in later.
     */
    public TypedHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 11: {
                final io.bidmachine.rendering.internal.v provider = io.bidmachine.rendering.internal.v.e;
                provider.getClass();
                final CoroutineDispatcher dispatcher = (CoroutineDispatcher)provider.b.getValue();
                this.first = dispatcher;
                // The scope joins the value from SupervisorKt.b() with the dispatcher. Coroutines
                // started by cancelEffects and runEffects live in this scope, and restartScope
                // cancels it.
                this.second = CoroutineScopeKt.a(com.bytedance.gmm.gmm.es.a_2.I((JobSupport)SupervisorKt.b(), dispatcher));
                // The view-to-AnimatorSet map has weak keys, so an entry goes away once its view
                // is no longer reachable. Synchronization lets coroutine and animator callbacks
                // touch it from different threads.
                final Map synchronizedMap = Collections.synchronizedMap(new WeakHashMap<>());
                synchronizedMap.getClass();
                this.third = synchronizedMap;
                return;
            }
            default:
                return;
        }
    }

    public static void checkEglError(final String s) {
        // eglGetError returns the error from the latest EGL call on this thread and resets it, so
        // this check must run right after the call it guards.
        final int eglGetError = EGL14.eglGetError();
        // 12288 is EGL_SUCCESS
        if (eglGetError == 12288) {
            return;
        }
        // Any other code is joined with s into a message, for example "makeCurrent: EGL error: 0x"
        // followed by the code, and handed to d_2.i.
        androidx.media3.extractor.mp3.d_2.i(androidx.core.provider.d_2.p(l1.z(s, ": EGL error: 0x"), eglGetError));
    }

    /**
     * Deep-link role (kind 10): handles the response to a redirect request. A null response, or a
     * status other than 200 or 204 such as 302 or 500, is reported to the callback as failure
     * g_2.d. Otherwise the response URL becomes a Uri, which goes either to the processor or to
     * f.a. A checked exception, such as one from toURI, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final void A(final io.bidmachine.media3.exoplayer.analytics.k_2 response) {
        try {
            final Context context = (Context)this.third;
            final io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = (io.bidmachine.rendering.internal.deeplinkprocessor.d_2)this.first;
            final io.bidmachine.rendering.internal.deeplinkprocessor.a_2 callback = (io.bidmachine.rendering.internal.deeplinkprocessor.a_2)this.second;
            final io.bidmachine.util.g_2 failure = io.bidmachine.util.g_2.d;
            if (response == null) {
                final io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.m_2.a;
                io.bidmachine.util.m_2.b(failure, callback);
                return;
            }
            final int status = response.b;
            if (status != 200 && status != 204) {
                final io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.m_2.a;
                io.bidmachine.util.m_2.b(failure, callback);
                return;
            }
            // toURI throws URISyntaxException for a URL that is not valid as a URI. That exception
            // is not reported to the callback; it leaves this method through the outer catch.
            final String string = ((URL)response.c).toURI().toString();
            string.getClass();
            Activity activity = null;
            Uri uri = null;
            try {
                uri = io.bidmachine.util.n_2.N(string);
            } catch (Throwable ignored) {
                // An unparsable address is reported as a failure below.
            }
            if (uri == null) {
                final io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.m_2.a;
                io.bidmachine.util.m_2.b(failure, callback);
                return;
            }
            // When processor.a accepts the uri, the processor opens it. It prefers the Activity
            // held in the weak reference n_2.f and falls back to the stored application context
            // when the reference is missing or cleared.
            if (processor.a(uri)) {
                final Reference activityReference = io.bidmachine.util.n_2.f;
                if (activityReference != null) {
                    activity = (Activity)activityReference.get();
                }
                processor.b(activity != null ? activity : context, uri, callback);
            } else {
                // A uri the processor does not accept goes to f.a with the application context and
                // the same callback.
                io.bidmachine.rendering.utils.f.a(context, uri, callback);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void B(final MraidAdView mraidAdView, final io.bidmachine.iab.b_2 error) {
        // MRAID view role: first is the ad form, second the controller and third the event sink.
        // The error's b value is wrapped in d_2 and reported through the form's h.b. Method w uses
        // h.d for the same kind of report.
        final io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.c)this.first;
        final io.bidmachine.util.d_2 wrappedError = new io.bidmachine.util.d_2(error.b);
        adForm.h.b(adForm, wrappedError);
    }

    @Override
    public final void C(final io.bidmachine.iab.mraid.n_2 interstitial, final io.bidmachine.iab.b_2 error) {
        // Interstitial role: first is a Context, second the ad listener and third an optional n0.
        // The MRAID error is converted by N and passed to processLoadFail, which requires second
        // to be a jo1.
        final io.bidmachine.unified.h_2 listener = (io.bidmachine.unified.h_2)this.second;
        final io.bidmachine.utils.a_2 loadError = _COROUTINE.c.N(error);
        ((AdProcessCallback)((jo1)listener).b).processLoadFail(loadError);
    }

    @Override
    public final void D(final MraidAdView mraidAdView) {
        ((io.bidmachine.rendering.internal.event.f)this.third).a(io.bidmachine.rendering.model.y.OnExpand, null, null);
    }

    @Override
    public final void E(final io.bidmachine.iab.mraid.n_2 interstitial, final String s) {
    }

    @Override
    public final void F(final MraidAdView mraidAdView, final String s, final WebView webView, final boolean b) {
        // webView must be non-null. The controller is then told about the ad form through c.
        webView.getClass();
        ((io.bidmachine.rendering.internal.controller.i_2)this.second).c((io.bidmachine.rendering.internal.adform.html.c)this.first);
    }

    public final void cancelEffects(final View view) {
        if (view == null) {
            return;
        }
        // Cancelling happens inside a coroutine launched into the scope, so this returns before
        // the view's effects are actually stopped. A null view launches nothing.
        BuildersKt.d((ContextScope)this.second, (CoroutineDispatcher)this.first, null,
                new com.moloco.sdk.internal.publisher.a0(this, view, null, (byte)15), 2);
    }

    @Override
    public final void H(final MraidAdView mraidAdView, final String s) {
        // No touch point is given, so the navigation arguments become [s, null].
        this.u(mraidAdView, s, null);
    }

    public final void startAnimatorSet(final View view, final androidx.media3.extractor.jpeg.d_2 spec, final ArrayList effects,
            final List animators, final kotlin.jvm.functions.l_2 onEnd) {
        // third is the shared view-to-AnimatorSet map, which the e1 listener receives as well.
        final Map map = (Map)this.third;
        final AnimatorSet set = new AnimatorSet();
        set.setInterpolator(((io.bidmachine.rendering.model.animation.easing.a_2)spec.d).c());
        // The duration comes from spec.c_3 through b_2.f, and the easing from spec.d. Both are
        // applied to the whole set, not to each animator.
        set.setDuration(kotlin.time.b_2.f(spec.c_3));
        // The listener is only added when every effect agrees.
        boolean allEffectsMatch = true;
        // With an empty effects list the flag stays true and the extra listener is added. For
        // effects whose a() gives [true, false], the loop stops at the second one and the listener
        // is skipped.
        final int size = effects.size();
        for (int index = 0; index < size; index++) {
            if (!((io.bidmachine.rendering.model.animation.effect.c)effects.get(index)).a()) {
                allEffectsMatch = false;
                break;
            }
        }
        if (allEffectsMatch) {
            view.getClass();
            set.addListener(new androidx.appcompat.widget.d_2(view));
        }
        set.playTogether(animators);
        // All listeners are attached before start(), so none misses the start event. onEnd is
        // reached through the y listener.
        set.addListener(new e1(view, map));
        set.addListener(new io.bidmachine.rendering.internal.y(onEnd, view));
        // An earlier set stored for the same view is replaced in the map here but not cancelled.
        // playEffects calls cancelEffects before it runs new effects.
        map.put(view, set);
        set.start();
    }

    @Override
    public final void J(final MraidAdView mraidAdView) {
        ((io.bidmachine.rendering.internal.adform.html.c)this.first).r();
    }

    public final void runEffects(final View view, final boolean applyInstantly, final boolean reverse,
            final io.bidmachine.media3.exoplayer.video.c effectGroup, final kotlin.jvm.functions.a_2 onComplete) {
        // effectGroup.b holds the timing and easing spec and effectGroup.c the list of effects, as
        // startAnimatorSet expects them.
        final androidx.media3.extractor.jpeg.d_2 spec = (androidx.media3.extractor.jpeg.d_2)effectGroup.b;
        final ArrayList effects = (ArrayList)effectGroup.c;
        // With no effects, no coroutine is launched and onComplete runs at once on the calling
        // thread. A null onComplete is allowed here.
        if (effects.isEmpty()) {
            if (onComplete != null) {
                onComplete.invoke();
            }
            return;
        }
        // The q_2 coroutine gets every argument plus this holder, so it can call back into
        // startAnimatorSet and the shared map. The order of reverse and applyInstantly there
        // differs from this method's parameter order.
        BuildersKt.d((ContextScope)this.second, (CoroutineDispatcher)this.first, null,
                new io.bidmachine.rendering.internal.q_2(reverse, effects, view, this, spec, applyInstantly, onComplete, null), 2);
    }

    public final void restartScope() {
        // Cancels every coroutine in the current scope, with no cause. Field second is not
        // reassigned in this method.
        CoroutineScopeKt.c((ContextScope)this.second, null);
        // The follow-up coroutine runs in a new scope built only from the dispatcher, not from the
        // supervisor job, so it is not affected by the cancellation just requested.
        BuildersKt.d(CoroutineScopeKt.a((CoroutineDispatcher)this.first), null, null, new f(this, null, (byte)15), 3);
    }

    public final void playEffects(final View view, final io.bidmachine.media3.exoplayer.video.c effectGroup,
            final kotlin.jvm.functions.a_2 onComplete) {
        // Runs first for every call, so effects already running on the view are cancelled even
        // when no new group is given.
        this.cancelEffects(view);
        if (view != null && effectGroup != null) {
            this.runEffects(view, false, false, effectGroup, onComplete);
            return;
        }
        // This path calls onComplete without a null check, so a caller passing a null view or
        // group must supply a non-null onComplete.
        onComplete.invoke();
    }

    // Joins the literal segments with the placeholder values selected by each segment's type.
    public final String expandTemplate(final long number, final long time, final String id, final int bandwidth) {
        // first holds the literal segments, which need one more entry than second's type codes.
        // third holds a format string for each code. Example: segments ["a/", "-", ".m4s"], types
        // [1, 2], formats [null, "%05d"], id "v1" and number 7 give "a/v1-00007.m4s".
        final ArrayList formats = (ArrayList)this.third;
        final ArrayList types = (ArrayList)this.second;
        final StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            final int size = types.size();
            final ArrayList segments = (ArrayList)this.first;
            if (index >= size) {
                return builder.append((String)segments.get(types.size())).toString();
            }
            builder.append((String)segments.get(index));
            // Code 1 appends id unchanged, code 2 the formatted number, code 3 the formatted
            // bandwidth and code 4 the formatted time. Any other code appends only the literal
            // segment.
            if (((Integer)types.get(index)).intValue() == 1) {
                builder.append(id);
            } else if (((Integer)types.get(index)).intValue() == 2) {
                // Locale.US keeps the digits ASCII whatever the device's default locale is.
                builder.append(String.format(Locale.US, (String)formats.get(index), Long.valueOf(number)));
            } else if (((Integer)types.get(index)).intValue() == 3) {
                builder.append(String.format(Locale.US, (String)formats.get(index), Integer.valueOf(bandwidth)));
            } else if (((Integer)types.get(index)).intValue() == 4) {
                builder.append(String.format(Locale.US, (String)formats.get(index), Long.valueOf(time)));
            }
            index++;
        }
    }

    public final EGLConfig chooseEglConfig(final int version) {
        // 8-bit RGBA, renderable with OpenGL ES 2 (plus ES 3 when requested).
        final int[] array = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, version >= 3 ? 68 : 4, 12344, 0, 12344};
        final EGLConfig[] configs = new EGLConfig[1];
        final int[] configCount = new int[1];
        // Asks the display in first for at most one matching config. Only a failed call returns
        // null here. If the call succeeds with zero matches, configs[0] stays null and is returned
        // as null as well.
        if (!EGL14.eglChooseConfig((EGLDisplay)this.first, array, 0, configs, 0, 1, configCount, 0)) {
            return null;
        }
        return configs[0];
    }

    /**
     * Returns field e of the input built by initExtractor, which is the same field that
     * initExtractor compares with the start position. Before any initExtractor call, third is null
     * and the result is -1.
     */
    public final long getDurationUs() {
        final io.bidmachine.media3.extractor.h_2 input = (io.bidmachine.media3.extractor.h_2)this.third;
        if (input != null) {
            return input.e;
        }
        return -1L;
    }

    public final void initExtractor(final io.bidmachine.media3.common.g_2 dataReader, final Uri uri, final Map map, final long position,
            final long length, final io.bidmachine.media3.exoplayer.source.s0 output) {
        try {
            // A new input over dataReader, from position for length bytes, replaces the previous
            // one on every call, even when an extractor is already chosen.
            final io.bidmachine.media3.extractor.h_2 input = new io.bidmachine.media3.extractor.h_2(dataReader, position, length);
            this.third = input;
            // Once an extractor has been chosen, later calls only swap the input. Sniffing is not
            // repeated and k(output) is not called again.
            if ((io.bidmachine.media3.extractor.l_2)this.second != null) {
                return;
            }
            final io.bidmachine.media3.extractor.l_2[] extractors = ((io.bidmachine.media3.extractor.o_2)this.first).a(uri, map);
            final com.google.common.collect.c0 sniffFailures = com.google.common.collect.h0.l0(extractors.length);
            io.bidmachine.media3.extractor.l_2 extractor;
            // A single candidate is used without sniffing. With several, each one's j is tried in
            // order on the same input, and the first that returns true wins.
            if (extractors.length != 1) {
                for (final io.bidmachine.media3.extractor.l_2 candidate : extractors) {
                    try {
                        if (candidate.j(input)) {
                            this.second = candidate;
                            // input.g is reset after every attempt, whether the candidate matched,
                            // missed, hit end of data or threw, so the next candidate sees the
                            // stream from the same place.
                            input.g = 0;
                            break;
                        }
                        // A candidate that does not match adds its g() result to sniffFailures.
                        // For example, with three candidates where only the second matches, the
                        // first one's result is added before the loop breaks.
                        sniffFailures.d(candidate.g());
                    } catch (EOFException ex) {
                        // Running out of data means the candidate did not recognize the stream.
                    } catch (Throwable t) {
                        io.bidmachine.media3.common.util.a_2.j(this.second != null || input.e == position);
                        input.g = 0;
                        throw t;
                    }
                    io.bidmachine.media3.common.util.a_2.j(this.second != null || input.e == position);
                    input.g = 0;
                }
                extractor = (io.bidmachine.media3.extractor.l_2)this.second;
                if (extractor == null) {
                    // No candidate matched. The message lists every candidate's name, mapped by
                    // p_2 and joined with ", ", and the h1 exception is thrown after the collected
                    // failures are built.
                    final String s2 = "None of the available extractors ("
                            + new com.mbridge.msdk.nativex.view.mbfullview.c(", ")
                            .D(com.google.common.collect.n_2.y0(com.google.common.collect.h0.n0(extractors),
                            new androidx.media3.exoplayer.p_2((byte)18))) + ") could read the stream.";
                    uri.getClass();
                    final q2 failures = sniffFailures.g();
                    final h1 exception = new h1(s2, null, false, 1);
                    com.google.common.collect.h0.m0(failures);
                    throw exception;
                }
            } else {
                extractor = extractors[0];
                this.second = extractor;
            }
            // The chosen extractor gets the output only on the call that chose it.
            extractor.k(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * EGL role (kind 1): first is the display and second the context. The display is released only
     * while first still holds a real display.
     */
    public final void releaseEglDisplay() {
        final EGLDisplay display = (EGLDisplay)this.first;
        if (display != EGL14.EGL_NO_DISPLAY) {
            final EGLSurface surface = EGL14.EGL_NO_SURFACE;
            // Nothing is made current on this thread before the context is destroyed and the
            // display terminated.
            EGL14.eglMakeCurrent(display, surface, surface, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext((EGLDisplay)this.first, (EGLContext)this.second);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate((EGLDisplay)this.first);
        }
        // Setting the fields to the EGL "no" values makes a second call, or a later finalize, skip
        // the EGL teardown.
        this.first = EGL14.EGL_NO_DISPLAY;
        this.second = EGL14.EGL_NO_CONTEXT;
        this.third = null;
    }

    public final void trackEvent(final io.bidmachine.tracking.e_2 source, final TrackEventType eventType, final io.bidmachine.tracking.d_2 timing,
            final AdsType adsType, final io.bidmachine.utils.a_2 error, final io.bidmachine.tracking.a_2 details) {
        // Tracking role: first is the tracker, whose b field is the fallback event configuration.
        // index is set to 0 in both branches below and then reused as the counter for the URL
        // loops.
        final io.bidmachine.media3.exoplayer.image.b_2 tracker = (io.bidmachine.media3.exoplayer.image.b_2)this.first;
        eventType.getClass();
        int index;
        // An error whose c flag is false skips event configuration entirely. It also fails the
        // later error.c check, so such a call sends no tracking URL at all.
        if (error != null && !error.c) {
            index = 0;
        } else {
            long finishTime;
            long startTime;
            if (timing != null) {
                startTime = timing.a;
                finishTime = timing.b;
            } else {
                // Without timing, start and finish are both the current time, giving a zero-length
                // span.
                finishTime = System.currentTimeMillis();
                startTime = finishTime;
            }
            boolean flag;
            Struct struct;
            Double value;
            String label;
            if (details != null) {
                flag = details.a;
                label = details.b;
                value = details.c;
                final Struct.Builder structBuilder = details.d;
                // The Struct is built from the details' builder on each call, so a null builder
                // simply gives a null struct.
                struct = structBuilder != null ? structBuilder.build() : null;
            } else {
                flag = false;
                label = null;
                value = null;
                struct = null;
            }
            final int actionValue = eventType.getActionValue();
            final AdExtension.EventConfiguration eventConfiguration = source.getEventConfiguration();
            index = 0;
            // The source's own configuration is tried first, and the tracker's b configuration is
            // used only when b_2.j returns false for it.
            if (!io.bidmachine.media3.exoplayer.image.b_2.j(eventConfiguration, actionValue, flag, startTime, finishTime, adsType, label, value,
                    struct, error)) {
                // Fall back to the tracker's own configuration.
                io.bidmachine.media3.exoplayer.image.b_2.j((AdExtension.EventConfiguration)tracker.b, actionValue, flag, startTime,
                        finishTime, adsType, label, value, struct, error);
            }
        }
        if (error != null) {
            final io.bidmachine.tracking.c tracking = (io.bidmachine.tracking.c)source;
            // Error events send the URLs stored for TrackEventType.Error. Each request carries
            // error.a as its code, and the TrackingError URLs go to the i2 handler.
            final ArrayList urls = o1.c(tracking, TrackEventType.Error);
            final ArrayList errorUrls = o1.c(tracking, TrackEventType.TrackingError);
            final int actionValue = eventType.getActionValue();
            if (urls != null && error.c) {
                // The n1 notice is posted once per call before the URL loop, and only when Error
                // URLs exist and error.c is true.
                io.bidmachine.core.a_2.a(new n1(actionValue, error, (byte)0));
                final int size = urls.size();
                while (index < size) {
                    final Object url = urls.get(index);
                    index++;
                    o1.d(o1.a((String)url, timing, actionValue, error.a, null), new i2(errorUrls, timing));
                }
            }
        } else {
            final io.bidmachine.tracking.c tracking = (io.bidmachine.tracking.c)source;
            // Without an error, the URLs for eventType itself are sent. Each request uses -1 as
            // its code and passes the details, and the n5 handler receives the TrackingError URLs.
            final ArrayList urls = o1.c(tracking, eventType);
            final ArrayList errorUrls = o1.c(tracking, TrackEventType.TrackingError);
            if (urls != null) {
                io.bidmachine.core.a_2.a(new io.bidmachine.k0(eventType, (byte)3));
                final int size = urls.size();
                while (index < size) {
                    final Object url = urls.get(index);
                    index++;
                    o1.d(o1.a((String)url, timing, eventType.getActionValue(), -1, details), new n5(errorUrls, timing, eventType));
                }
            }
        }
    }

    @Override
    public final void a(final io.bidmachine.iab.mraid.n_2 interstitial, final String s, final io.bidmachine.iab.utils.l_2 callback) {
        // Interstitial role: the stored Context, the URL s and a d_2 that wraps both the listener
        // and the callback are handed to f.b.
        io.bidmachine.rendering.utils.f.b((Context)this.first, s,
                new io.bidmachine.utils.d_2((io.bidmachine.unified.h_2)this.second, callback));
    }

    @Override
    public final void b(final io.bidmachine.iab.mraid.n_2 interstitial, final io.bidmachine.rendering.model.r0 properties) {
        final WeakReference dialogReference = io.bidmachine.rendering.view.c.d;
        // The context is taken from the MRAID view's q(), then from its own getContext(), and
        // finally from the stored context in first when there is no view or both give null.
        final MraidView mraidView = interstitial.e;
        Context context;
        if (mraidView == null) {
            context = null;
        } else {
            context = mraidView.q();
            if (context == null) {
                context = mraidView.getContext();
            }
        }
        // The resolved context must be non-null after l_2.c. The properties are then applied
        // through e_2.F.
        final Context resolvedContext = io.bidmachine.core.l_2.c(context == null ? (Context)this.first : context, null);
        resolvedContext.getClass();
        com.unity3d.services.e_2.F(resolvedContext, properties);
    }

    @Override
    public final void c(final MraidAdView mraidAdView) {
        final io.bidmachine.rendering.internal.controller.i_2 controller = (io.bidmachine.rendering.internal.controller.i_2)this.second;
        final io.bidmachine.rendering.internal.adform.html.c adForm = (io.bidmachine.rendering.internal.adform.html.c)this.first;
        // Logs the expand-load start through owner.b and notifies owner.w only when a listener is
        // set. Method v follows the same steps for the failure case.
        final io.bidmachine.rendering.internal.controller.y owner = controller.b;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(owner.b,
                "AdElement (" + adForm + ") - onAdFormExpandLoadStart", false);
        final io.bidmachine.rendering.internal.controller.a0 listener = owner.w;
        if (listener != null) {
            listener.a_6();
        }
    }

    @Override
    public final void d(final MraidAdView mraidAdView, final io.bidmachine.iab.mraid.u u) {
    }

    @Override
    public final void e(final io.bidmachine.media3.common.util.m_2 data) {
        // second must already hold the adjuster stored by h(), which is checked with a_2.k. e()
        // therefore only works after h() has run.
        io.bidmachine.media3.common.util.a_2.k((io.bidmachine.media3.common.util.r_2)this.second);
        final int sdkInt = io.bidmachine.media3.common.util.s.a;
        final io.bidmachine.media3.common.util.r_2 adjuster = (io.bidmachine.media3.common.util.r_2)this.second;
        long timeUs;
        synchronized (adjuster) {
            final long lastTime = adjuster.c;
            // The value -9223372036854775807 counts as unset. When c is set, the time is c plus b;
            // for example, c = 1000 and b = 500 give 1500. Otherwise d() supplies it.
            timeUs = lastTime != -9223372036854775807L ? lastTime + adjuster.b : adjuster.d();
        }
        final io.bidmachine.media3.common.util.r_2 currentAdjuster = (io.bidmachine.media3.common.util.r_2)this.second;
        long offsetUs;
        // The offset is read under a second, separate lock, so the time and the offset are not one
        // atomic snapshot of the adjuster.
        synchronized (currentAdjuster) {
            offsetUs = currentAdjuster.b;
        }
        // When either value is unset, the sample is dropped and no format update is sent.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            final io.bidmachine.media3.common.m_2 format = (io.bidmachine.media3.common.m_2)this.first;
            // When the offset differs from the current format's s_2, a copy with r set to the
            // offset replaces first and is published before the sample.
            if (offsetUs != format.s_2) {
                final io.bidmachine.media3.common.l_2 builder = format.a();
                builder.r = offsetUs;
                final io.bidmachine.media3.common.m_2 updatedFormat = new io.bidmachine.media3.common.m_2(builder);
                this.first = updatedFormat;
                ((io.bidmachine.media3.extractor.a0)this.third).c(updatedFormat);
            }
            final int size = data.a();
            ((io.bidmachine.media3.extractor.a0)this.third).d(data, size, 0);
            ((io.bidmachine.media3.extractor.a0)this.third).b(timeUs, 1, size, 0, null);
        }
    }

    @Override
    public final void f(final MraidAdView mraidAdView) {
    }

    @Override
    public final void finalize() throws Throwable {
        // Kind 1 releases its EGL display if it is still held and does not call super.finalize.
        // Every other kind calls only super.finalize.
        switch (this.kind) {
            case 1:
                if ((EGLDisplay)this.first != EGL14.EGL_NO_DISPLAY) {
                    this.releaseEglDisplay();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final void g(final io.bidmachine.iab.mraid.n_2 interstitial, final io.bidmachine.iab.b_2 error) {
        ((jo1)(io.bidmachine.unified.h_2)this.second).c2();
    }

    @Override
    public final void h(final io.bidmachine.media3.common.util.r_2 second, final io.bidmachine.media3.extractor.n_2 extractorOutput,
            final androidx.media3.extractor.ts.g0 idGenerator) {
        // h() must run before e(): it stores the timestamp adjuster in second, creates the output
        // track from the generator's id, and publishes the format built in the constructor.
        this.second = second;
        idGenerator.c();
        idGenerator.d();
        final io.bidmachine.media3.extractor.a0 output = extractorOutput.f_5(idGenerator.e, 5);
        this.third = output;
        output.c((io.bidmachine.media3.common.m_2)this.first);
    }

    @Override
    public final void i(final MraidAdView mraidAdView) {
    }

    @Override
    public final void j(final io.bidmachine.iab.mraid.n_2 interstitial) {
        ((AdProcessCallback)((io.bidmachine.s0)(io.bidmachine.unified.h_2)this.second).b).processLoadSuccess();
    }

    @Override
    public final void k(final MraidAdView mraidAdView) {
        ((io.bidmachine.rendering.internal.event.f)this.third).a(io.bidmachine.rendering.model.y.OnClose, null, null);
    }

    @Override
    public final void l(final io.bidmachine.iab.mraid.n_2 interstitial, final String s, final io.bidmachine.iab.utils.l_2 callback) {
        ((io.bidmachine.unified.h_2)this.second).onAdClicked();
        final Context context = (Context)this.first;
        final io.bidmachine.ads.networks.mraid.b_2 processorCallback = new io.bidmachine.ads.networks.mraid.b_2(callback);
        final io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.c_3;
        processor.getClass();
        processor.b(context, io.bidmachine.util.n_2.N(s), processorCallback);
    }

    @Override
    public final void m(final MraidAdView mraidAdView, final String s) {
        this.u(mraidAdView, s, null);
    }

    @Override
    public final void n(final io.bidmachine.iab.mraid.n_2 interstitial) {
        ((AdProcessCallback)((jo1)(io.bidmachine.unified.h_2)this.second).b).processShown();
    }

    @Override
    public final void o(final io.bidmachine.iab.mraid.n_2 interstitial, final io.bidmachine.iab.b_2 error) {
        final io.bidmachine.unified.h_2 listener = (io.bidmachine.unified.h_2)this.second;
        final io.bidmachine.utils.a_2 showError = _COROUTINE.c.N(error);
        ((AdProcessCallback)((jo1)listener).b).processShowFail(showError);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        ((t)this.first).c((CancellableContinuationImpl)this.third);
    }

    @Override
    public final void onInstallReferrerSetupFinished(final int responseCode) {
        final CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl)this.third;
        final InstallReferrerClient installReferrerClient = (InstallReferrerClient)this.second;
        // first is the source whose c is both a coroutine scope and the method that takes the
        // continuation. second is the client and third the waiting continuation.
        final t source = (t)this.first;
        // 0 means the referrer service is connected.
        if (responseCode == 0) {
            // On success, the f coroutine takes over the client and continuation. When the job is
            // already inactive right after launch, this method ends the connection and hands the
            // continuation to source.c itself.
            if (!((AbstractCoroutine)BuildersKt.d(source.c, null, null,
                    new com.moloco.sdk.internal.services.init.f(installReferrerClient, source, cancellableContinuationImpl, null), 3)).isActive()) {
                try {
                    installReferrerClient.endConnection();
                } catch (Throwable ignored) {
                    // The connection is dropped either way.
                }
                source.c(cancellableContinuationImpl);
            }
        } else {
            // Any other response code ends the connection at once. A failure from endConnection is
            // ignored, so source.c always runs.
            try {
                installReferrerClient.endConnection();
            } catch (Throwable ignored) {
                // The connection is dropped either way.
            }
            source.c(cancellableContinuationImpl);
        }
    }

    @Override
    public final void p(final io.bidmachine.iab.mraid.n_2 interstitial, final String s, final io.bidmachine.iab.utils.l_2 callback) {
        ((io.bidmachine.unified.h_2)this.second).onAdClicked();
        final Context context = (Context)this.first;
        final com.google.firebase.platforminfo.c processorCallback = new com.google.firebase.platforminfo.c(callback, (byte)28);
        final io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.b;
        processor.getClass();
        processor.b(context, io.bidmachine.util.n_2.N(s), processorCallback);
    }

    @Override
    public final void q(final MraidAdView mraidAdView, final io.bidmachine.iab.b_2 error) {
        ((io.bidmachine.rendering.internal.controller.i_2)this.second)
                .e((io.bidmachine.rendering.internal.adform.html.c)this.first, new io.bidmachine.util.d_2(error.b));
    }

    @Override
    public final void r(final MraidAdView mraidAdView, final io.bidmachine.rendering.model.r0 properties) {
    }

    @Override
    public final void s(final MraidAdView mraidAdView, final boolean b) {
        // The flag goes out twice: boxed as the event value and again inside the list built by C.
        final io.bidmachine.rendering.internal.event.f events = (io.bidmachine.rendering.internal.event.f)this.third;
        final Boolean useCustomClose = b;
        final List arguments = _COROUTINE.c.C(b);
        events.a(io.bidmachine.rendering.model.y.OnUseCustomClose, useCustomClose, arguments);
    }

    @Override
    public final void t(final io.bidmachine.iab.mraid.n_2 interstitial) {
        final io.bidmachine.unified.h_2 listener = (io.bidmachine.unified.h_2)this.second;
        interstitial.getClass();
        // Only when the interstitial's b flag is set: the optional n0 in third gets a p0 posted
        // through l_2.l, and processFinished is sent when flag c is also set. For example, b true
        // and c false posts p0 and sends only processClosed.
        if (interstitial.b.get()) {
            final io.bidmachine.internal.n0 n0 = (io.bidmachine.internal.n0)this.third;
            if (n0 != null) {
                io.bidmachine.core.l_2.l(new io.bidmachine.internal.p0(n0, (byte)1));
            }
            if (interstitial.c.get()) {
                ((AdProcessCallback)((io.bidmachine.s0)listener).b).processFinished();
            }
        }
        ((AdProcessCallback)((io.bidmachine.s0)listener).b).processClosed();
    }

    @Override
    public final void u(final MraidAdView mraidAdView, final String s, final Point point) {
        final io.bidmachine.rendering.internal.event.f events = (io.bidmachine.rendering.internal.event.f)this.third;
        // The point, when present, is converted with B against the ad view. The argument list is
        // [s, converted point] or [s, null].
        final ArrayList arguments = kotlin.collections.m_2.c0(new Object[]{s,
                point != null ? com.unity3d.ads.core.domain.capability.c.B(mraidAdView, point) : null});
        events.a(io.bidmachine.rendering.model.y.OnNavigate, s, arguments);
    }

    @Override
    public final void v(final MraidAdView mraidAdView) {
        final io.bidmachine.rendering.internal.controller.i_2 controller = (io.bidmachine.rendering.internal.controller.i_2)this.second;
        final io.bidmachine.rendering.internal.adform.html.c adForm = (io.bidmachine.rendering.internal.adform.html.c)this.first;
        final io.bidmachine.rendering.internal.controller.y owner = controller.b;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(owner.b,
                "AdElement (" + adForm + ") - onAdFormExpandLoadFailed", false);
        final io.bidmachine.rendering.internal.controller.a0 listener = owner.w;
        if (listener != null) {
            listener.e();
        }
    }

    @Override
    public final void w(final MraidAdView mraidAdView, final io.bidmachine.iab.b_2 error) {
        // Same as B, except the wrapped error goes through h.d.
        final io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.c)this.first;
        final io.bidmachine.util.d_2 wrappedError = new io.bidmachine.util.d_2(error.b);
        adForm.h.d(adForm, wrappedError);
    }

    @Override
    public final void x(final MraidAdView mraidAdView) {
    }

    @Override
    public final boolean y(final MraidAdView mraidAdView, final MraidWebView mraidWebView, final io.bidmachine.iab.mraid.u u, final boolean b) {
        // mraidWebView must be non-null. The result is always true, whatever the other arguments
        // are.
        mraidWebView.getClass();
        return true;
    }

    @Override
    public final void z(final MraidAdView mraidAdView, final String s) {
    }

    // Rethrows checked exceptions from methods whose signatures do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged and
        // not wrapped. The RuntimeException return type is never produced; it only lets callers
        // write throw sneakyThrow(t).
        throw (T)thrown;
    }
}
