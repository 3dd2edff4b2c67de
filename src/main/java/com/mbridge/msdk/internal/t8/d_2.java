/*
 * Bundles unrelated callback and helper roles in one class: the byte b records the role and c_3
 * holds its payload, which each method casts to the type it needs, so calling a method meant for
 * another role throws ClassCastException. The main path serves a cached ad for a token: c
 * validates the token and settings and fetches cached candidates, d filters, scores and trims
 * them, c rewrites the winner's URLs, and h reports the outcome. Other roles fire WindVane
 * feedback events, resolve template expressions, parse caption descriptors, keep one Glide request
 * manager per Lifecycle, and relay billing, bidding and logging callbacks.
 */
package com.mbridge.msdk.internal.t8;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.x;
import androidx.compose.animation.core.o_2;
import androidx.compose.animation.core.p_2;
import androidx.compose.animation.core.w;
import androidx.compose.runtime.l1;
import androidx.fragment.app.i1;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.util.l_2;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.exoplayer2.y;
import com.google.android.exoplayer2.z;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.measurement.internal.e0;
import com.google.android.gms.measurement.internal.g0;
import com.google.android.gms.measurement.internal.p0;
import com.google.android.gms.measurement.internal.r0;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.q2;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.IapApiException;
import com.mbridge.msdk.foundation.download.download.i_2;
import com.mbridge.msdk.foundation.entity.j_2;
import com.mbridge.msdk.internal.campaignload.v;
import com.mbridge.msdk.internal.setting.m_2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.reward.player.MBRewardVideoActivity;
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;
import com.lanletra.App;
import com.lanletra.ConnectCallback;
import com.smaato.sdk.ng.utils.k_2;
import com.squareup.picasso.a0;
import com.tappx.ads.q9;
import com.vungle.ads.BidTokenCallback;
import com.xiaomi.billingclient.api.BillingResult;

import io.bidmachine.iab.mraid.h0;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.q_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every interface method is implemented on every instance, but only those matching the instance's
 * role find a payload of the right class in c_3; among the MediaViewListener callbacks only
 * onComplete has a body.
 */
