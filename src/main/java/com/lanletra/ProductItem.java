/*
 * Wraps a Google Play ProductDetails as a PurchaseItem. The constructor copies the product id and
 * takes the formatted price, numeric price and currency from the first pricing phase of the first
 * subscription offer, or from the one-time offer. deliver starts a purchase by building a
 * BillingClient that reports purchases to PurchaseUpdateListener. It then connects with
 * BillingSetupListener4, which launches the flow once the connection is ready.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class ProductItem extends PurchaseItem {
   public final GooglePlayBilling owner;
   public final ProductDetails product;
   /**
    * Offer token of the first subscription offer. It stays null for one-time products and for
    * subscriptions without offers.
    */
   public String offerToken;

   public ProductItem(GooglePlayBilling owner, ProductDetails product) {
      super(owner);
      this.owner = owner;
      this.product = product;
      this.contentId = product.getProductId();
      if ("subs".equals(product.getProductType())) {
         List offers = product.getSubscriptionOfferDetails();
         if (offers != null && !offers.isEmpty()) {
            this.offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
            ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) offers.get(0))
                    .getPricingPhases().getPricingPhaseList().get(0);
            this.name = phase.getFormattedPrice();
            // Prices come in micros: 4990000 micros becomes 4990000 / 1000000 = 4.99.
            this.price = (double) phase.getPriceAmountMicros() / 1000000.0D;
            this.currency = phase.getPriceCurrencyCode();
         } else {
            // A null name marks a product without an offer; price and currency are left unset.
            this.name = null;
         }
      } else {
         ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = product.getOneTimePurchaseOfferDetails();
         if (oneTimeOffer != null) {
            this.name = oneTimeOffer.getFormattedPrice();
            this.price = (double) oneTimeOffer.getPriceAmountMicros() / 1000000.0D;
            this.currency = oneTimeOffer.getPriceCurrencyCode();
         } else {
            this.name = null;
         }
      }
   }

   @Override
   public final void deliver(BillingCallback callback, PurchaseSuccessTask purchaseTask) {
      try {
         // The array is created before the client so that the purchase listener and the setup
         // listener can both reach the client once it is stored.
         BillingClient[] clients = new BillingClient[1];
         clients[0] = BillingClient.newBuilder(this.owner.activity).setListener(new PurchaseUpdateListener(this, purchaseTask, clients))
                 .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
         clients[0].startConnection(new BillingSetupListener4(this, callback, clients, purchaseTask));
      } catch (Throwable e) {
         e.printStackTrace();
         App.logError(null, e);
         // If building or connecting throws, the callback still runs, so the caller is not left
         // waiting.
         callback.run();
      }
   }
}
