/*
 * Connects the app's store abstraction to the Play Billing library: it looks up product prices,
 * launches purchases, checks for purchases the user already holds, and opens the store's app and
 * subscription pages. Each billing operation builds its own BillingClient and waits for
 * onBillingSetupFinished. It then chains its asynchronous queries from inside each listener, and
 * the path that finishes last ends the connection before running the caller's callback. Results
 * reach the caller through the callback objects' result and data fields, which are filled before
 * run() is called. A purchase found in the PURCHASED state but not yet acknowledged is
 * acknowledged on the same connection, and then the acknowledge listener, not the query listener,
 * ends the connection. Errors are printed, passed to App.reportThrowable, and end in a callback
 * run with whatever result had been set so far.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Store implementation backed by the billing library. Its two nested product classes wrap the
 * detail objects that getProducts receives: one for the product-details API and one for the older
 * SKU-details API. Each class carries its own purchase flow. Every public operation opens a fresh
 * client instead of keeping one alive, so no billing connection is shared between calls.
 */
@SuppressWarnings("ConstantConditions")
public class AppStoreGoogle extends AppStore {

    /**
     * Product built from a ProductDetails result. Besides the inherited fields it keeps the
     * details object and, for subscriptions, an offer token, because launchBillingFlow needs both
     * to buy this exact product and offer.
     */
    public class Product extends AppStore.Product {

        /**
         * Details object handed back to the billing client in startPurchaseFlow; the flow
         * parameters are built from it, not from sku.
         */
        private final ProductDetails pd;
        /**
         * Offer token of the first subscription offer. It stays null for one-time products and for
         * subscriptions without offers, and then no offer token is set when the flow is launched.
         */
        private String token;

        /**
         * Fills sku, price, price_amount and price_currency from the details and picks the source
         * by product type: subscriptions read the first pricing phase of the first offer, and
         * every other type reads the one-time offer. When that offer data is absent, price is null
         * and amount and currency are not assigned here.
         */
        private Product(@NonNull ProductDetails pd) {
            this.pd = pd;
            // The product id becomes sku, which getProducts uses to find this product's slot and
            // startPurchaseFlow reports as callback.data.
            this.sku = pd.getProductId();
            // Only the exact type string subs takes the subscription branch; any other type value
            // is read as a one-time product.
            if ("subs".equals(pd.getProductType())) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = pd.getSubscriptionOfferDetails();
                // A subscription without offers has no price to show, so price is null and token
                // stays null, and the purchase flow is then launched without an offer token.
                if (subscriptionOfferDetails == null || subscriptionOfferDetails.isEmpty()) {
                    this.price = null;
                } else {
                    // Only the first offer is used, so its token and its first pricing phase
                    // decide both what is displayed and what is bought; later offers and phases
                    // are ignored.
                    this.token = subscriptionOfferDetails.get(0).getOfferToken();
                    ProductDetails.PricingPhase pricingPhase = subscriptionOfferDetails.get(0)
                            .getPricingPhases().getPricingPhaseList().get(0);
                    // The formatted string is the store's display form of the price, taken from
                    // the first phase even when the offer has several phases.
                    this.price = pricingPhase.getFormattedPrice();
                    // Micros are turned into currency units by dividing by one million as a
                    // double: 1990000 micros becomes 1.99, and 0 micros becomes 0.0.
                    this.price_amount = pricingPhase.getPriceAmountMicros() / 1000000.0d;
                    this.price_currency = pricingPhase.getPriceCurrencyCode();
                }
            } else {
                // One-time products expose a single offer object instead of a list; when it is
                // missing, price is left null just as for a subscription without offers.
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = pd.getOneTimePurchaseOfferDetails();
                if (oneTimePurchaseOfferDetails == null) {
                    this.price = null;
                } else {
                    this.price = oneTimePurchaseOfferDetails.getFormattedPrice();
                    this.price_amount = oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000000.0d;
                    this.price_currency = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                }
            }
        }