public final class d_2 implements p_2, MediaViewListener, BidTokenCallback, OnSuccessListener,
        com.iap.common.listener.a_2, com.mbridge.msdk.foundation.feedback.a_2, com.mbridge.msdk.internal.d9.a_2,
        com.huawei.hmf.tasks.e_2, h0, io.bidmachine.rendering.c {

    public static volatile d_2 d;

    /** Selects which role this instance plays. */
    public final byte b;

    /** Role-specific payload. */
    public Object c_3;

    /**
     * Reports a billing outcome for the role whose payload is an iap model: the code and message
     * are set on iapModel.r and built into a BillingResult, which is posted in an e_2 task
     * together with an empty list through iapModel.c_3.
     */
    @Override
    public final void a(int responseCode, String debugMessage) {
        com.iap.common.model.f iapModel = (com.iap.common.model.f) this.c_3;
        BillingResult result = iapModel.r.setResponseCode(responseCode).setDebugMessage(debugMessage).build();
        List emptyList = Collections.EMPTY_LIST;
        // With no u set on the model the result is built but dropped, so nothing is posted.
        if (iapModel.u == null) {
            return;
        }
        iapModel.c_3.post(new com.iap.common.model.e_2(iapModel, result, emptyList, (byte) 0));
    }

    /**
     * Passes the raw response text straight to the same iap model's k; no parsing happens in this
     * class.
     */
    @Override
    public final void a(String response) {
        ((com.iap.common.model.f) c_3).k(response);
    }

    /**
     * Role-only constructor: types 2, 3, 7, 8 and 17 create a fresh payload (the value
     * androidx.compose.runtime.b_2.m returns for false, a counter at zero, an empty deque, an
     * empty map, an evaluator), and any other type leaves c_3 null.
     */
    public d_2(byte type) {
        b = type;
        switch (type) {
            case 2:
                c_3 = androidx.compose.runtime.b_2.m(Boolean.FALSE);
                return;
            case 3:
                c_3 = new AtomicInteger(0);
                return;
            case 7:
                c_3 = new ArrayDeque<>();
                return;
            case 8:
                // The type 8 map is the Lifecycle-to-request-manager cache that n reads and fills.
                c_3 = new HashMap<>();
                return;
            case 17:
                {
                    // Reading these forces the evaluator classes to initialize.
                    Object firstEvaluator = com.mbridge.msdk.internal.h0.a_2.a;
                    Object secondEvaluator = com.mbridge.msdk.internal.h0.c.a;
                    Object thirdEvaluator = com.mbridge.msdk.internal.h0.b_2.a;
                    // This evaluator is the first resolver f consults, so it takes precedence over
                    // every static resolver later in that chain.
                    c_3 = new com.mbridge.msdk.internal.b9.b_2((byte) 27);
                    return;
                }
            default:
                return;
        }
    }

    public d_2(com.mbridge.msdk.internal.n5.b_2 handler, WindVaneWebView webView) {
        b = 19;
        this.c_3 = webView;
    }

    /**
     * Generic constructor for roles whose payload is built elsewhere; the caller must pass a type
     * byte whose methods cast c_3 to the payload's actual class, or the first call fails with
     * ClassCastException.
     */
    public d_2(Object payload, byte type) {
        b = type;
        c_3 = payload;
    }

    /**
     * Role 18 fetches the unit's settings for the current app and unit and passes their U into
     * i3.b_2.a.i; any exception is printed and leaves c_3 null, which c, d, h and i tolerate by
     * treating the manager as absent.
     */
    public d_2(String unitId, boolean bidding) {
        b = 18;
        try {
            c_3 = com.mbridge.msdk.internal.i3.b_2.a.i(unitId,
                    com.mbridge.msdk.internal.ca.c.g().c(com.mbridge.msdk.foundation.controller.a_2.g().b(), unitId, bidding).U);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public d_2(Context context) {
        b = 23;
        StringBuilder sharedBuilder = a0.a;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // A seventh of the app's memory class (large heap when requested), in bytes.
        int cacheSize = (int) (((long) ((context.getApplicationInfo().flags & 0x100000) != 0
                ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) << 20) / 7L);
        // Example: a memory class of 256 MB gives 256 << 20 = 268,435,456 bytes, divided by 7 is
        // 38,347,922, the size handed to k_2. The shift is done on a long before dividing, so
        // large memory classes cannot overflow an int.
        c_3 = new k_2(cacheSize, (byte) 1);
    }

    /**
     * Role 14 keeps what fileStore.z returns for the settings file name; r later casts c_3 to File
     * and reads it.
     */
    public d_2(com.google.firebase.crashlytics.internal.persistence.d_2 fileStore) {
        b = 14;
        c_3 = fileStore.z("com.crashlytics.settings.json");
    }

    /**
     * Role 5's payload is the UUID; o does not read it and returns a fixed UUID instead.
     */
    public d_2(UUID uuid, int version, byte[] data) {
        b = 5;
        this.c_3 = uuid;
    }

    /**
     * Role 1 builds one w per index of the range K gives for 0 and source.b(), pairing the shared
     * value with source.a(index); get later returns entries by their position in this list.
     */
    public d_2(float value, o_2 source) {
        b = 1;
        kotlin.ranges.d_2 range = com.google.firebase.b_2.K(0, source.b());
        ArrayList animations = new ArrayList<>(q_2.O(range, 10));
        kotlin.ranges.e_2 iterator = range.iterator();
        while (iterator.d) {
            int index = iterator.nextInt();
            animations.add(new w(value, source.a(index)));
        }
        c_3 = animations;
    }

    /**
     * Role 20 builds a two-level tree of directory nodes under rootPath: e creates each direct
     * child with a type code and a relative path, and the Movies and .mbridge700 nodes receive
     * further entries through their own a.
     */
    public d_2(String rootPath) {
        b = 20;
        com.mbridge.msdk.internal.u3.a_2 root = new com.mbridge.msdk.internal.u3.a_2();
        root.b = rootPath;
        root.d = 1;
        ArrayList children = new ArrayList<>();
        e(10, "mb/res", children);
        e(2, "mb/res/Movies", children).a(3, "mb/res/.MBridge_VC");
        com.mbridge.msdk.internal.u3.a_2 resources = e(4, "mb/res/.mbridge700", children);
        resources.a(6, "mb/res/img");
        resources.a(13, "mb/res/picasso");
        resources.a(5, "mb/res/res");
        resources.a(7, "mb/res/html");
        resources.a(11, "mb/res/xml");
        resources.a(12, "mb/config");
        e(9, "mb/other", children);
        e(8, "mb/crashinfo", children);
        // Links every direct child to the root: the child's c points back to root and the root's
        // child list a is created on first use. Only the nodes returned by e are linked here;
        // entries added through a stay under their own node.
        if (children.size() > 0 && children.size() != 0) {
            int size = children.size();
            int index = 0;
            while (index < size) {
                Object item = children.get(index);
                index++;
                com.mbridge.msdk.internal.u3.a_2 child = (com.mbridge.msdk.internal.u3.a_2) item;
                ArrayList rootChildren = root.a;
                if (rootChildren == null) {
                    rootChildren = new ArrayList<>();
                    root.a = rootChildren;
                }
                child.c = root;
                rootChildren.add(child);
            }
        }
        c_3 = root;
    }

    /**
     * Creates a node with the type narrowed to a byte and the given path, appends it to out so the
     * caller's list keeps insertion order, and returns it so the caller can attach more entries to
     * it.
     */
    public static com.mbridge.msdk.internal.u3.a_2 e(int type, String path, ArrayList out) {
        com.mbridge.msdk.internal.u3.a_2 node = new com.mbridge.msdk.internal.u3.a_2();
        node.d = (byte) type;
        node.b = path;
        out.add(node);
        return node;
    }

    /**
     * Tells the WindVane page that the feedback alert reached status 1. The JSON gets a status
     * only when the controller's c is set, otherwise it stays an empty object; if building it
     * throws, the JSON text falls back to empty.
     */
    @Override
    public final void G() {
        String statusJson;
        try {
            JSONObject object = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                object.put("status", 1);
            }
            statusJson = object.toString();
        } catch (Throwable e) {
            e.getMessage();
            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
            statusJson = "";
        }
        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks that would split the
        // single-quoted JavaScript string in the script.
        String encoded = Base64.encodeToString(statusJson.getBytes(), 2);
        WindVaneWebView webView = (WindVaneWebView) this.c_3;
        // The encoded text goes through n5.c.a before it is placed between the quotes of the
        // fireEvent call.
        String script = TextUtils.isEmpty(encoded) ? "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
                : androidx.privacysandbox.ads.adservices.java.internal.a_2.p("javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded), "');");
        // Nothing is sent when there is no view or its r flag is set; errors from loadUrl are
        // printed, not thrown, so the caller never sees a failure.
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same event as G but reporting status 2; close sends the identical status-2 event, so any
     * change to the payload or script has to be made in all three methods.
     */
    @Override
    public final void I() {
        String statusJson;
        try {
            JSONObject object = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                object.put("status", 2);
            }
            statusJson = object.toString();
        } catch (Throwable e) {
            e.getMessage();
            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
            statusJson = "";
        }
        String encoded = Base64.encodeToString(statusJson.getBytes(), 2);
        WindVaneWebView webView = (WindVaneWebView) this.c_3;
        String script = TextUtils.isEmpty(encoded) ? "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
                : androidx.privacysandbox.ads.adservices.java.internal.a_2.p("javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded), "');");
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns an error type from 1 to 6 into the matching negative code and reports it to the
     * container held in c_3 as a failure message.
     */
    @Override
    public final void a(int errorType) {
        StringBuilder builder = new StringBuilder("errorCode:");
        int code;
        switch (errorType) {
            case 1:
                code = -1;
                break;
            case 2:
                code = -2;
                break;
            case 3:
                code = -3;
                break;
            case 4:
                code = -4;
                break;
            case 5:
                code = -5;
                break;
            case 6:
                code = -6;
                break;
            default:
                throw null;
        }
        // Example: type 3 produces nativeview is nullerrorCode:-3Msg: followed by what inmobi
        // a_2.f returns for 3; the parts are joined with no separator between them.
        String detail = builder.append(code).append("Msg:").append(com.inmobi.ads.rendering.a_2.f(errorType)).toString();
        ((MBridgeBTContainer) c_3).n("nativeview is null".concat(detail));
    }

    /**
     * Wrapper around c that turns any exception, including a token without a fourth
     * underscore-separated part or with an unparsable price, into a result with status 3 and a
     * fixed message; a null campaign contributes an empty request id.
     */
    public final gr b(String token, com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics,
            com.mbridge.msdk.foundation.entity.g_2 campaign, com.mbridge.msdk.foundation.error.a_2 error, int scene,
            v unitInfo) {
        gr grVar = new gr();
        try {
            return c(token, metrics, campaign == null ? "" : campaign.getRequestId(), error, scene, unitInfo);
        } catch (Exception e) {
            try {
                grVar.a = "getRewardCandidateCampaignList result exception";
                grVar.b = 3;
            } catch (Exception e6) {
                grVar.a = "getCandidateCampaignList result exception";
                grVar.b = 3;
            }
            return grVar;
        }
    }

    /**
     * Picks a cached campaign list for the token and returns it in a result whose b holds the
     * status: 1 when the settings list is empty, 2 when d chose a candidate, 3 on failure with the
     * reason text in a. Each later check runs only while b is not positive, so the first failure's
     * reason is the one returned.
     */
    public final gr c(String token, com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String requestId,
            com.mbridge.msdk.foundation.error.a_2 error, int scene, v unitInfo) {
        com.mbridge.msdk.internal.h3.c manager = (com.mbridge.msdk.internal.h3.c) this.c_3;
        int errorCode;
        String errorMessage;
        // The incoming error's code and message are copied onto every returned campaign; with no
        // error they become 0 and null.
        if (error != null) {
            errorCode = error.c;
            errorMessage = error.p();
        } else {
            errorMessage = null;
            errorCode = 0;
        }
        if (manager == null) {
            gr failure = new gr();
            failure.a = "can not get manager";
            failure.b = 3;
            return failure;
        }
        // The manager validates the token first; any positive status it reports is returned as it
        // is, before the price is parsed.
        gr state = manager.b(token);
        if (state.b > 0) {
            return state;
        }
        // The fourth token part decodes to "price|configKey".
        String[] priceParts = com.mbridge.msdk.internal.k4.h0.a(token.split("_")[3]).split("\\|");
        // Example: if the decoded part is 1.25|k7, bidPrice is 1.25 and configKey is k7; without a
        // pipe configKey is empty. These parsing steps sit outside any try, so their exceptions
        // reach b.
        double bidPrice = Double.parseDouble(priceParts[0]);
        String configKey = priceParts.length > 1 ? priceParts[1] : "";
        gr result = new gr();
        try {
            JSONArray settings = manager.b;
            // An empty or missing settings array sets status 1; settings present but no database
            // handle a sets status 3.
            if (settings != null && settings.length() != 0) {
                if (manager.a == null) {
                    result.a = "db error";
                    result.b = 3;
                }
            } else {
                result.a = "setting config is null";
                result.b = 1;
            }
        } catch (Exception e) {
            result.a = "checkConfigAndDB exception";
            result.b = 3;
        }
        try {
            if (result.b <= 0) {
                JSONObject config = manager.i(configKey);
                if (config != null) {
                    // Defaults apply when the mapped config omits a key: usage limit 10, cache
                    // size 20, show window 8,640,000 seconds; a stored window of 0 also falls back
                    // to that default.
                    int maxUsage = config.optInt("max_usage_limit", 10);
                    int maxCacheNum = config.optInt("max_cache_num", 20);
                    // A cache size of zero or less rejects the request with status 3 before the
                    // cache is read.
                    if (maxCacheNum > 0) {
                        long showInterval = config.optLong("show_interval_time", 8640000L);
                        long interval = showInterval != 0L ? showInterval : 8640000L;
                        // The window is in seconds and becomes a cutoff in milliseconds: with the
                        // default, now minus 8,640,000,000 ms, which is 100 days back, is passed
                        // to manager.e together with the usage limit.
                        ArrayList cached = manager.e(maxUsage, System.currentTimeMillis() - interval * 1000L);
                        // Only when nothing is cached does c report by itself, with scene 2 and no
                        // scores; otherwise d reports because its last argument is true.
                        if (cached != null && cached.size() > 0) {
                            result = d(cached, config, maxCacheNum, bidPrice, unitInfo, metrics, token, true);
                        } else {
                            result.a = "no cache";
                            result.b = 3;
                            h(metrics, token, result, null, 2);
                        }
                    } else {
                        result.a = "max cache num error";
                        result.b = 3;
                    }
                } else {
                    result.a = "setting config not mapping";
                    result.b = 3;
                }
            }
        } catch (Exception e) {
            result.a = "getHighestCampaigns exception";
            result.b = 3;
        }
        // Only a chosen campaign list reaches the rewrite below; every other outcome returns
        // result as it stands.
        CopyOnWriteArrayList campaigns = (CopyOnWriteArrayList) result.c;
        if (campaigns != null) {
            try {
                if (campaigns.size() > 0) {
                    // Rewrites each chosen campaign in place: C1 is cleared, the metrics' h, the
                    // request id and the error details are stamped, and every notice, impression,
                    // advertiser and tracking URL is passed through h3.c's helpers with the scene,
                    // request id and price text, storing the returned text.
                    for (int i = 0; i < campaigns.size(); i++) {
                        com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) campaigns.get(i);
                        campaign.C1 = 0;
                        if (metrics != null) {
                            campaign.i1 = metrics.h;
                        }
                        campaign.j1 = requestId;
                        campaign.j0 = errorMessage;
                        campaign.k0 = errorCode;
                        // The price text is made from the parsed bidPrice with k4.h0.b, the same
                        // call h uses for the reported bp value.
                        String priceText = com.mbridge.msdk.internal.k4.h0.b("" + bidPrice);
                        campaign.m1 = com.mbridge.msdk.internal.h3.c.c(scene, campaign.getNoticeUrl(), requestId, priceText);
                        campaign.X = com.mbridge.msdk.internal.h3.c.c(scene, campaign.X, requestId, priceText);
                        campaign.C0 = com.mbridge.msdk.internal.h3.c.c(scene, campaign.getImpressionURL(), requestId, priceText);
                        campaign.u0(com.mbridge.msdk.internal.h3.c.c(scene, campaign.getOnlyImpressionURL(), requestId, priceText));
                        campaign.H = com.mbridge.msdk.internal.h3.c.d(requestId, scene, priceText, (HashMap) campaign.getAdvImpList());
                        j_2 trackingUrls = campaign.k1;
                        if (trackingUrls != null) {
                            trackingUrls.k = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.k, scene, priceText);
                            trackingUrls.s = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.s, scene, priceText);
                            trackingUrls.b = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.b, scene, priceText);
                            trackingUrls.r = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.r, scene, priceText);
                            trackingUrls.w = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.w, scene, priceText);
                            trackingUrls.x = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.x, scene, priceText);
                            trackingUrls.q = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.q, scene, priceText);
                            trackingUrls.u = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.u, scene, priceText);
                            trackingUrls.t = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.t, scene, priceText);
                            trackingUrls.v = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.v, scene, priceText);
                            trackingUrls.g = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.g, scene, priceText);
                            trackingUrls.p = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.p, scene, priceText);
                            trackingUrls.o = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.o, scene, priceText);
                            trackingUrls.n = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.n, scene, priceText);
                            trackingUrls.d = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.d, scene, priceText);
                            trackingUrls.e = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.e, scene, priceText);
                            trackingUrls.f = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.f, scene, priceText);
                            trackingUrls.i = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.i, scene, priceText);
                            trackingUrls.j = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.j, scene, priceText);
                            trackingUrls.l = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.l, scene, priceText);
                            trackingUrls.h = com.mbridge.msdk.internal.h3.c.f(scene, requestId, priceText, trackingUrls.h);
                            trackingUrls.c = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.c, scene, priceText);
                            trackingUrls.m = com.mbridge.msdk.internal.h3.c.h(requestId, trackingUrls.m, scene, priceText);
                            campaign.k1 = trackingUrls;
                            // After the tracking fields change, l1 is recomputed from k1 with
                            // g_2.O so the two stay in step.
                            campaign.l1 = com.mbridge.msdk.foundation.entity.g_2.O(trackingUrls);
                        }
                        // Extra URLs are rewritten into a new list; a null or empty list is stored
                        // back unchanged.
                        ArrayList extraUrls = campaign.B1;
                        if (extraUrls != null && extraUrls.size() != 0) {
                            ArrayList replaced = new ArrayList<>();
                            for (int j = 0; j < extraUrls.size(); j++) {
                                replaced.add(com.mbridge.msdk.internal.h3.c.c(scene, (String) extraUrls.get(j), requestId, priceText));
                            }
                            extraUrls = replaced;
                        }
                        campaign.B1 = extraUrls;
                    }
                    return result;
                }
            } catch (Exception e) {
                // An exception inside the loop is printed and the partly rewritten result is still
                // returned.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final void close() {
        String statusJson;
        try {
            JSONObject object = new JSONObject();
            if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                object.put("status", 2);
            }
            statusJson = object.toString();
        } catch (Throwable e) {
            e.getMessage();
            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
            statusJson = "";
        }
        String encoded = Base64.encodeToString(statusJson.getBytes(), 2);
        WindVaneWebView webView = (WindVaneWebView) this.c_3;
        String script = TextUtils.isEmpty(encoded) ? "javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify', '');"
                : androidx.privacysandbox.ads.adservices.java.internal.a_2.p("javascript:window.WindVane.fireEvent('onFeedbackAlertStatusNotify','",
                com.mbridge.msdk.internal.n5.c.a(encoded), "');");
        if (webView != null && !webView.r) {
            try {
                webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filters, scores and trims the cached candidates and returns a result whose c holds the
     * winner's campaign list with status 2, or a reason with status 3. Request ids are recorded at
     * each stage in the result's lists d (all), f (dropped as existing) and e (not ready), and h
     * reports when report is true. A null or empty candidate list returns candidate is null
     * without any report.
     */
    public final gr d(ArrayList candidates, JSONObject config, int maxCacheNum, double bidPrice, v unitInfo,
            com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String token, boolean report) {
        ArrayList remaining = candidates;
        gr result = new gr();
        if (candidates != null && candidates.size() != 0) {
            // Record the request id of every candidate.
            for (int i = 0; i < candidates.size(); i++) {
                com.mbridge.msdk.internal.h3.b_2 candidate = (com.mbridge.msdk.internal.h3.b_2) candidates.get(i);
                if (candidate != null) {
                    String rid = candidate.d;
                    try {
                        ((ArrayList) result.d).add(rid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Drop candidates that hold a campaign which already exists on the device.
            if (candidates.size() > 0) {
                if (candidates.size() != 0) {
                    remaining = new ArrayList<>();
                    for (int i = 0; i < candidates.size(); i++) {
                        com.mbridge.msdk.internal.h3.b_2 candidate = (com.mbridge.msdk.internal.h3.b_2) candidates.get(i);
                        if (candidate != null) {
                            // Candidates that are null or hold no campaigns are dropped here
                            // without being recorded in f.
                            CopyOnWriteArrayList campaigns = candidate.a;
                            if (campaigns != null && campaigns.size() != 0) {
                                int index = 0;
                                boolean exists = false;
                                while (index < campaigns.size()) {
                                    com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) campaigns.get(index);
                                    // A candidate is dropped on the first of its campaigns for
                                    // which k4.o_2.j0 returns true for that campaign's m; the
                                    // manager's j is told with code 2 and that campaign's e0, and
                                    // its remaining campaigns are not checked.
                                    exists = com.mbridge.msdk.internal.k4.o_2.j0(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                            campaign.m);
                                    if (!exists) {
                                        index++;
                                        continue;
                                    }
                                    String rid = candidate.d;
                                    try {
                                        ((ArrayList) result.f).add(rid);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    com.mbridge.msdk.internal.h3.c manager = (com.mbridge.msdk.internal.h3.c) this.c_3;
                                    if (manager != null) {
                                        manager.j(2, candidate.c, candidate.d, campaign.e0);
                                    }
                                    break;
                                }
                                if (!exists) {
                                    remaining.add(candidate);
                                }
                            }
                        }
                    }
                }
                // If every candidate was dropped, status 3 with existed is set, and the later
                // stages are skipped because remaining is empty.
                if (remaining.size() == 0) {
                    result.a = "existed";
                    result.b = 3;
                }
            }
            // Keep only candidates whose resources are ready to show.
            if (remaining.size() > 0) {
                // Every campaign of a candidate must pass; the first that fails records the
                // candidate's id in e, calls the manager's j with that campaign's e0, and drops
                // the candidate. With a null unitInfo no check runs, readyFlag stays 0 and every
                // candidate is dropped without being recorded, ending in not ready.
                if (remaining.size() != 0) {
                    ArrayList ready = new ArrayList<>();
                    for (int i = 0; i < remaining.size(); i++) {
                        com.mbridge.msdk.internal.h3.b_2 candidate = (com.mbridge.msdk.internal.h3.b_2) remaining.get(i);
                        if (candidate != null) {
                            CopyOnWriteArrayList campaigns = candidate.a;
                            if (campaigns != null && campaigns.size() != 0) {
                                int readyFlag = 0;
                                for (int j = 0; j < campaigns.size(); j++) {
                                    com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) campaigns.get(j);
                                    if (unitInfo != null) {
                                        boolean noVideoUrl = TextUtils.isEmpty(campaign.y);
                                        readyCheck: {
                                            notReady: {
                                                if (campaigns.size() > 0) {
                                                    com.mbridge.msdk.foundation.entity.g_2 first = (com.mbridge.msdk.foundation.entity.g_2) campaigns.get(0);
                                                    if (first != null) {
                                                        // The unit's cache object comes from the download
                                                        // manager, which is asked to create one when none
                                                        // exists yet; if both give null, the candidate is
                                                        // not ready.
                                                        com.mbridge.msdk.videocommon.download.b_2 downloadManager = com.mbridge.msdk.videocommon.download.b_2.getInstance();
                                                        String unitId = unitInfo.b;
                                                        com.mbridge.msdk.internal.z9.f unitCache = downloadManager.e(unitId);
                                                        if (unitCache == null) {
                                                            unitCache = downloadManager.createUnitCache(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                                                    unitId, campaigns, 94, null);
                                                        }
                                                        resourcesReady: {
                                                            // Every campaign in the list, not only the current
                                                            // one, must pass z9.f.i on a download task built for
                                                            // it and z9.f.g with its i0; a single failure or
                                                            // null entry makes the candidate not ready.
                                                            if (unitCache != null && campaigns.size() != 0) {
                                                                for (int k = 0; k < campaigns.size(); k++) {
                                                                    com.mbridge.msdk.foundation.entity.g_2 item = (com.mbridge.msdk.foundation.entity.g_2) campaigns.get(k);
                                                                    if (item == null
                                                                            || (!com.mbridge.msdk.internal.z9.f.i(new com.mbridge.msdk.videocommon.download.a_2(com.mbridge.msdk.foundation.controller.a_2.g().c,
                                                                            item, unitId, unitCache.k), unitCache.a(item), false)
                                                                            || !com.mbridge.msdk.internal.z9.f.g(item,
                                                                            item.i0))) {
                                                                        break resourcesReady;
                                                                    }
                                                                }
                                                                // The download check below reads only the first
                                                                // campaign's flags and URLs, while noVideoUrl comes
                                                                // from the campaign being checked. L0 on the first
                                                                // campaign skips the download check in both
                                                                // branches.
                                                                boolean bypassCheck = first.L0;
                                                                downloadChecked: {
                                                                    // With a video URL: M1 containing 3 passes, or the
                                                                    // video URL equal to i0 with M1 containing 2 passes;
                                                                    // otherwise the lookup keyed
                                                                    // unitId_requestId_videoUrl must return true, e.g.
                                                                    // unit u1 and request r9 give u1_r9_ followed by y.
                                                                    if (!noVideoUrl) {
                                                                        if (!bypassCheck) {
                                                                            ArrayList readyTypes = first.M1;
                                                                            if (readyTypes != null && readyTypes.size() > 0) {
                                                                                if (first.M1.contains(3)) {
                                                                                    int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                                                    break downloadChecked;
                                                                                }
                                                                                if (first.y.equals(first.i0) && first.M1.contains(2)) {
                                                                                    int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                                                    break downloadChecked;
                                                                                }
                                                                            }
                                                                            ConcurrentHashMap downloads = com.mbridge.msdk.foundation.download.download.j_2.e;
                                                                            if (!i_2.a.a(unitInfo.b + "_" + first.getRequestId()
                                                                                    + "_" + first.y)) {
                                                                                break notReady;
                                                                            }
                                                                            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                                        }
                                                                    } else if (!bypassCheck) {
                                                                        // Without a video URL: M1 containing 1 passes;
                                                                        // otherwise a template K1 with a non-empty f must
                                                                        // pass the same lookup keyed on that f, and a
                                                                        // campaign with no such template passes.
                                                                        ArrayList readyTypes = first.M1;
                                                                        if (readyTypes != null && readyTypes.size() > 0
                                                                                && first.M1.contains(1)) {
                                                                            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                                        } else {
                                                                            com.mbridge.msdk.foundation.entity.f template = first.K1;
                                                                            if (template != null && !TextUtils.isEmpty(template.f)) {
                                                                                ConcurrentHashMap downloads = com.mbridge.msdk.foundation.download.download.j_2.e;
                                                                                if (!i_2.a.a(unitInfo.b + "_" + first.getRequestId()
                                                                                        + "_" + first.K1.f)) {
                                                                                    break notReady;
                                                                                }
                                                                                int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                                            } else {
                                                                                int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached after any passing route above, marking the
                                                                // current campaign ready.
                                                                readyFlag = 1;
                                                                break readyCheck;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                                }
                                            }
                                            // Reached from every break to notReady and from a
                                            // missing first campaign, a missing cache or a failed
                                            // resource check, so all these cases count as not
                                            // ready.
                                            readyFlag = 0;
                                        }
                                        if (readyFlag == 0) {
                                            String rid = candidate.d;
                                            try {
                                                ((ArrayList) result.e).add(rid);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            com.mbridge.msdk.internal.h3.c manager = (com.mbridge.msdk.internal.h3.c) this.c_3;
                                            if (manager != null) {
                                                manager.j(2, candidate.c, candidate.d, campaign.e0);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Only a candidate whose last checked campaign set readyFlag to 1
                                // is kept; since a failure breaks the loop, that means every
                                // campaign passed.
                                if (readyFlag != 0) {
                                    ready.add(candidate);
                                }
                            }
                        }
                    }
                    remaining = ready;
                }
                if (remaining.size() == 0) {
                    result.a = "not ready";
                    result.b = 3;
                }
            }
            // scored stays null when no candidate survived, so the report then carries no
            // per-candidate data.
            int size = remaining.size();
            ArrayList scored = null;
            if (size > 0) {
                Object best = null;
                scored = new ArrayList<>();
                // Tuning values from the unit config with their defaults: time discount 0.8, usage
                // discount 0.95, allowed shortfall below the price 0, and a decay period of 1800
                // seconds.
                double timeDiscount = config.optDouble("t_disc", 0.8);
                double usageDiscount = config.optDouble("u_disc", 0.95);
                double bestScore = 0.0;
                double maxDiff = config.optDouble("max_ecppv_diff", 0.0);
                int timeInterval = config.optInt("time_interval", 1800);
                int count = remaining.size();
                // Score = ecppv decayed by age and by show count; pick the highest above the bid floor.
                for (int i = 0; i < count; i++) {
                    com.mbridge.msdk.internal.h3.b_2 candidate = (com.mbridge.msdk.internal.h3.b_2) remaining.get(i);
                    if (candidate != null) {
                        double ecppv = candidate.b;
                        // Worked example: ecppv 2.0 stored an hour ago with the default
                        // 1800-second period gives exponent 2 and 0.8^2 = 0.64, so 1.28; shown
                        // twice it becomes 0.95^2 × 1.28 = 1.1552, which qualifies against a bid
                        // price of 1.0 with no shortfall.
                        double decayed = Math.pow(timeDiscount, (System.currentTimeMillis() - candidate.g) / (timeInterval * 1000.0)) * ecppv;
                        double score = Math.pow(usageDiscount, candidate.e) * decayed;
                        scored.add(new com.mbridge.msdk.internal.h3.a_2(score, candidate));
                        // Every candidate is scored and kept for trimming and reporting, but only
                        // one at or above bidPrice minus maxDiff can win; since bestScore starts
                        // at 0 the winner must score above 0, and on a tie the earlier candidate
                        // stays.
                        if (score >= bidPrice - maxDiff && score > bestScore) {
                            best = candidate;
                            bestScore = score;
                        }
                    }
                }
                com.mbridge.msdk.internal.h3.c manager = (com.mbridge.msdk.internal.h3.c) this.c_3;
                if (manager != null) {
                    try {
                        // Evict the lowest-scored entries beyond the cache limit.
                        if (scored.size() > 0) {
                            Collections.sort(scored, new androidx.constraintlayout.solver.h_2((byte) 12));
                            // After sorting with comparator h_2 type 12, the first size minus
                            // maxCacheNum entries are removed; for example 25 scored entries and a
                            // limit of 20 remove the first 5.
                            int excess = scored.size() - maxCacheNum;
                            if (excess > 0) {
                                List evicted = scored.subList(0, excess);
                                // Nothing is removed when the manager has no database handle a.
                                if (manager.a != null && evicted.size() > 0) {
                                    for (int i = 0; i < evicted.size(); i++) {
                                        com.mbridge.msdk.internal.h3.b_2 entry = ((com.mbridge.msdk.internal.h3.a_2) evicted.get(i)).a;
                                        com.mbridge.msdk.internal.k3.b_2 dao = manager.a;
                                        String unitId = manager.d;
                                        String rid = entry.d;
                                        // The row is deleted from CacheCampaign under the dao's
                                        // lock, and only when dao.H2 returns true for the rid and
                                        // unit; manager.g is then called for the entry whether or
                                        // not a row was deleted.
                                        synchronized (dao) {
                                            try {
                                                if (dao.H2(rid, unitId)) {
                                                    SQLiteDatabase database = dao.a2();
                                                    if (database != null) {
                                                        String[] whereArgs = {unitId, rid};
                                                        try {
                                                            database.delete("CacheCampaign", "unitid = ? AND rid = ? ",
                                                                    whereArgs);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.getLocalizedMessage();
                                                int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                                            }
                                        }
                                        manager.g(1, null, true, entry.d, entry.c, -1, manager.d);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while trimming is swallowed, so the selection result below
                        // is still set.
                        int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                // The winner's campaign list becomes the result's c with status 2; without a
                // winner the reason is no match campaign.
                if (best != null) {
                    result.c = ((com.mbridge.msdk.internal.h3.b_2) best).a;
                    result.b = 2;
                } else {
                    result.a = "no match campaign";
                    result.b = 3;
                }
            }
            if (report) {
                h(metrics, token, result, scored, 2);
            }
            return result;
        }
        result.a = "candidate is null";
        result.b = 3;
        return result;
    }

    /**
     * Resolves one template expression by asking a fixed sequence of resolvers; each returns a
     * lookup whose a flag says it handled the text, and the first handled value is returned
     * through its b(). The order decides which resolver wins, so inserting or moving one changes
     * results for any text two resolvers accept. Text no resolver handles comes back unchanged,
     * and an exception returns null.
     */
    public final Object f(com.mbridge.msdk.internal.l2.a_2 headerInfo, Object extractor, String templateText,
            ArrayList bindings) {
        try {
            com.google.uploader.shaded.guava.util.concurrent.k_2 lookup = ((com.mbridge.msdk.internal.b9.b_2) c_3)
                    .m(headerInfo, extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = m_2.b(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            // The h0.b_2 resolver is asked only for non-empty text contained in its a set; in
            // every other case this step uses k_2.c() and the chain moves on unless its a flag is
            // set.
            if (TextUtils.isEmpty(templateText)) {
                lookup = com.google.uploader.shaded.guava.util.concurrent.k_2.c();
            } else if (com.mbridge.msdk.internal.h0.b_2.a.contains(templateText)) {
                lookup = com.mbridge.msdk.internal.h0.b_2.a(extractor, templateText, bindings);
            } else {
                lookup = com.google.uploader.shaded.guava.util.concurrent.k_2.c();
            }
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.h0.c.a(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.h0.a_2.a(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.m7.a_2.r(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.google.firebase.heartbeatinfo.e_2.b(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.foundation.download.resource.a_2.z(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.z2.g_2.j(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.d1.a_2.o(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.dycreator.wrapper.d_2.t(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.s3.b_2.i(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            // This built-in step answers one specific text, the string freeze d_2.x returns for
            // its argument, with the current time in milliseconds as a string.
            if (!TextUtils.isEmpty(templateText)
                    && templateText.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("875"))) {
                lookup = com.google.uploader.shaded.guava.util.concurrent.k_2.a(String.valueOf(System.currentTimeMillis()));
            } else {
                lookup = com.google.uploader.shaded.guava.util.concurrent.k_2.c();
            }
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.d3.a_2.c(templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.google.android.material.shape.f.b(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.z2.g_2.f(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = q9.m(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.z8.a_2.o(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.mbridge.msdk.internal.z8.a_2.n(headerInfo, extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            // Another built-in step answers its matching text with 1 when called on the main
            // looper's thread and 0 otherwise.
            if (!TextUtils.isEmpty(templateText)
                    && templateText.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("902"))) {
                lookup = com.google.uploader.shaded.guava.util.concurrent.k_2.a(Looper.myLooper()
                        == Looper.getMainLooper() ? 1 : 0);
            } else {
                lookup = com.google.uploader.shaded.guava.util.concurrent.k_2.c();
            }
            if (lookup.a) {
                return lookup.b();
            }
            lookup = com.unity3d.services.core.device.p_2.g(extractor, templateText, bindings);
            if (lookup.a) {
                return lookup.b();
            }
            // No resolver handled it, so the expression text itself is the value.
            return templateText;
        } catch (Exception e) {
            e.getMessage();
            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
            // Any exception ends resolution with null, unlike g, which turns failures into an
            // empty string.
            return null;
        }
    }

    /**
     * Forwards a rendering error from the HTML ad form held in c_3 to adForm.h.b together with the
     * form itself.
     */
    @Override
    public final void f0(io.bidmachine.util.d_2 error) {
        io.bidmachine.rendering.internal.adform.a_2 adForm = (io.bidmachine.rendering.internal.adform.html.c) this.c_3;
        adForm.h.b(adForm, error);
    }

    /**
     * Evaluates a value string: empty or null text is returned as it is, a single quoted literal
     * goes to l1.g, and anything else is parsed with x and evaluated by passing this instance, 2
     * and headerInfo to the parsed result's a.
     */
    public final Object g(com.mbridge.msdk.internal.l2.a_2 headerInfo, String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Example: abc wrapped in quotes splits on the quote into an empty first part and abc,
        // length 2, so it is a literal; a wrapped a"b gives three parts and is evaluated instead.
        // Escaped quotes are removed before counting so they do not end the literal.
        if (str.startsWith("\"") && str.endsWith("\"") && str.replace("\\\"", "").split("\"").length == 2) {
            return l1.cutEnds(1, 1, str);
        }
        Object value;
        try {
            value = new x((byte) 19).n(str).a(this, 2, headerInfo);
        } catch (Exception e) {
            e.getMessage();
            int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
            return "";
        }
        // A null result and any exception both become an empty string.
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Role 1 accessor: returns the stored w at that position; an index outside the list built by
     * the constructor makes ArrayList.get throw.
     */
    @Override
    public final androidx.compose.animation.core.v get(int index) {
        return (w) ((ArrayList) c_3).get(index);
    }

    /**
     * Builds and submits the candidate report. The scene code is labelled 1 cb, 2 candidate, 3
     * track and anything else unknown; every value goes through reportData.c with the value first
     * and the key second.
     */
    public final void h(com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics, String token, gr result,
            ArrayList scores, int scene) {
        com.mbridge.msdk.internal.h3.c manager = (com.mbridge.msdk.internal.h3.c) this.c_3;
        try {
            com.mbridge.msdk.foundation.same.report.metrics.b_2 reportData = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
            reportData.c(scene != 1 ? scene != 2 ? scene != 3 ? "unknown" : "track" : "candidate" : "cb", "scene");
            if (manager != null) {
                byte state = manager.b(token).b;
                double bidPrice;
                // The bid price is reported only when the manager's status for the token is
                // neither 1 nor 3 and the decoded fourth part parses; any failure leaves -1, which
                // the check below omits.
                if (state != 3 && state != 1) {
                    try {
                        String[] priceParts = com.mbridge.msdk.internal.k4.h0.a(token.split("_")[3]).split("\\|");
                        if (priceParts.length > 0) {
                            bidPrice = Double.parseDouble(priceParts[0]);
                        } else {
                            bidPrice = -1.0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bidPrice = -1.0;
                    }
                } else {
                    bidPrice = -1.0;
                }
                if (bidPrice >= 0.0) {
                    reportData.c(com.mbridge.msdk.internal.k4.h0.b("" + bidPrice), "bp");
                }
                // cb_state is open when i(token) is true, that is when the mapped config has c_cb
                // equal to 1, and close otherwise.
                reportData.c(i(token) ? "open" : "close", "cb_state");
                try {
                    JSONObject config = manager.i(manager.k(token));
                    if (config != null) {
                        reportData.c(config.toString(), "config");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Status 2 is reported as result 1; anything else as result 2 together with the reason
            // text.
            if (result.b == 2) {
                reportData.c(1, "result");
            } else {
                reportData.c(2, "result");
                reportData.c(result.a, "reason");
            }
            // The id lists are written with ArrayList.toString, e.g. [r1, r2]: acr from d, her
            // from f, nrr from e and cer from g.
            reportData.c(((ArrayList) result.d).toString(), "acr");
            reportData.c(((ArrayList) result.f).toString(), "her");
            reportData.c(((ArrayList) result.e).toString(), "nrr");
            reportData.c(((ArrayList) result.g).toString(), "cer");
            // For each scored entry, ecppv is formatted with h0.b, showCount is e, and
            // intervalTime is the age in milliseconds since g.
            if (scores != null && scores.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < scores.size(); i++) {
                    com.mbridge.msdk.internal.h3.b_2 entry = ((com.mbridge.msdk.internal.h3.a_2) scores.get(i)).a;
                    JSONObject object = new JSONObject();
                    object.put("ecppv", com.mbridge.msdk.internal.k4.h0.b("" + entry.b));
                    object.put("showCount", entry.e);
                    object.put("intervalTime", System.currentTimeMillis() - entry.g);
                    array.put(object);
                }
                reportData.c(array.toString(), "data");
            }
            // A previous entry keyed by the metrics' h plus m_candidate_data is removed from its
            // map before s stores the new report data.
            if (metrics != null) {
                metrics.s = "m_candidate_data";
                HashMap values = metrics.c_3;
                try {
                    String key = metrics.h + "m_candidate_data";
                    if (values.containsKey(key)) {
                        values.remove(key);
                    }
                } catch (Exception e) {
                    if (com.mbridge.msdk.b_2.a) {
                        e.printStackTrace();
                    }
                }
                metrics.s("m_candidate_data", reportData);
                // The chosen campaigns, when there are any, are also attached to the metrics
                // through G.
                CopyOnWriteArrayList campaigns = (CopyOnWriteArrayList) result.c;
                if (campaigns != null) {
                    metrics.G(campaigns);
                }
            }
            // Submission runs even when metrics is null; any exception while building or
            // submitting is printed and not rethrown.
            com.mbridge.msdk.internal.f4.a_2.p().k("m_candidate_data", metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the manager is present and the config mapped from the token's key has c_cb
     * equal to 1; a missing manager, an unmapped key or any exception gives false.
     */
    public final boolean i(String token) {
        try {
            com.mbridge.msdk.internal.h3.c manager = (com.mbridge.msdk.internal.h3.c) this.c_3;
            if (manager != null) {
                JSONObject config = manager.i(manager.k(token));
                if (config != null) {
                    return config.optInt("c_cb", 0) == 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void j(io.bidmachine.media3.exoplayer.drm.e_2 dispatcher) {}

    /**
     * Scans the tag-length entries in payload.d and returns the caption formats built from the
     * last tag-134 entry, or the default list held in c_3 when no such entry occurs.
     */
    public final List k(com.mbridge.msdk.internal.z9.a_2 payload) {
        List formats = (q2) this.c_3;
        com.google.android.exoplayer2.util.p_2 data = new com.google.android.exoplayer2.util.p_2((byte[]) payload.d);
        // The loop runs while data.a() is positive; each entry starts with a tag value and a
        // length value, both read with t.
        while (data.a() > 0) {
            int tag = data.t();
            int length = data.t();
            // The end offset is taken from b plus the length before the body is read and handed to
            // E after it, whatever tag was seen.
            int nextPosition = data.b + length;
            // Caption service descriptor.
            if (tag == 134) {
                ArrayList captionFormats = new ArrayList<>();
                formats = captionFormats;
                // Only the low five bits of the first body value count services, so at most 31 are
                // read.
                int serviceCount = data.t() & 0x1f;
                for (int i = 0; i < serviceCount; i++) {
                    // Each service begins with a language read by r over 3 bytes.
                    String language = data.r(3, com.google.common.base.e_2.c);
                    int serviceFlags = data.t();
                    int isDigital;
                    // Bit 0x80 of the flags value selects CEA-708 with the channel in the low six
                    // bits, e.g. 0x83 gives channel 3; otherwise it is CEA-608 on channel 1.
                    if ((serviceFlags & 0x80) != 0) {
                        isDigital = 1;
                    } else {
                        isDigital = 0;
                    }
                    int channel;
                    String mimeType;
                    if (isDigital != 0) {
                        channel = serviceFlags & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    // The next value carries bit 0x40 used below, and one more byte is passed over
                    // with F before the next service.
                    byte flags = (byte) data.t();
                    data.F(1);
                    List initializationData;
                    if (isDigital != 0) {
                        byte[] bytes = new byte[1];
                        // For CEA-708 the initialization data is a single byte, 1 when bit 0x40 is
                        // set and 0 otherwise; CEA-608 formats get none.
                        if ((flags & 0x40) != 0) {
                            bytes[0] = 1;
                        } else {
                            bytes[0] = 0;
                        }
                        initializationData = Collections.singletonList(bytes);
                    } else {
                        initializationData = null;
                    }
                    y builder = new y();
                    builder.k = mimeType;
                    builder.c = language;
                    builder.C = channel;
                    builder.m = initializationData;
                    captionFormats.add(new z(builder));
                }
            }
            data.E(nextPosition);
        }
        return formats;
    }

    public final io.bidmachine.media3.exoplayer.drm.j_2 l() {
        return null;
    }

    public final io.bidmachine.media3.exoplayer.drm.c m() {
        return (io.bidmachine.media3.exoplayer.drm.c) c_3;
    }

    /**
     * Returns the request manager cached for this Lifecycle in the role-8 map, creating it on
     * first request; the same Lifecycle gets the same manager for as long as its entry stays in
     * the map.
     */
    public final com.bumptech.glide.m_2 n(Context context, com.bumptech.glide.b_2 glide, Lifecycle lifecycle,
            i1 childFragmentManager, boolean isParentVisible) {
        l_2.a();
        l_2.a();
        HashMap managers = (HashMap) this.c_3;
        com.bumptech.glide.m_2 requestManager = (com.bumptech.glide.m_2) managers.get(lifecycle);
        if (requestManager == null) {
            com.bumptech.glide.manager.h_2 lifecycleWrapper = new com.bumptech.glide.manager.h_2(lifecycle);
            com.unity3d.services.core.device.p_2 treeNode = new com.unity3d.services.core.device.p_2(this, childFragmentManager);
            com.bumptech.glide.m_2 created = new com.bumptech.glide.m_2(glide, lifecycleWrapper, treeNode, context);
            // The new manager is stored in the map before the j_2 built from this instance and the
            // lifecycle is handed to the wrapper's g.
            managers.put(lifecycle, created);
            lifecycleWrapper.g(new com.bumptech.glide.manager.j_2(this, lifecycle));
            // A newly created manager has onStart called at once only when the parent is visible;
            // a cached manager is returned without this call.
            if (isParentVisible) {
                created.onStart();
            }
            return created;
        }
        return requestManager;
    }

    public final UUID o() {
        return io.bidmachine.media3.common.e_2.a;
    }

    /**
     * Logs the token and passes it unchanged to the signal callbacks held in c_3.
     */
    @Override
    public final void onBidTokenCollected(String token) {
        Log.d(VungleMediationAdapter.TAG, "Liftoff Monetize bidding token=" + token);
        ((SignalCallbacks) c_3).onSuccess(token);
    }

    /**
     * Whatever message arrives, the callbacks receive a fixed AdError with code 108 in the Vungle
     * adapter's domain.
     */
    @Override
    public final void onBidTokenError(String message) {
        AdError error = new AdError(108, "Liftoff Monetize returned an empty bid token.", "com.google.ads.mediation.vungle");
        Log.w(VungleMediationAdapter.TAG, error.toString());
        ((SignalCallbacks) c_3).onFailure(error);
    }

    /**
     * Forwards video completion to the mediation callback d of the held e_2 object, when one is
     * attached.
     */
    @Override
    public final void onComplete(MediaView view) {
        MediationNativeAdCallback callback = ((com.google.ads.mediation.facebook.rtb.e_2) c_3).d;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView view) {}

    @Override
    public final void onExitFullscreen(MediaView view) {}

    /**
     * Handles a billing task failure so that the ConnectCallback runs exactly once on every path:
     * an IapApiException with status code 60050 runs it directly, and every other exception ends
     * in the catch, where it is printed, passed to App.t, and the callback runs.
     */
    @Override
    public final void onFailure(Exception e) {
        Runnable callback = (ConnectCallback) this.c_3;
        try {
            if (!(e instanceof ApiException)) {
                throw e;
            }
            if (!(e instanceof IapApiException) || ((IapApiException) e).getStatus().getStatusCode() != 60050) {
                // Example: an ApiException with status code 7 is reported as Billing error 7 with
                // the original exception as its cause.
                throw new Exception("Billing error " + ((ApiException) e).getStatusCode(), e);
            }
            callback.run();
            return;
        } catch (Throwable error) {
            error.printStackTrace();
            App.t(null, error);
            callback.run();
            return;
        }
    }

    @Override
    public final void onFullscreenBackground(MediaView view) {}

    @Override
    public final void onFullscreenForeground(MediaView view) {}

    @Override
    public final void onPause(MediaView view) {}

    @Override
    public final void onPlay(MediaView view) {}

    /**
     * Role 13 calls f on the held o_2 without reading the result; every other role treats the
     * result as HTML text and hands it to the ad form's G.
     */
    @Override
    public final void onSuccess(Object result) {
        switch (b) {
            case 13:
                {
                    ((com.google.android.play.core.assetpacks.o_2) c_3).f();
                    return;
                }
            default:
                {
                    String html = (String) result;
                    ((io.bidmachine.rendering.internal.adform.html.c) c_3).G(html);
                    return;
                }
        }
    }

    @Override
    public final void onVolumeChange(MediaView view, float volume) {}

    public final int p() {
        return 1;
    }

    /**
     * Installs the native view into the container's host q and runs the show-side work: the
     * countdown and link views are looked up, listeners are notified, the impression and extra
     * URLs are fired, and the show is reported. If the host or the view is missing, the container
     * receives the nativeview is null failure instead.
     */
    @Override
    public final void q(com.bumptech.glide.manager.o_2 nativeView) {
        MBridgeBTContainer container = (MBridgeBTContainer) this.c_3;
        ViewGroup host = container.q;
        if (host != null && (View) nativeView.d != null) {
            host.removeAllViews();
            container.q.addView((View) nativeView.d);
            // The ids come from m_2.c for these names; findViewById returns null when the layout
            // placed in the host lacks them, leaving v or w null.
            container.v = (TextView) container.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(container.getContext(),
                    "mbridge_choice_one_countdown_tv", "id"));
            container.w = (ImageView) container.findViewById(ru.rustore.sdk.imaging.internal.m_2.c(container.getContext(),
                    "mbridge_iv_link", "id"));
            // When a listener is attached, the activity's t gets its Q through e, then the
            // listener's a receives code 2 with the container's instance id d and unit id c_3.
            com.mbridge.msdk.video.bt.module.listener.a_2 listener = container.C;
            if (listener != null) {
                MBRewardVideoActivity activity = ((com.mbridge.msdk.internal.k7.a_2) listener).a;
                com.mbridge.msdk.video.bt.module.orglistener.a_2 orgListener = activity.t;
                if (orgListener != null) {
                    orgListener.e(activity.Q);
                }
                com.mbridge.msdk.video.bt.module.listener.a_2 currentListener = container.C;
                String instanceId = container.d;
                String unitId = container.c_3;
                ((com.mbridge.msdk.internal.k7.a_2) currentListener).a(2, instanceId, unitId);
            }
            // Only the first campaign of A drives impression tracking.
            List campaigns = container.A;
            if (campaigns != null && campaigns.size() > 0) {
                List campaignList = container.A;
                com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) campaignList.get(0);
                if (campaign != null) {
                    // For a campaign with F0 set, the first stored record for its Q and request id
                    // is read; only when its status c is 1 does encrypt_p= gain the record's b and
                    // irlfa= become irlfa=1 in the impression URL, and an empty result leaves the
                    // URL untouched.
                    if (campaign.F0) {
                        try {
                            HashMap<String, String> replacements = new HashMap<>();
                            ArrayList records = com.mbridge.msdk.internal.k3.a_2.G2(com.mbridge.msdk.foundation.controller.a_2.g().c)
                                    .H2(campaign.Q, campaign.getRequestId());
                            if (records.size() > 0 && records.get(0) != null) {
                                int status = ((com.mbridge.msdk.internal.o3.c) records.get(0)).c;
                                String encryptedPrice = ((com.mbridge.msdk.internal.o3.c) records.get(0)).b;
                                if (status == 1) {
                                    replacements.put("encrypt_p=", "encrypt_p=" + encryptedPrice);
                                    replacements.put("irlfa=", "irlfa=1");
                                    // Each key is used as a regular expression by replaceAll;
                                    // neither key contains special characters, and the two
                                    // replacements do not overlap, so map order does not change
                                    // the outcome.
                                    for (Map.Entry<String, String> entry : replacements.entrySet()) {
                                        String key = entry.getKey();
                                        String value = entry.getValue();
                                        campaign.u0(campaign.getOnlyImpressionURL().replaceAll(key, value));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String onlyImpressionURL = campaign.getOnlyImpressionURL();
                    com.mbridge.msdk.videocommon.setting.a_2 setting = com.mbridge.msdk.internal.ca.c.g()
                            .b(com.mbridge.msdk.foundation.controller.a_2.g().b(), container.c_3);
                    // tmorl comes from the unit's video setting v and defaults to 1 when no
                    // setting exists.
                    int tmorl;
                    if (setting != null) {
                        tmorl = setting.v;
                    } else {
                        tmorl = 1;
                    }
                    String url;
                    // O1 equal to 1 appends &to=1&cbt=, anything else &to=0&cbt=, before d_2.h is
                    // called with the U flag as 1 or 0, tmorl and &tmorl=.
                    if (campaign.O1 == 1) {
                        StringBuilder builder = l1.u(onlyImpressionURL, "&to=1&cbt=");
                        url = androidx.core.provider.d_2.h(campaign.U ? 1 : 0, tmorl, "&tmorl=", builder);
                    } else {
                        StringBuilder builder = l1.u(onlyImpressionURL, "&to=0&cbt=");
                        url = androidx.core.provider.d_2.h(campaign.U ? 1 : 0, tmorl, "&tmorl=", builder);
                    }
                    com.mbridge.msdk.click.a_2.m(com.mbridge.msdk.foundation.controller.a_2.g().c, campaign, container.c_3, url,
                            false, true, 2);
                    // The impression time is recorded under the URL as stored on the campaign, not
                    // under the extended url sent above.
                    com.mbridge.msdk.internal.t3.b_2.k.put(campaign.getOnlyImpressionURL(), System.currentTimeMillis());
                    try {
                        // Each extra URL in B1 is sent through click.a_2.l; a failure is swallowed
                        // so the show report below still runs.
                        ArrayList extraUrls = campaign.B1;
                        if (extraUrls != null && extraUrls.size() > 0) {
                            int size = extraUrls.size();
                            for (int i = 0; i < size; i++) {
                                String extraUrl = (String) extraUrls.get(i);
                                com.mbridge.msdk.click.a_2.l(com.mbridge.msdk.foundation.controller.a_2.g().c, campaign,
                                        container.c_3, extraUrl, true);
                            }
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                        int debugLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                    // The show is reported with type choseFromTwoShow; errors are printed only
                    // when mbridge b_2.a is set.
                    try {
                        com.mbridge.msdk.foundation.same.report.metrics.b_2 reportData = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
                        reportData.c("choseFromTwoShow", "type");
                        kotlin.math.a_2.k(campaign, reportData);
                    } catch (Exception e) {
                        if (com.mbridge.msdk.b_2.a) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return;
        }
        container.n("nativeview is null");
    }

    /**
     * Role 14 reads the cached Crashlytics settings from the File in c_3 and parses them as JSON.
     * A missing file or any read or parse error yields null, and the stream is passed to f.b in
     * the finally block on every path, including when it was never opened and is null.
     */
    public final JSONObject r() {
        JSONObject cachedSettings;
        boolean loggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            try {
                File file = (File) this.c_3;
                if (file.exists()) {
                    fileInputStream = new FileInputStream(file);
                    String str = com.google.firebase.crashlytics.internal.common.f.k(fileInputStream);
                    cachedSettings = new JSONObject(str);
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                    }
                    cachedSettings = null;
                }
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
                cachedSettings = null;
            }
            return cachedSettings;
        } finally {
            com.google.firebase.crashlytics.internal.common.f.b(fileInputStream, "Error while closing settings cache file.");
        }
    }

    public final void s(io.bidmachine.media3.exoplayer.drm.e_2 dispatcher) {}

    /**
     * Routes a log call by level to one of the g0 loggers of the service held in c_3, then chooses
     * the logger call by argument count.
     */
    public final void t(int level, String message, List args, boolean serviceSide, boolean remote) {
        r0 service = (r0) ((p0) c_3).b;
        // Level 1 uses n; level 2 uses h when serviceSide, else i when not remote, else g; level 4
        // uses o; level 5 uses k, l or j by the same rule; any other level, such as 3, uses m.
        // Example: level 5 with serviceSide false and remote true selects j.
        int index = level - 1;
        e0 logger;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        g0 log = service.g;
                        r0.h(log);
                        logger = log.m;
                    } else if (serviceSide) {
                        g0 log = service.g;
                        r0.h(log);
                        logger = log.k;
                    } else if (!remote) {
                        g0 log = service.g;
                        r0.h(log);
                        logger = log.l;
                    } else {
                        g0 log = service.g;
                        r0.h(log);
                        logger = log.j;
                    }
                } else {
                    g0 log = service.g;
                    r0.h(log);
                    logger = log.o;
                }
            } else if (serviceSide) {
                g0 log = service.g;
                r0.h(log);
                logger = log.h;
            } else if (!remote) {
                g0 log = service.g;
                r0.h(log);
                logger = log.i;
            } else {
                g0 log = service.g;
                r0.h(log);
                logger = log.g;
            }
        } else {
            g0 log = service.g;
            r0.h(log);
            logger = log.n;
        }
        // One argument goes to b(arg, message), two to c(arg0, arg1, message), three to d(message,
        // arg0, arg1, arg2); with none or more than three, only the message is passed to a.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.a(message);
                    return;
                }
                logger.d(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            logger.c(args.get(0), args.get(1), message);
            return;
        }
        logger.b(args.get(0), message);
    }
}
