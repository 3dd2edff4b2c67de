/*
 * Gathers unrelated static helpers: cache paths for downloaded resources, archive extraction,
 * request-parameter assembly, a bitmap blur, model-file housekeeping, duration and integer
 * conversions, and small array utilities. For cached resources, getCachedFile reads a cacheKey
 * from a FileDB query and passes it to buildCacheEntry. That method derives a file name with
 * getUrlHash under getCacheDir and, for zip resources, a folder and file path through
 * getCacheFolderPath, getFolderName and buildFilePath, each filtered by pathInCache so results
 * stay inside the mbCache folder. Request parameters are added by addRequestParams or
 * addBasicParams, both using addSdkIds, behind the same authority checks that
 * removeUnauthorizedParams uses to strip keys, so removal must run after the additions. The static
 * fields are state shared by every caller, and clean is left to subclasses.
 */
package com.mbridge.msdk.internal.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.activity.b0;
import androidx.compose.runtime.l1;
import androidx.core.app.AppOpsManagerCompat;
import androidx.datastore.preferences.protobuf.m1;
import androidx.emoji2.text.n_2;
import androidx.media3.exoplayer.audio.c0;
import androidx.media3.exoplayer.audio.u;

import com.facebook.appevents.internal.l_2;
import com.facebook.appevents.ml.d_2;
import com.facebook.appevents.ml.g_2;
import com.facebook.internal.a0;
import com.google.common.primitives.b_2;
import com.google.common.primitives.c;
import com.mbridge.msdk.internal.codec2.e_2;
import com.mbridge.msdk.internal.codec2.l0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;
import com.lanletra.R;
import com.lanletra.bjnp.BatteryStatus;
import com.tappx.ads.m0;

import io.bidmachine.core.k_2;
import io.bidmachine.rendering.ad.fullscreen.f;
import io.ktor.http.m_2;
import io.ktor.util.p_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.text.t;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.rustore.sdk.pay.internal.vl;
import ru.rustore.sdk.pay.internal.wl;
import ru.rustore.sdk.pay.internal.xl;
import ru.rustore.sdk.pay.internal.yl;

public abstract class MediaUtils {
    /**
     * Volatile, so a map assigned on one thread is seen by reads on other threads; callers share
     * this single reference class-wide.
     */
    public static volatile HashMap cacheMap;

    public static f fullscreenAd;

    /**
     * Created once when the class is loaded and shared by every caller of MediaUtils.
     */
    public static final com.mbridge.msdk.timer.a_2 timer = new com.mbridge.msdk.timer.a_2();

    /**
     * Clears files of other versions of the same use case from the folder given by g_2.a(), then
     * either passes an existing file for the current version straight to onModelReady.f or starts
     * l_2 to fill that file from model.b.
     */
    public static void downloadModel(d_2 model, ArrayList callbacks) {
        String useCase = model.a;
        int versionId = model.d;
        File modelDir = g_2.a();
        // g_2.a() may give null, in which case the cleanup pass is skipped entirely and only the
        // lookup below runs.
        if (modelDir != null) {
            File[] files = modelDir.listFiles();
            if (files != null && files.length != 0) {
                String currentName = new StringBuilder(useCase).append('_').append(versionId).toString();
                for (File existing : files) {
                    String name = existing.getName();
                    // A file is deleted only when t.Z matches it against the use case but not
                    // against the use case joined with "_" and the current version, so the file
                    // named for the current version is kept.
                    if (t.Z(name, useCase, false) && !t.Z(name, currentName, false)) {
                        existing.delete();
                    }
                }
            }
        }
        String fileName = new StringBuilder(useCase).append('_').append(versionId).toString();
        String assetUri = model.b;
        b0 onModelReady = new b0(callbacks, (byte) 27);
        File modelFile = new File(g_2.a(), fileName);
        // An already present file for this exact use case and version is reused without starting
        // l_2; the callback is invoked synchronously on the caller's thread.
        if (modelFile.exists()) {
            onModelReady.f(modelFile);
            return;
        }
        // Otherwise l_2 gets the asset URI, the target file and the same onModelReady, so the
        // callback list sees the file through one path whether it already existed or not.
        new l_2(assetUri, modelFile, onModelReady).execute(new String[0]);
    }

    public static final com.unity3d.services.core.di.a_2 createFactory(kotlin.jvm.functions.a_2 initializer) {
        return new com.unity3d.services.core.di.a_2(initializer);
    }

