/*
 * Implements many callback interfaces in one class: the byte given to a constructor fixes the
 * role, and each method casts the Object field c to the type its role expects, so calling a method
 * on an instance of another role throws ClassCastException. Methods shared by several roles (a,
 * f0, k, onSuccess) switch on b, while the rest assume one fixed target type. The largest parts
 * drive an MKV extractor held in c: l handles binary elements, including block headers, lacing and
 * sample payloads, and m stores integer elements into the current track or the extractor. Both
 * keep their progress in the extractor's fields between calls. Other roles pass ad-rendering,
 * native-ad media, HLS preparation, audio-sink error, image-support and JSON-buffer events on to
 * their targets, and the static r posts an analytics event.
 */
package io.bidmachine.media3.exoplayer.audio;

import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import androidx.media3.exoplayer.w;

import com.explorestack.protobuf.Struct;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1;
import com.lanletra.MultiRoleHolder;
import com.tappx.core.p0;

import io.bidmachine.AdsType;
import io.bidmachine.ApiRequest;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.l1;
import io.bidmachine.media3.common.b0;
import io.bidmachine.media3.common.c0;
import io.bidmachine.media3.common.o0;
import io.bidmachine.media3.common.util.m_2;
import io.bidmachine.media3.datasource.x;
import io.bidmachine.media3.exoplayer.source.a1;
import io.bidmachine.media3.exoplayer.source.b1;
import io.bidmachine.media3.exoplayer.source.g1;
import io.bidmachine.media3.extractor.mkv.b_2;
import io.bidmachine.media3.extractor.z;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.analytics.events.SDKEvent;
import io.bidmachine.q1;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.model.y;
import io.ktor.http.n0;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Shared callback implementation: {@code b} selects the role an instance plays and {@code c} holds its target.
 */
