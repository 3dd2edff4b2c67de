/*
 * Groups unrelated helpers and interface callbacks in one class whose instances differ only by a
 * byte `type`. The static helpers run scripts in a WebView, delete file trees, extract zip
 * archives and evaluate named math functions. The instance methods answer the implemented
 * interfaces: flag lookups in `zza`, media data-source setup, codec list queries, a codec adapter
 * factory, a binder-to-interface conversion and a bus post. Only `zza` reads `type`, so the shared
 * constants and the lazily created `instance` behave the same in every other method.
 */
package com.mbridge.msdk.foundation.download.resource;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.media3.exoplayer.mediacodec.x;
import androidx.media3.extractor.text.i_2;

import com.android.volley.c;
import com.bumptech.glide.load.resource.bitmap.c0;
import com.explorestack.protobuf.b5;
import com.google.android.exoplayer2.mediacodec.h_2;
import com.google.android.exoplayer2.util.v;
import com.google.android.gms.internal.location.d_2;
import com.google.android.gms.internal.measurement.a5;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.h5;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.gms.internal.measurement.t5;
import com.google.android.gms.internal.measurement.u5;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.s;
import com.google.android.play.core.hsdp.protocol.f;
import com.google.android.play.core.hsdp.service.p_2;
import com.google.uploader.shaded.guava.util.concurrent.k_2;
import com.mbridge.msdk.internal.codec2.a0;
import com.mbridge.msdk.internal.codec2.e_2;
import com.smaato.sdk.ng.utils.g_2;
import com.tappx.ads.n1;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FlagProvider implements x, i_2, c, c0, com.bumptech.glide.util.pool.c, b5, com.google.ads.mediation.pubmatic.c, h_2, m_2, com.google.android.play.core.hsdp.service.m_2, com.mbridge.msdk.dycreator.binding.base.a_2, com.mbridge.msdk.foundation.download.utils.a_2, com.mbridge.msdk.video.signal.c {
    /**
     * Chooses which branch `zza` takes; codes 13 to 21 have their own case, and every other code
     * (0, 12, 22, 26) falls through to the default case.
     */
    public final byte type;
    public static final FlagProvider booleanFlagOne = new FlagProvider((byte) 13);
    public static final FlagProvider booleanFlagTwo = new FlagProvider((byte) 14);
    public static final FlagProvider stringFlag = new FlagProvider((byte) 15);
    public static final FlagProvider sgtmMinDelayFlag = new FlagProvider((byte) 16);
    public static final FlagProvider uploadWindowFlag = new FlagProvider((byte) 17);
    public static final FlagProvider currencyLimitFlag = new FlagProvider((byte) 18);
    public static final FlagProvider bundlesPerIterationFlag = new FlagProvider((byte) 19);
    public static final FlagProvider bundleSizeFlag = new FlagProvider((byte) 20);
    public static final FlagProvider booleanFlagThree = new FlagProvider((byte) 21);
    public static final FlagProvider booleanFlagFour = new FlagProvider((byte) 22);
    public static final FlagProvider defaultFlag = new FlagProvider((byte) 26);
    public static FlagProvider placeholder;
    /**
     * Volatile so that a thread reading it without the lock in `getInstance` sees a fully
     * constructed object.
     */
    public static volatile FlagProvider instance;

    /**
     * Does nothing for a null view or an empty script, so callers may pass either without
     * checking.
     */
    public static void evaluateScript(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        try {
            webView.evaluateJavascript(script, null);
        } catch (IllegalStateException unused) {
            webView.loadUrl("javascript: " + script);
        }
    }

    /**
     * Depth first: children are removed before their directory, because `File.delete` fails on a
     * non-empty directory. A missing path is a no-op, and every `delete` result is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            // `listFiles` returns null when the path cannot be listed; the loop is then skipped
            // and only the final `delete` is tried.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    deleteRecursively(new File(child.getAbsolutePath()));
                }
            }
            file.delete();
        }
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating an instance with type 0.
     */
    public static FlagProvider getInstance() {
        if (instance == null) {
            synchronized (FlagProvider.class) {
                if (instance == null) {
                    instance = new FlagProvider((byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * Logs through `g_2.f` and returns early when either path is empty.
     */
    public static void unzipFile(String zipFilePath, String destDirectory) {
        if (TextUtils.isEmpty(zipFilePath) || TextUtils.isEmpty(destDirectory)) {
            g_2.f("zipFilePath or destDirectory is null");
            return;
        }
        try {
            // A result of 0 counts as success. Any other value, or an exception, leads to a second
            // attempt through `a0.s`, and failures of that attempt are swallowed.
            int extractZip = com.facebook.appevents.internal.d_2.D(zipFilePath, destDirectory);
            if (extractZip != 0) {
                a0.s(zipFilePath, destDirectory);
            }
        } catch (Exception unused) {
            try {
                a0.s(zipFilePath, destDirectory);
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Builds `if(window.omidBridge!==undefined){omidBridge.<method>(<args>)}` so the call is
     * skipped in pages without the bridge object. For example, method `m` with args `("a", 5,
     * null)` gives `omidBridge.m("a",5,null)`.
     */
    public final void callOmidBridge(WebView webView, String method, Object... args) {
        if (webView == null) {
            "The WebView is null for ".concat(method);
            return;
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("if(window.omidBridge!==undefined){");
        sb.append("omidBridge.");
        sb.append(method);
        sb.append("(");
        if (args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    sb.append("null");
                } else if (arg instanceof String) {
                    String text = arg.toString();
                    // A string that starts with `{` is inserted as it stands, so it reaches the
                    // script as an object literal. Any other string is wrapped in double quotes
                    // with no escaping.
                    if (text.startsWith("{")) {
                        sb.append(text);
                    } else {
                        sb.append('\"');
                        sb.append(text);
                        sb.append('\"');
                    }
                } else {
                    sb.append(arg);
                }
                sb.append(",");
            }
            // Every argument is followed by a comma, and this line cuts the last one off. It sits
            // inside the length check, so an empty args array leaves `(` intact.
            sb.setLength(sb.length() - 1);
        }
        sb.append(")}");
        String script = sb.toString();
        Handler handler = webView.getHandler();
        // When the view's handler runs on another looper, the script is posted to it as a `p_2`.
        // When the caller is already on that looper, or the view has no handler, the script runs
        // at once on the current thread.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new p_2(this, webView, script));
        } else {
            evaluateScript(webView, script);
        }
    }

    /**
     * Returns `k_2.c()` for an empty or unrecognised function name or a null operand. Otherwise
     * the operand and the first element of `arguments` become doubles: a Number is converted, a
     * non-empty String is parsed, and anything else is 0.
     */
    public static k_2 evaluateMath(Object operand, String function, ArrayList arguments) {
        if (TextUtils.isEmpty(function)) {
            return k_2.c();
        }
        if (!function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("841")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("842")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("843")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("844")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("845")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("846")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("847")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("909")) && !function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("848"))) {
            return k_2.c();
        }
        if (operand == null) {
            return k_2.c();
        }
        double value = 0.0d;
        double argument = 0.0d;
        Object argumentObject = null;
        // A parse failure is only logged; the operation runs with what was parsed so far
        try {
            value = operand instanceof Number ? ((Number) operand).doubleValue() : 0.0d;
            if ((operand instanceof String) && !TextUtils.isEmpty(operand.toString())) {
                value = Double.parseDouble(operand.toString());
            }
            if (!arguments.isEmpty()) {
                // `argumentObject` is set before parsing, so an unparseable argument such as
                // `"abc"` stays non-null with `argument` at 0. The power branch then returns
                // `value^0`, which is 1.
                argumentObject = arguments.get(0);
                argument = argumentObject instanceof Number ? ((Number) argumentObject).doubleValue() : 0.0d;
                if ((argumentObject instanceof String) && !TextUtils.isEmpty(argumentObject.toString())) {
                    argument = Double.parseDouble(argumentObject.toString());
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int unused = e_2.a;
        }
        try {
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("841"))) {
                return k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.abs(value)));
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("842"))) {
                return k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.ceil(value)));
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("843"))) {
                return k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.floor(value)));
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("844"))) {
                return k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.round(value)));
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("845"))) {
                // Power and `atan2(value, argument)` need a first argument and produce
                // `k_2.a(null)` without one. An unparseable operand also leaves `argumentObject`
                // null, because the parse throws before it is set.
                return argumentObject != null ? k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.pow(value, argument))) : k_2.a(null);
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("846"))) {
                return k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.sqrt(value)));
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("847"))) {
                return argumentObject != null ? k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(Math.atan2(value, argument))) : k_2.a(null);
            }
            if (function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("848"))) {
                // Returns a random int from 0 to floor(argument) minus 1. For example, argument
                // 6.7 gives bound 6 and results 0 to 5. A non-positive argument gives
                // `k_2.a(null)`.
                if (argument > 0.0d) {
                    int bound = (int) Math.floor(argument);
                    return k_2.a((int) (Math.random() * bound));
                }
                return k_2.a(null);
            }
            if (!function.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("909"))) {
                return k_2.c();
            }
            // NaN and infinities are returned unrounded because `BigDecimal.valueOf` throws
            // `NumberFormatException` for them.
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                return k_2.a(value);
            }
            int scale;
            if (argumentObject != null) {
                try {
                    // The scale is re-parsed from the argument's text and truncated to an int.
                    // Text that cannot be parsed gives scale 0.
                    scale = (int) Double.parseDouble(String.valueOf(argumentObject));
                } catch (Exception unused) {
                    scale = 0;
                }
            } else {
                scale = 0;
            }
            // Clamps the scale to the range 0 to 20. For example, `-3` becomes 0 and `25` becomes
            // 20.
            if (scale < 0) {
                scale = 0;
            }
            if (scale > 20) {
                scale = 20;
            }
            // Half-up rounding: value 2.345 with argument `"2"` gives 2.35, and with no argument
            // gives 2.0.
            return k_2.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e(BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue()));
        } catch (Exception e) {
            e.getMessage();
            int unused = e_2.a;
            return k_2.a(null);
        }
    }

    @Override
    public final boolean e() {
        return false;
    }

    /**
     * Every constant above is built here; only `zza` gives the byte any meaning.
     */
    public FlagProvider(byte type) {
        this.type = type;
    }

    /**
     * The argument is ignored, and the instance gets type 12, which `zza` handles in its default
     * branch.
     */
    public FlagProvider(d_2 ignored) {
        this.type = (byte) 12;
    }

    @Override
    public void g(Object obj, String message) {
        int unused = e_2.a;
    }

    @Override
    public void p(Object obj, String message) {
        int unused = e_2.a;
    }

    @Override
    public final void r() {
        int unused = e_2.a;
    }

    @Override
    public void t(int code, String message) {
        throw null;
    }

    @Override
    public void v(int code, String message) {
        throw null;
    }

    @Override
    public final Object zza() {
        switch (this.type) {
            case 13:
                q4.c.get();
                return new Boolean(((Boolean) r4.a.J(0, "45834224", false).get()).booleanValue());
            case 14: {
                List unused = s.a;
                h5.c.get();
                return (Boolean) i5.a.J(4, "measurement.rb.attribution.service", true).get();
            }
            case 15: {
                List unused = s.a;
                d4.c.get();
                return (String) e4.a.L(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 16: {
                List unused = s.a;
                d4.c.get();
                return (Long) e4.a.K(55, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
            }
            case 17: {
                List unused = s.a;
                d4.c.get();
                return (Long) e4.a.K(84, 3600000L, "measurement.upload.window_interval").get();
            }
            case 18: {
                List unused = s.a;
                d4.c.get();
                // Cases 18 to 20 narrow the Long to an int with a cast, which keeps only the low
                // 32 bits. Default values such as 4 or 65536 pass through unchanged.
                return Integer.valueOf((int) ((Long) e4.a.K(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get()).longValue());
            }
            case 19: {
                List unused = s.a;
                d4.c.get();
                return Integer.valueOf((int) ((Long) e4.a.K(3, 100L, "measurement.max_bundles_per_iteration").get()).longValue());
            }
            case 20: {
                List unused = s.a;
                d4.c.get();
                return Integer.valueOf((int) ((Long) e4.a.K(71, 65536L, "measurement.upload.max_bundle_size").get()).longValue());
            }
            case 21: {
                List unused = s.a;
                com.google.android.gms.internal.measurement.b5 flags = (com.google.android.gms.internal.measurement.b5) a5.c.b.b;
                return (Boolean) com.google.android.gms.internal.measurement.b5.a.get();
            }
            // Reached for types 22, 26, 0 and 12, and for any other code not listed above.
            default: {
                u5 flags = (u5) t5.c.b.b;
                return new Boolean(((Boolean) u5.a.get()).booleanValue());
            }
        }
    }

    @Override
    public final void D(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final boolean a(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final MediaCodecInfo b(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final boolean c(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public final int d() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final void i(com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        com.mbridge.msdk.dycreator.binding.response.a_2 bindingResponse = new com.mbridge.msdk.dycreator.binding.response.a_2();
        bindingResponse.a = viewData;
        bindingResponse.b = 4;
        com.mbridge.msdk.dycreator.bus.c.i().j(bindingResponse);
    }

    @Override
    public final int j(androidx.media3.common.p_2 format) {
        return 1;
    }

    @Override
    public final Object k(IBinder iBinder) {
        int unused = com.google.android.play.core.hsdp.protocol.e_2.c;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        if (queryLocalInterface instanceof f) {
            return (f) queryLocalInterface;
        }
        return new com.google.android.play.core.hsdp.protocol.d_2(iBinder, "com.google.android.play.core.hsdp.protocol.IHsdpService", (byte) 2);
    }

    @Override
    public final void m(Object obj) {
    }

    @Override
    public final androidx.media3.extractor.text.k_2 n(androidx.media3.common.p_2 format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final boolean o(androidx.media3.common.p_2 format) {
        return false;
    }

    @Override
    public final com.google.android.exoplayer2.mediacodec.i_2 y(com.google.android.exoplayer2.mediacodec.g_2 configuration) throws IOException {
        if (v.a >= 23 && v.a >= 31) {
            int trackType = com.google.android.exoplayer2.util.k_2.f(configuration.c.m);
            com.google.android.exoplayer2.util.a_2.v("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(v.w(trackType)));
            return new n1(trackType).y(configuration);
        }
        return new com.mbridge.msdk.internal.d1.a_2((byte) 11).y(configuration);
    }

    @Override
    public final void u(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }
}
