/*
 * A billing connection listener that starts the purchase check. When setup succeeds with code 0,
 * it queries in-app purchases and passes the shared OwnershipState to
 * InAppPurchaseQueryListener. On any other code it logs the error unless the code is 3. It then
 * runs the callback with whatever state the callback holds, and ends the connection.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

public final class BillingConnectionListener implements BillingClientStateListener {
   public final BillingClient billingClient;
   public final OwnershipState state;

   public BillingConnectionListener(BillingClient billingClient, OwnershipState state) {
      this.billingClient = billingClient;
      this.state = state;
   }

   /**
    * Disconnects are ignored, and no reconnect is attempted.
    */
   @Override
   public void onBillingServiceDisconnected() {
   }

   @Override
   public void onBillingSetupFinished(BillingResult result) {
      OwnershipState callback = this.state;
      BillingClient client = this.billingClient;

      try {
         if(result.getResponseCode() == 0) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new InAppPurchaseQueryListener(client, callback));
            // Returning here skips the callback and endConnection below;
            // InAppPurchaseQueryListener either runs them or passes them on.
            return;
         }

         // Response code 3 (billing unavailable) is not reported as an error
         if(result.getResponseCode() != 3) {
            throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
         }
      } catch (Throwable e) {
         e.printStackTrace();
         App.logError((String)null, e);
      }

      // Reached only when setup failed, so the callback runs without its success field being set
      // here.
      callback.run();

      try {
         // The connection is ended even when the callback throws nothing useful, so a failed setup
         // never leaves the client open.
         client.endConnection();
      } catch (Throwable e) {
         e.printStackTrace();
         App.logError((String)null, e);
      }
   }
}
