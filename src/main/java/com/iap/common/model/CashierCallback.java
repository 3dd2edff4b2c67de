/*
 * Returns the outcome of a cashier request to its BillingService, chosen by mode: 0 for an
 * acknowledge, 1 for a purchase query, and any other value for a SKU details query. Each callback
 * first reports a "cashier_process" event with a step number. It then either builds a
 * BillingResult with the service's shared resultBuilder or passes the raw success payload to the
 * service's parser.
 */
package com.iap.common.model;

import com.google.android.play.core.assetpacks.internal.h_2;
import com.iap.common.util.LogMessages;
import com.xiaomi.billingclient.api.BillingResult;

import java.util.Collections;
import java.util.List;

public final class CashierCallback extends h_2
{

    /**
     * Selects the branch in both callbacks; values other than 0 and 1 all take the SKU details
     * path.
     */
    public final byte mode;
    public final BillingService owner;

    public CashierCallback(BillingService owner, byte mode)
    {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The failure path takes a response code and message and puts them into the BillingResult
     * unchanged. Mode 0 goes through notifyAcknowledgeResult. The query modes post an empty list
     * to the main thread, and only when the matching listener is registered; otherwise the result
     * is dropped.
     */
    @Override
    public final void i(int i, String s)
    {
        BillingService owner = this.owner;
        switch (mode) {
            case 0:
                owner.reportEvent("cashier_process", LogMessages.processStep(27));
                owner.notifyAcknowledgeResult(owner.resultBuilder.setResponseCode(i).setDebugMessage(s).build());
                return;
            case 1: {
                owner.reportEvent("cashier_process", LogMessages.processStep(14));
                BillingResult result = owner.resultBuilder.setResponseCode(i).setDebugMessage(s).build();
                // An empty list rather than null, so a listener that iterates the results does not
                // fail on error.
                List list = Collections.EMPTY_LIST;
                if (owner.purchasesResponseListener != null) {
                    owner.mainHandler.post(new ListResponseTask(owner, result, list, (byte) 0));
                }
                return;
            }
            default: {
                owner.reportEvent("cashier_process", LogMessages.processStep(25));
                BillingResult result = owner.resultBuilder.setResponseCode(i).setDebugMessage(s).build();
                List list = Collections.EMPTY_LIST;
                if (owner.skuDetailsResponseListener != null) {
                    owner.mainHandler.post(new ListResponseTask(owner, result, list, (byte) 1));
                }
                return;
            }
        }
    }

    /**
     * On success, mode 0 ignores the payload and reports code 0. The query modes pass the payload
     * string to the service's parse-and-notify methods.
     */
    @Override
    public final void j(String s)
    {
        BillingService owner = this.owner;
        switch (mode) {
            case 0:
                owner.reportEvent("cashier_process", LogMessages.processStep(26));
                owner.notifyAcknowledgeResult(owner.resultBuilder.setResponseCode(0).setDebugMessage("acknowledge purchase success").build());
                return;
            case 1:
                owner.reportEvent("cashier_process", LogMessages.processStep(13));
                owner.handlePurchasesResponse(s);
                return;
            default:
                owner.reportEvent("cashier_process", LogMessages.processStep(24));
                owner.handleSkuDetailsResponse(s);
                return;
        }
    }
}
