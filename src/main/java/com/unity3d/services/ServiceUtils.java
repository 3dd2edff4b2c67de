/*
 * Static helpers used by a larger ad and rendering program. They cover focus-search geometry on
 * rectangles, bounds checks, protobuf Struct, Value and Timestamp conversion, tracking-URL maps,
 * Compose skip-button factories, gzip and buffer reads, ISO-8601 duration parsing, logging, HTTP
 * cache header merging, metadata rules and ad-size mapping. The helpers keep no shared state and
 * talk to each other only through calls. isBetterCandidate builds on overlapsInDirectionBeam and
 * getGapInDirection. parseIsoDuration sums its components with addDurationSaturated and packs the
 * result through longToDuration into a raw long whose lowest bit encodes the unit. Only the three
 * abstract methods need a subclass; every other member is static.
 */
package com.unity3d.services;

import android.graphics.Rect;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.InputEvent;

import androidx.compose.foundation.layout.e0;
import androidx.compose.runtime.internal.j_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.s;

import com.explorestack.protobuf.ListValue;
import com.explorestack.protobuf.MessageLite;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Timestamp;
import com.explorestack.protobuf.Value;
import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.EventType;
import com.google.android.play.core.hsdp.service.x;
import com.inmobi.media.mq0;
import com.moloco.sdk.internal.ortb.model.h0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y0;
import com.lanletra.R;
import com.unity3d.mediation.LevelPlayAdSize;

import io.bidmachine.AdContentType;
import io.bidmachine.BannerAdSize;
import io.bidmachine.MediaAssetType;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.sdk.AdFormat;
import io.ktor.utils.io.m0;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import kotlin.n_2;
import kotlin.text.t;
import kotlin.time.f;
import kotlin.time.i_2;

import kotlinx.io.g_2;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Everything except the three abstract declarations is static, so the helpers can be called
 * without an instance.
 */
public abstract class ServiceUtils {

    public abstract void processBatch(ArrayList batch);

    public abstract Object handleClickEvent(Uri uri, InputEvent event, kotlin.coroutines.e_2 continuation);

    public abstract Object awaitResult(kotlin.coroutines.e_2 continuation);

    /**
     * Tests whether dest shares any extent with source on the axis perpendicular to the direction.
     * For 17 and 66 the vertical spans are compared, and for 33 and 130 the horizontal spans. Both
     * comparisons are inclusive, so touching edges count: source top 0, bottom 10 and dest top 10,
     * bottom 20 gives 10 >= 0 && 10 <= 10, which is true.
     */
    public static boolean overlapsInDirectionBeam(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case 33:
            case 130:
                return dest.right >= source.left && dest.left <= source.right;
            // Any other direction passes its message to u and then yields false.
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Chooses between two focus targets. A candidate can only win if it lies in the beam and
     * currentBest does not. It then wins outright when currentBest is not fully past source's
     * leading edge, or when the direction is 17 or 66. Otherwise its edge gap must be smaller than
     * currentBest's far-edge distance.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect candidate, Rect currentBest) {
        boolean candidateIsGoodDirection = overlapsInDirectionBeam(direction, source, candidate);
        if (!candidateIsGoodDirection || overlapsInDirectionBeam(direction, source, currentBest)) {
            return false;
        }
        // Set when currentBest still overlaps source along the direction. For example, with 33,
        // source.top 100 and currentBest.bottom 120, the best is not fully above source, so the
        // candidate is preferred.
        boolean beamOffset = false;
        switch (direction) {
            case 17:
                if (source.left < currentBest.right) {
                    beamOffset = true;
                }
                break;
            case 33:
                if (source.top < currentBest.bottom) {
                    beamOffset = true;
                }
                break;
            case 66:
                if (source.right > currentBest.left) {
                    beamOffset = true;
                }
                break;
            case 130:
                if (source.bottom > currentBest.top) {
                    beamOffset = true;
                }
                break;
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        if (beamOffset) {
            return true;
        }
        // For 17 and 66 an in-beam candidate beats an out-of-beam best without any distance test.
        if (direction == 17 || direction == 66) {
            return true;
        }
        // Compares the candidate's near-edge gap with the distance to currentBest's far edge. With
        // 130, source.bottom 100, candidate.top 110 (gap 10) and currentBest.bottom 105 (distance
        // 5), 10 < 5 is false, so the candidate does not win.
        int distToCandidate = getGapInDirection(direction, source, candidate);
        int distToBest = 0;
        switch (direction) {
            case 17:
                distToBest = source.left - currentBest.left;
                break;
            case 33:
                distToBest = source.top - currentBest.top;
                break;
            case 66:
                distToBest = currentBest.right - source.right;
                break;
            case 130:
                distToBest = currentBest.bottom - source.bottom;
                break;
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // Math.max(1, ...) keeps a zero or negative best distance from ruling out a candidate with
        // a gap of 0.
        return distToCandidate < Math.max(1, distToBest);
    }

    /**
     * True when dest reaches further than source in the direction, judged on the leading and
     * trailing edges. With 17, source left 50, right 100 and dest left 0, right 60: 100 > 60 and
     * 50 > 0, so the result is true. A dest spanning 0..120 fails, since neither 100 > 120 nor 50
     * >= 120 holds.
     */
    public static boolean isOutsideInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case 33:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case 66:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            case 130:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Distance from source's leading edge to dest's facing edge, clamped at 0. Overlapping
     * rectangles therefore give 0: with 130, source.bottom 100 and dest.top 90 give max(0, -10) =
     * 0.
     */
    public static int getGapInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
                return Math.max(0, source.left - dest.right);
            case 33:
                return Math.max(0, source.top - dest.bottom);
            case 66:
                return Math.max(0, dest.left - source.right);
            case 130:
                return Math.max(0, dest.top - source.bottom);
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Distance between the rectangles' centres on the axis perpendicular to the direction, using
     * integer halving. With 17, source top 0 and height 10 gives 5, and dest top 20 and height 7
     * gives 23, so the result is 18.
     */
    public static int getCenterDistanceInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case 17:
            case 66:
                int sourceSize = source.top + source.height() / 2;
                int destSize = dest.top + dest.height() / 2;
                return Math.abs(sourceSize - destSize);
            case 33:
            case 130:
                int sourceSize2 = source.left + source.width() / 2;
                int destSize2 = dest.left + dest.width() / 2;
                return Math.abs(sourceSize2 - destSize2);
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * An element index must satisfy 0 <= index < size. With size 3, indices 0..2 pass and 3
     * reaches q with the message built from index and size.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            mq0.q(androidx.privacysandbox.ads.adservices.java.internal.a_2.i(index, size, "index: ", ", size: "));
        }
    }

