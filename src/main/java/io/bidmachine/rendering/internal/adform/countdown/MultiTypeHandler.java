/*
 * Packs several unrelated callback and helper roles into one object: the byte `kind`, fixed at
 * construction, picks the branch each method takes, and `payload` holds the object that branch
 * casts to and acts on. The constructors pair a kind with its payload: kind 10 with an event
 * configuration, 13 with a reader over a stream, 14 with a thread pool and 18 with a fresh `l_2`;
 * any other pairing comes from the `(Object, byte)` constructor. The instance methods only
 * delegate to the payload, and several post work through `io.bidmachine.rendering.utils.d_2.a`
 * instead of acting directly. `sendSdkEvent` is static and shares no state with the rest.
 */
package io.bidmachine.rendering.internal.adform.countdown;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.media3.exoplayer.x;

import com.explorestack.protobuf.Struct;
import com.facebook.appevents.codeless.j_2;
import com.iap.common.model.k_2;
import com.ironsource.wh;
import com.lanletra.bjnp.CommonUtils;

import io.bidmachine.AdsType;
import io.bidmachine.ApiRequest;
import io.bidmachine.ads.networks.mraid.d_2;
import io.bidmachine.core.e_2;
import io.bidmachine.iab.mraid.m_2;
import io.bidmachine.o1;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.analytics.events.SDKEvent;
import io.bidmachine.rendering.internal.view.c;
import io.bidmachine.rendering.model.y;
import io.ktor.http.m0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.c0;
import kotlin.collections.l_2;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.json.internal.i_2;

import okhttp3.internal.connection.h_2;
import okhttp3.internal.connection.o_2;
import okhttp3.internal.connection.q_2;
import okhttp3.internal.connection.s;
import okhttp3.internal.connection.t;

/**
 * Several unrelated handlers in one class; {@link #kind} selects which one a method acts as
 * and {@link #payload} holds the object it works on.
 */