    /**
     * Each entry of headers.b() reaches block as a name and its list of values, in the set's
     * iteration order; keys that are not String or values that are not List make the casts throw
     * ClassCastException.
     */
    public static void forEachHeader(p_2 headers, kotlin.jvm.functions.p_2 block) {
        for (Map.Entry entry : (Set<Map.Entry>) headers.b()) {
            block.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }

    /**
     * Reads the first four bytes big-endian and ignores any bytes after them; for example {0x01,
     * 0x02, 0x03, 0x04} gives 0x01020304, which is 16909060.
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes.length >= 4) {
            // Only the lower three bytes are masked with 255; the first byte's sign extension is
            // pushed out by the 24-bit shift, so {-1, 0, 0, 0} still gives 0xFF000000.
            return (bytes[0] << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        // Arrays shorter than four bytes send the formatted message to m_2.B and return 0 if that
        // call returns.
        m_2.B(a0.N("array too small: %s < %s", bytes.length, 4));
        return 0;
    }

    /**
     * Keeps five bits starting at position shift; for example value 704 (binary 1011000000) with
     * shift 5 gives 10110, which is 22, and the mask keeps the result in 0..31 even for negative
     * values.
     */
    public static final int shiftAndMask(int value, int shift) {
        return (value >> shift) & 31;
    }

    /**
     * Returns a new array two longer than array with first at index and second at index + 1; index
     * must lie in 0..array.length, otherwise the writes below fall outside result.
     */
    public static final Object[] insertPair(Object[] array, int index, Object first, Object second) {
        Object[] result = new Object[array.length + 2];
        kotlin.collections.m_2.V(array, result, 0, 0, index, 6);
        kotlin.collections.m_2.Q(index + 2, index, array.length, array, result);
        result[index] = first;
        result[index + 1] = second;
        return result;
    }

    /**
     * Sets k to -3.4028235E38f and j to Integer.MIN_VALUE, then drops every absolute and relative
     * size span from the builder's text; text without spans is left untouched.
     */
    public static void removeSizeSpans(com.google.android.exoplayer2.text.a_2 cueBuilder) {
        cueBuilder.k = -3.4028235E38f;
        cueBuilder.j = Integer.MIN_VALUE;
        CharSequence text = cueBuilder.a;
        if (text instanceof Spanned) {
            // Spanned text that cannot be edited is replaced by a SpannableString copy, which
            // keeps the spans but allows removeSpan below.
            if (!(text instanceof Spannable)) {
                cueBuilder.a = SpannableString.valueOf(text);
            }
            Spannable spannable = (Spannable) cueBuilder.a;
            // Spans of every type across the whole text are fetched, and only the two size span
            // types are removed, so style, colour and other spans stay.
            for (Object span : spannable.getSpans(0, spannable.length(), Object.class)) {
                if ((span instanceof AbsoluteSizeSpan) || (span instanceof RelativeSizeSpan)) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    /**
     * Returns a new array two shorter than array; an array with fewer than two elements makes the
     * allocation throw NegativeArraySizeException.
     */
    public static final Object[] removeTwo(int index, Object[] array) {
        Object[] result = new Object[array.length - 2];
        kotlin.collections.m_2.V(array, result, 0, 0, index, 6);
        kotlin.collections.m_2.Q(index, index + 2, array.length, array, result);
        return result;
    }

    /**
     * Returns a new array one shorter than array; an empty array makes the allocation throw
     * NegativeArraySizeException.
     */
    public static final Object[] removeOne(int index, Object[] array) {
        Object[] result = new Object[array.length - 1];
        kotlin.collections.m_2.V(array, result, 0, 0, index, 6);
        kotlin.collections.m_2.Q(index, index + 1, array.length, array, result);
        return result;
    }

    /**
     * A spec of -3.4028235E38f passes through; mode 0 gives spec * acceleration, mode 1 gives spec
     * * value, mode 2 gives spec unchanged, and any other mode gives -3.4028235E38f. For example
     * mode 1, spec 1.5 and value 20 give 30.0, and mode 0 with acceleration 4 gives 6.0.
     */
    public static float resolveSize(int specMode, float spec, int value, int acceleration) {
        if (spec == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (specMode != 0) {
            if (specMode != 1) {
                if (specMode != 2) {
                    return -3.4028235E38f;
                }
                return spec;
            }
            // Mode 1 replaces acceleration with value and falls through to the shared
            // multiplication that mode 0 uses.
            acceleration = value;
        }
        return spec * acceleration;
    }

    public static int clampToInt(long value) {
        // Saturates instead of wrapping: 3000000000L gives 2147483647 and -3000000000L gives
        // -2147483648, while a plain cast of 3000000000L would give -1294967296.
        return value > 2147483647L ? Integer.MAX_VALUE : value < -2147483648L ? Integer.MIN_VALUE : (int) value;
    }

    public static int[] toIntArray(Collection collection) {
        // For a b_2 the range c..d of its backing array b is copied with Arrays.copyOfRange, so
        // the returned array does not share storage with the list.
        if (collection instanceof b_2) {
            b_2 intList = (b_2) collection;
            return Arrays.copyOfRange(intList.b, intList.c, intList.d);
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            // Every element is unboxed with Number.intValue, so a null element throws
            // NullPointerException, a non-Number throws ClassCastException, and a long such as
            // 4294967297L becomes 1.
            result[i] = ((Number) array[i]).intValue();
        }
        return result;
    }

    /**
     * Parses an optional leading '-' followed by decimal digits into a long, then returns it only
     * when it also fits in an int; anything else returns null. For example "-12" gives -12, while
     * "", "-", "1a" and "2147483648" give null.
     */
    public static Integer tryParseInt(String value) {
        Long parsed = null;
        if (!value.isEmpty()) {
            int index = value.charAt(0) == '-' ? 1 : 0;
            boolean negative = index != 0;
            if (index != value.length()) {
                char first = value.charAt(index);
                index++;
                int digit = first < '\u0080' ? c.a[first] : -1;
                if (digit >= 0 && digit < 10) {
                    // accumulated as a negative number so that Long.MIN_VALUE fits
                    long accumulated = -digit;
                    boolean invalid = false;
                    while (index < value.length()) {
                        char next = value.charAt(index);
                        index++;
                        int nextDigit = next < '\u0080' ? c.a[next] : -1;
                        // -922337203685477580 is Long.MIN_VALUE / 10, so an accumulated value
                        // below it would overflow when multiplied by 10 on the next line.
                        if (nextDigit < 0 || nextDigit >= 10 || accumulated < -922337203685477580L) {
                            invalid = true;
                            break;
                        }
                        accumulated *= 10L;
                        // After the multiplication, subtracting nextDigit must not go below
                        // Long.MIN_VALUE; this comparison is rearranged so that it cannot overflow
                        // itself.
                        if (accumulated < Long.MIN_VALUE + nextDigit) {
                            invalid = true;
                            break;
                        }
                        accumulated -= nextDigit;
                    }
                    if (!invalid) {
                        if (negative) {
                            parsed = accumulated;
                        } else if (accumulated != Long.MIN_VALUE) {
                            parsed = -accumulated;
                        }
                    }
                }
            }
        }
        // The long result is accepted only if narrowing to int keeps its value, so 2147483647
        // passes and 2147483648 gives null.
        if (parsed != null && parsed.longValue() == parsed.intValue()) {
            return parsed.intValue();
        }
        return null;
    }

    /**
     * Never returns normally: it always throws IllegalArgumentException with a message built from
     * typeName and the hint text.
     */
    public static void throwUnsupportedType(String typeName) {
        String hint = androidx.privacysandbox.ads.adservices.java.internal.a_2.p("If you wish to display this ", typeName,
                ", use androidx.compose.foundation.Image.");
        throw new IllegalArgumentException(u.o("Unsupported type: ", typeName, ". ", hint));
    }

    public static float pxToDp(int px) {
        // Uses the system display density, not an application Context's; with density 2.0, 300 px
        // gives 150.0.
        return ((float) px) / Resources.getSystem().getDisplayMetrics().density;
    }

    // Stack blur with radius 8 on a copy scaled down to a tenth of the size.
    public static Bitmap blurBitmap(Bitmap bitmap) {
        // Integer division by 10 means a source narrower or shorter than 10 pixels gives a zero
        // dimension, which makes createScaledBitmap throw IllegalArgumentException; filter false
        // skips bilinear filtering.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10, false);
        int width = scaled.getWidth();
        int height = scaled.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int[] reds = new int[size];
        int[] greens = new int[size];
        int[] blues = new int[size];
        int[] edges = new int[Math.max(width, height)];
        // 81 is the sum of the window weights 1..9..1 for radius 8, and 20736 is 256 * 81, so any
        // weighted sum of 8-bit channels, at most 255 * 81 = 20655, indexes the table and maps
        // back to 0..255.
        int[] divTable = new int[20736];
        for (int i = 0; i < 20736; i++) {
            divTable[i] = i / 81;
        }
        // Ring buffer of 17 entries, the window width 2 * 8 + 1, each holding a red, green and
        // blue value.
        int[][] stack = (int[][]) Array.newInstance(int.class, 17, 3);
        int pixelIndex = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            // Fills the window for the first pixel of the row: positions left of column 0 repeat
            // column 0, positions past the right edge repeat the last column, and weights fall
            // from 9 at the centre to 1 at both ends.
            for (int i = -8; i <= 8; i++) {
                int pixel = pixels[Math.min(maxX, Math.max(i, 0)) + pixelIndex];
                int[] entry = stack[i + 8];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = 9 - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // The out sums hold the centre and left half of the window and the in sums the
                // right half; each step subtracts the out sum and adds the in sum so the weighted
                // sum updates without reweighting all 17 entries.
                if (i > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            int stackPointer = 8;
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = divTable[redSum];
                greens[pixelIndex] = divTable[greenSum];
                blues[pixelIndex] = divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                // (stackPointer + 9) % 17 is the oldest slot, eight positions behind the centre,
                // which is overwritten with the pixel entering on the right.
                int[] entry = stack[(stackPointer + 9) % 17];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // The clamped incoming column x + 9 depends only on x, so it is computed during
                // the first row and reused for all later rows.
                if (y == 0) {
                    edges[x] = Math.min(x + 9, maxX);
                }
                int pixel = pixels[rowStart + edges[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                // After advancing, the new centre entry moves from the in sums to the out sums,
                // keeping both halves consistent for the next column.
                stackPointer = (stackPointer + 1) % 17;
                int[] next = stack[stackPointer % 17];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                pixelIndex++;
            }
            rowStart += width;
        }
        for (int x = 0; x < width; x++) {
            // Vertical pass over the horizontally blurred channels; the window starts eight rows
            // above the top and Math.max clamps those rows to row 0.
            int offset = width * -8;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            for (int i = -8; i <= 8; i++) {
                int index = Math.max(0, offset) + x;
                int[] entry = stack[i + 8];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = 9 - Math.abs(i);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (i > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                // The offset stops advancing at the last row, so for short images the remaining
                // window entries repeat that last row.
                if (i < maxY) {
                    offset += width;
                }
            }
            int index = x;
            int stackPointer = 8;
            for (int y = 0; y < height; y++) {
                // The alpha byte of each scaled pixel is kept and only the three colour channels
                // are replaced by the blurred values.
                pixels[index] = (pixels[index] & ~0xffffff) | (divTable[redSum] << 16) | (divTable[greenSum] << 8)
                        | divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer + 9) % 17];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (x == 0) {
                    // Here edges holds the clamped row y + 9 already multiplied by width, computed
                    // during column 0 and reused for the other columns.
                    edges[y] = Math.min(y + 9, maxY) * width;
                }
                int source = x + edges[y];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % 17;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                index += width;
            }
        }
        // The blurred pixels are written back into the scaled copy, so the bitmap passed in is
        // never modified.
        scaled.setPixels(pixels, 0, width, 0, 0, width, height);
        return scaled;
    }

    /**
     * Looks up the FileDB row for url and turns its cacheKey into a c0 through buildCacheEntry; an
     * empty url, an empty row or any failure gives null.
     */
    public static c0 getCachedFile(int type, String url, String suffix) {
        if (!TextUtils.isEmpty(url)) {
            try {
                HashMap result = com.mbridge.msdk.internal.s0.a_2.n()
                        .S("SELECT * FROM FileDB WHERE originalURL='".concat(url.replace("'", "''")).concat("'"));
                Object data = result.get(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("data"));
                // The result is read first as a list of row maps under the key from d_2.x("data");
                // only the first row is used.
                if (data instanceof List) {
                    List rows = (List) data;
                    if (!rows.isEmpty()) {
                        Object firstRow = rows.get(0);
                        if (firstRow instanceof Map) {
                            Map row = (Map) firstRow;
                            try {
                                if (!row.isEmpty()) {
                                    String cacheKey = String.valueOf(row.get("cacheKey"));
                                    // A missing cacheKey becomes the text "null" through
                                    // String.valueOf and is treated like an empty key, so
                                    // buildCacheEntry then hashes the URL instead.
                                    return (TextUtils.isEmpty(cacheKey) || cacheKey.equalsIgnoreCase("null")) ? buildCacheEntry(type, url, null, suffix) : buildCacheEntry(type, url, cacheKey, suffix);
                                }
                                return null;
                            } catch (Throwable e) {
                                e.getMessage();
                                int logLevel = e_2.a;
                                return null;
                            }
                        }
                    }
                }
                // When no usable row list is present, the result map itself is read for cacheKey;
                // an empty map falls through to the final null.
                try {
                    if (!result.isEmpty()) {
                        String cacheKey = String.valueOf(result.get("cacheKey"));
                        return (TextUtils.isEmpty(cacheKey) || cacheKey.equalsIgnoreCase("null")) ? buildCacheEntry(type, url, null, suffix) : buildCacheEntry(type, url, cacheKey, suffix);
                    }
                } catch (Throwable e) {
                    e.getMessage();
                    int logLevel = e_2.a;
                }
            } catch (Throwable e) {
                e.getMessage();
                int logLevel = e_2.a;
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a c0 describing where url is cached and whether that file already exists, using
     * cacheKey instead of the URL for naming when it is non-empty.
     */
    public static c0 buildCacheEntry(int type, String url, String cacheKey, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        c0 cache = null;
        try {
            String extension = "";
            try {
                String lastPathSegment = Uri.parse(url).getLastPathSegment();
                String fileExtension = "";
                if (!TextUtils.isEmpty(lastPathSegment)) {
                    String[] parts = lastPathSegment.split("\\.");
                    if (parts.length > 1) {
                        fileExtension = parts[parts.length - 1];
                    }
                }
                if (!TextUtils.isEmpty(fileExtension)) {
                    extension = ".".concat(fileExtension);
                }
            } catch (Throwable e) {
                e.getMessage();
                int logLevel = e_2.a;
            }
            String urlHash = getUrlHash(url, cacheKey);
            cache = new c0((byte) 4);
            cache.f_3 = getCacheDir();
            cache.e = extension;
            // Names are the hash plus extension, except that any extension containing "mp4" leaves
            // the bare hash, so "x.png" maps to hash + ".png" and "x.mp4" to the hash alone.
            cache.c_3 = !extension.contains("mp4") ? urlHash.concat(extension) : urlHash;
            boolean exists = true;
            // For zip resources d reflects the file built by buildFilePath inside the extraction
            // folder, not the archive itself; an empty path counts as missing.
            if (extension.contains("zip")) {
                cache.g = getCacheFolderPath(url, cacheKey);
                String filePath = buildFilePath(type, url, cacheKey, suffix);
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        if (!new File(filePath).exists()) {
                            exists = false;
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                        int logLevel = e_2.a;
                        exists = false;
                    }
                } else {
                    exists = false;
                }
                cache.d = exists;
                cache.h = filePath;
            } else {
                // For all other resources d reflects whether the cache folder plus name exists.
                String filePath = (String) cache.f_3 + (String) cache.c_3;
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        if (!new File(filePath).exists()) {
                            exists = false;
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                        int logLevel = e_2.a;
                        exists = false;
                    }
                } else {
                    exists = false;
                }
                cache.d = exists;
            }
        } catch (Throwable e) {
            e.getMessage();
            int logLevel = e_2.a;
        }
        if (cache != null) {
            // When the file at the cache folder plus name exists and is non-empty, a task built
            // from that path is submitted through execute on i4.a_2.i(); for zip resources this
            // path is the archive.
            String cachedPath = (String) cache.f_3 + (String) cache.c_3;
            if (!TextUtils.isEmpty(cachedPath)) {
                File file = new File(cachedPath);
                if (file.exists() && file.length() > 0L) {
                    com.mbridge.msdk.internal.i4.a_2.i().execute(new com.facebook.appevents.t(cachedPath, (byte) 4));
                }
            }
        }
        return cache;
    }

    public static String getCacheDir() {
        // The folder "mbCache" under the application's files directory is created when missing;
        // the mkdirs result is not checked.
        File file = new File(com.mbridge.msdk.foundation.controller.a_2.g().c.getFilesDir(), "mbCache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as buildCacheEntry
        // does.
        return file.getAbsolutePath().concat(File.separator);
    }

    public static String getUrlHash(String url, String cacheKey) {
        // A non-empty cacheKey alone determines the name, so different URLs sharing a key share
        // one cached file.
        if (!TextUtils.isEmpty(cacheKey)) {
            return a0.A(cacheKey);
        }
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            URL parsedUrl = new URL(url);
            return a0.A(parsedUrl.getProtocol() + "://" + parsedUrl.getHost() + parsedUrl.getPath());
        } catch (Exception e) {
            e.getMessage();
            int logLevel = e_2.a;
            // A malformed URL gives an empty string, which callers then use as a file name
            // component.
            return "";
        }
    }

    /**
     * Chooses the purchase button string by the runtime type of purchaseButtonInfo; for xl and wl
     * their field a fills the format argument, and any other type calls k_2.f() and returns null
     * if that returns.
     */
    public static final String getPurchaseButtonText(yl purchaseButtonInfo, Resources resources) {
        if (purchaseButtonInfo instanceof vl) {
            return resources.getString(R.string.sdk_pay_subs_promo_period_purchase_button);
        }
        if (purchaseButtonInfo instanceof xl) {
            return resources.getString(R.string.sdk_pay_subs_start_period_purchase_button, ((xl) purchaseButtonInfo).a);
        }
        if (!(purchaseButtonInfo instanceof wl)) {
            k_2.f();
            return null;
        }
        return resources.getString(R.string.sdk_pay_subs_standard_period_purchase_button, ((wl) purchaseButtonInfo).a);
    }

    /**
     * Adds device and environment keys to params in three groups: keys gated by
     * "authority_general_data", keys gated by "authority_other", and keys added regardless of
     * those flags.
     */
    public static void addRequestParams(Context context, m0 params) {
        if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_general_data")) {
            params.v("withGP", "" + l0.r);
            params.v("has_wx", "" + l0.y0(context));
            params.v("integrated_wx", "" + l0.G0());
            params.v("opensdk_ver", "" + l0.E0());
            params.v("wx_api_ver", "" + l0.Z(com.mbridge.msdk.foundation.controller.a_2.g().f()));
            params.v("mnc", l0.k0(com.mbridge.msdk.foundation.controller.a_2.g().c));
            params.v("mcc", l0.j0(com.mbridge.msdk.foundation.controller.a_2.g().c));
            com.mbridge.msdk.internal.j3.a_2.e().c("authority_general_data");
            // "dnt" is added only when the e flag is set, so its absence carries meaning rather
            // than an explicit "0".
            if (com.mbridge.msdk.internal.j3.a_2.e().e) {
                params.v("dnt", "1");
            }
            params.v("coppa", "" + (int) com.mbridge.msdk.internal.j3.a_2.e().d);
            params.v("adid_limit", "" + i0.d);
            params.v("adid_limit_dev", "1");
            params.v("emu", String.valueOf(l0.F0()));
            params.v("gp_version", l0.K);
            params.v("os_api_version", String.valueOf(Build.VERSION.SDK_INT));
            params.v("bu_tag", Build.TAGS);
            params.v("bu_de", Build.DEVICE);
            params.v("bu_pr", Build.PRODUCT);
            params.v("bu_hw", Build.HARDWARE);
            // Network country is upper-cased with Locale.ENGLISH so the result does not depend on
            // the device locale; a missing Context, TelephonyManager or country, or any exception,
            // yields an empty value that is still added.
            String networkRegion;
            try {
                Context appContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
                if (appContext != null) {
                    TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
                    if (telephonyManager != null) {
                        String networkCountryIso = telephonyManager.getNetworkCountryIso();
                        if (!TextUtils.isEmpty(networkCountryIso)) {
                            networkRegion = networkCountryIso.toUpperCase(Locale.ENGLISH);
                        } else {
                            networkRegion = "";
                        }
                    } else {
                        networkRegion = "";
                    }
                } else {
                    networkRegion = "";
                }
            } catch (Throwable e) {
                e.getMessage();
                int logLevel = e_2.a;
                networkRegion = "";
            }
            params.v("nw_reg", networkRegion);
        }
        if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_other")) {
            params.v("h", "" + com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.d);
            StringBuilder builder = new StringBuilder();
            // refreshes the stored values when they are older than 30 minutes
            if (System.currentTimeMillis()
                    - com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.e
                    > 1800000L) {
                // The refresh runs asynchronously, so this request still sends the value read on
                // the next line, and newer data appears only in later requests.
                com.mbridge.msdk.internal.i4.a_2.p().execute(new n_2((byte) 10));
            }
            params.v("i", builder.append(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.c_3)
                    .append("").toString());
            params.v("f", l0.z0());
            params.v("tz_name",
                    !com.mbridge.msdk.internal.j3.a_2.e().c("authority_other") ? "" : TimeZone.getDefault().getID());
            // Missing temperature or voltage entries become empty strings rather than omitted
            // keys.
            HashMap batteryInfo = BatteryStatus.getBatteryInfo();
            Integer temperature = (Integer) batteryInfo.get("temperature");
            Integer voltage = (Integer) batteryInfo.get("voltage");
            params.v("ba_tmr", temperature == null ? "" : String.valueOf(temperature));
            params.v("ba_vlt", voltage == null ? "" : String.valueOf(voltage));
        }
        // From here on keys are added whatever the authority flags say, which is why
        // removeUnauthorizedParams also strips "cronet_env".
        params.v("pkg_source", l0.W(context, l0.m0(context)));
        if (com.mbridge.msdk.foundation.controller.a_2.g().k != null) {
            params.v("web_env", com.mbridge.msdk.foundation.controller.a_2.g().k.toString());
        }
        params.v("http_req", "2");
        com.mbridge.msdk.internal.o7.e_2 setting = com.bytedance.gmm.gmm.es.a_2.a(com.mbridge.msdk.internal.o7.g_2.i());
        Context appContext = com.mbridge.msdk.foundation.controller.a_2.g().c;
        if (!TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.I)) {
            params.v("a_stid", com.mbridge.msdk.internal.s3.a_2.I);
        }
        // Exceptions from k4.a0.n are swallowed so the remaining keys are still added.
        if (setting != null) {
            try {
                com.mbridge.msdk.internal.k4.a0.n(params, setting);
            } catch (Exception e) {
                e.getMessage();
                int logLevel = e_2.a;
            }
        }
        addSdkIds(params);
        com.mbridge.msdk.internal.o7.e_2 consentSetting = com.bytedance.gmm.gmm.es.a_2.a(com.mbridge.msdk.internal.o7.g_2.i());
        // Falls back to g_2.i().a() when no setting is returned above, so both flags are read from
        // a setting object either way.
        if (consentSetting == null) {
            consentSetting = com.mbridge.msdk.internal.o7.g_2.i().a();
        }
        // "gdpr_consent" is sent when either the M or the a flag is set, with the same value from
        // j3.a_2.e().c cast to int.
        if (consentSetting.M) {
            params.v("gdpr_consent", "" + (int) com.mbridge.msdk.internal.j3.a_2.e().c);
        } else if (consentSetting.a) {
            params.v("gdpr_consent", "" + (int) com.mbridge.msdk.internal.j3.a_2.e().c);
        }
        String tcString = com.mbridge.msdk.internal.j3.a_2.e().f;
        if (!TextUtils.isEmpty(tcString)) {
            params.v("tc_string", tcString);
        }
        String azAidInfo = i0.f();
        if (!TextUtils.isEmpty(azAidInfo)) {
            params.v("az_aid_info", azAidInfo);
        }
        String cronetEnv = m1.b;
        if (!TextUtils.isEmpty(cronetEnv)) {
            params.v("cronet_env", cronetEnv);
        }
        // With "authority_hw_det" granted, l0.X receives the params' underlying map d directly,
        // cast to LinkedHashMap.
        if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_hw_det")) {
            l0.X((LinkedHashMap) params.d);
        }
    }

    public static List listOf(int... array) {
        // An empty input returns the shared immutable empty list; otherwise b_2 is built over the
        // whole array, from 0 to array.length.
        if (array.length == 0) {
            return Collections.EMPTY_LIST;
        }
        return new b_2(0, array.length, array);
    }

    /**
     * Reads the asset "template/metadata.json" as UTF-8 text in 8192-byte chunks; returns null
     * when no Context is available and "" on any read failure, closing the stream in both the
     * failure and success paths.
     */
    public static String readMetadataJson() {
        InputStream inputStream = null;
        String content;
        try {
            Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
            if (context == null) {
                return null;
            }
            inputStream = context.getAssets().open("template/metadata.json");
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                sb.write(buffer, 0, read);
            }
            content = sb.toString("UTF-8");
        } catch (Throwable th) {
            try {
                th.getMessage();
                int logLevel = e_2.a;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.getMessage();
                        int logLevel = e_2.a;
                    }
                }
            }
            return "";
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.getMessage();
            int logLevel = e_2.a;
        }
        return content;
    }