        /**
         * Starts a purchase in two stages, each reported through its own callback. result tells
         * whether the billing screen was launched, and it runs from onBillingSetupFinished or from
         * the outer catch. callback comes later from onPurchasesUpdated: true with data set to
         * this sku when a purchased or pending purchase came back or the item is already owned,
         * false when the user cancelled or nothing was bought. On other response codes it runs
         * with whatever value it already held.
         */
        @Override
        public void startPurchaseFlow(@NonNull RunnableResult<Boolean> result, @NonNull RunnableResultData<Boolean, String> callback) {
            try {
                // One-element holder that lets the purchase listener reach the client. The
                // listener must be given to the builder before the client exists, and a plain
                // local could not be captured before it is assigned.
                final BillingClient[] clients = new BillingClient[1];
                BillingClient client = BillingClient.newBuilder(core)
                        .setListener(new PurchasesUpdatedListener() {
                            // Runs when the billing screen reports back. It sets callback from the
                            // response code and the purchase list, acknowledges a fresh purchase,
                            // ends the connection unless an acknowledgement is in flight, and then
                            // runs callback.
                            @Override
                            public void onPurchasesUpdated(@NonNull BillingResult billingResult0, @Nullable List<Purchase> list) {
                                // the acknowledge callback closes the connection itself
                                boolean acknowledging = false;
                                try {
                                    switch (billingResult0.getResponseCode()) {
                                        case BillingClient.BillingResponseCode.OK:
                                            // Starts from false, so an OK response with a null or
                                            // empty list, or with purchases only in other states,
                                            // reports nothing bought.
                                            callback.result = false;
                                            if (list != null) {
                                                for (final Purchase purchase : list) {
                                                    // A PURCHASED entry sets the result and ends the
                                                    // scan through the break below. A PENDING entry also
                                                    // counts as success but lets the scan go on. For
                                                    // example, with PENDING then PURCHASED the result is
                                                    // true and the second entry is the one acknowledged.
                                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                        callback.result = true;
                                                        // data is this product's own sku, not the product
                                                        // ids inside the purchase.
                                                        callback.data = sku;

                                                        // Only unacknowledged purchases are acknowledged; an
                                                        // already acknowledged one just reports success, and
                                                        // the connection is closed further down.
                                                        if (!purchase.isAcknowledged()) {

                                                            try {
                                                                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                                        .build();
                                                                // The acknowledgement goes through the same client
                                                                // as the purchase, so that connection must stay open
                                                                // until this listener answers.
                                                                clients[0].acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                                                                    @Override
                                                                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                                        try {
                                                                            // A failed acknowledgement is only reported; it does
                                                                            // not change callback.result or callback.data.
                                                                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                                                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                            }
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        } finally {
                                                                            try {
                                                                                clients[0].endConnection();
                                                                            } catch (Throwable e) {
                                                                                e.printStackTrace();
                                                                                App.reportThrowable(e);
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                                // Set only after acknowledgePurchase returned
                                                                // without throwing. If building the params or the
                                                                // call itself throws, the flag stays false and the
                                                                // connection is closed below instead.
                                                                acknowledging = true;
                                                            } catch (Throwable e) {
                                                                e.printStackTrace();
                                                                App.reportThrowable(e);
                                                            }

                                                        }
                                                        // Leaves the for loop, not the switch; the break
                                                        // after the loop ends the OK case.
                                                        break;
                                                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                                        callback.result = true;
                                                        callback.data = sku;
                                                    }
                                                }
                                            }
                                            break;
                                        // An item that is already owned counts as a successful
                                        // purchase of this sku, with no list inspected and no
                                        // acknowledgement attempted.
                                        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                            callback.result = true;
                                            callback.data = sku;
                                            break;
                                        // Cancelling sets result to false explicitly and leaves
                                        // data as it was.
                                        case BillingClient.BillingResponseCode.USER_CANCELED:
                                            callback.result = false;
                                            break;
                                        // Any other code is turned into an exception so the catch
                                        // reports it. callback.result keeps its earlier value, and
                                        // the connection is still closed and callback still runs.
                                        default:
                                            throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportThrowable(e);
                                }
                                // Skipped while an acknowledgement is pending, because ending the
                                // connection now would cut that request off. On every other path,
                                // including the error paths above, the client is ended here.
                                if (!acknowledging) {
                                    try {
                                        clients[0].endConnection();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        App.reportThrowable(e);
                                    }
                                }
                                // Runs on every path through this listener, after the connection
                                // has been dealt with.
                                callback.run();
                            }
                        })
                        .enablePendingPurchases()
                        .build();
                // Stored before startConnection, so every listener that reads clients[0] sees the
                // built client.
                clients[0] = client;
                // The billing screen can only be launched once setup has finished. The setup
                // listener then either launches it, gives up silently when billing is unavailable,
                // or reports an error.
                client.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult0) {
                        try {
                            switch (billingResult0.getResponseCode()) {
                                case BillingClient.BillingResponseCode.OK:
                                    // Preset to false, so a launch failure, which throws out of
                                    // the inner switch, is reported as false by the result.run()
                                    // after the catch.
                                    result.result = false;
                                    ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsList = new ArrayList<>();
                                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    builder.setProductDetails(pd);
                                    // An offer token is only known for subscriptions with an
                                    // offer; one-time products are launched with the details
                                    // alone.
                                    if (token != null) {
                                        builder.setOfferToken(token);
                                    }
                                    productDetailsList.add(builder.build());
                                    // launchBillingFlow is given the activity held in core, over
                                    // which the billing screen is shown.
                                    BillingResult billingResult1 = clients[0].launchBillingFlow(core,
                                            BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsList)
                                                    .build());
                                    // On OK the launch is reported at once, and the method returns
                                    // before the endConnection below, leaving the client open for
                                    // onPurchasesUpdated. This inner switch either returns or
                                    // throws, so the OK case never falls through into
                                    // BILLING_UNAVAILABLE.
                                    switch (billingResult1.getResponseCode()) {
                                        case BillingClient.BillingResponseCode.OK:
                                            result.result = true;
                                            result.run();
                                            return;
                                        default:
                                            throw new Exception("Billing error " + billingResult1.getResponseCode() + " | " + billingResult1.getDebugMessage());
                                    }
                                // Unavailable billing is not treated as an error: nothing is
                                // reported, the client is ended, and result runs without this
                                // method assigning result.result.
                                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                    break;
                                default:
                                    throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        // Reached on every path except a successful launch (unavailable billing,
                        // setup error, launch error), so the client from a failed attempt is
                        // released before result runs.
                        try {
                            clients[0].endConnection();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        result.run();
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            } catch (Throwable e) {
                // Covers failures while building the client or starting the connection. result is
                // run here directly; callback is not run on this path.
                e.printStackTrace();
                App.reportThrowable(e);
                result.run();
            }
        }
    }

    /**
     * Product built from the older SkuDetails API, used when product details are not supported.
     * Only sku and price are read from the details, with no amount, currency or offer token, and
     * the purchase flow passes the SkuDetails object itself.
     */
    public class LegacyProduct extends AppStore.Product {

        /**
         * Kept so that launchBillingFlow receives the same SkuDetails that supplied sku and price.
         */
        private final SkuDetails sd;

        private LegacyProduct(@NonNull SkuDetails sd) {
            this.sd = sd;
            this.sku = sd.getSku();
            // getPrice gives the store-formatted price string; price_amount and price_currency are
            // not assigned by this constructor.
            this.price = sd.getPrice();
        }

        /**
         * Same two-stage contract as Product.startPurchaseFlow: result reports whether the billing
         * screen launched, and callback reports the purchase outcome with data set to this sku.
         * Only the launch parameters differ.
         */
        @Override
        public void startPurchaseFlow(@NonNull RunnableResult<Boolean> result, @NonNull RunnableResultData<Boolean, String> callback) {
            try {
                // Holder lets the listener reach the client that is built after it, as in Product.
                final BillingClient[] clients = new BillingClient[1];
                BillingClient client = BillingClient.newBuilder(core)
                        .setListener(new PurchasesUpdatedListener() {
                            // Maps the purchase response onto callback in the same way Product
                            // does. PURCHASED ends the scan and may acknowledge, PENDING counts as
                            // success and keeps scanning, already owned is success, cancel is
                            // false, and other codes are reported.
                            @Override
                            public void onPurchasesUpdated(@NonNull BillingResult billingResult0, @Nullable List<Purchase> list) {
                                // the acknowledge callback closes the connection itself
                                boolean acknowledging = false;
                                try {
                                    switch (billingResult0.getResponseCode()) {
                                        case BillingClient.BillingResponseCode.OK:
                                            // Reset to false, so an OK response without a
                                            // purchased or pending entry reports nothing bought.
                                            callback.result = false;
                                            if (list != null) {
                                                for (final Purchase purchase : list) {
                                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                        callback.result = true;
                                                        callback.data = sku;

                                                        if (!purchase.isAcknowledged()) {

                                                            try {
                                                                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                                        .build();
                                                                // The acknowledgement reuses this client, and its
                                                                // listener ends the connection in finally whether it
                                                                // succeeded, failed or threw.
                                                                clients[0].acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                                                                    @Override
                                                                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                                        try {
                                                                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                                                                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                            }
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        } finally {
                                                                            try {
                                                                                clients[0].endConnection();
                                                                            } catch (Throwable e) {
                                                                                e.printStackTrace();
                                                                                App.reportThrowable(e);
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                                // Set only once the request has been handed to the
                                                                // client, so an acknowledge call that throws still
                                                                // lets the code below end the connection.
                                                                acknowledging = true;
                                                            } catch (Throwable e) {
                                                                e.printStackTrace();
                                                                App.reportThrowable(e);
                                                            }

                                                        }
                                                        // Leaves the purchase loop after the first purchased
                                                        // entry; a pending entry before it no longer decides
                                                        // anything.
                                                        break;
                                                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                                        callback.result = true;
                                                        callback.data = sku;
                                                    }
                                                }
                                            }
                                            break;
                                        case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                            callback.result = true;
                                            callback.data = sku;
                                            break;
                                        case BillingClient.BillingResponseCode.USER_CANCELED:
                                            callback.result = false;
                                            break;
                                        default:
                                            throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.reportThrowable(e);
                                }
                                // Ending the connection while an acknowledgement is outstanding
                                // would drop it, so in that case closing is left to the
                                // acknowledge listener.
                                if (!acknowledging) {
                                    try {
                                        clients[0].endConnection();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        App.reportThrowable(e);
                                    }
                                }
                                // callback runs on every path, after the connection has been dealt
                                // with.
                                callback.run();
                            }
                        })
                        .enablePendingPurchases()
                        .build();
                clients[0] = client;
                client.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult0) {
                        try {
                            switch (billingResult0.getResponseCode()) {
                                case BillingClient.BillingResponseCode.OK:
                                    // Preset to false, so a failed launch reaches the catch and is
                                    // reported as false.
                                    result.result = false;
                                    // The legacy parameters are built from the stored SkuDetails
                                    // instead of a product-details list, and no offer token is
                                    // involved.
                                    BillingResult billingResult1 = clients[0].launchBillingFlow(core,
                                            BillingFlowParams.newBuilder().setSkuDetails(sd).build());
                                    // OK returns early and leaves the client open for the purchase
                                    // listener. Any other code throws, so control never falls into
                                    // the next case.
                                    switch (billingResult1.getResponseCode()) {
                                        case BillingClient.BillingResponseCode.OK:
                                            result.result = true;
                                            result.run();
                                            return;
                                        default:
                                            throw new Exception("Billing error " + billingResult1.getResponseCode() + " | " + billingResult1.getDebugMessage());
                                    }
                                // Unavailable billing ends the client and runs result without
                                // assigning result.result.
                                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                    break;
                                default:
                                    throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        // Shared exit for every outcome except a successful launch.
                        try {
                            clients[0].endConnection();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        result.run();
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            } catch (Throwable e) {
                // Building or connecting failed before any listener could run, so result runs
                // here; the purchase callback does not.
                e.printStackTrace();
                App.reportThrowable(e);
                result.run();
            }
        }
    }

    /**
     * The activity passed up is used as the context for every billing client, as the activity for
     * launchBillingFlow, and to start the store intents.
     */
    public AppStoreGoogle(ActivityBase core) {
        super(core);
    }

    @Override
    public String getCode() {
        // Fixed code that identifies this store implementation.
        return "google";
    }

    /**
     * Package of the store app; getActionOpenAppPage pins its intent to it.
     */
    @Override
    public String getStorePackageName() {
        return "com.android.vending";
    }

    /**
     * Returns a deferred action; nothing is launched until run() is called.
     */
    @Override
    public Runnable getActionOpenAppPage() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // The store-scheme intent is limited to the store package, so on a device
                    // without that app startActivity throws ActivityNotFoundException instead of
                    // resolving to some other handler.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanletra"));
                    intent.setPackage(getStorePackageName());
                    core.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // The fallback opens the same listing as a web page with a plain ACTION_VIEW
                    // intent that is not tied to any package.
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanletra")));
                }
            }
        };
    }

    /**
     * Builds an action that opens the store's subscription-management web page for this app. When
     * sku is non-null it is appended as an sku query parameter, so for sku subs_month the
     * parameter carries subs_month; when sku is null the parameter is left out.
     */
    @Override
    public Runnable getActionManageSubscriptions(final String sku) {
        return new Runnable() {
            @Override
            public void run() {
                core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions?package=com.lanletra" +
                                (sku == null ? "" : ("&sku="+sku))
                )));
            }
        };
    }

    /**
     * Reports whether the user holds a purchased or pending product: callback.result becomes true
     * and callback.data the first product id of the chosen purchase. In-app purchases are queried
     * first, and subscriptions only when the in-app pass did not give TRUE, so an in-app purchase
     * takes precedence. Every path ends the client once it is no longer needed and then runs
     * callback.
     */
    @Override
    public void checkPurchases(@NonNull final RunnableResultData<Boolean, String> callback_param) {
        try {
            // Alias captured by all the nested listeners; the parameter itself is used directly
            // only in the outer catch.
            final RunnableResultData<Boolean, String> callback = callback_param;
            // No billing flow is launched on this client, so purchase updates delivered to it are
            // ignored.
            BillingClient client = BillingClient.newBuilder(core)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult0, @Nullable List<Purchase> list) {

                        }
                    })
                    .enablePendingPurchases()
                    .build();
            // Final copy of the client for capture by the anonymous listeners.
            final BillingClient client0 = client;
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult0) {
                    try {
                        switch (billingResult0.getResponseCode()) {
                            case BillingClient.BillingResponseCode.OK:
                                // First step: query in-app purchases. From here on, this listener,
                                // or the subscription listener it starts, ends the client and runs
                                // callback.
                                client0.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                                .setProductType("inapp")
                                                .build(),
                                        new PurchasesResponseListener() {
                                            @Override
                                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult0, @NonNull List<Purchase> list0) {
                                                // set while an acknowledge request is pending; its callback closes the connection
                                                boolean unacknowledged = false;
                                                try {
                                                    switch (billingResult0.getResponseCode()) {
                                                        case BillingClient.BillingResponseCode.OK:
                                                            // Reset only on an OK response. On an error code,
                                                            // whatever the caller placed in callback.result
                                                            // decides whether subscriptions are queried.
                                                            callback.result = false;
                                                            for (final Purchase purchase0 : list0) {
                                                                // The first PURCHASED purchase ends the scan, while
                                                                // PENDING ones set the result and let it go on. For
                                                                // example, with PENDING a then PURCHASED b, data
                                                                // ends as b's first product id, and b is
                                                                // acknowledged if needed.
                                                                if (purchase0.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                                    callback.result = true;
                                                                    // Only the first product id of a purchase is
                                                                    // reported, even when the purchase covers several
                                                                    // products.
                                                                    callback.data = purchase0.getProducts().get(0);
                                                                    if (!purchase0.isAcknowledged()) {
                                                                        try {
                                                                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                                                    .setPurchaseToken(purchase0.getPurchaseToken())
                                                                                    .build();
                                                                            // Acknowledged on the query's own client, whose
                                                                            // connection the acknowledge listener ends once it
                                                                            // answers.
                                                                            client0.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                                                                                @Override
                                                                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                                                    try {
                                                                                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                                                                            throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                                        }
                                                                                    } catch (Throwable e) {
                                                                                        e.printStackTrace();
                                                                                        App.reportThrowable(e);
                                                                                    } finally {
                                                                                        try {
                                                                                            client0.endConnection();
                                                                                        } catch (Throwable e) {
                                                                                            e.printStackTrace();
                                                                                            App.reportThrowable(e);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            });
                                                                            unacknowledged = true;
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        }
                                                                    }
                                                                    // Leaves the loop; the break after the loop ends the
                                                                    // OK case.
                                                                    break;
                                                                } else if (purchase0.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                                                    callback.result = true;
                                                                    callback.data = purchase0.getProducts().get(0);
                                                                }
                                                            }
                                                            break;
                                                        default:
                                                            throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                                    }
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                    App.reportThrowable(e);
                                                }

                                                // Subscriptions are checked only when the in-app
                                                // pass did not yield TRUE, and both null and false
                                                // qualify. A pending in-app acknowledgement is only
                                                // started after callback.result was set to TRUE, so
                                                // this branch never runs while such an
                                                // acknowledgement holds the client.
                                                if (!Boolean.TRUE.equals(callback.result)) {

                                                    try {
                                                        // Second step: query subscriptions on the same
                                                        // client. The return after this call hands cleanup
                                                        // and callback to the subscription listener; if the
                                                        // call throws, control falls through to the shared
                                                        // close below.
                                                        client0.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                                                        .setProductType("subs")
                                                                        .build(),
                                                                new PurchasesResponseListener() {
                                                                    @Override
                                                                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult0, @NonNull List<Purchase> list0) {
                                                                        // the acknowledge callback closes the connection itself
                                                                        boolean acknowledging = false;
                                                                        try {
                                                                            switch (billingResult0.getResponseCode()) {
                                                                                case BillingClient.BillingResponseCode.OK:
                                                                                    // Overwrites the in-app outcome, so on this path
                                                                                    // only the subscription scan decides the final
                                                                                    // result.
                                                                                    callback.result = false;
                                                                                    for (final Purchase purchase0 : list0) {
                                                                                        // Same selection rule as the in-app pass: the first
                                                                                        // PURCHASED entry wins and ends the scan, PENDING
                                                                                        // counts but keeps scanning, and data is the first
                                                                                        // product id of the selected purchase.
                                                                                        if (purchase0.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                                                            callback.result = true;
                                                                                            callback.data = purchase0.getProducts().get(0);
                                                                                            if (!purchase0.isAcknowledged()) {
                                                                                                try {
                                                                                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                                                                            .setPurchaseToken(purchase0.getPurchaseToken())
                                                                                                            .build();
                                                                                                    // Acknowledging keeps the client open; this listener
                                                                                                    // ends it whether or not the acknowledgement
                                                                                                    // succeeded.
                                                                                                    client0.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                                                                                                        @Override
                                                                                                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                                                                                            try {
                                                                                                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                                                                                                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                                                                                                                }
                                                                                                            } catch (Throwable e) {
                                                                                                                e.printStackTrace();
                                                                                                                App.reportThrowable(e);
                                                                                                            } finally {
                                                                                                                try {
                                                                                                                    client0.endConnection();
                                                                                                                } catch (Throwable e) {
                                                                                                                    e.printStackTrace();
                                                                                                                    App.reportThrowable(e);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    });
                                                                                                    // Marks that the acknowledge listener now owns
                                                                                                    // closing the client.
                                                                                                    acknowledging = true;
                                                                                                } catch (Throwable e) {
                                                                                                    e.printStackTrace();
                                                                                                    App.reportThrowable(e);
                                                                                                }
                                                                                            }
                                                                                            break;
                                                                                        } else if (purchase0.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                                                                            callback.result = true;
                                                                                            callback.data = purchase0.getProducts().get(0);
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                default:
                                                                                    // A non-OK subscription query is reported.
                                                                                    // callback.result keeps the non-TRUE value left by
                                                                                    // the in-app pass, and the client is still ended and
                                                                                    // callback still runs.
                                                                                    throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                                                            }
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        }
                                                                        // Closes the client unless an acknowledgement
                                                                        // started above now owns it, then runs callback as
                                                                        // the last step of the whole check.
                                                                        if (!acknowledging) {
                                                                            try {
                                                                                client0.endConnection();
                                                                            } catch (Throwable e) {
                                                                                e.printStackTrace();
                                                                                App.reportThrowable(e);
                                                                            }
                                                                        }
                                                                        callback.run();
                                                                    }
                                                                }
                                                        );
                                                        // The subscription listener now owns cleanup and
                                                        // callback, so the in-app listener must neither
                                                        // close the client nor run callback itself.
                                                        return;
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        App.reportThrowable(e);
                                                    }
                                                }

                                                // Reached when subscriptions were not queried
                                                // because the in-app pass gave TRUE, or when
                                                // starting that query threw. The client is left open
                                                // only if an in-app acknowledgement is pending.
                                                if (!unacknowledged) {
                                                    try {
                                                        client0.endConnection();
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        App.reportThrowable(e);
                                                    }
                                                }
                                                callback.run();
                                            }
                                        }
                                );
                                // Returning here keeps the shared endConnection and callback.run
                                // below from running before the asynchronous query answers.
                                return;
                            // Unavailable billing is silent: the client is ended and callback runs
                            // with the caller's values unchanged.
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                break;
                            default:
                                // Any other setup code is reported and then handled by the same
                                // close-and-callback path.
                                throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    // Shared exit when setup did not lead to a query, or when starting the in-app
                    // query threw.
                    try {
                        client0.endConnection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    callback.run();
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } catch (Throwable e) {
            // Covers failures while building the client or starting its connection; callback is
            // run here directly.
            e.printStackTrace();
            App.reportThrowable(e);
            callback_param.run();
        }
    }

    /**
     * Fills callback.result with one slot per requested sku, in the same order as skus. Only skus
     * beginning with inapp_ are looked up as in-app products and only those beginning with subs_
     * as subscriptions; other or null skus keep a null slot, as do ids the store does not return.
     * The lookups are chained on one client, in-app first and then subscriptions, and fall back to
     * the SkuDetails API when product details are not supported.
     */
    @Override
    public void getProducts(@NonNull final String[] skus, @NonNull final RunnableResult<AppStore.Product[]> callback) {
        try {
            BillingClient client = BillingClient.newBuilder(core)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult0, @Nullable List<Purchase> list) {

                        }
                    })
                    .enablePendingPurchases()
                    .build();
            final BillingClient client0 = client;
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult0) {
                    try {
                        switch (billingResult0.getResponseCode()) {
                            case BillingClient.BillingResponseCode.OK:
                                // Allocated before any lookup, so every later listener writes into
                                // the same array. For example, skus {inapp_a, subs_b, other} gives
                                // three slots, and slot 2 can only end up null. When setup does
                                // not return OK this line is skipped and callback.result keeps
                                // whatever the caller set.
                                callback.result = new AppStore.Product[skus.length];

                                ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<>();
                                for (String sku : skus) {
                                    // The prefix alone decides the product type sent to the store,
                                    // so an id without inapp_ or subs_ is never requested.
                                    if (sku != null && sku.startsWith("inapp_")) {
                                        list.add(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(sku)
                                                        .setProductType(BillingClient.ProductType.INAPP)
                                                        .build()
                                        );
                                    }
                                }
                                // In-app lookup. Its listener either switches to the legacy API or
                                // goes on to subscriptions, and the return after this call leaves
                                // cleanup and callback to it.
                                client0.queryProductDetailsAsync(
                                        QueryProductDetailsParams.newBuilder().setProductList(list).build(),
                                        new ProductDetailsResponseListener() {
                                            @Override
                                            public void onProductDetailsResponse(@NonNull BillingResult billingResult0, @NonNull List<ProductDetails> lst) {
                                                // FEATURE_NOT_SUPPORTED: fall back to the legacy SKU details queries
                                                if (billingResult0.getResponseCode() == -2) {
                                                    try {
                                                        // Same inapp_ filter as the product-details query,
                                                        // built as plain id strings for SkuDetailsParams.
                                                        ArrayList<String> list = new ArrayList<>();
                                                        for (String sku : skus) {
                                                            if (sku != null && sku.startsWith("inapp_")) {
                                                                list.add(sku);
                                                            }
                                                        }

                                                        // Legacy in-app lookup; its listener goes on to the
                                                        // legacy subscription lookup whatever this one
                                                        // returned.
                                                        client0.querySkuDetailsAsync(
                                                                SkuDetailsParams
                                                                        .newBuilder()
                                                                        .setType(BillingClient.SkuType.INAPP)
                                                                        .setSkusList(list)
                                                                        .build(),
                                                                new SkuDetailsResponseListener() {
                                                                    // Each returned detail is wrapped as a LegacyProduct
                                                                    // and stored at the first index whose sku matches. A
                                                                    // duplicate sku in skus only fills its first
                                                                    // occurrence, and a returned id that is not in skus
                                                                    // is dropped.
                                                                    @Override
                                                                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult0, @Nullable List<SkuDetails> list) {
                                                                        try {
                                                                            switch (billingResult0.getResponseCode()) {
                                                                                case BillingClient.BillingResponseCode.OK:
                                                                                    if (list != null) {
                                                                                        for (SkuDetails sd : list) {
                                                                                            AppStore.Product product = new LegacyProduct(sd);
                                                                                            for (int j = 0; j < skus.length; j++) {
                                                                                                if (product.sku.equals(skus[j])) {
                                                                                                    callback.result[j] = product;
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                // Unavailable billing leaves the in-app slots null
                                                                                // without reporting an error.
                                                                                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                                                                    break;
                                                                                default:
                                                                                    throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                                                            }
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        }
                                                                        // Runs after the in-app result has been handled,
                                                                        // even when that lookup failed, so subscription
                                                                        // prices can still arrive.
                                                                        try {
                                                                            ArrayList<String> subsList = new ArrayList<>();
                                                                            for (String sku : skus) {
                                                                                if (sku != null && sku.startsWith("subs_")) {
                                                                                    subsList.add(sku);
                                                                                }
                                                                            }

                                                                            // Legacy subscription lookup; its listener ends the
                                                                            // chain by ending the client and running callback.
                                                                            client0.querySkuDetailsAsync(
                                                                                    SkuDetailsParams
                                                                                            .newBuilder()
                                                                                            .setType(BillingClient.SkuType.SUBS)
                                                                                            .setSkusList(subsList)
                                                                                            .build(),
                                                                                    new SkuDetailsResponseListener() {
                                                                                        @Override
                                                                                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult0, @Nullable List<SkuDetails> list) {
                                                                                            try {
                                                                                                switch (billingResult0.getResponseCode()) {
                                                                                                    case BillingClient.BillingResponseCode.OK:
                                                                                                        // Subscription details are matched to slots by id in
                                                                                                        // the same way as in-app ones.
                                                                                                        if (list != null) {
                                                                                                            for (SkuDetails sd : list) {
                                                                                                                AppStore.Product product = new LegacyProduct(sd);
                                                                                                                for (int j = 0; j < skus.length; j++) {
                                                                                                                    if (product.sku.equals(skus[j])) {
                                                                                                                        callback.result[j] = product;
                                                                                                                        break;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        break;
                                                                                                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                                                                                        break;
                                                                                                    default:
                                                                                                        throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                                                                                }
                                                                                            } catch (Throwable e) {
                                                                                                e.printStackTrace();
                                                                                                App.reportThrowable(e);
                                                                                            } finally {
                                                                                                // The client is ended in finally, so even an
                                                                                                // unexpected error while matching still releases it
                                                                                                // before callback runs.
                                                                                                try {
                                                                                                    client0.endConnection();
                                                                                                } catch (Throwable e) {
                                                                                                    e.printStackTrace();
                                                                                                    App.reportThrowable(e);
                                                                                                }
                                                                                            }
                                                                                            callback.run();
                                                                                        }
                                                                                    });
                                                                        } catch (Throwable e) {
                                                                            // If the subscription query could not be started,
                                                                            // this branch ends the chain itself by ending the
                                                                            // client and running callback.
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                            try {
                                                                                client0.endConnection();
                                                                            } catch (Throwable e2) {
                                                                                e2.printStackTrace();
                                                                                App.reportThrowable(e2);
                                                                            }
                                                                            callback.run();
                                                                        }
                                                                    }
                                                                }
                                                        );

                                                        // Returning skips the close and callback at the end
                                                        // of the in-app listener, which the legacy chain
                                                        // performs itself. If starting the legacy query
                                                        // threw, the catch below falls through to them
                                                        // instead.
                                                        return;
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        App.reportThrowable(e);
                                                    }
                                                } else {
                                                    try {
                                                        switch (billingResult0.getResponseCode()) {
                                                            case BillingClient.BillingResponseCode.OK:
                                                                // Each ProductDetails becomes a Product and lands in
                                                                // the first slot with a matching sku; ids not in
                                                                // skus are dropped.
                                                                for (ProductDetails pd : lst) {
                                                                    AppStore.Product product = new Product(pd);
                                                                    for (int j = 0; j < skus.length; j++) {
                                                                        if (product.sku.equals(skus[j])) {
                                                                            callback.result[j] = product;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                break;
                                                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                                                break;
                                                            default:
                                                                // Other codes are reported, but the subscription
                                                                // lookup below still runs.
                                                                throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                                        }
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        App.reportThrowable(e);
                                                    }
                                                    try {
                                                        // Subscription lookup on the same client, for skus
                                                        // with the subs_ prefix.
                                                        ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<>();
                                                        for (String sku : skus) {
                                                            if (sku != null && sku.startsWith("subs_")) {
                                                                list.add(
                                                                        QueryProductDetailsParams.Product.newBuilder()
                                                                                .setProductId(sku)
                                                                                .setProductType(BillingClient.ProductType.SUBS)
                                                                                .build()
                                                                );
                                                            }
                                                        }
                                                        // Last step of the product-details chain: its
                                                        // listener ends the client in finally and then runs
                                                        // callback.
                                                        client0.queryProductDetailsAsync(
                                                                QueryProductDetailsParams.newBuilder().setProductList(list).build(),
                                                                new ProductDetailsResponseListener() {
                                                                    @Override
                                                                    public void onProductDetailsResponse(@NonNull BillingResult billingResult0, @NonNull List<ProductDetails> lst) {
                                                                        try {
                                                                            switch (billingResult0.getResponseCode()) {
                                                                                case BillingClient.BillingResponseCode.OK:
                                                                                    // For details the store reports with the subs type,
                                                                                    // Product's constructor takes the subscription
                                                                                    // branch and keeps the first offer's token for
                                                                                    // purchasing.
                                                                                    for (ProductDetails pd : lst) {
                                                                                        AppStore.Product product = new Product(pd);
                                                                                        for (int j = 0; j < skus.length; j++) {
                                                                                            if (product.sku.equals(skus[j])) {
                                                                                                callback.result[j] = product;
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    break;
                                                                                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                                                                    break;
                                                                                default:
                                                                                    throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                                                                            }
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                            App.reportThrowable(e);
                                                                        } finally {
                                                                            try {
                                                                                client0.endConnection();
                                                                            } catch (Throwable e) {
                                                                                e.printStackTrace();
                                                                                App.reportThrowable(e);
                                                                            }
                                                                        }
                                                                        callback.run();
                                                                    }
                                                                }
                                                        );
                                                        // The subscription listener takes over cleanup and
                                                        // callback.
                                                        return;
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        App.reportThrowable(e);
                                                    }
                                                }
                                                // Reached only when starting the legacy or the
                                                // subscription query threw. It ends the client and
                                                // runs callback with whatever slots were already
                                                // filled.
                                                try {
                                                    client0.endConnection();
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                    App.reportThrowable(e);
                                                }
                                                callback.run();
                                            }
                                        }
                                );
                                // The in-app listener owns the rest of the chain, so the shared
                                // exit below is skipped.
                                return;
                            // Unavailable billing closes the client and runs callback without
                            // allocating callback.result.
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                break;
                            default:
                                throw new Exception("Billing error " + billingResult0.getResponseCode() + " | " + billingResult0.getDebugMessage());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    // Shared exit when setup did not lead to a lookup, or when building the first
                    // query threw.
                    try {
                        client0.endConnection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    callback.run();
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } catch (Throwable e) {
            // If the client could not be built or connected, callback runs directly, with
            // callback.result as the caller left it.
            e.printStackTrace();
            App.reportThrowable(e);
            callback.run();
        }
    }
}
