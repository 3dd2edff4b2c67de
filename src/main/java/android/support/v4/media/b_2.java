/*
 * Static helpers shared by several parts of the app: text trimming, query-string and HTTP
 * cache-header parsing, small list and search utilities, serial-descriptor factories, ad WebView
 * error remapping, colour and corner-radius formatting, and one-time listener setup.
 * parseQueryString feeds each segment to appendParam, which uses trimStart and trimEnd to cut
 * names and values. parseCacheHeaders calls parseHttpDate for every date header.
 * binarySearchComparable checks its bounds through checkFromToIndex, and listOfNullable and
 * simplifyList build their one-element results through singletonList. The only mutable shared
 * state is appContext, which initAppContext writes once.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.Log;

import androidx.appcompat.widget.v1;

import com.android.volley.e0;
import com.facebook.appevents.g_2;
import com.inmobi.media.mq0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;

import io.bidmachine.media3.common.util.s;
import io.ktor.http.m0;
import io.ktor.http.n0;
import io.ktor.http.o0;
import io.ktor.http.q_2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.collections.k_2;
import kotlin.collections.w;
import kotlin.jvm.functions.l_2;
import kotlin.text.m_2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.e_2;
import kotlinx.serialization.descriptors.f;
import kotlinx.serialization.descriptors.i_2;
import kotlinx.serialization.descriptors.j_2;
import kotlinx.serialization.internal.h2;

public abstract class b_2 {
    /**
     * Holds the first application context passed to initAppContext; later calls leave it
     * unchanged.
     */
    public static Context appContext;
    public static int unsetIndex = -1;

    // Moves the end index back over trailing whitespace.
    public static final int trimEnd(int start, int end, String text) {
        // Each character for which i0.y returns true is dropped from the end. For example,
        // trimEnd(0, 4, "ab  ") steps end from 4 to 3 to 2 and stops at 'b', returning 2. The end
        // never goes below start.
        while (end > start) {
            if (!i0.y(text.charAt(end - 1))) {
                break;
            }
            end--;
        }
        return end;
    }

    // Moves the start index forward over leading whitespace.
    public static final int trimStart(int start, int end, String text) {
        // Mirror of trimEnd. trimStart(0, 4, "  ab") returns 2. When every character in the range
        // passes the test, the result equals end, which callers treat as an empty range.
        while (start < end) {
            if (!i0.y(text.charAt(start))) {
                break;
            }
            start++;
        }
        return start;
    }

    public static final SerialDescriptor primitiveDescriptor(String serialName, e_2 kind) {
        // A name for which m_2.i0 is true takes the error path through a_2.u. Null is returned
        // only if that call returns normally.
        if (!m_2.i0(serialName)) {
            return h2.PrimitiveDescriptorSafe(serialName, kind);
        }
        io.bidmachine.media3.extractor.ts.a_2.u("Blank serial names are prohibited");
        return null;
    }

    // Looks up the column by name, then by its backtick-quoted form.
    public static final int getColumnIndex(androidx.sqlite.b_2 statement, String name) {
        // First pass: exact match against each reported column name. The loop stops at the first
        // hit, so the lowest matching column wins.
        int columnCount = statement.getColumnCount();
        int index = -1;
        for (int column = 0; column < columnCount; column++) {
            if (name.equals(statement.getColumnName(column))) {
                index = column;
                break;
            }
        }
        if (index >= 0) {
            return index;
        }
        // Reached only when no exact match exists. The column count is read again and the list
        // scanned a second time. When neither form matches, -1 is returned.
        String quotedName = androidx.compose.runtime.tooling.a_2.f('`', "`", name);
        int quotedColumnCount = statement.getColumnCount();
        for (int column = 0; column < quotedColumnCount; column++) {
            if (quotedName.equals(statement.getColumnName(column))) {
                return column;
            }
        }
        return -1;
    }

    public static final void checkFromToIndex(int size, int toIndex) {
        // fromIndex is fixed at 0, so only toIndex is checked. With size 3 and toIndex 4 the
        // message is "toIndex (4) is greater than size (3)."; a negative toIndex takes the second
        // error path.
        if (toIndex >= 0) {
            if (toIndex <= size) {
                return;
            }
            mq0.q(androidx.privacysandbox.ads.adservices.java.internal.a_2.n("toIndex (", toIndex,
                    ") is greater than size (", size, ")."));
            return;
        }
        io.bidmachine.media3.extractor.ts.a_2.u(androidx.privacysandbox.ads.adservices.java.internal.a_2.k(toIndex,
                "fromIndex (0) is greater than toIndex (", ")."));
    }

    public static final boolean longEquals(long first, long second) {
        return first == second;
    }

    public static Drawable getVectorDrawable(Context context, int resId) {
        return v1.b().c(context, resId);
    }

    public static void initAppContext(Context context) {
        // Null contexts and any call after the first are ignored. The application context is kept
        // rather than the passed one, so the static field does not hold a shorter-lived context.
        if (context == null || appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public static List listOfNullable(Object element) {
        // Null yields the shared w.b list; any other element gets a one-element list.
        return element != null ? singletonList(element) : w.b;
    }

    public static final List simplifyList(List list) {
        int size = list.size();
        // Size 0 maps to w.b, and size 1 to a fresh singleton holding the same element. Larger
        // lists are returned as the same instance.
        if (size == 0) {
            return w.b;
        }
        if (size != 1) {
            return list;
        }
        return singletonList(list.get(0));
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static String colorToRgbaString(int color) {
        int ignored = s.a;
        // Alpha is scaled from 0–255 to 0–1 with three decimals. For example, colour 0x80FF0000
        // gives "rgba(255,0,0,0.502)". Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Arrays.copyOf(new Object[]{Integer.valueOf(Color.red(color)), Integer.valueOf(Color.green(color)), Integer.valueOf(Color.blue(color)), Double.valueOf(Color.alpha(color) / 255.0d)}, 4));
    }

    // Returns the platform emoji consistency set, or an empty set when unavailable or malformed.
    public static Set getEmojiConsistencySet() {
        try {
            // The platform method is reached by reflection, so a missing class or method, or any
            // other throwable, ends in the catch and an empty set.
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", new Class[0]).invoke(null, new Object[0]);
            if (result == null) {
                return Collections.emptySet();
            }
            Set<?> set = (Set<?>) result;
            Iterator<?> it = set.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return set;
                }
                // A single element that is not an int[] discards the whole set, so callers only
                // ever see int[] entries or nothing.
                if (!(it.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }

    // The long packs the x radius in the high 32 bits and the y radius in the low 32 bits.
    public static String cornerRadiusToString(long packed) {
        // Equal x and y radii give the one-argument circular form, for example
        // "CornerRadius.circular(…)". Otherwise both values are printed in x, y order.
        if (Float.intBitsToFloat((int) (packed >> 32)) == Float.intBitsToFloat((int) (packed & 4294967295L))) {
            StringBuilder sb = new StringBuilder("CornerRadius.circular(");
            sb.append(com.bumptech.glide.c.A(Float.intBitsToFloat((int) (packed >> 32))));
            sb.append(")");
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder("CornerRadius.elliptical(");
        sb2.append(com.bumptech.glide.c.A(Float.intBitsToFloat((int) (packed >> 32))));
        sb2.append(", ");
        sb2.append(com.bumptech.glide.c.A(Float.intBitsToFloat((int) (packed & 4294967295L))));
        sb2.append(")");
        return sb2.toString();
    }

    // Replaces any span of the same type with identical bounds and flags before setting the new one.
    public static void setExclusiveSpan(Spannable spannable, Object span, int start, int end) {
        // Only spans of the new span's class that overlap the range are examined. One is removed
        // only if its start, end and flags (33) all match. The new span is then set with the same
        // flags, so repeated calls do not stack identical spans.
        for (Object existing : spannable.getSpans(start, end, span.getClass())) {
            if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end && spannable.getSpanFlags(existing) == 33) {
                spannable.removeSpan(existing);
            }
        }
        spannable.setSpan(span, start, end, 33);
    }

    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2 mapBannerWebViewError(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2 webViewError) {
        // Cases 1–4 and 6–9 fold in pairs onto the four banner-specific constants, and case 5 onto
        // the shared timeout constant. Cases 10–14 pass through unchanged. Any other ordinal calls
        // e_2.e() and returns null.
        switch (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2.$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2[webViewError.ordinal()]) {
            case 1:
            case 6:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
            case 2:
            case 7:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
            case 3:
            case 8:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
            case 4:
            case 9:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
            case 5:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return webViewError;
            default:
                io.bidmachine.ads.networks.adaptiverendering.e_2.e();
                return null;
        }
    }

    // Splits a query string on '&' into parameters, reading at most 1000 of them.
    public static m0 parseQueryString(String query) {
        // Equivalent to an empty query, which returns q_2.c without building anything.
        if (query.length() - 1 < 0) {
            return q_2.c;
        }
        n0 builder = new n0((byte) 13);
        int count = 0;
        int start = 0;
        int equalsIndex = -1;
        // equalsIndex records only the first '=' of each segment, so "b=x=y" yields name "b" and
        // value "x=y". For "a=1&b=x=y&c", the segments are appended at each '&' and the last one
        // after the loop.
        for (int index = 0; index < query.length() && count != 1000; index++) {
            char ch = query.charAt(index);
            if (ch == '&') {
                appendParam(builder, query, start, equalsIndex, index);
                start = index + 1;
                count++;
                equalsIndex = -1;
            } else if (ch == '=' && equalsIndex == -1) {
                equalsIndex = index;
            }
        }
        // Once 1000 '&' separators have been consumed, the loop stops and the rest of the string
        // is dropped. That includes the trailing segment, which is appended only while the limit
        // is unmet.
        if (count != 1000) {
            appendParam(builder, query, start, equalsIndex, query.length());
        }
        return new o0((Map) builder.b);
    }

    public static final void appendParam(n0 params, String text, int start, int equalsIndex, int end) {
        // A segment with no '=' adds its trimmed name with the w.b value list. A segment that is
        // empty or trims to nothing, such as "&&", adds nothing.
        if (equalsIndex == -1) {
            int nameStart = trimStart(start, end, text);
            int nameEnd = trimEnd(nameStart, end, text);
            if (nameEnd <= nameStart) {
                return;
            }
            params.j(text.substring(nameStart, nameEnd), w.b);
            return;
        }
        // The name is cut only from the text before the first '='. A blank name drops the whole
        // parameter, so "=5" is ignored. The value may be empty: "a=" stores "".
        int nameStart = trimStart(start, equalsIndex, text);
        int nameEnd = trimEnd(nameStart, equalsIndex, text);
        if (nameEnd <= nameStart) {
            return;
        }
        String name = text.substring(nameStart, nameEnd);
        // The value is trimmed on both sides, using the positions after '=' up to the segment end.
        int valueStart = trimStart(equalsIndex + 1, end, text);
        params.h(name, text.substring(valueStart, trimEnd(valueStart, end, text)));
    }

    public static long parseHttpDate(String dateStr) {
        try {
            // The pattern and zone give the fixed-format HTTP date, read with English names in
            // GMT. A new formatter is built on each call.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            // Any parse failure yields 0. The inputs "0" and "-1" go through e0.c, while other bad
            // strings are logged as errors with the exception.
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                Log.e("Volley", e0.a("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            } else {
                e0.c("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
            return 0L;
        }
    }

    public static com.android.volley.b_2 parseCacheHeaders(com.android.volley.k_2 networkResponse) {
        // The current time is read once, so every expiry below is computed against the same
        // moment.
        long now = System.currentTimeMillis();
        Map headers = networkResponse.c;
        if (headers != null) {
            String dateHeader = (String) headers.get("Date");
            // A missing or unparseable Date header leaves serverDate at 0.
            long serverDate = dateHeader != null ? parseHttpDate(dateHeader) : 0L;
            String cacheControl = (String) headers.get("Cache-Control");
            int hasCacheControl = 0;
            int mustRevalidate = 0;
            long maxAge = 0;
            long staleWhileRevalidate = 0;
            if (cacheControl != null) {
                // Directives are comma-separated and trimmed. no-cache or no-store returns null at
                // once, so no entry is built. A max-age or stale-while-revalidate value that does
                // not parse leaves the previous value in place. The substring offsets 8 and 23 are
                // the lengths of the two prefixes.
                String[] tokens = cacheControl.split(",", 0);
                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        return null;
                    }
                    if (token.startsWith("max-age=")) {
                        try {
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception ignored) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception ignored) {
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = 1;
                    }
                }
                // This flag is set whenever the header is present, even with no recognised
                // directive, and that alone makes the Expires branch unreachable.
                hasCacheControl = 1;
            }
            String expiresHeader = (String) headers.get("Expires");
            long serverExpires = expiresHeader != null ? parseHttpDate(expiresHeader) : 0L;
            String lastModifiedHeader = (String) headers.get("Last-Modified");
            long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0L;
            String etag = (String) headers.get("ETag");
            long expiry;
            if (hasCacheControl != 0) {
                // Example: max-age=60 and stale-while-revalidate=30 give now + 90000 ms. With
                // must-revalidate or proxy-revalidate the grace period is dropped, giving now +
                // 60000 ms.
                expiry = (maxAge * 1000) + now;
                if (mustRevalidate == 0) {
                    expiry += staleWhileRevalidate * 1000;
                }
            } else if (serverDate <= 0 || serverExpires < serverDate) {
                expiry = 0;
            } else {
                expiry = (serverExpires - serverDate) + now;
            }
            com.android.volley.b_2 entry = new com.android.volley.b_2();
            Collections.emptyMap();
            // The entry copies networkResponse.b and networkResponse.d, keeps the full header map,
            // and stores Last-Modified as parsed (0 when missing).
            entry.a = networkResponse.b;
            entry.b = etag;
            entry.d = expiry;
            entry.c = lastModified;
            entry.e = headers;
            entry.f = networkResponse.d;
            return entry;
        }
        // A response without a header map produces no entry.
        return null;
    }

    public static String parseCharset(String defaultCharset, Map headers) {
        if (headers != null) {
            String contentType = (String) headers.get("Content-Type");
            if (contentType != null) {
                String[] params = contentType.split(";", 0);
                // Index 0 is the media type and is skipped. The first "charset=value" parameter
                // wins, so "text/html; charset=UTF-8" returns "UTF-8". Matching is case-sensitive,
                // and a parameter containing a second '=' does not split into two parts, so it is
                // passed over.
                for (int i = 1; i < params.length; i++) {
                    String[] pair = params[i].trim().split("=", 0);
                    if (pair.length == 2 && pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return defaultCharset;
    }

    public static ArrayList arrayListOf(Object... elements) {
        // An empty argument list gives a new empty ArrayList; otherwise the elements are copied in
        // through a k_2 wrapper.
        return elements.length == 0 ? new ArrayList() : new ArrayList(new k_2(elements, true));
    }

    public static List asListOrEmpty(Object... elements) {
        // Non-empty input returns Arrays.asList, a fixed-size view backed by the argument array;
        // empty input returns w.b.
        return elements.length > 0 ? Arrays.asList(elements) : w.b;
    }

    public static kotlin.collections.builders.b_2 freezeListBuilder(List list) {
        // The argument must be a kotlin.collections.builders.b_2, or the cast throws. After d0()
        // runs and d is set to true, the same builder is returned when c_3 is positive; otherwise
        // the shared b_2.e instance is returned.
        kotlin.collections.builders.b_2 builder = (kotlin.collections.builders.b_2) list;
        builder.d0();
        builder.d = true;
        return builder.c_3 > 0 ? builder : kotlin.collections.builders.b_2.e;
    }

    public static kotlin.collections.builders.b_2 newListBuilder() {
        return new kotlin.collections.builders.b_2(10);
    }

    public static int lastIndex(List list) {
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static kotlin.ranges.f getIndices(Collection collection) {
        // Covers 0 to size-1 in steps of 1; an empty collection gives 0..-1, which contains no
        // values.
        return new kotlin.ranges.f(0, collection.size() - 1, 1);
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    public static ArrayList toArrayList(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new k_2(elements, true));
    }

    public static int binarySearchComparable(ArrayList list, Comparable key) {
        int size = list.size();
        // The whole list is searched, so this check always passes with toIndex equal to size.
        checkFromToIndex(list.size(), size);
        int high = size - 1;
        int low = 0;
        // The list must be sorted ascending under g_2.m. Searching [1,3,5] for 4: mid 1 (3 < 4)
        // sets low to 2, mid 2 (5 > 4) sets high to 1, and the loop exits returning -(2+1) = -3. A
        // miss is encoded as -(insertion point + 1). The unsigned shift keeps mid correct even if
        // low + high exceeds Integer.MAX_VALUE.
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int comparison = g_2.m((Comparable) list.get(mid), key);
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static f createDescriptor(String serialName, SerialDescriptor[] typeParameters) {
        // Uses kind j_2.a, the kind the two factories below refuse. No builder action runs, so the
        // element count is whatever the fresh builder holds.
        if (m_2.i0(serialName)) {
            io.bidmachine.media3.extractor.ts.a_2.u("Blank serial names are prohibited");
            return null;
        }
        kotlinx.serialization.descriptors.a_2 builder = new kotlinx.serialization.descriptors.a_2(serialName);
        return new f(serialName, j_2.a, builder.c.size(), kotlin.collections.m_2.j0(typeParameters), builder);
    }

    public static final f buildSerialDescriptorWithBlock(String serialName, i_2 kind, SerialDescriptor[] typeParameters, l_2 builderAction) {
        if (m_2.i0(serialName)) {
            io.bidmachine.media3.extractor.ts.a_2.u("Blank serial names are prohibited");
            return null;
        }
        // Rejects j_2.a, pointing callers to the class-specific builder instead.
        if (kind.equals(j_2.a)) {
            io.bidmachine.media3.extractor.ts.a_2.u("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
        kotlinx.serialization.descriptors.a_2 builder = new kotlinx.serialization.descriptors.a_2(serialName);
        // The action runs before builder.c.size() is read, so elements it adds are counted in the
        // descriptor.
        builderAction.invoke(builder);
        return new f(serialName, kind, builder.c.size(), kotlin.collections.m_2.j0(typeParameters), builder);
    }

    public static f createSerialDescriptor(String serialName, i_2 kind, SerialDescriptor[] typeParameters) {
        if (m_2.i0(serialName)) {
            io.bidmachine.media3.extractor.ts.a_2.u("Blank serial names are prohibited");
            return null;
        }
        // The same checks as buildSerialDescriptorWithBlock, but the builder is passed on without
        // any action applied.
        if (kind.equals(j_2.a)) {
            io.bidmachine.media3.extractor.ts.a_2.u("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
        kotlinx.serialization.descriptors.a_2 builder = new kotlinx.serialization.descriptors.a_2(serialName);
        return new f(serialName, kind, builder.c.size(), kotlin.collections.m_2.j0(typeParameters), builder);
    }

    public static final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2 mapFullscreenWebViewError(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2 webViewError) {
        // The same ordinal table as the banner mapping, but paired differently: 1–4 pair with
        // 11–14 onto the fullscreen constants, and 6–10 pass through unchanged. Case 5 still maps
        // to the shared timeout.
        switch (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2.$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2[webViewError.ordinal()]) {
            case 1:
            case 11:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
            case 2:
            case 12:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
            case 3:
            case 13:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
            case 4:
            case 14:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
            case 5:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return webViewError;
            default:
                io.bidmachine.ads.networks.adaptiverendering.e_2.e();
                return null;
        }
    }

    // Creates the measurement event listener once, registers it for local broadcasts
    // and stores it as the shared instance, all guarded by the crash shield.
    public static void initMeasurementEventListener(Context context) {
        // When a shared instance already exists, nothing new is created or registered.
        if (com.facebook.internal.d_2.a() != null) {
            com.facebook.internal.d_2.a();
            return;
        }
        com.facebook.internal.d_2 listener = new com.facebook.internal.d_2(context);
        Set crashingObjects = com.facebook.internal.instrument.crashshield.a_2.a;
        // Registration is skipped if either the class or this listener is in the crashing-objects
        // set. Any throwable is recorded through a_2.a and swallowed, so setup never throws. The
        // listener is registered on the context held in its field b.
        if (!crashingObjects.contains(com.facebook.internal.d_2.class)) {
            try {
                if (!crashingObjects.contains(listener)) {
                    try {
                        androidx.localbroadcastmanager.content.b_2.a((Context) listener.b)
                                .b(listener, new IntentFilter("com.parse.bolts.measurement_event"));
                    } catch (Throwable e) {
                        com.facebook.internal.instrument.crashshield.a_2.a(listener, e);
                    }
                }
            } catch (Throwable e) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.internal.d_2.class, e);
            }
        }
        // The set is read again here, so a failure recorded during registration also stops the
        // listener from being stored in d_2.c.
        if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(com.facebook.internal.d_2.class)) {
            try {
                com.facebook.internal.d_2.c = listener;
            } catch (Throwable e) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.internal.d_2.class, e);
            }
        }
        com.facebook.internal.d_2.a();
    }
}
