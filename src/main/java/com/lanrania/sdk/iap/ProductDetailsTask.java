/*
 * Gathers several unrelated background jobs behind one Callable, chosen by the taskType byte set
 * at construction; the four Object fields are read with different types in each case. Case 0
 * fetches product details from the billing service in chunks and posts a PurchaseResponse2 to the
 * UI thread. The other cases build results from futures, collect view or click signal strings, or
 * forward byte arrays. Two constructors fix taskType (0 and 3) and the others take it as an
 * argument, so each caller must supply fields that match the casts of the case it selects.
 */
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.profileinstaller.d_2;

import com.jaldatia.bazaar.billing.q_2;
import com.lanrania.extern.iap.GlobalInAppServiceProxy;
import com.lanrania.extern.iap.IGlobalInAppService;
import com.lanrania.sdk.base.Logger;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.mp;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.ads.zzavs;
import com.google.android.gms.internal.ads.zzavw;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzccj;
import com.google.android.gms.internal.ads.zzdty;
import com.google.android.gms.internal.ads.zzeaf;
import com.google.android.gms.internal.ads.zzejq;
import com.google.android.gms.internal.ads.zzejw;
import com.google.android.gms.internal.ads.zzeqs;
import com.google.android.gms.internal.ads.zzfdt;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzfmb;
import com.google.android.gms.internal.ads.zzfqc;
import com.google.android.gms.internal.ads.zzgaa;
import com.google.android.gms.internal.ads.zzgil;
import com.google.android.gms.internal.ads.zzgoh;
import com.google.android.gms.internal.ads.zzgsw;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.h0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailsTask implements Callable {
    public final byte taskType;
    public final Object source;
    public final Object holder;
    public final Object items;
    public final Object extra;

    /**
     * Puts the String in source, the View in holder and the Context in extra; which case's casts
     * these satisfy depends on the taskType passed in.
     */
    public ProductDetailsTask(zzgoh zzgoh, Context context, String str, View view, byte taskType) {
        this.taskType = taskType;
        this.items = zzgoh;
        this.extra = context;
        this.source = str;
        this.holder = view;
    }

    /**
     * Fixes taskType 3: items is the list of futures to drain, source is the value each result is
     * applied to and then returned, extra receives the end timestamp and holder is the latency
     * Bundle nested into it.
     */
    public ProductDetailsTask(ArrayList arrayList, Object obj, Bundle bundle, Bundle bundle2) {
        this.taskType = 3;
        this.items = arrayList;
        this.source = obj;
        this.extra = bundle;
        this.holder = bundle2;
    }

    /**
     * Fixes taskType 0: holder is the client whose service and executor are used, source is the
     * product type and items is the id list. The listener is stored on this task, which is handed
     * to the UI-thread callback.
     */
    public ProductDetailsTask(PurchaseClient client, String str, ArrayList arrayList, PurchaseListener listener) {
        this.taskType = 0;
        this.holder = client;
        this.source = str;
        this.items = arrayList;
        this.extra = listener;
    }

    /**
     * Generic form with positional slots source, items, extra, holder, used by the cases whose
     * casts match that order.
     */
    public ProductDetailsTask(Object obj, Object obj2, Object obj3, Object obj4, byte taskType) {
        this.taskType = taskType;
        this.source = obj;
        this.items = obj2;
        this.extra = obj3;
        this.holder = obj4;
    }

    @Override
    public final Object call() throws zzavs, zzavw, zzeqs, InterruptedException, ExecutionException {
        switch (this.taskType) {
            case 0:
                PurchaseClient purchaseClient = (PurchaseClient) this.holder;
                String productType = (String) this.source;
                ArrayList productIds = (ArrayList) this.items;
                // getClass() throws NullPointerException here if no client was supplied.
                purchaseClient.getClass();
                ArrayList details = new ArrayList();
                // The SDK-version bundle is built once and sent with every chunk request.
                Bundle sdkBundle = d_2.e("inAppSdkLibraryVersion", purchaseClient.sdkVersion);
                int size = productIds.size();
                int i = 0;
                // Every exit from the loop assigns purchaseResponse, so the value posted to the UI
                // thread is never this initial null.
                PurchaseResponse2 purchaseResponse = null;
                loop2: while (true) {
                    if (i >= size) {
                        purchaseResponse = new PurchaseResponse2(r1.Q(0), details);
                        break;
                    }
                    // Product details are requested in chunks of at most 20 ids
                    int end = i + 20;
                    // Clamping keeps subList in range for the last partial chunk; for example, 45
                    // ids go out as 0–20, 20–40 and 40–45. With no ids, the first pass exits with
                    // code 0 and an empty list.
                    if (end > size) {
                        end = size;
                    }
                    // The sublist is copied because putStringArrayList needs an ArrayList, not a
                    // List view.
                    ArrayList chunk = new ArrayList(productIds.subList(i, end));
                    Bundle request = new Bundle();
                    request.putStringArrayList("productDetailList", chunk);
                    try {
                        // API version 7 is sent when the client's useApiV7 flag is set, otherwise
                        // 6.
                        int apiVersion = 6;
                        if (purchaseClient.useApiV7) {
                            apiVersion = 7;
                        }
                        IGlobalInAppService service = purchaseClient.service;
                        String packageName = purchaseClient.context.getPackageName();
                        Bundle response = ((GlobalInAppServiceProxy) service).getProductDetails(apiVersion, packageName, productType, request, sdkBundle);
                        // A null reply ends the whole query with code 4 and no details, discarding
                        // chunks already parsed.
                        if (response == null) {
                            purchaseResponse = new PurchaseResponse2(r1.Q(4), null);
                            break;
                        }
                        q_2 result = r1.e(response, "PurchaseClientImpl");
                        // A nonzero b on the parsed result is reported as-is with no details,
                        // again dropping earlier chunks.
                        if (result.b != 0) {
                            purchaseResponse = new PurchaseResponse2(result, null);
                            break;
                        }
                        ArrayList<String> detailList = response.getStringArrayList("productDetailList");
                        if (detailList == null) {
                            Logger.w("PurchaseClientImpl", "Bundle returned from queryProductDetailsAsync() contains null product detail List.");
                            purchaseResponse = new PurchaseResponse2(r1.Q(4), null);
                            break;
                        }
                        // One malformed JSON entry aborts every remaining chunk through the
                        // labelled break and reports 1001 instead of skipping the entry.
                        for (String json : detailList) {
                            try {
                                ProductDetail productDetail = new ProductDetail(json);
                                Logger.v("PurchaseClientImpl", "Got product details: " + productDetail);
                                details.add(productDetail);
                            } catch (JSONException e) {
                                Logger.w("PurchaseClientImpl", "Got a JSON exception trying to decode ProductDetail.");
                                purchaseResponse = new PurchaseResponse2(r1.Q(1001), null);
                                break loop2;
                            }
                        }
                        // The loop advances only after a whole chunk has parsed.
                        i = end;
                    } catch (Exception e) {
                        Logger.w("PurchaseClientImpl", "Got exception trying to get product details: " + e + "; try to reconnect");
                        purchaseResponse = new PurchaseResponse2(r1.Q(1007), null);
                        break;
                    }
                }
                // The outcome is delivered on the UI thread with this task attached, so call()
                // itself always returns null for this case.
                purchaseClient.executor.postToUiThread(new h0(this, purchaseResponse, false, (byte) 15));
                return null;
            case 1:
                // Delegates straight to the source object; the three other fields are its
                // arguments.
                return ((zzdty) this.source).zzb((zzfmb) this.items, (zzflq) this.extra, (JSONObject) this.holder);
            case 2:
                // When the zzcV flag is on and the source's zzm bundle exists, the current time is
                // stored under the HTTP_RESPONSE_READY key before the futures are awaited.
                if (((Boolean) zzba.zzc().zzd(zzbjr.zzcV)).booleanValue()) {
                    BaseBundle timings = ((zzcch) this.source).zzm;
                    if (timings != null) {
                        timings.putLong(zzeaf.HTTP_RESPONSE_READY.zza(), zzt.zzk().currentTimeMillis());
                    }
                }
                // Each get() blocks until its future completes and throws ExecutionException if
                // that future failed.
                return new zzejq((zzejw) ((zzfqc) this.items).get(), (JSONObject) ((ListenableFuture) this.extra).get(), (zzccj) ((ListenableFuture) this.holder).get());
            case 3:
                // Futures are drained in list order, blocking on each; null results are skipped
                // and each non-null one is applied to source.
                Iterator iterator = ((ArrayList) this.items).iterator();
                while (iterator.hasNext()) {
                    zzfdt signalSource = (zzfdt) ((ListenableFuture) iterator.next()).get();
                    if (signalSource != null) {
                        signalSource.zza(this.source);
                    }
                }
                if (((Boolean) zzba.zzc().zzd(zzbjr.zzcV)).booleanValue()) {
                    Bundle latencyTarget = (Bundle) this.extra;
                    // Without a target Bundle, no timing is recorded and source is returned
                    // unchanged.
                    if (latencyTarget == null) {
                        return this.source;
                    }
                    Bundle latencies = (Bundle) this.holder;
                    long currentTimeMillis = zzt.zzk().currentTimeMillis();
                    // A Bundle source selects the client-signal keys, any other source the
                    // GMS-signal keys; the latency bundle is nested under the matching key.
                    if (this.source instanceof Bundle) {
                        latencyTarget.putLong(zzeaf.CLIENT_SIGNALS_END.zza(), currentTimeMillis);
                        latencyTarget.putBundle("client_sig_latency_key", latencies);
                    } else {
                        latencyTarget.putLong(zzeaf.GMS_SIGNALS_END.zza(), currentTimeMillis);
                        latencyTarget.putBundle("gms_sig_latency_key", latencies);
                    }
                }
                return this.source;
            case 4:
                View view = (View) this.extra;
                Activity activity = (Activity) this.holder;
                jp viewSignals = (jp) this.source;
                Context context = (Context) this.items;
                zzgsw errorReporter = viewSignals.d;
                zzgaa collector = viewSignals.a.zzb();
                // A missing collector reports 15004 and a null collector result reports 15007;
                // both return an empty string rather than null.
                if (collector == null) {
                    errorReporter.zzb(15004);
                    return "";
                }
                String viewSignalResult = collector.zzb(context, null, view, activity);
                if (viewSignalResult != null) {
                    return viewSignalResult;
                }
                errorReporter.zzb(15007);
                return "";
            case 5:
                jp clickSignals = (jp) this.items;
                Context clickContext = (Context) this.extra;
                String clickString = (String) this.source;
                View clickView = (View) this.holder;
                zzgsw clickErrorReporter = clickSignals.d;
                zzgaa clickCollector = clickSignals.a.zzb();
                // Same shape as case 4 but for a click string; a null result reports 15008
                // instead.
                if (clickCollector == null) {
                    clickErrorReporter.zzb(15004);
                    return "";
                }
                String clickSignalResult = clickCollector.zzc(clickContext, null, clickString, clickView, null);
                if (clickSignalResult != null) {
                    return clickSignalResult;
                }
                clickErrorReporter.zzb(15008);
                return "";
            case 6:
                View signalView = (View) this.extra;
                Activity signalActivity = (Activity) this.holder;
                mp viewSignalBuilder = (mp) this.source;
                Context signalContext = (Context) this.items;
                // The map goes into the oc task passed to zzf under 20106, and d then encodes the
                // map's contents. The map is cleared only after the string has been built.
                HashMap viewSignalMap = new HashMap();
                oc viewSignalTask = new oc(viewSignalBuilder, viewSignalMap, signalContext, signalView, signalActivity, (byte) 4);
                viewSignalBuilder.g.zzf(20106, viewSignalTask);
                String encodedViewSignals = viewSignalBuilder.d(viewSignalMap);
                viewSignalMap.clear();
                return encodedViewSignals;
            case 7:
                mp clickSignalBuilder = (mp) this.items;
                Context builderContext = (Context) this.extra;
                String builderString = (String) this.source;
                View builderView = (View) this.holder;
                // Mirrors case 6, except that oc receives the click string in place of an
                // Activity.
                HashMap clickSignalMap = new HashMap();
                oc clickSignalTask = new oc(clickSignalBuilder, clickSignalMap, builderContext, builderView, builderString);
                clickSignalBuilder.g.zzf(20106, clickSignalTask);
                String encodedClickSignals = clickSignalBuilder.d(clickSignalMap);
                clickSignalMap.clear();
                return encodedClickSignals;
            // Any taskType outside 0–7 passes items and the two byte arrays in extra and holder to
            // the wp's a field, then returns null.
            default:
                ((wp) this.source).a.zza((zzgil) this.items, (byte[]) this.extra, (byte[]) this.holder);
                return null;
        }
    }
}
