/*
 * Runs one of several background jobs chosen by taskType, reusing three Object fields whose
 * meaning changes per case. Cases 0 and 1 use a PurchaseClient: 0 acknowledges one purchase token,
 * and 1 pages through owned purchases by continuation key, checking signatures when a public key
 * is set. Both post their outcome to the UI thread and return null. Cases 2 to 4 combine future
 * results into composite objects, and any other value forwards arguments with a null middle array.
 */
package com.lanrania.sdk.iap;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.webkit.internal.n_2;

import com.jaldatia.bazaar.billing.q_2;
import com.lanrania.extern.iap.GlobalInAppServiceProxy;
import com.lanrania.extern.iap.IGlobalInAppService;
import com.lanrania.sdk.base.AsyncExecutor;
import com.lanrania.sdk.base.Logger;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.ads.zzbji;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzccj;
import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzeaf;
import com.google.android.gms.internal.ads.zzejz;
import com.google.android.gms.internal.ads.zzfdb;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzgil;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.h0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseTask implements Callable {
    public final byte taskType;
    public final Object payload;
    public final Object callback;
    public final Object owner;

    /**
     * Unlike the generic constructor, this one stores its first argument in owner rather than
     * payload, which is the slot cases 0 and 1 read the client from.
     */
    public PurchaseTask(PurchaseClient client, Object payload, Object callback, byte taskType) {
        this.taskType = taskType;
        this.owner = client;
        this.payload = payload;
        this.callback = callback;
    }

    public PurchaseTask(Object payload, Object callback, Object owner, byte taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // apiVersion defaults to 6 and is raised to 7 by cases 0 and 1 when the client's flag is
        // set; hasResults is used only by case 4.
        int hasResults = 0;
        int apiVersion = 6;
        switch (this.taskType) {
            case 0:
                PurchaseClient purchaseClient = (PurchaseClient) this.owner;
                // payload must be an n_2 whose c field holds the Purchase2 being acknowledged.
                n_2 purchaseHolder = (n_2) this.payload;
                PurchaseResultHandler purchaseResultHandler = (PurchaseResultHandler) this.callback;
                purchaseClient.getClass();
                AsyncExecutor asyncExecutor = purchaseClient.executor;
                Purchase2 purchase = (Purchase2) purchaseHolder.c;
                try {
                    // optString returns an empty string rather than null for a missing token, so
                    // the request is still sent.
                    String purchaseToken = purchase.parsedJson.optString("purchaseToken");
                    Logger.v("PurchaseClientImpl", "Acknowledging purchaseToken: " + purchaseToken);
                    String sdkVersion = purchaseClient.sdkVersion;
                    Bundle bundle = new Bundle();
                    bundle.putString("inAppSdkLibraryVersion", sdkVersion);
                    if (purchaseClient.useApiV7) {
                        apiVersion = 7;
                    }
                    IGlobalInAppService service = purchaseClient.service;
                    String packageName = purchaseClient.context.getPackageName();
                    Bundle response = ((GlobalInAppServiceProxy) service).acknowledgePurchase(apiVersion, packageName, purchaseToken, bundle);
                    // The handler receives the parsed result and the purchase whether or not b is
                    // 0; only the log line differs.
                    q_2 result = r1.e(response, "PurchaseClientImpl");
                    Logger.v("PurchaseClientImpl", result.b == 0 ? "Successfully acknowledged purchaseToken: " + purchaseToken : "Error acknowledging purchaseData with purchaseToken. Response code: " + result.b);
                    asyncExecutor.postToUiThread(new h0(purchaseResultHandler, result, purchase));
                } catch (Exception e) {
                    Logger.w("PurchaseClientImpl", "Error acknowledging purchaseData; ex: " + e);
                    q_2 failure = r1.Q(1007);
                    asyncExecutor.postToUiThread(new h0(purchaseResultHandler, failure, null));
                }
                return null;
            case 1:
                PurchaseClient client = (PurchaseClient) this.owner;
                String itemType = (String) this.payload;
                client.getClass();
                Logger.v("PurchaseClientImpl", "Querying owned items, item type: ".concat(itemType));
                ArrayList purchases = new ArrayList();
                String libraryVersion = client.sdkVersion;
                Bundle queryExtras = new Bundle();
                queryExtras.putString("inAppSdkLibraryVersion", libraryVersion);
                // enableQuantity is set once and sent with every page request.
                queryExtras.putBoolean("enableQuantity", true);
                if (client.useApiV7) {
                    apiVersion = 7;
                }
                // A null key requests the first page, and each page's key is sent back until an
                // empty or missing key ends the loop.
                String continuationKey = null;
                PurchaseResponse2 purchaseResponse = null;
                loop3: while (true) {
                    try {
                        IGlobalInAppService inAppService = client.service;
                        String clientPackageName = client.context.getPackageName();
                        Bundle ownedItems = ((GlobalInAppServiceProxy) inAppService).getPurchases(apiVersion, clientPackageName, itemType, continuationKey, queryExtras);
                        q_2 queryResult = r1.d(ownedItems);
                        if (queryResult.b == 0) {
                            ArrayList<String> productIds = ownedItems.getStringArrayList("productIdList");
                            ArrayList<String> purchaseDetails = ownedItems.getStringArrayList("purchaseDetailList");
                            ArrayList<String> signatures = ownedItems.getStringArrayList("purchaseSignatureList");
                            // The three lists are read in parallel by index and sized by
                            // purchaseDetails. A null list raises NullPointerException, which is
                            // reported as 1001; a shorter id or signature list throws
                            // IndexOutOfBoundsException, which is reported as 1007.
                            for (int index = 0; index < purchaseDetails.size(); index++) {
                                String productId = productIds.get(index);
                                String purchaseData = purchaseDetails.get(index);
                                String signature = signatures.get(index);
                                Logger.v("PurchaseClientImpl", "Product is owned: " + productId);
                                Purchase2 ownedPurchase;
                                try {
                                    ownedPurchase = new Purchase2(purchaseData, signature);
                                } catch (JSONException e) {
                                    Logger.w("PurchaseClientImpl", "Got an exception trying to decode the purchase: " + e);
                                    purchaseResponse = new PurchaseResponse2(r1.Q(1001), null);
                                    break loop3;
                                }
                                // With an empty public key the purchase is accepted without
                                // verification. Otherwise, a false result from d_2.x rejects the
                                // whole query with 1002 and drops the purchases already collected.
                                String publicKey = client.publicKey;
                                if (TextUtils.isEmpty(publicKey)) {
                                    Logger.v("PurchaseClientImpl", "verifyPurchase() - base64PublicKey is empty!");
                                } else {
                                    if (!d_2.x(publicKey, purchaseData, signature)) {
                                        Logger.w("PurchaseClientImpl", "A signature verification error has occurred.");
                                        purchaseResponse = new PurchaseResponse2(r1.Q(1002), null);
                                        break loop3;
                                    }
                                }
                                // Purchases accumulate across pages in a single list.
                                purchases.add(ownedPurchase);
                            }
                            continuationKey = ownedItems.getString("continuationKey");
                            Logger.v("PurchaseClientImpl", "Continuation key: " + continuationKey);
                        } else {
                            purchaseResponse = new PurchaseResponse2(queryResult, null);
                            break loop3;
                        }
                    } catch (NullPointerException e) {
                        Logger.w("PurchaseClientImpl", "Got an exception trying to decode the purchase: " + e);
                        purchaseResponse = new PurchaseResponse2(r1.Q(1001), null);
                        break loop3;
                    } catch (IapException e) {
                        Logger.w("PurchaseClientImpl", "Got an IapException trying to decode the purchase: " + e);
                        purchaseResponse = new PurchaseResponse2(r1.Q(e.code), null);
                        break loop3;
                    } catch (Exception e) {
                        Logger.w("PurchaseClientImpl", "Got exception trying to get purchases: " + e + "; try to reconnect");
                        purchaseResponse = new PurchaseResponse2(r1.Q(1007), null);
                        break loop3;
                    }
                    // Checked after each successful page. For example, a first page with key "k"
                    // and a second page with no key ends with code 0 and the purchases from both
                    // pages.
                    if (TextUtils.isEmpty(continuationKey)) {
                        purchaseResponse = new PurchaseResponse2(r1.Q(0), purchases);
                        break;
                    }
                }
                // As in the acknowledge case, the result reaches the UI thread together with this
                // task, and call() returns null.
                client.executor.postToUiThread(new h0(this, purchaseResponse, false, (byte) 13));
                return null;
            case 2:
                // Delegates to the payload object, passing the callback future and the owner
                // Bundle.
                return ((zzddh) this.payload).zzc((ListenableFuture) this.callback, (Bundle) this.owner);
            case 3:
                // The payload future is awaited first because its result supplies both stored
                // timings; the start and end values come from that result, not from the clock.
                zzccj adInfo = (zzccj) ((ListenableFuture) this.payload).get();
                if (((Boolean) zzba.zzc().zzd(zzbjr.zzcV)).booleanValue()) {
                    BaseBundle timings = ((zzcch) this.callback).zzm;
                    if (timings != null) {
                        timings.putLong(zzeaf.GET_AD_DICTIONARY_SDKCORE_START.zza(), adInfo.zzj());
                        timings.putLong(zzeaf.GET_AD_DICTIONARY_SDKCORE_END.zza(), adInfo.zzk());
                    }
                }
                // Blocks on the owner future last; its JSON and the earlier result form the
                // returned object.
                return new zzejz((JSONObject) ((ListenableFuture) this.owner).get(), adInfo);
            case 4:
                // Static read that triggers zzfdb's class initialization
                int unused = zzfdb.zzb;
                JSONArray results = new JSONArray();
                // get() is called twice on each future; null results are skipped, so only non-null
                // JSON objects enter the array.
                for (Object item : (ArrayList) this.payload) {
                    Future future = (ListenableFuture) item;
                    if (((JSONObject) future.get()) != null) {
                        results.put(future.get());
                    }
                }
                String key = (String) this.owner;
                Bundle extrasBundle = (Bundle) this.callback;
                zzbji emptyFlag = zzbjr.zzfs;
                // A non-empty array sets hasResults and is returned as a string. An empty one
                // yields an empty-array zzfdc only when the zzfs flag is on, and null otherwise.
                if (((long) results.length()) != 0) {
                    hasResults = 1;
                }
                if (hasResults != 0) {
                    return new zzfdc(results.toString(), extrasBundle, key);
                }
                if (((Boolean) zzba.zzc().zzd(emptyFlag)).booleanValue()) {
                    return new zzfdc(new JSONArray().toString(), extrasBundle, key);
                }
                return null;
            // Any other taskType hands callback and the owner byte array to the wp's a field with
            // a null middle argument, then returns null.
            default:
                ((wp) this.payload).a.zza((zzgil) this.callback, null, (byte[]) this.owner);
                return null;
        }
    }
}
