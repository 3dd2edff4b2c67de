/*
 * Handles the result of a one-time purchases query on a Xiaomi BillingClient. It records in the
 * shared UpdateCheckTask whether a matching purchase exists and its first SKU. A state-1 purchase
 * ends the scan and is acknowledged if it is not yet acknowledged. If nothing was marked, the work
 * passes to a "subs" query through QueryPurchasesListener, which then closes the connection and
 * runs the task. Otherwise this listener closes the connection, unless an acknowledgement was
 * sent, and runs the task.
 */
package com.lanletra;

import com.iap.common.apiHelper.IPurchase;
import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.Purchase;
import com.xiaomi.billingclient.api.PurchasesResponseListener;

import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryListener3 implements PurchasesResponseListener {
   public final UpdateCheckTask state;
   public final BillingClient client;

   public PurchaseQueryListener3(UpdateCheckTask state, BillingClient client) {
      this.state = state;
      this.client = client;
   }

   @Override
   public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
      BillingClient client = this.client;
      UpdateCheckTask state = this.state;
      // Set once an acknowledgement request has gone out, so the connection is not closed under
      // it.
      boolean acknowledging = false;

      try {
         if (result.getResponseCode() == 0) {
            // Reset only on a successful query; for code -4 or a failure the field keeps whatever
            // value it had.
            state.updateAvailable = Boolean.FALSE;
            Iterator iterator = purchases.iterator();

            while (iterator.hasNext()) {
               IPurchase purchase = (Purchase) iterator.next();
               // State 1 stops the scan at the first match, while state 2 only records and keeps
               // scanning. For [state 2 SKU a, state 1 SKU b], updateInfo ends as b.
               if (purchase.getPurchaseState() == 1) {
                  state.updateAvailable = Boolean.TRUE;
                  // Only the first SKU of the purchase is kept.
                  state.updateInfo = purchase.getSkus().get(0);
                  if (!purchase.isAcknowledged()) {
                     try {
                        client.acknowledgePurchase(purchase.getPurchaseToken(),
                                new BillingAckListener(client));
                        acknowledging = true;
                     } catch (Throwable e) {
                        e.printStackTrace();
                        App.logError(null, e);
                     }
                  }
                  break;
               }

               if (purchase.getPurchaseState() == 2) {
                  state.updateAvailable = Boolean.TRUE;
                  state.updateInfo = purchase.getSkus().get(0);
               }
            }
         } else if (result.getResponseCode() != -4) {
            throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
         }
      } catch (Throwable e) {
         e.printStackTrace();
         App.logError(null, e);
      }

      // No in-app purchase found, look at the subscriptions next
      if (!Boolean.TRUE.equals(state.updateAvailable)) {
         // Returning hands both closing the connection and running the task to the subscriptions
         // listener. If the call throws, both happen below instead.
         try {
            client.queryPurchasesAsync("subs", new QueryPurchasesListener(state, client));
            return;
         } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
         }
      }

      if (!acknowledging) {
         try {
            client.endConnection();
         } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
         }
      }

      // Runs on every path that does not pass to the subscriptions query.
      state.run();
   }
}
