/*
 * Adapts callbacks between many libraries through one object. The byte field b selects which role
 * an instance plays, and c_3 holds that role's target. Targets include a Resources for media track
 * labels, a weak media view for one-shot tracking, a CountDownLatch for task listeners, a reusable
 * parse buffer for MP4-embedded WebVTT, a datastore default proto, an MRAID event processor and a
 * web message listener. Constructors set both fields once, and each method casts c_3 to the type
 * its role expects, so calling a method of another role fails with ClassCastException. Only
 * onSuccess and K branch on b; every other method relies on the caller picking a matching
 * instance.
 */
package androidx.webkit.internal;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.datastore.core.g1;
import androidx.datastore.core.p1;
import androidx.media3.common.e0;
import androidx.media3.common.util.z;
import androidx.media3.ui.l0;

import coil.memory.MemoryCache$Key;

import com.bumptech.glide.load.model.c0;
import com.bumptech.glide.load.model.i0;
import com.bumptech.glide.load.model.j0;
import com.bumptech.glide.load.model.w;
import com.bumptech.glide.load.model.x;
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.gms.measurement.internal.s1;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.assetpacks.u;
import com.google.common.collect.a1;
import com.google.common.collect.i1;
import com.google.common.collect.i2;
import com.google.common.collect.j1;
import com.google.common.collect.k1;
import com.google.common.collect.l1;
import com.google.common.collect.y0;
import com.google.common.collect.z0;
import com.google.protobuf.t0;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.mbridge.msdk.internal.campaignload.v;
import com.mbridge.msdk.mbbanner.view.MBBannerWebView;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.splash.view.BaseMBSplashNativeView;
import com.mbridge.msdk.splash.view.MBSplashNativeView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1;
import com.lanletra.R;
import com.lanletra.StoreActionRunnable;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.d1;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.a0;
import io.bidmachine.rendering.model.r0;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONObject;