    /**
     * Returns the path of a file inside the extraction folder of a zip resource, for type 0, 1 or
     * 2; other types, an empty URL or an empty folder name give "".
     */
    public static String buildFilePath(int type, String url, String cacheKey, String suffix) {
        String fileName;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cacheFolderPath = getCacheFolderPath(url, cacheKey);
        String folderName = getFolderName(url);
        if (TextUtils.isEmpty(url)) {
            fileName = "";
        } else {
            List<String> queryParameters = Uri.parse(url).getQueryParameters("filename");
            // The file name is the first "filename" query value, or empty when that parameter is
            // absent or empty.
            fileName = (queryParameters == null || queryParameters.isEmpty() || TextUtils.isEmpty(queryParameters.get(0))) ? "" : queryParameters.get(0);
        }
        if (!TextUtils.isEmpty(folderName)) {
            if (type == 0) {
                return pathInCache(u.o(cacheFolderPath, folderName, "/", fileName));
            }
            if (type == 1) {
                return pathInCache(androidx.privacysandbox.ads.adservices.java.internal.a_2.p(cacheFolderPath, folderName, ".html"));
            }
            if (type == 2) {
                // For type 2 the "filename" value is preferred over the folder name, and a suffix
                // that is empty, "0" or "null" (any case) is replaced by an empty string.
                return pathInCache(androidx.privacysandbox.ads.adservices.java.internal.a_2.t(new StringBuilder(cacheFolderPath)
                        .append(!TextUtils.isEmpty(fileName) ? fileName : folderName).append("_"),
                        TextUtils.isEmpty(suffix) || "0".equals(suffix) || "null".equalsIgnoreCase(suffix) ? "" : suffix, ".xml"));
            }
        }
        return "";
    }

