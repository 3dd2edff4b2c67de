/*
 * Reacts to the Google Play billing connection result by launching a purchase flow for one
 * ProductItem from its owner's activity. A subscription offer token is added when the product has
 * one. The outcome goes to the BillingCallback, whose launched flag says whether the flow started
 * or the item is already owned, and in the already-owned case also to the PurchaseSuccessTask.
 * Every path closes the connection except a successful launch, which keeps it open for the
 * purchase listener installed by ProductItem.deliver.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public final class BillingSetupListener4 implements BillingClientStateListener {
   public final BillingCallback callback;
   /**
    * Holds the client in slot 0; the array exists before the client is built, so the listeners can
    * share it.
    */
   public final BillingClient[] clients;
   public final PurchaseSuccessTask purchaseCallback;
   public final ProductItem product;

   public BillingSetupListener4(ProductItem product, BillingCallback callback, BillingClient[] clients, PurchaseSuccessTask purchaseCallback) {
      this.callback = callback;
      this.clients = clients;
      this.purchaseCallback = purchaseCallback;
      this.product = product;
   }

   @Override
   public final void onBillingServiceDisconnected() {
   }

   @Override
   public final void onBillingSetupFinished(BillingResult result) {
      BillingClient[] clients = this.clients;
      ProductItem product = this.product;
      BillingCallback callback = this.callback;
      // Cleared first so that a failed setup or launch reaches the final callback with launched
      // FALSE.
      callback.launched = Boolean.FALSE;

      try {
         if (result.getResponseCode() == 0) {
            ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(product.product);
            String offerToken = product.offerToken;
            // The token is set in ProductItem only for subscriptions that have at least one offer,
            // so one-time products launch without it.
            if (offerToken != null) {
               builder.setOfferToken(offerToken);
            }

            paramsList.add(builder.build());
            BillingResult launchResult = clients[0].launchBillingFlow(product.owner.activity,
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build());
            if (launchResult.getResponseCode() == 0) {
               callback.launched = Boolean.TRUE;
               callback.run();
               // Returning here leaves the connection open while the purchase screen is up.
               return;
            }

            // 7: the item is already owned
            if (launchResult.getResponseCode() != 7) {
               throw new Exception("Billing error " + launchResult.getResponseCode() + " | " + launchResult.getDebugMessage());
            }

            // An owned item counts as a success: the callback sees launched TRUE, then the
            // purchase task runs with updateAvailable TRUE and updateInfo set to the product id.
            Boolean owned = Boolean.TRUE;
            callback.launched = owned;
            callback.run();
            PurchaseSuccessTask purchaseTask = this.purchaseCallback;
            purchaseTask.updateAvailable = owned;
            purchaseTask.updateInfo = product.contentId;
            purchaseTask.run();

            try {
               clients[0].endConnection();
               return;
            } catch (Throwable e) {
               e.printStackTrace();
               App.logError(null, e);
               return;
            }
         }

         // 3: billing unavailable, finished quietly
         if (result.getResponseCode() != 3) {
            // Other setup failures are thrown only so that the catch below logs them; the code
            // then carries on as in the quiet case.
            throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
         }
      } catch (Throwable e) {
         e.printStackTrace();
         App.logError(null, e);
      }

      // Reached after the quiet case or a logged failure.
      callback.run();

      try {
         clients[0].endConnection();
      } catch (Throwable e) {
         e.printStackTrace();
         App.logError(null, e);
      }
   }
}