public class MultiTypeHandler
        implements c,
        io.bidmachine.rendering.c,
        h_2,
        org.chromium.net.c {
    /**
     * Each switch tests for specific values and sends every other kind to its default branch, so
     * the payload must match the type that branch casts to or a ClassCastException follows.
     */
    public final byte kind;

    public Object payload;

    public MultiTypeHandler(AdExtension.EventConfiguration configuration) {
        kind = 10;
        // The protobuf default instance counts as no configuration and is stored as null.
        payload = configuration == AdExtension.EventConfiguration.getDefaultInstance() ? null : configuration;
    }

    public MultiTypeHandler(byte kind) {
        this.kind = kind;
        // Only kind 18 gets a payload here; every other kind leaves `payload` null until it is
        // assigned.
        switch (kind) {
            case 18:
                payload = new l_2();
                return;
            default:
                return;
        }
    }

    public MultiTypeHandler(InputStream stream) {
        kind = 13;
        // `recycleBuffer` later takes the backing array of this reader's `c` buffer back into a
        // shared pool.
        payload = new i_2(stream, kotlin.text.a_2.a);
    }

    public MultiTypeHandler(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public MultiTypeHandler(com.applovin.shadow.okhttp3.internal.a_2 threadFactory) {
        kind = 14;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        // With no core threads, no thread limit and a SynchronousQueue, each task goes to an idle
        // thread or to a new one, and idle threads end after 60 seconds, so the pool can shrink to
        // zero.
        payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    @Override
    public final void a() {
        // Kind 0 reports `y.OnComplete` through the `b_2` payload; any other kind resumes the
        // payload continuation with `c0.a`.
        switch (this.kind) {
            case 0:
                ((b_2) payload).b.a(y.OnComplete, null, null);
                break;
            default:
                ((CancellableContinuationImpl) payload).resumeWith(c0.a);
                break;
        }
    }

    @Override
    public final o_2 b() {
        try {
            IOException firstException = null;
            // Loops until the payload's `k.r` flag is set, then passes "Canceled" to `wh.x` and
            // returns null.
            while (!((q_2) payload).k.r) {
                try {
                    t plan = ((q_2) payload).b();
                    // A plan that isn't ready is advanced with `e()`, and `c()` is tried when that
                    // yields neither a next plan nor a failure. A failure is thrown, and a next
                    // plan goes to the front of the payload's `p` deque before the loop starts
                    // again.
                    if (!plan.isReady()) {
                        s result = plan.e();
                        if (result.b == null && result.c == null) {
                            result = plan.c();
                        }
                        okhttp3.internal.connection.c nextPlan = result.b;
                        Throwable failure = result.c;
                        if (failure != null) {
                            throw failure;
                        }
                        if (nextPlan != null) {
                            ((q_2) payload).p.addFirst(nextPlan);
                            continue;
                        }
                    }
                    // Also reached when neither step gave a next plan or a failure.
                    return plan.a();
                } catch (IOException e) {
                    // The first IOException is the one finally thrown, and later ones are attached
                    // to it through `kotlin.a_2.a`. The loop stops on an
                    // `okhttp3.internal.ech.b_2` or when `a(null)` returns false, and otherwise
                    // tries again.
                    if (firstException == null) {
                        firstException = e;
                    } else {
                        kotlin.a_2.a(firstException, e);
                    }
                    if (e instanceof okhttp3.internal.ech.b_2) {
                        throw firstException;
                    }
                    if (!((q_2) payload).a(null)) {
                        throw firstException;
                    }
                }
            }
            wh.x("Canceled");
            return null;
        } catch (Throwable thrown) {
            // A `Throwable` taken from a result, which may be checked, leaves this method
            // unchanged even though `b()` declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final q_2 c() {
        return (q_2) payload;
    }

    public final void appendValues(io.ktor.util.o_2 values) {
        // Throws NullPointerException for null values before the payload is touched.
        values.getClass();
        CommonUtils.appendAll((m0) payload, values);
    }

    public final void onPhaseLoaded(io.bidmachine.rendering.internal.controller.y adController) {
        switch (this.kind) {
            case 4:
                final io.bidmachine.rendering.internal.controller.c componentHolder =
                        (io.bidmachine.rendering.internal.controller.c) this.payload;
                io.bidmachine.media3.common.audio.c.f(componentHolder.c_3, "onAdPhaseLoaded (%s)", false, adController);
                final ConcurrentLinkedQueue phases = componentHolder.f;
                // Stop as long as any phase is not ready yet.
                if (!phases.isEmpty()) {
                    final Iterator iterator = phases.iterator();
                    while (iterator.hasNext()) {
                        if (!((io.bidmachine.rendering.internal.controller.y) iterator.next()).c_3.e()) {
                            return;
                        }
                    }
                }
                // Runs when the phase queue is empty or fully ready, and the holder is passed to
                // `b.c` only if `e.c(true)` returns true.
                componentHolder.e(null);
                if (componentHolder.e.c(true)) {
                    componentHolder.b.c(componentHolder);
                    return;
                }
                return;
            default:
                final io.bidmachine.rendering.internal.view.l_2 view = (io.bidmachine.rendering.internal.view.l_2)
                        this.payload;
                final io.bidmachine.media3.exoplayer.mediacodec.b_2 logger = view.b;
                io.bidmachine.media3.common.audio.c.f(logger, "onAdPhaseLoaded (%s)", false, adController);
                // For any kind but 4 the payload is a view, which is attached to the controller as
                // both arguments. The controller's `w` is then set and the `j_2` runnable is
                // posted.
                adController.e(view, view);
                adController.w = new d_2(view, (byte) 25);
                io.bidmachine.media3.common.audio.c.f(logger, "notifyPlaceholderLoaded", false);
                io.bidmachine.rendering.utils.d_2.a(new io.bidmachine.rendering.internal.view.j_2(view, (byte) 1));
        }
    }

    public void recycleBuffer() {
        final i_2 reader = (i_2) this.payload;
        final kotlinx.serialization.json.internal.e_2 pool = kotlinx.serialization.json.internal.e_2.c;
        final byte[] buffer = reader.c.array();
        synchronized (pool) {
            final int size = pool.b;
            // The size check uses the full array length, but the running total `b` grows by half
            // of it. With `b` = 0 and a 16-element array, the array is kept and `b` becomes 8,
            // provided 16 is below `d_2.a`.
            if (buffer.length + size < kotlinx.serialization.json.internal.d_2.a) {
                pool.b = size + buffer.length / 2;
                pool.a.addLast(buffer);
            }
        }
    }

    @Override
    public final void f0(io.bidmachine.util.e_2 exception) {
        final byte kind = this.kind;
        // Rejects a null exception with NullPointerException before any kind is handled.
        exception.getClass();
        switch (kind) {
            case 1:
                // Kind 1 clears the controller's `p` flag and then hands the controller to `g.y`.
                final m_2 controller = (m_2) ((k_2) this.payload).d;
                controller.p.set(false);
                controller.g.y(controller);
                return;
            case 2:
                final io.bidmachine.rendering.internal.adform.a_2 adForm =
                        (io.bidmachine.rendering.internal.adform.html.d_2) this.payload;
                adForm.h.b(adForm, exception);
                return;
            default:
                ((io.bidmachine.rendering.internal.adform.video.c) this.payload).F(exception);
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        // The argument's type depends on the kind: a String for kinds 1 and 2 and a Uri for any
        // other kind.
        switch (this.kind) {
            case 1:
                final String s = (String) o;
                ((k_2) this.payload).onSuccess(s);
                return;
            case 2:
                final String html = (String) o;
                final io.bidmachine.rendering.internal.adform.html.d_2 htmlAdForm =
                        (io.bidmachine.rendering.internal.adform.html.d_2) this.payload;
                io.bidmachine.rendering.utils.d_2.a(
                        new io.bidmachine.rendering.internal.adform.html.b_2(htmlAdForm, html, (byte) 0));
                return;
            default:
                final Uri uri = (Uri) o;
                final io.bidmachine.rendering.internal.adform.video.c videoAdForm =
                        (io.bidmachine.rendering.internal.adform.video.c) this.payload;
                io.bidmachine.rendering.utils.d_2.a(
                        new io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.e_2(videoAdForm, uri, (byte) 25));
        }
    }

    @Override
    public final FileChannel getChannel() throws IOException {
        final ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.payload;
        // `getStatSize` gives -1 when the descriptor's size is unknown, such as for a pipe or
        // socket. The descriptor is closed first, then `o_2.h` gets the message, and null is
        // returned if that call comes back.
        if (descriptor.getStatSize() == -1L) {
            descriptor.close();
            io.bidmachine.media3.extractor.ts.o_2.h(descriptor, "Not a file: ");
            return null;
        }
        // The AutoCloseInputStream closes the descriptor when the stream is closed, and the
        // channel is taken from that stream.
        return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
    }

    /**
     * Returns true only when the configuration is non-null, lists `action`, has a non-empty URL
     * and the request is issued without throwing. Any Throwable goes to
     * `io.bidmachine.core.a_2.i`, and the method then returns false. With actions [1, 3] and
     * action 2, for example, nothing is sent and the result is false.
     */
    public static boolean sendSdkEvent(final AdExtension.EventConfiguration configuration, final int action,
                                       final boolean billable, final long startTime, final long finishTime,
                                       final AdsType adsType, final String network, final Double price,
                                       final Struct customParams, final io.bidmachine.utils.a_2 error) {
        try {
            if (configuration != null && configuration.getActionsList().contains(action)) {
                final String url = configuration.getUrl();
                if (url != null && url.length() != 0) {
                    // Before the event is built, one of two objects is passed to
                    // `io.bidmachine.core.a_2.a`, chosen by whether an error is present.
                    if (error == null) {
                        io.bidmachine.core.a_2.a(new x((byte) 8, action));
                    } else {
                        io.bidmachine.core.a_2.a(new o1(action, error, (byte) 1));
                    }
                    final SDKEvent.Builder builder = SDKEvent.newBuilder().setAction(action).setBillable(billable)
                            .setContext(configuration.getContext())
                            .setStartTime(com.facebook.appevents.cloudbridge.b_2.C(startTime))
                            .setFinishTime(com.facebook.appevents.cloudbridge.b_2.C(finishTime));
                    if (adsType != null) {
                        builder.setAdType(j_2.z(adsType.name()));
                    }
                    // An empty network name is left out, the same as null.
                    if (network != null && network.length() != 0) {
                        builder.setNetwork(j_2.z(network));
                    }
                    if (price != null) {
                        builder.setPrice(price);
                    }
                    if (customParams != null) {
                        builder.setCustomParams(customParams);
                    }
                    if (error != null) {
                        final io.bidmachine.protobuf.sdk.Error.Builder newBuilder = io.bidmachine.protobuf.sdk.Error.newBuilder();
                        final io.bidmachine.protobuf.sdk.Error.Data errorData = io.bidmachine.protobuf.sdk.Error.Data
                                .newBuilder().setCode(error.a).setDescription(error.b).build();
                        final io.bidmachine.protobuf.sdk.Error.Builder errorBuilder = newBuilder.setError(errorData);
                        final io.bidmachine.utils.a_2 reason = error.d;
                        // Only one level of reason is attached; the reason's own `d` is not
                        // followed.
                        if (reason != null) {
                            errorBuilder.setReason(io.bidmachine.protobuf.sdk.Error.Data.newBuilder().setCode(reason.a)
                                    .setDescription(reason.b).build());
                        }
                        builder.setError(errorBuilder);
                    }

                    // The built event is sent as a POST to the configuration's URL.
                    new ApiRequest.Builder<>().url(url).setMethod(e_2.Post).setDataBinder(
                            new ApiRequest.ApiEventDataBinder()).setRequestData(builder.build()).request();
                    return true;
                }
            }
        } catch (Throwable t) {
            io.bidmachine.core.a_2.i(t);
        }

        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to `T` is never checked, so `thrown` propagates as it is.
        // The RuntimeException return type only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
