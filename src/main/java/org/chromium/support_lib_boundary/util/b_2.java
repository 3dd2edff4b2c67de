/*
 * Gathers unrelated static helpers and an abstract base implementing g1, whose two callbacks do
 * nothing. The helpers cover index checks that build out-of-range messages, theme attribute reads,
 * URL and query parsing, dot-path lookups through nested maps and reflected fields, finding the
 * VAST root in XML, decoding a WebSocket close frame, a Compose body that hosts a WebView, and
 * building a Glide component registry. They share no state. checkRangeBounds gets its messages
 * from checkPositionIndex, the theme getters go through resolveThemeAttribute, and
 * resolveTemplateValue hands its paths to resolvePathValues.
 */
package org.chromium.support_lib_boundary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InputEvent;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.compose.runtime.e1;
import androidx.compose.runtime.l1;
import androidx.compose.runtime.q0;
import androidx.compose.runtime.s;
import androidx.compose.runtime.y1;
import androidx.compose.ui.n_2;
import androidx.compose.ui.viewinterop.i_2;
import androidx.core.view.g1;
import androidx.media3.extractor.mp3.d_2;

import com.bumptech.glide.load.j_2;
import com.bumptech.glide.load.model.e0;
import com.bumptech.glide.load.model.g0;
import com.bumptech.glide.load.model.q_2;
import com.bumptech.glide.load.resource.bitmap.a0;
import com.bumptech.glide.load.resource.bitmap.d0;
import com.bumptech.glide.load.resource.bitmap.r_2;
import com.explorestack.protobuf.u7;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.huawei.updatesdk.service.otaupdate.AppUpdateActivity;
import com.mbridge.msdk.internal.codec2.e_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.a$c;

import io.bidmachine.iab.vast.tags.p_2;
import io.bidmachine.v1;
import io.ktor.util.pipeline.k_2;
import io.ktor.websocket.m_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.l_2;

import org.xmlpull.v1.XmlPullParser;

import p.c;

import ru.rustore.sdk.reactive.core.h_2;
import ru.rustore.sdk.reactive.observable.f;
import ru.rustore.sdk.reactive.observable.g_2;

public abstract class b_2 implements g1 {
    public static AppUpdateActivity updateActivity;

    /**
     * Builds the message for a position already known to be invalid; it never checks index against
     * size itself. A negative index gets the "must not be negative" text, and any other index with
     * a non-negative size is assumed to be past the end. For example, index 6 with size 5 and desc
     * "start index" gives "start index (6) must not be greater than size (5)".
     */
    public static String checkPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return ru.rustore.sdk.imaging.internal.m_2.H("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return ru.rustore.sdk.imaging.internal.m_2.H("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        // A negative size gets no message; its text goes to io.ktor.http.m_2.B, and if that call
        // returns, the caller receives null.
        io.ktor.http.m_2.B(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(size, "negative size: "));
        return null;
    }

    /**
     * Picks the timeout from a fixed name list. Each of the three listed networks gets z(8,
     * SECONDS), and any other name gets z(60, SECONDS). A null network takes the 60 branch, and
     * matching is exact and case-sensitive.
     */
    public static final long getNetworkTimeout(String network) {
        kotlin.time.d_2 unit = kotlin.time.d_2.SECONDS;
        return (network != null && (network.equals("AdMob") || network.equals("MAX") || network.equals("LevelPlay"))) ? com.mbridge.msdk.internal.i4.a_2.z(8, unit) : com.mbridge.msdk.internal.i4.a_2.z(60, unit);
    }

    /**
     * Per the WebSocket close-frame layout, the payload starts with a two-byte status code and the
     * rest is the reason. A payload shorter than two bytes has no code, so the method returns null
     * instead of reading past the end.
     */
    public static final io.ktor.websocket.b_2 decodeCloseFrame(m_2 frame) {
        byte[] data = frame.b;
        if (data.length < 2) {
            return null;
        }
        kotlinx.io.a_2 buffer = new kotlinx.io.a_2();
        buffer.p(data.length, data);
        // The short is read after all bytes are in the buffer. The bytes left after it are handed
        // to v1.E to form the reason, which may be empty when the payload is exactly two bytes.
        short readShort = buffer.readShort();
        String reason = v1.E(buffer, null, 3);
        return new io.ktor.websocket.b_2(readShort, reason);
    }

