/*
 * Wraps a Google Play Billing ProductDetails as a store product. The constructor copies the
 * product id and the first available price into the fields it inherits from ProductInfo2.
 * fetchDetails builds a billing client whose purchase listener and setup listener share the
 * product and the completion task. Any failure while building or connecting runs the failure task.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class ProductDetailsItem extends ProductInfo2 {
    public final GalaxyStore store2;
    public final ProductDetails productDetails;
    public String offerToken;

    public ProductDetailsItem(GalaxyStore _store, ProductDetails details) {
        super(_store);
        store2 = _store;
        productDetails = details;
        productName = productDetails.getProductId();
        // Subscriptions take the first offer's token and its first pricing phase. Products without
        // an offer or one-time price get a null productDesc and no price.
        if("subs".equals(productDetails.getProductType())) {
            final List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if(offers != null && !offers.isEmpty()) {
                offerToken = offers.get(0).getOfferToken();
                final ProductDetails.PricingPhase price = offers.get(0).getPricingPhases().getPricingPhaseList().get(0);
                productDesc = price.getFormattedPrice();
                // Prices come in micros: 990000 becomes 0.99.
                this.price = (double)price.getPriceAmountMicros() / 1000000.0D;
                currency = price.getPriceCurrencyCode();
            }
            else
                productDesc = null;
        }
        else {
            final ProductDetails.OneTimePurchaseOfferDetails price = productDetails.getOneTimePurchaseOfferDetails();
            if(price != null) {
                productDesc = price.getFormattedPrice();
                this.price = (double)price.getPriceAmountMicros() / 1000000.0D;
                currency = price.getPriceCurrencyCode();
            }
            else
                productDesc = null;
        }
    }

    @Override
    public void fetchDetails(final DialogShowTask failed, final PurchaseFulfillmentTask details) {
        try {
            // A one-element array lets the listeners, created before build() returns, reach the
            // client later.
            final BillingClient[] client = new BillingClient[1];
            (client[0] = BillingClient.newBuilder(store2.context).setListener(new PurchaseUpdateListener(this, details, client)).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()).startConnection(new ProductBillingSetupListener(this, failed, client, details));
        }
        catch(Throwable ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
            failed.run();
        }
    }
}
