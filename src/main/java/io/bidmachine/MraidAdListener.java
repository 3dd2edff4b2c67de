/*
 * Serves several unrelated roles through three untyped fields, owner, scope and tracker, whose
 * meaning is fixed by the constructor used; each method casts them to the types its role expects.
 * In its ad role it receives MRAID view and ad callbacks and forwards them to an ad form, a
 * controller, an event dispatcher or a load/show callback. In its animation role it launches
 * coroutines on a supervisor scope and runs AnimatorSets, keeping each running set in a
 * synchronized weak map keyed by view. In its media role it sniffs a stream to choose an
 * extractor, creates caption output tracks, or writes timestamped samples, where f must run before
 * c. It also buffers lines from a reader for hasNextLine and nextLine, fills text templates, sends
 * tracking events and URLs, and follows a click response to a final URL.
 */
package io.bidmachine;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.explorestack.protobuf.Struct;
import com.google.common.collect.q2;

import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.MraidWebView;
import io.bidmachine.media3.extractor.ts.r_2;
import io.bidmachine.protobuf.AdExtension;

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

/**
 * Implements six callback interfaces, but an instance answers correctly only the callbacks whose
 * casts match how its fields were filled by the constructor.
 */
public final class MraidAdListener implements io.bidmachine.iab.mraid.o_2, io.bidmachine.core.b_2,
        io.bidmachine.tracking.b_2, r_2, io.bidmachine.iab.mraid.h_2, io.bidmachine.util.network.d_2 {

    /**
     * Holds, by role, an ad form, a Context, a list of caption formats, one format, a
     * BufferedReader, a coroutine dispatcher, an extractor factory, a reporter or a list of error
     * URLs.
     */
    public Object owner;
    public Object scope;
    public Object tracker;

    /**
     * Stores the three values unchanged; for example, trackEvent passes error URLs, timing and the
     * event, and g later reads them back in that order.
     */
    public MraidAdListener(Object owner, Object scope, Object tracker) {
        this.owner = owner;
        this.scope = scope;
        this.tracker = tracker;
    }

    /**
     * Allocates one output slot per caption format in scope; createCaptionTracks fills slot i for
     * list entry i.
     */
    public MraidAdListener(List<io.bidmachine.media3.common.n_2> list) {
        this.owner = list;
        this.scope = new io.bidmachine.media3.extractor.a0[list.size()];
        this.tracker = new androidx.compose.ui.node.u1(new io.bidmachine.media3.extractor.mp4.d_2(this, (byte) 3));
    }

    /**
     * Builds the single format that f publishes on its track: container type video/mp2t and the
     * given sample MIME type.
     */
    public MraidAdListener(String mimeType) {
        io.bidmachine.media3.common.m_2 formatBuilder = new io.bidmachine.media3.common.m_2();
        formatBuilder.l = io.bidmachine.media3.common.b0.p("video/mp2t");
        formatBuilder.m = io.bidmachine.media3.common.b0.p(mimeType);
        this.owner = new io.bidmachine.media3.common.n_2(formatBuilder);
    }

    /**
     * tracker starts null, which hasNextLine reads as having no line buffered; the deque supplies
     * lines before the reader does.
     */
    public MraidAdListener(ArrayDeque arrayDeque, BufferedReader bufferedReader) {
        this.scope = arrayDeque;
        this.owner = bufferedReader;
    }

    /**
     * The scope joins a supervisor job with the dispatcher, so one failing child coroutine does
     * not cancel its siblings; the map has weak view keys, so views that are no longer referenced
     * elsewhere can still be collected while they have an entry.
     */
    public MraidAdListener() {
        io.bidmachine.rendering.internal.v dispatchers = io.bidmachine.rendering.internal.v.e;
        dispatchers.getClass();
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) dispatchers.b.getValue();
        this.owner = coroutineDispatcher;
        this.scope = CoroutineScopeKt.a(com.facebook.appevents.j_2.E((JobSupport) SupervisorKt.b(), coroutineDispatcher));
        Map animations = Collections.synchronizedMap(new WeakHashMap<>());
        animations.getClass();
        this.tracker = animations;
    }

    public MraidAdListener(int variant) {
    }

    /**
     * Accepts every request and returns true; the only use of its arguments is the null check on
     * the web view.
     */
    @Override
    public boolean A(MraidAdView mraidAdView, MraidWebView mraidWebView, io.bidmachine.iab.mraid.u detail, boolean flag) {
        mraidWebView.getClass();
        return true;
    }

    @Override
    public void B(MraidAdView mraidAdView, String url) {
    }

    /**
     * Wraps the error's b field in event data and passes it, together with the ad form in owner,
     * to b() on the form's h field.
     */
    @Override
    public void C(MraidAdView mraidAdView, io.bidmachine.iab.b_2 error) {
        io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.owner;
        io.bidmachine.util.e_2 eventData = new io.bidmachine.util.e_2(error.b);
        adForm.h.b(adForm, eventData);
    }

    /**
     * Converts the MRAID error into error info and reports it as a load failure to the
     * AdProcessCallback held by the callback in scope.
     */
    @Override
    public void D(io.bidmachine.iab.mraid.n_2 ad, io.bidmachine.iab.b_2 error) {
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.scope;
        io.bidmachine.utils.a_2 errorInfo = com.lanletra.bjnp.b_2.w(error);
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) callback).b).processLoadFail(errorInfo);
    }

    /**
     * Emits OnExpand through the event dispatcher in tracker, with no value and no parameters.
     */
    @Override
    public void E(MraidAdView owner) {
        ((io.bidmachine.rendering.internal.event.f) this.tracker).a(io.bidmachine.rendering.model.y.OnExpand, null, null);
    }

    @Override
    public void F(MraidAdView owner, String html, WebView webView, boolean flag) {
        // Fails fast with a NullPointerException on a null web view before the controller in scope
        // is told about the ad form.
        webView.getClass();
        ((io.bidmachine.rendering.internal.controller.i_2) this.scope).c((io.bidmachine.rendering.internal.adform.html.d_2) this.owner);
    }

    /**
     * Delegates to w with no point, so the navigation event carries null in place of a position.
     */
    @Override
    public void G(MraidAdView owner, String url) {
        w(owner, url, null);
    }

    @Override
    public void H(io.bidmachine.iab.mraid.n_2 ad, String url) {
    }

    /**
     * Forwards the MRAID callback to r() on the ad form held in owner.
     */
    @Override
    public void I(MraidAdView owner) {
        ((io.bidmachine.rendering.internal.adform.html.d_2) this.owner).r();
    }

    /**
     * Launches a coroutine on the shared scope and dispatcher only when a view is present; the
     * work is defined by the task object, which is given this listener and the view.
     */
    public void launchViewTask(View view) {
        if (view == null) {
            return;
        }
        BuildersKt.d((ContextScope) this.scope, (CoroutineDispatcher) this.owner, null, new com.moloco.sdk.internal.publisher.a0(this, view, null, (byte) 15), 2);
    }

    /**
     * Builds one AnimatorSet from the animation spec, taking its interpolator from d and its
     * duration from c_3, and runs all the given animators together.
     */
    public void playAnimations(View view, androidx.media3.extractor.jpeg.d_2 animation, ArrayList effects, List animators, kotlin.jvm.functions.l_2 onEnd) {
        Map map = (Map) this.tracker;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(((io.bidmachine.rendering.model.animation.easing.a_2) animation.d).x());
        animatorSet.setDuration(kotlin.time.b_2.f(animation.c_3));
        // The extra listener is only added when every effect reports true (or there are none).
        boolean allEffectsMatch = true;
        // Stops at the first effect whose a() is false; for example, effects reporting [true,
        // false] leave the flag false, and an empty list leaves it true.
        for (int i = 0; i < effects.size(); i++) {
            if (!((io.bidmachine.rendering.model.animation.effect.c) effects.get(i)).a()) {
                allEffectsMatch = false;
                break;
            }
        }
        if (allEffectsMatch) {
            // Null check on the view before the listener that holds it is created.
            view.getClass();
            animatorSet.addListener(new androidx.appcompat.widget.d_2(view));
        }
        animatorSet.playTogether(animators);
        // Listeners are added in order: the optional one first, then the one holding the map, then
        // the one that calls onEnd with the view.
        animatorSet.addListener(new androidx.core.view.g1(view, map));
        animatorSet.addListener(new io.bidmachine.rendering.internal.z(onEnd, view));
        // The set is put in the map before start(), so it is already recorded when its listeners
        // run.
        map.put(view, animatorSet);
        animatorSet.start();
    }

    /**
     * Reads the animation from c_3 and the effect list from d; an empty effect list skips the
     * coroutine and calls onComplete directly, and does nothing at all when onComplete is null.
     */
    public void runAnimationSet(View view, boolean firstFlag, boolean secondFlag, com.tappx.a.w1 animationSpec, kotlin.jvm.functions.a_2 onComplete) {
        androidx.media3.extractor.jpeg.d_2 animation = (androidx.media3.extractor.jpeg.d_2) animationSpec.c_3;
        ArrayList effects = (ArrayList) animationSpec.d;
        if (!effects.isEmpty()) {
            // Passes both flags, the effects, the view, this listener and the callback to the
            // coroutine, which runs on the shared scope and dispatcher.
            BuildersKt.d((ContextScope) this.scope, (CoroutineDispatcher) this.owner, null, new io.bidmachine.rendering.internal.q_2(secondFlag, effects, view, this, animation, firstFlag, onComplete, null), 2);
        } else if (onComplete != null) {
            onComplete.invoke();
        }
    }

    /**
     * Cancels the current scope, stopping every coroutine started from it, then launches a task
     * holding this listener on a new scope built from the same dispatcher.
     */
    public void restartScope() {
        CoroutineScopeKt.c((ContextScope) this.scope, null);
        BuildersKt.d(CoroutineScopeKt.a((CoroutineDispatcher) this.owner), null, null, new com.unity3d.ads.core.data.datasource.e_2(this, null, (byte) 15), 3);
    }

    /**
     * Runs launchViewTask first, which itself ignores a null view; when the view or the spec is
     * missing, onComplete is invoked directly, so it must not be null here.
     */
    public void showOrAnimate(View view, com.tappx.a.w1 animationSpec, kotlin.jvm.functions.a_2 onComplete) {
        launchViewTask(view);
        if (view == null || animationSpec == null) {
            onComplete.invoke();
        } else {
            // Both flags are passed as false on this path.
            runAnimationSet(view, false, false, animationSpec, onComplete);
        }
    }

    /**
     * Fills a template: fragments holds one more entry than types, and after fragment i a value is
     * inserted according to types[i]: 1 inserts text, 2 formats firstValue, 3 formats number and 4
     * formats secondValue, each with formats[i]; any other code inserts nothing.
     */
    public String buildTrackingText(long firstValue, long secondValue, String text, int number) {
        ArrayList formats = (ArrayList) this.tracker;
        ArrayList types = (ArrayList) this.scope;
        ArrayList fragments = (ArrayList) this.owner;
        StringBuilder sb = new StringBuilder();
        // Example: fragments ["a", "b"], types [1] and text "x" give "a", then "x", then the final
        // fragment "b", so "axb".
        for (int i = 0; i < types.size(); i++) {
            sb.append((String) fragments.get(i));
            if (((Integer) types.get(i)).intValue() == 1) {
                sb.append(text);
            } else if (((Integer) types.get(i)).intValue() == 2) {
                // Locale.US keeps the formatted numbers free of device locale digits and
                // separators.
                sb.append(String.format(Locale.US, (String) formats.get(i), Long.valueOf(firstValue)));
            } else if (((Integer) types.get(i)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) formats.get(i), Integer.valueOf(number)));
            } else if (((Integer) types.get(i)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) formats.get(i), Long.valueOf(secondValue)));
            }
        }
        // The trailing fragment is appended after the loop, so fragments must have at least
        // types.size() + 1 entries or get throws.
        sb.append((String) fragments.get(types.size()));
        return sb.toString();
    }

    /**
     * Creates one output track per caption format and stores each in the matching slot of scope.
     */
    public void createCaptionTracks(io.bidmachine.media3.extractor.m_2 output, androidx.media3.extractor.ts.g0 idGenerator) {
        io.bidmachine.media3.extractor.a0[] tracks = (io.bidmachine.media3.extractor.a0[]) this.scope;
        for (int i = 0; i < tracks.length; i++) {
            // a() and b() are called on the id generator before its e field is read as the track
            // id for this slot.
            idGenerator.a();
            idGenerator.b();
            io.bidmachine.media3.extractor.a0 track = output.track_3(idGenerator.e, 3);
            io.bidmachine.media3.common.n_2 format = (io.bidmachine.media3.common.n_2) ((List) this.owner).get(i);
            String mimeType = format.n;
            // The check is given the condition that the MIME type is application/cea-608 or
            // application/cea-708, with a message naming the rejected type.
            io.bidmachine.media3.common.util.a_2.d("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: " + mimeType);
            String id = format.a;
            // When the source format has no id, the generator's f field is used after another b()
            // call.
            if (id == null) {
                idGenerator.b();
                id = idGenerator.f;
            }
            // The new format keeps the id, the container type video/mp2t and the caption MIME
            // type, and copies four further fields from the source format.
            io.bidmachine.media3.common.m_2 formatBuilder = new io.bidmachine.media3.common.m_2();
            formatBuilder.a = id;
            formatBuilder.l = io.bidmachine.media3.common.b0.p("video/mp2t");
            formatBuilder.m = io.bidmachine.media3.common.b0.p(mimeType);
            formatBuilder.e = format.e;
            formatBuilder.d = format.d;
            formatBuilder.H = format.I;
            formatBuilder.p = format.q;
            // Hands the built format and the track to a helper from another package.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2.o(formatBuilder, track);
            tracks[i] = track;
        }
    }

    /**
     * Returns the e field of the input probeStream stored, which probeStream's sniff checks
     * compare with the start position, or -1 before probeStream has run.
     */
    public long getOffsetUs() {
        io.bidmachine.media3.extractor.h_2 input = (io.bidmachine.media3.extractor.h_2) this.tracker;
        if (input != null) {
            return input.e;
        }
        return -1L;
    }

    /**
     * tracker holds the one buffered line; when it is already set, this returns true without
     * reading.
     */
    public boolean hasNextLine() throws IOException {
        ArrayDeque arrayDeque = (ArrayDeque) this.scope;
        if ((String) this.tracker == null) {
            if (!arrayDeque.isEmpty()) {
                // Lines from the deque are returned as queued, without trimming and without
                // skipping blank ones.
                String str = (String) arrayDeque.poll();
                str.getClass();
                this.tracker = str;
                return true;
            }
            // Read ahead until a non-empty line or the end of the stream.
            String trimmed;
            do {
                String readLine = ((BufferedReader) this.owner).readLine();
                // tracker is set before the null test, so at end of stream it is left null and a
                // later call reads again.
                this.tracker = readLine;
                if (readLine == null) {
                    return false;
                }
                // Example: reader lines "   " and " abc " buffer "abc", because the blank line is
                // skipped after trimming.
                trimmed = readLine.trim();
                this.tracker = trimmed;
            } while (trimmed.isEmpty());
        }
        return true;
    }

    /**
     * Consumes the buffered line and clears tracker, so the next call fetches a fresh one.
     */
    public String nextLine() throws IOException {
        if (hasNextLine()) {
            String str = (String) this.tracker;
            this.tracker = null;
            return str;
        }
        // When no line remains, f.w() is called before null is returned.
        com.amazon.b.a.a.f.w();
        return null;
    }

    /**
     * Wraps the reader in a new input on each call and stores it in tracker for getOffsetUs; once
     * scope holds an extractor, later calls return at once without sniffing and without calling
     * f(output) again.
     */
    public void probeStream(io.bidmachine.media3.common.h_2 dataReader, Uri uri, Map responseHeaders, long position, long length, io.bidmachine.media3.exoplayer.source.s0 output) {
        try {
            io.bidmachine.media3.extractor.h_2 input = new io.bidmachine.media3.extractor.h_2(dataReader, position, length);
            this.tracker = input;
            if ((io.bidmachine.media3.extractor.k_2) this.scope != null) {
                return;
            }
            io.bidmachine.media3.extractor.k_2[] extractors = ((io.bidmachine.media3.extractor.n_2) this.owner).a(uri, responseHeaders);
            com.google.common.collect.c0 sniffFailures = com.google.common.collect.h0.o0(extractors.length);
            io.bidmachine.media3.extractor.k_2 extractor;
            // A single candidate is taken without sniffing; with several, the first whose e(input)
            // returns true is kept in scope.
            if (extractors.length != 1) {
                for (io.bidmachine.media3.extractor.k_2 candidate : extractors) {
                    try {
                        if (candidate.e(input)) {
                            this.scope = candidate;
                            // g is reset to 0 after every attempt, on a match and on the paths
                            // below, so each candidate sniffs from the same input state.
                            input.g = 0;
                            break;
                        }
                        // Each candidate that declines adds its b() value to the list of sniff
                        // failures.
                        sniffFailures.d(candidate.b());
                    } catch (EOFException e) {
                        // Running out of data while sniffing just means this extractor does not match.
                    } catch (Throwable e) {
                        // The state check requires that an extractor was chosen or that the
                        // input's e field still equals the start position; the exception is
                        // rethrown after the reset.
                        io.bidmachine.media3.common.util.a_2.j((io.bidmachine.media3.extractor.k_2) this.scope != null || input.e == position);
                        input.g = 0;
                        throw e;
                    }
                    io.bidmachine.media3.common.util.a_2.j((io.bidmachine.media3.extractor.k_2) this.scope != null || input.e == position);
                    input.g = 0;
                }
                extractor = (io.bidmachine.media3.extractor.k_2) this.scope;
                if (extractor == null) {
                    // The message lists every candidate, joined with ", ", and the exception is
                    // thrown once no candidate matched.
                    String message = "None of the available extractors (" + new androidx.emoji2.text.r_2(", ", (byte) 5).g(com.google.common.collect.n_2.J0(com.google.common.collect.h0.A0(extractors), new androidx.media3.exoplayer.p_2((byte) 18))) + ") could read the stream.";
                    uri.getClass();
                    q2 failures = sniffFailures.g();
                    io.bidmachine.media3.exoplayer.source.h1 exception = new io.bidmachine.media3.exoplayer.source.h1(message, null, false, 1);
                    com.google.common.collect.h0.v0(failures);
                    throw exception;
                }
            } else {
                extractor = extractors[0];
                this.scope = extractor;
            }
            // Runs only when an extractor is chosen on this call, giving it the output.
            extractor.f(output);
        } catch (Throwable th) {
            // Lets checked exceptions out of a method that declares none.
            throw rethrow(th);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the cast is erased at run time,
        // so the original throwable propagates unchanged and this method never returns.
        throw (T) thrown;
    }

    /**
     * Works in two phases: it reports the event to an event configuration, then sends the event's
     * tracking URLs, or its Error URLs when errorInfo is set; source must also be an
     * io.bidmachine.tracking.c, which the second phase casts it to.
     */
    public void trackEvent(io.bidmachine.tracking.e_2 source, TrackEventType event, io.bidmachine.tracking.d_2 timing, AdsType adsType, io.bidmachine.utils.a_2 errorInfo, io.bidmachine.tracking.a_2 details) {
        io.bidmachine.media3.exoplayer.audio.q_2 reporter = (io.bidmachine.media3.exoplayer.audio.q_2) this.owner;
        event.getClass();
        // The first phase runs with no error, or with an error whose c flag is true.
        if (errorInfo == null || errorInfo.c) {
            long startTime;
            long endTime;
            if (timing != null) {
                startTime = timing.a;
                endTime = timing.b;
            } else {
                // Without timing, start and end are both the current time, so the span is zero.
                endTime = System.currentTimeMillis();
                startTime = endTime;
            }
            boolean flag;
            String text;
            Double value;
            Struct struct;
            if (details != null) {
                flag = details.a;
                text = details.b;
                value = details.c;
                Struct.Builder builder = details.d;
                // The Struct is built from the details' builder, or left null when there is none.
                struct = builder != null ? builder.build() : null;
            } else {
                flag = false;
                text = null;
                value = null;
                struct = null;
            }
            int actionValue = event.getActionValue();
            AdExtension.EventConfiguration eventConfiguration = source.getEventConfiguration();
            // The source's configuration is tried first; when r returns false, the reporter's
            // configuration in c is used instead.
            if (!io.bidmachine.media3.exoplayer.audio.q_2.r(eventConfiguration, actionValue, flag, startTime, endTime, adsType, text, value, struct, errorInfo)) {
                io.bidmachine.media3.exoplayer.audio.q_2.r((AdExtension.EventConfiguration) reporter.c, actionValue, flag, startTime, endTime, adsType, text, value, struct, errorInfo);
            }
        }
        if (errorInfo != null) {
            io.bidmachine.tracking.c trackingObject = (io.bidmachine.tracking.c) source;
            ArrayList urlList = r1.c(trackingObject, TrackEventType.Error);
            ArrayList errorUrls = r1.c(trackingObject, TrackEventType.TrackingError);
            int actionValue = event.getActionValue();
            // Error URLs are sent only when they exist and the error's c flag is true; each
            // carries the error's a field as its code.
            if (urlList != null && errorInfo.c) {
                io.bidmachine.core.a_2.a(new q1(actionValue, errorInfo, (byte) 0));
                for (int i = 0; i < urlList.size(); i++) {
                    String urlString = (String) urlList.get(i);
                    // Each URL goes through r1.a with the timing, action value and code, then to
                    // r1.d with a callback that holds the TrackingError URLs.
                    r1.d(r1.a(urlString, timing, actionValue, errorInfo.a, null), new j2(errorUrls, timing));
                }
            }
        } else {
            io.bidmachine.tracking.c trackingObject = (io.bidmachine.tracking.c) source;
            ArrayList urlList = r1.c(trackingObject, event);
            ArrayList errorUrls = r1.c(trackingObject, TrackEventType.TrackingError);
            if (urlList != null) {
                io.bidmachine.core.a_2.a(new l0(event, (byte) 3));
                for (int i = 0; i < urlList.size(); i++) {
                    String urlString = (String) urlList.get(i);
                    // Normal events pass -1 as the code plus the details; the callback is a
                    // three-field instance whose g reports a failure to the TrackingError URLs for
                    // this event.
                    r1.d(r1.a(urlString, timing, event.getActionValue(), -1, details), new MraidAdListener(errorUrls, timing, event));
                }
            }
        }
    }

    /**
     * Logs the start of an expand load, naming the ad form, then notifies the controller's w
     * listener when one is set.
     */
    @Override
    public void a(MraidAdView owner) {
        io.bidmachine.rendering.internal.controller.i_2 adElement = (io.bidmachine.rendering.internal.controller.i_2) this.scope;
        io.bidmachine.rendering.internal.adform.html.d_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.owner;
        io.bidmachine.rendering.internal.controller.y controller = adElement.b;
        com.facebook.appevents.codeless.j_2.g(controller.b, "AdElement (" + adForm + ") - onAdFormExpandLoadStart", false);
        io.bidmachine.rendering.internal.controller.z listener = controller.w;
        if (listener != null) {
            listener.a();
        }
    }

    /**
     * Opens the URL through f.b with the Context in owner, wrapping the scope callback and the
     * given callback into one.
     */
    @Override
    public void b(io.bidmachine.iab.mraid.n_2 ad, String url, io.bidmachine.iab.utils.l_2 callback) {
        io.bidmachine.rendering.utils.f.b((Context) this.owner, url, new io.bidmachine.utils.d_2((io.bidmachine.unified.h_2) this.scope, callback));
    }

    /**
     * Writes one sample through the track created in f, so f must run first; a_2.k is given the
     * adjuster in scope.
     */
    @Override
    public void c(io.bidmachine.media3.common.util.m_2 sample) {
        io.bidmachine.media3.common.util.a_2.k((io.bidmachine.media3.common.util.r_2) this.scope);
        int sdkInt = io.bidmachine.media3.common.util.s.a;
        io.bidmachine.media3.common.util.r_2 adjuster = (io.bidmachine.media3.common.util.r_2) this.scope;
        long sampleTimeUs;
        // Reads the adjuster under its own monitor: with c set, the time is c + b, for example
        // 1000 + 500 = 1500; when c holds the sentinel -9223372036854775807L, d() is used.
        synchronized (adjuster) {
            long lastAdjusted = adjuster.c;
            sampleTimeUs = lastAdjusted != -9223372036854775807L ? lastAdjusted + adjuster.b : adjuster.d();
        }
        io.bidmachine.media3.common.util.r_2 offsetAdjuster = (io.bidmachine.media3.common.util.r_2) this.scope;
        long offsetUs;
        synchronized (offsetAdjuster) {
            offsetUs = offsetAdjuster.b;
        }
        // A sample is dropped when either time holds the sentinel.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            io.bidmachine.media3.common.n_2 format = (io.bidmachine.media3.common.n_2) this.owner;
            // When the offset differs from the format's s_2, a rebuilt format with r set to the
            // offset is stored in owner and published to the track before the sample.
            if (offsetUs != format.s_2) {
                io.bidmachine.media3.common.m_2 formatBuilder = format.a();
                formatBuilder.r = offsetUs;
                io.bidmachine.media3.common.n_2 newFormat = new io.bidmachine.media3.common.n_2(formatBuilder);
                this.owner = newFormat;
                ((io.bidmachine.media3.extractor.a0) this.tracker).c(newFormat);
            }
            // The sample's bytes are written and then committed at the computed time with flag 1
            // and its full size.
            int size = sample.a();
            ((io.bidmachine.media3.extractor.a0) this.tracker).d(sample, size, 0);
            ((io.bidmachine.media3.extractor.a0) this.tracker).b(sampleTimeUs, 1, size, 0, null);
        }
    }

    @Override
    public void d(MraidAdView owner, io.bidmachine.iab.mraid.u resizeDimension) {
    }

    @Override
    public void e(MraidAdView owner) {
    }

    /**
     * Stores the adjuster that c reads, creates the output track in tracker and gives it the
     * format built in the constructor.
     */
    @Override
    public void f(io.bidmachine.media3.common.util.r_2 adjuster, io.bidmachine.media3.extractor.m_2 output, androidx.media3.extractor.ts.g0 idGenerator) {
        this.scope = adjuster;
        idGenerator.a();
        idGenerator.b();
        io.bidmachine.media3.extractor.a0 track = output.track_3(idGenerator.e, 5);
        this.tracker = track;
        track.c((io.bidmachine.media3.common.n_2) this.owner);
    }

    /**
     * Handles a failed tracking request: null error info becomes a generic "Failed to track URL"
     * error, which r1.e reports with the error URLs, timing and action value from the fields.
     */
    @Override
    public void g(Object obj) {
        io.bidmachine.utils.a_2 errorInfo = (io.bidmachine.utils.a_2) obj;
        io.bidmachine.utils.a_2 reported = errorInfo == null ? io.bidmachine.utils.a_2.c("Failed to track URL") : errorInfo;
        r1.e((ArrayList) this.owner, (io.bidmachine.tracking.d_2) this.scope, ((TrackEventType) this.tracker).getActionValue(), reported);
    }

    /**
     * Prefers the context from o() on the ad's view, then the view's own context, and falls back
     * to the Context in owner before resolving it and applying the orientation.
     */
    @Override
    public void h(io.bidmachine.iab.mraid.n_2 ad, io.bidmachine.rendering.model.q0 orientation) {
        WeakReference activityRef = io.bidmachine.rendering.view.b_2.d;
        MraidView mraidView = ad.e;
        Context context;
        if (mraidView == null) {
            context = null;
        } else {
            context = mraidView.o();
            if (context == null) {
                context = mraidView.getContext();
            }
        }
        Context resolvedContext = io.bidmachine.core.j_2.c(context == null ? (Context) this.owner : context, null);
        resolvedContext.getClass();
        com.google.android.play.core.hsdp.service.x.r(resolvedContext, orientation);
    }

    /**
     * Calls v() on the callback in scope; the error is not used.
     */
    @Override
    public void i(io.bidmachine.iab.mraid.n_2 ad, io.bidmachine.iab.b_2 error) {
        ((androidx.compose.material.ripple.k_2) (io.bidmachine.unified.h_2) this.scope).v();
    }

    @Override
    public void j(MraidAdView owner) {
    }

    /**
     * Reports load success to the AdProcessCallback held by the callback in scope.
     */
    @Override
    public void k(io.bidmachine.iab.mraid.n_2 ad) {
        ((AdProcessCallback) ((t0) (io.bidmachine.unified.h_2) this.scope).b).processLoadSuccess();
    }

    /**
     * Emits OnClose through the event dispatcher in tracker.
     */
    @Override
    public void l(MraidAdView owner) {
        ((io.bidmachine.rendering.internal.event.f) this.tracker).a(io.bidmachine.rendering.model.y.OnClose, null, null);
    }

    /**
     * Reports the click first, then opens the parsed URL with the handler f.c, wrapping the given
     * callback.
     */
    @Override
    public void m(io.bidmachine.iab.mraid.n_2 ad, String url, io.bidmachine.iab.utils.l_2 callback) {
        ((io.bidmachine.unified.h_2) this.scope).onAdClicked();
        Context context = (Context) this.owner;
        io.bidmachine.ads.networks.mraid.b_2 openCallback = new io.bidmachine.ads.networks.mraid.b_2(callback, (byte) 1);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 urlHandler = io.bidmachine.rendering.utils.f.c;
        urlHandler.getClass();
        urlHandler.b(context, io.bidmachine.util.p_2.B(url), openCallback);
    }

    /**
     * Delegates to w with no point, like G.
     */
    @Override
    public void n(MraidAdView owner, String url) {
        w(owner, url, null);
    }

    /**
     * Reports the ad as shown to the callback's AdProcessCallback.
     */
    @Override
    public void o(io.bidmachine.iab.mraid.n_2 ad) {
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) (io.bidmachine.unified.h_2) this.scope).b).processShown();
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
    }

    /**
     * Converts the MRAID error into error info and reports it as a show failure.
     */
    @Override
    public void p(io.bidmachine.iab.mraid.n_2 ad, io.bidmachine.iab.b_2 error) {
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.scope;
        io.bidmachine.utils.a_2 errorInfo = com.lanletra.bjnp.b_2.w(error);
        ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) callback).b).processShowFail(errorInfo);
    }

    /**
     * Follows a click response: a null response, a status other than 200 or 204, or a URL that
     * cannot be parsed each pass the result h_2.d to the callback and stop.
     */
    @Override
    public void q(androidx.compose.runtime.snapshots.y response) {
        try {
            Context context = (Context) this.owner;
            io.bidmachine.rendering.internal.deeplinkprocessor.d_2 urlHandler = (io.bidmachine.rendering.internal.deeplinkprocessor.d_2) this.scope;
            io.bidmachine.rendering.internal.deeplinkprocessor.a_2 callback = (io.bidmachine.rendering.internal.deeplinkprocessor.a_2) this.tracker;
            io.bidmachine.util.h_2 clickResult = io.bidmachine.util.h_2.d;
            if (response == null) {
                io.bidmachine.util.taskmanager.handler.a_2 taskHandler = io.bidmachine.util.n_2.a;
                io.bidmachine.util.n_2.b(clickResult, callback);
                return;
            }
            int code = response.c_3;
            if (code != 200 && code != 204) {
                io.bidmachine.util.taskmanager.handler.a_2 taskHandler = io.bidmachine.util.n_2.a;
                io.bidmachine.util.n_2.b(clickResult, callback);
                return;
            }
            // toURI can throw a checked exception, which the outer catch rethrows unchanged.
            String url = ((URL) response.d).toURI().toString();
            url.getClass();
            Activity activity = null;
            Uri uri = null;
            try {
                uri = io.bidmachine.util.p_2.B(url);
            } catch (Throwable th) {
                // An unparsable URL is reported below as a failed click.
            }
            if (uri == null) {
                io.bidmachine.util.taskmanager.handler.a_2 taskHandler = io.bidmachine.util.n_2.a;
                io.bidmachine.util.n_2.b(clickResult, callback);
                return;
            }
            // When the handler accepts the URI, it opens it with the current Activity from the
            // weak reference if one is held, otherwise with the Context; otherwise f.a opens it
            // with the Context.
            if (urlHandler.a(uri)) {
                Reference activityRef = io.bidmachine.util.p_2.f;
                if (activityRef != null) {
                    activity = (Activity) activityRef.get();
                }
                urlHandler.b(activity != null ? activity : context, uri, callback);
            } else {
                io.bidmachine.rendering.utils.f.a(context, uri, callback);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reports the error to the controller in scope along with the ad form in owner.
     */
    @Override
    public void r(MraidAdView owner, io.bidmachine.iab.b_2 error) {
        ((io.bidmachine.rendering.internal.controller.i_2) this.scope).e((io.bidmachine.rendering.internal.adform.html.d_2) this.owner, new io.bidmachine.util.e_2(error.b));
    }

    @Override
    public void s(MraidAdView mraidAdView, io.bidmachine.rendering.model.q0 orientation) {
    }

    /**
     * Emits OnUseCustomClose with the flag as the value and a list built from it as parameters.
     */
    @Override
    public void t(MraidAdView mraidAdView, boolean useCustomClose) {
        io.bidmachine.rendering.internal.event.f eventDispatcher = (io.bidmachine.rendering.internal.event.f) this.tracker;
        Boolean value = useCustomClose;
        List params = android.support.v4.media.b_2.t(useCustomClose);
        eventDispatcher.a(io.bidmachine.rendering.model.y.OnUseCustomClose, value, params);
    }

    /**
     * Same flow as m, but opens the URL with the handler f.b and wraps the callback in mraid.c.
     */
    @Override
    public void u(io.bidmachine.iab.mraid.n_2 ad, String url, io.bidmachine.iab.utils.l_2 callback) {
        ((io.bidmachine.unified.h_2) this.scope).onAdClicked();
        Context context = (Context) this.owner;
        io.bidmachine.ads.networks.mraid.c openCallback = new io.bidmachine.ads.networks.mraid.c(callback, (byte) 1);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 urlHandler = io.bidmachine.rendering.utils.f.b;
        urlHandler.getClass();
        urlHandler.b(context, io.bidmachine.util.p_2.B(url), openCallback);
    }

    /**
     * When ad.b is set, a task is posted for the session if one is present, and ad.c also set adds
     * processFinished; processClosed runs last on every path, so b true and c false gives the
     * session task and then closed.
     */
    @Override
    public void v(io.bidmachine.iab.mraid.n_2 ad) {
        io.bidmachine.unified.h_2 callback = (io.bidmachine.unified.h_2) this.scope;
        ad.getClass();
        if (ad.b.get()) {
            io.bidmachine.internal.n0 session = (io.bidmachine.internal.n0) this.tracker;
            if (session != null) {
                io.bidmachine.core.j_2.l(new io.bidmachine.internal.p0(session, (byte) 1));
            }
            if (ad.c.get()) {
                ((AdProcessCallback) ((t0) callback).b).processFinished();
            }
        }
        ((AdProcessCallback) ((t0) callback).b).processClosed();
    }

    /**
     * Emits OnNavigate with the URL as the value and a two-item list: the URL, then the point
     * converted against the view, or null when no point is given.
     */
    @Override
    public void w(MraidAdView owner, String url, Point point) {
        io.bidmachine.rendering.internal.event.f eventDispatcher = (io.bidmachine.rendering.internal.event.f) this.tracker;
        ArrayList params = kotlin.collections.m_2.W(new Object[]{url, point != null ? com.facebook.internal.b0.Y(owner, point) : null});
        eventDispatcher.a(io.bidmachine.rendering.model.y.OnNavigate, url, params);
    }

    /**
     * Logs the failure of an expand load, naming the ad form, then calls e() on the controller's w
     * listener when one is set.
     */
    @Override
    public void x(MraidAdView owner) {
        io.bidmachine.rendering.internal.controller.i_2 adElement = (io.bidmachine.rendering.internal.controller.i_2) this.scope;
        io.bidmachine.rendering.internal.adform.html.d_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.owner;
        io.bidmachine.rendering.internal.controller.y controller = adElement.b;
        com.facebook.appevents.codeless.j_2.g(controller.b, "AdElement (" + adForm + ") - onAdFormExpandLoadFailed", false);
        io.bidmachine.rendering.internal.controller.z listener = controller.w;
        if (listener != null) {
            listener.e();
        }
    }

    /**
     * Same as C, but passes the error data to d() instead of b().
     */
    @Override
    public void y(MraidAdView owner, io.bidmachine.iab.b_2 error) {
        io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.owner;
        io.bidmachine.util.e_2 eventData = new io.bidmachine.util.e_2(error.b);
        adForm.h.d(adForm, eventData);
    }

    @Override
    public void z(MraidAdView owner) {
    }
}