    /**
     * Passing true to resolveAttribute follows theme references to the final value, so the caller
     * never sees an unresolved reference. An attribute missing from the theme gives null, never a
     * blank TypedValue.
     */
    public static TypedValue resolveThemeAttribute(int attr, Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Uses the same name test as getNetworkTimeout but passes 26 for the listed networks and 60
     * for all others, null included.
     */
    public static final long getBannerTimeout(String network) {
        kotlin.time.d_2 unit = kotlin.time.d_2.SECONDS;
        return (network != null && (network.equals("AdMob") || network.equals("MAX") || network.equals("LevelPlay"))) ? com.mbridge.msdk.internal.i4.a_2.z(26, unit) : com.mbridge.msdk.internal.i4.a_2.z(60, unit);
    }

    /**
     * A non-null theme value is returned directly. A missing one builds an error naming the
     * component and the attribute's resource name.
     */
    public static TypedValue requireThemeAttribute(Context context, int attr, String component) {
        TypedValue value = resolveThemeAttribute(attr, context);
        if (value != null) {
            return value;
        }
        // The message goes through d_2.m; if that returns normally, the method yields null, so
        // callers must not assume a non-null result.
        d_2.m("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{component, context.getResources().getResourceName(attr)});
        return null;
    }

    /**
     * Accepts 0 <= start <= end <= size, so an empty range with start == end is valid. Any other
     * input throws IndexOutOfBoundsException.
     */
    public static void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // The message is chosen in order: start outside [0, size] first, then end outside [0,
            // size], then end < start. Example: start 3, end 1, size 5 passes both bound checks
            // and gives "end index (1) must not be less than start index (3)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? (end >= 0 && end <= size) ? ru.rustore.sdk.imaging.internal.m_2.H("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : checkPositionIndex(end, size, "end index") : checkPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Bit 0 of mask marks parent as defaulted: when it is set, the passed parent is ignored and
     * h_2.i is used. The observer is subscribed through source.A before being returned, so the
     * caller gets the live observer.
     */
    public static g_2 launchChildCoroutine(k_2 source, l_2 parent, l_2 onFailure, int mask) {
        if ((mask & 1) != 0) {
            parent = h_2.i;
        }
        // getClass() makes a null source fail at once with NullPointerException, before any
        // observer is built.
        source.getClass();
        g_2 observer = new g_2(parent, f.i, onFailure);
        source.A(observer);
        return observer;
    }

    /**
     * Reads the packed raw float bits of each corner, so the comparison is bitwise. 0.0f and
     * -0.0f, for example, count as different radii.
     */
    public static final boolean isUniformCornerRadius(androidx.compose.ui.geometry.d_2 rect) {
        long radius = rect.e;
        // x and y of the first corner match and the other three corners share it
        return radius >>> 32 == (radius & 4294967295L) && radius == rect.f_3 && radius == rect.g && radius == rect.h;
    }

    /**
     * centerX packs x in its high 32 bits and y in its low 32 bits, each as raw float bits. The
     * two halves are split out and packed again the same way to form the corner value.
     */
    public static final androidx.compose.ui.geometry.d_2 createRoundRect(float left, float top, float right, float bottom, long centerX) {
        float x = Float.intBitsToFloat((int) (centerX >> 32));
        float y = Float.intBitsToFloat((int) (centerX & 4294967295L));
        // Same corner radius packed for all four corners
        long radius = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
        return new androidx.compose.ui.geometry.d_2(left, top, right, bottom, radius, radius, radius, radius);
    }

    /**
     * Does nothing for null and swallows any Throwable from disconnect, so it can be called from
     * cleanup paths without masking an earlier exception.
     */
    public static final void disconnectQuietly(HttpURLConnection httpURLConnection) {
        if (httpURLConnection == null) {
            return;
        }
        try {
            httpURLConnection.disconnect();
        } catch (Throwable th) {
        }
    }

    /**
     * Uses the Compose change-flag layout, with three bits per parameter above bit 0. view sits in
     * bits 1-3, modifier in 4-6 and decorator in 7-9. The body hosts the view through i_2.b, lets
     * the decorator wrap extra content, and attaches an effect keyed on the view.
     */
    public static final void WebViewContent(WebView view, n_2 modifier, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2 decorator, androidx.compose.runtime.m_2 composer, int changed) {
        int dirty;
        s composerImpl = (s) composer;
        composerImpl.Z(-1111633024);
        // When changed has no value in a parameter's slot, the slot is filled from composerImpl.f:
        // 4, 32 or 256 when f returns true, and 2, 16 or 128 when it returns false.
        if ((changed & 6) == 0) {
            if (composerImpl.f(view)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.f(decorator) ? 256 : 128;
        }
        // 147 masks bit 0 and the low bit of each slot. The value 146 appears only when every slot
        // holds its low code and bit 0 is clear. Example: changed 0 with f false for all three
        // gives dirty 2|16|128 = 146. Only then may the body be skipped through R(), and only if
        // A() also allows it.
        if ((dirty & 147) != 146 || !composerImpl.A()) {
            composerImpl.Y(1539491972);
            composerImpl.Y(1539459945);
            boolean change = composerImpl.f(view);
            // The remembered factory comes from the composer slot. A new a_2 is built and stored
            // with g0 only when f(view) is true or the slot still holds the sentinel `empty`, so
            // otherwise the same instance is reused.
            Object previous = composerImpl.L();
            e1 empty = androidx.compose.runtime.l_2.a;
            if (change || previous == empty) {
                previous = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.a_2(view, (byte) 0);
                composerImpl.g0(previous);
            }
            l_2 factory = (l_2) previous;
            composerImpl.r(false);
            // dirty & 112 passes only the modifier's slot (bits 4-6) on to the hosting call.
            i_2.b(factory, modifier, null, composerImpl, dirty & 112, 4);
            composerImpl.Y(1539492737);
            if (decorator != null) {
                // Shifting dirty right by 3 moves the decorator's slot (bits 7-9) into bits 4-6,
                // the position the callee expects for its second argument. The 6 fills the first
                // slot.
                decorator.b(androidx.compose.runtime.internal.k_2.b(composerImpl, 1018657295, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2((byte) 1)), composerImpl, ((dirty >> 3) & 112) | 6);
            }
            composerImpl.r(false);
            composerImpl.r(false);
            composerImpl.Y(1539499311);
            // The effect block is cached the same way as the factory, but with tag byte 1, and is
            // rebuilt whenever the view changes.
            boolean change2 = composerImpl.f(view);
            Object effect = composerImpl.L();
            if (change2 || effect == empty) {
                effect = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.a_2(view, (byte) 1);
                composerImpl.g0(effect);
            }
            l_2 effectBlock = (l_2) effect;
            composerImpl.r(false);
            q0.b(view, effectBlock, composerImpl);
        } else {
            composerImpl.R();
        }
        y1 scope = composerImpl.t();
        if (scope != null) {
            // The stored b_2 captures the original changed value, not dirty, together with the
            // three arguments, so this call can be run again with the same inputs.
            scope.d = new androidx.compose.runtime.internal.b_2((byte) 5, changed, view, modifier, decorator);
        }
    }

    /**
     * Empty or null input gives null. A string starting with neither "$" nor "[" is a literal and
     * is returned unchanged. "[...]" yields a list of lookups, and "$..." yields a single value.
     */
    public static Object resolveTemplateValue(com.mbridge.msdk.internal.l2.a_2 root, String template) {
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        if (!template.startsWith("$") && !template.startsWith("[")) {
            return template;
        }
        if (template.startsWith("[")) {
            // All square brackets are removed, not only the outer pair, and then the string is
            // split on commas. String.split drops trailing empty parts, so "[,]" becomes "," and
            // then an empty array, which returns null. "[]" becomes [""] and reaches
            // resolvePathValues, which skips the blank part and returns an empty list.
            String[] split = template.replaceAll("[\\[\\]]", "").split(",");
            if (split.length == 0) {
                return null;
            }
            return resolvePathValues(root, split);
        }
        if (template.startsWith("$")) {
            return resolvePathValues(root, template);
        }
        return null;
    }

    /**
     * Each path is walked from root one dot segment at a time. A single path returns its value
     * directly. Several paths return a list holding one entry per non-blank path, nulls included,
     * so the list can be shorter than paths.
     */
    public static Object resolvePathValues(com.mbridge.msdk.internal.l2.a_2 root, String... paths) {
        if (paths.length == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (String path : paths) {
            if (path != null) {
                String trim = path.trim();
                if (!TextUtils.isEmpty(trim)) {
                    // Every "$" is removed, wherever it appears, before splitting on literal dots.
                    // For example, " $user.name " becomes ["user", "name"].
                    String[] split = trim.replace("$", "").split("\\.");
                    if (split.length != 0) {
                        Object obj = root;
                        for (String segment : split) {
                            // An a_2 is looked up through its b map. A missing key or any
                            // exception falls through to the shared null assignment below.
                            if (obj instanceof com.mbridge.msdk.internal.l2.a_2) {
                                ConcurrentHashMap values = ((com.mbridge.msdk.internal.l2.a_2) obj).b;
                                try {
                                    if (values.containsKey(segment)) {
                                        obj = values.get(segment);
                                        continue;
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                    int ignored = e_2.a;
                                }
                            } else {
                                try {
                                    // Plain Maps use get, so a missing key also yields null. Any
                                    // other non-null object is read reflectively from a field that
                                    // its own class declares; inherited fields are not found.
                                    if (obj instanceof Map) {
                                        obj = ((Map) obj).get(segment);
                                        continue;
                                    }
                                    // Once obj is null, every later segment stays null, because
                                    // null matches neither branch. A broken prefix therefore nulls
                                    // the whole path.
                                    if (obj != null) {
                                        Field declaredField = obj.getClass().getDeclaredField(segment);
                                        declaredField.setAccessible(true);
                                        obj = declaredField.get(obj);
                                        continue;
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                    int ignored = e_2.a;
                                }
                            }
                            // Segment could not be resolved
                            obj = null;
                        }
                        // This returns inside the loop for a single path. A single blank path
                        // never reaches here, so it returns the empty list instead.
                        if (paths.length == 1) {
                            return obj;
                        }
                        arrayList.add(obj);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Succeeds when 0 <= index < size. Example: index 5, size 5 throws "index (5) must be less
     * than size (5)", and index -1 throws the "must not be negative" text.
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size < 0) {
                    // With a non-negative index and a negative size, the message goes to
                    // io.ktor.http.m_2.B and this method returns without throwing.
                    io.ktor.http.m_2.B(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(size, "negative size: "));
                    return;
                } else {
                    message = ru.rustore.sdk.imaging.internal.m_2.H("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
                }
            } else {
                message = ru.rustore.sdk.imaging.internal.m_2.H("%s (%s) must not be negative", "index", Integer.valueOf(index));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * getClass() rejects a null server bundle at once. The bid response and watermark are kept
     * only in bidding mode and become null otherwise.
     */
    public static Object createBigoAdLoader(MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, boolean isBidding) {
        BaseBundle serverParameters = mediationAppOpenAdConfiguration.getServerParameters();
        serverParameters.getClass();
        String bidResponse = mediationAppOpenAdConfiguration.getBidResponse();
        if (!isBidding) {
            bidResponse = null;
        }
        String slotId = serverParameters.getString("slot_id");
        String watermark = mediationAppOpenAdConfiguration.getWatermark();
        if (!isBidding) {
            watermark = null;
        }
        // A null or empty slot_id reports error code 101 through u7.m with the callback. It then
        // returns a kotlin.n_2 wrapping an IllegalArgumentException built from the AdError text,
        // not a loader.
        if (slotId == null || slotId.length() == 0) {
            AdError adError = u7.m(101, "Missing or empty Bigo Slot Id", "com.google.ads.mediation.bigo", mediationAdLoadCallback);
            return new kotlin.n_2(new IllegalArgumentException(adError.toString()));
        }
        return new com.google.ads.mediation.bigo.a_2(mediationAdLoadCallback, bidResponse, slotId, watermark);
    }

    /**
     * Delegates entirely to l1.n with metric first and attachment second. Argument order matters
     * to whatever l1.n builds.
     */
    public static String combineKeys(String metric, String attachment) {
        return l1.n(metric, attachment);
    }

    /**
     * Every failure, including empty input, surfaces as a bare Exception with no message or cause.
     * The original cause is only logged under the "VastXmlParser" tag.
     */
    public static p_2 parseVastString(String xml) throws Exception {
        if (TextUtils.isEmpty(xml)) {
            throw new Exception();
        }
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            // The string is encoded with the platform default charset. The parser later gets no
            // encoding hint, so it must detect the encoding from these bytes.
            byteArrayInputStream = new ByteArrayInputStream(xml.getBytes(Charset.defaultCharset().name()));
            return parseVastXml(byteArrayInputStream);
        } catch (Exception e) {
            io.bidmachine.iab.vast.c.a.G("VastXmlParser", e);
            throw new Exception();
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                    io.bidmachine.iab.vast.c.a.G("VastXmlParser", e);
                }
            }
        }
    }

    /**
     * A null stream, or a document whose first event is END_DOCUMENT (1), throws a bare Exception.
     * Otherwise it returns a p_2 positioned at the matching root tag, or null when none is found.
     */
    public static p_2 parseVastXml(InputStream in) throws Exception {
        if (in != null) {
            XmlPullParser newPullParser = Xml.newPullParser();
            // With namespace processing off, getName() returns the raw tag text, prefix included,
            // so the name test below sees exactly what the document wrote.
            newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            newPullParser.setInput(in, null);
            int next = newPullParser.next();
            if (next != 1) {
                // Scanning stops at the first END_TAG (3) or END_DOCUMENT (1). Only START_TAG
                // events (2) reached before any element closes are checked against "VAST" with
                // q_2.v.
                while (next != 3 && next != 1) {
                    if (newPullParser.getEventType() == 2) {
                        if (io.bidmachine.iab.vast.tags.q_2.v(newPullParser.getName(), "VAST")) {
                            return new p_2(newPullParser, (byte) 0);
                        }
                        next = newPullParser.next();
                    } else {
                        next = newPullParser.next();
                    }
                }
                return null;
            }
            throw new Exception();
        }
        throw new Exception();
    }

    public static String getUrlPath(String url) {
        try {
            if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                return new URL(url).getPath();
            }
            return url;
        } catch (Exception e) {
            e.getMessage();
            int ignored = e_2.a;
            return "";
        }
    }

    public static int countQueryParameters(String url) {
        try {
            if (!TextUtils.isEmpty(url) && (URLUtil.isValidUrl(url)
                    || url != null && url.length() > 5 && url.substring(0, 6).equalsIgnoreCase("tcp://"))) {
                return Uri.parse(url).getQueryParameterNames().size();
            }
            return 0;
        } catch (Exception e) {
            e.getMessage();
            int ignored = e_2.a;
            return 0;
        }
    }

    /**
     * The fallbacks differ from each other: invalid or empty input returns the input itself, an
     * absent parameter gives null from getQueryParameter, and an exception gives "".
     */
    public static String getUrlQueryParameter(String url, String name) {
        try {
            return (TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url)) ? url : Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            e.getMessage();
            int ignored = e_2.a;
            return "";
        }
    }

    /**
     * Only a value of type 18 (TYPE_INT_BOOLEAN) is read; any other type, or a missing attribute,
     * gives defaultValue. Any non-zero data counts as true.
     */
    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveThemeAttribute(attr, context);
        if (value == null || value.type != 18) {
            return defaultValue;
        }
        return value.data != 0;
    }

    /**
     * Accepts only type 16 (TYPE_INT_DEC). Hex integers, references that resolve to other types,
     * and missing attributes all return defaultValue.
     */
    public static int getThemeInt(Context context, int attr, int defaultValue) {
        TypedValue value = resolveThemeAttribute(attr, context);
        if (value == null || value.type != 16) {
            return defaultValue;
        }
        return value.data;
    }

    /**
     * Takes a Continuation in place of a direct result, so Kotlin callers see it as a suspending
     * call that receives the Uri and its triggering InputEvent.
     */
    public abstract Object handleUrlInputEvent(Uri uri, InputEvent inputEvent, Continuation continuation);

    public abstract Object suspendUntilReady(Continuation continuation);

    /**
     * A null handler gives null instead of a proxy. Otherwise every call on the returned object is
     * routed to invocationHandler.
     */
    public static Object createProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // Proxy.newProxyInstance needs cls to be an interface visible to b_2's class loader and
        // throws IllegalArgumentException if it is not.
        return cls.cast(Proxy.newProxyInstance(b_2.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    /**
     * Makes the WebView transparent (color 0) and VISIBLE (0) and adds it to a new a$c container
     * filling it with MATCH_PARENT (-1) in both directions.
     */
    public static final a$c wrapWebView(Context context, WebView webView, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2 decorator) {
        a$c container = new a$c(context, webView);
        webView.setBackgroundColor(0);
        webView.setVisibility(0);
        container.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        if (decorator != null) {
            // The decorator runs after the WebView is already a child, so it sees the finished
            // container.
            decorator.a(container);
        }
        return container;
    }

    /**
     * The request carries the f.c().d() result only when includeAppInfo is true and null
     * otherwise. The same flag goes to the callback.
     */
    public static void startUpdateCheck(boolean includeAppInfo) {
        com.huawei.updatesdk.service.appmgr.bean.a_2 request = new com.huawei.updatesdk.service.appmgr.bean.a_2(includeAppInfo
                ? com.huawei.updatesdk.service.otaupdate.f.c().d() : null);
        androidx.compose.ui.text.platform.l_2 callback = new androidx.compose.ui.text.platform.l_2((byte) 20, includeAppInfo);
        CopyOnWriteArrayList pending = p.a_2.a;
        i.b_2 task = new i.b_2(request, callback);
        ThreadPoolExecutor threadPoolExecutor = c.a;
        threadPoolExecutor.getActiveCount();
        threadPoolExecutor.getTaskCount();
        // Runs the task on the shared c.a executor instead of a default executor, passing the
        // task's own field a as its single argument.
        task.executeOnExecutor(threadPoolExecutor, new com.huawei.updatesdk.sdk.service.storekit.bean.c[]{task.a});
    }

    /**
     * Builds a fresh Glide registry from the pools and context held by glide. It adds format
     * parsers, decoders, encoders, model loaders and transcoders, grouped under the bucket names
     * "Bitmap", "BitmapDrawable", "Animation" and "legacy_append".
     */
    public static com.bumptech.glide.i_2 registerGlideComponents(com.bumptech.glide.b_2 glide, ArrayList modules) {
        com.bumptech.glide.load.engine.bitmap_recycle.a_2 bitmapPool = glide.b;
        com.bumptech.glide.load.engine.bitmap_recycle.f arrayPool = glide.e;
        com.bumptech.glide.e_2 glideContext = glide.d;
        Context applicationContext = glideContext.getApplicationContext();
        com.mbridge.msdk.internal.g3.a_2 experiments = glideContext.h;
        com.bumptech.glide.i_2 registry = new com.bumptech.glide.i_2();
        com.bumptech.glide.load.resource.bitmap.k_2 defaultParser = new com.bumptech.glide.load.resource.bitmap.k_2();
        com.mbridge.msdk.out.f parserList = registry.g;
        // The parser list is changed only while holding its own lock, because the list inside
        // parserList is a plain ArrayList.
        synchronized (parserList) {
            ((ArrayList) parserList.c).add(defaultParser);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The second parser is added only on API 27 and above, and before registry.e() is called,
        // so the decoders built below receive it.
        if (sdkInt >= 27) {
            r_2 extraParser = new r_2();
            com.mbridge.msdk.out.f parserList2 = registry.g;
            synchronized (parserList2) {
                ((ArrayList) parserList2.c).add(extraParser);
            }
        }
        Resources resources = applicationContext.getResources();
        ArrayList parsers = registry.e();
        com.bumptech.glide.load.resource.gif.b_2 gifDecoder = new com.bumptech.glide.load.resource.gif.b_2(applicationContext, parsers, bitmapPool, arrayPool);
        d0 parcelDecoder = new d0(bitmapPool, new com.mbridge.msdk.internal.d3.a_2((byte) 6));
        com.bumptech.glide.load.resource.bitmap.n_2 downsampler = new com.bumptech.glide.load.resource.bitmap.n_2(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        j_2 byteBufferDecoder;
        j_2 streamDecoder;
        // The f decoders are used only on API 28+ and only when the experiments map has the
        // com.bumptech.glide.c key. Otherwise both decoders are built from the shared downsampler.
        if (sdkInt >= 28 && ((Map) experiments.c_3).containsKey(com.bumptech.glide.c.class)) {
            streamDecoder = new com.bumptech.glide.load.resource.bitmap.f((byte) 1);
            byteBufferDecoder = new com.bumptech.glide.load.resource.bitmap.f((byte) 0);
        } else {
            byteBufferDecoder = new com.bumptech.glide.load.resource.bitmap.e_2(downsampler, (byte) 0);
            streamDecoder = new com.bumptech.glide.load.resource.bitmap.a_2(downsampler, arrayPool, (byte) 2);
        }
        // On API 28+ animated images from streams and buffers also decode straight to Drawable, in
        // addition to the gif decoders registered later.
        if (sdkInt >= 28) {
            com.mbridge.msdk.internal.z9.a_2 streamAnimationDecoder = new com.mbridge.msdk.internal.z9.a_2(parsers, arrayPool, (byte) 7);
            registry.d("Animation", InputStream.class, Drawable.class, new com.bumptech.glide.load.resource.drawable.c(streamAnimationDecoder, (byte) 1));
            com.mbridge.msdk.internal.z9.a_2 bufferAnimationDecoder = new com.mbridge.msdk.internal.z9.a_2(parsers, arrayPool, (byte) 7);
            registry.d("Animation", ByteBuffer.class, Drawable.class, new com.bumptech.glide.load.resource.drawable.c(bufferAnimationDecoder, (byte) 0));
        }
        com.bumptech.glide.load.resource.drawable.f uriDrawableDecoder = new com.bumptech.glide.load.resource.drawable.f(applicationContext);
        com.bumptech.glide.load.resource.bitmap.b_2 bitmapEncoder = new com.bumptech.glide.load.resource.bitmap.b_2(arrayPool);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        com.bumptech.glide.load.resource.transcode.d_2 bitmapBytesTranscoder = new com.bumptech.glide.load.resource.transcode.d_2((byte) 1);
        com.bumptech.glide.load.resource.transcode.d_2 gifBytesTranscoder = new com.bumptech.glide.load.resource.transcode.d_2((byte) 2);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.a(ByteBuffer.class, new g0((byte) 5));
        registry.a(InputStream.class, new com.mbridge.msdk.nativex.view.mbfullview.c(arrayPool, (byte) 8));
        registry.d("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferDecoder);
        registry.d("Bitmap", InputStream.class, Bitmap.class, streamDecoder);
        String fingerprint = Build.FINGERPRINT;
        // On a device whose fingerprint is "robolectric", the downsampler-based
        // ParcelFileDescriptor decoder and the h_2(1) rewinder below are left out.
        if (!"robolectric".equals(fingerprint)) {
            registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new com.bumptech.glide.load.resource.bitmap.e_2(downsampler, (byte) 1));
        }
        registry.d("Bitmap", AssetFileDescriptor.class, Bitmap.class, new d0(bitmapPool, new com.mbridge.msdk.foundation.download.resource.a_2((byte) 6)));
        registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelDecoder);
        g0 identity = g0.c;
        registry.c(Bitmap.class, Bitmap.class, identity);
        registry.d("Bitmap", Bitmap.class, Bitmap.class, new a0((byte) 0));
        registry.b(Bitmap.class, bitmapEncoder);
        registry.d("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.a_2(resources, byteBufferDecoder));
        registry.d("BitmapDrawable", InputStream.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.a_2(resources, streamDecoder));
        registry.d("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.a_2(resources, parcelDecoder));
        registry.b(BitmapDrawable.class, new com.mbridge.msdk.internal.r0.b_2(bitmapPool, bitmapEncoder));
        registry.d("Animation", InputStream.class, com.bumptech.glide.load.resource.gif.c.class, new com.bumptech.glide.load.resource.gif.l_2(parsers, gifDecoder, arrayPool));
        registry.d("Animation", ByteBuffer.class, com.bumptech.glide.load.resource.gif.c.class, gifDecoder);
        registry.b(com.bumptech.glide.load.resource.gif.c.class, new com.mbridge.msdk.internal.o7.m_2((byte) 6));
        registry.c(com.bumptech.glide.gifdecoder.a_2.class, com.bumptech.glide.gifdecoder.a_2.class, identity);
        registry.d("Bitmap", com.bumptech.glide.gifdecoder.a_2.class, Bitmap.class, new com.bumptech.glide.load.resource.gif.j_2(bitmapPool));
        registry.d("legacy_append", Uri.class, Drawable.class, uriDrawableDecoder);
        registry.d("legacy_append", Uri.class, Bitmap.class, new com.bumptech.glide.load.resource.bitmap.a_2(uriDrawableDecoder, bitmapPool, (byte) 1));
        registry.h(new com.bumptech.glide.load.data.h_2((byte) 2));
        registry.c(File.class, ByteBuffer.class, new g0((byte) 6));
        registry.c(File.class, InputStream.class, new com.bumptech.glide.load.model.j_2(new g0((byte) 9)));
        registry.d("legacy_append", File.class, File.class, new a0((byte) 2));
        registry.c(File.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.j_2(new g0((byte) 8)));
        registry.c(File.class, File.class, identity);
        registry.h(new com.bumptech.glide.load.data.m_2(arrayPool));
        if (!"robolectric".equals(fingerprint)) {
            registry.h(new com.bumptech.glide.load.data.h_2((byte) 1));
        }
        com.bumptech.glide.load.model.g_2 resourceStreamFactory = new com.bumptech.glide.load.model.g_2(applicationContext, (byte) 0);
        com.bumptech.glide.load.model.e_2 resourceFdFactory = new com.bumptech.glide.load.model.e_2(applicationContext, (byte) 0);
        com.bumptech.glide.load.model.f resourceDrawableFactory = new com.bumptech.glide.load.model.f(applicationContext, (byte) 0);
        Class<Integer> intClass = int.class;
        registry.c(intClass, InputStream.class, resourceStreamFactory);
        registry.c(Integer.class, InputStream.class, resourceStreamFactory);
        registry.c(intClass, AssetFileDescriptor.class, resourceFdFactory);
        registry.c(Integer.class, AssetFileDescriptor.class, resourceFdFactory);
        registry.c(intClass, Drawable.class, resourceDrawableFactory);
        registry.c(Integer.class, Drawable.class, resourceDrawableFactory);
        registry.c(Uri.class, InputStream.class, new com.bumptech.glide.load.engine.cache.c(applicationContext));
        registry.c(Uri.class, AssetFileDescriptor.class, new e0(applicationContext));
        com.mbridge.msdk.internal.s0.a_2 resourceUriFactory = new com.mbridge.msdk.internal.s0.a_2(resources, (byte) 7);
        com.mbridge.msdk.internal.l9.b_2 resourceAssetFactory = new com.mbridge.msdk.internal.l9.b_2(resources, (byte) 8);
        com.bumptech.glide.load.model.d0 resourceInputFactory = new com.bumptech.glide.load.model.d0(resources);
        registry.c(Integer.class, Uri.class, resourceUriFactory);
        registry.c(intClass, Uri.class, resourceUriFactory);
        registry.c(Integer.class, AssetFileDescriptor.class, resourceAssetFactory);
        registry.c(intClass, AssetFileDescriptor.class, resourceAssetFactory);
        registry.c(Integer.class, InputStream.class, resourceInputFactory);
        registry.c(intClass, InputStream.class, resourceInputFactory);
        registry.c(String.class, InputStream.class, new com.mbridge.msdk.dycreator.bus.d_2((byte) 7));
        registry.c(Uri.class, InputStream.class, new com.mbridge.msdk.dycreator.bus.d_2((byte) 7));
        registry.c(String.class, InputStream.class, new g0((byte) 13));
        registry.c(String.class, ParcelFileDescriptor.class, new g0((byte) 12));
        registry.c(String.class, AssetFileDescriptor.class, new g0((byte) 11));
        AssetManager assets = applicationContext.getAssets();
        registry.c(Uri.class, InputStream.class, new com.google.firebase.platforminfo.c(assets, (byte) 6));
        registry.c(Uri.class, AssetFileDescriptor.class, new androidx.webkit.internal.l_2(applicationContext.getAssets(), (byte) 6));
        registry.c(Uri.class, InputStream.class, new com.bumptech.glide.load.model.e_2(applicationContext, (byte) 1));
        registry.c(Uri.class, InputStream.class, new com.bumptech.glide.load.model.f(applicationContext, (byte) 1));
        // The two stream loaders built with b_2 are added only on API 29 and above.
        if (sdkInt >= 29) {
            registry.c(Uri.class, InputStream.class, new com.bumptech.glide.load.model.stream.b_2(applicationContext, InputStream.class));
            registry.c(Uri.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.stream.b_2(applicationContext, ParcelFileDescriptor.class));
        }
        registry.c(Uri.class, InputStream.class, new com.google.firebase.platforminfo.c(contentResolver, (byte) 7));
        registry.c(Uri.class, ParcelFileDescriptor.class, new androidx.webkit.internal.l_2(contentResolver, (byte) 7));
        registry.c(Uri.class, AssetFileDescriptor.class, new com.mbridge.msdk.out.f(contentResolver, (byte) 8));
        registry.c(Uri.class, InputStream.class, new g0((byte) 14));
        registry.c(URL.class, InputStream.class, new com.google.firebase.heartbeatinfo.e_2((byte) 6));
        registry.c(Uri.class, File.class, new q_2(applicationContext));
        registry.c(com.bumptech.glide.load.model.l_2.class, InputStream.class, new com.mbridge.msdk.dycreator.bus.d_2((byte) 8));
        Class bytesClass = byte[].class;
        registry.c(bytesClass, ByteBuffer.class, new g0((byte) 2));
        registry.c(bytesClass, InputStream.class, new g0((byte) 4));
        registry.c(Uri.class, Uri.class, identity);
        registry.c(Drawable.class, Drawable.class, identity);
        registry.d("legacy_append", Drawable.class, Drawable.class, new a0((byte) 1));
        registry.i(Bitmap.class, BitmapDrawable.class, new com.bumptech.glide.load.model.d0(resources));
        registry.i(Bitmap.class, bytesClass, bitmapBytesTranscoder);
        registry.i(Drawable.class, bytesClass, new com.mbridge.msdk.internal.c2.b_2(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, (byte) 16));
        registry.i(com.bumptech.glide.load.resource.gif.c.class, bytesClass, gifBytesTranscoder);
        d0 bufferBitmapDecoder = new d0(bitmapPool, new com.mbridge.msdk.internal.b9.b_2((byte) 6));
        registry.d("legacy_append", ByteBuffer.class, Bitmap.class, bufferBitmapDecoder);
        registry.d("legacy_append", ByteBuffer.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.a_2(resources, bufferBitmapDecoder));
        // Any entry in modules ends in a throw built by l1.d, so the registry is returned only
        // when modules is empty.
        Iterator iterator = modules.iterator();
        if (iterator.hasNext()) {
            throw l1.d(iterator);
        }
        return registry;
    }

    /**
     * Both g1 callbacks are empty, so a subclass that needs them must override a() and b().
     */
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
