/*
 * A holder with three untyped slots, source, target and extra, whose meaning depends on which
 * constructor ran and which method is then called. Every method casts the slots to the types it
 * expects, so calling a method on an instance built for another use throws ClassCastException. The
 * uses include a main-looper Handler with its timeout runnable, Ad Manager interstitial load and
 * show, and caption-track setup. They also include a tracking-failure callback, one-shot
 * completion of a coroutine continuation guarded by a MutableStateFlow flag, a line reader, a
 * stack-frame formatter and a rewarded-video player factory.
 */
package com.tappx.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.tappx.sdk.android.RewardedVideoActivity;

import io.bidmachine.TrackEventType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holder with three general-purpose slots whose meaning depends on the constructor used.
 */
public final class AdDisplayController implements UrlTracker, io.bidmachine.core.b_2 {

    public Object source;
    public Object target;
    public Object extra;

    /**
     * Caption use: source holds the caption formats and target holds an output array of the same
     * length, which applyCaptions fills later.
     */
    public AdDisplayController(List payload) {
        this.source = payload;
        this.target = new io.bidmachine.media3.extractor.a0[payload.size()];
        this.extra = new androidx.appcompat.widget.r_2(new io.bidmachine.media3.exoplayer.trackselection.d_2(this, (byte) 5));
    }

    public AdDisplayController() {
    }

    /**
     * Line-reader use: lines in the deque are served before the reader is read, and extra holds
     * the single pending line.
     */
    public AdDisplayController(ArrayDeque<String> buffer, BufferedReader reader) {
        this.target = buffer;
        this.source = reader;
    }

    /**
     * Any kind other than 2 builds the timeout pair that AdLoadTask relies on. source is a Handler
     * on the main looper, so posted runnables run on the UI thread, and extra is the runnable
     * itself.
     */
    public AdDisplayController(byte kind) {
        switch (kind) {
            case 2:
                this.extra = new AdSession2(this);
                return;
            default:
                Handler handler = new Handler(Looper.getMainLooper());
                this.extra = new ProgressRunnable(this, (byte) 7);
                this.source = handler;
                return;
        }
    }

    /**
     * b expects a URL list in source, the tracking target in target and a TrackEventType in extra;
     * formatLocation expects a String in target and a StackTraceElement in extra.
     */
    public AdDisplayController(Serializable payload, Object content, Object info) {
        this.source = payload;
        this.target = content;
        this.extra = info;
    }

