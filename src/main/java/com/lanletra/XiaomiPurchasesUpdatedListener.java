package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.Purchase;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Result of a Xiaomi purchase flow: a purchased (1) or pending (2) entry counts as bought, code 1
 * (cancelled) as not bought. A purchased entry that is not acknowledged yet is acknowledged, and
 * the connection then ends in the acknowledgement listener.
 */
public final class XiaomiPurchasesUpdatedListener implements PurchasesUpdatedListener {
    public final SkuDetailsStore product;
    public final PurchaseSuccessTask state;
    public final BillingClient[] client;

    public XiaomiPurchasesUpdatedListener(SkuDetailsStore product, PurchaseSuccessTask state, BillingClient[] client) {
        this.product = product;
        this.state = state;
        this.client = client;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        boolean acknowledging = false;
        try {
            if (result.getResponseCode() == 0) {
                state.updateAvailable = Boolean.FALSE;
                if (list != null)
                    for (Purchase purchase : list) {
                        if (purchase.getPurchaseState() == 1 || purchase.getPurchaseState() == 2) {
                            state.updateAvailable = Boolean.TRUE;
                            state.updateInfo = product.contentId;
                        }
                        if (purchase.getPurchaseState() == 1) {
                            if (!purchase.isAcknowledged()) {
                                client[0].acknowledgePurchase(purchase.getPurchaseToken(), new BillingAckListener(client[0]));
                                acknowledging = true;
                            }
                            break;
                        }
                    }
            } else if (result.getResponseCode() == 1) {
                state.updateAvailable = Boolean.FALSE;
            } else {
                throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        state.run();
        if (!acknowledging) {
            try {
                client[0].endConnection();
            } catch (Throwable e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
        }
    }
}
