/*
 * Bundles many unrelated callback and helper roles into one class. The byte field type, fixed at
 * construction, decides which role an instance plays, and the untyped field value holds the object
 * that role works on, such as a ByteBuffer, a Volley toolbox object, a JSON object, an ad view, a
 * billing client or a caption format list. Each interface method casts value to the type it
 * expects, so calling a method on an instance built for another role fails with
 * ClassCastException. Some callbacks branch on type again: the redirection callbacks split role 16
 * from the media-view role, and the audio-sink error callback splits role 10 from the other
 * renderer. The static helpers for view lookup, language matching, integer comparison and tag
 * checks use no instance state.
 */
package com.mbridge.msdk.internal.e3;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.m2;
import androidx.core.view.i0;
import androidx.core.view.j2;
import androidx.core.view.z;
import androidx.media3.exoplayer.audio.u;
import androidx.media3.extractor.ts.r_2;
import androidx.sqlite.db.d_2;

import com.android.volley.a0;
import com.android.volley.d0;
import com.android.volley.h_2;
import com.android.volley.k_2;
import com.android.volley.y;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.bumptech.glide.load.resource.bitmap.j_2;
import com.facebook.l_2;
import com.google.android.exoplayer2.audio.c0;
import com.google.android.exoplayer2.extractor.ts.n_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.assetpacks.internal.f;
import com.google.firebase.crashlytics.internal.common.o_2;
import com.google.firebase.crashlytics.internal.common.p_2;
import com.google.firebase.crashlytics.internal.common.q_2;
import com.mbridge.msdk.foundation.entity.g_2;
import com.mbridge.msdk.internal.d7.i_2;
import com.mbridge.msdk.internal.codec2.e_2;
import com.mbridge.msdk.internal.k6.m_2;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.out.s;
import com.mbridge.msdk.out.t;
import com.mbridge.msdk.playercommon.exoplayer2.Format;
import com.mbridge.msdk.playercommon.exoplayer2.trackselection.DefaultTrackSelector$Parameters;
import com.lanletra.ActivityRoot;
import com.lanletra.App;
import com.tappx.ads.m0;
import com.tappx.ads.n1;
import com.tappx.ads.q4;
import com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;

