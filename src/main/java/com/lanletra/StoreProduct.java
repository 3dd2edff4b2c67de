/*
 * Wraps a product from one of several store libraries in a common PurchaseItem and starts its
 * purchase. Each constructor copies the product id into contentId and the price text into name,
 * and for some stores the numeric price and currency. It also records a kind byte that deliver
 * switches on. deliver starts that store's purchase flow. Some flows run the callback before
 * returning, while others pass it to store listeners.
 */
package com.lanletra;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.RequestId;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;

public final class StoreProduct extends PurchaseItem {
    public final StoreProvider owner;
    /**
     * 0 for Amazon Product, 1 for com.jaldatia.bazaar.billing.t, 2 for Huawei ProductInfo, 3 for
     * com.lanrania.sdk.iap.f and 4 for Samsung ProductVo; deliver treats any other value like 4.
     */
    public final byte kind;

    public StoreProduct(StoreContext store, Product product) {
        super(store);
        this.kind = 0;
        this.owner = store;
        this.contentId = product.getSku();
        // name holds the store's price text, not a product title.
        this.name = product.getPrice();
    }

    public StoreProduct(BazaarBillingProvider store, com.jaldatia.bazaar.billing.t product) {
        super(store);
        this.kind = 1;
        this.owner = store;
        this.contentId = product.a;
        this.name = product.b;
    }

    public StoreProduct(StoreContext store, com.samsung.android.sdk.iap.lib.vo.ProductVo product) {
        super(store);
        this.kind = 4;
        this.owner = store;
        this.contentId = product.getItemId();
        this.name = product.getItemPriceString();
        this.price = product.getItemPrice();
        this.currency = product.getCurrencyCode();
    }

    public StoreProduct(HuaweiBilling store, ProductInfo product) {
        super(store);
        this.kind = 2;
        this.owner = store;
        this.contentId = product.getProductId();
        this.name = product.getPrice();
        // Micro-units become currency units: 1990000 micros gives 1.99.
        this.price = (double) product.getMicrosPrice() / 1e6D;
        this.currency = product.getCurrency();
    }

    public StoreProduct(OneStoreBillingProvider store, com.lanrania.sdk.iap.f product) {
        super(store);
        this.kind = 3;
        this.owner = store;
        this.contentId = (String) product.b.optString("productId");
        this.name = (String) product.b.optString("price");
        // A missing priceAmountMicros comes back as an empty string, which fails to parse.
        // price then keeps its prior value, while currency has already been set.
        try {
            this.currency = (String) product.b.optString("priceCurrencyCode");
            // A value of "2500000" parses to 2.5.
            this.price = Double.parseDouble(product.b.optString("priceAmountMicros")) / 1e6D;
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public final void deliver(BillingCallback callback, PurchaseSuccessTask successHandler) {
        // An exception while starting any flow always ends in callback.run().
        switch (this.kind) {
            case 0:
                try {
                    StoreContext store = (StoreContext) this.owner;

                    RequestId[] requestId = new RequestId[1];

                    // The listener is registered before purchase() and gets the requestId array,
                    // which is filled only after purchase() returns; the listener reads the id
                    // through that shared slot.
                    PurchasingService.registerListener(store.activity, new StoreTaskListener(this, successHandler, requestId, (byte) 3));

                    requestId[0] = PurchasingService.purchase(this.contentId);

                    // launched stays false when purchase() throws; callback runs either way.
                    callback.launched = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }
                callback.run();
                return;
            case 1:
                try {
                    final com.jaldatia.bazaar.billing.p_2 billingClient = new com.jaldatia.bazaar.billing.p_2(((BazaarBillingProvider) this.owner).activity);
                    // callback goes to the setup listener along with the new client and is run
                    // directly only on an exception.
                    billingClient.j(new StoreSetupListener(this, callback, billingClient, null, successHandler, (byte) 4));
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                    callback.run();
                }
                return;
            case 2:
                try {
                    final IapClient iapClient = Iap.getIapClient(((HuaweiBilling) this.owner).activity);
                    iapClient.enablePendingPurchase();
                    // The env-ready success and failure listeners both receive callback; it runs
                    // here only if starting the check throws.
                    iapClient.isEnvReady().addOnSuccessListener(new HuaweiEnvReadyListener(this, callback, iapClient, successHandler)).addOnFailureListener(new HuaweiFailureListener(callback, (byte) 11));
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                    callback.run();
                }
                return;
            case 3:
                try {
                    // A one-slot array lets the purchase listener, built before the client exists,
                    // reach the client once it is stored in slot 0.
                    final com.lanrania.sdk.iap.m_2[] purchaseClientArray = new com.lanrania.sdk.iap.m_2[1];

                    ActivityBase activity = ((OneStoreBillingProvider) this.owner).activity;

                    StoreSetupListener purchaseProductListener = new StoreSetupListener(this, successHandler, purchaseClientArray, null, (byte) 18);

                    com.lanrania.sdk.iap.m_2 billingClient = new com.lanrania.sdk.iap.m_2(activity, purchaseProductListener);
                    purchaseClientArray[0] = billingClient;

                    // The same array goes to the setup listener, which also gets callback.
                    billingClient.j(new StoreSetupListener(this, callback, purchaseClientArray, null, successHandler, (byte) 17));
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                    callback.run();
                }
                return;
            // Covers kind 4 and any value without its own case.
            default:
                try {
                    final com.samsung.android.sdk.iap.lib.helper.IapHelper billingClient = com.samsung.android.sdk.iap.lib.helper.IapHelper.getInstance(((StoreContext) this.owner).activity);

                    // The helper is told not to show its own error dialog.
                    billingClient.setShowErrorDialog(false);

                    // launched takes startPayment's return value; callback runs afterwards in all
                    // cases.
                    callback.launched = billingClient.startPayment(this.contentId, null, new StoreTaskListener(this, successHandler, null, (byte) 2));
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }
                callback.run();
        }
    }
}
