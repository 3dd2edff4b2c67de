/*
 * Routes event maps from the event source to the AdRequest2 it wraps, with the byte mode fixed at
 * construction choosing which branch of onEvent handles them. Each branch reads the "action"
 * string, compares it against keys produced by d_2.x, pulls the values that action needs (ids,
 * error text, fields of the result map) and posts a runnable through the target's runOnMainThread,
 * so listener code runs there rather than on the calling thread. Mode 0 serves NativeAdView2
 * media-view events, modes 1, 3 and every other value except 2 serve BidRequest targets, and mode
 * 2 hands the map unchanged to the target's own eventCallback. Load and show outcomes in modes 1
 * and default are also passed to reportResult right after the runnable is posted.
 */
package com.mbridge.msdk.internal.nativeview;

import androidx.activity.r_2;
import androidx.media3.exoplayer.video.y;

import com.applovin.impl.sdk.c0;
import com.google.android.gms.internal.ads.vu0;
import com.inmobi.media.fz;
import com.inmobi.media.mr;
import com.ironsource.cj;
import com.mbridge.msdk.config.manager.callback.EventCallback;
import com.mbridge.msdk.internal.callback.AdRequest2;
import com.mbridge.msdk.internal.callback.BidRequest;
import com.mbridge.msdk.internal.callback.IntResultCallback;
import com.mbridge.msdk.internal.callback.ListenerNotifier;
import com.mbridge.msdk.internal.callback.ShowCallback;
import com.mbridge.msdk.internal.callback.UpdateCallback;
import com.mbridge.msdk.internal.callback.UrlCallback;
import com.mbridge.msdk.internal.codec2.CommonUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.out.AdIdentifiers;
import com.mbridge.msdk.out.NativeAdData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class NativeEventHandler implements EventCallback {
    /**
     * Must agree with the runtime type of target: 0 needs a NativeAdView2, and 1, 3 or any value
     * other than 2 need a BidRequest, otherwise the casts in onEvent throw ClassCastException out
     * of the method.
     */
    public final byte mode;
    public final AdRequest2 target;

    public NativeEventHandler(AdRequest2 target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onEvent(HashMap map) {
        byte b = this.mode;
        AdRequest2 adRequest2 = this.target;
        switch (b) {
            case 0:
                NativeAdView2 nativeAdView2 = (NativeAdView2) adRequest2;
                // Events are dropped while no VideoAdEventListener is set, which is the case after
                // setOnMediaViewListener(AdStateMarker) or after destroy.
                if (nativeAdView2.mediaViewListener != null) {
                    String stringOrEmpty = CommonUtils.getStringOrEmpty("action", map);
                    Map resultMap = CommonUtils.getResultMap(map);
                    try {
                        if (d_2.x("345").equals(stringOrEmpty)) {
                            // This handler is passed to each runnable together with a byte that
                            // tells variants of the same runnable class apart.
                            nativeAdView2.runOnMainThread(new FullscreenEventRunnable(this, (byte) 0));
                            return;
                        }
                        if (d_2.x("346").equals(stringOrEmpty)) {
                            nativeAdView2.runOnMainThread(new FullscreenEventRunnable(this, (byte) 1));
                            return;
                        }
                        if (d_2.x("349").equals(stringOrEmpty)) {
                            // The three redirect actions differ only in the byte passed: the ad is
                            // the first element of the list, or null when it is empty, and a
                            // missing "url" becomes "" while any other value goes through
                            // String.valueOf, so a number 5 becomes "5".
                            ArrayList extractAdList = t1.j(resultMap);
                            NativeAdData nativeAdData = !extractAdList.isEmpty() ? (NativeAdData) extractAdList.get(0) : null;
                            Object obj = resultMap.get("url");
                            String str = obj != null ? String.valueOf(obj) : "";
                            nativeAdView2.runOnMainThread(new RedirectEventRunnable(this, nativeAdData, str, (byte) 0));
                            return;
                        }
                        if (d_2.x("350").equals(stringOrEmpty)) {
                            ArrayList extractAdList2 = t1.j(resultMap);
                            NativeAdData nativeAdData2 = !extractAdList2.isEmpty() ? (NativeAdData) extractAdList2.get(0) : null;
                            Object obj2 = resultMap.get("url");
                            String str2 = obj2 != null ? String.valueOf(obj2) : "";
                            nativeAdView2.runOnMainThread(new RedirectEventRunnable(this, nativeAdData2, str2, (byte) 1));
                            return;
                        }
                        if (d_2.x("351").equals(stringOrEmpty)) {
                            ArrayList extractAdList3 = t1.j(resultMap);
                            NativeAdData nativeAdData3 = !extractAdList3.isEmpty() ? (NativeAdData) extractAdList3.get(0) : null;
                            Object obj3 = resultMap.get("url");
                            String str3 = obj3 != null ? String.valueOf(obj3) : "";
                            nativeAdView2.runOnMainThread(new RedirectEventRunnable(this, nativeAdData3, str3, (byte) 2));
                            return;
                        }
                        if (d_2.x("305").equals(stringOrEmpty)) {
                            ArrayList extractAdList4 = t1.j(resultMap);
                            // Unlike the redirect branches, only the first ad or null is passed
                            // here, with no url.
                            nativeAdView2.runOnMainThread(new fz(this, extractAdList4.isEmpty() ? null : (NativeAdData) extractAdList4.get(0), (byte) 19));
                            return;
                        }
                        if (d_2.x("348").equals(stringOrEmpty)) {
                            nativeAdView2.runOnMainThread(new FullscreenEventRunnable(this, (byte) 2));
                            return;
                        }
                        if (d_2.x("303").equals(stringOrEmpty)) {
                            nativeAdView2.runOnMainThread(new mr(this, (byte) 5));
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.getMessage();
                        int logLevel = Defaults.logLevel;
                        return;
                    }
                }
                return;
            case 1:
                // The action, ids and error message are read before the cast, from the same map
                // every branch below uses.
                String stringOrEmpty2 = CommonUtils.getStringOrEmpty("action", map);
                AdIdentifiers idsFromMap = CommonUtils.getIdsFromMap(map);
                String stringOrEmpty3 = CommonUtils.getStringOrEmpty("error_msg", map);
                BidRequest bidRequest = (BidRequest) adRequest2;
                // The getClass call throws NullPointerException when target is null, before
                // anything is posted or reported.
                bidRequest.getClass();
                if (d_2.x("loadSuccess").equals(stringOrEmpty2)) {
                    // The runnable is posted first and reportResult runs at once on this thread,
                    // so the report usually happens before the listener runs; a load success is
                    // reported with code 1 and empty text.
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 0));
                    bidRequest.reportResult(idsFromMap, "loadEnd", 1, "");
                    return;
                } else if (d_2.x("loadFailed").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new cj(this, idsFromMap, stringOrEmpty3, (byte) 17));
                    // A load failure is reported with code 2 and the same error text handed to the
                    // runnable.
                    bidRequest.reportResult(idsFromMap, "loadEnd", 2, stringOrEmpty3);
                    return;
                } else if (d_2.x("347").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 1));
                    // This action is also reported, as "showResult" with code 1; the branches
                    // below only notify and report nothing.
                    bidRequest.reportResult(idsFromMap, "showResult", 1, "");
                    return;
                } else if (d_2.x("305").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 2));
                    return;
                } else if (d_2.x("344").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 3));
                    return;
                } else if (d_2.x("345").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 4));
                    return;
                } else if (d_2.x("346").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 5));
                    return;
                } else if (d_2.x("307").equals(stringOrEmpty2)) {
                    bidRequest.runOnMainThread(new ListenerNotifier(this, idsFromMap, (byte) 6));
                    return;
                } else {
                    return;
                }
            case 2:
                // No main-thread hop here: the target's callback runs on the caller's thread, and
                // a null callback drops the event.
                EventCallback eventCallback = adRequest2.eventCallback;
                if (eventCallback != null) {
                    eventCallback.onEvent(map);
                    return;
                }
                return;
            case 3:
                BidRequest bidRequest2 = (BidRequest) adRequest2;
                String stringOrEmpty4 = CommonUtils.getStringOrEmpty("action", map);
                // The ids are read but not used in this mode.
                CommonUtils.getIdsFromMap(map);
                String stringOrEmpty5 = CommonUtils.getStringOrEmpty("error_msg", map);
                Map resultMap2 = CommonUtils.getResultMap(map);
                try {
                    bidRequest2.getClass();
                    // Both load-success keys skip this chain and go to the shared path after it.
                    if (!d_2.x("loadSuccess").equals(stringOrEmpty4) && !d_2.x("loadV3Success").equals(stringOrEmpty4)) {
                        if (d_2.x("framesLoaded").equals(stringOrEmpty4)) {
                            // Frames are posted only when a callback exists and the list is
                            // non-empty; otherwise the event is dropped.
                            ArrayList frameList = t1.q(resultMap2);
                            // All branches in this mode check the callback before posting except
                            // the three url branches, which post whatever its value.
                            if (((vu0) bidRequest2.callback) != null) {
                                if (!frameList.isEmpty()) {
                                    bidRequest2.runOnMainThread(new UpdateCallback(this, frameList, (byte) 0));
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (d_2.x("loadFailed").equals(stringOrEmpty4)) {
                            if (((vu0) bidRequest2.callback) != null) {
                                ArrayList extractAdList5 = t1.j(resultMap2);
                                bidRequest2.runOnMainThread(new cj(this, extractAdList5.isEmpty() ? null : (NativeAdData) extractAdList5.get(0), stringOrEmpty5, (byte) 20));
                                return;
                            }
                            return;
                        } else if (d_2.x("305").equals(stringOrEmpty4)) {
                            ArrayList extractAdList6 = t1.j(resultMap2);
                            NativeAdData nativeAdData = extractAdList6.isEmpty() ? null : (NativeAdData) extractAdList6.get(0);
                            if (((vu0) bidRequest2.callback) != null) {
                                bidRequest2.runOnMainThread(new fz(this, nativeAdData, (byte) 20));
                                return;
                            }
                            return;
                        } else if (d_2.x("347").equals(stringOrEmpty4)) {
                            if (((vu0) bidRequest2.callback) != null) {
                                // The value is turned into an int: a Number is truncated with
                                // intValue, a String is parsed, and anything else or an unparsable
                                // string keeps 42; for example "7" gives 7 and "abc" gives 42.
                                Object adSourceType = t1.f(resultMap2, "adsourceType", "ad_source_type", "ad_type");
                                int i = 42;
                                if (adSourceType instanceof Number) {
                                    i = ((Number) adSourceType).intValue();
                                } else if (adSourceType instanceof String) {
                                    try {
                                        i = Integer.parseInt((String) adSourceType);
                                    } catch (NumberFormatException unused) {
                                    }
                                }
                                bidRequest2.runOnMainThread(new androidx.media3.exoplayer.b_2(this, i, (byte) 7));
                                return;
                            }
                            return;
                        } else if (d_2.x("349").equals(stringOrEmpty4)) {
                            ArrayList extractAdList7 = t1.j(resultMap2);
                            NativeAdData nativeAdData2 = extractAdList7.isEmpty() ? null : (NativeAdData) extractAdList7.get(0);
                            Object url = resultMap2.get("url");
                            // The url follows the same rule as in mode 0: missing becomes "",
                            // anything else goes through String.valueOf.
                            bidRequest2.runOnMainThread(new UrlCallback(this, nativeAdData2, url != null ? String.valueOf(url) : "", (byte) 0));
                            return;
                        } else if (d_2.x("350").equals(stringOrEmpty4)) {
                            ArrayList extractAdList8 = t1.j(resultMap2);
                            NativeAdData nativeAdData3 = extractAdList8.isEmpty() ? null : (NativeAdData) extractAdList8.get(0);
                            Object url2 = resultMap2.get("url");
                            bidRequest2.runOnMainThread(new UrlCallback(this, nativeAdData3, url2 != null ? String.valueOf(url2) : "", (byte) 1));
                            return;
                        } else if (d_2.x("351").equals(stringOrEmpty4)) {
                            ArrayList extractAdList9 = t1.j(resultMap2);
                            NativeAdData nativeAdData4 = extractAdList9.isEmpty() ? null : (NativeAdData) extractAdList9.get(0);
                            Object url3 = resultMap2.get("url");
                            bidRequest2.runOnMainThread(new UrlCallback(this, nativeAdData4, url3 != null ? String.valueOf(url3) : "", (byte) 2));
                            return;
                        } else {
                            return;
                        }
                    }
                    // On load success a non-empty frame list with a callback present is posted
                    // with variant 1 and the ad list is not examined; otherwise control falls
                    // through to the ad list.
                    ArrayList frameList2 = t1.q(resultMap2);
                    if (!frameList2.isEmpty()) {
                        if (((vu0) bidRequest2.callback) != null) {
                            bidRequest2.runOnMainThread(new UpdateCallback(this, frameList2, (byte) 1));
                            return;
                        }
                    }
                    ArrayList extractAdList10 = t1.j(resultMap2);
                    if (((vu0) bidRequest2.callback) != null) {
                        if (!extractAdList10.isEmpty()) {
                            // The template number defaults to 0: a Number is truncated, a String
                            // parsed, so 3.9 gives 3, "4" gives 4 and "x" gives 0; other types
                            // keep 0.
                            Object template = resultMap2.get("template");
                            int i2 = 0;
                            if (template instanceof Number) {
                                i2 = ((Number) template).intValue();
                            } else if (template instanceof String) {
                                try {
                                    i2 = Integer.parseInt((String) template);
                                } catch (NumberFormatException unused2) {
                                }
                            }
                            bidRequest2.runOnMainThread(new r_2(this, extractAdList10, i2, (byte) 10));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.getMessage();
                    int logLevel = Defaults.logLevel;
                    if (((vu0) bidRequest2.callback) != null) {
                        bidRequest2.runOnMainThread(new fz(this, th2, (byte) 21));
                        return;
                    }
                    return;
                }
            default:
                // Handles every mode value other than 0 to 3.
                String stringOrEmpty9 = CommonUtils.getStringOrEmpty("action", map);
                AdIdentifiers idsFromMap2 = CommonUtils.getIdsFromMap(map);
                String stringOrEmpty10 = CommonUtils.getStringOrEmpty("error_msg", map);
                BidRequest bidRequest3 = (BidRequest) adRequest2;
                bidRequest3.getClass();
                if (d_2.x("loadSuccess").equals(stringOrEmpty9)) {
                    // load_type defaults to 0: a Number gives intValue, any other non-null value
                    // is parsed from String.valueOf, so "2" gives 2 and Boolean true gives 0
                    // because "true" does not parse.
                    Object loadType = CommonUtils.getResultMap(map).get("load_type");
                    int i3 = 0;
                    if (loadType instanceof Number) {
                        i3 = ((Number) loadType).intValue();
                    } else if (loadType != null) {
                        try {
                            i3 = Integer.parseInt(String.valueOf(loadType));
                        } catch (NumberFormatException unused3) {
                        }
                    }
                    bidRequest3.runOnMainThread(new IntResultCallback(this, idsFromMap2, i3, (byte) 0));
                    bidRequest3.reportResult(idsFromMap2, "loadEnd", 1, "");
                    return;
                } else if (d_2.x("loadFailed").equals(stringOrEmpty9)) {
                    Object loadType2 = CommonUtils.getResultMap(map).get("load_type");
                    int i4 = 0;
                    if (loadType2 instanceof Number) {
                        i4 = ((Number) loadType2).intValue();
                    } else if (loadType2 != null) {
                        try {
                            i4 = Integer.parseInt(String.valueOf(loadType2));
                        } catch (NumberFormatException unused4) {
                        }
                    }
                    // The failure runnable gets both the error text and the parsed load type, and
                    // the failure is reported with code 2.
                    bidRequest3.runOnMainThread(new c0(this, idsFromMap2, stringOrEmpty10, i4));
                    bidRequest3.reportResult(idsFromMap2, "loadEnd", 2, stringOrEmpty10);
                    return;
                } else if (d_2.x("301").equals(stringOrEmpty9)) {
                    // Show success is reported as "showResult" with code 1 and show failure below
                    // with code 2 and the error text; the remaining actions only notify.
                    bidRequest3.runOnMainThread(new ShowCallback(this, idsFromMap2, (byte) 0));
                    bidRequest3.reportResult(idsFromMap2, "showResult", 1, "");
                    return;
                } else if (d_2.x("302").equals(stringOrEmpty9)) {
                    bidRequest3.runOnMainThread(new cj(this, idsFromMap2, stringOrEmpty10, (byte) 21));
                    bidRequest3.reportResult(idsFromMap2, "showResult", 2, stringOrEmpty10);
                    return;
                } else if (d_2.x("305").equals(stringOrEmpty9)) {
                    bidRequest3.runOnMainThread(new ShowCallback(this, idsFromMap2, (byte) 1));
                    return;
                } else if (d_2.x("307").equals(stringOrEmpty9)) {
                    // dismiss_type is parsed with the same rules as load_type, defaulting to 0.
                    Object dismissType = CommonUtils.getResultMap(map).get("dismiss_type");
                    int i5 = 0;
                    if (dismissType instanceof Number) {
                        i5 = ((Number) dismissType).intValue();
                    } else if (dismissType != null) {
                        try {
                            i5 = Integer.parseInt(String.valueOf(dismissType));
                        } catch (NumberFormatException unused5) {
                        }
                    }
                    bidRequest3.runOnMainThread(new IntResultCallback(this, idsFromMap2, i5, (byte) 1));
                    return;
                } else if (d_2.x("352").equals(stringOrEmpty9)) {
                    // tick_time is parsed as a long, defaulting to 0: "1500" gives 1500, while
                    // "1.5" fails Long.parseLong and gives 0; a Double 1.5 gives 1 via longValue.
                    Object tickTime = CommonUtils.getResultMap(map).get("tick_time");
                    long j = 0;
                    if (tickTime instanceof Number) {
                        j = ((Number) tickTime).longValue();
                    } else if (tickTime != null) {
                        try {
                            j = Long.parseLong(String.valueOf(tickTime));
                        } catch (NumberFormatException unused6) {
                        }
                    }
                    bidRequest3.runOnMainThread(new y(this, idsFromMap2, j, (byte) 7));
                    return;
                } else {
                    return;
                }
        }
    }
}