/** Shared delegate; {@link #b} tells which role is played and what {@link #c_3} holds. */
public final class l_2 implements WebMessageListenerBoundaryInterface, androidx.media3.exoplayer.image.c, l0,
        coil.memory.f, x, com.bumptech.glide.load.model.a_2, i0, com.unity3d.ironsourceads.b_2,
        com.google.android.exoplayer2.text.g_2, com.google.android.play.core.assetpacks.internal.f, OnSuccessListener,
        OnFailureListener, OnCanceledListener, com.huawei.hmf.tasks.d_2, com.mbridge.msdk.foundation.same.image.a_2,
        com.mbridge.msdk.video.dynview.moffer.b_2, com.mbridge.msdk.foundation.feedback.a_2,
        com.mbridge.msdk.nativex.listener.a_2,
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2, com.huawei.hmf.tasks.f, g1,
        a0, io.bidmachine.media3.extractor.text.l_2, io.bidmachine.rendering.internal.adform.video.player.media.e_2 {
    /**
     * Role tag written once by a constructor; 13 marks a latch holder for the task listeners and 6
     * an asset-backed loader factory in K.
     */
    public final byte b;
    /**
     * Role target whose runtime type must fit the methods used: Resources for H, J, L and N, a
     * WeakReference for O to R, a CountDownLatch for onCanceled and onFailure, a List for o.
     */
    public final Object c_3;

    /**
     * Role 22: forwards the URL decision unchanged to the wrapped delegate after the explicit null
     * check below.
     */
    @Override
    public final boolean a(String urlString) {
        urlString.getClass();
        return ((f1) c_3).a(urlString);
    }

    public l_2(Service service) {
        b = 10;
        // A null service is rejected before the field is written, so a role 10 instance never
        // holds null.
        Preconditions.checkNotNull(service);
        this.c_3 = service;
    }

    /**
     * Role 21 keeps the view only weakly, so O to R do nothing once the view has been collected
     * rather than keeping it alive.
     */
    public l_2(LegacyBaseMBMediaView view) {
        b = 21;
        c_3 = new WeakReference<>(view);
    }

    public l_2(f1 delegate) {
        b = 22;
        delegate.getClass();
        this.c_3 = delegate;
    }

    public l_2(Resources resources) {
        b = 4;
        // Calling getClass() forces a NullPointerException on null resources, so the track-naming
        // methods never see null.
        resources.getClass();
        this.c_3 = resources;
    }

    /**
     * Allocates a fresh target per kind: 13 a latch with count one released by the task listeners,
     * 24 the default proto served by getDefaultValue, 27 an empty SparseArray, 28 the reusable
     * buffer j parses into; any other kind gets a new androidx.collection.g_2.
     */
    public l_2(byte kind) {
        b = kind;
        switch (kind) {
            case 13:
                c_3 = new CountDownLatch(1);
                return;
            case 24:
                {
                    com.unity3d.ads.datastore.e_2 defaults = com.unity3d.ads.datastore.e_2.e();
                    defaults.getClass();
                    c_3 = defaults;
                    return;
                }
            case 27:
                c_3 = new SparseArray<>();
                return;
            case 28:
                c_3 = new io.bidmachine.media3.common.util.m_2();
                return;
            default:
                c_3 = new androidx.collection.g_2((byte) 21);
                return;
        }
    }

    /**
     * Generic form; nothing checks that the target's type fits the given kind, so a mismatch only
     * shows later as a ClassCastException.
     */
    public l_2(Object target, byte kind) {
        b = kind;
        c_3 = target;
    }

    /**
     * Role 12 finishes configuring the builder and stores the map it yields, which M uses.
     */
    public l_2(z0 builder) {
        b = 12;
        com.google.common.base.h_2 keyEquivalence = builder.f;
        // The check is passed keyEquivalence == null, so it expects the builder's key equivalence
        // to be unset before it is replaced below.
        com.facebook.appevents.ml.f.q(keyEquivalence, "key equivalence was already set to %s", keyEquivalence == null);
        builder.f = com.google.common.base.f.b;
        builder.a = true;
        a1 unsetReference = i2.k;
        k1 keyStrength = builder.a();
        i1 strong = k1.STRONG;
        i2 map;
        // Only two strength combinations yield a map: strong keys with strong values, or weak keys
        // with strong values, each with its own entry helper from l1.
        if (keyStrength == strong && builder.b() == strong) {
            map = new i2(builder, l1.b);
        } else {
            k1 currentKeyStrength = builder.a();
            j1 weak = k1.WEAK;
            if (currentKeyStrength != weak || builder.b() != strong) {
                // Weak values get a message-bearing failure, any other combination a different
                // one; throw null follows each helper, so construction never completes on these
                // paths.
                if (builder.b() == weak) {
                    io.ktor.http.m_2.B("Map cannot have both weak and dummy values");
                    throw null;
                }
                okio.i0.h();
                throw null;
            }
            map = new i2(builder, l1.e);
        }
        c_3 = map;
    }

    /**
     * This role ignores the event.
     */
    @Override
    public final void A(String first, String second) {}

    @Override
    public final void B(MraidView view) {}

    /**
     * Reports the click first, then resolves the URL through the deep-link processor held in
     * f.c_3, with a listener that wraps the caller's callback.
     */
    @Override
    public final void C(MraidView view, String url, io.bidmachine.iab.utils.l_2 callback) {
        ((io.bidmachine.unified.f) this.c_3).onAdClicked();
        Context context = view.getContext();
        context.getClass();
        com.mbridge.msdk.out.f listener = new com.mbridge.msdk.out.f(callback, (byte) 27);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.c_3;
        processor.getClass();
        processor.b(context, io.bidmachine.util.n_2.N(url), listener);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 D(AssetManager assetManager, String path) {
        // Uses the AssetManager the caller passes, not c_3.
        return new com.bumptech.glide.load.data.k_2(assetManager, path, (byte) 0);
    }

    @Override
    public final coil.memory.a_2 E(MemoryCache$Key key) {
        // Always null, so every lookup through this role misses.
        return null;
    }

    /**
     * Starts an ad load for the job held in c_3, working on a clone of the metrics. The clone, not
     * the caller's object, gets the label, the error and the x flag.
     */
    public final void F(com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String extra) {
        com.mbridge.msdk.internal.j7.b_2 job = (com.mbridge.msdk.internal.j7.b_2) this.c_3;
        // Counts calls on the job; flag is read once so the timeout task and e receive the same
        // value.
        job.Q++;
        boolean flag = job.p;
        com.mbridge.msdk.internal.f4.a_2.p();
        com.mbridge.msdk.foundation.same.report.metrics.a_2 metricsCopy = null;
        if (metrics != null) {
            try {
                metricsCopy = (com.mbridge.msdk.foundation.same.report.metrics.a_2) metrics.clone();
            } catch (CloneNotSupportedException e) {
                if (com.mbridge.msdk.b_2.a) {
                    e.printStackTrace();
                }
            }
        }
        // Suffixes the clone's label with label_second and registers the clone in the shared store
        // under that new label.
        String label = metricsCopy.h = androidx.privacysandbox.ads.adservices.java.internal.a_2.t(new StringBuilder(),
                metricsCopy.h, "label_second");
        com.mbridge.msdk.internal.f4.a_2.p().c_3.put(label, metricsCopy);
        try {
            v currentLoader = job.b;
            // A loader is reused only while its b equals job.g; otherwise a new one is built from
            // job.a, job.k and job.g and inherits n and o.
            if (currentLoader == null || !job.g.equals(currentLoader.b)) {
                v newLoader = new v(job.a, job.k, job.g);
                job.b = newLoader;
                newLoader.n = job.n;
                newLoader.o = job.o;
            }
            if (job.n) {
                job.b.getClass();
            }
            // Only the first campaign in E is recorded in job.P, whose text form is later handed
            // to the loader as B.
            if (!metricsCopy.E.isEmpty()) {
                com.mbridge.msdk.out.c campaign = (com.mbridge.msdk.foundation.entity.g_2) metricsCopy.E.get(0);
                job.P.put(campaign.j);
            }
            v loader = job.b;
            loader.m = job.m;
            loader.l(job.c_3);
            // The timeout task receives the current loader, 1 or 0 from job.x_2, the flag and the
            // clone; giving it to job.i and the loader makes both refer to the same task.
            s1 timeoutTask = new s1(job, job.b, job.x_2 ? 1 : 0, flag, metricsCopy);
            com.google.firebase.remoteconfig.internal.h_2 handler = job.i;
            handler.d = timeoutTask;
            job.b.i = handler;
            v requestLoader = job.b;
            String campaignIds = job.P.toString();
            requestLoader.A = true;
            requestLoader.B = campaignIds;
            job.b.e(job.w, flag, extra, metricsCopy);
            // job.w is in seconds, so w = 30 posts the timeout after 30000 ms; the post comes
            // after e, so an exception from e means no timeout is scheduled.
            job.l.postDelayed(timeoutTask, job.w * 1000);
        } catch (Exception e) {
            String message = e.getMessage();
            SparseArray errorMessages = com.mbridge.msdk.internal.p3.a_2.a;
            com.mbridge.msdk.foundation.error.a_2 error = metricsCopy.g = new com.mbridge.msdk.foundation.error.a_2(
                    880020, message);
            metricsCopy.x = true;
            if (job.e != null) {
                job.G = true;
                job.e.d(error, metricsCopy);
            }
            if (com.mbridge.msdk.b_2.a) {
                e.getMessage();
                int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    @Override
    public final void G() {
        String json;
        try {
            JSONObject jsonObject = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                // Status 1 is added only when the SDK context c is set, so otherwise the encoded
                // payload is that of {}.
                jsonObject.put("status", 1);
            }
            json = jsonObject.toString();
        } catch (Throwable e) {
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            // If building the JSON throws, json is empty, its Base64 is empty, and the
            // empty-argument script below is used.
            json = "";
        }
        String encoded = Base64.encodeToString(json.getBytes(), 2);
        MBBannerWebView webView = ((com.mbridge.msdk.internal.p4.f) c_3).f;
        String script = TextUtils.isEmpty(encoded)
                ? "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
                : androidx.privacysandbox.ads.adservices.java.internal.a_2.p("javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded), "');");
        // Skips the call when there is no view or its r flag is set; both catch clauses only
        // print, so a failing loadUrl never reaches the caller.
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a track label from the language and role names: the display name of format.d with its
     * first code point upper-cased, joined with J's roles. The fallback is format.b, then the
     * empty string.
     */
    public final String H(androidx.media3.common.p_2 format) {
        String language = format.d;
        String label = format.b;
        String displayName;
        // An empty language or the tag und counts as no language and adds nothing.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            int sdkInt = z.a;
            // Below API 21 the tag is passed as a bare language code, because
            // Locale.forLanguageTag is unavailable there.
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Measuring the first code point keeps a surrogate pair together, so a name
                    // that starts with a supplementary character is upper-cased as one unit.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale)
                            + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                    // the name is kept as it is
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String joinedName = N(displayName, J(format));
        // Precedence: joined name, else label, else empty; a null label also yields the empty
        // string.
        return TextUtils.isEmpty(joinedName) ? TextUtils.isEmpty(label) ? "" : label : joinedName;
    }

    @Override
    public final void I() {
        String json;
        try {
            JSONObject jsonObject = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                jsonObject.put("status", 1);
            }
            json = jsonObject.toString();
        } catch (Throwable e) {
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            json = "";
        }
        String encoded = Base64.encodeToString(json.getBytes(), 2);
        MBBannerWebView webView = ((com.mbridge.msdk.internal.p4.f) c_3).f;
        String script = TextUtils.isEmpty(encoded)
                ? "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
                : androidx.privacysandbox.ads.adservices.java.internal.a_2.p("javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded), "');");
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the role bits of format.f to localized labels in a fixed order: 2 alternate, 4
     * supplementary, 8 commentary, then closed captions. For f = 0x0A the result is alternate
     * joined with commentary by N.
     */
    public final String J(androidx.media3.common.p_2 format) {
        Resources resources = (Resources) this.c_3;
        int alternateFlags = format.f;
        int flags = format.f;
        String roles;
        if ((alternateFlags & 2) != 0) {
            roles = resources.getString(R.string.exo_track_role_alternate);
        } else {
            roles = "";
        }
        if ((flags & 4) != 0) {
            roles = N(roles, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            roles = N(roles, resources.getString(R.string.exo_track_role_commentary));
        }
        // The mask 0x440 tests two bits at once, and either one adds the closed captions label.
        if ((flags & 0x440) != 0) {
            return N(roles, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roles;
    }

    @Override
    public final w K(c0 factory) {
        // Only role 6, whose c_3 is an AssetManager, builds the asset-backed loader with this as
        // its fetcher factory; every other role wraps this in j0. The factory argument is not
        // used.
        switch (b) {
            case 6:
                return new com.bumptech.glide.load.model.b_2((AssetManager) c_3, this, (byte) 0);
            default:
                return new j0(this);
        }
    }

    /**
     * Produces the full display name of a track. It takes the type from the MIME type, or infers
     * it from codecs and dimensions when the MIME type is unclassified, then joins type-specific
     * parts with N.
     */
    public final String L(androidx.media3.common.p_2 format) {
        Resources resources = (Resources) this.c_3;
        String sampleMimeType = format.m;
        int bitrate = format.i;
        int channelCount = format.A;
        int height = format.t;
        int width = format.s;
        String codecs = format.j;
        // -1 means e0.f could not classify sampleMimeType, which triggers the codec-based
        // inference below.
        int trackType = e0.f(sampleMimeType);
        if (trackType == -1) {
            int audioIndex = 0;
            String videoMimeType;
            // Splits codecs on commas, ignoring surrounding whitespace, and takes the first entry
            // whose MIME type e0.j accepts; a hit makes the track video (2).
            findVideo: {
                if (codecs != null) {
                    String[] codecList;
                    if (TextUtils.isEmpty(codecs)) {
                        codecList = new String[0];
                    } else {
                        codecList = codecs.trim().split("(\\s*,\\s*)", -1);
                    }
                    int length = codecList.length;
                    for (int videoIndex = 0; videoIndex < length; videoIndex++) {
                        videoMimeType = e0.b(codecList[videoIndex]);
                        if (videoMimeType != null && e0.j(videoMimeType)) {
                            break findVideo;
                        }
                    }
                }
                videoMimeType = null;
            }
            if (videoMimeType == null) {
                String audioMimeType;
                // Runs only when no video codec was found; the first entry e0.g accepts makes the
                // track audio (1).
                findAudio: {
                    if (codecs != null) {
                        String[] codecList;
                        if (TextUtils.isEmpty(codecs)) {
                            codecList = new String[0];
                        } else {
                            codecList = codecs.trim().split("(\\s*,\\s*)", -1);
                        }
                        int length = codecList.length;
                        for (; audioIndex < length; audioIndex++) {
                            audioMimeType = e0.b(codecList[audioIndex]);
                            if (audioMimeType != null && e0.g(audioMimeType)) {
                                break findAudio;
                            }
                        }
                    }
                    audioMimeType = null;
                }
                if (audioMimeType == null) {
                    // With no codec match, any known dimension means video, a known channel count
                    // or format.B means audio, and otherwise the type stays -1.
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.B == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        String empty = "";
        String trackName;
        // Video: roles, then WxH only when both are known, then the bitrate in Mbps; i = 2500000
        // passes 2.5F to exo_track_bitrate.
        if (trackType == 2) {
            trackName = N(J(format),
                    width != -1 && height != -1
                    ? resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height))
                    : "",
                    bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : empty);
        } else if (trackType == 1) {
            // Audio: language and roles from H, then channels: 1 mono, 2 stereo, 6 or 7
            // five-point-one, 8 seven-point-one, any other count of 3 or more surround; counts of
            // 0 or -1 add nothing.
            trackName = N(H(format),
                    channelCount != -1 && channelCount >= 1
                    ? channelCount != 1
                    ? channelCount != 2
                    ? channelCount != 6 && channelCount != 7
                    ? channelCount != 8 ? resources.getString(R.string.exo_track_surround)
                    : resources.getString(R.string.exo_track_surround_7_point_1)
                    : resources.getString(R.string.exo_track_surround_5_point_1)
                    : resources.getString(R.string.exo_track_stereo)
                    : resources.getString(R.string.exo_track_mono) : "",
                    bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : empty);
        } else {
            trackName = H(format);
        }
        // An empty name falls back to exo_track_unknown_name with the untrimmed language, or to
        // exo_track_unknown when the language is null or blank.
        if (trackName.length() != 0) {
            return trackName;
        }
        String language = format.d;
        if (language != null && !language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language);
        }
        return resources.getString(R.string.exo_track_unknown);
    }

    /**
     * Returns one shared instance per equal value from the map built by the z0 constructor. An
     * existing entry's key is returned; otherwise the value is stored with y0.VALUE and returned
     * itself.
     */
    public final Object M(String value) {
        i2 map = (i2) this.c_3;
        do {
            com.google.common.collect.f1 entry;
            if (value == null) {
                entry = null;
            } else {
                int hash = map.p(value);
                entry = map.s(hash).v(hash, value);
            }
            if (entry != null) {
                Object key = entry.getKey();
                if (key != null) {
                    return key;
                }
            }
        } while ((y0) map.putIfAbsent(value, y0.VALUE) != null);
        return value;
    }

    /**
     * Joins non-empty strings left to right with the localized exo_item_list pattern, so a, b and
     * c nest as pattern(pattern(a, b), c). Empty items are skipped and a null item throws
     * NullPointerException.
     */
    public final String N(String... strings) {
        String joined = "";
        for (String item : strings) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = item;
                } else {
                    joined = ((Resources) c_3).getString(R.string.exo_item_list, joined, item);
                }
            }
        }
        return joined;
    }

    /**
     * Sends one tracking request for the view's campaign. The view must still be reachable, the
     * campaign and its d1 state must exist, flag g must be unset and the URL list k1.l must exist.
     */
    public final void O() {
        LegacyBaseMBMediaView view = (LegacyBaseMBMediaView) ((WeakReference) c_3).get();
        if (view != null) {
            com.mbridge.msdk.foundation.entity.g_2 campaign = view.N;
            if (campaign != null) {
                com.mbridge.msdk.foundation.entity.d_2 trackingState = campaign.d1;
                if (trackingState != null && !trackingState.g) {
                    com.mbridge.msdk.foundation.entity.j_2 trackingUrls = campaign.k1;
                    if (trackingUrls != null && trackingUrls.l != null) {
                        // The flag is set before the request, so later calls never send this list
                        // again for the same state object.
                        trackingState.g = true;
                        Context context = view.getContext();
                        com.mbridge.msdk.foundation.entity.g_2 currentCampaign = view.N;
                        com.mbridge.msdk.click.a_2.a(context, currentCampaign, currentCampaign.Q,
                                currentCampaign.k1.l, false);
                    }
                }
            }
        }
    }

    /**
     * Same one-shot pattern as O, guarded by flag i and sending list k1.m.
     */
    public final void P() {
        LegacyBaseMBMediaView view = (LegacyBaseMBMediaView) ((WeakReference) c_3).get();
        if (view != null) {
            com.mbridge.msdk.foundation.entity.g_2 campaign = view.N;
            if (campaign != null) {
                com.mbridge.msdk.foundation.entity.d_2 trackingState = campaign.d1;
                if (trackingState != null && !trackingState.i) {
                    com.mbridge.msdk.foundation.entity.j_2 trackingUrls = campaign.k1;
                    if (trackingUrls != null && trackingUrls.m != null) {
                        trackingState.i = true;
                        Context context = view.getContext();
                        com.mbridge.msdk.foundation.entity.g_2 currentCampaign = view.N;
                        com.mbridge.msdk.click.a_2.a(context, currentCampaign, currentCampaign.Q,
                                currentCampaign.k1.m, false);
                    }
                }
            }
        }
    }

    /**
     * Same one-shot pattern as O, guarded by flag f and sending list k1.i.
     */
    public final void Q() {
        LegacyBaseMBMediaView view = (LegacyBaseMBMediaView) ((WeakReference) c_3).get();
        if (view != null) {
            com.mbridge.msdk.foundation.entity.g_2 campaign = view.N;
            if (campaign != null) {
                com.mbridge.msdk.foundation.entity.d_2 trackingState = campaign.d1;
                if (trackingState != null && !trackingState.f) {
                    com.mbridge.msdk.foundation.entity.j_2 trackingUrls = campaign.k1;
                    if (trackingUrls != null && trackingUrls.i != null) {
                        trackingState.f = true;
                        Context context = view.getContext();
                        com.mbridge.msdk.foundation.entity.g_2 currentCampaign = view.N;
                        com.mbridge.msdk.click.a_2.a(context, currentCampaign, currentCampaign.Q,
                                currentCampaign.k1.i, false);
                    }
                }
            }
        }
    }

    /**
     * Same one-shot pattern as O, guarded by flag j and sending list k1.j.
     */
    public final void R() {
        LegacyBaseMBMediaView view = (LegacyBaseMBMediaView) ((WeakReference) c_3).get();
        if (view != null) {
            com.mbridge.msdk.foundation.entity.g_2 campaign = view.N;
            if (campaign != null) {
                com.mbridge.msdk.foundation.entity.d_2 trackingState = campaign.d1;
                if (trackingState != null && !trackingState.j) {
                    com.mbridge.msdk.foundation.entity.j_2 trackingUrls = campaign.k1;
                    if (trackingUrls != null && trackingUrls.j != null) {
                        trackingState.j = true;
                        Context context = view.getContext();
                        com.mbridge.msdk.foundation.entity.g_2 currentCampaign = view.N;
                        com.mbridge.msdk.click.a_2.a(context, currentCampaign, currentCampaign.Q,
                                currentCampaign.k1.j, false);
                    }
                }
            }
        }
    }

    /**
     * Reports decode support for image formats through e_2.b: 4 for JPEG, WebP, BMP and PNG on any
     * API level, AVIF from API 34 and HEIC or HEIF from API 26; 1 for other image types and older
     * levels; 0 for non-image MIME types.
     */
    public final int S(androidx.media3.common.p_2 format) {
        String mimeType = format.m;
        if (mimeType != null && e0.h(mimeType)) {
            String imageMimeType = format.m;
            int sdkInt = z.a;
            imageMimeType.getClass();
            int kind = -1;
            // The string switch only turns the MIME type into an index; unlisted image types keep
            // -1 and end up at the fallback 1.
            switch (imageMimeType) {
                case "image/avif":
                    kind = 0;
                    break;
                case "image/heic":
                    kind = 1;
                    break;
                case "image/heif":
                    kind = 2;
                    break;
                case "image/jpeg":
                    kind = 3;
                    break;
                case "image/webp":
                    kind = 4;
                    break;
                case "image/bmp":
                    kind = 5;
                    break;
                case "image/png":
                    kind = 6;
                    break;
                default:
                    break;
            }
            switch (kind) {
                case 0:
                    if (sdkInt >= 34) {
                        return androidx.media3.exoplayer.e_2.b(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= 26) {
                        return androidx.media3.exoplayer.e_2.b(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return androidx.media3.exoplayer.e_2.b(4, 0, 0, 0);
                default:
                    break;
            }
            return androidx.media3.exoplayer.e_2.b(1, 0, 0, 0);
        }
        return androidx.media3.exoplayer.e_2.b(0, 0, 0, 0);
    }

    @Override
    public final Object a_9() {
        // Each call wraps the provider's fresh value in a new f1; the cast to u fails if the
        // provider returns another type.
        Object value = ((com.google.android.play.core.assetpacks.internal.e_2) c_3).a_9();
        return new com.google.android.play.core.assetpacks.f1((u) value);
    }

    @Override
    public final void b(String value) {}

    @Override
    public final void c(String value) {}

    @Override
    public final void close() {
        String json;
        try {
            JSONObject jsonObject = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                jsonObject.put("status", 2);
            }
            json = jsonObject.toString();
        } catch (Throwable e) {
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            json = "";
        }
        String encoded = Base64.encodeToString(json.getBytes(), 2);
        MBBannerWebView webView = ((com.mbridge.msdk.internal.p4.f) c_3).f;
        String script = TextUtils.isEmpty(encoded)
                ? "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
                : androidx.privacysandbox.ads.adservices.java.internal.a_2.p("javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded), "');");
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final long e(int index) {
        return 0L;
    }

    @Override
    public final int f() {
        return 1;
    }

    @Override
    public final void g(int value) {}

    @Override
    public final Object getDefaultValue() {
        // Role 24: returns the default proto created by the byte constructor.
        return (com.unity3d.ads.datastore.e_2) c_3;
    }

    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void h(MemoryCache$Key key, Bitmap bitmap, Map extras) {
        ((com.mbridge.msdk.internal.u.c) c_3)
                .b(key, bitmap, extras,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.B(bitmap));
    }

    @Override
    public final void i(MraidView view) {}

    /**
     * Parses MP4-embedded WebVTT samples, where each box starts with an int size and an int type.
     * Each vttc box becomes one cue, other boxes are skipped by size, and all cues go out as one
     * result with both times set to Long.MIN_VALUE + 1.
     */
    @Override
    public final void j(byte[] data, int offset, int length, io.bidmachine.media3.extractor.text.k_2 options,
            io.bidmachine.media3.common.util.e_2 output) {
        io.bidmachine.media3.common.util.m_2 buffer = (io.bidmachine.media3.common.util.m_2) this.c_3;
        // One buffer is reused across calls: it is reset to span data up to offset plus length and
        // then positioned at offset.
        buffer.D(length + offset, data);
        buffer.F(offset);
        ArrayList cues = new ArrayList<>();
        while (buffer.a() > 0) {
            // Fewer than 8 bytes cannot hold a size and a type, so the check fails with this
            // message.
            io.bidmachine.media3.common.util.a_2.d(buffer.a() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = buffer.g();
            int boxType = buffer.g();
            int remaining = boxSize - 8;
            // "vttc" box
            if (boxType == 1987343459) {
                CharSequence cueText = null;
                io.bidmachine.media3.common.text.a_2 cueBuilder = null;
                while (remaining > 0) {
                    io.bidmachine.media3.common.util.a_2.d(remaining >= 8, "Incomplete vtt cue box header found.");
                    int childSize = buffer.g();
                    int childType = buffer.g();
                    remaining -= 8;
                    // The payload is the child size minus its 8-byte header, read as UTF-8 and
                    // skipped; a child of size 20 carries 12 bytes and lowers remaining by 20 in
                    // total.
                    int payloadLength = childSize - 8;
                    byte[] bytes = buffer.a;
                    int position = buffer.b;
                    int sdkInt = io.bidmachine.media3.common.util.s.a;
                    String payload = new String(bytes, position, payloadLength, StandardCharsets.UTF_8);
                    buffer.G(payloadLength);
                    remaining -= payloadLength;
                    // "sttg" box: cue settings
                    if (childType == 1937011815) {
                        // A settings box replaces any earlier builder, so the last one in the box
                        // wins.
                        androidx.media3.extractor.text.webvtt.g_2 cueInfo = new androidx.media3.extractor.text.webvtt.g_2();
                        io.bidmachine.media3.extractor.text.webvtt.g_2.e(payload, cueInfo);
                        cueBuilder = cueInfo.c();
                        continue;
                    }
                    // "payl" box: cue text
                    if (childType == 1885436268) {
                        // Text is trimmed and parsed with no id and no styles; a later payload box
                        // overwrites earlier text.
                        cueText = io.bidmachine.media3.extractor.text.webvtt.g_2.f(null, payload.trim(),
                                Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a payload still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                io.bidmachine.media3.common.text.b_2 cue;
                if (cueBuilder != null) {
                    cueBuilder.a = cueText;
                    cue = cueBuilder.a();
                } else {
                    // With no settings box, a default cue info supplies the layout for the text.
                    Pattern cuePattern = io.bidmachine.media3.extractor.text.webvtt.g_2.a;
                    androidx.media3.extractor.text.webvtt.g_2 cueInfo = new androidx.media3.extractor.text.webvtt.g_2();
                    cueInfo.c = cueText;
                    cue = cueInfo.c().a();
                }
                cues.add(cue);
                continue;
            }
            // Other boxes are skipped whole, since remaining is the box size minus its 8-byte
            // header.
            buffer.G(remaining);
        }
        output.accept(new io.bidmachine.media3.extractor.text.a_2(-9223372036854775807L, -9223372036854775807L, cues));
    }

    @Override
    public final void k(MraidView view) {
        ((AdProcessCallback) ((jo1) (io.bidmachine.unified.f) c_3).b).processShown();
    }

    @Override
    public final void l(MraidView view, String value) {}

    @Override
    public final int m(long timeUs) {
        return -1;
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 n(Uri uri) {
        // Opens the URI through the ContentResolver held in c_3.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) c_3, uri, (byte) 1);
    }

    @Override
    public final List o(long timeUs) {
        return (List) c_3;
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) c_3).countDown();
    }

    @Override
    public final void onComplete(Task task) {
        try {
            throw null;
        } catch (Exception e) {
            ((com.huawei.hmf.tasks.a.d_2) c_3).f(e);
            return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) c_3).countDown();
    }

    @Override
    public final void onInitFailed(IronSourceError ironSourceError) {
        ((InitializationCompleteCallback) c_3)
                .onInitializationFailed(new AdError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(),
                "com.ironsource.mediationsdk"));
    }

    @Override
    public final void onInitSuccess() {
        // The adapter-wide flag is set before the callback, so code run by the callback already
        // sees it set.
        IronSourceMediationAdapter.e.set(true);
        ((InitializationCompleteCallback) c_3).onInitializationSucceeded();
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
            InvocationHandler replyProxy) {
        WebMessageBoundaryInterface iface = (WebMessageBoundaryInterface) org.chromium.support_lib_boundary.util.b_2.q(WebMessageBoundaryInterface.class,
                message);
        InvocationHandler[] internalPorts = iface.getPorts();
        com.mbridge.msdk.internal.l9.b_2[] ports = new com.mbridge.msdk.internal.l9.b_2[internalPorts.length];
        for (int i = 0; i < internalPorts.length; i++) {
            InvocationHandler portInternal = internalPorts[i];
            // Each port gets a new kind 6 wrapper whose c_3 is the port boundary proxy; ports are
            // wrapped even if the message is dropped later.
            com.mbridge.msdk.internal.l9.b_2 port = new com.mbridge.msdk.internal.l9.b_2((byte) 6, false);
            port.c_3 = (WebMessagePortBoundaryInterface) org.chromium.support_lib_boundary.util.b_2.q(WebMessagePortBoundaryInterface.class,
                    portInternal);
            ports[i] = port;
        }
        androidx.webkit.e_2 webMessage;
        if (p_2.b.b()) {
            WebMessagePayloadBoundaryInterface payloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) org.chromium.support_lib_boundary.util.b_2.q(WebMessagePayloadBoundaryInterface.class,
                    iface.getMessagePayload());
            int type = payloadBoundaryInterface.getType();
            // Payload type 0 is read as a string and type 1 as bytes; any other type leaves
            // webMessage null and nothing is forwarded.
            if (type != 0) {
                if (type != 1) {
                    webMessage = null;
                } else {
                    byte[] arrayBuffer = payloadBoundaryInterface.getAsArrayBuffer();
                    webMessage = new androidx.webkit.e_2(arrayBuffer, ports);
                }
            } else {
                String text = payloadBoundaryInterface.getAsString();
                webMessage = new androidx.webkit.e_2(text, ports);
            }
        } else {
            String data = iface.getData();
            webMessage = new androidx.webkit.e_2(data, ports);
        }
        if (webMessage != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) org.chromium.support_lib_boundary.util.b_2.q(JsReplyProxyBoundaryInterface.class,
                    replyProxy);
            g_2 jsReplyProxy = (g_2) replyProxyBoundary.getOrCreatePeer(new f(replyProxyBoundary, (byte) 0));
            ((androidx.webkit.j_2) c_3).onPostMessage(webView, webMessage, sourceOrigin, isMainFrame, jsReplyProxy);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        byte kind = b;
        Object target = this.c_3;
        switch (kind) {
            case 13:
                ((CountDownLatch) target).countDown();
                return;
            default:
                {
                    StartIapActivityResult result = (StartIapActivityResult) o;
                    if (result != null) {
                        result.startActivity(((StoreActionRunnable) target).owner.activity);
                    }
                    return;
                }
        }
    }

    @Override
    public final void p(Bitmap bitmap, String url) {
        BaseMBSplashNativeView splashView = (MBSplashNativeView) this.c_3;
        com.mbridge.msdk.out.c campaign = splashView.H;
        Throwable error;
        layout: {
            try {
                if (bitmap.isRecycled()) {
                    return;
                }
                // Width below height counts as portrait; A records that the portrait layout was
                // chosen.
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    splashView.A = true;
                    splashView.g.setVisibility(4);
                    splashView.c.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    splashView.c.setImageBitmap(bitmap);
                    break layout;
                }
                boolean blurBackground = splashView.v;
                View backgroundLayer = splashView.g;
                if (!blurBackground) {
                    backgroundLayer.setVisibility(4);
                    splashView.c.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    splashView.c.setImageBitmap(bitmap);
                    break layout;
                }
                backgroundLayer.setVisibility(0);
                try {
                    // The blur strength comes from o_2.Q applied to 10.0F and the SDK context; a
                    // null or recycled result leaves the backdrop unchanged.
                    Bitmap blurred = com.mbridge.msdk.internal.q8.j_2.c(bitmap,
                            com.mbridge.msdk.internal.k4.o_2.Q(com.mbridge.msdk.foundation.controller.a_2.g().c, 10.0F));
                    if (blurred != null && !blurred.isRecycled()) {
                        splashView.j.setScaleType(ImageView.ScaleType.FIT_XY);
                        splashView.j.setImageBitmap(blurred);
                    }
                } catch (Throwable blurError) {
                    try {
                        blurError.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        splashView.j.setImageBitmap(bitmap);
                    } catch (Throwable fallbackError) {
                        fallbackError.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                splashView.i.setText(campaign.f_3);
                // The icon is requested only when an icon URL exists; otherwise the icon view h is
                // hidden.
                if (!TextUtils.isEmpty(campaign.i)) {
                    Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                    com.unity3d.services.core.device.p_2 imageLoader = com.unity3d.services.core.device.p_2.i();
                    String iconUrl = campaign.i;
                    com.google.firebase.platforminfo.c iconCallback = new com.google.firebase.platforminfo.c(splashView,
                            (byte) 17);
                    imageLoader.getClass();
                    com.unity3d.services.core.device.p_2.o(iconUrl, iconCallback);
                } else {
                    splashView.h.setVisibility(4);
                }
            } catch (Throwable layoutError) {
                error = layoutError;
                error.getMessage();
                int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                return;
            }
            // In the blurred landscape case c gets a center-cropped copy; if cropping throws, the
            // uncropped bitmap is set instead.
            try {
                Bitmap cropped = com.mbridge.msdk.internal.q8.j_2.b(bitmap);
                if (cropped != null && !cropped.isRecycled()) {
                    splashView.c.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    splashView.c.setImageBitmap(cropped);
                }
            } catch (Throwable cropError) {
                try {
                    splashView.c.setImageBitmap(bitmap);
                } catch (Throwable setError) {
                    try {
                        setError.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    } catch (Throwable logError) {
                        error = logError;
                        error.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        return;
                    }
                }
            }
        }
        try {
            try {
                // Runs after every completed layout path; if cropping throws, the uncropped bitmap
                // goes into b.
                Bitmap cropped = com.mbridge.msdk.internal.q8.j_2.b(bitmap);
                if (cropped != null && !cropped.isRecycled()) {
                    splashView.b.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    splashView.b.setImageBitmap(cropped);
                }
                return;
            } catch (Throwable cropError) {
                splashView.b.setImageBitmap(bitmap);
                return;
            }
        } catch (Throwable setError) {
            error = setError;
        }
        error.getMessage();
        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final void q(MraidView view, io.bidmachine.iab.b_2 iabError) {
        io.bidmachine.unified.f processor = (io.bidmachine.unified.f) this.c_3;
        io.bidmachine.utils.a_2 error = _COROUTINE.c.N(iabError);
        ((AdProcessCallback) ((jo1) processor).b).processLoadFail(error);
    }

    @Override
    public final Object r(FileInputStream input) throws androidx.datastore.core.b_2 {
        try {
            com.unity3d.ads.datastore.e_2 stored = com.unity3d.ads.datastore.e_2.h(input);
            stored.getClass();
            return stored;
        } catch (t0 parseError) {
            throw new androidx.datastore.core.b_2("Cannot read proto.", parseError);
        } catch (Throwable e) {
            throw new androidx.datastore.core.b_2("Error while reading proto file.", e);
        }
    }

    @Override
    public final void s(MraidView view, String url, io.bidmachine.iab.utils.l_2 callback) {
        Context context = view.getContext();
        context.getClass();
        io.bidmachine.rendering.utils.f.b(context, url, new io.bidmachine.utils.d_2((io.bidmachine.unified.f) c_3, callback));
    }

    @Override
    public final void t(MraidView view, r0 model) {
        WeakReference currentActivity = io.bidmachine.rendering.view.c.d;
        Context context = view.q();
        Context resolvedContext = io.bidmachine.core.l_2.c(context == null ? view.getContext() : context, view);
        resolvedContext.getClass();
        com.unity3d.services.e_2.F(resolvedContext, model);
    }

    @Override
    public final void u(MraidView view) {
        ((d1) (io.bidmachine.unified.f) c_3).G2(view);
    }

    @Override
    public final int v() {
        return 2;
    }

    @Override
    public final void w(Object value, p1 output) throws IOException {
        ((com.unity3d.ads.datastore.e_2) value).writeTo(output);
    }

    @Override
    public final void x(MraidView view, io.bidmachine.iab.b_2 iabError) {
        ((jo1) (io.bidmachine.unified.f) c_3).c2();
    }

    @Override
    public final void y(MraidView view, String url, io.bidmachine.iab.utils.l_2 callback) {
        ((io.bidmachine.unified.f) c_3).onAdClicked();
        Context context = view.getContext();
        context.getClass();
        com.mbridge.msdk.nativex.view.mbfullview.c listener = new com.mbridge.msdk.nativex.view.mbfullview.c(callback,
                (byte) 28);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.f.b;
        processor.getClass();
        processor.b(context, io.bidmachine.util.n_2.N(url), listener);
    }

    @Override
    public final void z(MraidView view, io.bidmachine.iab.b_2 iabError) {
        io.bidmachine.unified.f processor = (io.bidmachine.unified.f) this.c_3;
        io.bidmachine.utils.a_2 error = _COROUTINE.c.N(iabError);
        ((AdProcessCallback) ((jo1) processor).b).processShowFail(error);
    }
}