    /**
     * A position may also equal size, so the end slot counts as valid. With size 3, positions 0..3
     * pass.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            mq0.q(androidx.privacysandbox.ads.adservices.java.internal.a_2.i(index, size, "index: ", ", size: "));
        }
    }

    /**
     * Bounds are checked before ordering, so start < 0 or end > size is reported first even when
     * start > end. An empty range (start == end) passes both checks.
     */
    public static final void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end > size) {
            com.amazon.b.a.a.f.n(androidx.privacysandbox.ads.adservices.java.internal.a_2.y("fromIndex: ", start,
                    ", toIndex: ", end, ", size: "), size);
            return;
        }
        if (start > end) {
            io.bidmachine.media3.extractor.ts.a_2.u(androidx.privacysandbox.ads.adservices.java.internal.a_2.i(start, end,
                    "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Returns null rather than an empty map for a null or field-less struct. Keys of length 0 are
     * skipped, and so are fields whose value converts to null, so nested empty structs and lists
     * drop out of the result.
     */
    public static final HashMap structToMap(Struct struct) {
        if (struct == null || struct.getFieldsCount() <= 0) {
            return null;
        }
        HashMap result = new HashMap();
        Map<String, Value> fields = struct.getFieldsMap();
        for (Map.Entry<String, Value> entry : fields.entrySet()) {
            String key = entry.getKey();
            Value value = entry.getValue();
            if (key.length() != 0) {
                Object converted = valueToObject(value);
                if (converted != null) {
                    result.put(key, converted);
                }
            }
        }
        return result;
    }

    /**
     * Converts recursively. Numbers always become Double (3 becomes 3.0), strings and booleans
     * pass through, structs go through structToMap, and lists become ArrayLists with null elements
     * removed.
     */
    public static final Object valueToObject(Value value) {
        if (value == null) {
            return null;
        }
        Value.KindCase kindCase = value.getKindCase();
        // A null kind picks -1, and any kind the mapping table does not send to 1..5 reaches the
        // default branch and returns null.
        switch (kindCase == null ? -1 : io.bidmachine.utils.g_2.$EnumSwitchMapping$0[kindCase.ordinal()]) {
            case 1:
                return Double.valueOf(value.getNumberValue());
            case 2:
                return value.getStringValue();
            case 3:
                return Boolean.valueOf(value.getBoolValue());
            case 4:
                return structToMap(value.getStructValue());
            case 5:
                ListValue listValue = value.getListValue();
                // An empty list is returned as null, matching structToMap's handling of empty
                // structs.
                if (listValue == null || listValue.getValuesCount() <= 0) {
                    return null;
                }
                ArrayList result = new ArrayList();
                Iterable<Value> values = listValue.getValuesList();
                for (Value value2 : values) {
                    Object it = valueToObject(value2);
                    if (it != null) {
                        result.add(it);
                    }
                }
                return result;
            default:
                return null;
        }
    }

    /**
     * Splits milliseconds into whole seconds and nanoseconds: 1500 ms gives seconds 1 and nanos
     * 500,000,000.
     */
    public static final Timestamp toProtoTimestampMillis(long millis) {
        Timestamp timestamp = Timestamp.newBuilder().setSeconds(millis / 1000).setNanos((int) (millis % 1000) * 1000000).build();
        // getClass() acts as a null check, because a null reference would throw
        // NullPointerException here.
        timestamp.getClass();
        return timestamp;
    }

    public static final Timestamp toProtoTimestampSeconds(long seconds) {
        Timestamp timestamp = Timestamp.newBuilder().setSeconds(seconds).setNanos(0).build();
        timestamp.getClass();
        return timestamp;
    }

    /**
     * Impression events are always filed under TrackEventType.Show. Other events are looked up by
     * their numeric type, and events whose number maps to no TrackEventType are skipped.
     */
    public static final void addTrackingEvents(EnumMap enumMap, List list) {
        enumMap.getClass();
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Ad.Event event = (Ad.Event) it.next();
            TrackEventType trackEventType = event.getType() == EventType.EVENT_TYPE_IMPRESSION ? TrackEventType.Show : TrackEventType.fromNumber(event.getTypeValue());
            if (trackEventType != null) {
                addTrackingUrl(enumMap, trackEventType, event.getUrl());
            }
        }
    }

    /**
     * Any Throwable from serialising or encoding is caught and turned into a null return, as is a
     * null message.
     */
    public static final String encodeProtoBase64(MessageLite messageLite) {
        if (messageLite == null) {
            return null;
        }
        Object encoded;
        try {
            encoded = Base64.encodeToString(messageLite.toByteArray(), 2);
        } catch (Throwable throwable) {
            encoded = new n_2(throwable);
        }
        return encoded instanceof n_2 ? null : (String) encoded;
    }

    /**
     * Returns the function's result as a String. A null function, any exception, or a non-String
     * result (a ClassCastException inside the try) yields null. Caught throwables are first passed
     * to d.
     */
    public static final String invokeSafely(kotlin.jvm.functions.a_2 function0) {
        if (function0 == null) {
            return null;
        }
        try {
            return (String) function0.invoke();
        } catch (Throwable throwable) {
            com.facebook.appevents.internal.d_2.d(throwable);
            return null;
        }
    }

    /**
     * Null or empty URLs are ignored. Lists are created lazily with capacity 1, and duplicates are
     * appended rather than merged.
     */
    public static final void addTrackingUrl(Map map, TrackEventType trackEventType, String str) {
        map.getClass();
        trackEventType.getClass();
        if (str == null || str.length() == 0) {
            return;
        }
        Object computeIfAbsent = map.get(trackEventType);
        if (computeIfAbsent == null) {
            computeIfAbsent = new ArrayList(1);
            map.put(trackEventType, computeIfAbsent);
        }
        ((List) computeIfAbsent).add(str);
    }

    public static String joinWithColon(String prefix, String suffix) {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(prefix, ":", suffix);
    }

    public static String joinThreeWithColon(String prefix, String middle, String suffix) {
        return androidx.compose.runtime.tooling.a_2.q(prefix, ":", middle, ":", suffix);
    }

    /**
     * Result is lower-cased with Locale.ROOT so it does not vary with the device locale. A null
     * function returns null, while a null creative type or a null name yields the lowercase form
     * of "UNKNOWN".
     */
    public static final String getCreativeTypeName(kotlin.jvm.functions.a_2 function0) {
        if (function0 == null) {
            return null;
        }
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n_2 creativeType = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n_2) function0.invoke();
        String name;
        if (creativeType != null && (name = creativeType.name()) != null) {
            return name.toLowerCase(Locale.ROOT);
        }
        return "UNKNOWN".toLowerCase(Locale.ROOT);
    }

    /**
     * Tags the event only when a function was supplied, since getCreativeTypeName returns null
     * only in that case.
     */
    public static final void addCreativeType(com.moloco.sdk.acm.f event, kotlin.jvm.functions.a_2 function0) {
        String creativeType = getCreativeTypeName(function0);
        if (creativeType != null) {
            event.a("creative_type", creativeType);
        }
    }

    /**
     * Always returns the same event object. If tagging throws, the throwable goes to d and the
     * untagged event is returned, so callers can chain on the result.
     */
    public static final com.moloco.sdk.acm.f attachRenderPath(com.moloco.sdk.acm.f event, String str) {
        if (str == null) {
            return event;
        }
        com.moloco.sdk.acm.f tagged;
        try {
            event.a("render_path", str);
            tagged = event;
        } catch (Throwable th) {
            com.facebook.appevents.internal.d_2.d(th);
            tagged = null;
        }
        return tagged == null ? event : tagged;
    }

    /**
     * Same contract as attachRenderPath for the other event type.
     */
    public static final com.moloco.sdk.acm.j_2 attachRenderPathRaw(com.moloco.sdk.acm.j_2 event, String str) {
        if (str == null) {
            return event;
        }
        com.moloco.sdk.acm.j_2 tagged;
        try {
            event.a("render_path", str);
            tagged = event;
        } catch (Throwable th) {
            com.facebook.appevents.internal.d_2.d(th);
            tagged = null;
        }
        return tagged == null ? event : tagged;
    }

    // Bits of "changed" mark the arguments that take their default value.
    public static final j_2 createSkipButton(androidx.compose.ui.e_2 modifier, e0 padding, long color, long background, long border, a1 iconOverride, h0 overrideConfig, m_2 composer2, int changed) {
        // The "changed" bits map to arguments as follows: 1 modifier, 2 padding, 4 color, 8
        // background, 16 border, 32 icon and 128 overrideConfig.
        s composer = (s) composer2;
        composer.Y(1043664790);
        androidx.compose.ui.e_2 modifier2 = (changed & 1) != 0 ? androidx.compose.ui.b_2.d : modifier;
        e0 padding2;
        if ((changed & 2) != 0) {
            androidx.compose.foundation.shape.d_2 shape = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d;
            padding2 = new e0(4.0F, 4.0F, 4.0F, 4.0F);
        } else {
            padding2 = padding;
        }
        long contentColor = (changed & 4) != 0 ? ((androidx.compose.material.e_2) composer.j(androidx.compose.material.g_2.a)).b() : color;
        long backgroundColor = (changed & 8) != 0 ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b : background;
        long borderColor = (changed & 16) != 0 ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.a : border;
        // Passing 15 sets bits 1, 2, 4 and 8, so the default icon uses the default painter, tint
        // and background.
        a1 icon = (changed & 32) != 0 ? createSkipIcon(null, 0L, 0L, composer, 15) : iconOverride;
        h0 overrideConfig2 = (changed & 128) != 0 ? null : overrideConfig;
        j_2 content = com.facebook.appevents.internal.d_2.b(modifier2, padding2, contentColor, backgroundColor, borderColor, icon,
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c.SKIP, overrideConfig2, composer);
        composer.r(false);
        return content;
    }

    /**
     * Bits 1, 2 and 8 select the default painter, tint and background. The shape is always the
     * fixed one, whatever the bits say.
     */
    public static final y0 createSkipIcon(androidx.compose.ui.graphics.painter.c painter, long tint, long background, m_2 composer2, int changed) {
        s composer = (s) composer2;
        composer.Y(-571269297);
        androidx.compose.ui.graphics.painter.c painter2 = (changed & 1) != 0 ? com.facebook.appevents.codeless.j_2.w(R.drawable.ic_round_skip_next_24, composer) : painter;
        long color = (changed & 2) != 0 ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b : tint;
        androidx.compose.foundation.shape.d_2 shape = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d;
        long backgroundColor = (changed & 8) != 0 ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.c : background;
        y0 icon = new y0(painter2, "Skip", color, shape, backgroundColor);
        composer.r(false);
        return icon;
    }

    /**
     * Uses the same default-bit scheme as createSkipButton but without a composer. For example, i2
     * = 33 (bits 1 and 32) gives gravity 8388661 and the default "Skip" button, and keeps every
     * other argument as passed.
     */
    public static h1 createSkipAction(int gravity, Integer num, Integer num2, Integer num3, Float alpha, x button, h0 overrideConfig, int i2) {
        // 8388661 is Gravity.TOP | Gravity.END
        int viewPosInt = (i2 & 1) != 0 ? 8388661 : gravity;
        Integer num4 = (i2 & 2) != 0 ? null : num;
        Integer num5 = (i2 & 4) != 0 ? null : num2;
        Integer num6 = (i2 & 8) != 0 ? null : num3;
        Float alpha2 = (i2 & 16) != 0 ? null : alpha;
        x button2 = (i2 & 32) != 0 ? new b1("Skip", R.drawable.ic_round_skip_next_24, null, null) : button;
        h0 overrideConfig2 = (i2 & 128) != 0 ? null : overrideConfig;
        return new h1(viewPosInt, num4, num5, num6, alpha2, button2, overrideConfig2, (byte) 1);
    }

    /**
     * Places first in the high 32 bits and second in the low 32 bits. The mask stops a negative
     * second from sign-extending over first: first 1 and second -1 give 0x00000001FFFFFFFF.
     */
    public static final long packIntPair(int first, int second) {
        return ((long) first << 32) | (second & 4294967295L);
    }

    /**
     * Reads each 32-bit half as float bits, rounds it to the nearest int and repacks the two ints
     * the way packIntPair does. Halves of 2.6f and -1.5f become 3 and -1.
     */
    public static final long roundFloatPair(long packed) {
        return ((long) Math.round(Float.intBitsToFloat((int) (packed >> 32))) << 32) | (Math.round(Float.intBitsToFloat((int) (packed & 4294967295L))) & 4294967295L);
    }

    /**
     * Unlike invokeSafely, exceptions from the function propagate to the caller. The tag is added
     * only for a non-null String.
     */
    public static final void addVisibilityTracker(com.moloco.sdk.acm.f event, kotlin.jvm.functions.a_2 function0) {
        if (function0 == null) {
            return;
        }
        String str = (String) function0.invoke();
        if (str != null) {
            event.a("visibility_tracker", str);
        }
    }

    public static final byte[] gzipCompress(String text) throws IOException {
        byte[] inputBytes = text.getBytes(kotlin.text.a_2.a);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        OutputStream gzipStream = new GZIPOutputStream(outputStream);
        gzipStream.write(inputBytes);
        // The stream must be closed before reading the bytes, because GZIPOutputStream writes its
        // remaining data and trailer on close. Reading earlier would give a truncated archive.
        gzipStream.close();
        return outputStream.toByteArray();
    }

    // Hands the readable bytes of the head segment to the block and skips as many as it consumed.
    public static final void readBufferedBytes(kotlinx.io.i_2 source, m0 block) {
        source.getClass();
        block.getClass();
        kotlinx.io.a_2 internal = source.getBuffer();
        if (internal.exhausted()) {
            io.bidmachine.media3.extractor.ts.a_2.u("Buffer is empty");
            return;
        }
        g_2 head = internal.b;
        byte[] data = head.a;
        int startIndex = head.b;
        int byteCount = head.c - startIndex;
        // wrap sets position to startIndex and limit to startIndex + byteCount. The block's
        // consumption is therefore position - startIndex: with head.b 10 and head.c 50, reading 16
        // bytes leaves position 26, and 16 bytes are skipped.
        Buffer buffer = ByteBuffer.wrap(data, startIndex, byteCount);
        block.invoke(buffer);
        int consumed = buffer.position() - startIndex;
        // A block that reads nothing leaves the buffer untouched. Only the head segment is
        // exposed, so one call never consumes more than that segment.
        if (consumed != 0) {
            if (consumed < 0) {
                io.bidmachine.media3.extractor.ts.a_2.t("Returned negative read bytes count");
                return;
            }
            if (consumed > head.b()) {
                io.bidmachine.media3.extractor.ts.a_2.t("Returned too many bytes");
                return;
            }
            internal.skip(consumed);
        }
    }

    // Parses an ISO-8601 duration such as "PT1H30M" or "-P1DT0.5S" into a raw duration value.
    public static long parseIsoDuration(String value) {
        if (value.length() == 0) {
            io.bidmachine.media3.extractor.ts.a_2.u("The string is empty");
            return 0L;
        }
        char firstChar = value.charAt(0);
        int index;
        boolean isNegative;
        if (firstChar == '+') {
            index = 1;
            isNegative = false;
        } else if (firstChar == '-') {
            index = 1;
            isNegative = true;
        } else {
            index = 0;
            isNegative = false;
        }
        if (value.length() <= index) {
            io.bidmachine.media3.extractor.ts.a_2.u("No components");
            return 0L;
        }
        // The designator must follow the optional sign directly, and at least one character must
        // follow it.
        if (value.charAt(index) != 'P') {
            io.bidmachine.media3.extractor.ts.a_2.u("");
            return 0L;
        }
        int pos = index + 1;
        if (pos == value.length()) {
            io.bidmachine.media3.extractor.ts.a_2.u("");
            return 0L;
        }
        boolean timePart = false;
        kotlin.time.d_2 previousUnit = null;
        long totalMillis = 0L;
        long fractionNanos = 0L;
        while (pos < value.length()) {
            char componentChar = value.charAt(pos);
            // A second 'T', or a 'T' at the end of the string, is rejected.
            if (componentChar == 'T') {
                if (!timePart) {
                    pos++;
                    if (pos != value.length()) {
                        timePart = true;
                        continue;
                    }
                }
                io.bidmachine.media3.extractor.ts.a_2.u("");
                return 0L;
            }
            f limits = f.c;
            int digitPos;
            int sign;
            if (componentChar == '+') {
                digitPos = pos + 1;
                sign = 1;
            } else if (componentChar == '-') {
                digitPos = pos + 1;
                sign = -1;
            } else {
                digitPos = pos;
                sign = 1;
            }
            // numberStart is taken before the leading zeros are skipped, so "00H" still counts as
            // having digits. digitPos == numberStart then means no digits at all.
            int numberStart = digitPos;
            while (digitPos < value.length() && value.charAt(digitPos) == '0') {
                digitPos++;
            }
            long number = 0L;
            boolean overflow = false;
            while (digitPos < value.length()) {
                char ch = value.charAt(digitPos);
                if (ch < '0' || ch > '9') {
                    break;
                }
                int digit = ch - '0';
                // Accumulation stops before a digit that would carry number past the bound in
                // limits, and the remaining digits are then skipped as overflow.
                if (number > limits.a || (number == limits.a && digit > limits.b)) {
                    overflow = true;
                    break;
                }
                number = number * 10 + digit;
                digitPos++;
            }
            if (overflow) {
                // Skip the rest of an out-of-range number and treat it as infinite.
                while (digitPos < value.length() && value.charAt(digitPos) >= '0' && value.charAt(digitPos) <= '9') {
                    digitPos++;
                }
                // An overflowed number still needs a unit letter after it, just like a normal one.
                if (digitPos == value.length() || digitPos == numberStart) {
                    io.bidmachine.media3.extractor.ts.a_2.u("");
                    return 0L;
                }
                number = 4611686018427387903L;
            } else if (digitPos == value.length() || digitPos == numberStart) {
                io.bidmachine.media3.extractor.ts.a_2.u("");
                return 0L;
            }
            // A fractional part is accepted only directly before 'S'. The unit stays SECONDS while
            // the fraction is scaled.
            kotlin.time.d_2 unit = kotlin.time.d_2.SECONDS;
            if (value.charAt(digitPos) == '.') {
                // Up to 6 fraction digits as microseconds, then up to 9 more as femtoseconds.
                int fractionStart = digitPos + 1;
                int microsEnd = Math.min(digitPos + 7, value.length());
                int p = fractionStart;
                int fractionMicros = 0;
                for (; p < microsEnd; p++) {
                    char ch = value.charAt(p);
                    if (ch < '0' || ch > '9') {
                        break;
                    }
                    fractionMicros = fractionMicros * 10 + (ch - '0');
                }
                int missingMicros = 6 - (p - fractionStart);
                for (int k = 0; k < missingMicros; k++) {
                    fractionMicros *= 10;
                }
                int femtosStart = p;
                int femtosEnd = Math.min(p + 9, value.length());
                digitPos = p;
                int fractionFemtos = 0;
                for (; digitPos < femtosEnd; digitPos++) {
                    char ch = value.charAt(digitPos);
                    if (ch < '0' || ch > '9') {
                        break;
                    }
                    fractionFemtos = fractionFemtos * 10 + (ch - '0');
                }
                int missingFemtos = 9 - (digitPos - femtosStart);
                for (int k = 0; k < missingFemtos; k++) {
                    fractionFemtos *= 10;
                }
                while (digitPos < value.length() && value.charAt(digitPos) >= '0' && value.charAt(digitPos) <= '9') {
                    digitPos++;
                }
                if (digitPos == fractionStart || digitPos == value.length() || value.charAt(digitPos) != 'S') {
                    io.bidmachine.media3.extractor.ts.a_2.u("");
                    return 0L;
                }
                // Example: "0.5S" gives fractionMicros 500000 and fractionFemtos 0, so totalFemtos
                // is 5e14. Scaled by 1e-6, that is 5e8 nanoseconds.
                double totalFemtos = fractionMicros * 1000000000L + fractionFemtos;
                long fractionInNanos;
                switch (unit.ordinal()) {
                    case 0:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 1.0E-15d);
                        break;
                    case 1:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 1.0E-12d);
                        break;
                    case 2:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 1.0E-9d);
                        break;
                    case 3:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 1.0E-6d);
                        break;
                    case 4:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 6.0E-5d);
                        break;
                    case 5:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 0.0036d);
                        break;
                    case 6:
                        fractionInNanos = kotlin.math.a_2.y(totalFemtos * 0.0864d);
                        break;
                    default:
                        io.bidmachine.media3.extractor.ts.a_2.n(unit, "Unknown unit: ");
                        fractionInNanos = 0L;
                        break;
                }
                // The component's own sign is applied to the fraction here and to the whole part
                // below, separately from the leading sign of the string.
                fractionNanos = fractionInNanos * sign;
            }

            char unitChar = value.charAt(digitPos);
            if (unitChar == 'D') {
                unit = kotlin.time.d_2.DAYS;
            } else if (unitChar == 'H') {
                unit = kotlin.time.d_2.HOURS;
            } else if (unitChar == 'M') {
                unit = kotlin.time.d_2.MINUTES;
            } else if (unitChar != 'S') {
                unit = null;
            }

            // Any letter other than D, H, M or S throws IllegalArgumentException instead of taking
            // the path used for the other errors.
            if (unit == null) {
                throw new IllegalArgumentException("Unknown duration unit short name: " + value.charAt(digitPos));
            }

            // Units must strictly decrease, so "PT30M1H" and "PT1H1H" are both rejected.
            if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                io.bidmachine.media3.extractor.ts.a_2.u("Unexpected order of duration components");
                return 0L;
            }
            // Days are allowed only before 'T' and every other unit only after it, so "P1H" fails.
            // Because D comes first and cannot repeat, totalMillis is still 0 when days are
            // assigned.
            if (unit == kotlin.time.d_2.DAYS) {
                if (timePart) {
                    io.bidmachine.media3.extractor.ts.a_2.u("");
                    return 0L;
                }
                totalMillis = io.bidmachine.media3.common.audio.b_2.m(number, unit) * sign;
            } else {
                if (!timePart) {
                    io.bidmachine.media3.extractor.ts.a_2.u("");
                    return 0L;
                }
                totalMillis = addDurationSaturated(totalMillis, io.bidmachine.media3.common.audio.b_2.m(number, unit) * sign);
                // addDurationSaturated returns this value when infinities of opposite signs are
                // added, so such input ends parsing here.
                if (totalMillis == 9223372036854759646L) {
                    io.bidmachine.media3.extractor.ts.a_2.u("");
                    return 0L;
                }
            }
            pos = digitPos + 1;
            previousUnit = unit;
        }
        // The whole part and the fraction are packed separately and then combined by j.
        long result = kotlin.time.b_2.j(longToDuration(totalMillis, kotlin.time.d_2.MILLISECONDS),
                longToDuration(fractionNanos, kotlin.time.d_2.NANOSECONDS));
        // The leading sign applies to the combined result. It is not negated when e matches the
        // result against f.
        return isNegative && !kotlin.time.b_2.e(result, kotlin.time.b_2.f) ? kotlin.time.b_2.n(result) : result;
    }

    // Adds two millisecond values, saturating at the infinite bounds.
    public static final long addDurationSaturated(long first, long second) {
        // If both values are finite, the sum is passed to o together with the two infinite bounds.
        // If exactly one value is infinite, that infinite value is returned.
        if (first != 4611686018427387903L && first != -4611686018427387903L) {
            if (second != 4611686018427387903L && second != -4611686018427387903L) {
                return com.iap.common.util.b_2.o(first + second, -4611686018427387903L, 4611686018427387903L);
            }
            return second;
        }
        if (-4611686018427387903L < second && second < 4611686018427387903L) {
            return first;
        }
        // Two infinities of the same sign return that infinity. Opposite signs return the marker
        // that parseIsoDuration checks for.
        if ((second ^ first) >= 0L) {
            return first;
        }
        return 9223372036854759646L;
    }

    public static final long durationFromMillis(long millis) {
        // Below this magnitude millis * 1,000,000 fits the nanosecond form. For example, 1500 ms
        // becomes 1,500,000,000 ns, stored as 3,000,000,000.
        if (-4611686018426L <= millis && millis < 4611686018427L) {
            return encodeNanos(millis * 1000000L);
        }
        return encodeMillis(com.iap.common.util.b_2.o(millis, -4611686018427387903L, 4611686018427387903L));
    }

    // Raw duration values keep the unit in the lowest bit: 0 for nanoseconds, 1 for milliseconds.
    public static final long encodeNanos(long nanos) {
        i_2 companion = kotlin.time.b_2.c_3;
        int unitMarker = kotlin.time.c.a;
        return nanos << 1;
    }

    public static final long encodeMillis(long millis) {
        kotlin.time.b_2.c_3.getClass();
        int unitMarker = kotlin.time.c.a;
        return (millis << 1) + 1L;
    }

    public static final long intToDuration(int value, kotlin.time.d_2 unit) {
        // An int amount of seconds or a finer unit always fits as nanoseconds. 2,147,483,647 s is
        // about 2.1e18 ns, and shifted left by one bit it is still below Long.MAX_VALUE.
        if (unit.compareTo(kotlin.time.d_2.SECONDS) <= 0) {
            return encodeNanos(TimeUnit.NANOSECONDS.convert(value, unit.b));
        }
        return longToDuration(value, unit);
    }

    public static final long longToDuration(long value, kotlin.time.d_2 unit) {
        TimeUnit sourceUnit = unit.b;
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        // maxInUnit is the nanosecond bound 4611686018426999999 expressed in the source unit, so
        // any value inside it converts to nanoseconds exactly. For SECONDS that is 4,611,686,018,
        // so 2 s becomes 2e9 ns.
        long maxInUnit = sourceUnit.convert(4611686018426999999L, nanos);
        if (-maxInUnit <= value && value <= maxInUnit) {
            return encodeNanos(nanos.convert(value, sourceUnit));
        }
        if (unit.compareTo(kotlin.time.d_2.MILLISECONDS) >= 0) {
            long sign = Long.signum(value);
            // Values below -Long.MAX_VALUE are pinned first, because Math.abs(Long.MIN_VALUE)
            // stays negative. The sign is reapplied after conversion.
            return encodeMillis(io.bidmachine.media3.common.audio.b_2.m(Math.abs(value < -9223372036854775807L ? -9223372036854775807L
                    : value), unit) * sign);
        }
        // For units finer than milliseconds, TimeUnit.convert truncates toward zero and saturates
        // at the long limits before o is applied.
        return encodeMillis(com.iap.common.util.b_2.o(TimeUnit.MILLISECONDS.convert(value, sourceUnit), -4611686018427387903L,
                4611686018427387903L));
    }

    /**
     * Every tag gets the "TRuntime." prefix, and the message is written only when that tag is
     * loggable at the matching priority.
     */
    public static void logError(String tag, String message, Exception exception) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, exception);
        }
    }

    /**
     * isLoggable is checked before String.format runs, so a disabled level costs no formatting.
     */
    public static void logWarning(String tag, String format, Object arg) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 5)) {
            Log.w(fullTag, String.format(format, arg));
        }
    }

    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    // Hop-by-hop headers are not stored with cached responses.
    public static boolean isEndToEnd(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    // Merges cached response headers with the headers of a validating network response.
    public static Headers combineHeaders(Headers cachedHeaders, Headers networkHeaders) {
        Headers.Builder builder = new Headers.Builder();
        int cachedSize = cachedHeaders.size();
        for (int i = 0; i < cachedSize; i++) {
            String name = cachedHeaders.name(i);
            String value = cachedHeaders.value(i);
            // A cached header is dropped if it is a Warning for which T holds against "1".
            // Otherwise it is kept when it is a content header, is hop-by-hop, or is absent from
            // the network headers. Cached "ETag: a" with network "ETag: b" therefore keeps only
            // "b".
            if ((!"Warning".equalsIgnoreCase(name) || !t.T(value, "1", false)) && ("Content-Length".equalsIgnoreCase(name)
                    || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !isEndToEnd(name)
                    || networkHeaders.get(name) == null)) {
                builder.add(name, value);
            }
        }
        int networkSize = networkHeaders.size();
        for (int i = 0; i < networkSize; i++) {
            String name = networkHeaders.name(i);
            // Network content headers and hop-by-hop headers are never copied, so the cached
            // Content-Type, Content-Length and Content-Encoding win.
            if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name)
                    && !"Content-Type".equalsIgnoreCase(name) && isEndToEnd(name)) {
                builder.add(name, networkHeaders.value(i));
            }
        }
        return builder.build();
    }

    public static void addMetadataRules(JSONObject rules) {
        Iterator<String> keys = rules.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            // Entries that are not JSON objects are skipped. optString returns "" for a missing
            // "k" or "v", and a rule whose "k" is empty is not added.
            JSONObject rule = rules.optJSONObject(name);
            if (rule != null) {
                String keywords = rule.optString("k");
                String valueRegex = rule.optString("v");
                if (keywords.length() != 0) {
                    // The "k" string is split with the "," delimiter and stored with the key and
                    // the "v" string in the collection returned by c.a().
                    com.facebook.appevents.aam.c.a()
                            .add(new com.facebook.appevents.aam.c(Objects.requireNonNull(name),
                            kotlin.text.m_2.x0(keywords, new String[]{","}, 0, 6), Objects.requireNonNull(valueRegex)));
                }
            }
        }
    }

    public static CharSequence toCharSequence(Object value) {
        // A null value throws NullPointerException. Strings and other CharSequences are returned
        // as they are, and anything else is returned as its toString().
        Objects.requireNonNull(value);
        if (value instanceof CharSequence) {
            return (CharSequence) value;
        }
        return value.toString();
    }

    public static final AdFormat.Builder toAdFormatBuilder(io.bidmachine.AdFormat format) {
        AdFormat.Builder builder = AdFormat.newBuilder();
        if (format instanceof io.bidmachine.AdFormat.Banner) {
            BannerAdSize bannerAdSize = ((io.bidmachine.AdFormat.Banner) format).getBannerAdSize();
            builder.setBanner(AdFormat.Banner.newBuilder().setWidth(bannerAdSize.getWidth())
                    .setHeight(bannerAdSize.getHeight()).setIsAdaptive(bannerAdSize.isAdaptive()).build());
        } else if (format instanceof io.bidmachine.AdFormat.Interstitial) {
            AdContentType contentType = ((io.bidmachine.AdFormat.Interstitial) format).getAdContentType();
            // AdContentType.All sets both flags, Static sets only the banner flag and Video sets
            // only the video flag.
            boolean all = contentType == AdContentType.All;
            builder.setInterstitial(AdFormat.Interstitial.newBuilder()
                    .setHasBanner(all || contentType == AdContentType.Static)
                    .setHasVideo(all || contentType == AdContentType.Video).build());
        } else if (format instanceof io.bidmachine.AdFormat.Rewarded) {
            AdContentType contentType = ((io.bidmachine.AdFormat.Rewarded) format).getAdContentType();
            boolean all = contentType == AdContentType.All;
            builder.setRewarded(AdFormat.Rewarded.newBuilder()
                    .setHasBanner(all || contentType == AdContentType.Static)
                    .setHasVideo(all || contentType == AdContentType.Video).build());
        } else if (format instanceof io.bidmachine.AdFormat.Native) {
            List<MediaAssetType> mediaAssetTypes = ((io.bidmachine.AdFormat.Native) format).getMediaAssetTypes();
            // When isAll holds, every flag is set. Otherwise each flag follows membership of its
            // asset type in the list.
            boolean all = MediaAssetType.isAll(mediaAssetTypes);
            builder.setNative(AdFormat.Native.newBuilder()
                    .setHasVideo(all || mediaAssetTypes.contains(MediaAssetType.Video))
                    .setHasIcon(all || mediaAssetTypes.contains(MediaAssetType.Icon))
                    .setHasImage(all || mediaAssetTypes.contains(MediaAssetType.Image)).build());
        }
        // A format of any other subtype leaves the builder empty. Callers receive the builder, not
        // the built message.
        return builder;
    }

    public static LevelPlayAdSize adSizeFromName(String name) {
        // Matching is exact and case-sensitive: "banner" reaches the default branch. A null name
        // throws NullPointerException from the String switch.
        switch (name) {
            case "BANNER":
                return LevelPlayAdSize.BANNER;
            case "LEADERBOARD":
                return LevelPlayAdSize.LEADERBOARD;
            case "LARGE":
                return LevelPlayAdSize.LARGE;
            case "MEDIUM_RECTANGLE":
                return LevelPlayAdSize.MEDIUM_RECTANGLE;
            // Unknown names are passed to u with "Wrong Ad Size", and null is returned.
            default:
                io.bidmachine.media3.extractor.ts.a_2.u("Wrong Ad Size");
                return null;
        }
    }

    public static LevelPlayAdSize createCustomAdSize(int width, int height) {
        return new LevelPlayAdSize(width, height, "CUSTOM");
    }
}