    /**
     * Returns path only when its canonical form lies strictly inside the cache folder; the cache
     * folder itself, anything resolving outside it through ".." or links, and any IOException give
     * "".
     */
    private static String pathInCache(String path) {
        try {
            String base = new File(getCacheDir()).getCanonicalPath();
            // Appending the separator stops a sibling such as "mbCacheX" from passing the prefix
            // test against "mbCache".
            if (new File(path).getCanonicalPath().startsWith(base + File.separator)) {
                return path;
            }
        } catch (IOException e) {
            e.getMessage();
            int logLevel = e_2.a;
        }
        return "";
    }

    /**
     * Returns the MD5 of the file's contents as produced by a0.F, reading 4096-byte chunks; a
     * missing or empty file or any read failure gives "".
     */
    public static String getFileMd5(String path) {
        String md5 = "";
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 0L) {
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        messageDigest.update(buffer, 0, read);
                    }
                    md5 = a0.F(messageDigest.digest());
                    messageDigest.reset();
                    return md5;
                } catch (Throwable th) {
                    th.getMessage();
                    int logLevel = e_2.a;
                    return md5;
                }
            }
        }
        return md5;
    }

    /**
     * Combines the cache folder, the URL hash and the folder name into a folder path that must
     * pass pathInCache; an empty URL or folder name, or a failed check, gives "".
     */
    public static String getCacheFolderPath(String url, String cacheKey) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cacheDir = getCacheDir();
        String urlHash = getUrlHash(url, cacheKey);
        String folderName = getFolderName(url);
        if (!TextUtils.isEmpty(folderName)) {
            String folderPath = pathInCache(l1.o(cacheDir, urlHash, "/", folderName, "/"));
            if (!TextUtils.isEmpty(folderPath)) {
                return folderPath;
            }
        }
        return "";
    }

    /**
     * Adds keys "b" and "c" from the static fields s3.a_2.C and s3.a_2.b, filling each from
     * g3.a_2.w().n on first use; once a field is non-empty it is not read again.
     */
    public static void addSdkIds(m0 params) {
        try {
            if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)) {
                com.mbridge.msdk.internal.s3.a_2.C = com.mbridge.msdk.internal.g3.a_2.w().n("b");
            }
            if (!TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)) {
                params.v("b", com.mbridge.msdk.internal.s3.a_2.C);
            }
            if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)) {
                com.mbridge.msdk.internal.s3.a_2.b = com.mbridge.msdk.internal.g3.a_2.w().n("c");
            }
            // A still-empty "c" ends the method without adding that key, and exceptions are
            // swallowed so callers continue building params.
            if (TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)) {
                return;
            }
            params.v("c", com.mbridge.msdk.internal.s3.a_2.b);
        } catch (Exception e) {
            e.getMessage();
            int logLevel = e_2.a;
        }
    }

    /**
     * Builds a d_2 from JSON that must contain use_case, asset_uri, version_id and thresholds; a
     * missing or mistyped required field throws JSONException, which the outer catch turns into a
     * null result.
     */
    public static d_2 parseModel(JSONObject json) {
        d_2 model = null;
        if (json == null) {
            return null;
        }
        try {
            String useCase = json.getString("use_case");
            String assetUri = json.getString("asset_uri");
            String rulesUri = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.F("rules_uri",
                    json);
            int versionId = json.getInt("version_id");
            com.facebook.appevents.ml.e_2 modelManager = com.facebook.appevents.ml.e_2.a;
            JSONArray thresholdsJson = json.getJSONArray("thresholds");
            Set crashShielded = com.facebook.internal.instrument.crashshield.a_2.a;
            float[] thresholds;
            // Thresholds are parsed only when neither the class nor modelManager is in
            // crashShielded; otherwise thresholds stay null and the model is still built.
            if (!crashShielded.contains(com.facebook.appevents.ml.e_2.class)) {
                try {
                    if (!crashShielded.contains(modelManager) && thresholdsJson != null) {
                        try {
                            thresholds = new float[thresholdsJson.length()];
                            int length = thresholdsJson.length();
                            for (int i = 0; i < length; i++) {
                                try {
                                    // Each entry is read as a string and parsed; a non-numeric
                                    // entry throws NumberFormatException, which the catch on
                                    // Throwable below handles by setting thresholds to null for
                                    // the whole array.
                                    thresholds[i] = Float.parseFloat(thresholdsJson.getString(i));
                                } catch (JSONException ignored) {
                                    // an unreadable entry keeps the default 0
                                }
                            }
                        } catch (Throwable th) {
                            com.facebook.internal.instrument.crashshield.a_2.a(modelManager, th);
                            thresholds = null;
                        }
                    } else {
                        thresholds = null;
                    }
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.ml.e_2.class, th);
                    thresholds = null;
                }
            } else {
                thresholds = null;
            }
            model = new d_2(Objects.requireNonNull(useCase), Objects.requireNonNull(assetUri), rulesUri, versionId, thresholds);
        } catch (Exception ignored) {
            // malformed metadata yields no model
        }
        return model;
    }

    /**
     * Adds a smaller set of the keys that addRequestParams adds: no "dnt", "coppa", "bu_*",
     * "nw_reg", consent, "pkg_source" or hardware keys, and only "f" under "authority_other".
     */
    public static void addBasicParams(m0 params) {
        if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_general_data")) {
            params.v("withGP", "" + l0.r);
            params.v("has_wx", "" + l0.y0(com.mbridge.msdk.foundation.controller.a_2.g().c));
            params.v("integrated_wx", "" + l0.G0());
            params.v("opensdk_ver", "" + l0.E0());
            params.v("wx_api_ver", "" + l0.Z(com.mbridge.msdk.foundation.controller.a_2.g().f()));
            params.v("mnc", l0.k0(com.mbridge.msdk.foundation.controller.a_2.g().c));
            params.v("mcc", l0.j0(com.mbridge.msdk.foundation.controller.a_2.g().c));
            com.mbridge.msdk.internal.j3.a_2.e().c("authority_general_data");
            params.v("adid_limit", "" + i0.d);
            params.v("adid_limit_dev", "1");
            params.v("emu", String.valueOf(l0.F0()));
            params.v("gp_version", l0.K);
            params.v("os_api_version", String.valueOf(Build.VERSION.SDK_INT));
        }
        if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_other")) {
            params.v("f", l0.z0());
        }
        com.mbridge.msdk.internal.o7.e_2 setting = com.bytedance.gmm.gmm.es.a_2.a(com.mbridge.msdk.internal.o7.g_2.i());
        Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
        if (setting != null) {
            try {
                com.mbridge.msdk.internal.k4.a0.n(params, setting);
            } catch (Exception e) {
                e.getMessage();
                int logLevel = e_2.a;
            }
        }
        String deviceKey = l0.k;
        addSdkIds(params);
        String azAidInfo = i0.f();
        if (!TextUtils.isEmpty(azAidInfo)) {
            params.v("az_aid_info", azAidInfo);
        }
        String cronetEnv = m1.b;
        if (TextUtils.isEmpty(cronetEnv)) {
            return;
        }
        params.v("cronet_env", cronetEnv);
    }

    /**
     * Extracts every entry of the archive under destDir and returns true only if all were written;
     * the first rejected entry or IOException returns false, leaving already written files in
     * place.
     */
    public static boolean unzip(String zipPath, String destDir) {
        if (TextUtils.isEmpty(zipPath)) {
            return false;
        }
        File zip = new File(zipPath);
        if (!zip.exists()) {
            return false;
        }
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // destDir is resolved canonically once so each entry's canonical path can be compared
            // against it.
            String destPath = new File(destDir).getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry == null) {
                    return false;
                }
                String name = entry.getName();
                // entries that could leave the target folder stop the extraction
                if (TextUtils.isEmpty(name) || name.startsWith("..") || name.startsWith("../")) {
                    return false;
                }
                File target = new File(destDir, name);
                String targetPath = "";
                try {
                    targetPath = target.getCanonicalPath();
                } catch (IOException ignored) {
                    // an empty path is rejected below
                }
                // An entry naming destDir itself as a directory is skipped rather than rejected.
                if (targetPath.equals(destPath) && entry.isDirectory()) {
                    continue;
                }
                // Names such as "a/../../x" pass the earlier prefix test but resolve outside
                // destDir here, so they return false.
                if (TextUtils.isEmpty(targetPath) || !targetPath.startsWith(destPath + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created for entries whose directory entries are absent or
                // come later in the archive.
                if (target.getParentFile() != null && !target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                try (FileOutputStream outputStream = new FileOutputStream(target);
                     InputStream inputStream = zipFile.getInputStream(entry)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                }
            }
            return true;
        } catch (IOException e) {
            int logLevel = e_2.a;
            return false;
        }
    }

    /**
     * Returns 0 when granted, -1 when the permission is denied or no package is found for the uid,
     * and -2 when the matching app op is not allowed.
     */
    public static int checkPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        // Permissions without an associated app op are decided by the first check alone.
        if (op != null) {
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            int currentUid = android.os.Process.myUid();
            String currentPackageName = context.getPackageName();
            // uid is this process's own uid, so the direct check is used whenever the package
            // names match; a package taken from getPackagesForUid that differs goes through
            // noteProxyOpNoThrow.
            int opResult = currentUid == uid && Objects.equals(currentPackageName, packageName)
                    ? AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName)
                    : AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            if (opResult != 0) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * Truncates to int and hands f.i the message, the value and whether the cast kept it;
     * 4294967297L, for example, truncates to 1 with that flag false.
     */
    public static int toIntChecked(long value) {
        int i = (int) value;
        com.facebook.appevents.ml.f.i("Out of range: %s", value, i == value);
        return i;
    }

    /**
     * Scales by the whole-number ratio between units: for 2.5 hours to minutes, MINUTES.convert(1,
     * HOURS) is 60, giving 150.0; for 90 seconds to minutes that ratio is 0, so 90 is divided by
     * SECONDS.convert(1, MINUTES), 60, giving 1.5.
     */
    public static final double convertDuration(double value, kotlin.time.d_2 sourceUnit, kotlin.time.d_2 targetUnit) {
        TimeUnit targetTimeUnit = targetUnit.b;
        TimeUnit sourceTimeUnit = sourceUnit.b;
        long converted = targetTimeUnit.convert(1L, sourceTimeUnit);
        return converted > 0L ? value * converted : value / sourceTimeUnit.convert(1L, targetTimeUnit);
    }

    // Multiplies into milliseconds, saturating at 4611686018427387903 instead of overflowing.
    public static final long toMillis(long value, kotlin.time.d_2 unit) {
        long multiplier;
        // The ordinal is mapped through e_2.$EnumSwitchMapping$0; the multipliers are milliseconds
        // per day, hour, minute, second and millisecond, and any other unit calls m_2.w and
        // returns 0 if that returns.
        switch (kotlin.time.e_2.$EnumSwitchMapping$0[unit.ordinal()]) {
            case 1:
                multiplier = 86400000L;
                break;
            case 2:
                multiplier = 3600000L;
                break;
            case 3:
                multiplier = 60000L;
                break;
            case 4:
                multiplier = 1000L;
                break;
            case 5:
                multiplier = 1L;
                break;
            default:
                m_2.w(unit, "Wrong unit for millisMultiplier: ");
                return 0L;
        }
        if (value == 0L) {
            return 0L;
        }
        if (value == 1L) {
            if (multiplier <= 4611686018427387903L) {
                return multiplier;
            }
        } else if (multiplier == 1L) {
            if (value <= 4611686018427387903L) {
                return value;
            }
        } else {
            // The product needs at most bits significant bits, so below 63 it is under 2^62 and
            // within the cap; for example 3 days is 2 bits plus 27 bits, 29 in all, giving
            // 259200000.
            int bits = 128 - Long.numberOfLeadingZeros(value) - Long.numberOfLeadingZeros(multiplier);
            if (bits < 63) {
                return value * multiplier;
            }
            // At exactly 63 bits the product still fits in a long and is compared with the cap; 64
            // or more bits return the cap directly.
            if (bits <= 63) {
                long product = value * multiplier;
                if (product <= 4611686018427387903L) {
                    return product;
                }
            }
        }
        return 4611686018427387903L;
    }

    public static String getFolderName(String url) {
        String lastSegment;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            List<String> queryParameters = uri.getQueryParameters("foldername");
            // A present but empty "foldername" value is returned as is, which callers treat as
            // having no folder name.
            if (queryParameters != null && !queryParameters.isEmpty()) {
                return queryParameters.get(0);
            }
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(lastSegment = path.substring(path.lastIndexOf(47) + 1))) {
                return lastSegment.replace(".zip", "");
            }
            return "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * "tun" is added only when l0.D0() is non-zero.
     */
    public static void addTunParam(m0 params) {
        if (l0.D0() == 0) {
            return;
        }
        params.v("tun", "" + l0.D0());
    }

    /**
     * Strips keys whose authority flag is not granted, using the same flag names that gate
     * additions elsewhere, so it must run after params are fully built to remove keys added
     * without those checks.
     */
    public static void removeUnauthorizedParams(m0 params) {
        if (!com.mbridge.msdk.internal.j3.a_2.e().c("authority_general_data")) {
            params.H("model");
            params.H("brand");
            params.H("screen_size");
            params.H("sub_ip");
            params.H("network_type");
            params.H("useragent");
            params.H("ua");
            params.H("language");
            params.H("network_str");
            params.H("os_version");
            params.H("country_code");
            params.H("cronet_env");
            params.H("adid_limit");
            params.H("adid_limit_dev");
            params.H("bu_tag");
            params.H("bu_de");
            params.H("bu_pr");
            params.H("bu_hw");
            params.H("nw_reg");
        }
        if (!com.mbridge.msdk.internal.j3.a_2.e().c("authority_other")) {
            params.H("h");
            params.H("i");
            params.H("power_rate");
            params.H("charging");
            params.H("timezone");
            params.H("tz_name");
            params.H("ba_tmr");
            params.H("ba_vlt");
        }
        if (!com.mbridge.msdk.internal.j3.a_2.e().c("authority_device_id")) {
            params.H("gaid");
            params.H("gaid2");
            params.H("az_aid_info");
        }
        // With "authority_hw_det" granted the method returns here and keeps all hardware keys.
        if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_hw_det")) {
            return;
        }
        params.H("ro_info");
        params.H("de_info");
        params.H("bu_f_p");
        params.H("sen_info");
        params.H("cam_cnt");
        params.H("bt_info");
        params.H("bio_info");
        params.H("tl_status");
        params.H("gpu_info");
        params.H("soc_info");
    }

    /**
     * Reports whether path names an asset file or a non-empty asset folder; a missing Context, an
     * empty path or any exception gives false.
     */
    public static boolean assetExists(String path) {
        try {
            Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
            if (context != null && !TextUtils.isEmpty(path)) {
                AssetManager assets = context.getAssets();
                try {
                    assets.open(path).close();
                    return true;
                } catch (IOException ignored) {
                    // not a file, so check for a non-empty asset folder
                    String[] children = assets.list(path);
                    return children != null && children.length > 0;
                }
            }
            return false;
        } catch (Throwable th) {
            th.getMessage();
            int logLevel = e_2.a;
            return false;
        }
    }

    /**
     * The only abstract member, so MediaUtils can be used as an instance only through a subclass
     * that implements clean; implementations may signal failure with SSLPeerUnverifiedException.
     */
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;
}
