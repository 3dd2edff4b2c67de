/*
 * Runnable posted to a handler that delivers a parsed billing result to the client listener chosen
 * by kind; after a SKU details answer it may also start popup filtering.
 */
package com.iap.common.model;

import com.xiaomi.billingclient.api.BillingResult;

import com.iap.common.floating.model.FloatingPopupHolder;
import com.iap.common.floating.model.FloatingPopupManager;

import java.util.ArrayList;
import java.util.List;

public final class BillingResponseTask implements Runnable {

    public final List list;
    public final byte kind;
    public final BillingResult result;
    public final BillingClientImpl client;

    public BillingResponseTask(BillingClientImpl client, BillingResult result, List list, byte kind) {
        this.kind = kind;
        this.client = client;
        this.result = result;
        this.list = list;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        List skuDetails = this.list;
        BillingResult result = this.result;
        BillingClientImpl client = this.client;
        // Kind 0 is a SKU details answer; every other kind goes to the purchases listener.
        switch (b) {
            case 0:
                client.skuDetailsResponseListener.onSkuDetailsResponse(result, skuDetails);
                // Floating popups are only offered from protocol version 113 on
                if (client.protocolVersion >= 113 && client.activityRef != null) {
                    FloatingPopupManager manager = FloatingPopupHolder.instance;
                    // Filtering runs only if the shared manager is not dismissed and a pending
                    // callback holding the card list in e exists; filterPopups then shows at most
                    // one card.
                    if (!manager.isDismissed) {
                        com.mbridge.msdk.internal.c3.b_2 holder = manager.popupPendingCallback;
                        if (holder != null) {
                            manager.filterPopups((ArrayList) holder.e);
                        }
                    }
                }
                return;
            default:
                client.purchasesResponseListener.onQueryPurchasesResponse(result, skuDetails);
        }
    }
}