public class q_2 implements a1, io.bidmachine.media3.exoplayer.image.c, io.bidmachine.media3.exoplayer.text.c,
        io.bidmachine.util.j_2, io.bidmachine.nativead.tasks.d_2, io.bidmachine.rendering.internal.view.h_2,
        io.bidmachine.rendering.c, io.bidmachine.util.gradient.h_2, org.chromium.net.c {
    /**
     * Fixed at construction; a, f0, k and onSuccess switch on it (values 11, 12, 13 and 15 have
     * their own branches, everything else takes the default branch), so a wrong byte silently
     * routes calls to the default target type.
     */
    public final byte b;
    /**
     * Not final and its runtime type depends on b; the type-27 constructor leaves it null, so any
     * method that dereferences it on such an instance throws.
     */
    public Object c;

    /**
     * Worked cases: type 5 stores a p0 built with 16, type 28 stores a fresh l_2, type 27 stores
     * nothing, and any other value, for example 3, stores an e_2 built with 18.
     */
    public q_2(byte type) {
        this.b = type;
        switch (type) {
            case 5:
                this.c = new p0((byte) 16);
                break;
            case 28:
                this.c = new kotlin.collections.l_2();
                return;
            case 27:
                return;
            default:
                c = new io.bidmachine.ads.networks.adaptiverendering.e_2((byte) 18);
                break;
        }
    }

    /**
     * Role 10 keeps the view only weakly; g and j call get() and do nothing once the view has been
     * collected.
     */
    public q_2(AdView data) {
        this.b = 10;
        this.c = new WeakReference(data);
    }

    /**
     * Role 25 wraps the stream in an i_2 reader; p later takes that reader's backing byte array
     * from it.
     */
    public q_2(InputStream inputStream) {
        this.b = 25;
        this.c = new kotlinx.serialization.json.internal.i_2(inputStream, kotlin.text.a_2.a);
    }

    /**
     * Role 21: the protobuf default instance is replaced by null, so an unset configuration and a
     * missing one look the same in c.
     */
    public q_2(AdExtension.EventConfiguration eventConfiguration) {
        this.b = 21;
        if (eventConfiguration == AdExtension.EventConfiguration.getDefaultInstance()) {
            eventConfiguration = null;
        }
        this.c = eventConfiguration;
    }

    /**
     * Generic constructor; nothing checks that the object matches what the methods for this role
     * will cast c to.
     */
    public q_2(Object object, byte type) {
        this.b = type;
        this.c = object;
    }

    /**
     * Returns true only when the configuration is non-null, its action list contains action, its
     * URL is non-empty and the request was issued without throwing; for example, an action absent
     * from the list returns false and sends nothing. Any Throwable, including one from request(),
     * is passed to a_2.i and turns into false.
     */
    public static boolean r(AdExtension.EventConfiguration eventConfiguration, int action, boolean billable, long startTime, long finishTime, AdsType adsType, String network, Double price, Struct struct, io.bidmachine.utils.a_2 errorInfo) {
        try {
            if (eventConfiguration != null && eventConfiguration.getActionsList().contains(action)) {
                String url = eventConfiguration.getUrl();
                // A null or empty URL falls through to return false without logging anything.
                if (url != null) {
                    if (url.length() != 0) {
                        // Which object goes to a_2.a depends on whether an error accompanies the
                        // event; the event itself is built the same way in both cases.
                        if (errorInfo == null) {
                            io.bidmachine.core.a_2.a(new w(action, (byte)8));
                        } else {
                            io.bidmachine.core.a_2.a(new q1(action, errorInfo, (byte) 1));
                        }
                        // Start and finish times pass through e_2.J before they are set; billable
                        // and the configuration's context are always copied.
                        SDKEvent.Builder timestamp = SDKEvent.newBuilder().setAction(action).setBillable(billable).setContext(eventConfiguration.getContext()).setStartTime(com.unity3d.services.e_2.J(startTime)).setFinishTime(com.unity3d.services.e_2.J(finishTime));
                        if (adsType != null) {
                            // The ad type is sent by its enum name, passed through G, and left
                            // unset when adsType is null.
                            timestamp.setAdType(io.bidmachine.media3.common.audio.b_2.G(adsType.name()));
                        }
                        // An empty network string is treated like null and leaves the field unset.
                        if (!(network == null || network.length() == 0)) {
                            timestamp.setNetwork(io.bidmachine.media3.common.audio.b_2.G(network));
                        }
                        if (price != null) {
                            timestamp.setPrice(price.doubleValue());
                        }
                        if (struct != null) {
                            timestamp.setCustomParams(struct);
                        }
                        if (errorInfo != null) {
                            io.bidmachine.protobuf.sdk.Error.Builder errorBuilder = io.bidmachine.protobuf.sdk.Error.newBuilder();
                            io.bidmachine.protobuf.sdk.Error.Data.Builder errorDataBuilder = io.bidmachine.protobuf.sdk.Error.Data.newBuilder();
                            // Only one level of nesting is copied: the error's own code and
                            // description go into the error, and its reason d, if present, goes
                            // into the reason; any reason of d is not sent.
                            errorBuilder.setError(errorDataBuilder.setCode(errorInfo.a).setDescription(errorInfo.b).build());
                            io.bidmachine.utils.a_2 reason = errorInfo.d;
                            if (reason != null) {
                                errorBuilder.setReason(io.bidmachine.protobuf.sdk.Error.Data.newBuilder().setCode(reason.a).setDescription(reason.b).build());
                            }
                            timestamp.setError(errorBuilder);
                        }
                        // The event is posted with ApiEventDataBinder, and true is returned as
                        // soon as request() returns.
                        new ApiRequest.Builder<>().url(url).setMethod(io.bidmachine.core.e_2.Post).setDataBinder(new ApiRequest.ApiEventDataBinder()).setRequestData(timestamp.build()).request();
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            io.bidmachine.core.a_2.i(throwable);
        }
        return false;
    }

    @Override
    public final void a() {
        // Role 11 reports OnComplete to the countdown target's listener b; every other role treats
        // c as a continuation and resumes it with Unit.
        switch (this.b) {
            case 11:
                ((io.bidmachine.rendering.internal.adform.countdown.a_2) c).b.a(y.OnComplete, null, null);
                return;
            default:
                ((CancellableContinuationImpl) c).resumeWith(Unit.INSTANCE);
                return;
        }
    }

    @Override
    public final Shader c(boolean flag) {
        // The flag is ignored; whatever c holds is returned as a Shader.
        return (Shader) c;
    }

    @Override
    public final void d(Object obj) {
        // A verified click is reported only when clickResult.a is true, but nativeAd.i() runs in
        // both cases.
        io.bidmachine.util.h_2 clickResult = (io.bidmachine.util.h_2) obj;
        io.bidmachine.nativead.e_2 nativeAd = (io.bidmachine.nativead.e_2) this.c;
        if (clickResult.a) {
            nativeAd.getAdProcessCallback().processClickVerified(clickResult.b, null);
        }
        nativeAd.i();
    }

    @Override
    public final void e(b1 source) {
        io.bidmachine.media3.exoplayer.hls.p_2 wrapper = (io.bidmachine.media3.exoplayer.hls.p_2) source;
        io.bidmachine.media3.exoplayer.hls.j_2 hlsPeriod = (io.bidmachine.media3.exoplayer.hls.j_2) this.c;
        // The period held in c passes itself to its r listener's e, whichever source triggered the
        // call.
        hlsPeriod.r.e(hlsPeriod);
    }

    public final void f(io.ktor.util.o_2 builder) {
        builder.getClass();
        // getClass() acts as the null check on builder before c, cast to n0, and the builder go to
        // j_2.n.
        com.facebook.appevents.j_2.n((n0) this.c, builder);
    }

    @Override
    public final void f0(io.bidmachine.util.e_2 adEventData) {
        // getClass() rejects a null adEventData before any branch runs, even though role 12 never
        // reads it.
        byte type = this.b;
        adEventData.getClass();
        switch (type) {
            case 12 -> {
                MraidAdView mraidAdView = (MraidAdView) ((d1) this.c).c;
                // Role 12 clears the view's p flag before its g listener is told through x.
                mraidAdView.p.set(false);
                mraidAdView.g.x(mraidAdView);
            }
            case 13 -> {
                io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.d_2) this.c;
                // Role 13 forwards the event, together with the form itself, to the form's h
                // listener.
                adForm.h.b(adForm, adEventData);
            }
            default -> {
                ((io.bidmachine.rendering.internal.adform.video.c) this.c).F(adEventData);
            }
        }
    }

    public final void g(io.bidmachine.rendering.internal.controller.c controller) {
        controller.getClass();
        // Nothing happens when the view has been collected or when content.g.c(true) returns
        // false; only a true result logs and posts the loaded notification through n_2.a.
        AdView content = (AdView) ((WeakReference) this.c).get();
        if (content != null) {
            int unused = AdView.r;
            if (content.g.c(true)) {
                com.facebook.appevents.codeless.j_2.g(content.c, "notifyAdLoaded", false);
                io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.view.a_2(content, (byte) 4));
            }
        }
    }

    @Override
    public final FileChannel getChannel() throws IOException {
        // getStatSize() returns -1 when the descriptor does not refer to a regular file; in that
        // case the descriptor is closed, a_2.f is called with the "Not a file: " prefix, and null
        // is returned if that call comes back.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.c;
        if (parcelFileDescriptor.getStatSize() != -1) {
            // AutoCloseInputStream closes the descriptor when the stream is closed, so the caller
            // owns the returned channel and, through it, the descriptor.
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        io.bidmachine.media3.extractor.ts.a_2.f(parcelFileDescriptor, "Not a file: ");
        return null;
    }

    @Override
    public final void h(io.bidmachine.nativead.tasks.g_2 task, Uri uri, io.bidmachine.iab.vast.h_2 vastAd) {
        // Null checks on uri and vastAd; task is not used.
        uri.getClass();
        vastAd.getClass();
        io.bidmachine.core.a_2.d("MediaView video is loaded");
        MediaView mediaView = (MediaView) this.c;
        // getNativeMediaData() is read separately before each store, and each store is skipped
        // when it returns null; f() runs regardless.
        io.bidmachine.nativead.i_2 mediaData = mediaView.getNativeMediaData();
        if (mediaData != null) {
            ((io.bidmachine.nativead.e_2) mediaData).o = uri;
        }
        io.bidmachine.nativead.i_2 mediaData2 = mediaView.getNativeMediaData();
        if (mediaData2 != null) {
            ((io.bidmachine.nativead.e_2) mediaData2).p = vastAd;
        }
        mediaView.f();
    }

    @Override
    public final void i(io.bidmachine.nativead.tasks.g_2 task) {
        // On a failed load the view gets k(1) and its t flag is cleared.
        io.bidmachine.core.a_2.d("MediaView video is not loaded");
        MediaView mediaView = (MediaView) this.c;
        int unused = MediaView.E;
        mediaView.k(1);
        mediaView.t = false;
    }

    public final void j(io.bidmachine.rendering.internal.controller.c controller, io.bidmachine.util.e_2 adEventData) {
        controller.getClass();
        adEventData.getClass();
        // Mirror of g for failure: the gate is content.g.c(false), and the error payload is both
        // logged and passed to the posted b_2.
        AdView content = (AdView) ((WeakReference) this.c).get();
        if (content != null) {
            int unused = AdView.r;
            if (content.g.c(false)) {
                com.facebook.appevents.codeless.j_2.g(content.c, "notifyAdFailToLoad - %s", true, adEventData);
                io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.view.b_2(content, adEventData, (byte) 0));
            }
        }
    }

    public final void k(io.bidmachine.rendering.internal.controller.y phase) {
        // Role 15 targets a controller; every other role targets a placeholder view.
        byte type = this.b;
        switch (type) {
            case 15 -> {
                io.bidmachine.rendering.internal.controller.c controller = (io.bidmachine.rendering.internal.controller.c) this.c;
                com.facebook.appevents.codeless.j_2.g(controller.c, "onAdPhaseLoaded (%s)", false, phase);
                ConcurrentLinkedQueue phases = controller.f;
                // Wait until every queued phase reports it is loaded.
                if (!phases.isEmpty()) {
                    Iterator it = phases.iterator();
                    while (it.hasNext()) {
                        if (!((io.bidmachine.rendering.internal.controller.y) it.next()).c.e()) {
                            return;
                        }
                    }
                }
                // Reached only when the phase queue is empty or every queued phase's c.e() is
                // true; one unfinished phase returns early and leaves the controller waiting for
                // the next call.
                controller.e(null);
                // The controller's b listener is told through g only when e.c(true) returns true.
                if (controller.e.c(true)) {
                    controller.b.g(controller);
                }
            }
            default -> {
                io.bidmachine.rendering.internal.view.f placeholderView = (io.bidmachine.rendering.internal.view.f) this.c;
                MultiRoleHolder multiRoleHolder = placeholderView.b;
                com.facebook.appevents.codeless.j_2.g(multiRoleHolder, "onAdPhaseLoaded (%s)", false, phase);
                // The placeholder is passed as both arguments of e, and the phase's w is replaced
                // with an l1 bound to the placeholder.
                phase.e(placeholderView, placeholderView);
                phase.w = new l1(placeholderView, (byte) 22);
                com.facebook.appevents.codeless.j_2.g(multiRoleHolder, "notifyPlaceholderLoaded", false);
                // The loaded notification runs through d_2.a, after both log lines.
                io.bidmachine.rendering.utils.d_2.a(new io.bidmachine.rendering.internal.view.k_2(placeholderView, (byte) 1));
            }
        }
    }

    /**
     * Handles a binary element of the MKV extractor in c: ids 161 and 163 enter block parsing
     * below, 165 is handled only in block state 2, the listed ids store raw bytes on the current
     * track x after c(id), and any other id throws c0.
     */
    public final void l(int id, int contentSize, io.bidmachine.media3.extractor.h_2 input) throws c0,
            io.bidmachine.media3.datasource.a_2, io.bidmachine.media3.datasource.d_2,
            io.bidmachine.media3.datasource.n_2, io.bidmachine.media3.datasource.q_2,
            io.bidmachine.media3.datasource.u, x {
        io.bidmachine.media3.extractor.mkv.c mkvExtractor = (io.bidmachine.media3.extractor.mkv.c) this.c;
        io.bidmachine.media3.extractor.mkv.d_2 mkvReader = mkvExtractor.b;
        SparseArray tracks = mkvExtractor.c;
        m_2 seekIdBuffer = mkvExtractor.k;
        m_2 scratch = mkvExtractor.i;
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id == 16877) {
                    mkvExtractor.c(id);
                    b_2 currentTrack = mkvExtractor.x;
                    // Only tracks whose h is one of these two values keep the bytes in P; for
                    // other tracks the payload is skipped so the input stays aligned on the next
                    // element.
                    if (currentTrack.h == 1685485123 || currentTrack.h == 1685480259) {
                        byte[] bytes = new byte[contentSize];
                        currentTrack.P = bytes;
                        input.readFully(bytes, 0, contentSize, false);
                    } else {
                        input.skipFully(contentSize);
                    }
                } else if (id == 16981) {
                    mkvExtractor.c(id);
                    byte[] bytes = new byte[contentSize];
                    mkvExtractor.x.j = bytes;
                    input.readFully(bytes, 0, contentSize, false);
                } else if (id == 18402) {
                    // The bytes are read before c(id) here, unlike the other cases, and are then
                    // wrapped in a z with 1 and two zero offsets.
                    byte[] bytes = new byte[contentSize];
                    input.readFully(bytes, 0, contentSize, false);
                    mkvExtractor.c(id);
                    mkvExtractor.x.k = new z(1, bytes, 0, 0);
                } else if (id == 21419) {
                    // Right-aligns the content in the 4-byte buffer: after zeroing, a 2-byte value
                    // 12 34 lands at offset 2, giving 00 00 12 34. It then reads from position 0
                    // through v and casts the result to int, which works for content sizes from 1
                    // to 4.
                    Arrays.fill(seekIdBuffer.a, (byte) 0);
                    input.readFully(seekIdBuffer.a, 4 - contentSize, contentSize, false);
                    seekIdBuffer.F(0);
                    mkvExtractor.z = (int) seekIdBuffer.v();
                } else if (id == 25506) {
                    mkvExtractor.c(id);
                    byte[] bytes = new byte[contentSize];
                    mkvExtractor.x.l = bytes;
                    input.readFully(bytes, 0, contentSize, false);
                } else if (id == 30322) {
                    mkvExtractor.c(id);
                    byte[] bytes = new byte[contentSize];
                    mkvExtractor.x.x = bytes;
                    input.readFully(bytes, 0, contentSize, false);
                } else {
                    throw c0.p(null, "Unexpected id: " + id);
                }
            } else if (mkvExtractor.J == 2) {
                b_2 track = (b_2) tracks.get(mkvExtractor.P);
                int additionalId = mkvExtractor.S;
                m_2 frameData = mkvExtractor.p;
                if (additionalId != 4 || !"V_VP9".equals(track.c)) {
                    input.skipFully(contentSize);
                } else {
                    frameData.C(contentSize);
                    input.readFully(frameData.a, 0, contentSize, false);
                }
            }
            return;
        }
        // Block header: track number first, then timecode, flags and lacing sizes.
        if (mkvExtractor.J == 0) {
            // J tracks progress through a block: 0 means nothing read, 1 means the track number is
            // read, 2 means lacing is parsed and samples are pending. The track number is read as
            // a variable-length integer of at most 8 bytes, and Q keeps mkvReader.c, which the
            // size arithmetic below subtracts as bytes already consumed.
            mkvExtractor.P = (int) mkvReader.b(input, false, true, 8);
            mkvExtractor.Q = mkvReader.c;
            // L is reset, and scratch is rewound to position 0 so i() fills it from the start of
            // the block header.
            mkvExtractor.L = -9223372036854775807L;
            mkvExtractor.J = 1;
            scratch.C(0);
        }
        b_2 track = (b_2) tracks.get(mkvExtractor.P);
        if (track == null) {
            // Blocks for unknown tracks are skipped whole (contentSize minus the Q bytes already
            // read), and J returns to 0 for the next block.
            input.skipFully(contentSize - mkvExtractor.Q);
            mkvExtractor.J = 0;
            return;
        }
        // Z must be set on the track; getClass() throws a NullPointerException otherwise.
        track.Z.getClass();
        if (mkvExtractor.J == 1) {
            // i(input, 3) ensures scratch holds the two timecode bytes and the flags byte; bits 1
            // and 2 of the flags choose the lacing, so flags 0x86 give 3 and 0x80 give 0.
            mkvExtractor.i(input, 3);
            int blockFlags = (scratch.a[2] & 6) >> 1;
            if (blockFlags == 0) {
                mkvExtractor.N = 1;
                int[] sampleSizes = mkvExtractor.O;
                // Without lacing there is one sample of contentSize - Q - 3 bytes; with
                // contentSize 100 and Q 1 that is 96. The size array is reused when it holds at
                // least one slot.
                mkvExtractor.O = sampleSizes == null ? new int[1] : sampleSizes.length < 1 ? new int[Math.max(sampleSizes.length << 1, 1)] : sampleSizes;
                mkvExtractor.O[0] = (contentSize - mkvExtractor.Q) - 3;
            } else {
                mkvExtractor.i(input, 4);
                // The fourth header byte holds the sample count minus one, so 0x03 means 4
                // samples.
                mkvExtractor.N = (scratch.a[3] & 255) + 1;
                int[] sampleSizes = mkvExtractor.O;
                // The existing array is kept if it is large enough; otherwise it is replaced by
                // one of max(2 * old length, N) slots, so a 4-slot array needing 10 becomes 10.
                mkvExtractor.O = sampleSizes == null ? new int[mkvExtractor.N] : sampleSizes.length < mkvExtractor.N ? new int[Math.max(sampleSizes.length << 1, mkvExtractor.N)] : sampleSizes;
                if (blockFlags != 2) {
                    if (blockFlags == 1) {
                        // Xiph lacing: each size is a run of bytes ending with one below 255.
                        int laceHeaderOffset = 4;
                        int paddingSamples = 0;
                        // Every size except the last is a sum of bytes; for example bytes 255 then
                        // 10 give 265 and move the header offset on by 2.
                        for (int sampleIndex = 0; sampleIndex < mkvExtractor.N - 1; sampleIndex++) {
                            mkvExtractor.O[sampleIndex] = 0;
                            int laceByte;
                            do {
                                int laceOffset = laceHeaderOffset;
                                laceHeaderOffset++;
                                mkvExtractor.i(input, laceHeaderOffset);
                                laceByte = scratch.a[laceOffset] & 255;
                                mkvExtractor.O[sampleIndex] = mkvExtractor.O[sampleIndex] + laceByte;
                            } while (laceByte == 255);
                            paddingSamples += mkvExtractor.O[sampleIndex];
                        }
                        // The last sample takes what is left after the header and the earlier
                        // sizes: contentSize - Q - header bytes - their sum.
                        mkvExtractor.O[mkvExtractor.N - 1] = ((contentSize - mkvExtractor.Q) - laceHeaderOffset) - paddingSamples;
                    } else if (blockFlags == 3) {
                        // EBML lacing: first size is a varint, later ones are signed differences.
                        int laceHeaderOffset = 4;
                        int totalSize = 0;
                        for (int sampleIndex = 0; sampleIndex < mkvExtractor.N - 1; sampleIndex++) {
                            mkvExtractor.O[sampleIndex] = 0;
                            laceHeaderOffset++;
                            mkvExtractor.i(input, laceHeaderOffset);
                            // A zero lead byte has no set bit to mark the length, so the size
                            // cannot be decoded.
                            if (scratch.a[laceHeaderOffset - 1] == 0) {
                                throw c0.p(null, "No valid varint length mask found");
                            }
                            long laceValue = 0L;
                            // The first set bit from the top gives lengthIndex, the number of
                            // extra bytes, and the mask clears that marker bit; for example 0x81
                            // gives lengthIndex 0 and value 1, while 0x40 0x05 gives lengthIndex 1
                            // and value 5.
                            for (int lengthIndex = 0; lengthIndex < 8; lengthIndex++) {
                                int mask = 1 << 7 - lengthIndex;
                                if ((scratch.a[laceHeaderOffset - 1] & mask) != 0) {
                                    int readIndex = laceHeaderOffset - 1;
                                    laceHeaderOffset += lengthIndex;
                                    mkvExtractor.i(input, laceHeaderOffset);
                                    laceValue = (long) (scratch.a[readIndex] & 255 & (mask ^ -1));
                                    for (readIndex++; readIndex < laceHeaderOffset; readIndex++) {
                                        laceValue = (laceValue << 8) | (long) (scratch.a[readIndex] & 255);
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias of 2^(7 * lengthIndex + 6) - 1; with one byte the
                                        // bias is 63, so lead byte 0xBF (value 63) means a
                                        // difference of 0.
                                        laceValue -= (1L << (7 * lengthIndex + 6)) - 1L;
                                    }
                                    break;
                                }
                            }
                            if (laceValue < -2147483648L || laceValue > 2147483647L) {
                                throw c0.p(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) laceValue;
                            int[] sizes = mkvExtractor.O;
                            if (sampleIndex != 0) {
                                // Each difference applies to the previous size: a previous size of
                                // 500 and a difference of -20 give 480.
                                sampleSize += sizes[sampleIndex - 1];
                            }
                            sizes[sampleIndex] = sampleSize;
                            totalSize += sizes[sampleIndex];
                        }
                        mkvExtractor.O[mkvExtractor.N - 1] = ((contentSize - mkvExtractor.Q) - laceHeaderOffset) - totalSize;
                    } else {
                        throw c0.p(null, "Unexpected lacing value: " + blockFlags);
                    }
                } else {
                    // Fixed-size lacing: all samples share the block's remaining bytes equally.
                    int laceHeaderOffset = contentSize - mkvExtractor.Q - 4;
                    // With contentSize 100, Q 1 and 4 samples, 95 bytes remain and each sample
                    // gets 23; any remainder of the division is dropped.
                    Arrays.fill(mkvExtractor.O, 0, mkvExtractor.N, laceHeaderOffset / mkvExtractor.N);
                }
            }
            // The first byte is sign-extended by the shift, so the offset is a signed 16-bit
            // value: bytes FF FE give -2. It is converted through k and added to the cluster time
            // E.
            int timecodeOffset = scratch.a[1] & 255 | (scratch.a[0] << 8);
            long clusterTimestamp = mkvExtractor.E;
            mkvExtractor.K = clusterTimestamp + mkvExtractor.k(timecodeOffset);
            // R is 1 when the track's e is 2, or when the top flag bit is set on an id-163 block.
            mkvExtractor.R = track.e == 2 || (id == 163 && (scratch.a[2] & 128) == 128) ? 1 : 0;
            // State 2 with M at 0: because J, M and the sizes live in the extractor, a later call
            // for the same block skips the header and resumes at sample M.
            mkvExtractor.J = 2;
            mkvExtractor.M = 0;
        }
        if (id == 163) {
            while (mkvExtractor.M < mkvExtractor.N) {
                // Each sample's time is K plus M * track.f / 1000; with f 20000 the third sample
                // (M 2) is 40 after K. J returns to 0 only after every sample is written.
                int laceHeaderOffset = mkvExtractor.l(input, track, mkvExtractor.O[mkvExtractor.M], false);
                long sampleTime = mkvExtractor.K + (long) ((mkvExtractor.M * track.f) / 1000);
                mkvExtractor.g(track, sampleTime, mkvExtractor.R, laceHeaderOffset, 0);
                mkvExtractor.M++;
            }
            mkvExtractor.J = 0;
        } else {
            while (mkvExtractor.M < mkvExtractor.N) {
                int[] sampleSizes = mkvExtractor.O;
                int sampleIndex = mkvExtractor.M;
                // For id 161 each size is replaced by what l returns, and J stays at 2.
                sampleSizes[sampleIndex] = mkvExtractor.l(input, track, sampleSizes[sampleIndex], true);
                mkvExtractor.M++;
            }
        }
    }

    /**
     * Stores integer elements: most ids call c(id) and set a field on the current track x, ids 179
     * and 241 call a(id) instead, some ids set extractor fields directly, the version and encoding
     * ids only validate and throw c0 on unsupported values, and unknown ids are ignored.
     */
    public final void m(int id, long value) throws c0 {
        io.bidmachine.media3.extractor.mkv.c mkvExtractor = (io.bidmachine.media3.extractor.mkv.c) this.c;
        switch (id) {
            case 131 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.e = (int) value;
            }
            case 136 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.X = value == 1L;
            }
            // Times from 155, 179 and 231 pass through k before storage; E from 231 is the base
            // that block timecodes are added to.
            case 155 -> mkvExtractor.L = mkvExtractor.k(value);
            case 159 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.Q = (int) value;
            }
            case 176 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.n = (int) value;
            }
            case 179 -> {
                mkvExtractor.a(id);
                // Every 179 value is appended to F, but only the first 241 value reaches G,
                // because H stays true after it.
                mkvExtractor.F.a(mkvExtractor.k(value));
            }
            case 186 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.o = (int) value;
            }
            case 215 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.d = (int) value;
            }
            case 231 -> mkvExtractor.E = mkvExtractor.k(value);
            // S is what id 165 compares with 4.
            case 238 -> mkvExtractor.S = (int) value;
            case 241 -> {
                if (!mkvExtractor.H) {
                    mkvExtractor.a(id);
                    mkvExtractor.G.a(value);
                    mkvExtractor.H = true;
                }
            }
            case 251 -> mkvExtractor.T = true;
            case 16871 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.h = (int) value;
            }
            case 17029 -> {
                // Accepts 1 or 2 only; for example 3 throws.
                if (value < 1L || value > 2L) {
                    throw c0.p(null, "DocTypeReadVersion " + value + " not supported");
                }
            }
            case 17143 -> {
                if (value != 1L) {
                    throw c0.p(null, "EBMLReadVersion " + value + " not supported");
                }
            }
            case 18401 -> {
                if (value != 5L) {
                    throw c0.p(null, "ContentEncAlgo " + value + " not supported");
                }
            }
            case 18408 -> {
                if (value != 1L) {
                    throw c0.p(null, "AESSettingsCipherMode " + value + " not supported");
                }
            }
            case 16980 -> {
                if (value != 3L) {
                    throw c0.p(null, "ContentCompAlgo " + value + " not supported");
                }
            }
            case 20529 -> {
                if (value != 0L) {
                    throw c0.p(null, "ContentEncodingOrder " + value + " not supported");
                }
            }
            case 20530 -> {
                if (value != 1L) {
                    throw c0.p(null, "ContentEncodingScope " + value + " not supported");
                }
            }
            // The stored value is shifted by s_2.
            case 21420 -> mkvExtractor.A = value + mkvExtractor.s_2;
            case 21432 -> {
                mkvExtractor.c(id);
                // Remaps 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other value leaves y unchanged.
                switch ((int) value) {
                    case 0:
                        mkvExtractor.x.y = 0;
                        break;
                    case 1:
                        mkvExtractor.x.y = 2;
                        break;
                    case 3:
                        mkvExtractor.x.y = 1;
                        break;
                    case 15:
                        mkvExtractor.x.y = 3;
                }
            }
            case 21680 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.q = (int) value;
            }
            case 21682 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.s = (int) value;
            }
            case 21690 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.r = (int) value;
            }
            case 21930 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.W = value == 1L;
            }
            case 21938 -> {
                mkvExtractor.c(id);
                b_2 currentTrack = mkvExtractor.x;
                // Setting p also raises the track's z flag, as id 21947 does.
                currentTrack.z = true;
                currentTrack.p = (int) value;
            }
            case 21998 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.g = (int) value;
            }
            case 22186 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.T = value;
            }
            case 22203 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.U = value;
            }
            case 25188 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.R = (int) value;
            }
            case 2352003 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.f = (int) value;
            }
            case 2807729 -> mkvExtractor.t = value;
            case 21946 -> {
                int mappedValue = (int) value;
                mkvExtractor.c(id);
                // g_2.g returns -1 for values it does not map, and B then keeps its previous
                // value; the same holds for A with f in the next case.
                mappedValue = io.bidmachine.media3.common.g_2.g(mappedValue);
                if (mappedValue != -1) {
                    mkvExtractor.x.B = mappedValue;
                }
            }
            case 21947 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.z = true;
                int mappedValue = io.bidmachine.media3.common.g_2.f((int) value);
                if (mappedValue != -1) {
                    mkvExtractor.x.A = mappedValue;
                }
            }
            case 21948 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.D = (int) value;
            }
            case 21949 -> {
                mkvExtractor.c(id);
                mkvExtractor.x.E = (int) value;
            }
            case 21945 -> {
                mkvExtractor.c(id);
                // Swaps 1 and 2 into C; other values leave C unchanged.
                switch ((int) value) {
                    case 1:
                        mkvExtractor.x.C = 2;
                        break;
                    case 2:
                        mkvExtractor.x.C = 1;
                }
            }
            case 30114 -> mkvExtractor.U = value;
            case 30321 -> {
                mkvExtractor.c(id);
                // Copies 0 to 3 as they are; any other value leaves t unchanged.
                switch ((int) value) {
                    case 0:
                        mkvExtractor.x.t = 0;
                        break;
                    case 1:
                        mkvExtractor.x.t = 1;
                        break;
                    case 2:
                        mkvExtractor.x.t = 2;
                        break;
                    case 3:
                        mkvExtractor.x.t = 3;
                }
            }
        }
    }

    public final void n(Exception e) {
        // The error is always logged; it is posted through the handler in D0's b only when that
        // handler is non-null, so without one it goes no further than the log.
        io.bidmachine.media3.common.util.a_2.p("MediaCodecAudioRenderer", "Audio sink error", e);
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c templateBridge = ((r_2) this.c).D0;
        Handler handler = (Handler) templateBridge.b;
        if (handler != null) {
            handler.post(new d_2(templateBridge, e, (byte) 1));
        }
    }

    public final void o() {
        io.bidmachine.media3.exoplayer.hls.j_2 hlsPeriod = (io.bidmachine.media3.exoplayer.hls.j_2) this.c;
        // The counter s_2 is decremented on each call, and any value at or below zero triggers
        // collection.
        int remaining = hlsPeriod.s_2 - 1;
        hlsPeriod.s_2 = remaining;
        // Track groups are collected once the last pending wrapper is ready.
        if (remaining <= 0) {
            io.bidmachine.media3.exoplayer.hls.p_2[] trackArray = hlsPeriod.u;
            int length = 0;
            // The first pass sums each wrapper's group count so the array can be sized; with
            // wrappers holding 2 and 3 groups it gets 5 slots, which the second pass fills in
            // wrapper order at indices 0 to 4. l() is called before every read of K.
            for (io.bidmachine.media3.exoplayer.hls.p_2 wrapper : trackArray) {
                wrapper.l();
                length += wrapper.K.a;
            }
            o0[] trackGroups = new o0[length];
            int index = 0;
            for (io.bidmachine.media3.exoplayer.hls.p_2 wrapper : hlsPeriod.u) {
                wrapper.l();
                int trackGroupCount = wrapper.K.a;
                for (int groupIndex = 0; groupIndex < trackGroupCount; groupIndex++) {
                    wrapper.l();
                    trackGroups[index] = wrapper.K.a(groupIndex);
                    index++;
                }
            }
            // The period's listener r is told through b only after t holds the combined groups.
            hlsPeriod.t = new g1(trackGroups);
            hlsPeriod.r.b(hlsPeriod);
        }
    }

    public final void p() {
        kotlinx.serialization.json.internal.i_2 jsonReader = (kotlinx.serialization.json.internal.i_2) this.c;
        kotlinx.serialization.json.internal.e_2 comp = kotlinx.serialization.json.internal.e_2.c;
        byte[] byteArr = jsonReader.c.array();
        byteArr.getClass();
        comp.getClass();
        // Return the buffer to the shared pool while it stays under its size limit.
        synchronized (comp) {
            // The buffer rejoins the pool only when its length plus the running total b stays
            // below d_2.a; b then grows by half the buffer's length, and a rejected buffer is
            // simply dropped.
            if (byteArr.length + comp.b < kotlinx.serialization.json.internal.d_2.a) {
                comp.b += byteArr.length / 2;
                comp.a.addLast(byteArr);
            }
        }
    }

    public final int q(io.bidmachine.media3.common.n_2 format) {
        // A missing MIME type or one that b0.m rejects gets c(0,0,0,0); listed image types get 4,
        // and any other accepted type gets 1.
        if (format.n == null || !b0.m(format.n)) {
            return io.bidmachine.media3.exoplayer.b_2.c(0, 0, 0, 0);
        }
        String mimeType = format.n;
        int apiLevel = io.bidmachine.media3.common.util.s.a;
        // AVIF needs API 34, HEIC/HEIF API 26; the other listed image types are always supported.
        switch (mimeType) {
            // AVIF on API 33 skips the early return and ends up with the 1 result.
            case "image/avif":
                if (apiLevel >= 34) {
                    return io.bidmachine.media3.exoplayer.b_2.c(4, 0, 0, 0);
                }
                break;
            case "image/heic":
            case "image/heif":
                if (apiLevel >= 26) {
                    return io.bidmachine.media3.exoplayer.b_2.c(4, 0, 0, 0);
                }
                break;
            case "image/bmp":
            case "image/jpeg":
            case "image/webp":
            case "image/png":
                return io.bidmachine.media3.exoplayer.b_2.c(4, 0, 0, 0);
        }
        return io.bidmachine.media3.exoplayer.b_2.c(1, 0, 0, 0);
    }

    @Override
    public final void onSuccess(Object response) {
        // Role 12 passes the response string to its d1 target, role 13 posts a b_2 with it through
        // d_2.a, and every other role treats the response as a Uri for the video form.
        switch (this.b) {
            case 12 -> {
                String str = (String) response;
                ((d1) this.c).onSuccess(str);
            }
            case 13 -> {
                String str = (String) response;
                io.bidmachine.rendering.utils.d_2.a(new io.bidmachine.rendering.internal.adform.html.b_2((io.bidmachine.rendering.internal.adform.html.d_2) this.c, str, (byte) 0));
            }
            default -> {
                Uri uri = (Uri) response;
                io.bidmachine.rendering.utils.d_2.a(new io.bidmachine.rendering.ad.view.c((io.bidmachine.rendering.internal.adform.video.c) this.c, uri, (byte) 2));
            }
        }
    }
}
