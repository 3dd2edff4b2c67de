/*
 * Connects the app's AppStore abstraction to the billing client library so the app can check owned
 * purchases, load product prices, start a purchase and open its store page. Each billing operation
 * builds its own BillingClient, starts a connection and chains its asynchronous queries inside the
 * connection's setup callback, so results arrive on listener threads rather than as return values.
 * Results are written into the fields of the caller's RunnableResult or RunnableResultData object,
 * and then its run() is called to signal that the operation has finished. The connection is ended
 * either on the path that delivers the result or, when a purchase acknowledgement was started,
 * inside that acknowledgement's listener. Errors are printed and passed to App.reportThrowable
 * instead of being thrown to the caller.
 */
package com.lanletra;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingFlowParams;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.Purchase;
import com.xiaomi.billingclient.api.PurchasesResponseListener;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;
import com.xiaomi.billingclient.api.SkuDetails;
import com.xiaomi.billingclient.api.SkuDetailsParams;
import com.xiaomi.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every billing call here uses the inherited core activity, both as the Context for building the
 * client and, in the purchase flow, as the Activity that hosts the billing screen.
 */
public class AppStoreXiaomi extends AppStore {

    public AppStoreXiaomi(ActivityBase core) {
        super(core);
    }

    @Override
    public void checkPurchases(RunnableResultData<Boolean, String> callback) {
        try {
            // The purchase-update listener does nothing, because this client is only used to query
            // and acknowledge existing purchases.
            BillingClient billingClient = BillingClient.newBuilder(core).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                }
            }).build();
            // startConnection returns at once and all further work happens in
            // onBillingSetupFinished. The nested listeners capture billingClient so they can
            // query, acknowledge and end this same connection.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    try {
                        // Only code 0 is treated as a ready connection. Code 3 is passed over
                        // without a report, and any other code is reported as a billing error. In
                        // both of these cases the connection is ended and the callback is run at
                        // the bottom of this listener.
                        if(billingResult.getResponseCode() == 0) {
                            // One-time products are queried first. The return after this call
                            // hands the work of ending the connection and running the callback
                            // over to this listener.
                            billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                    // Records whether an acknowledgement was handed to the client.
                                    // When it was, that acknowledgement's listener ends the
                                    // connection, not this one.
                                    boolean purchaseAcknowledgingStarted = false;
                                    try {
                                        if(billingResult.getResponseCode() == 0) {
                                            // The result is reset to false only when the query
                                            // succeeded, so a failed one-time query leaves
                                            // callback.result as the caller set it.
                                            callback.result = false;
                                            for(Purchase purchase : list) {
                                                // State 1 counts as owned and stops the scan, after
                                                // acknowledging the purchase if needed. State 2 also
                                                // counts as owned but the scan continues, so a later
                                                // state-1 purchase can replace callback.data.
                                                // Example: [A state 2, B state 1] ends with B's sku,
                                                // while [A state 1, B state 2] stops at A.
                                                if(purchase.getPurchaseState() == 1) {
                                                    callback.result = true;
                                                    // Only the first sku of a purchase is reported, even
                                                    // if the purchase lists several.
                                                    callback.data = purchase.getSkus().get(0);
                                                    if(!purchase.isAcknowledged()) {
                                                        try {
                                                            // Acknowledgement is asynchronous, so callback.run()
                                                            // further down can fire before it completes. A
                                                            // non-zero acknowledgement response is reported but
                                                            // does not change callback.result.
                                                            billingClient.acknowledgePurchase(purchase.getPurchaseToken(), new AcknowledgePurchaseResponseListener() {
                                                                @Override
                                                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                                    try {
                                                                        if(billingResult.getResponseCode() != 0) {
                                                                            throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                        }
                                                                    }catch(Throwable e) {
                                                                        e.printStackTrace();
                                                                        App.reportThrowable(e);
                                                                    }
                                                                    try {
                                                                        billingClient.endConnection();
                                                                    }catch(Throwable e) {
                                                                        e.printStackTrace();
                                                                        App.reportThrowable(e);
                                                                    }
                                                                }
                                                            });
                                                            // This is set only after acknowledgePurchase
                                                            // returned without throwing. If the call threw, the
                                                            // flag stays false and the connection is ended
                                                            // further down instead.
                                                            purchaseAcknowledgingStarted = true;
                                                        }catch(Throwable e) {
                                                            e.printStackTrace();
                                                            App.reportThrowable(e);
                                                        }
                                                    }
                                                    break;
                                                }
                                                if(purchase.getPurchaseState() == 2) {
                                                    callback.result = true;
                                                    callback.data = purchase.getSkus().get(0);
                                                }
                                            }
                                        }else {
                                            // Code -4 is skipped without a report, and any other
                                            // failure is reported. The result is not reset in
                                            // either case, so the subscription query still runs
                                            // whenever the result is not TRUE.
                                            if(billingResult.getResponseCode() != -4) {
                                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                            }
                                        }
                                    }catch(Throwable e) {
                                        e.printStackTrace();
                                        App.reportThrowable(e);
                                    }
                                    // Subscriptions are checked only when the one-time pass did
                                    // not find anything owned. Boolean.TRUE.equals treats a null
                                    // result as not TRUE without unboxing it.
                                    if(!Boolean.TRUE.equals(callback.result)) {
                                        try {
                                            // This listener takes over the rest of the work: it
                                            // ends the connection, unless an acknowledgement does
                                            // that, and then runs the callback. The return after
                                            // the call therefore skips the cleanup below.
                                            billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                                                @Override
                                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                                    // Works like the one-time pass, with its own flag
                                                    // for an acknowledgement started on this query.
                                                    boolean subscriptionAcknowledgingStarted = false;
                                                    try {
                                                        if(billingResult.getResponseCode() == 0) {
                                                            // Overwriting with false loses nothing, because this
                                                            // query runs only when the one-time pass left the
                                                            // result not TRUE.
                                                            callback.result = false;
                                                            for(Purchase purchase : list) {
                                                                if(purchase.getPurchaseState() == 1) {
                                                                    callback.result = true;
                                                                    callback.data = purchase.getSkus().get(0);
                                                                    if(!purchase.isAcknowledged()) {
                                                                        try {
                                                                            billingClient.acknowledgePurchase(purchase.getPurchaseToken(), new AcknowledgePurchaseResponseListener() {
                                                                                @Override
                                                                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                                                    try {
                                                                                        if(billingResult.getResponseCode() != 0) {
                                                                                            throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                                        }
                                                                                    }catch(Throwable e) {
                                                                                        e.printStackTrace();
                                                                                        App.reportThrowable(e);
                                                                                    }
                                                                                    try {
                                                                                        billingClient.endConnection();
                                                                                    }catch(Throwable e) {
                                                                                        e.printStackTrace();
                                                                                        App.reportThrowable(e);
                                                                                    }
                                                                                }
                                                                            });
                                                                            subscriptionAcknowledgingStarted = true;
                                                                        }catch(Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                // As in the one-time pass, a state-2 subscription
                                                                // counts as owned, but the scan keeps looking for a
                                                                // state-1 one.
                                                                if(purchase.getPurchaseState() == 2) {
                                                                    callback.result = true;
                                                                    callback.data = purchase.getSkus().get(0);
                                                                }
                                                            }
                                                        }else {
                                                            // Code -4 is again skipped without a report. Every
                                                            // other failure is reported, and the callback still
                                                            // runs below with whatever result the one-time pass
                                                            // left.
                                                            if(billingResult.getResponseCode() != -4) {
                                                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                            }
                                                        }
                                                    }catch(Throwable e) {
                                                        e.printStackTrace();
                                                        App.reportThrowable(e);
                                                    }
                                                    // the acknowledge listener closes the connection itself
                                                    if(!subscriptionAcknowledgingStarted) {
                                                        try {
                                                            billingClient.endConnection();
                                                        }catch(Throwable e) {
                                                            e.printStackTrace();
                                                            App.reportThrowable(e);
                                                        }
                                                    }
                                                    // This is the only place the callback runs on the
                                                    // subscription path. By this point the connection is
                                                    // already ended, or it has been left for the
                                                    // acknowledgement listener to end.
                                                    callback.run();
                                                }
                                            });
                                            return;
                                        }catch(Throwable e) {
                                            // If the subscription query cannot be started, control
                                            // falls through to end the connection and run the
                                            // callback with the one-time result.
                                            e.printStackTrace();
                                            App.reportThrowable(e);
                                        }
                                    }
                                    // Reached when the one-time pass already gave TRUE, or when
                                    // the subscription query could not be started. If a one-time
                                    // acknowledgement was started, its listener ends the
                                    // connection instead.
                                    if(!purchaseAcknowledgingStarted) {
                                        try {
                                            billingClient.endConnection();
                                        }catch(Throwable e) {
                                            e.printStackTrace();
                                            App.reportThrowable(e);
                                        }
                                    }
                                    callback.run();
                                }
                            });
                            // Returning skips the cleanup below, which only serves a failed setup
                            // or a purchase query that threw before it was handed off.
                            return;
                        }else {
                            if(billingResult.getResponseCode() != 3) {
                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                            }
                        }
                    }catch(Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    // Reached on a setup code other than 0, or when the first query threw before
                    // this listener could return.
                    try {
                        billingClient.endConnection();
                    }catch(Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    callback.run();
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }catch(Throwable e) {
            // If building or connecting throws right away, no connection is ended. The callback
            // still runs, with the result the caller preset.
            e.printStackTrace();
            App.reportThrowable(e);
            callback.run();
        }
    }

    @Override
    public Runnable getActionManageSubscriptions(String sku) {
        return null;
    }

    @Override
    public Runnable getActionOpenAppPage() {
        // Returns a Runnable instead of opening the page at once, so the caller decides when it
        // runs. It first tries the store app's market URI for this build's application id.
        return new Runnable() {
            @Override
            public void run() {
                try {
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://details?id=" + BuildConfig.APPLICATION_ID)));
                }catch(ActivityNotFoundException e) {
                    // Only ActivityNotFoundException leads to this web fallback for the same id.
                    // If this second startActivity also throws, the exception leaves run().
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://global.app.mi.com/details?id=" + BuildConfig.APPLICATION_ID)));
                }
            }
        };
    }

    @Override
    public String getCode() {
        // Fixed identifier string for this store implementation.
        return "xiaomi";
    }

    @Override
    public void getProducts(String[] skus, RunnableResult<AppStore.Product[]> callback) {
        try {
            BillingClient billingClient = BillingClient.newBuilder(core).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                }
            }).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    try {
                        if(billingResult.getResponseCode() == 0) {
                            // The array is created only when setup succeeds; on a failed setup
                            // callback.result keeps the caller's value. Example: skus [inapp_a,
                            // subs_b, x] give a length-3 array in which slot 2 stays null, because
                            // x is in neither query.
                            callback.result = new AppStore.Product[skus.length];
                            ArrayList<String> inAppProducts = new ArrayList<>();
                            for(String s : skus) {
                                // Null entries and skus without either prefix are left out of both
                                // queries.
                                if(s != null && s.startsWith("inapp_")) {
                                    inAppProducts.add(s);
                                }
                            }
                            // The one-time listener starts the subscription query itself, so the
                            // two queries run strictly in sequence and the connection stays open
                            // across both.
                            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                                    .setSkusList(inAppProducts)
                                    .setType("inapp").build(), new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {
                                    try {
                                        if(billingResult.getResponseCode() == 0) {
                                            // Each returned detail goes to the first equal sku
                                            // found by a linear scan. Example: for skus [inapp_a,
                                            // inapp_a] only slot 0 is filled. Details for skus
                                            // that were not requested are dropped.
                                            for(SkuDetails pd : list) {
                                                Product product = new Product(pd);
                                                for (int i = 0; i < skus.length; i++) {
                                                    if (product.sku.equals(skus[i])) {
                                                        callback.result[i] = product;
                                                        break;
                                                    }
                                                }
                                            }
                                        }else {
                                            // Code 3 is ignored without a report and any other
                                            // failure is reported. In either case the subscription
                                            // query below still runs.
                                            if(billingResult.getResponseCode() != 3) {
                                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        App.reportThrowable(e);
                                    }
                                    // Runs even when the one-time query failed, so subscription
                                    // prices can still be loaded.
                                    try {
                                        ArrayList<String> subscriptions = new ArrayList<>();
                                        for(String s : skus) {
                                            if(s != null && s.startsWith("subs_")) {
                                                subscriptions.add(s);
                                            }
                                        }
                                        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                                                .setSkusList(subscriptions)
                                                .setType("subs").build(), new SkuDetailsResponseListener() {
                                                    @Override
                                                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {
                                                        try {
                                                            if (billingResult.getResponseCode() == 0) {
                                                                for (SkuDetails pd : list) {
                                                                    Product product = new Product(pd);
                                                                    // Matches the same way as the one-time pass, writing
                                                                    // into the same array so both kinds end up in their
                                                                    // requested slots.
                                                                    for (int i = 0; i < skus.length; i++) {
                                                                        if (product.sku.equals(skus[i])) {
                                                                            callback.result[i] = product;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                if (billingResult.getResponseCode() != 3) {
                                                                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                }
                                                            }
                                                        } catch (Throwable e) {
                                                            e.printStackTrace();
                                                            App.reportThrowable(e);
                                                        }
                                                        // The connection ends here only after both queries
                                                        // have answered. callback.run() follows, so the
                                                        // caller sees the combined array.
                                                        try {
                                                            billingClient.endConnection();
                                                        } catch (Throwable e) {
                                                            e.printStackTrace();
                                                            App.reportThrowable(e);
                                                        }
                                                        callback.run();
                                                    }
                                        });
                                    } catch (Throwable e) {
                                        // If the subscription query cannot be started, the
                                        // one-time results already in the array are still
                                        // delivered.
                                        e.printStackTrace();
                                        App.reportThrowable(e);
                                        try {
                                            billingClient.endConnection();
                                        } catch (Throwable ex) {
                                            ex.printStackTrace();
                                            App.reportThrowable(ex);
                                        }
                                        callback.run();
                                    }
                                }
                            });
                            // Returning leaves the connection open for the two chained queries.
                            // The code below handles only a failed setup or a failure before the
                            // first query was handed off.
                            return;
                        }else {
                            if(billingResult.getResponseCode() != 3) {
                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                            }
                        }
                    }catch(Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    try {
                        billingClient.endConnection();
                    }catch(Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    callback.run();
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }catch(Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
            callback.run();
        }
    }

    @Override
    public String getStorePackageName() {
        return "com.xiaomi.mipicks";
    }

    @Override
    public boolean matchInstaller(String installer) {
        // Also returns true for three more installer package names. A null installer is handled by
        // the base check, and these equals calls return false for it because they are made on the
        // constants.
        return super.matchInstaller(installer) || "com.xiaomi.midrop".equals(installer) || "com.miui.packageinstaller".equals(installer) || "com.miui.huanji".equals(installer);
    }

    /**
     * Wraps one SkuDetails. It copies the sku and a display price into the fields inherited from
     * AppStore.Product and keeps the details for launching a purchase. As an inner class, each
     * Product uses the enclosing store's core activity.
     */
    public class Product extends AppStore.Product {

        /**
         * Kept so it can be passed to BillingFlowParams when the purchase flow starts.
         */
        private final SkuDetails pd;
        /**
         * Offer token of the first subscription offer. It stays null for one-time products and for
         * subscriptions without offers, and then no offer token is set on the flow.
         */
        private String token;

        /**
         * Private, so Products are only created from query results inside the enclosing store.
         */
        private Product(SkuDetails pd) {
            this.pd = pd;
            this.sku = pd.getSku();
            // A subscription takes its token from its first offer and its price from that offer's
            // first pricing phase. Example: offers [O1 with phases P1, P2] give O1's token and
            // P1's formatted price. Without offers, the plain SkuDetails price is used.
            if("subs".equals(pd.getType())) {
                List<SkuDetails.SubscriptionOfferDetails> offerDetails = pd.getSubscriptionOfferDetails();
                if (offerDetails != null && !offerDetails.isEmpty()) {
                    token = offerDetails.get(0).getOfferToken();
                    price = offerDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                } else {
                    price = pd.getPrice();
                }
            }else {
                // A one-time product prefers the formatted price of its one-time offer details and
                // falls back to getPrice() when those details are null.
                SkuDetails.OneTimePurchaseOfferDetails offerDetails = pd.getOneTimePurchaseOfferDetails();
                if(offerDetails != null) {
                    price = offerDetails.getFormattedPrice();
                }else {
                    price = pd.getPrice();
                }
            }
        }

        @SuppressLint("HardwareIds")
        @Override
        public void startPurchaseFlow(RunnableResult<Boolean> result, RunnableResultData<Boolean, String> resultData) {
            try {
                // A one-element array lets the update listener, which is created before the client
                // exists, reach the client it is attached to. A plain local could not be
                // referenced inside its own initializer.
                BillingClient[] billingClient = new BillingClient[1];
                billingClient[0] = BillingClient.newBuilder(core).setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
                        boolean purchaseAcknowledgingStarted = false;
                        try {
                            // On code 10 the listener returns at once: no result is set, the
                            // connection stays open, and resultData.run() is not called for this
                            // update.
                            if(billingResult.getResponseCode() == 10) {
                                return;
                            }
                            // On success the purchases in the list decide the outcome, with the
                            // same state 1 and state 2 rules as checkPurchases. The data is always
                            // this Product's sku, not the purchase's own sku.
                            if(billingResult.getResponseCode() == 0) {
                                resultData.result = false;
                                // A null list leaves resultData.result false.
                                if(list != null) {
                                    for(Purchase purchase : list) {
                                        if(purchase.getPurchaseState() == 1) {
                                            resultData.result = true;
                                            resultData.data = Product.this.sku;
                                            if(!purchase.isAcknowledged()) {
                                                try {
                                                    billingClient[0].acknowledgePurchase(purchase.getPurchaseToken(), new AcknowledgePurchaseResponseListener() {
                                                        @Override
                                                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                            try {
                                                                if(billingResult.getResponseCode() != 0) {
                                                                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                }
                                                            }catch(Throwable e) {
                                                                e.printStackTrace();
                                                                App.reportThrowable(e);
                                                            }
                                                            try {
                                                                billingClient[0].endConnection();
                                                            }catch(Throwable e) {
                                                                e.printStackTrace();
                                                                App.reportThrowable(e);
                                                            }
                                                        }
                                                    });
                                                    // Once this is set, the acknowledgement listener
                                                    // ends the connection, and resultData can run before
                                                    // the acknowledgement completes.
                                                    purchaseAcknowledgingStarted = true;
                                                }catch(Throwable e) {
                                                    e.printStackTrace();
                                                    App.reportThrowable(e);
                                                }
                                            }
                                            break;
                                        }
                                        if(purchase.getPurchaseState() == 2) {
                                            resultData.result = true;
                                            resultData.data = Product.this.sku;
                                        }
                                    }
                                }
                            }else if(billingResult.getResponseCode() == 7) {
                                // Code 7 counts as owned without looking at any purchase. Code 1
                                // sets false, and any other code is reported and leaves
                                // resultData.result unchanged.
                                resultData.result = true;
                                resultData.data = Product.this.sku;
                            }else if(billingResult.getResponseCode() == 1) {
                                resultData.result = false;
                            }else {
                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                            }
                        }catch(Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        // the acknowledge listener closes the connection itself
                        if(!purchaseAcknowledgingStarted) {
                            try {
                                billingClient[0].endConnection();
                            }catch(Throwable e) {
                                e.printStackTrace();
                                App.reportThrowable(e);
                            }
                        }
                        // Runs after every update except code 10, whether or not an
                        // acknowledgement is still pending.
                        resultData.run();
                    }
                }).build();
                billingClient[0].startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        try {
                            if(billingResult.getResponseCode() == 0) {
                                // Set to false first, so a launch that fails after this point
                                // reports false. A failed setup leaves the caller's value.
                                result.result = false;
                                // The device's ANDROID_ID is sent with the billing flow as the
                                // account id.
                                String deviceId = android.provider.Settings.Secure.getString(core.getContentResolver(), Settings.Secure.ANDROID_ID);
                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                        .setObfuscatedAccountId(deviceId).setSkuDetails(pd);
                                // An offer token is added only for subscriptions whose details
                                // carried an offer.
                                if (token != null) {
                                    builder.setOfferToken(token);
                                }
                                // launchBillingFlow returns at once with a launch result. The
                                // purchase outcome arrives later through the update listener,
                                // which is why the connection stays open when the launch succeeds.
                                BillingResult flowResult = billingClient[0].launchBillingFlow(core, builder.build());
                                if(flowResult.getResponseCode() == 0) {
                                    result.result = true;
                                    // On a successful launch, result.run() is called and the
                                    // method returns without ending the connection.
                                    result.run();
                                    return;
                                }else {
                                    throw new Exception("Billing error " + flowResult.getResponseCode() + " | " + flowResult.getDebugMessage());
                                }
                            }else {
                                if(billingResult.getResponseCode() != 3) {
                                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                }
                            }
                        }catch(Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        // A failed setup or launch ends the connection here. resultData is not run
                        // on these paths.
                        try {
                            billingClient[0].endConnection();
                        }catch(Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        result.run();
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            }catch(Throwable e) {
                // If building or connecting throws right away, result still runs with its previous
                // value.
                e.printStackTrace();
                App.reportThrowable(e);
                result.run();
            }
        }
    }
}
