/*
 * Static helpers grouped by the data they convert: hex strings and bytes, ad-event JSON and reward
 * resource names, protobuf Struct and Value trees into Java maps and lists, tracking URLs by event
 * type, rendering task protos into model objects and back, UTF-8 byte counts, view parents and
 * range walks over nested maps. Most helpers share no state; the exception is the four static
 * fields, which disposeIapService and onIapBindFinished read and reset together, and
 * onIapBindFinished falls back to disposeIapService when nothing is pending. structToMap and
 * valueToObject recurse into each other, and convertTaskBuckets calls convertTasks three times per
 * bucket, passing parsed timing only for the main list.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.w1;
import androidx.compose.runtime.l1;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.room.i_2;

import com.explorestack.protobuf.ListValue;
import com.explorestack.protobuf.MessageLite;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Timestamp;
import com.explorestack.protobuf.Value;
import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.EventType;
import com.explorestack.protobuf.j7;
import com.facebook.h_2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.mbridge.msdk.foundation.entity.f;
import com.mbridge.msdk.internal.codec2.l0;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.lanletra.R;
import com.samsung.android.sdk.iap.lib.service.e_2;

import android.support.v4.media.session.GeneralUtils;

import io.bidmachine.AdContentType;
import io.bidmachine.BannerAdSize;
import io.bidmachine.MediaAssetType;
import io.bidmachine.TrackEventType;
import io.bidmachine.internal.f0;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.AdFormat;
import io.bidmachine.rendering.model.w;
import io.bidmachine.rendering.model.x;
import io.bidmachine.rendering.model.z;
import io.bidmachine.util.n_2;
import io.ktor.util.pipeline.k_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.p_2;
import kotlin.collections.q_2;
import kotlin.l_2;
import kotlin.text.m_2;

import kotlinx.coroutines.BuildersKt;

import okio.i0;

import org.json.JSONObject;

/**
 * Every member except the abstract hooks at the bottom is static, so the helpers are used without
 * an instance; subclasses supply only those hooks.
 */
public abstract class SdkUtils {

    /**
     * Static state shared by the binding callbacks below: disposeIapService sets iapClient and
     * iapServiceConnection to null and iapBound to false in its finally block, so after a dispose
     * they stay cleared until assigned elsewhere.
     */
    public static com.samsung.android.iap.c iapClient;
    public static com.samsung.android.sdk.iap.lib.service.d_2 iapServiceConnection;
    public static boolean iapBound;
    /**
     * Used to unbind the connection and to read a string resource; disposeIapService never clears
     * it, and unbinding is skipped while it is null.
     */
    public static Context appContext;

