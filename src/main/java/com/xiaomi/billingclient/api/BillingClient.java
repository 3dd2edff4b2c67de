/*
 * Exposes the public billing API as thin calls onto one shared BillingClientWrapper held in
 * EventTracker.client. The BillingClient instance keeps no state of its own, so every instance
 * sees the same connection, listeners and mode. A caller builds a client and calls
 * startConnection. Once isReady reports true, the caller may query SKUs and purchases, launch a
 * purchase, and acknowledge or consume it. Each request first stores its listener on the shared
 * client, then goes either to a web page through H5Bridge when isH5Mode is set, or to the bound
 * billing service cast to BillingManagerProxy. Calls made while not connected answer at once with
 * response code -1.
 */
package com.xiaomi.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import com.facebook.internal.d_2;
import com.google.android.exoplayer2.audio.y;
import com.iab.omid.library.tappx.jsexecutor.jsengine.g_2;
import com.iap.common.apiHelper.IBillingClient;
import com.iap.common.floating.FloatHolder;
import com.iap.common.floating.FloatingBall;
import com.iap.common.floating.model.FloatViewManager;
import com.iap.common.floating.model.FloatViewManagerHolder;
import com.iap.common.model.BillingClientState;
import com.iap.common.model.BillingClientWrapper;
import com.iap.common.model.BillingConstants;
import com.iap.common.model.EventTracker;
import com.iap.common.model.H5ActionCallback;
import com.iap.common.model.H5Bridge;
import com.iap.common.model.H5Callback;
import com.iap.common.model.ServiceCallback;
import com.iap.common.model.ServiceParamCallback;
import com.iap.common.ui.ClientPaymentWebActivity;
import com.iap.common.ui.ProxyBillingActivity;
import com.iap.common.util.GraphRequestHelper;
import com.iap.common.util.PaymentUtils;
import com.iap.common.util.SystemPropUtils;
import com.iap.common.web.BaseWebView;
import com.tappx.core.p5;
import com.xiaomi.billingclient.BillingManagerProxy;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient extends IBillingClient {

    /**
     * Collects the developer app id and the purchases listener. Nothing is validated, so a value
     * that was never set reaches the BillingClient constructor as null.
     */
    public static final class Builder {

        private String devAppId;

        private PurchasesUpdatedListener purchasesUpdatedListener;

        private Builder() {
        }

        @NonNull
        public Builder setDevAppId(@NonNull String devAppId){
            this.devAppId = devAppId;
            return this;
        }
        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(this);
        }
    }

    /**
     * Both overloads call init on the same shared client with the given context before returning a
     * builder, so the shared state is initialised before any BillingClient exists.
     */
    @Deprecated
    public static Builder newBuilder(@NonNull Context context) {
        EventTracker.client.init(context);
        return new Builder();
    }

    public static Builder newBuilder(@NonNull Activity activity){
        EventTracker.client.init(activity);
        return new Builder();
    }

    /**
     * Writes the builder's listener onto the shared client and the app id into the shared
     * BillingConstants store, replacing values left by any earlier build.
     */
    private BillingClient(@NonNull Builder builder) {
        BillingClientWrapper client = EventTracker.client;
        client.purchasesUpdatedListener = builder.purchasesUpdatedListener;
        String devAppId = builder.devAppId;
        Log.d(client.tag, "setDevAppId = " + devAppId);
        BillingConstants.crashlyticsStore.devAppId = devAppId;
    }

    /**
     * The listener is stored on the shared client before dispatch so the asynchronous reply can
     * reach it; a second call before the first reply replaces it.
     */
    public void acknowledgePurchase(@NonNull String purchaseToken, @NonNull AcknowledgePurchaseResponseListener listener) {
        BillingClientWrapper client = EventTracker.client;
        boolean ready = isReady();
        String tag = client.tag;
        if (!ready) {
            // When not connected, the listener is called synchronously with code -1 and nothing is
            // sent.
            listener.onAcknowledgePurchaseResponse(client.resultBuilder.setResponseCode(-1)
                    .setDebugMessage("Service is unavailable, connect to service first").build());
            return;
        }

        Log.d(tag, "acknowledgePurchase = ");
        client.acknowledgeListener = listener;
        if (client.isH5Mode) {
            H5Bridge bridge = H5Callback.bridge;
            H5ActionCallback callback = new H5ActionCallback(client, (byte) 0);
            Log.d(bridge.tag, "acknowledgePurchaseH5");
            // JSONObject.quote wraps the token as a JavaScript string literal, escaping quotes and
            // backslashes, so the token cannot break the script text.
            bridge.evaluateJs(callback, "javascript:window.acknowledgePurchase(" + JSONObject.quote(purchaseToken) + ")");
        } else {
            try {
                // The event is recorded before the service call. An exception from either is only
                // logged here, and this method does not call the listener in that case.
                client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(10));
                ((BillingManagerProxy) client.service).acknowledge(purchaseToken, new ServiceCallback(client, (byte) 0));
            } catch (Exception e) {
                Log.d(tag, "acknowledgePurchase exception :" + e.getMessage());
            }
        }

    }

    /**
     * Mirrors acknowledgePurchase using the consume listener; the not-connected reply passes an
     * empty string as the purchase token.
     */
    public void consumeAsync(@NonNull String purchaseToken, @NonNull ConsumeResponseListener listener) {
        BillingClientWrapper client = EventTracker.client;
        String tag = client.tag;
        boolean ready = isReady();
        if (!ready) {
            listener.onConsumeResponse(client.resultBuilder.setResponseCode(-1)
                    .setDebugMessage("Service is unavailable, connect to service first").build(), "");
            return;
        }

        Log.d(tag, "consumePurchase = ");
        client.consumeListener = listener;
        if (client.isH5Mode) {
            H5Bridge bridge = H5Callback.bridge;
            p5 callback = new p5(client, purchaseToken, false, (byte) 23);
            Log.d(bridge.tag, "consumePurchaseH5");
            bridge.evaluateJs(callback, "javascript:window.consumePurchase(" + JSONObject.quote(purchaseToken) + ")");
        } else {
            try {
                client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(11));
                ((BillingManagerProxy) client.service).consume(purchaseToken, new ServiceParamCallback(client, purchaseToken, (byte) 0));
            } catch (Exception e) {
                Log.d(tag, "consumePurchase exception :" + e.getMessage());
            }
        }

    }

    /**
     * Acts only when the plugin version code is at least 113 and a float view exists; otherwise it
     * does nothing.
     */
    @Deprecated
    public void dismissFloatView() {
        BillingClientState client = EventTracker.client;
        if (client.pluginVersionCode >= 113 && client.floatView != null) {
            FloatViewManager manager = FloatViewManagerHolder.instance;
            Log.d(manager.tag, "dismissAllFloatView()");
            manager.dismissAll();
            int showCount = FloatingBall.showCount;
            FloatHolder.instance.dismiss();
            // The receiver is unregistered and the field cleared, so a repeated call does not try
            // to unregister it a second time.
            d_2 receiver = manager.receiver;
            if (receiver != null) {
                manager.context.unregisterReceiver(receiver);
                manager.receiver = null;
            }
        }
    }

    @Deprecated
    public void enableFloatView(@NonNull Activity activity) {
        EventTracker.client.enableFloat(activity);
    }


    /**
     * Tears down the web view and clears H5 mode first, so both happen even when the null check
     * below returns early.
     */
    public void endConnection() {
        BillingClientWrapper client = EventTracker.client;
        Log.d(client.tag, "endConnection");
        if (client.isH5Mode) {
            H5Bridge bridge = H5Callback.bridge;
            BaseWebView webView = bridge.webView;
            if (webView != null) {
                webView.destroy();
                // Nulling the field makes a repeated endConnection skip the destroy.
                bridge.webView = null;
            }
        }
        client.isH5Mode = false;
        Object[] objArr = new Object[2];
        objArr[0] = client.context;
        objArr[1] = client.serviceConnection;
        // Returns without unbinding if either the context or the service connection is null, since
        // unbindService needs both.
        for (int i = 0; i < 2; i++) {
            if (objArr[i] == null) {
                return;
            }
        }
        // Unbinds only while connected, then resets service to null and connectState to 0.
        if (client.isConnected()) {
            client.context.unbindService(client.serviceConnection);
            client.service = null;
            client.connectState = 0;
        }
    }

    /**
     * Reads the shared client's connection state, so the answer is the same for every
     * BillingClient instance.
     */
    public boolean isReady() {
        return EventTracker.client.isConnected();
    }

    /**
     * Returns a result synchronously: -1 when not connected, 6 when skuDetails is null or the
     * launch comes too soon after the last accepted one, otherwise 0. The code only says whether a
     * launch was started here.
     */
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams billingFlowParams) {
        BillingClientWrapper client = EventTracker.client;
        boolean ready = isReady();
        String tag = client.tag;
        BillingResult.Builder builder = client.resultBuilder;
        if (!ready) {
            return builder.setResponseCode(-1)
                    .setDebugMessage("Service is unavailable, connect to service first").build();

        } else if (billingFlowParams.getSkuDetails() == null) {
            return builder.setResponseCode(6)
                    .setDebugMessage("skuDetails is null").build();
        } else {
            Log.d(tag, "launchBillingFlow");
            SkuDetails skuDetails = billingFlowParams.getSkuDetails();
            String skuType = skuDetails.getType();
            String skuId = skuDetails.getSku();
            String obfuscatedAccountId = billingFlowParams.getObfuscatedAccountId();
            String obfuscatedProfileId = billingFlowParams.getObfuscatedProfileId();
            String webHookUrl = billingFlowParams.getWebHookUrl();
            // The bundle carries the flow parameters under fixed keys. Null values are stored as
            // null, and the subscription keys are added only when update params were set.
            Bundle bundle = new Bundle();
            bundle.putString("sku", billingFlowParams.getSkuDetails().getSku());
            if (billingFlowParams.getSubscriptionUpdateParams() != null) {
                bundle.putString("oldPurchaseToken", billingFlowParams.getSubscriptionUpdateParams().getOldPurchaseToken());
                bundle.putInt("subscriptionReplaceMode", billingFlowParams.getSubscriptionUpdateParams().getSubscriptionReplacementMode());
            }
            bundle.putBoolean("isOfferPersonalized", billingFlowParams.isOfferPersonalized());
            bundle.putString("offerToken", billingFlowParams.getOfferToken());
            bundle.putString("obfuscatedAccountId", billingFlowParams.getObfuscatedAccountId());
            bundle.putString("obfuscatedProfileId", billingFlowParams.getObfuscatedProfileId());
            bundle.putString("webhook", billingFlowParams.getWebHookUrl());

            int responseCode;
            long curTime = System.currentTimeMillis();
            // Example: with the last accepted launch at 10000 ms, a call at 11200 gives an
            // interval of 1200, below 1500, so code 6 is returned and lastLaunchTime stays 10000;
            // a call at 11600 gives 1600 and is accepted.
            long interval = curTime - client.lastLaunchTime;
            Log.d(tag, "launchBillingFlow.interval = " + interval);
            // Ignore launches that follow the previous one too closely
            if (interval < 1500) {
                responseCode = 6;
            } else {
                // The timestamp moves only for accepted launches, so rejected calls do not extend
                // the wait.
                client.lastLaunchTime = curTime;
                // H5 mode hides the float view and hands the bundle to ClientPaymentWebActivity.
                if (client.isH5Mode) {
                    client.hideFloat();
                    Intent pend = new Intent(activity, ClientPaymentWebActivity.class);
                    pend.putExtras(bundle);
                    activity.startActivity(pend);
                } else {
                    // Plugin version codes below 113 use the bound service instead of an activity.
                    // Any exception here is recorded as an event, and the method still returns 0.
                    if (client.pluginVersionCode < 113) {
                        Log.d(tag, "launchFlowForLowVersion = ");
                        try {
                            client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(7));
                            BillingManagerProxy proxy = (BillingManagerProxy) client.service;
                            // Hand the webhook URL to the billing service before starting the purchase
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                // The interface token is the descriptor the remote side enforces.
                                // readException rethrows any exception reported by the remote
                                // call, which the outer catch records.
                                data.writeInterfaceToken("com.xiaomi.billingclient.IBillingManager");
                                data.writeString(webHookUrl);
                                proxy.remote.transact(7, data, reply, 0);
                                reply.readException();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                            ((BillingManagerProxy) client.service).launchPurchaseFlow(skuId, obfuscatedAccountId, obfuscatedProfileId, new ServiceParamCallback(client, activity, (byte) 2));
                        } catch (Exception e) {
                            client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(17));
                        }
                    } else {
                        // Newer plugins go through ProxyBillingActivity, with the package name and
                        // SKU type as separate extras and the developer version info added to the
                        // bundle.
                        Log.d(tag, "launchFlowDirectly = ");
                        client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(8));

                        client.hideFloat();
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("packageName", activity.getPackageName());
                        intent.putExtra("skuType", skuType);
                        bundle.putString("devVersionName", client.devVersionName);
                        bundle.putInt("devVersionCode", client.devVersionCode);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
                responseCode = 0;
            }

            String message;
            if (responseCode == 6) {
                message = "launch billing too fast, ignore this request";
            } else if (responseCode == 0) {
                message = "launch billing success";
            } else {
                message = "";
            }

            return builder.setResponseCode(responseCode).setDebugMessage(message).build();
        }
    }

    /**
     * Opens the subscription detail screen for one purchase token; the result returns to the
     * activity's onActivityResult under requestCode. Nothing starts when the token is empty or no
     * activity resolves the intent, and both cases are only logged.
     */
    public void linkedSubsDetail(@NonNull Activity activity, @IntegerRes int requestCode, @NonNull String purchaseToken, String pkgName) {
        BillingClientState client = EventTracker.client;
        String tag = client.tag;
        if (PaymentUtils.isEmpty(purchaseToken)) {
            Log.d(tag, "purchaseToken is empty");
            return;
        }
        // Refreshes the plugin version before resolving, and that value appears in the log when
        // the intent cannot be resolved.
        client.updatePluginVersion();
        Intent intent = PaymentUtils.buildIntent("com.xiaomi.global.payment.MI_SUBSCRIPTION_DETAIL",
                "com.xiaomi.global.payment.MI_SUBSCRIPTION_DETAIL_DISCOVER");
        // This check guards startActivityForResult, which throws ActivityNotFoundException when no
        // activity handles the intent.
        if (!PaymentUtils.canResolve(activity, intent)) {
            Log.d(tag, "Current client doesn't support subscriptions.PluginVersionCode = " + client.pluginVersionCode);
            return;
        }
        intent.putExtra("flag", "billingClient");
        Bundle bundle = new Bundle();
        bundle.putString("packageName", activity.getPackageName());
        bundle.putString("purchaseToken", purchaseToken);
        bundle.putString("reserve_data", pkgName);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same flow as linkedSubsDetail without a purchase token, so there is no empty-token check.
     */
    public void linkedSubsList(@NonNull Activity activity, @IntegerRes int requestCode, String pkgName) {
        BillingClientState client = EventTracker.client;
        client.updatePluginVersion();
        Intent intent = PaymentUtils.buildIntent("com.xiaomi.global.payment.MI_SUBSCRIPTION_LIST",
                "com.xiaomi.global.payment.MI_SUBSCRIPTION_LIST_DISCOVER");
        if (!PaymentUtils.canResolve(activity, intent)) {
            Log.d(client.tag, "Current client doesn't support subscriptions.PluginVersionCode = " + client.pluginVersionCode);
            return;
        }
        intent.putExtra("flag", "billingClient");
        Bundle bundle = new Bundle();
        bundle.putString("packageName", activity.getPackageName());
        bundle.putString("reserve_data", pkgName);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Locks the shared client, so setting the listener and dispatching the request cannot
     * interleave with another synchronized query on it.
     */
    public void queryPurchasesAsync(@NonNull String skuType, @NonNull PurchasesResponseListener listener) {
        BillingClientWrapper client = EventTracker.client;
        synchronized (client) {
            if (isReady()) {
                Log.d(client.tag, "queryPurchasesAsync = ");
                client.purchasesListener = listener;
                if (client.isH5Mode) {
                    H5Callback.bridge.queryPurchasesH5(client.context, skuType, new y(client, (byte) 29));
                } else {
                    try {
                        client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(9));
                        ((BillingManagerProxy) client.service).queryPurchases(skuType, new ServiceCallback(client, (byte) 2));
                    } catch (Exception e) {
                        Log.d(client.tag, "queryPurchasesAsync exception :" + e.getMessage());
                    }
                }
            } else {
                // The not-connected reply is delivered under the lock, with code -1 and an empty
                // list.
                listener.onQueryPurchasesResponse(client.resultBuilder.setResponseCode(-1)
                        .setDebugMessage("Service is unavailable, connect to service first").build(), Collections.emptyList());
            }
        }
    }

    /**
     * In H5 mode the SKU list must be non-null, since its size is read directly.
     */
    public void querySkuDetailsAsync(@NonNull SkuDetailsParams skuDetailsParams, @NonNull SkuDetailsResponseListener listener) {
        BillingClientWrapper client = EventTracker.client;
        synchronized (client) {
            if (isReady()) {
                Log.d(client.tag, "querySkuDetailsAsync");
                client.skuDetailsListener = listener;
                String skuType = skuDetailsParams.getSkuType();
                List<String> skuIdList = skuDetailsParams.getSkuList();
                if (client.isH5Mode) {
                    H5Bridge bridge = H5Callback.bridge;
                    H5ActionCallback callback = new H5ActionCallback(client, (byte) 1);
                    Log.d(bridge.tag, "querySkuDetailsH5");
                    // Builds {"skuType": type, "skuList": [{"id": ...}]}; for the list ["a","b"]
                    // the array is [{"id":"a"},{"id":"b"}]. The whole JSON text is then quoted, so
                    // the script receives it as one string rather than an object.
                    JSONObject request = new JSONObject();
                    try {
                        request.put("skuType", skuType);
                        JSONArray skuArray = new JSONArray();
                        for (int i = 0; i < skuIdList.size(); i++) {
                            skuArray.put(new JSONObject().put("id", skuIdList.get(i)));
                        }
                        request.put("skuList", skuArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bridge.evaluateJs(callback, "javascript:window.querySkuList(" + JSONObject.quote(request.toString()) + ")");
                } else {
                    try {
                        client.trackEvent("cashier_process", GraphRequestHelper.buildRequestInfo(6));
                        ((BillingManagerProxy) client.service).querySkuDetails(skuType, skuIdList, new ServiceCallback(client, (byte) 1));
                    } catch (Exception e) {
                        Log.d(client.tag, "querySkuDetailsAsync exception :" + e.getMessage());
                    }
                }
            } else {
                listener.onSkuDetailsResponse(client.resultBuilder.setResponseCode(-1)
                        .setDebugMessage("Service is unavailable, connect to service first").build(), Collections.emptyList());
            }
        }
    }

    /**
     * The listener is stored before either branch, so any later connection result or the
     * already-connected notice goes to the newest listener.
     */
    public void startConnection(@NonNull BillingClientStateListener listener) {
        BillingClientWrapper client = EventTracker.client;
        client.clientStateListener = listener;
        String tag = client.tag;

        Log.d(tag, "startConnection");
        if (!isReady()) {
            // Clears the stored connection error before a fresh attempt.
            BillingConstants.crashlyticsStore.connectError = "";
            client.connect();
        } else {
            Log.d(tag, "alreadyConnected");
            if (client.clientStateListener != null) {
                // When already connected, the notice is posted to the main handler instead of
                // being called inline, so it runs on that handler's thread after startConnection
                // returns.
                client.mainHandler.post(new g_2(client, (byte) 4));
            }
        }
    }

    /**
     * Returns true only when connected through the service rather than H5, the plugin version code
     * is at least 121, a supported-region set exists, and that set contains the device region.
     */
    @Deprecated
    public boolean supportSubscription() {
        BillingClientState client = EventTracker.client;
        Log.d(client.tag, "supportSubscription");
        if (client.isConnected() && !client.isH5Mode
                && client.pluginVersionCode >= 121
                && client.supportedRegions != null) {
            String region = SystemPropUtils.get("ro.miui.region");
            // Uses the system property when it is non-empty and otherwise the default locale's
            // country, then upper-cases it: a property value of "in" becomes "IN" before the
            // lookup.
            String currentRegion = (TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region).toUpperCase();
            Log.d(client.tag, "supportSubscription\uff1acurrent device region " + currentRegion);
            return client.supportedRegions.contains(currentRegion);
        }
        return false;
    }

}
