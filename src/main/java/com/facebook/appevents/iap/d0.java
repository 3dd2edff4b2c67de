/*
 * Static helpers shared by unrelated callers. They cover reflective lookup and invocation,
 * rewarded-ad setup from mediation parameters, assembling and rendering the URL parts held in a q0
 * builder, splitting file paths into root and segments, building a GradientDrawable from styling
 * pairs, a WindVane reporting bridge that answers a web view through JavaScript, quiet closing of
 * streams and responses, and packing of width and height limits. The helpers call one another
 * along a few paths: e answers through c and feeds f, b applies each entry through h, and h
 * measures through a. Likewise, j renders paths through w and the authority through t, and G finds
 * the root length through y. The class keeps no state, and F and z touch only the drawable passed
 * to them.
 */
package com.facebook.appevents.iap;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.explorestack.protobuf.u7;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.gms.internal.ads.um0;
import com.inmobi.media.fz;
import com.ironsource.mj;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.lanletra.R;
import com.pubmatic.sdk.rewardedad.POBRewardedAd;

import io.bidmachine.v1;
import io.ktor.http.q0;
import io.ktor.http.r0;
import io.ktor.http.s0;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class d0 {

    /**
     * Invokes method on obj after casting obj to originClass, and returns null instead of
     * throwing. A null obj is passed on uncast, which suits static methods. Access and invocation
     * failures give null, and so does a failed cast, which the outer catch also hands to a_2.a
     * together with d0.class. A null result therefore cannot be told apart from a method that
     * returned null or void. Nothing is invoked while d0.class is in the set a_2.a.
     */
    public static final Object A(Class<?> originClass, Method method, Object obj, Object... args) {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(d0.class)) {
            return null;
        }
        try {
            Object typeCastObject = obj != null ? originClass.cast(obj) : null;
            try {
                return method.invoke(typeCastObject, Arrays.copyOf(args, args.length));
            } catch (IllegalAccessException | InvocationTargetException unused) {
                return null;
            }
        } catch (Throwable th) {
            com.facebook.internal.instrument.crashshield.a_2.a(d0.class, th);
            return null;
        }
    }

    public static boolean B(Object obj) {
        return obj != null;
    }

    /**
     * Looks up a method declared directly on originClass, of any visibility. Inherited methods are
     * not found here, whereas x uses getMethod and sees only public methods, inherited ones
     * included. A missing method gives null, as does d0.class being in the set a_2.a.
     */
    public static final Method v(Class<?> originClass, String methodName, Class<?>... parameterTypes) {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(d0.class)) {
            return null;
        }
        try {
            try {
                return originClass.getDeclaredMethod(methodName, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        } catch (Throwable th) {
            com.facebook.internal.instrument.crashshield.a_2.a(d0.class, th);
            return null;
        }
    }

    /**
     * Returns either a pubmatic k_2 handler on success or a kotlin.n_2 wrapping an exception on
     * every failure path, so callers must check which one came back. With contextOnly true, no
     * server parameters are read and the ad is requested from the context alone.
     */
    public static Object C(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback callback, com.google.ads.mediation.pubmatic.c rewardedAdHandler, boolean contextOnly) {
        POBRewardedAd rewardedAd;
        Context context = adConfiguration.getContext();
        if (contextOnly) {
            rewardedAd = POBRewardedAd.getRewardedAd(context);
        } else {
            BaseBundle serverParameters = adConfiguration.getServerParameters();
            String publisherId = serverParameters.getString("publisher_id");
            String profileIdString = serverParameters.getString("profile_id");
            // profile_id arrives as a string; when it is absent or a0 yields null, profileId stays
            // null and the 104 branch below is taken.
            Integer profileId = null;
            if (profileIdString != null) {
                profileId = kotlin.text.t.a0(profileIdString);
            }
            String adUnitId = serverParameters.getString("ad_unit_id");
            // Checks run in the order publisher, profile, ad unit, and only the first missing
            // value is reported. For example, a bundle lacking both publisher_id and ad_unit_id
            // yields error 101 alone. Each error is built by u7.m, which is given the callback,
            // and is also returned wrapped in a NoSuchElementException.
            if (publisherId == null || publisherId.length() == 0) {
                AdError error = u7.m(101, "Missing or empty Publisher Id", "com.google.ads.mediation.pubmatic", callback);
                return new kotlin.n_2(new NoSuchElementException(error.toString()));
            } else if (profileId == null) {
                AdError error = u7.m(104, "Missing or invalid Profile Id", "com.google.ads.mediation.pubmatic", callback);
                return new kotlin.n_2(new NoSuchElementException(error.toString()));
            } else if (adUnitId == null || adUnitId.length() == 0) {
                AdError error = u7.m(105, "Missing or empty Ad Unit Id", "com.google.ads.mediation.pubmatic", callback);
                return new kotlin.n_2(new NoSuchElementException(error.toString()));
            } else {
                rewardedAd = POBRewardedAd.getRewardedAd(context, publisherId, profileId.intValue(), adUnitId);
            }
        }
        // Objects.requireNonNull throws NullPointerException when the configuration has no bid
        // response or watermark, rather than returning a failure wrapper.
        if (rewardedAd != null) {
            return new com.google.ads.mediation.pubmatic.k_2(callback, Objects.requireNonNull(adConfiguration.getBidResponse()), Objects.requireNonNull(adConfiguration.getWatermark()), rewardedAd, contextOnly);
        }
        // Only this failure path calls callback.onFailure directly here; the validation failures
        // above go through u7.m instead.
        callback.onFailure(new AdError(106, "Returned Rewarded ad is null", "com.pubmatic.sdk"));
        return new kotlin.n_2(new NullPointerException());
    }

    /**
     * Overwrites only the parts given as non-null, so a null argument keeps the builder's existing
     * value. The protocol goes through d_2.p into urlBuilder.d, and the path is split by E. block
     * runs last, sees every change and can override any of them.
     */
    public static final void D(q0 urlBuilder, String protocol, String host, Integer port, String path, kotlin.jvm.functions.l_2 block) {
        if (protocol != null) {
            s0 companion = s0.d;
            urlBuilder.d = com.facebook.appevents.internal.d_2.p(protocol);
        }
        if (host != null) {
            urlBuilder.a = host;
        }
        if (port != null) {
            urlBuilder.e(port);
        }
        if (path != null) {
            E(urlBuilder, path);
        }
        block.invoke(urlBuilder);
    }

    /**
     * Replaces the builder's segment list wholesale. A blank path gives the list w.b, exactly "/"
     * gives r0.a, and anything else is split on '/' by C0. The split result is copied into a new
     * ArrayList so the builder holds a mutable list of its own.
     */
    public static final void E(q0 urlBuilder, String encodedPath) {
        List list;
        if (kotlin.text.m_2.o0(encodedPath)) {
            list = kotlin.collections.w.b;
        } else if (encodedPath.equals("/")) {
            list = r0.a;
        } else {
            list = new ArrayList((Collection) kotlin.text.m_2.C0(encodedPath, new char[]{'/'}, 6));
        }
        urlBuilder.h = list;
    }

    /**
     * Splits the path into its root, whose length comes from y, and the remaining names, each
     * wrapped as a File, and returns both in a kotlin.io.b_2. With '/' as separator, "/usr/lib"
     * gives root "/" and names [usr, lib]. A path that is only a root, such as "/", leaves an
     * empty remainder and gives the list w.b.
     */
    public static final kotlin.io.b_2 G(File file) {
        List list;
        String path = file.getPath();
        int rootLength = y(path);
        String root = path.substring(0, rootLength);
        String remainder = path.substring(rootLength);
        if (remainder.length() == 0) {
            list = kotlin.collections.w.b;
        } else {
            Iterable segments = (Iterable) kotlin.text.m_2.C0(remainder, new char[]{File.separatorChar}, 6);
            ArrayList files = new ArrayList(kotlin.collections.q_2.O(segments, 10));
            for (String segment : (Iterable<String>) segments) {
                files.add(new File(segment));
            }
            list = files;
        }
        return new kotlin.io.b_2(new File(root), list);
    }

    /**
     * Resolves filename under the unityAdsDatastore folder of the application's files directory.
     * The application context is used, so every context of the app gives the same file. Neither
     * the folder nor the file is created here.
     */
    public static final File H(Context context, String filename) {
        Context applicationContext = context.getApplicationContext();
        return new File(applicationContext.getFilesDir(), "unityAdsDatastore/".concat(filename));
    }

    /**
     * Converts a dimension string to pixels. A "dp" suffix ("dip" is rewritten to "dp") is scaled
     * by display density and rounded half up: "12dip" at density 2 gives 12*2+0.5 = 24.5,
     * truncated to 24. An "sp" suffix goes through TypedValue unit 2 (COMPLEX_UNIT_SP) after the
     * number is cast to int, so "1.5sp" scales as 1sp. A "px" suffix and bare numbers are parsed
     * as they are. Any failure, such as non-numeric text or a missing context, returns 0.
     */
    public static float a(String value) {
        String trim = value.trim();
        try {
            if (trim.endsWith("dip")) {
                trim = trim.replace("dip", "dp");
            }
            // The length check leaves room to cut a two-character suffix. A bare "dp" leaves an
            // empty number, whose parse fails and yields 0.
            if (trim.length() >= 2 && (trim.endsWith("dp") || trim.endsWith("sp") || trim.endsWith("px"))) {
                String number = trim.substring(0, trim.length() - 2);
                if (trim.endsWith("dp")) {
                    Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                    float parseFloat = Float.parseFloat(number);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
                    // dp and sp results are truncated to int before being returned as float, while
                    // px and plain numbers keep their fraction.
                    return (int) ((parseFloat * displayMetrics.density) + 0.5f);
                } else if (trim.endsWith("sp")) {
                    Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                    return (int) TypedValue.applyDimension(2, (int) Float.parseFloat(number), context.getResources().getDisplayMetrics());
                } else {
                    return Float.parseFloat(number);
                }
            }
            return Float.parseFloat(trim);
        } catch (Throwable th) {
            th.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            return 0.0f;
        }
    }

    /**
     * Builds one GradientDrawable from styling pairs in the map's iteration order, applying each
     * pair through h. Entries with an empty or null key or value are skipped. An exception from
     * one entry, such as an unparsable color, is swallowed so later entries still apply. Returns
     * null for an empty map or when no entry was applied, so a non-null result always has at least
     * one attribute set.
     */
    public static GradientDrawable b(LinkedHashMap params) {
        if (params.isEmpty()) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        boolean applied = false;
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (entry != null) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        applied |= h(gradientDrawable, key, value);
                    } catch (Throwable th) {
                        th.getMessage();
                        int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
            }
        }
        if (applied) {
            return gradientDrawable;
        }
        return null;
    }

    /**
     * Answers a WindVane call by loading a JavaScript URL that calls window.WindVane.onSuccess.
     * The call gets the id callbackParams.g and a Base64 string of {"code":..,"message":..}. Codes
     * 0 and 1 both go through onSuccess, and only the code inside the payload tells them apart.
     * Nothing is loaded unless windVaneParams is a windvane a_2 whose web view is non-null with
     * flag r false. All errors are swallowed.
     */
    public static void c(int code, Object windVaneParams, String message) {
        String url;
        try {
            JSONObject payload = new JSONObject();
            payload.put("code", code);
            payload.put("message", message);
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks inside the one-line
            // JavaScript string literal. The JSON bytes come from the platform default charset.
            String encoded = Base64.encodeToString(payload.toString().getBytes(), 2);
            if (windVaneParams instanceof com.mbridge.msdk.mbsignalcommon.windvane.a_2) {
                com.mbridge.msdk.mbsignalcommon.windvane.a_2 callbackParams = (com.mbridge.msdk.mbsignalcommon.windvane.a_2) windVaneParams;
                if (TextUtils.isEmpty(encoded)) {
                    url = "javascript:window.WindVane.onSuccess(" + callbackParams.g + ",'');";
                } else {
                    String escaped = com.mbridge.msdk.internal.n5.c.a(encoded);
                    url = "javascript:window.WindVane.onSuccess(" + callbackParams.g + ",'" + escaped + "');";
                }
                WindVaneWebView webView = callbackParams.b;
                // Load failures are only printed, so the caller never learns whether the answer
                // reached the page.
                if (webView != null && !webView.r) {
                    try {
                        webView.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        } catch (Throwable th) {
            th.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * Fades view in or out over duration. A running animation on the view is cancelled first, so a
     * new call replaces the previous fade and the cancelled fade's end action is not run.
     */
    public static final void d(View view, boolean visible, long duration, DecelerateInterpolator decelerateInterpolator, androidx.activity.compose.b_2 onEnd) {
        view.animate().cancel();
        if (visible) {
            // Visibility 0 is VISIBLE. It is set before fading in, since a hidden view would
            // animate unseen.
            view.setVisibility(0);
            view.animate().alpha(1.0f).setDuration(duration).setInterpolator(decelerateInterpolator).withEndAction(new mj(onEnd, (byte) 14)).start();
            return;
        }
        // The hide path does not change visibility here; the view and onEnd are handed to the fz
        // end action, which runs when the fade completes.
        view.animate().alpha(0.0f).setDuration(duration).setInterpolator(decelerateInterpolator).withEndAction(new fz(view, onEnd, (byte) 25)).start();
    }

    /**
     * Handles a reporter call from WindVane and answers through c in every path. Null or empty
     * params answer code 1. "reportMessageR" (case-insensitive) joins the items into key=value
     * pairs separated by '&' and passes the string to f. "reportMessageD" reads up to eleven
     * positional values and stores them through k3.j_2. Any other method name does nothing but
     * still answers code 0. An exception escaping either branch answers code 1 with its message.
     */
    public static void e(Object windVaneParams, String methodName, JSONArray params) {
        try {
            if (params == null) {
                c(1, windVaneParams, "called reporter failed, params empty");
                return;
            }
            int length = params.length();
            if (length == 0) {
                c(1, windVaneParams, "called reporter failed, params empty");
                return;
            }
            if ("reportMessageR".equalsIgnoreCase(methodName)) {
                StringBuffer stringBuffer = new StringBuffer();
                // Every item except the last gets a trailing '&', so
                // [{key:a,value:1},{key:b,value:2}] gives "a=1&b=2". Entries that are not objects
                // are skipped. If the last entry is not an object, the string ends with '&'.
                for (int index = 0; index < length - 1; index++) {
                    JSONObject item = params.optJSONObject(index);
                    if (item != null) {
                        stringBuffer.append(item.optString("key")).append("=").append(item.opt("value")).append("&");
                    }
                }
                JSONObject lastItem = params.optJSONObject(length - 1);
                if (lastItem != null) {
                    stringBuffer.append(lastItem.optString("key")).append("=").append(lastItem.opt("value"));
                }
                f(stringBuffer.toString());
            } else if ("reportMessageD".equalsIgnoreCase(methodName)) {
                // Positional values; missing entries default to "" or -1
                JSONObject item0 = length > 0 ? params.optJSONObject(0) : null;
                // getString and getInt throw when an item exists but lacks a usable "value". The
                // outer handler catches this and answers code 1, so no default is used in that
                // case.
                String value0 = item0 != null ? item0.getString("value") : "";
                JSONObject item1 = length > 1 ? params.optJSONObject(1) : null;
                int value1 = item1 != null ? item1.getInt("value") : -1;
                JSONObject item2 = length > 2 ? params.optJSONObject(2) : null;
                int value2 = item2 != null ? item2.getInt("value") : -1;
                JSONObject item3 = length > 3 ? params.optJSONObject(3) : null;
                int value3 = item3 != null ? item3.getInt("value") : -1;
                JSONObject item4 = length > 4 ? params.optJSONObject(4) : null;
                int value4 = item4 != null ? item4.getInt("value") : -1;
                JSONObject item5 = length > 5 ? params.optJSONObject(5) : null;
                String value5 = item5 != null ? item5.getString("value") : "";
                JSONObject item6 = length > 6 ? params.optJSONObject(6) : null;
                String value6 = item6 != null ? item6.getString("value") : "";
                JSONObject item7 = length > 7 ? params.optJSONObject(7) : null;
                int value7 = item7 != null ? item7.getInt("value") : -1;
                JSONObject item8 = length > 8 ? params.optJSONObject(8) : null;
                String value8 = item8 != null ? item8.getString("value") : "";
                JSONObject item9 = length > 9 ? params.optJSONObject(9) : null;
                int value9 = item9 != null ? item9.getInt("value") : -1;
                JSONObject item10 = length > 10 ? params.optJSONObject(10) : null;
                String value10 = item10 != null ? item10.getString("value") : "";
                try {
                    Context context = com.mbridge.msdk.foundation.controller.a_2.g().c;
                    // Without a context the report is silently dropped, and code 0 still follows.
                    if (context != null) {
                        com.mbridge.msdk.internal.o3.i_2 report = new com.mbridge.msdk.internal.o3.i_2(value0, value1,
                                value2, value3, value4, value5, value6, value7, value8, value9, value10);
                        com.mbridge.msdk.internal.k3.j_2.G2(com.mbridge.msdk.foundation.db.c.M(context)).H2(report);
                    }
                } catch (Throwable th) {
                    th.getMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                }
            }
            c(0, windVaneParams, "called reporter success");
        } catch (Throwable th) {
            th.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            c(1, windVaneParams, "exception: " + th.getMessage());
        }
    }

    // Applies one styling attribute to the drawable; returns whether it was applied.
    public static boolean h(GradientDrawable gradientDrawable, String key, String value) {
        // Keys not listed return false with the drawable untouched. Color.parseColor failures
        // under "gradient" and "solid" propagate to the caller, which is b.
        switch (key) {
            case "radius": {
                // Exactly four comma parts set each corner separately. setCornerRadii takes an x
                // and a y radius per corner, so each value fills two slots: "1,2,3,4" gives
                // [r1,r1,r2,r2,r3,r3,r4,r4]. Any other count uses only the first part, so
                // "8dp,4dp" rounds every corner by 8dp.
                String[] parts = value.split(",");
                if (parts.length == 4) {
                    float[] radii = new float[8];
                    for (int i = 0; i < 4; i++) {
                        float radius = a(parts[i]);
                        int index = i << 1;
                        radii[index] = radius;
                        radii[index + 1] = radius;
                    }
                    gradientDrawable.setCornerRadii(radii);
                    return true;
                }
                gradientDrawable.setCornerRadius(a(parts[0]));
                return true;
            }
            case "stroke": {
                String[] parts = value.split(",");
                // Expects "width,color". The width is rounded from a, and a zero or negative
                // width, a bad color or fewer than two parts returns false with nothing set.
                if (parts.length >= 2) {
                    try {
                        int round = Math.round(a(parts[0]));
                        if (round > 0) {
                            gradientDrawable.setStroke(round, Color.parseColor(parts[1].trim()));
                            return true;
                        }
                    } catch (Throwable th) {
                        th.getMessage();
                        int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                return false;
            }
            case "gradient": {
                // Colors are separated by '-'. A single color becomes a two-color gradient
                // starting at -1 (opaque white as ARGB), so "#ff0000" runs from white to red.
                String[] parts = value.split("-");
                int[] colors = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    colors[i] = Color.parseColor(parts[i].trim());
                }
                if (colors.length == 1) {
                    colors = new int[]{-1, colors[0]};
                }
                gradientDrawable.setColors(colors);
                return true;
            }
            case "angle": {
                GradientDrawable.Orientation orientation;
                // Full names and two-letter forms map to the same orientation, so "lr" equals
                // "left_right". Anything else is upper-cased and resolved by p_2.a.
                String lowerCase = value.trim().toLowerCase();
                if (lowerCase.equals("left_right")) {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                } else if (lowerCase.equals("right_left")) {
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                } else if (lowerCase.equals("bottom_top")) {
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                } else if (lowerCase.equals("top_bottom")) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else if (lowerCase.equals("tr_bl")) {
                    orientation = GradientDrawable.Orientation.TR_BL;
                } else if (lowerCase.equals("tl_br")) {
                    orientation = GradientDrawable.Orientation.TL_BR;
                } else if (lowerCase.equals("br_tl")) {
                    orientation = GradientDrawable.Orientation.BR_TL;
                } else if (lowerCase.equals("bl_tr")) {
                    orientation = GradientDrawable.Orientation.BL_TR;
                } else if (lowerCase.equals("lr")) {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                } else if (lowerCase.equals("rl")) {
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                } else if (lowerCase.equals("bt")) {
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                } else if (lowerCase.equals("tb")) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else {
                    orientation = com.mbridge.msdk.out.p_2.a(value.toUpperCase());
                }
                gradientDrawable.setOrientation(orientation);
                return true;
            }
            case "gtype":
                // The gradient-type constants are 1 for radial, 2 for sweep, and 0 (linear) for
                // any other value.
                if ("radial".equalsIgnoreCase(value)) {
                    gradientDrawable.setGradientType(1);
                } else if ("sweep".equalsIgnoreCase(value)) {
                    gradientDrawable.setGradientType(2);
                } else {
                    gradientDrawable.setGradientType(0);
                }
                return true;
            case "shape":
                // The shape constants are 0 rectangle, 1 oval, 2 line and 3 ring. "circle" is
                // drawn as an oval, and unknown values as a rectangle.
                if ("oval".equalsIgnoreCase(value)) {
                    gradientDrawable.setShape(1);
                } else if (!"circle".equalsIgnoreCase(value)) {
                    if ("ring".equalsIgnoreCase(value)) {
                        gradientDrawable.setShape(3);
                    } else if ("line".equalsIgnoreCase(value)) {
                        gradientDrawable.setShape(2);
                    } else {
                        gradientDrawable.setShape(0);
                    }
                } else {
                    gradientDrawable.setShape(1);
                }
                return true;
            case "solid":
                gradientDrawable.setColor(Color.parseColor(value));
                return true;
            case "gradius": {
                // A zero or negative radius, including the 0 that a returns for bad input, becomes
                // 0.5.
                float radius = a(value);
                if (radius <= 0.0f) {
                    radius = 0.5f;
                }
                gradientDrawable.setGradientRadius(radius);
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Parses json through v1.h and acts only on a non-empty object with a non-empty "key". It
     * wraps the object in an s8 a_2 record with d and c set to 0 and the whole object as e. The
     * record goes to the tracker from f4 a_2, unless that tracker is null or its a.j flag is set.
     * Exceptions are logged only when b_2.a is true.
     */
    public static void f(String json) {
        com.mbridge.msdk.internal.f4.a_2.p();
        try {
            JSONObject event = v1.h(json);
            if (event != null && event.length() != 0) {
                String key = event.optString("key");
                if (!TextUtils.isEmpty(key)) {
                    com.mbridge.msdk.internal.s8.a_2 record = new com.mbridge.msdk.internal.s8.a_2(key);
                    record.d = 0;
                    record.c = 0;
                    record.j = new com.unity3d.services.core.device.p_2((byte) 25);
                    record.e = event;
                    com.mbridge.msdk.internal.s8.e_2 tracker = com.mbridge.msdk.internal.f4.a_2.p().r();
                    if (tracker != null && !tracker.a.j) {
                        tracker.d(record);
                    }
                }
            }
        } catch (Exception e) {
            if (com.mbridge.msdk.b_2.a) {
                e.getMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    /**
     * True only for a non-null database that is open and not read-only; an exception from either
     * check counts as false.
     */
    public static boolean g(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase != null) {
            try {
                if (sqLiteDatabase.isOpen() && !sqLiteDatabase.isReadOnly()) {
                    return true;
                }
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Describes th as flattened key/value pairs. They are exception_name (the simple class name),
     * description (the message, possibly null) and stack_trace, added through u.A when the printed
     * trace is non-empty. error_code from errorInfo.b is added only when errorInfo is given.
     */
    public static Object[] i(Throwable th, com.digitalturbine.ignite.authenticator.events.b_2 errorInfo) {
        ArrayList params = new ArrayList(3);
        params.add(new Pair("exception_name", th.getClass().getSimpleName()));
        params.add(new Pair("description", th.getMessage()));
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.getBuffer().toString();
        if (!TextUtils.isEmpty(stackTrace)) {
            androidx.media3.exoplayer.audio.u.A("stack_trace", stackTrace, params);
        }
        if (errorInfo != null) {
            params.add(new Pair("error_code", errorInfo.b));
        }
        // Flattened as key, value, key, value, ...
        Object[] keyValues = new Object[params.size() << 1];
        // Each pair fills two consecutive slots, so three pairs give an array of six:
        // [k0,v0,k1,v1,k2,v2].
        int index = 0;
        for (int i = 0; i < params.size(); i++) {
            Pair pair = (Pair) params.get(i);
            keyValues[index] = pair.first;
            keyValues[index + 1] = pair.second;
            index += 2;
        }
        return keyValues;
    }

    /**
     * Renders the builder into out, starting with the protocol name from c().b. "mailto" writes
     * ":", an optional user[:password]@ and the host. "tel", "data" and "about" write ":" and the
     * host only. "file" writes "://", the host and the path, adding a '/' before the path when F0
     * reports false. Every other protocol writes "://", the authority from t, then path, query and
     * fragment.
     */
    public static final void j(q0 urlBuilder, StringBuilder out) {
        out.append(urlBuilder.c().b);
        switch (urlBuilder.c().b) {
            case "mailto": {
                StringBuilder userInfo = new StringBuilder();
                String user = urlBuilder.e;
                String password = urlBuilder.f;
                if (user != null) {
                    userInfo.append(user);
                    if (password != null) {
                        userInfo.append(':');
                        userInfo.append(password);
                    }
                    userInfo.append("@");
                }
                String userInfoString = userInfo.toString();
                String host = urlBuilder.a;
                out.append(":");
                out.append(userInfoString);
                out.append(host);
                return;
            }
            case "tel":
            case "data":
            case "about": {
                String host = urlBuilder.a;
                out.append(":");
                out.append(host);
                return;
            }
            case "file": {
                String host = urlBuilder.a;
                String path = w(urlBuilder);
                out.append("://");
                out.append(host);
                if (!kotlin.text.m_2.F0(path, '/')) {
                    out.append('/');
                }
                out.append(path);
                return;
            }
            default:
                break;
        }
        out.append("://");
        out.append(t(urlBuilder));
        String path = w(urlBuilder);
        jo1 parameters = urlBuilder.i;
        boolean trailingQuery = urlBuilder.b;
        // A '/' is added only for a non-blank path that does not already start with "/". Segments
        // [a,b], joined by w to "a/b", print as "/a/b", and an empty path adds nothing.
        if (!kotlin.text.m_2.o0(path) && !kotlin.text.t.Z(path, "/", false)) {
            out.append('/');
        }
        out.append(path);
        // "?" is written when parameters exist, or when urlBuilder.b is set even with no
        // parameters.
        if (!((Map) parameters.b).isEmpty() || trailingQuery) {
            out.append("?");
        }
        Iterable entries = (Iterable) parameters.W1();
        ArrayList pairs = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            String name = (String) entry.getKey();
            List values = (List) entry.getValue();
            List namePairs;
            // A name with no values still yields one pair with a null value, so it is printed. A
            // name with values 1 and 2 yields the two pairs (name,1) and (name,2).
            if (values.isEmpty()) {
                namePairs = _COROUTINE.c.C(new kotlin.l_2(name, null));
            } else {
                ArrayList valuePairs = new ArrayList(kotlin.collections.q_2.O((Iterable) values, 10));
                for (String parameterValue : (Iterable<String>) values) {
                    valuePairs.add(new kotlin.l_2(name, parameterValue));
                }
                namePairs = valuePairs;
            }
            kotlin.collections.u.T((Iterable) namePairs, pairs);
        }
        // All pairs are written into out separated by "&", each formatted by the ktor client a_2
        // lambda passed to n0.
        kotlin.collections.p_2.n0(pairs, out, "&", new io.ktor.client.request.a_2((byte) 24), 60);
        // The fragment and its '#' are written only when urlBuilder.g is non-empty.
        if (urlBuilder.g.length() > 0) {
            out.append('#');
            out.append(urlBuilder.g);
        }
    }

    /**
     * Closes a non-null stream, swallowing any close failure.
     */
    public static void k(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (Exception e) {
            e.getLocalizedMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * Closes b as a BufferedOutputStream, then d as a RandomAccessFile. A null argument is ignored
     * and exceptions are swallowed.
     */
    public static void l(com.google.firebase.crashlytics.internal.network.a_2 fileResources) {
        if (fileResources == null) {
            return;
        }
        try {
            ((BufferedOutputStream) fileResources.b).close();
        } catch (Exception e) {
            e.getLocalizedMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
        try {
            ((RandomAccessFile) fileResources.d).close();
        } catch (Exception e) {
            e.getLocalizedMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * Closes the body first, when present, and then the response. A null response is ignored and
     * exceptions are swallowed.
     */
    public static void m(com.mbridge.msdk.thrid.okhttp.z response) {
        if (response == null) {
            return;
        }
        try {
            com.mbridge.msdk.thrid.okhttp.b0 body = response.h;
            if (body != null) {
                body.close();
            }
            response.close();
        } catch (Exception e) {
            e.getLocalizedMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    public static void n(com.mbridge.msdk.thrid.okhttp.b0 body) {
        if (body == null) {
            return;
        }
        try {
            body.close();
        } catch (Exception e) {
            e.getLocalizedMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * Counts the selection entries for which m returns true, using one elapsedRealtime reading for
     * all entries so they are judged at the same instant. It then builds um0 from 1, 0, the total
     * length and that count.
     */
    public static um0 o(io.bidmachine.media3.exoplayer.trackselection.r_2 selection) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = selection.length();
        int flaggedCount = 0;
        for (int i = 0; i < length; i++) {
            if (selection.m(i, elapsedRealtime)) {
                flaggedCount++;
            }
        }
        return new um0(1, 0, length, flaggedCount);
    }

    /**
     * Returns false for an empty file_key, and true at once if the file exists. Otherwise the
     * parent folder is listed with an n3 a_2 filter built from file_key and filterValue. A listing
     * failure gives null and therefore false; this includes a file with no parent, where the null
     * parent throws inside the try.
     */
    public static boolean p(File file, String file_key, String filterValue) {
        File[] matches;
        if (TextUtils.isEmpty(file_key)) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        File parentFile = file.getParentFile();
        com.mbridge.msdk.internal.n3.a_2 filter = new com.mbridge.msdk.internal.n3.a_2(file_key, filterValue);
        try {
            matches = parentFile.listFiles(filter);
        } catch (Exception e) {
            e.getLocalizedMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            matches = null;
        }
        return matches != null && matches.length > 0;
    }

    /**
     * Returns the first non-null argument. When both are null it logs through a_2.n and returns
     * null.
     */
    public static Object q(Object firstExpression, Object secondExpression) {
        if (firstExpression != null) {
            return firstExpression;
        }
        if (secondExpression != null) {
            return secondExpression;
        }
        com.mbridge.msdk.config.component.log.a_2.n("Both parameters are null");
        return null;
    }

    // The larger the first dimension, the smaller the limit left for the second one.
    public static long r(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // otherMax, the limit left for the second dimension, follows from size. It stays 262142
        // below 8191, becomes 65534 below 32767, 32766 below 65535, and 8190 above that. minWidth
        // and a bounded maxWidth are first capped at 262142. For example, maxWidth 40000 gives
        // otherMax 32766, so a maxHeight of 50000 becomes 32766, and minHeight is capped the same
        // way.
        int otherMax = 262142;
        int min = Math.min(minWidth, 262142);
        int cappedMax;
        if (maxWidth == Integer.MAX_VALUE) {
            cappedMax = Integer.MAX_VALUE;
        } else {
            cappedMax = Math.min(maxWidth, 262142);
        }
        // An unbounded maxWidth (Integer.MAX_VALUE) stays unbounded, and minWidth then decides
        // size: minWidth 0 leaves otherMax at 262142.
        int size = cappedMax == Integer.MAX_VALUE ? min : cappedMax;
        if (size >= 8191) {
            if (size < 32767) {
                otherMax = 65534;
            } else if (size < 65535) {
                otherMax = 32766;
            } else {
                if (size >= 262143) {
                    androidx.compose.ui.unit.b_2.j(size);
                    com.google.firebase.crashlytics.internal.model.serialization.a_2.g();
                    return 0L;
                }
                otherMax = 8190;
            }
        }
        // An unbounded maxHeight is kept as Integer.MAX_VALUE, and only a bounded one is clamped.
        int cappedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(otherMax, maxHeight) : Integer.MAX_VALUE;
        return androidx.compose.ui.unit.b_2.a(min, cappedMax, Math.min(otherMax, minHeight), cappedMaxHeight);
    }

    /**
     * Walks from view up through its parents, checking the view itself first. It returns the first
     * androidx.savedstate.f stored under the tag view_tree_saved_state_registry_owner. It stops
     * with null at a view whose parent, obtained from b_2.A, is not a View.
     */
    public static final androidx.savedstate.f s(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
            androidx.savedstate.f owner = null;
            if (tag instanceof androidx.savedstate.f) {
                owner = (androidx.savedstate.f) tag;
            }
            if (owner != null) {
                return owner;
            }
            ViewParent parent = android.support.v4.media.b_2.A(view);
            View parentView = parent instanceof View ? (View) parent : null;
            if (parentView != null) {
                view = parentView;
            } else {
                return null;
            }
        }
        return null;
    }

    public static final String t(q0 urlBuilder) {
        StringBuilder userInfo = new StringBuilder();
        String user = urlBuilder.e;
        String password = urlBuilder.f;
        if (user != null) {
            userInfo.append(user);
            if (password != null) {
                userInfo.append(':');
                userInfo.append(password);
            }
            userInfo.append("@");
        }
        StringBuilder authority = new StringBuilder(userInfo.toString());
        authority.append(urlBuilder.a);
        int port = urlBuilder.c;
        // Only a non-default port is written out
        if (port != 0 && port != urlBuilder.c().c_3) {
            authority.append(":");
            authority.append(String.valueOf(urlBuilder.c));
        }
        return authority.toString();
    }

    /**
     * Loads a class by name through Class.forName. A missing class gives null, and so does
     * d0.class being in the set a_2.a. Any other failure is handed to a_2.a and also gives null.
     */
    public static final Class<?> u(String className) {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(d0.class)) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException unused) {
            return null;
        } catch (Throwable th) {
            com.facebook.internal.instrument.crashshield.a_2.a(d0.class, th);
            return null;
        }
    }

    /**
     * Finds public methods only, including inherited ones, which differs from v. A missing method
     * gives null.
     */
    public static final Method x(Class<?> originClass, String methodName, Class<?>... parameterTypes) {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(d0.class)) {
            return null;
        }
        try {
            try {
                return originClass.getMethod(methodName, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        } catch (Throwable th) {
            com.facebook.internal.instrument.crashshield.a_2.a(d0.class, th);
            return null;
        }
    }

    /**
     * Turns the segment list into path text. No segments give "", a single empty segment gives
     * "/", and a single other segment is returned as is. Several segments are passed to o0 with
     * "/" as separator, so ["", "a", "b"] yields "/a/b".
     */
    public static final String w(q0 urlBuilder) {
        List segments = urlBuilder.h;
        if (segments.isEmpty()) {
            return "";
        }
        if (segments.size() == 1) {
            if (((CharSequence) kotlin.collections.p_2.i0(segments)).length() == 0) {
                return "/";
            }
            return (String) kotlin.collections.p_2.i0(segments);
        }
        return kotlin.collections.p_2.o0((Iterable) segments, "/", null, null, null, 62);
    }

    // Length of the path's root prefix.
    public static final int y(String path) {
        char separatorChar = File.separatorChar;
        // index is the first separator in path. A path starting with one separator returns 1, as
        // in "/usr" with root "/". A path starting with two separators takes a host and a share:
        // "//host/share/x" finds separators at 6 and 12 and returns 13. "//host/share" has no
        // third separator and returns its full length, 12.
        int index = kotlin.text.m_2.l0(path, separatorChar, 0, 4);
        if (index == 0) {
            if (path.length() > 1 && path.charAt(1) == separatorChar) {
                int hostEnd = kotlin.text.m_2.l0(path, separatorChar, 2, 4);
                if (hostEnd >= 0) {
                    int shareEnd = kotlin.text.m_2.l0(path, separatorChar, hostEnd + 1, 4);
                    if (shareEnd >= 0) {
                        return shareEnd + 1;
                    }
                    return path.length();
                }
            }
            return 1;
        }
        // A separator right after ':' ends a drive root, so with '\' as separator "C:\x" returns
        // 3.
        if (index > 0 && path.charAt(index - 1) == ':') {
            return index + 1;
        }
        // With no separator at all, a path that g0 reports as containing ':' is all root, so "C:"
        // returns 2. Otherwise 0 means the path is relative, as in "a/b".
        if (index == -1 && kotlin.text.m_2.g0(path, ':')) {
            return path.length();
        }
        return 0;
    }

    // Progress is stored as a fraction of 10000.
    public void F(com.google.android.material.progressindicator.j_2 drawable, float progress) {
        // For example, progress 5000 stores 0.5. invalidateSelf makes the drawable redraw with the
        // new value.
        drawable.p.b = progress / 10000.0F;
        drawable.invalidateSelf();
    }

    public float z(com.google.android.material.progressindicator.j_2 drawable) {
        // Reverses F, so a stored 0.25 reads back as 2500.
        return drawable.p.b * 10000.0F;
    }
}
