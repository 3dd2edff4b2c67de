/*
 * Bundles static helpers with small fixed implementations of many callback and media interfaces.
 * The helpers resolve a file name from a URI and its headers, close streams quietly, turn Base64,
 * hex, strings and arrays into j_2 byte objects, and build a fixed nested configuration, a data
 * store and a storage handle. The interface methods return constants, wrap MediaCodecList and
 * HttpURLConnection, or throw to refuse an operation. The kind byte set at construction is the
 * only instance state, and the Context constructor fixes it at 11.
 */
package com.tappx.core;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.inmobi.media.eo0;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class AdUtils implements ResultCallback2, Supplier, com.google.protobuf.o0, OnUserEarnedRewardListener, io.bidmachine.media3.exoplayer.mediacodec.p_2, io.bidmachine.media3.extractor.m_2, io.bidmachine.media3.extractor.ogg.d_2, io.bidmachine.media3.extractor.text.j_2, io.bidmachine.rendering.model.animation.easing.a_2, io.bidmachine.util.network.h_2 {
    public final byte kind;

    public AdUtils(byte b) {
        this.kind = b;
    }

    public AdUtils(Context context) {
        this.kind = (byte) 11;
    }

    @Override
    public io.bidmachine.media3.extractor.v createSeekMap_3() {
        return new io.bidmachine.media3.extractor.o_2(-9223372036854775807L);
    }

    @Override
    public long d(io.bidmachine.media3.extractor.h_2 h_2Var) {
        return -1L;
    }

    // Takes the file name from the URI path and appends the image extension named in Content-Type if missing.
    public static String resolveFileName(URI uri, Map map) {
        String path = uri.getPath();
        // A URI without a path, such as an opaque mailto: URI, or a null header map gives null
        // rather than a name.
        if (path == null || map == null) {
            return null;
        }
        String name = new File(path).getName();
        List list = (List) map.get("Content-Type");
        // Only the first Content-Type value is checked, and the first ';'-separated part
        // containing 'image/' decides the result.
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            for (String part : ((String) list.get(0)).split(";")) {
                if (part.contains("image/")) {
                    // E.g. 'image/png; charset=x' with path /a/photo gives 'photo.png', while path
                    // /a/photo.png stays 'photo.png'.
                    String extension = "." + part.split("/")[1];
                    if (!name.endsWith(extension)) {
                        return name.concat(extension);
                    }
                    return name;
                }
            }
        }
        return name;
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and an IOException from close is swallowed, but unchecked exceptions
        // still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    // Decodes standard or URL-safe Base64, skipping whitespace; returns null on malformed input.
    public static okio.j_2 Base64Decode(String str) {
        byte[] alphabet = okio.a_2.a;
        int limit = str.length();
        // Trailing '=' and whitespace are trimmed so they add no output; an '=' anywhere before
        // them reaches the invalid branch and returns null.
        while (limit > 0) {
            char last = str.charAt(limit - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            limit--;
        }
        // Each char holds 6 bits, so limit*6/8 bytes is the most possible, and long math avoids
        // int overflow; e.g. 'TWFuTQ' gives 6*6/8 = 4, exactly its decoded size.
        int capacity = (int) (limit * 6L / 8L);
        byte[] out = new byte[capacity];
        int outPos = 0;
        int inCount = 0;
        int word = 0;
        for (int pos = 0; pos < limit; pos++) {
            char c = str.charAt(pos);
            int bits;
            // Letters and digits map by offset: 'A' gives 0, 'a' gives 97-71 = 26, '0' gives 48+4
            // = 52.
            if (c >= 'A' && c <= 'Z') {
                bits = c - 65;
            } else if (c >= 'a' && c <= 'z') {
                bits = c - 71;
            } else if (c >= '0' && c <= '9') {
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            } else {
                return null;
            }
            // Bits shift in 6 at a time; after each fourth char the low 24 bits form three bytes,
            // and older bits that overflow the int are cut off by the byte casts.
            word = (word << 6) | bits;
            inCount++;
            if (inCount % 4 == 0) {
                out[outPos++] = (byte) (word >> 16);
                out[outPos++] = (byte) (word >> 8);
                out[outPos++] = (byte) word;
            }
        }
        int tail = inCount % 4;
        // One leftover char carries only 6 bits, too few for a byte, so the input is rejected.
        if (tail == 1) {
            return null;
        }
        if (tail == 2) {
            // Two leftover chars carry 12 bits; <<12 then >>16 keeps their top 8 as one byte and
            // drops the low 4.
            out[outPos++] = (byte) ((word << 12) >> 16);
        } else if (tail == 3) {
            // Three leftover chars carry 18 bits; <<6 completes a 24-bit group whose top two bytes
            // are kept, dropping the low 2 bits.
            int shifted = word << 6;
            out[outPos++] = (byte) (shifted >> 16);
            out[outPos++] = (byte) (shifted >> 8);
        }
        // Inner whitespace counted in limit adds capacity but no bytes, so the array is cut to the
        // bytes written.
        if (outPos != capacity) {
            out = Arrays.copyOf(out, outPos);
        }
        return new okio.j_2(out);
    }

    public static okio.j_2 hexDecode(String str) {
        // Odd lengths cannot pair into whole bytes, so the message goes to g_2.m and null is
        // returned.
        if (str.length() % 2 != 0) {
            okio.g_2.m("Unexpected hex string: ".concat(str));
            return null;
        }
        int size = str.length() / 2;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            int pos = i << 1;
            // Char 2i fills the high nibble and char 2i+1 the low nibble of byte i.
            int high = okio.internal.b_2.d(str.charAt(pos)) << 4;
            bytes[i] = (byte) (okio.internal.b_2.d(str.charAt(pos + 1)) + high);
        }
        return new okio.j_2(bytes);
    }

    public static okio.j_2 fromUtf8(String str) {
        okio.j_2 result = new okio.j_2(Objects.requireNonNull(str.getBytes(kotlin.text.a_2.a)));
        // The source string is kept in d next to its encoded bytes.
        result.d = str;
        return result;
    }

    public static quasavel.v1.z3 buildConfig() {
        quasavel.v1.y3 configBuilder = quasavel.v1.z3.h();
        quasavel.v1.a4 policyBuilder = quasavel.v1.b4.l();
        policyBuilder.j(120000);
        policyBuilder.n(500);
        policyBuilder.k(0.1f);
        policyBuilder.o();
        policyBuilder.l(2500);
        policyBuilder.m(2.0f);
        configBuilder.f((quasavel.v1.b4) policyBuilder.build_2());
        quasavel.v1.c4 timeoutsBuilder = quasavel.v1.d4.j();
        timeoutsBuilder.i(30000);
        timeoutsBuilder.k(30000);
        timeoutsBuilder.l(30000);
        timeoutsBuilder.j(30000);
        configBuilder.g((quasavel.v1.d4) timeoutsBuilder.build_2());
        return (quasavel.v1.z3) configBuilder.build_2();
    }

    public static okio.j_2 fromBytes(byte[] bArr) {
        okio.j_2 empty = okio.j_2.e;
        int length = bArr.length;
        com.facebook.appevents.codeless.j_2.n(bArr.length, 0L, length);
        return new okio.j_2(kotlin.collections.m_2.Q(0, length, bArr));
    }

    private final void grantReward(RewardItem rewardItem) {
    }

    private final void revokeReward(RewardItem rewardItem) {
    }

    public static androidx.datastore.core.i0 createDataStore(com.unity3d.services.core.properties.a_2 sdkProperties, CoroutineDispatcher coroutineDispatcher, String str) {
        // The store's scope joins the caller's dispatcher with the job from SupervisorKt.b;
        // sdkProperties and the name reach the store only through the eo0 instance.
        return androidx.datastore.core.k_2.a(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2((byte) 13), null, null, CoroutineScopeKt.a(coroutineDispatcher.plus(SupervisorKt.b())), new eo0(sdkProperties, str), 4);
    }

    public static com.unity3d.services.core.device.l_2 initStorage(com.unity3d.services.core.device.o_2 storageLocation, com.unity3d.services.core.properties.a_2 sdkProperties) {
        Context context = com.unity3d.services.core.properties.b_2.b;
        // Without a stored application context no storage is opened; the message is logged and
        // null is returned, so callers must check for null.
        if (context == null) {
            io.bidmachine.media3.extractor.ts.a_2.t("JsonStorage: ApplicationContext not initialized");
            return null;
        }
        // The storage for storageLocation is returned only when p_2.c accepts the context.
        if (com.unity3d.services.core.device.p_2.c(context)) {
            return com.unity3d.services.core.device.p_2.a(storageLocation);
        }
        io.bidmachine.media3.extractor.ts.a_2.t("StorageManager failed to initialize");
        return null;
    }

    @Override
    public void onResult(Object obj) {
        Void unused = (Void) obj;
    }

    @Override
    public Object convert(Object obj) {
        quasavel.v1.c1 c1VarP = quasavel.v1.c1.p((Integer) obj);
        // Numbers that p cannot match fall back to UNRECOGNIZED, so the result is never null.
        return c1VarP == null ? quasavel.v1.c1.UNRECOGNIZED : c1VarP;
    }

    @Override
    public Object get() {
        return new MainThreadRegistry();
    }

    @Override
    public Object f(HttpURLConnection httpURLConnection) {
        Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
        // getClass() makes a null header map fail here with NullPointerException.
        headerFields.getClass();
        return headerFields;
    }

    @Override
    public TimeInterpolator x() {
        return new DecelerateInterpolator();
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        int i = this.kind;
    }

    @Override
    public io.bidmachine.media3.extractor.text.l_2 s(io.bidmachine.media3.common.n_2 n_2Var) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public int p(io.bidmachine.media3.common.n_2 n_2Var) {
        return 1;
    }

    @Override
    public io.bidmachine.media3.extractor.a0 track_3(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void startSeek(long j) {
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void k(io.bidmachine.media3.extractor.v vVar) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCodecCount() {
        // Valid indexes for getCodecInfoAt run from 0 to getCodecCount() - 1, both read from the
        // platform list.
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public boolean g(io.bidmachine.media3.common.n_2 n_2Var) {
        return false;
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public boolean c(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only for 'secure-playback' with 'video/avc'; the capabilities argument is not read.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public boolean b(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }
}
