/*
 * One purchasable product, built from a store-specific product object. kind records which
 * constructor was used: 0 Amazon Product, 1 Bazaar item, 2 Huawei ProductInfo, 3 OneStore item, 4
 * Samsung item. Each constructor copies the sku and price text, and some also copy a numeric
 * amount and currency. purchase switches on kind to start that store's flow. Kinds 0 and 4 set
 * dialog.result and run the dialog at once. Kinds 1 to 3 run the dialog themselves only when setup
 * throws, and otherwise pass it to their listeners.
 */
package com.lanletra;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.RequestId;
import com.google.android.gms.internal.ads.nf;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;

public final class PurchaseAction extends BasePurchase {

    public final byte kind;
    public final BillingStore store;

    public PurchaseAction(final BazaarBilling store, final com.jaldatia.bazaar.billing.u item) {
        super(store);
        kind = 1;
        this.store = store;
        sku = item.a;
        price = item.b;
    }

    public PurchaseAction(final HuaweiStore store, final ProductInfo item) {
        super(store);
        kind = 2;
        this.store = store;
        sku = item.getProductId();
        price = item.getPrice();
        // Micros to units, for example 1990000 micros gives 1.99.
        priceAmount = item.getMicrosPrice() / 1e6d;
        currency = item.getCurrency();
    }

    public PurchaseAction(final OneStoreBilling store, final com.lanrania.sdk.iap.g_2 item) {
        super(store);
        kind = 3;
        this.store = store;
        sku = item.b.optString("productId");
        price = item.b.optString("price");
        try {
            currency = item.b.optString("priceCurrencyCode");
            // optString returns an empty string for a missing key, which makes parseDouble throw.
            // currency is set first, so it keeps its value and only priceAmount stays unset.
            priceAmount = Double.parseDouble(item.b.optString("priceAmountMicros")) / 1e6d;
        } catch (final NumberFormatException ignored) { }
    }

    public PurchaseAction(final ActivityHost store, final Product item) {
        super(store);
        kind = 0;
        this.store = store;
        sku = item.getSku();
        price = item.getPrice();
    }

    /**
     * The item's fields are cast directly, so a value of another type throws ClassCastException
     * from this constructor.
     */
    public PurchaseAction(final ActivityHost store, final com.samsung.android.sdk.iap.lib.vo.b_2 item) {
        super(store);
        kind = 4;
        this.store = store;
        sku = (String) item.a;
        price = (String) item.c;
        priceAmount = (Double) item.b;
        currency = (String) item.d;
    }

    @Override
    public final void purchase(final UiDialogTask dialog, final PurchaseSuccessHandler successHandler) {
        switch (kind) {
            case 0:
                try {
                     final RequestId[] requestIds = new RequestId[1];
                     // The listener is registered before purchase is called and gets the one-slot
                     // array, which is filled with the returned RequestId right after, so the
                     // listener can read that id.
                     PurchasingService.registerListener(((ActivityHost) store).context, new AmazonPurchaseListener2(this, requestIds, successHandler));
                     requestIds[0] = PurchasingService.purchase(sku);
                     // TRUE only if the request was issued without throwing. dialog.run follows in
                     // both cases, right away rather than after the purchase response.
                     dialog.result = Boolean.TRUE;
                } catch (final Throwable error) {
                    error.printStackTrace();
                    App.w(null, error);
                }
                dialog.run();
                break;
            case 1:
                try {
                    final com.jaldatia.bazaar.billing.p_2 client = new com.jaldatia.bazaar.billing.p_2(((BazaarBilling) store).context);
                    // On success the dialog is not run here; nf receives it together with the
                    // client and the success handler.
                    client.j(new nf(this, dialog, client, successHandler, (byte) 24));
                } catch (final Throwable e) {
                    e.printStackTrace();
                    App.w(null, e);
                    dialog.run();
                }
                break;
            case 2:
                try {
                    final IapClient client = Iap.getIapClient(((HuaweiStore) store).context);
                    client.enablePendingPurchase();
                    // The intent request is left to the env-ready success listener; the d0
                    // listener handles failure of the env check.
                    client.isEnvReady()
                            .addOnSuccessListener(new HuaweiPurchaseIntentCallback(this, dialog, client, successHandler))
                            .addOnFailureListener(new com.google.android.play.core.assetpacks.d0(this, dialog, successHandler, false, (byte) 26));
                } catch (final Throwable e) {
                    e.printStackTrace();
                    App.w(null, e);
                    dialog.run();
                }
                break;
            case 3:
                try {
                    final OneStoreBilling store = (OneStoreBilling) this.store;
                    // One-slot holder so the d0 callback, which must exist before the client is
                    // built, can reach the client once client[0] is assigned.
                    final com.lanrania.sdk.iap.n_2[] client = { null };
                    final com.google.android.play.core.assetpacks.d0 asker = new com.google.android.play.core.assetpacks.d0(this, successHandler, client, false, (byte) 27);
                    client[0] = new com.lanrania.sdk.iap.n_2(store.context, asker);
                    client[0].j(new SessionHolder(this, dialog, client, successHandler));
                } catch (final Throwable e) {
                    e.printStackTrace();
                    App.w(null, e);
                    dialog.run();
                }
                break;
            // Kind 4 and any other value end up here; c is set to false before n is called, and
            // n's return value becomes dialog.result.
            default:
                try {
                    final com.bumptech.glide.manager.o_2 client = com.bumptech.glide.manager.o_2.i(((ActivityHost) store).context);
                    client.c = false;
                    dialog.result = client.n(sku, new com.google.android.play.core.assetpacks.d0(this, successHandler, client, false, (byte) 29));
                } catch (final Throwable e) {
                    e.printStackTrace();
                    App.w(null, e);
                }
                dialog.run();
        }
    }
}
