/*
 * Static helpers for the ad SDK. They build an AdRequest2 from publisher options, parse a key
 * string with inline options, inflate gzip text, turn calendar parameters into event fields with a
 * recurrence rule, and launch AdActivity. They also measure the screen area that views cover,
 * pause a WebView and write streams into a disk cache. writeToCache needs the static cache
 * assigned first, and startAdActivity updates ViewIdRegistry's counter and map; the other helpers
 * keep no state between calls.
 */
package com.tappx.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tappx.sdk.android.AdActivity;
import com.tappx.sdk.android.AdRequestOptions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public abstract class AdUtils2 {

    public static final int[] indexes = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
    /**
     * Shared by every writeToCache call; while it is null, writeToCache returns false without
     * reading the stream.
     */
    public static DiskCache cache;
    /**
     * parseDate tries these in order, the form with seconds first and then the form without
     * seconds; both need the literal T and a time-zone offset.
     */
    public static final String[] dateFormats = {"yyyy-MM-dd'T'HH:mm:ssZZZZZ", "yyyy-MM-dd'T'HH:mmZZZZZ" };

    /**
     * Base64 text is decoded to bytes and the bytes to a Bitmap. The Bitmap is wrapped with the
     * context's Resources, so the drawable gets that display's density.
     */
    public static BitmapDrawable decodeBase64Drawable(Context context, String base64) {
        byte[] bytes = Base64.decode(base64, 1);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Format codes 1, 2 and 3 map to banner, interstitial and rewarded; only these give a request.
     * Mediator, endpoint, test mode and keywords are copied from options as they are, while year
     * of birth and age go through range checks first.
     */
    public static AdRequest2 buildAdRequest(int i, AdRequestOptions options, String appKey, String adUnit) {
        String value;
        AdRequest2 adRequest = new AdRequest2();
        // The range checks below also write -1 for rejected values, and they overwrite these
        // defaults.
        adRequest.yearOfBirth = -1;
        adRequest.age = -1;
        adRequest.mode = 1;
        adRequest.adUnit = adUnit;
        if (i == 1) {
            value = "banner";
        } else if (i == 2) {
            value = "interstitial";
        } else if (i != 3) {
            throw null;
        } else {
            value = "rewarded";
        }
        adRequest.adFormat = value;
        adRequest.appKey = appKey;
        adRequest.sdkType = "native";
        adRequest.mediator = options.mediator;
        adRequest.endpoint = options.endpoint;
        int yearOfBirth = options.yearOfBirth;
        // Years outside 1900 to 2100 become -1: 1850 is dropped, 1990 is kept.
        if (yearOfBirth < 1900 || yearOfBirth > 2100) {
            yearOfBirth = -1;
        }
        adRequest.yearOfBirth = yearOfBirth;
        int age = options.age;
        // Ages from 0 to 120 are kept; 121 or -5 becomes -1.
        if (age < 0 || age > 120) {
            age = -1;
        }
        adRequest.age = age;
        // The gender code comes from a fixed slot of ParamMappings.genders, not from options.
        // Codes 1 to 3 become M, F or O, and any other code leaves gender null.
        switch (ParamMappings.genders[3]) {
            case 1:
                value = "M";
                break;
            case 2:
                value = "F";
                break;
            case 3:
                value = "O";
                break;
            default:
                value = null;
                break;
        }
        adRequest.gender = value;
        // In the same way, a fixed slot of ParamMappings.periods picks one of five letters for
        // maritalStatus, or null for codes outside 1 to 5.
        switch (ParamMappings.periods[5]) {
            case 1:
                value = "S";
                break;
            case 2:
                value = "L";
                break;
            case 3:
                value = "M";
                break;
            case 4:
                value = "D";
                break;
            case 5:
                value = "W";
                break;
            default:
                value = null;
                break;
        }
        adRequest.maritalStatus = value;
        adRequest.testMode = options.testMode;
        adRequest.keywords = options.keywords;
        return adRequest;
    }

    // A trailing "|1" switches on test mode; ":key=value" parts may follow the base value.
    public static String parseTrackingParams(String source, AdRequestOptions options) {
        // Input has the form base[:key=value...]. Key t sets test mode to whether its value is
        // "1", and key e with a non-empty value becomes the user id; unknown keys are ignored.
        // Order matters: t is applied after the whole-string check but before the base check, so
        // "abc|1:t=0" ends with test mode on because the base still ends in "|1".
        String s;
        if (source.endsWith("|1")) {
            source = androidx.compose.runtime.tooling.a_2.g(2, 0, source);
            options.testMode = true;
        }
        if (source.contains(":")) {
            // Splitting "abc:t=1:e=u" gives base "abc" and the pieces "t=1" and "e=u".
            String[] split = source.split(":");
            String base = split[0];
            int i = 1;
            while (i < split.length) {
                String[] keyValue = split[i].split("=");
                // A piece like "t=" splits into a single element, so it is skipped rather than
                // clearing test mode.
                if (keyValue.length >= 2) {
                    String key = keyValue[0];
                    String value = keyValue[1];
                    if (key.equals("t")) {
                        options.testMode = "1".equals(value);
                    } else if (key.equals("e") && !value.isEmpty()) {
                        options.setUserId(value);
                    }
                }
                i++;
            }
            if (base.endsWith("|1")) {
                base = androidx.compose.runtime.tooling.a_2.g(2, 0, base);
                options.testMode = true;
            }
            s = base;
        } else {
            s = source;
        }
        // Both branches trim surrounding whitespace from the returned value.
        return s.trim();
    }

    /**
     * Decompresses gzip bytes as UTF-8 text. Lines are read with readLine and appended without
     * separators, so "a\nb" comes back as "ab". Data that isn't valid gzip raises IOException from
     * the stream.
     */
    public static String gunzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gZIPInputStream, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                sb.append(readLine);
            } else {
                bufferedReader.close();
                gZIPInputStream.close();
                byteArrayInputStream.close();
                return sb.toString();
            }
        }
    }

    /**
     * Each format is tried with a fresh US-locale parser, so the result doesn't depend on the
     * device locale. A ParseException moves on to the next format, and null is returned when
     * neither format matches.
     */
    public static Date parseDate(String value) {
        Date date = null;
        for (int i = 0; i < 2; i++) {
            String format = dateFormats[i];
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
                date = simpleDateFormat.parse(value);
                if (date != null) {
                    break;
                }
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    /**
     * Maps calendar parameters onto event fields. Description becomes title, start and end become
     * millisecond times, location becomes eventLocation, summary becomes description, transparency
     * becomes availability, and frequency with its options becomes an rrule string. Returns null
     * when description or start is missing, when a date won't parse, for an unknown frequency and
     * in the other cases checked below. A non-numeric interval or day throws
     * NumberFormatException.
     */
    public static HashMap toCalendarEvent(HashMap params) {
        HashMap event = new HashMap();
        if (params.containsKey("description") && params.containsKey("start")) {
            event.put("title", params.get("description"));
            // Also catches a start key that is present but mapped to null, which the outer
            // containsKey check lets through.
            if (!params.containsKey("start") || params.get("start") == null) {
                okio.g_2.l();
                return null;
            }
            Date start = parseDate((String) params.get("start"));
            if (start == null) {
                okio.g_2.l();
                return null;
            }
            // Stored as milliseconds since the epoch, taken from Date.getTime.
            event.put("beginTime", start.getTime());
            // End is optional, but an end that is present and can't be parsed fails the whole
            // event.
            if (params.containsKey("end") && params.get("end") != null) {
                Date end = parseDate((String) params.get("end"));
                if (end == null) {
                    okio.g_2.l();
                    return null;
                }
                event.put("endTime", end.getTime());
            }
            if (params.containsKey("location")) {
                event.put("eventLocation", params.get("location"));
            }
            if (params.containsKey("summary")) {
                event.put("description", params.get("summary"));
            }
            if (params.containsKey("transparency")) {
                // "transparent" gives availability 1; any other value gives 0.
                event.put("availability", Integer.valueOf(((String) params.get("transparency")).equals("transparent") ? 1 : 0));
            }
            // Recurrence rule in RFC 5545 form
            StringBuilder rule = new StringBuilder();
            if (params.containsKey("frequency")) {
                String frequency = (String) params.get("frequency");
                // An interval of -1 stands for absent and adds no INTERVAL part. The value goes
                // through Integer.parseInt, so "2" gives INTERVAL=2; and "two" throws.
                int interval = params.containsKey("interval") ? Integer.parseInt((String) params.get("interval")) : -1;
                if ("daily".equals(frequency)) {
                    rule.append("FREQ=DAILY;");
                    if (interval != -1) {
                        rule.append("INTERVAL=" + interval + ";");
                    }
                } else if ("weekly".equals(frequency)) {
                    rule.append("FREQ=WEEKLY;");
                    if (interval != -1) {
                        rule.append("INTERVAL=" + interval + ";");
                    }
                    // Worked case: daysInWeek "1,3,7,1" yields MO, WE, then SU for the 7, and the
                    // repeated 1 is skipped. Once the trailing comma is removed this gives
                    // BYDAY=MO,WE,SU;.
                    if (params.containsKey("daysInWeek")) {
                        String daysInWeek = (String) params.get("daysInWeek");
                        StringBuilder days = new StringBuilder();
                        boolean[] seen = new boolean[7];
                        String[] split = daysInWeek.split(",");
                        for (String part : split) {
                            int day = Integer.parseInt(part);
                            // 7 and 0 both mean Sunday; folding 7 to 0 lets the seen table drop
                            // the duplicate when both appear.
                            if (day == 7) {
                                day = 0;
                            }
                            if (!seen[day]) {
                                String dayName;
                                switch (day) {
                                    case 0:
                                        dayName = "SU";
                                        break;
                                    case 1:
                                        dayName = "MO";
                                        break;
                                    case 2:
                                        dayName = "TU";
                                        break;
                                    case 3:
                                        dayName = "WE";
                                        break;
                                    case 4:
                                        dayName = "TH";
                                        break;
                                    case 5:
                                        dayName = "FR";
                                        break;
                                    case 6:
                                        dayName = "SA";
                                        break;
                                    default:
                                        okio.g_2.l();
                                        return null;
                                }
                                days.append(dayName + ",");
                                seen[day] = true;
                            }
                        }
                        // A value such as "," splits into no parts; without this check,
                        // deleteCharAt would run on an empty builder.
                        if (split.length == 0) {
                            okio.g_2.l();
                            return null;
                        }
                        days.deleteCharAt(days.length() - 1);
                        rule.append("BYDAY=" + days.toString() + ";");
                    }
                } else if ("monthly".equals(frequency)) {
                    rule.append("FREQ=MONTHLY;");
                    if (interval != -1) {
                        rule.append("INTERVAL=" + interval + ";");
                    }
                    if (params.containsKey("daysInMonth")) {
                        String daysInMonth = (String) params.get("daysInMonth");
                        StringBuilder days = new StringBuilder();
                        // Days -31 to 31 index slots 0 to 62 through day + 31, so negative days,
                        // counted from the end of the month, are deduplicated too. "1,-1,1" gives
                        // BYMONTHDAY=1,-1;.
                        boolean[] seen = new boolean[63];
                        String[] split = daysInMonth.split(",");
                        int length = split.length;
                        int i = 0;
                        while (i < length) {
                            int day = Integer.parseInt(split[i]);
                            int index = day + 31;
                            if (!seen[index]) {
                                // Zero is not a valid month day; it ends the whole conversion with
                                // null.
                                if (day == 0 || day < -31 || day > 31) {
                                    io.bidmachine.media3.extractor.ts.a_2.u(
                                            androidx.privacysandbox.ads.adservices.java.internal.a_2.j(day, "Invalid params "));
                                    return null;
                                }
                                days.append(String.valueOf(day) + ",");
                                seen[index] = true;
                            }
                            i++;
                        }
                        if (split.length == 0) {
                            okio.g_2.l();
                            return null;
                        }
                        days.deleteCharAt(days.length() - 1);
                        rule.append("BYMONTHDAY=" + days.toString() + ";");
                    }
                } else {
                    io.bidmachine.media3.extractor.ts.a_2.u("Invalid frequency");
                    return null;
                }
            }
            // Without a frequency the builder stays empty and no rrule key is written.
            String rrule = !rule.toString().isEmpty() ? rule.toString() : null;
            if (rrule != null) {
                event.put("rrule", rrule);
            }
            return event;
        }
        okio.g_2.l();
        return null;
    }

    /**
     * Opens AdActivity with the ad content, its ParcelableConfig inside a Bundle, and the integer
     * i as extras. Content longer than 262144 characters is stored in ViewIdRegistry.viewCache
     * under a fresh id, and only the id goes in the intent; content at or below that length goes
     * in directly.
     */
    public static void startAdActivity(Context context, String content, ParcelableConfig parcelableConfig, int i) {
        boolean skippable = parcelableConfig.skippable;
        Intent intent = new Intent(context, AdActivity.class);
        SparseArray viewCache = ViewIdRegistry.viewCache;
        // Large payloads are handed over by id through an in-memory registry instead of the intent
        if (content.length() > 262144) {
            int id;
            // Incrementing under the class lock gives concurrent callers distinct ids. The loop
            // runs again when the counter wraps to 0, so 0 is never handed out.
            synchronized (ViewIdRegistry.class) {
                do {
                    id = ViewIdRegistry.noValue + 1;
                    ViewIdRegistry.noValue = id;
                } while (id == 0);
            }
            ViewIdRegistry.viewCache.put(id, content);
            intent.putExtra("aavc_5orHkZouKDEIkayJNWLC", id);
        } else {
            intent.putExtra("ipc_aavc_bkN4RpcYmIsYuf4eZQOt", content);
        }
        // The config travels as a Parcelable inside its own Bundle extra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("aavc_fagZVUC6pOQOxaw-VwpVy2", parcelableConfig);
        intent.putExtra("aavc_ErxnKj29FTEftqiKIRwb", bundle);
        intent.putExtra("aavc_otZMuRlffpTHI9DsaLyI", i);
        intent.addFlags(268435456);
        // If no activity matches, the failure is logged with AdActivity's class name and the
        // exception doesn't reach the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Object[] args = {AdActivity.class.getName(), "AdActivity"};
            TappxLog.error(CipherHelper.decrypt("dfKcWOaG8KPoMfm5zts08Qlu05+R8BIzO3YcOMbimy7M7b66oYD1J20myZSpOoOWRYcUsjDmTjtwSPWh2TgTXA"), args);
        }
    }

    /**
     * Detaches the view from its parent. A null view, a view without a parent, or a parent that
     * isn't a ViewGroup is left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Adds to visibleRegion the screen area, clipped to viewRect, that this view hierarchy paints
     * over. Views that aren't shown, aren't VISIBLE or are fully transparent add nothing. An
     * opaque view, or one with a non-transparent background, adds its whole clipped rectangle,
     * while a transparent ViewGroup recurses so that only its children's painted areas count.
     * viewRect must use the same global coordinates as getGlobalVisibleRect.
     */
    public static void addVisibleRegion(View view, Rect viewRect, Region visibleRegion) {
        Rect rect;
        if (view.isShown() && view.getVisibility() == View.VISIBLE && view.getAlpha() > 0.0f) {
            Rect globalRect = new Rect();
            // intersect clips globalRect in place to viewRect, and a view with no overlap is
            // skipped.
            if (!view.getGlobalVisibleRect(globalRect) || !globalRect.intersect(viewRect)) {
                rect = null;
            } else {
                rect = globalRect;
            }
            if (rect != null) {
                if (view.isOpaque()) {
                    visibleRegion.op(rect, Region.Op.UNION);
                    return;
                }
                Drawable background = view.getBackground();
                if (background == null || background.getOpacity() == PixelFormat.TRANSPARENT) {
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) view;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            addVisibleRegion(viewGroup.getChildAt(i), viewRect, visibleRegion);
                        }
                    }
                } else {
                    visibleRegion.op(rect, Region.Op.UNION);
                }
            }
        }
    }

    /**
     * With paused true, loading is stopped and a new URL load started before onPause; with false,
     * only onPause runs.
     */
    public static void pauseWebView(WebView webview, boolean paused) {
        if (paused) {
            webview.stopLoading();
            webview.loadUrl("");
        }
        webview.onPause();
    }

    /**
     * Copies the stream into the disk cache entry for the key converted by
     * AndroidUtils.toCacheKey. Returns false when cache is null, when no editor is available, or
     * when any exception occurs; in the last case the output is closed and the edit is completed
     * as failed. The input stream is read to its end but not closed here.
     */
    public static boolean writeToCache(String key, BufferedInputStream inputStream) {
        DiskCache diskCache = cache;
        if (diskCache != null) {
            androidx.compose.runtime.b1 editor = null;
            BufferedOutputStream outputStream = null;
            try {
                String cacheKey = AndroidUtils.toCacheKey(key);
                editor = diskCache.edit(cacheKey);
                if (editor != null) {
                    outputStream = new BufferedOutputStream(editor.a());
                    // Copies in 16 KiB chunks until read reports -1.
                    byte[] buffer = new byte[16384];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    outputStream.close();
                    DiskCache cache2 = AdUtils2.cache;
                    // Trim to the size limit before flushing the journal
                    synchronized (cache2) {
                        // A closed cache throws here, and the catch below turns that into a false
                        // result.
                        if (cache2.journal == null) {
                            throw new IllegalStateException("cache is closed");
                        }
                        // Entries are removed in lruEntries iteration order, first entry first,
                        // until size is back within maxSize.
                        while (cache2.size > cache2.maxSize) {
                            cache2.remove((String) ((Map.Entry) cache2.lruEntries.entrySet().iterator().next()).getKey());
                        }
                        cache2.journal.flush();
                    }
                    // Both branches return true: one completes the edit as failed and removes the
                    // entry, the other commits it.
                    if (editor.b) {
                        DiskCache cache3 = (DiskCache) editor.e;
                        cache3.completeEdit(editor, false);
                        ((DiskCache) editor.e).remove(((CacheKey) editor.c).key);
                        return true;
                    }
                    ((DiskCache) editor.e).completeEdit(editor, true);
                    return true;
                }
            } catch (Exception e) {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException ignored) {
                }
                if (editor != null) {
                    try {
                        ((DiskCache) editor.e).completeEdit(editor, false);
                    } catch (IOException ignored) {
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Null gives an InvalidParamException with "Null param", and a string that can't be parsed
     * gives one that names the value; otherwise the URI is returned.
     */
    public static URI toUri(String value) throws InvalidParamException {
        if (value != null) {
            try {
                return new URI(value);
            } catch (URISyntaxException e) {
                throw new InvalidParamException("Invalid param: ".concat(value));
            }
        }
        throw new InvalidParamException("Null param");
    }

    /**
     * Converts a 1-based position to 0-based, so 3 becomes 2; 0 is refused.
     */
    public static int toZeroBased(int i) {
        int result;
        if (i == 0) {
            throw null;
        }
        result = i - 1;
        return result;
    }

    // Maps an animation name to its 1-based position; 0 when the name is unknown.
    public static int parseAnimation(String name) {
        if (name.equals("NONE")) {
            return 1;
        }
        if (name.equals("FROM_RIGHT")) {
            return 2;
        }
        if (name.equals("FROM_LEFT")) {
            return 3;
        }
        if (name.equals("FROM_LEFT_BOUNCE")) {
            return 4;
        }
        if (name.equals("FROM_RIGHT_BOUNCE")) {
            return 5;
        }
        if (name.equals("RANDOM")) {
            return 6;
        }
        // Names are matched case-sensitively, so "none" ends up here.
        io.bidmachine.media3.extractor.ts.a_2.u("No enum constant com.tappx.internal.sdk.mraid.AdViewAnimation." + name);
        return 0;
    }
}