    /**
     * Every bundle value is added as custom targeting through String.valueOf, so null becomes
     * "null" and numbers become their decimal text. If any addition throws, the loop stops, a
     * failure runnable is posted to the UI thread and no request is sent.
     */
    public final void loadAd(final Activity activity, final String requestId, final Bundle bundle) {
        final AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            Iterator<String> keyIterator = keys.iterator();
            boolean throwException = false;
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Object item = bundle.get(key);
                try {
                    adRequestBuilder.addCustomTargeting(key, String.valueOf(item));
                } catch (Throwable ex) {
                    throwException = true;
                    break;
                }
            }
            if (throwException) {
                activity.runOnUiThread(new com.smaato.sdk.ng.vpaid.t(this, (byte) 7));
                return;
            }
        }
        final InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        // The result arrives asynchronously through the callback, which is given this controller.
        AdManagerInterstitialAd.load(activity, requestId, adRequestBuilder.build(), callback);
    }

    @Override
    public final void load(Activity activity, String requestId, Bundle bundle, final ProgressState buffer) {
        this.target = new WeakReference<>(activity);
        this.source = buffer;
        activity.getApplicationContext();
        try {
            loadAd(activity, requestId, bundle);
        } catch (Throwable ignore) {
            com.mbridge.msdk.internal.z9.a_2 cp = ((AdStateHolder) buffer.adState).callbackHolder;
            if (cp != null) {
                cp.n();
            }
        }
    }

    @Override
    public final void destroy() {
        extra = null;
        source = null;
    }

    @Override
    public final void show() {
        try {
            Activity activity = ((WeakReference<Activity>) target).get();
            if (activity != null) {
                if (extra != null) {
                    ((AdManagerInterstitialAd) extra).setFullScreenContentCallback(new FullScreenCallback(this, (byte) 1));
                    ((AdManagerInterstitialAd) extra).show(activity);
                }
            }
        } catch (Throwable ignore) {

        }
    }

    /**
     * Probes by reflection for the four-argument static load method; any throwable, such as the
     * class being absent at runtime, yields false. getMethod never returns null, so a found method
     * always gives true.
     */
    public static boolean isInterstitialLoaderAvailable() {
        try {
            final Class<?>[] params = new Class<?>[]{
                    Context.class,
                    String.class,
                    AdManagerAdRequest.class,
                    AdManagerInterstitialAdLoadCallback.class
            };
            final Method loadMethod = AdManagerInterstitialAd.class.getMethod("load", params);
            return loadMethod != null;
        } catch (Throwable ignore) {

        }
        return false;
    }

    /**
     * Builds one output track per caption format, with container MIME video/mp2t and the format's
     * own caption MIME type, and copies the remaining fields across from that format.
     */
    public final void applyCaptions(io.bidmachine.media3.extractor.n_2 output, androidx.media3.extractor.ts.g0 trackIdGenerator) {
        io.bidmachine.media3.extractor.a0[] captionTrackOutputs = (io.bidmachine.media3.extractor.a0[]) target;
        List closedCaptionFormats = (List) source;
        for (int trackId = 0; trackId < captionTrackOutputs.length; trackId++) {
            trackIdGenerator.c();
            trackIdGenerator.d();
            io.bidmachine.media3.extractor.a0 trackOutput = output.f_5(trackIdGenerator.e, 3);
            io.bidmachine.media3.common.m_2 closedCaptionFormat = (io.bidmachine.media3.common.m_2) closedCaptionFormats.get(trackId);
            String bootstrapCea608MimeType = closedCaptionFormat.n;
            io.bidmachine.media3.common.util.a_2.d(
                    "application/cea-608".equals(bootstrapCea608MimeType)
                            || "application/cea-708".equals(bootstrapCea608MimeType),
                    "Invalid closed caption MIME type provided: " + bootstrapCea608MimeType);
            String formatId = closedCaptionFormat.a;
            // A format without an ID takes the generator's current ID, so every track ends up with
            // one.
            if (formatId == null) {
                trackIdGenerator.d();
                formatId = trackIdGenerator.f;
            }
            io.bidmachine.media3.common.l_2 format = new io.bidmachine.media3.common.l_2();
            format.a = formatId;
            format.l = io.bidmachine.media3.common.a0.p("video/mp2t");
            format.m = io.bidmachine.media3.common.a0.p(bootstrapCea608MimeType);
            format.e = closedCaptionFormat.e;
            format.d = closedCaptionFormat.d;
            format.H = closedCaptionFormat.I;
            format.p = closedCaptionFormat.q;
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.p(format, trackOutput);
            // Track i is stored at the same index as format i, which keeps the two aligned.
            captionTrackOutputs[trackId] = trackOutput;
        }
    }

    @Override
    public final void b(Object error) {
        io.bidmachine.utils.a_2 trackingError = (io.bidmachine.utils.a_2) error;
        ArrayList urls1 = (ArrayList) source;
        io.bidmachine.tracking.d_2 trackingTarget = (io.bidmachine.tracking.d_2) target;
        TrackEventType trackEventType = (TrackEventType) extra;
        io.bidmachine.utils.a_2 safeTrackingError = trackingError != null ? trackingError : io.bidmachine.utils.a_2.c("Failed to track URL");
        io.bidmachine.o1.e(urls1, trackingTarget, trackEventType.getActionValue(), safeTrackingError);
    }

    @Override
    public final void onSuccess(Object param) {
        param = (String) param;
    }

    /**
     * Resumes the continuation at most once. The CAS loop sets the flag to TRUE and yields its
     * prior value, and only the caller that saw false resumes. For example, if two callers both
     * pass the NotCompleted check, the first swaps false to TRUE and resumes, and the second reads
     * TRUE and returns.
     */
    public final void completeWithoutValue() {
        CancellableContinuationImpl c = (CancellableContinuationImpl) this.target;
        if (c.o() instanceof NotCompleted) {
            MutableStateFlow f = (MutableStateFlow) this.source;
            Object oldState;
            Boolean completed;
            do {
                oldState = f.getValue();
                completed = (Boolean) oldState;
            } while (!f.compareAndSet(oldState, Boolean.TRUE));
            if (!completed) {
                c.resumeWith(kotlin.c0.a);
            }
        }
    }

    /**
     * Shares its flag with completeWithoutValue, so whichever of the two runs first wins and the
     * other does nothing.
     */
    public final void completeWithError(androidx.media3.exoplayer.audio.p_2 exception) {
        CancellableContinuationImpl c = (CancellableContinuationImpl) this.target;
        if (c.o() instanceof NotCompleted) {
            MutableStateFlow f = (MutableStateFlow) this.source;
            Object oldState;
            Boolean completed;
            do {
                oldState = f.getValue();
                completed = (Boolean) oldState;
            } while (!f.compareAndSet(oldState, Boolean.TRUE));
            if (!completed) {
                c.resumeWith(new kotlin.n_2(exception));
            }
        }
    }

    public static boolean isValidHttpsUrl(String urlString) throws URISyntaxException {
        final URI uri = new URI(urlString);
        if (!uri.isAbsolute() || !kotlin.text.t.S(uri.getScheme(), "https", true))
            return false;
        final String host = uri.getHost();
        if (host == null || kotlin.text.m_2.o0(host))
            return false;
        if (uri.getRawUserInfo() != null) // user:pass@host
            return false;
        if (uri.getRawFragment() != null) // #fragment
            return false;
        return true;
    }

    /**
     * Formats the stored stack frame as "Class.method() (line:N)", followed by the stored message if any.
     */
    public final String formatLocation() {
        String message = (String) this.target;
        StackTraceElement element = (StackTraceElement) this.extra;
        String className = element.getClassName();
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();
        // message must be non-null; when it is empty no suffix is added, and otherwise " :: " plus
        // the message is appended.
        String suffix = !message.isEmpty() ? " :: ".concat(message) : message;
        return className + "." + methodName + "()"
                + androidx.privacysandbox.ads.adservices.java.internal.a_2.m(lineNumber, " (line:", ")") + suffix;
    }

    /**
     * Makes sure a non-empty line is pending, taking it from the queue first and then from the reader.
     */
    public final boolean hasNextLine() throws IOException {
        // Returns true without reading while a line is pending. Queued lines are returned as they
        // are, while lines from the reader are trimmed and blank ones skipped. At end of stream
        // extra stays null and the result is false.
        ArrayDeque queue = (ArrayDeque) this.target;
        if (extra == null) {
            if (!queue.isEmpty()) {
                extra = (String) queue.poll();
                return true;
            }
            String line;
            do {
                String rawLine = ((BufferedReader) source).readLine();
                extra = rawLine;
                if (rawLine == null) {
                    return false;
                }
                line = rawLine.trim();
                extra = line;
            } while (line.isEmpty());
        }
        return true;
    }

    public final String nextLine() throws IOException {
        // Clearing extra consumes the pending line, so the next call fetches a fresh one.
        if (hasNextLine()) {
            String line = (String) this.extra;
            this.extra = null;
            return line;
        }
        com.appbrain.d.y2.b();
        return null;
    }

    /**
     * Builds the video player for the hosting rewarded video activity.
     *
     * @param extras
     * @return A new player instance.
     */
    public final VastVideoPlayer createActivityAd(Bundle extras) {
        final RewardedVideoActivity activity = (RewardedVideoActivity) source;

        final ServiceLocator activityResId = ServiceLocator.getInstance(activity);
        ContextInitializer mediaResId = ((ContextInitializer) activityResId.contextInitializer.get());
        ComponentHolder.forActivity(activity);

        StateTracker helper = new StateTracker();
        ComponentHolder.forActivity(activity);
        CpuInfo logger = new CpuInfo((byte) 3);
        ComponentHolder holder = ComponentHolder.forActivity(activity);
        androidx.compose.ui.text.android.d_2 facade = new androidx.compose.ui.text.android.d_2((AdContext) holder.components.provider.get(), (byte) 28);
        ServiceLocator serviceLocator = ServiceLocator.getInstance(activity);
        AdContext context = (AdContext) serviceLocator.adContextProvider.get();

        VastVideoPlayer localVastPlayer = new VastVideoPlayer(
                activity,
                activity.getIntent().getExtras(),
                extras,
                (AdSession) extra,
                mediaResId,
                this,
                helper,
                logger,
                facade,
                new com.moloco.sdk.internal.publisher.nativead.parser.a_2(),
                context
        );

        return localVastPlayer;
    }
}