    /**
     * Compares Thread identity with the main Looper's thread, so it can be called from any thread
     * without a Handler.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * True only when the string parses as a URI whose alecfc query parameter is exactly "1"; empty
     * input, a missing parameter, values such as "true" or "01", and any exception during parsing
     * all give false.
     */
    public static boolean hasAlecfcFlag(String str) {
        Uri parse;
        try {
            if (!TextUtils.isEmpty(str) && (parse = Uri.parse(str)) != null) {
                String queryParameter = parse.getQueryParameter("alecfc");
                return !TextUtils.isEmpty(queryParameter) && queryParameter.equals("1");
            }
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Lower-case hex, two digits per byte: masking with 255 turns negative bytes into 0 to 255,
     * and a one-digit result gets a leading zero. Example: {0x0F, -1} gives "0f" then "ff", so
     * "0fff". Null or empty input returns an empty string.
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i] & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Inverse of bytesToHex, accepting either letter case. Any character that is not a hex digit
     * raises NumberFormatException, which is logged and turns the whole result into an empty array
     * rather than a partial one; empty input also gives an empty array.
     */
    public static byte[] hexToBytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        String upperCase;
        try {
            upperCase = str.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            GeneralUtils.logSecurityError("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        // Integer division: "abc" yields one byte from "ab", and the trailing "c" is ignored.
        int length = upperCase.length() / 2;
        byte[] bArr = new byte[length];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                // Each digit is decoded alone through Byte.decode("0x" + digit), so it is 0 to 15;
                // the high digit shifted left four bits has empty low bits, so XOR with the low
                // digit equals their sum. Example: "1A" gives 1 << 4 = 16, then 16 XOR 10 = 26
                // (0x1A).
                bArr[i] = (byte) (Byte.decode("0x" + new String(new byte[]{bytes[i2]}, "UTF-8")).byteValue() << 4 ^ Byte.decode("0x" + new String(new byte[]{bytes[i2 + 1]}, "UTF-8")).byteValue());
            }
            return bArr;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            GeneralUtils.logSecurityError("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Changes the global mute setting only when the bundle actually carries muteVideo; a null
     * bundle or a missing key leaves the previous setting untouched, and the false default never
     * applies because the key is known to exist.
     */
    public static void applyMuteVideoOption(Bundle muteBundle) {
        if (muteBundle != null && muteBundle.containsKey("muteVideo")) {
            InneractiveAdManager.setMuteVideo(muteBundle.getBoolean("muteVideo", false));
        }
    }

    /**
     * Builds one JSON event, calls f4.a_2.p() and then passes the event to f4.a_2.o. Nothing is
     * built unless context is non-null and both errorReason and unitId are non-empty; every
     * exception, including JSON errors, is caught so reporting never propagates into the caller.
     */
    public static void reportErrorEvent(Context context, com.mbridge.msdk.foundation.entity.g_2 campaignEntity, String errorReason, String unitId, boolean headerBidding) {
        try {
            if (context != null && !TextUtils.isEmpty(errorReason) && !TextUtils.isEmpty(unitId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", "2000047");
                jsonObject.put("network_type", l0.q0());
                jsonObject.put("unit_id", unitId);
                jsonObject.put("st", System.currentTimeMillis());
                // Campaign fields are added only when an entity is supplied; without one the event
                // carries just the key, network type, unit, time, flag and reason.
                if (campaignEntity != null) {
                    jsonObject.put("cid", campaignEntity.j);
                    jsonObject.put("adtp", campaignEntity.C);
                    jsonObject.put("rid", campaignEntity.getRequestId());
                    jsonObject.put("rid_n", campaignEntity.getRequestIdNotice());
                }
                if (!TextUtils.isEmpty(unitId)) {
                    // Reads a per-unit value from the static map a_2.m; a missing entry is written
                    // as an empty string so u_stid is always present.
                    String stid = (String) com.mbridge.msdk.foundation.controller.a_2.m.get(unitId);
                    if (stid == null) {
                        stid = "";
                    }
                    jsonObject.put("u_stid", stid);
                }
                // The b and c fields are optional and left out entirely when their static sources
                // are empty or null.
                if (!TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)) {
                    jsonObject.put("b", com.mbridge.msdk.internal.s3.a_2.C);
                }
                if (!TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)) {
                    jsonObject.put("c", com.mbridge.msdk.internal.s3.a_2.b);
                }
                // Header bidding is written as the number 1 or 0, not as a JSON boolean.
                jsonObject.put("hb", headerBidding ? 1 : 0);
                jsonObject.put("reason", errorReason);
                com.mbridge.msdk.internal.f4.a_2.p();
                com.mbridge.msdk.internal.f4.a_2.o(jsonObject);
            }
        } catch (Throwable th) {
            th.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * Returns a resource name, not display text. The language string from l0.h0 is matched by
     * prefix; zh picks the traditional name when it contains TW or HK and ignores orientation,
     * while every other branch appends "_por" for orientation 1 and "_land" for any other value.
     * Example: a ja language with orientation 2 gives mbridge_reward_two_title_japan_land; an
     * unmatched language such as es falls back to the en name.
     */
    public static String getRewardTitle(Context context, int orientation) {
        String symbol = (orientation == 1) ? "_por" : "_land";
        String language = l0.h0(context);
        if (language.startsWith("zh")) {
            return (language.contains("TW") || language.contains("HK")) ? "mbridge_reward_two_title_zh_trad" : "mbridge_reward_two_title_zh";
        }
        if (language.startsWith("ja")) {
            return "mbridge_reward_two_title_japan" + symbol;
        }
        if (language.startsWith("de")) {
            return "mbridge_reward_two_title_germany" + symbol;
        }
        if (language.startsWith("ko")) {
            return "mbridge_reward_two_title_korea" + symbol;
        }
        if (language.startsWith("fr")) {
            return "mbridge_reward_two_title_france" + symbol;
        }
        if (language.startsWith("ar")) {
            return "mbridge_reward_two_title_arabia" + symbol;
        }
        if (language.startsWith("ru")) {
            return "mbridge_reward_two_title_russian" + symbol;
        }
        return "mbridge_reward_two_title_en" + symbol;
    }

    /**
     * Maps the code in entity.K1.g to a reward error code: 802, 902 and 302 give -3; 904 gives -3
     * when K1.f carries alecfc=1 and -1 otherwise; any other code, a null entity or a null K1
     * gives 100.
     */
    public static int getRewardErrorCode(com.mbridge.msdk.foundation.entity.g_2 entity) {
        if (entity == null) {
            return 100;
        }
        f info = entity.K1;
        if (info == null) {
            return 100;
        }
        int code = info.g;
        if (code == 802 || code == 902 || code == 302) {
            return -3;
        }
        if (code != 904) {
            return 100;
        }
        if (!hasAlecfcFlag(info.f)) {
            return -1;
        }
        return -3;
    }

    /**
     * Appends the request's payload bytes as a query string. An empty URL returns "" without
     * touching the request; a null or empty payload returns the URL unchanged. Example: "p" with
     * payload "a=1" gives "p?a=1", and "p?" gives "p?a=1" without doubling the separator. The
     * bytes become text through the platform default charset.
     */
    public static String appendPayloadToUrl(String replaceUrl, com.mbridge.msdk.internal.t8.f request) {
        if (TextUtils.isEmpty(replaceUrl)) {
            return "";
        }
        byte[] payload = request.f();
        if (payload != null && payload.length != 0) {
            if (replaceUrl.endsWith("?")) {
                return replaceUrl + new String(payload);
            } else {
                replaceUrl = replaceUrl + "?" + new String(payload);
            }
        }
        return replaceUrl;
    }

    /**
     * Wraps listener and status into one action and hands it to BuildersKt.d together with the
     * scope in scheduling.d_2.a, so the callback runs from that coroutine instead of being called
     * directly here.
     */
    public static final void dispatchMolocoInit(MolocoInitializationListener listener, MolocoInitStatus status) {
        androidx.activity.compose.b_2 action = new androidx.activity.compose.b_2(listener, status, (byte) 24);
        BuildersKt.d(com.moloco.sdk.internal.scheduling.d_2.a, null, null,
                new com.moloco.sdk.internal.scheduling.c(action, null, (byte) 0), 3);
    }

    /**
     * Splits milliseconds into whole seconds and a remainder in nanoseconds. Example: 1500 ms
     * gives seconds 1 and nanos 500 * 1,000,000 = 500,000,000. The remainder is below 1000 in
     * magnitude, so the int multiplication cannot overflow.
     */
    public static final Timestamp millisToTimestamp(long timestampMillis) {
        return Timestamp.newBuilder()
                .setSeconds(timestampMillis / 1000L)
                .setNanos(((int) (timestampMillis % 1000L)) * 1_000_000)
                .build();
    }

    /**
     * Whole-second variant: nanos is always zero.
     */
    public static final Timestamp secondsToTimestamp(long seconds) {
        return Timestamp.newBuilder()
                .setSeconds(seconds)
                .setNanos(0)
                .build();
    }

    /**
     * Converts a protobuf Struct into a HashMap of plain Java values through valueToObject,
     * recursing through nested structs. A null or field-less struct yields null rather than an
     * empty map; entries with an empty key or a value that converts to null are left out, so the
     * map can also come back empty when every entry is dropped.
     */
    public static final HashMap structToMap(Struct struct) {
        if (struct == null || struct.getFieldsCount() <= 0) {
            return null;
        }

        HashMap trackingConfiguration = new HashMap();
        Map<String, Value> fieldsMap = struct.getFieldsMap();

        for (Map.Entry<String, Value> stringValueEntry : fieldsMap.entrySet()) {
            String eventType = stringValueEntry.getKey();
            Value eventUrls = stringValueEntry.getValue();

            if (eventType.length() != 0) {
                Object convertedValue = valueToObject(eventUrls);
                if (convertedValue != null) {
                    trackingConfiguration.put(eventType, convertedValue);
                }
            }
        }

        return trackingConfiguration;
    }

    /**
     * Maps one protobuf Value: strings to String, numbers to a boxed Double, booleans to Boolean,
     * lists to ArrayList, structs to HashMap. A null value, the null kind and an unset kind give
     * null, as does an empty nested struct. Inside a list any element converting to null is
     * skipped, so [1, null, "a"] becomes [1.0, "a"].
     */
    public static final Object valueToObject(Value value) {
        if (value == null) {
            return null;
        }

        Value.KindCase kindCase = value.getKindCase();
        if (kindCase == null) {
            return null;
        }

        switch (kindCase) {
            case STRING_VALUE:
                return value.getStringValue();
            case LIST_VALUE: {
                ListValue listValue = value.getListValue();
                if (listValue != null && listValue.getValuesCount() > 0) {
                    ArrayList eventsList = new ArrayList();
                    Iterator<Value> iterator = listValue.getValuesList().iterator();

                    while (iterator.hasNext()) {
                        Value currentValue = iterator.next();
                        Object convertedValue = valueToObject(currentValue);
                        if (convertedValue != null) {
                            eventsList.add(convertedValue);
                        }
                    }

                    return eventsList;
                }
                // An empty or missing list falls through to return null instead of an empty
                // ArrayList, which makes structToMap drop its key.
                break;
            }
            case NUMBER_VALUE:
                return value.getNumberValue();
            case BOOL_VALUE:
                return value.getBoolValue();
            case STRUCT_VALUE:
                return structToMap(value.getStructValue());
            default:
                break;
        }

        return null;
    }

    /**
     * Serializes the message and Base64-encodes it with flag 2 (NO_WRAP), giving a single line
     * without line breaks. A null message or any Throwable during serialization or encoding
     * returns null; the caught throwable is wrapped only so the instanceof check below can tell
     * failure from success.
     */
    public static final String encodeToBase64(MessageLite messageLite) {
        Object base64;

        if (messageLite == null) {
            return null;
        }

        try {
            base64 = Base64.encodeToString(messageLite.toByteArray(), 2);
        } catch (Throwable throwable) {
            base64 = new kotlin.n_2(throwable);
        }

        if (base64 instanceof kotlin.n_2) {
            return null;
        } else {
            return (String) base64;
        }
    }

    /**
     * Fills map with URLs grouped by event type. Impression events are forced to Show; every other
     * event goes through TrackEventType.fromNumber on its raw type number, and events it returns
     * null for are dropped. A null or empty list leaves map unchanged; URLs accumulate, so a
     * second call appends rather than replaces.
     */
    public static final void collectTrackEvents(EnumMap map, List events) {
        if (events != null && !events.isEmpty()) {
            for (Ad.Event event : (List<Ad.Event>) events) {
                TrackEventType type = (event.getType() == EventType.EVENT_TYPE_IMPRESSION ? TrackEventType.Show : TrackEventType.fromNumber(event.getTypeValue()));
                if (type != null) {
                    addTrackUrl(map, type, event.getUrl());
                }
            }
        }
    }

    /**
     * Appends str to the list stored under trackEventType, creating a one-slot ArrayList on first
     * use. Null or empty strings are ignored, duplicates are kept and insertion order is
     * preserved.
     */
    public static final void addTrackUrl(Map map, TrackEventType trackEventType, String str) {
        if (str != null && str.length() != 0) {
            List list = (List) map.get(trackEventType);
            if (list == null) {
                list = new ArrayList(1);
                map.put(trackEventType, list);
            }
            list.add(str);
        }
    }

    public static k_2 toBackpressureFlow(ru.rustore.sdk.reactive.subject.b_2 subject) {
        return subject.c(new ru.rustore.sdk.reactive.backpressure.a_2());
    }

    /**
     * Tears down the purchase-service binding. A task held by e_2.b is cancelled with interruption
     * only while its AsyncTask status is not FINISHED; the connection is unbound only when
     * appContext and the connection both exist. Exceptions, such as unbinding a connection that is
     * not bound, are only logged; the finally block resets the shared fields and calls e_2.a() and
     * d_2.i() on every path, so a later bind starts from cleared state.
     */
    public static void disposeIapService() {
        com.samsung.android.sdk.iap.lib.util.d_2.b("b", "dispose");
        try {
            com.samsung.android.sdk.iap.lib.service.b_2 currentlyRunning = e_2.b;
            if (currentlyRunning != null && currentlyRunning.c != null && currentlyRunning.c.getStatus() != AsyncTask.Status.FINISHED) {
                currentlyRunning.c.cancel(true);
            }

            if (appContext != null && iapServiceConnection != null) {
                appContext.unbindService(iapServiceConnection);
            }
        } catch (Exception illegalArgumentException) {
            com.samsung.android.sdk.iap.lib.util.d_2.a("b", "dispose: " + illegalArgumentException.getMessage());
        } finally {
            iapBound = false;
            iapServiceConnection = null;
            iapClient = null;
            e_2.a();
            com.samsung.android.sdk.iap.lib.util.d_2.i();
        }
    }

    /**
     * Callback after a bind attempt. With a pending service in e_2.b, errorCode 0 runs it through
     * its c() and returns; any other code ends it instead. With nothing pending the binding is
     * disposed right away.
     */
    public static void onIapBindFinished(int errorCode) {
        com.samsung.android.sdk.iap.lib.util.d_2.b("b", "onBindIapFinished: " + errorCode);

        // Check if there is any service to run
        com.samsung.android.sdk.iap.lib.service.b_2 currentlyRunningService = e_2.b;
        if (currentlyRunningService != null) {
            if (errorCode == 0) {
                currentlyRunningService.c();
                return;
            }

            appContext.getString(R.string.mids_sapps_pop_unknown_error_occurred);

            // The pending service is captured before e_2.b is set to null so its b() can still be
            // called after e_2.b() has run; nulling the field first would lose the only reference.
            com.samsung.android.sdk.iap.lib.service.b_2 endingService = e_2.b;
            com.samsung.android.sdk.iap.lib.util.d_2.b("b", "onEndProcess: -1000");
            e_2.b = null;
            e_2.b();
            endingService.b();
        } else {
            com.samsung.android.sdk.iap.lib.util.d_2.b("b", "onBindIapFinished: no current service to run");
            disposeIapService();
        }
    }

    /**
     * Returns the builder without calling build(), so callers can still add fields. Banner copies
     * width, height and the adaptive flag. Interstitial and rewarded map content type: All sets
     * both banner and video, Static only banner, Video only video. Native sets each of video, icon
     * and image when the list is all types or contains that type. Any other subtype, including
     * null, leaves the builder empty.
     */
    public static final AdFormat.Builder toProtoAdFormat(io.bidmachine.AdFormat adFormat) {
        AdFormat.Builder builder = AdFormat.newBuilder();
        if (adFormat instanceof io.bidmachine.AdFormat.Banner) {
            BannerAdSize bannerAdSize = ((io.bidmachine.AdFormat.Banner) adFormat).getBannerAdSize();
            AdFormat.Banner.Builder builder1 = AdFormat.Banner.newBuilder();
            builder1 = builder1.setWidth(bannerAdSize.getWidth());
            builder1 = builder1.setHeight(bannerAdSize.getHeight());
            builder1 = builder1.setIsAdaptive(bannerAdSize.isAdaptive());
            AdFormat.Banner bannerAd = builder1.build();
            builder.setBanner(bannerAd);
        } else if (adFormat instanceof io.bidmachine.AdFormat.Interstitial) {
            AdContentType adContentType = ((io.bidmachine.AdFormat.Interstitial) adFormat).getAdContentType();
            AdFormat.Interstitial.Builder iaBuilder = AdFormat.Interstitial.newBuilder();
            boolean contentTypeAll = adContentType == AdContentType.All;
            AdFormat.Interstitial interstitial = iaBuilder.setHasBanner(contentTypeAll || adContentType == AdContentType.Static)
                    .setHasVideo(contentTypeAll || adContentType == AdContentType.Video)
                    .build();
            builder.setInterstitial(interstitial);
        } else if (adFormat instanceof io.bidmachine.AdFormat.Rewarded) {
            AdContentType adContentType = ((io.bidmachine.AdFormat.Rewarded) adFormat).getAdContentType();
            AdFormat.Rewarded.Builder rvBuilder = AdFormat.Rewarded.newBuilder();
            boolean contentTypeAll = adContentType == AdContentType.All;
            AdFormat.Rewarded rewarded = rvBuilder.setHasBanner(contentTypeAll || adContentType == AdContentType.Static)
                    .setHasVideo(contentTypeAll || adContentType == AdContentType.Video)
                    .build();
            builder.setRewarded(rewarded);
        } else if (adFormat instanceof io.bidmachine.AdFormat.Native) {
            List<MediaAssetType> mediaAssetTypes = ((io.bidmachine.AdFormat.Native) adFormat).getMediaAssetTypes();
            boolean isAll = MediaAssetType.isAll(mediaAssetTypes);
            AdFormat.Native.Builder nativeAdBuilder = AdFormat.Native.newBuilder();
            AdFormat.Native nativeAd = nativeAdBuilder.setHasVideo(isAll || mediaAssetTypes.contains(MediaAssetType.Video))
                    .setHasIcon(isAll || mediaAssetTypes.contains(MediaAssetType.Icon))
                    .setHasImage(isAll || mediaAssetTypes.contains(MediaAssetType.Image))
                    .build();
            builder.setNative(nativeAd);
        }
        return builder;
    }

    /**
     * Converts proto tasks into x objects with kinds 1 to 26 in the order of the switch below.
     * Default-instance tasks and unlisted names are dropped, the latter after being passed to
     * core.a_2.e. Animation effects are parsed only when unit is non-null; convertTaskBuckets
     * passes null for before and after lists, so those tasks never carry effects.
     */
    public static final ArrayList convertTasks(List tasks, androidx.media3.extractor.jpeg.d_2 unit) {
        ArrayList transitions = new ArrayList();
        for (Rendering.Phase.Event.Task task : (List<Rendering.Phase.Event.Task>) tasks) {
            x transitionUnit = null;
            if (task != Rendering.Phase.Event.Task.getDefaultInstance()) {
                Rendering.Phase.Event.Task.TaskName taskName = task.getName();
                // Zero stands for no known name; it is the only value that makes the check below
                // skip the task.
                int taskIndex = 0;
                if (taskName != null) {
                    switch (taskName) {
                        case TASK_NAME_TRACK:
                            taskIndex = 1;
                            break;
                        case TASK_NAME_OPEN:
                            taskIndex = 2;
                            break;
                        case TASK_NAME_NOTIFY_OPEN:
                            taskIndex = 3;
                            break;
                        case TASK_NAME_SKIP:
                            taskIndex = 4;
                            break;
                        case TASK_NAME_CLOSE:
                            taskIndex = 5;
                            break;
                        case TASK_NAME_MUTE:
                            taskIndex = 6;
                            break;
                        case TASK_NAME_UNMUTE:
                            taskIndex = 7;
                            break;
                        case TASK_NAME_REPEAT:
                            taskIndex = 8;
                            break;
                        case TASK_NAME_SHOW:
                            taskIndex = 9;
                            break;
                        case TASK_NAME_HIDE:
                            taskIndex = 10;
                            break;
                        case TASK_NAME_PROGRESS:
                            taskIndex = 11;
                            break;
                        case TASK_NAME_SCHEDULE:
                            taskIndex = 12;
                            break;
                        case TASK_NAME_START:
                            taskIndex = 13;
                            break;
                        case TASK_NAME_LOCK_VISIBILITY:
                            taskIndex = 14;
                            break;
                        case TASK_NAME_UNLOCK_VISIBILITY:
                            taskIndex = 15;
                            break;
                        case TASK_NAME_SIMULATE_CLICK:
                            taskIndex = 16;
                            break;
                        case TASK_NAME_PRIVACY_SHEET:
                            taskIndex = 17;
                            break;
                        case TASK_NAME_TOGGLE_STATE_GROUPS:
                            taskIndex = 18;
                            break;
                        case TASK_NAME_EXPAND:
                            taskIndex = 19;
                            break;
                        case TASK_NAME_COLLAPSE:
                            taskIndex = 20;
                            break;
                        case TASK_NAME_REQUEST_PERMISSION:
                            taskIndex = 21;
                            break;
                        case TASK_NAME_REPORT_CLICK:
                            taskIndex = 22;
                            break;
                        case TASK_NAME_PLAY:
                            taskIndex = 23;
                            break;
                        case TASK_NAME_PAUSE:
                            taskIndex = 24;
                            break;
                        case TASK_NAME_CHANGE_LAYOUT:
                            taskIndex = 25;
                            break;
                        case TASK_NAME_CHANGE_ACTIVITY:
                            taskIndex = 26;
                            break;
                        default:
                            // Any name not listed above leaves taskIndex at 0, so the task is left
                            // out of the result.
                            io.bidmachine.core.a_2.e(new com.smaato.sdk.ng.contentinfo.a_2(taskName, (byte) 14));
                            break;
                    }
                }
                if (taskIndex != 0) {
                    String target = task.getTarget();
                    String value = task.getValue();
                    io.bidmachine.media3.exoplayer.video.c transitionUnitArg = null;

                    // Effect syntax: pieces joined by "+", each a name followed by ":"-separated
                    // arguments, all lower-cased. Example: "Fade+slide:D:C" yields a fade effect
                    // plus a slide whose duration and curve are what n_2.l returns for D and C; a
                    // bad piece is passed to core.a_2.e and skipped while the other pieces are
                    // kept.
                    if (unit != null) {
                        String effectIdString = task.getAnimationEffect();
                        Iterable effects = m_2.D0(effectIdString.toLowerCase(Locale.ROOT), new String[] {"+"}, 0, 6);
                        ArrayList effectIds = new ArrayList();

                        for (String effectId : (Iterable<String>) effects) {
                            Object effect = null;
                            String effectIdLower = effectId.toLowerCase(Locale.ROOT);
                            List effectTokens = m_2.D0(effectIdLower, new String[] {":"}, 0, 6);
                            if (effectTokens.isEmpty()) {
                                io.bidmachine.core.a_2.e(new h_2(effectIdLower, (byte) 5));
                            } else {
                                String effectName = (String) effectTokens.get(0);
                                // Leaving this block early skips the unknown-effect report
                                parseEffect:
                                {
                                    // The switch tests the name's String.hashCode and then
                                    // confirms with equals, so a different word with the same hash
                                    // still falls through to the unknown-effect report.
                                    switch (effectName.hashCode()) {
                                        case -1109722326:
                                            if (effectName.equals("layout")) {
                                                effect = new io.bidmachine.rendering.model.animation.effect.e_2();
                                                break parseEffect;
                                            }
                                            break;
                                        case 109526449:
                                            if (effectName.equals("slide")) {
                                                // A slide needs its name plus two arguments; with
                                                // fewer tokens f0 with code 0 goes to a_2.e and no
                                                // effect is added. Codes 1 and 2 mark a duration or
                                                // curve identifier for which n_2.l returned null.
                                                if (effectTokens.size() < 3) {
                                                    io.bidmachine.core.a_2.e(new f0((byte) 0, effectName, effectIdLower));
                                                } else {
                                                    String durationIdentifier = (String) effectTokens.get(1);
                                                    io.bidmachine.rendering.model.animation.effect.b_2 duration = (io.bidmachine.rendering.model.animation.effect.b_2) n_2.l((io.bidmachine.util.f[]) io.bidmachine.rendering.model.animation.effect.b_2.values(), durationIdentifier);
                                                    if (duration == null) {
                                                        io.bidmachine.core.a_2.e(new f0((byte) 1, durationIdentifier, effectIdLower));
                                                    } else {
                                                        String curveIdentifier = (String) effectTokens.get(2);
                                                        io.bidmachine.rendering.model.animation.effect.a_2 curve = (io.bidmachine.rendering.model.animation.effect.a_2) n_2.l((io.bidmachine.util.f[]) io.bidmachine.rendering.model.animation.effect.a_2.values(), curveIdentifier);
                                                        if (curve == null) {
                                                            io.bidmachine.core.a_2.e(new f0((byte) 2, curveIdentifier, effectIdLower));
                                                        } else {
                                                            effect = new io.bidmachine.rendering.model.animation.effect.f(duration, curve);
                                                        }
                                                    }
                                                }
                                                break parseEffect;
                                            }
                                            break;
                                        case 3135100:
                                            if (effectName.equals("fade")) {
                                                io.bidmachine.rendering.model.animation.effect.d_2 fade = new io.bidmachine.rendering.model.animation.effect.d_2();
                                                fade.a = 1f;
                                                effect = fade;
                                                break parseEffect;
                                            }
                                            break;
                                    }

                                    io.bidmachine.core.a_2.e(new h_2(effectName, (byte) 6));
                                }
                            }
                            if (effect != null) {
                                effectIds.add(effect);
                            }
                        }

                        // An empty effect list becomes null, so the task gets no transition
                        // argument rather than one holding zero effects.
                        if (effectIds.isEmpty()) {
                            effectIds = null;
                        }

                        if (effectIds != null) {
                            transitionUnitArg = new io.bidmachine.media3.exoplayer.video.c(unit, effectIds);
                        }
                    }
                    transitionUnit = new x(taskIndex, target, value, transitionUnitArg, 16);
                }
            }
            if (transitionUnit != null) {
                transitions.add(transitionUnit);
            }
        }

        return transitions;
    }

    /**
     * Converts proto task buckets into w objects. For each non-default bucket the mode is
     * lower-cased and looked up among z.values() through n_2.l, falling back to z.Parallel; state
     * groups go through p_2.C0; before and after tasks are converted without timing, and only the
     * main tasks receive the timing parsed from animationTiming.
     */
    public static final ArrayList convertTaskBuckets(List protoTaskBuckets) {
        ArrayList taskBuckets = new ArrayList();

        for (Rendering.Phase.Event.TaskBucket taskBucket : (List<Rendering.Phase.Event.TaskBucket>) protoTaskBuckets) {
            w transitionRequest = null;
            if (taskBucket != Rendering.Phase.Event.TaskBucket.getDefaultInstance()) {

                String modeName = taskBucket.getMode();
                Locale locale = Locale.ROOT;
                String mode = modeName.toLowerCase(locale);

                z mode1 = (z) n_2.l((io.bidmachine.util.f[]) z.values(), mode);
                if (mode1 == null) {
                    mode1 = z.Parallel;
                }

                j7 stateGroupsList = taskBucket.getStateGroupsList();
                List converted = p_2.C0(stateGroupsList);
                List beforeTransitions = convertTasks(taskBucket.getBeforeTasksList(), null);
                List<Rendering.Phase.Event.Task> tasksList = taskBucket.getTasksList();

                String animationTiming = taskBucket.getAnimationTiming();
                androidx.media3.extractor.jpeg.d_2 timing;
                // Timing format is milliseconds, optionally followed by ":" and a curve name.
                // Example: "300:ease-in" gives 300 ms with ease-in; "300" gives 300 ms with the
                // fallback curve; "abc" fails the number parse, is passed to a_2.e with code 4 and
                // leaves timing null, so the main tasks get no effects either.
                if (animationTiming.length() == 0) {
                    timing = null;
                } else {
                    List timeWithCurve = m_2.D0(animationTiming, new String[] {":"}, 0, 6);
                    String timeStr = (String) p_2.l0(0, timeWithCurve);

                    kotlin.time.b_2 timeMs;
                    String trimmedTime;
                    Long time;
                    // Whitespace around the number is trimmed before parsing, so " 250 " is
                    // accepted; a missing first piece or a non-numeric one leaves timeMs null.
                    if (timeStr != null && (trimmedTime = m_2.P0(timeStr).toString()) != null && (time = n_2.e0(trimmedTime)) != null) {
                        timeMs = new kotlin.time.b_2(com.mbridge.msdk.internal.i4.a_2.A(time, kotlin.time.d_2.MILLISECONDS));
                    } else {
                        timeMs = null;
                    }
                    if (timeMs == null) {
                        io.bidmachine.core.a_2.e(new h_2(animationTiming, (byte) 4));
                        timing = null;
                    } else {
                        String curveStr = (String) p_2.l0(1, timeWithCurve);
                        Object curve = null;
                        if (curveStr != null) {
                            String curveStrTrimmed = m_2.P0(curveStr).toString();
                            if (curveStrTrimmed != null) {
                                String nameStrLower = curveStrTrimmed.toLowerCase(locale);

                                int nameEndIndex = m_2.m0(nameStrLower, "(", 0, false, 6);
                                // Only the text before "(" names the curve, so "ease-out(0.2)"
                                // matches ease-out, while the full lower-cased text is kept for
                                // the report.
                                String curveName = nameEndIndex == -1 ? nameStrLower : m_2.P0(nameStrLower.substring(0, nameEndIndex)).toString();
                                // Leaving this block early skips the unknown-curve report
                                parseCurve:
                                {
                                    // Same hash-then-equals matching as the effect switch; an
                                    // unmatched name passes f0 with code 3 to a_2.e and leaves
                                    // curve null.
                                    switch (curveName.hashCode()) {
                                        case -1965120668:
                                            if (curveName.equals("ease-in")) {
                                                curve = new com.moloco.sdk.acm.eventprocessing.d_2();
                                                break parseCurve;
                                            }
                                            break;
                                        case -1102672091:
                                            if (curveName.equals("linear")) {
                                                curve = new com.moloco.sdk.internal.publisher.nativead.parser.a_2();
                                                break parseCurve;
                                            }
                                            break;
                                        case -789192465:
                                            if (curveName.equals("ease-out")) {
                                                curve = new com.moloco.sdk.internal.bidtoken.c();
                                                break parseCurve;
                                            }
                                            break;
                                        case -361990811:
                                            if (curveName.equals("ease-in-out")) {
                                                curve = new com.moloco.sdk.acm.services.h_2();
                                                break parseCurve;
                                            }
                                            break;
                                    }

                                    io.bidmachine.core.a_2.e(new f0((byte) 3, curveName, nameStrLower));
                                }
                            }
                        }
                        if (curve == null) {
                            // Falls back to the ease-out curve
                            curve = new com.moloco.sdk.internal.bidtoken.c();
                        }
                        timing = new androidx.media3.extractor.jpeg.d_2(curve, timeMs.b, (byte) 18);
                    }
                }

                List transitions = convertTasks(tasksList, timing);
                List afterTransitions = convertTasks(taskBucket.getAfterTasksList(), null);

                String stateGroupIdsStr = taskBucket.getAnimationTiming();
                transitionRequest = new w(mode1, converted, beforeTransitions, transitions, afterTransitions, stateGroupIdsStr);
            }

            if (transitionRequest != null) {
                taskBuckets.add(transitionRequest);
            }
        }
        return taskBuckets;
    }

    /**
     * Reverses convertTasks for name, target and value: the result of
     * androidx.compose.animation.core.f.e(transition.a) must be 0 to 25, matching convertTasks's 1
     * to 26 in the same order. A value outside that range calls core.k_2.f() and makes the whole
     * method return null, discarding tasks already built. Effects are not written back into the
     * protos.
     */
    public static final ArrayList toProtoTasks(List transitions) {
        ArrayList tasks = new ArrayList(q_2.O(transitions, 10));

        for (x transition : (List<x>) transitions) {
            Rendering.Phase.Event.Task.Builder builder = Rendering.Phase.Event.Task.newBuilder();
            Rendering.Phase.Event.Task.TaskName protoTaskType;
            switch (androidx.compose.animation.core.f.e(transition.a)) {
                case 0:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_TRACK;
                    break;
                case 1:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_OPEN;
                    break;
                case 2:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_NOTIFY_OPEN;
                    break;
                case 3:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_SKIP;
                    break;
                case 4:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_CLOSE;
                    break;
                case 5:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_MUTE;
                    break;
                case 6:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_UNMUTE;
                    break;
                case 7:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_REPEAT;
                    break;
                case 8:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_SHOW;
                    break;
                case 9:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_HIDE;
                    break;
                case 10:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_PROGRESS;
                    break;
                case 11:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_SCHEDULE;
                    break;
                case 12:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_START;
                    break;
                case 13:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_LOCK_VISIBILITY;
                    break;
                case 14:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_UNLOCK_VISIBILITY;
                    break;
                case 15:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_SIMULATE_CLICK;
                    break;
                case 16:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_PRIVACY_SHEET;
                    break;
                case 17:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_TOGGLE_STATE_GROUPS;
                    break;
                case 18:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_EXPAND;
                    break;
                case 19:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_COLLAPSE;
                    break;
                case 20:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_REQUEST_PERMISSION;
                    break;
                case 21:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_REPORT_CLICK;
                    break;
                case 22:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_PLAY;
                    break;
                case 23:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_PAUSE;
                    break;
                case 24:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_CHANGE_LAYOUT;
                    break;
                case 25:
                    protoTaskType = Rendering.Phase.Event.Task.TaskName.TASK_NAME_CHANGE_ACTIVITY;
                    break;
                default:
                    io.bidmachine.core.k_2.f();
                    return null;
            }

            builder = builder.setName(protoTaskType);
            builder.setTarget(transition.b);
            String anyValue = transition.c;
            // Field c is optional; setValue is skipped for null because generated protobuf setters
            // reject null, and the proto value keeps its default.
            if (anyValue != null) {
                builder.setValue(anyValue.toString());
            }

            tasks.add(builder.build());
        }

        return tasks;
    }

    /**
     * Immutable one-element set; null is allowed as the element, and any add or remove throws
     * UnsupportedOperationException.
     */
    public static Set singletonSet(Object any) {
        return Collections.singleton(any);
    }

    /**
     * Calls s() on the backing object first, then returns the argument when backing.j is positive
     * and the shared i_2.c instance otherwise, so callers may get back a different object than
     * they passed in.
     */
    public static kotlin.collections.builders.i_2 nonEmptyOrEmpty(kotlin.collections.builders.i_2 iIntSet) {
        kotlin.collections.builders.e_2 backing = iIntSet.b;
        backing.s();
        if (backing.j > 0) {
            return iIntSet;
        }
        return kotlin.collections.builders.i_2.c;
    }

    public static Drawable getDrawableById(Context context, int drawableId) {
        return w1.b().c(context, drawableId);
    }

    /**
     * Counts UTF-8 bytes without encoding: 1 for chars below 128, 2 below 2048, 4 for a valid
     * high-low surrogate pair with both chars consumed, 3 for every other char. Example: "a", "é",
     * "€" and one emoji give 1 + 2 + 3 + 4 = 10. The string must be non-null.
     */
    public static long utf8ByteLength(String string) {
        int length = string.length();
        long result = 0L;
        if (length >= 0) {
            if (length <= string.length()) {
                int i = 0;
                while (i < length) {
                    char char0 = string.charAt(i);
                    if (char0 < 128) {
                        result += 1;
                    } else {
                        long byteCount;
                        if (char0 < 2048) {
                            byteCount = 2;
                        } else {
                            // 55296 to 57343 is the surrogate range; 56319 is the last high
                            // surrogate and 56320 the first low one, so a low surrogate in first
                            // position, or a high surrogate at the end where low becomes '\0',
                            // fails the pair test.
                            if (char0 >= 55296 && char0 <= 57343) {
                                int next = i + 1;
                                char low = next < length ? string.charAt(next) : '\0';
                                if (char0 <= 56319 && low >= 56320 && low <= 57343) {
                                    result += 4;
                                    i += 2;
                                    continue;
                                }
                                // Unpaired surrogate counts as one byte
                                result += 1;
                                i = next;
                                continue;
                            }
                            byteCount = 3;
                        }
                        result += byteCount;
                    }
                    i++;
                }
                return result;
            }
            i0.i(l1.s(length, "endIndex > string.length: ", " > "), string.length());
            return 0L;
        }
        i0.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.m(length, "endIndex < beginIndex: ", " < 0"));
        return 0L;
    }

    /**
     * Returns the real parent when there is one; otherwise the ViewParent stored under the
     * view_tree_disjoint_parent tag, so a walk up the tree can continue past a view whose
     * getParent() is null. Any other tag object, or no tag, gives null.
     */
    public static final ViewParent getViewTreeParent(View view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            return parent;
        }

        Object taggedObject = view.getTag(R.id.view_tree_disjoint_parent);
        return taggedObject instanceof ViewParent ? (ViewParent) taggedObject : null;
    }

    /**
     * True only when j is set, l does not contain i, and either i is not greater than i2 or k is
     * false. Example: with k set, i = 5 and i2 = 3 give false whatever j and l hold.
     */
    public static final boolean isFilteredIndex(i_2 iIntSet, int i, int i2) {
        return (i <= i2 || !iIntSet.k) && iIntSet.j && !iIntSet.l.contains(i);
    }

    /**
     * Walks from key i to key i2 through the per-key TreeMaps in holder.c, collecting one value
     * per hop. Going up it scans the current map's keys from largest down and takes the first in
     * (i, i2], the farthest reachable key; going down it scans from smallest up and takes the
     * first in [i2, i). Equal endpoints return kotlin.collections.w.b without lookups. A hop with
     * no map or no key in range makes the whole walk return null, never a partial list.
     */
    public static final List collectMapRange(com.mbridge.msdk.internal.b9.a_2 holder, int i, int i2) {
        LinkedHashMap c = (LinkedHashMap) holder.c;
        if (i == i2) {
            return kotlin.collections.w.b;
        }
        boolean isTraversingUp = i2 > i;
        ArrayList result = new ArrayList();
        boolean isFound;
        // Example upward from 1 to 5: the map for 1 has keys {3, 6}; 6 is out of range and 3 gives
        // value A; the map for 3 has key 5, giving B; i is now 5, so the next pass returns [A, B].
        do {
            l_2 pair = null;
            if (isTraversingUp) {
                if (i >= i2) {
                    // Reached only after hops land exactly on i2, since each hop stays within the
                    // range bounded by i2.
                    return result;
                }
                TreeMap map = (TreeMap) c.get(i);
                if (map != null) {
                    pair = new l_2(map, map.descendingKeySet());
                }
            } else {
                if (i <= i2) {
                    return result;
                }
                TreeMap map = (TreeMap) c.get(i);
                if (map != null) {
                    pair = new l_2(map, map.keySet());
                }
            }
            if (pair == null) {
                return null;
            }
            Map b = (Map) pair.b;
            isFound = false;
            Iterator it = ((Iterable) pair.c).iterator();
            while (it.hasNext()) {
                int keyPoint = ((Number) it.next()).intValue();
                boolean isInRange;
                if (isTraversingUp) {
                    isInRange = i + 1 <= keyPoint && keyPoint <= i2;
                } else {
                    isInRange = i2 <= keyPoint && keyPoint < i;
                }
                if (isInRange) {
                    Object o = b.get(keyPoint);
                    // Throws NullPointerException when the map holds null for this key, so the
                    // result never contains null.
                    o.getClass();
                    result.add(o);
                    i = keyPoint;
                    isFound = true;
                    break;
                }
            }
        } while (isFound);
        return null;
    }

    /**
     * Abstract hooks supplied by subclasses; none of the static helpers above call them, so their
     * contracts come entirely from the implementations.
     */
    public abstract int getChildCount();

    public abstract boolean isFlingDismissable(float velocity);

    public abstract boolean isDirectChild(View child);

    public abstract boolean isSwipeInRange(float distance, float viewWidth);

    public abstract boolean isViewInDirection(View child, float offsetX);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams params, int marginStart);

    public abstract void setMarginsRange(ViewGroup.MarginLayoutParams params, int marginStart, int marginEnd);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams params);

    public abstract float getScaleForOffset(int offset);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams params);

    public abstract int getDismissOffset();

    public abstract int getMaxSwipeDistance();

    public abstract int getMinSwipeDistance();

    public abstract int getSwipeThreshold();

    public abstract int getViewSwipeOffset(View child);

    public abstract int getParentWidth(CoordinatorLayout parent);
}