import io.bidmachine.AdListener;
import io.bidmachine.AdView;
import io.bidmachine.IAd;
import io.bidmachine.media3.exoplayer.text.c;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedDelegate implements m2, h_2, j_2, z, f, com.google.firebase.crashlytics.internal.analytics.b_2, com.google.firebase.crashlytics.internal.breadcrumbs.a_2, com.google.firebase.sessions.dagger.internal.b_2, com.mbridge.msdk.click.b_2, s, com.mbridge.msdk.dycreator.listener.a_2, MaxAdRevenueListener, AcknowledgePurchaseResponseListener, AdListener, c {

    /**
     * Shared static slot; volatile, so a write from one thread is seen by reads on other threads.
     */
    public static volatile TypedDelegate instance;
    /** Selects which of the merged behaviours this instance performs. */
    public final byte type;
    /**
     * Backing object for the role chosen by type. Methods cast it without checking, so its runtime
     * class must match the role. Constructors set it, and c() replaces it with a registered
     * receiver.
     */
    public Object value;

    /**
     * Wraps a non-null object as role 14. On null it logs a message and returns null instead of
     * throwing, so callers must check the result.
     */
    public static TypedDelegate of(Object obj) {
        if (obj != null) {
            return new TypedDelegate(obj, (byte) 14);
        }
        com.mbridge.msdk.config.component.log.a_2.n("instance cannot be null");
        return null;
    }

    /**
     * Builds the backing object for roles that take no argument. Code 17 gets a one-element
     * caption format list, 21 gets an atomic reference to the default track-selector parameters,
     * and 29 gets a new okhttp-package j_2. Every other code opens the access-token shared
     * preferences in private mode (mode 0).
     */
    public TypedDelegate(byte b2) {
        this.type = b2;
        switch (b2) {
            case 17:
                List list = Collections.EMPTY_LIST;
                // Collections.EMPTY_LIST is always empty, so this branch always runs. The default
                // list therefore holds one CEA-608 format with channel -1, no language string and
                // no initialization data.
                if (list.isEmpty()) {
                    list = Collections.singletonList(Format.e((String) null, "application/cea-608", 0, (String) null, -1, (String) null, Long.MAX_VALUE, list));
                }
                this.value = list;
                return;
            case 21:
                this.value = new AtomicReference(DefaultTrackSelector$Parameters.t);
                return;
            case 29:
                this.value = new com.mbridge.msdk.thrid.okhttp.j_2();
                return;
            default:
                this.value = l_2.a().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                return;
        }
    }

    /**
     * Sets only the role. value stays null until a caller assigns it or c() registers a receiver,
     * and the boolean only selects this overload.
     */
    public TypedDelegate(byte b2, boolean z) {
        this.type = b2;
    }

    public TypedDelegate(View view) {
        this.type = 3;
        // On API 30 and above the view is wrapped in an i0 built with code 3, whose e field is
        // also pointed at the view. Below API 30 it goes into a b9 a_2 holder instead.
        if (Build.VERSION.SDK_INT >= 30) {
            i0 controller = new i0(view, (byte) 3);
            controller.e = view;
            this.value = controller;
            return;
        }
        this.value = new com.mbridge.msdk.internal.b9.a_2(view, (byte) 3);
    }

    public TypedDelegate(ByteBuffer byteBuffer) {
        this.type = 7;
        this.value = byteBuffer;
        // Role 7 reads through m, skip, t and o. Big-endian order makes o() put the first byte
        // high. The buffer is stored as given, so every read moves the caller's buffer position
        // too.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public TypedDelegate(Object obj, byte b2) {
        this.type = b2;
        this.value = obj;
    }

    public TypedDelegate(com.mbridge.msdk.dycreator.wrapper.d_2 wrapper) {
        // Role 6 ignores the wrapper argument. value becomes a new toolbox a_2, which
        // performRequest passes along when it reads response bodies.
        this.type = 6;
        com.android.volley.toolbox.a_2 pool = new com.android.volley.toolbox.a_2();
        this.value = pool;
    }

    public TypedDelegate(Context context) {
        this.type = 0;
        this.value = null;
        // Role 0 stores the shared b_2 returned by v(), attaches the context to it and copies its
        // O() result into a_2.a. Any exception, such as a missing window service, is caught, and
        // the constructor still ends with value set to that shared object.
        com.mbridge.msdk.internal.c3.b_2 v = com.mbridge.msdk.internal.c3.b_2.v();
        this.value = v;
        v.getClass();
        try {
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(new DisplayMetrics());
            v.b = context;
            a_2.a = com.mbridge.msdk.internal.c3.b_2.v().O();
        } catch (Exception e2) {
            String str = e2.getMessage();
            int flag = e_2.a;
        }
    }

    public TypedDelegate(d_2 database) {
        this.type = 5;
        // getClass throws NullPointerException on a null database, so a null is never stored.
        database.getClass();
        this.value = database;
    }

    public TypedDelegate(com.mbridge.msdk.internal.b9.a_2 holder) {
        this.type = 15;
        // Rejects a null holder with NullPointerException before c is read. The map is stored as
        // the holder's own instance, so later changes to it are visible through value.
        holder.getClass();
        this.value = (HashMap) holder.c;
    }

    public TypedDelegate(com.moloco.sdk.acm.services.h_2 service) {
        // Role 22 does not keep the service argument. value is a counter that starts at zero.
        this.type = 22;
        this.value = new AtomicLong(0);
    }

    /**
     * Uses the same sign convention as Integer.compare: compare(5, 3) returns 1, compare(3, 5)
     * returns -1 and compare(3, 3) returns 0. Comparing directly avoids the overflow that
     * subtracting could cause near the int limits.
     */
    public static int compare(int first, int second) {
        if (first > second) {
            return 1;
        }
        if (second > first) {
            return -1;
        }
        return 0;
    }

    /** Searches the view tree for a view whose id is the hash code of the given name. */
    public static View findViewByName(ViewGroup viewGroup, String str) {
        ViewGroup viewGroup2 = viewGroup;
        // A null group or an empty name returns null at once. The search is depth-first and
        // pre-order: the group itself, then each child in index order, descending into a child
        // group before moving on to its next sibling. The first match in that order wins.
        if (viewGroup2 != null && !TextUtils.isEmpty(str)) {
            if (viewGroup.getId() == str.hashCode()) {
                return viewGroup2;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup2.getChildAt(i);
                if (childAt.getId() == str.hashCode()) {
                    return childAt;
                }
                if (childAt instanceof ViewGroup) {
                    View found = findViewByName((ViewGroup) childAt, str);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when str equals the format's language converted to a three-letter ISO
     * code. For example, a format language of "en" becomes "eng", so "eng" matches but "en" does
     * not. A null str or a null format language gives false.
     */
    public static boolean matchesLanguage(Format format, String str) {
        if (str != null) {
            String str2 = format.z;
            int i = i_2.a;
            if (str2 != null) {
                try {
                    str2 = new Locale(str2).getISO3Language();
                } catch (MissingResourceException unused) {
                    // getISO3Language throws MissingResourceException when the locale has no
                    // three-letter code. In that case the tag is converted through i_2.k instead.
                    str2 = i_2.k(str2);
                }
            } else {
                str2 = null;
            }
            if (TextUtils.equals(str, str2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only the low three bits of i. A value of 4 always matches, and 3 matches only when z
     * is true. For example, 12 (binary 1100) gives 4 and returns true, while 11 gives 3 and
     * returns z.
     */
    public static boolean isGroupTag(int i, boolean z) {
        int i2 = i & 7;
        return i2 == 4 || (z && i2 == 3);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any response code other than 0 is turned into an exception that carries the code and the
        // debug message, so it goes through the same error report as other failures.
        try {
            if (billingResult.getResponseCode() != 0) {
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            App.reportError((String) null, th);
        }
        // The connection is ended in its own try block, so it runs whether or not the
        // acknowledgement failed. A failure here is reported as well. value must hold the billing
        // client.
        try {
            ((BillingClient) this.value).endConnection();
        } catch (Throwable th2) {
            th2.printStackTrace();
            App.reportError((String) null, th2);
        }
    }

    /**
     * Maps a stream-type code to a payload reader. Most codes get their specific reader wrapped in
     * a k6 i_2, and code 134 gets an m_2 instead. Pairs 3 and 4, 130 and 138, and 129 and 135
     * share a reader. Unlisted codes return null, so callers must handle null. Codes 27 and 36
     * also parse the descriptor bytes through buildSeiReader, which needs value to hold the
     * default caption list. str is the string taken from esInfo.c_3.
     */
    public final com.mbridge.msdk.internal.k6.p_2 createPayloadReader(int i, com.google.firebase.remoteconfig.internal.h_2 esInfo) {
        int i2 = i;
        String str = (String) esInfo.c_3;
        if (i2 == 2) {
            return new com.mbridge.msdk.internal.k6.i_2(new com.mbridge.msdk.internal.k6.f());
        }
        if (i2 == 3 || i2 == 4) {
            return new com.mbridge.msdk.internal.k6.i_2(new n_2(str, (byte) 1));
        }
        if (i2 == 15) {
            return new com.mbridge.msdk.internal.k6.i_2(new com.mbridge.msdk.internal.k6.c(str, false));
        }
        if (i2 == 17) {
            return new com.mbridge.msdk.internal.k6.i_2(new com.mbridge.msdk.internal.k6.h_2(str));
        }
        if (i2 == 21) {
            return new com.mbridge.msdk.internal.k6.i_2(new androidx.media3.extractor.ts.g_2((byte) 8));
        }
        if (i2 == 27) {
            return new com.mbridge.msdk.internal.k6.i_2(new com.mbridge.msdk.internal.k6.g_2(buildSeiReader(esInfo), false, false));
        }
        if (i2 == 36) {
            return new com.mbridge.msdk.internal.k6.i_2(new r_2(buildSeiReader(esInfo), (byte) 0));
        }
        if (i2 == 89) {
            return new com.mbridge.msdk.internal.k6.i_2(new androidx.media3.extractor.ts.g_2((List) esInfo.d, (byte) 7));
        }
        if (i2 == 138 || i2 == 130) {
            return new com.mbridge.msdk.internal.k6.i_2(new com.google.android.exoplayer2.extractor.ts.f(str, (byte) 1));
        }
        if (i2 == 134) {
            return new m_2(new com.bumptech.glide.manager.o_2((byte) 14, false));
        }
        if (i2 == 129 || i2 == 135) {
            return new com.mbridge.msdk.internal.k6.i_2(new com.google.android.exoplayer2.extractor.ts.b_2(str, (byte) 2));
        }
        return null;
    }

    public final void sendReport() {
        try {
            // Builds one JSON object from a fixed key entry plus every map entry, with each value
            // URL-encoded as UTF-8, and hands it to the f4 a_2 sender after calling p(). Any
            // Throwable is caught, so callers never see a failure.
            JSONObject jSONObject = new JSONObject();
            String str = "2000116";
            jSONObject.put("key=", str);
            HashMap hashMap = (HashMap) this.value;
            if (!hashMap.isEmpty()) {
                try {
                    for (String str2 : (Set<String>) hashMap.keySet()) {
                        String str3 = (String) hashMap.get(str2);
                        try {
                            // If encoding throws, the raw value stays. A null value makes encode
                            // throw, and JSONObject.put with null then leaves that key out.
                            str3 = URLEncoder.encode(str3, "utf-8");
                        } catch (Exception unused) {
                        }
                        jSONObject.put(str2, str3);
                    }
                } catch (Exception e2) {
                    String str4 = e2.getMessage();
                    int flag = e_2.a;
                }
            }
            com.mbridge.msdk.internal.f4.a_2.p();
            com.mbridge.msdk.internal.f4.a_2.o(jSONObject);
        } catch (Throwable th) {
            String str5 = th.getMessage();
            int flag = e_2.a;
        }
    }

    @Override
    public final void onAdClicked(IAd iAd) {
        // Every ad callback in this role forwards to the ad view's external listener. It passes
        // the view rather than the IAd, and does nothing when no listener is set.
        AdView adView = (AdView) this.value;
        if (adView.externalListener != null) {
            adView.externalListener.onAdClicked(adView);
        }
    }

    @Override
    public final void onAdExpired(IAd iAd) {
        AdView adView = (AdView) this.value;
        if (adView.externalListener != null) {
            adView.externalListener.onAdExpired(adView);
        }
    }

    @Override
    public final void onAdImpression(IAd iAd) {
        AdView adView = (AdView) this.value;
        if (adView.externalListener != null) {
            adView.externalListener.onAdImpression(adView);
        }
    }

    @Override
    public final void onAdLoadFailed(IAd iAd, io.bidmachine.utils.a_2 error) {
        AdView adView = (AdView) this.value;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoadFailed(adView, error);
        }
    }

    @Override
    public final void onAdLoaded(IAd iAd) {
        AdView adView = (AdView) this.value;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoaded(adView);
        }
        // Unlike the other callbacks, a load also calls performShow. This happens whether or not a
        // listener exists, and only after the listener has been told.
        adView.performShow();
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // value must hold the root activity. Every paid event here is logged with the format
        // "interstitial" under the ad's unit id.
        ActivityRoot activityRoot = (ActivityRoot) this.value;
        String adUnitId = maxAd.getAdUnitId();
        String[] strArr = ActivityRoot.adUnitIds;
        activityRoot.logAdRevenue(adUnitId, "interstitial", maxAd);
    }

    @Override
    public final void onAdShowFailed(IAd iAd, io.bidmachine.utils.a_2 error) {
        AdView adView = (AdView) this.value;
        if (adView.externalListener != null) {
            adView.externalListener.onAdShowFailed(adView, error);
        }
    }

    @Override
    public final void D(g_2 campaignEntity) {
    }

    @Override
    public final boolean L() {
        return true;
    }

    @Override
    public final void onFinishRedirection(com.mbridge.msdk.out.e_2 nativeAdData, String str) {
        // For every role except 16, value is the media view. Its C and J views are hidden (8 is
        // View.GONE), and its listener b0, if set, is told. Each step has its own try block, so a
        // failure in one does not stop the next. Role 16 instead passes non-null ad data and the
        // view group to the unity3d e_2.l helper, and skips null data.
        int i = this.type;
        if (i != 16) {
            LegacyBaseMBMediaView legacyBaseMBMediaView = (LegacyBaseMBMediaView) this.value;
            try {
                int i2 = LegacyBaseMBMediaView.m0;
                try {
                    View view = legacyBaseMBMediaView.C;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                } catch (Exception e2) {
                    String str2 = e2.getMessage();
                    int flag = e_2.a;
                }
                try {
                    View view2 = legacyBaseMBMediaView.J;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                } catch (Exception e3) {
                    String str3 = e3.getMessage();
                    int flag = e_2.a;
                }
                try {
                    t listener = legacyBaseMBMediaView.b0;
                    if (listener != null) {
                        listener.onFinishRedirection(nativeAdData, str);
                    }
                } catch (Exception e4) {
                    String str4 = e4.getMessage();
                    int flag = e_2.a;
                }
            } catch (Exception e5) {
                String str5 = e5.getMessage();
                int flag = e_2.a;
            }
        } else if (nativeAdData != null) {
            com.unity3d.services.e_2.l(nativeAdData, (ViewGroup) this.value);
        }
    }

    @Override
    public final void onRedirectionFailed(com.mbridge.msdk.out.e_2 nativeAdData, String str) {
        int i = this.type;
        if (i == 16) {
            throw null;
        }
        // Hides the same two views as onFinishRedirection, then forwards the failure to listener
        // b0. Each step is guarded separately.
        LegacyBaseMBMediaView legacyBaseMBMediaView = (LegacyBaseMBMediaView) this.value;
        try {
            int i2 = LegacyBaseMBMediaView.m0;
            try {
                View view = legacyBaseMBMediaView.C;
                if (view != null) {
                    view.setVisibility(8);
                }
            } catch (Exception e2) {
                String str2 = e2.getMessage();
                int flag = e_2.a;
            }
            try {
                View view2 = legacyBaseMBMediaView.J;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
            } catch (Exception e3) {
                String str3 = e3.getMessage();
                int flag = e_2.a;
            }
            try {
                t listener = legacyBaseMBMediaView.b0;
                if (listener != null) {
                    listener.onRedirectionFailed(nativeAdData, str);
                }
            } catch (Exception e4) {
                String str4 = e4.getMessage();
                int flag = e_2.a;
            }
        } catch (Exception e5) {
            String str5 = e5.getMessage();
            int flag = e_2.a;
        }
    }

    @Override
    public final void onStartRedirection(com.mbridge.msdk.out.e_2 nativeAdData, String str) {
        // Mirrors the finish path, except that the two views are made visible (0 is View.VISIBLE)
        // before the listener hears about the start. Role 16 calls helper m with the view group
        // and 0, 0 as its last two arguments.
        int i = this.type;
        if (i != 16) {
            LegacyBaseMBMediaView legacyBaseMBMediaView = (LegacyBaseMBMediaView) this.value;
            try {
                int i2 = LegacyBaseMBMediaView.m0;
                try {
                    View view = legacyBaseMBMediaView.C;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                } catch (Exception e2) {
                    String str2 = e2.getMessage();
                    int flag = e_2.a;
                }
                try {
                    View view2 = legacyBaseMBMediaView.J;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                } catch (Exception e3) {
                    String str3 = e3.getMessage();
                    int flag = e_2.a;
                }
                try {
                    t listener = legacyBaseMBMediaView.b0;
                    if (listener != null) {
                        listener.onStartRedirection(nativeAdData, str);
                    }
                } catch (Exception e4) {
                    String str4 = e4.getMessage();
                    int flag = e_2.a;
                }
            } catch (Exception e5) {
                String str5 = e5.getMessage();
                int flag = e_2.a;
            }
        } else {
            com.unity3d.services.e_2.m(nativeAdData, (ViewGroup) this.value, 0, 0);
        }
    }

    /**
     * Runs one request with retries. Each pass sends it with conditional headers and returns on a
     * 304 or any 2xx status. Otherwise the failure is classified, the retry policy is advanced,
     * and the loop runs again until the policy gives up. The start time is taken once, so the
     * reported network time covers all attempts.
     */
    public final com.android.volley.j_2 performRequest(com.android.volley.p_2 request) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            while (true) {
                com.android.volley.toolbox.b_2 response = null;
                byte[] bArr = null;
                try {
                    com.android.volley.b_2 cacheEntry = request.getCacheEntry();
                    Map map;
                    // With no cache entry, no extra headers are sent. With one, an etag becomes
                    // If-None-Match, and a positive last-modified time becomes If-Modified-Since.
                    // That date is formatted in GMT with a US locale, so day and month names stay
                    // in English whatever the device locale.
                    if (cacheEntry == null) {
                        map = Collections.EMPTY_MAP;
                    } else {
                        HashMap hashMap = new HashMap();
                        String str = cacheEntry.b;
                        if (str != null) {
                            hashMap.put("If-None-Match", str);
                        }
                        long j = cacheEntry.c;
                        if (j > 0) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            hashMap.put("If-Modified-Since", simpleDateFormat.format(new Date(j)));
                        }
                        map = hashMap;
                    }
                    response = com.mbridge.msdk.dycreator.wrapper.d_2.F(request, map);
                    int i3 = response.b;
                    List list = Collections.unmodifiableList((ArrayList) response.d);
                    // A 304 means the cached copy still holds. The result comes from r using the
                    // elapsed time and the new headers, and no body is read.
                    if (i3 == 304) {
                        return kotlin.math.a_2.r(request, SystemClock.elapsedRealtime() - elapsedRealtime, list);
                    }
                    com.android.volley.toolbox.c content = (com.android.volley.toolbox.c) response.e;
                    // A response with no body yields an empty array rather than null. bArr stays
                    // null only when reading the body itself threw.
                    bArr = content != null ? kotlin.math.a_2.s(content, response.c, (com.android.volley.toolbox.a_2) this.value) : new byte[0];
                    long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
                    // Requests slower than 3000 ms are logged even when verbose logging is off.
                    // For example, one that took 3500 ms is logged with its size, status and retry
                    // count.
                    if (d0.a || elapsedRealtime2 > 3000) {
                        Log.d("Volley", d0.a("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                request, Long.valueOf(elapsedRealtime2), bArr != null ? Integer.valueOf(bArr.length) : "null",
                                Integer.valueOf(i3), Integer.valueOf(((com.android.volley.f) request.getRetryPolicy()).b)));
                    }
                    // Any status outside 200 to 299 is thrown as IOException, so the catch below
                    // handles it with the status and body already read.
                    if (i3 < 200 || i3 > 299) {
                        throw new IOException();
                    }
                    return new com.android.volley.j_2(i3, bArr, false, SystemClock.elapsedRealtime() - elapsedRealtime, list);
                } catch (IOException e) {
                    n1 pair;
                    // Timeouts are always retryable, and a malformed URL becomes a
                    // RuntimeException that is never retried. With a body, 401 and 403 retry as
                    // auth errors, other 4xx codes throw a client error at once, and 5xx codes
                    // retry only if the request allows server-error retries. Any other code, such
                    // as a 302, throws. A response without a body retries as a network error. With
                    // no response at all, shouldRetryConnectionErrors decides.
                    if (e instanceof SocketTimeoutException) {
                        pair = new n1("socket", new com.android.volley.z(), (byte) 6);
                    } else if (!(e instanceof MalformedURLException)) {
                        if (response != null) {
                            int i4 = response.b;
                            d0.b("Unexpected response code %d for %s", Integer.valueOf(i4), request.getUrl());
                            if (bArr != null) {
                                com.android.volley.j_2 networkResponse = new com.android.volley.j_2(i4, bArr, false, SystemClock.elapsedRealtime() - elapsedRealtime, Collections.unmodifiableList((ArrayList) response.d));
                                if (i4 == 401 || i4 == 403) {
                                    pair = new n1("auth", new com.android.volley.a_2(networkResponse), (byte) 6);
                                } else if (i4 < 400 || i4 > 499) {
                                    if (i4 < 500 || i4 > 599 || !request.shouldRetryServerErrors()) {
                                        throw new com.android.volley.a_2(networkResponse);
                                    }
                                    pair = new n1("server", new com.android.volley.a_2(networkResponse), (byte) 6);
                                } else {
                                    throw new com.android.volley.e_2(networkResponse);
                                }
                            } else {
                                pair = new n1("network", new com.android.volley.a_2(), (byte) 6);
                            }
                        } else if (!request.shouldRetryConnectionErrors()) {
                            throw new k_2(e);
                        } else {
                            pair = new n1("connection", new k_2(), (byte) 6);
                        }
                    } else {
                        throw new RuntimeException("Bad URL " + request.getUrl(), e);
                    }
                    String str2 = (String) pair.c_3;
                    y retryPolicy = request.getRetryPolicy();
                    int timeoutMs = request.getTimeoutMs();
                    try {
                        // The policy must be the volley f class, or the cast fails. Each failure
                        // raises its attempt count and grows its timeout by the backoff factor.
                        // For example, 2500 ms with factor 1.0 becomes 5000 ms. With a limit of 1,
                        // the second failure gives up and throws the stored error. The marker
                        // records the timeout read before the increase.
                        a0 error = (a0) pair.d;
                        com.android.volley.f defaultPolicy = (com.android.volley.f) retryPolicy;
                        int attempts = ++defaultPolicy.b;
                        int currentTimeout = defaultPolicy.a;
                        defaultPolicy.a = currentTimeout + (int) (currentTimeout * defaultPolicy.d);
                        if (attempts > defaultPolicy.c) {
                            throw error;
                        }
                    } catch (a0 e3) {
                        request.addMarker(str2 + "-timeout-giveup [timeout=" + timeoutMs + "]");
                        throw e3;
                    }
                    request.addMarker(str2 + "-retry [timeout=" + timeoutMs + "]");
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown inside, including checked Volley errors, is rethrown unchanged
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void C(Bundle bundle, String str) {
        // Does nothing until c() has registered a receiver. The event is serialized by
        // buildEventJson, prefixed with "$A$:" and queued on the receiver's core, stamped with the
        // current time minus the core's d field. A JSON failure is logged and the event is
        // dropped.
        p_2 receiver = (p_2) this.value;
        if (receiver != null) {
            try {
                String str2 = "$A$:" + buildEventJson(bundle, str);
                q_2 crashlyticsCore = receiver.a;
                crashlyticsCore.getClass();
                long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.d;
                crashlyticsCore.o.a.b(new o_2(crashlyticsCore, currentTimeMillis, str2));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable) null);
            }
        }
    }

    /**
     * Produces an object with a "name" entry for str and a "parameters" object holding one entry
     * per bundle key. Values are put as they are, so an unsupported value such as a non-finite
     * double makes put throw JSONException.
     */
    public static String buildEventJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String next : bundle.keySet()) {
            jSONObject2.put(next, bundle.get(next));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public final void c(p_2 receiver) {
        // Registers the receiver that C forwards to, and a later call replaces it. isLoggable is
        // checked at debug level (3) first, so the message is only written when that level is
        // enabled.
        this.value = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable) null);
        }
    }

    public final void onAudioSinkError(Exception exc) {
        // Role 10 treats value as the exoplayer2 audio renderer, and every other role treats it as
        // the media3 one. In both cases the error is logged and, when the dispatcher has a
        // handler, posted so listeners hear it on that handler's thread. With no handler, the
        // error is only logged.
        int i = this.type;
        if (i != 10) {
            io.bidmachine.media3.common.util.a_2.p("MediaCodecAudioRenderer", "Audio sink error", exc);
            com.mbridge.msdk.internal.u3.c eventDispatcher = ((io.bidmachine.media3.exoplayer.audio.o_2) this.value).D0;
            Handler handler = (Handler) eventDispatcher.c_3;
            if (handler != null) {
                handler.post(new io.bidmachine.media3.exoplayer.audio.e_2(eventDispatcher, exc, (byte) 8));
                return;
            }
            return;
        }
        com.google.android.exoplayer2.util.a_2.q("MediaCodecAudioRenderer", "Audio sink error", exc);
        m0 eventDispatcher2 = ((c0) this.value).E0;
        Handler handler2 = (Handler) eventDispatcher2.c_3;
        if (handler2 != null) {
            handler2.post(new com.google.android.exoplayer2.audio.j_2(eventDispatcher2, exc, (byte) 6));
        }
    }

    @Override
    public final int m(int i, byte[] bArr) {
        // Copies up to i bytes from the current position into the start of bArr and advances the
        // position. For example, with 5 bytes left and i = 8 it copies 5 and returns 5. It returns
        // -1 when no bytes remain, and also when i is 0, so callers never see a zero-length read.
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public final Object a_9() {
        // Delegates to the held provider. With no provider it calls q4.b() and returns null.
        com.google.android.play.core.assetpacks.internal.e_2 provider = (com.google.android.play.core.assetpacks.internal.e_2) this.value;
        if (provider != null) {
            return provider.a_9();
        }
        q4.b();
        return null;
    }

    /**
     * Copies a top-level key only when it is in the filter's c_3 list and not in its e list. An
     * empty c_3 list lets nothing through, and a null filter gives an empty object. Nested objects
     * are expanded by flattenInto. A JSONException stops the walk, and what was copied so far is
     * returned.
     */
    public final JSONObject flattenJson(com.unity3d.ads.core.data.datasource.q_2 filter) {
        if (filter == null) {
            return new JSONObject();
        }
        ArrayList arrayList = (ArrayList) filter.c_3;
        List list = (List) filter.d;
        ArrayList arrayList2 = (ArrayList) filter.e;
        JSONObject jSONObject = (JSONObject) this.value;
        JSONObject jSONObject2 = new JSONObject();
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                if (!arrayList2.contains(next) && arrayList.size() > 0 && arrayList.contains(next)) {
                    Object opt = jSONObject.opt(next);
                    if (opt instanceof JSONObject) {
                        new TypedDelegate((JSONObject) opt, (byte) 25).flattenInto(next, jSONObject2, list, arrayList2);
                    } else {
                        jSONObject2.put(next, opt);
                    }
                }
            }
        } catch (JSONException e2) {
            String message = e2.getMessage();
            boolean z = com.unity3d.services.core.log.b_2.a;
            com.unity3d.services.core.log.b_2.c("Could not flatten JSON: " + message);
        }
        return jSONObject2;
    }

    /**
     * The recursive step skips keys in arrayList. A key found in list keeps the parent key instead
     * of getting one built by u.n, so its value merges into the parent level. For example,
     * {"a":{"b":1}} with "b" in list writes 1 under "a". No include check applies below the top
     * level, and a later value overwrites an earlier one under the same key.
     */
    public final void flattenInto(String str, JSONObject jSONObject, List list, ArrayList arrayList) throws JSONException {
        JSONObject jSONObject2 = (JSONObject) this.value;
        Iterator<String> keys = jSONObject2.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (!arrayList.contains(next)) {
                Object obj = jSONObject2.get(next);
                String key;
                if (list.contains(next)) {
                    key = str;
                } else {
                    key = u.n(str, ".", next);
                }
                if (obj instanceof JSONObject) {
                    new TypedDelegate((JSONObject) obj, (byte) 25).flattenInto(key, jSONObject, list, arrayList);
                } else {
                    jSONObject.put(key, obj);
                }
            }
        }
    }

    /**
     * Reads two unsigned bytes as one 16-bit value: bytes 0x12 then 0x34 give 0x1234. Java
     * evaluates the left t() first, so the first byte ends up high. If only one byte remains, it
     * is consumed before the exception.
     */
    @Override
    public final int o() throws com.bumptech.glide.load.resource.bitmap.i_2 {
        return t() << 8 | t();
    }

    @Override
    public final Object get() {
        // Returns the backing object as it is, whatever the role.
        return this.value;
    }

    @Override
    public final j2 q(View view, j2 insets) {
        // On each insets change, the dialog's previous h_2 callback is removed from the
        // behaviour's callback list. A new one built from the new insets is then applied to the
        // window and added if absent, so only one stays registered. The insets are returned
        // unconsumed.
        com.google.android.material.bottomsheet.i_2 dialog = (com.google.android.material.bottomsheet.i_2) this.value;
        com.google.android.material.bottomsheet.h_2 oldCallback = dialog.o;
        if (oldCallback != null) {
            dialog.h.Z.remove(oldCallback);
        }
        com.google.android.material.bottomsheet.h_2 newCallback = new com.google.android.material.bottomsheet.h_2(dialog.k, insets);
        dialog.o = newCallback;
        newCallback.e(dialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = dialog.h;
        com.google.android.material.bottomsheet.h_2 currentCallback = dialog.o;
        ArrayList arrayList = bottomSheetBehavior.Z;
        if (!arrayList.contains(currentCallback)) {
            arrayList.add(currentCallback);
        }
        return insets;
    }

    @Override
    public final long skip(long j) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // Skips at most the remaining bytes and returns the count. For example, with 10 left,
        // skip(25) moves 10 and returns 10. Taking the minimum as a long before the int cast keeps
        // a large j from overflowing.
        int min = (int) Math.min((long) byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return (long) min;
    }

    @Override
    public final short t() throws com.bumptech.glide.load.resource.bitmap.i_2 {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        if (byteBuffer.remaining() >= 1) {
            // Masking with 255 returns the byte as 0 to 255, so 0xFF reads as 255 rather than -1.
            // An empty buffer throws instead of returning a marker value.
            return (short) (byteBuffer.get() & 255);
        }
        throw new com.bumptech.glide.load.resource.bitmap.i_2();
    }

    /**
     * Walks the descriptor bytes in esInfo.e as tag, length and payload records. A tag 134 record
     * replaces the default caption list in value with one format per six-byte entry. Each entry is
     * a three-byte string plus a flag byte: with the high bit set it means CEA-708 using the low
     * six bits as channel, otherwise CEA-608 channel 1. Without such a record the default list is
     * returned, and the last tag 134 record wins.
     */
    public final com.mbridge.msdk.internal.r0.b_2 buildSeiReader(com.google.firebase.remoteconfig.internal.h_2 esInfo) {
        List list2 = (List) this.value;
        byte[] bArr = (byte[]) esInfo.e;
        int length = bArr.length;
        int next;
        for (int i = 0; length - i > 0; i = next) {
            int i3 = bArr[i] & 255;
            int i4 = i + 2;
            // next is the payload start (i + 2) plus the length byte. For example, at i = 0 with
            // length 10, the next record starts at 12.
            next = (bArr[i + 1] & 255) + i4;
            boolean valid = true;
            if (i3 == 134) {
                ArrayList formats = new ArrayList();
                list2 = formats;
                // Moves past the tag, length and count bytes to the first entry. Only the low five
                // bits of the count byte are used, so a record holds at most 31 entries.
                i += 3;
                int count = bArr[i4] & 31;
                for (int i8 = 0; i8 < count; i8++) {
                    String str = new String(bArr, i, 3, Charset.forName("UTF-8"));
                    byte b2 = bArr[i + 3];
                    String mimeType;
                    int channel;
                    if ((b2 & 128) != 0) {
                        mimeType = "application/cea-708";
                        // For example, a flag byte of 0x85 gives CEA-708 channel 5, while 0x05
                        // gives CEA-608 channel 1.
                        channel = b2 & 63;
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    formats.add(Format.e((String) null, mimeType, 0, str, channel, (String) null, Long.MAX_VALUE, Collections.EMPTY_LIST));
                    i += 6;
                    com.lanletra.bjnp.ArgumentChecks.checkArgument(i >= 0 && i <= length);
                }
            }
            // A length byte that points past the end of the descriptor fails this check. Entries
            // are checked the same way as they are read.
            if (next < 0 || next > length) {
                valid = false;
            }
            com.lanletra.bjnp.ArgumentChecks.checkArgument(valid);
        }
        return new com.mbridge.msdk.internal.r0.b_2(list2, (byte) 19);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) th;
    }
}
