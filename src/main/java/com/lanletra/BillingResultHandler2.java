/*
 * Handles a Huawei in-app-purchase activity result in one of three flows chosen by mode, casting
 * the untyped owner, extra and task to the types that flow expects. Mode 0 checks the response
 * code and, on success, calls HuaweiBillingStore.queryProducts again with the stored product ids.
 * Mode 1 calls BillingProduct.purchase on success. Any other mode parses a purchase result into a
 * PurchaseFulfillmentTask. Each path either passes its continuation on to the follow-up call or
 * runs it itself.
 */
package com.lanletra;

import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;

public final class BillingResultHandler2 extends ActivityResultCallback
{
    /**
     * 0, 1 or any other value selects the branch in onResult, and it also fixes which types owner,
     * extra and task must hold.
     */
    public final byte mode;
    public final Object extra;
    public final Runnable task;
    public final Object owner;

    public BillingResultHandler2(Object owner, Object extra, Runnable task, byte mode) {
        super();
        this.mode = mode;
        this.extra = extra;
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode, Intent intent)
    {
        byte mode = this.mode;
        Object extra = this.extra;
        Runnable task = this.task;
        Object owner = this.owner;
        if (mode != 0)
        {
            if (mode != 1)
            {
                // Purchase-result flow: extra must be the IapClient, task the
                // PurchaseFulfillmentTask to fill in, and owner wraps the PurchaseSession whose
                // product name becomes the token.
                PurchaseSession session = (PurchaseSession) ((com.mbridge.msdk.internal.c3.b_2) owner).b;
                PurchaseFulfillmentTask result = (PurchaseFulfillmentTask) task;
                // A null intent leaves the result fields untouched, but the task still runs below.
                if (intent != null)
                {
                    try {
                        PurchaseResultInfo info = ((IapClient) extra).parsePurchaseResultInfoFromIntent(intent);
                        // Codes 0, 60057 and 60051 all set success and take the product name as
                        // the token; 60000 sets failure; any other code is thrown, caught and
                        // reported, leaving the result unchanged.
                        int returnCode = info.getReturnCode();
                        String errMsg = info.getErrMsg();
                        // 60051: the product is already owned, 60000: cancelled by the user
                        if (returnCode == 0 || returnCode == 60057) {
                            result.success = Boolean.TRUE;
                            result.purchaseToken = session.product.productName;
                        } else if (returnCode == 60051) {
                            result.success = Boolean.TRUE;
                            result.purchaseToken = session.product.productName;
                        } else {
                            if (returnCode != 60000) {
                                throw new Exception("Billing error " + returnCode + " | " + errMsg);
                            }
                            result.success = Boolean.FALSE;
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        App.reportException(null, t);
                    }
                }
                // Runs in every case (parsed, failed or skipped), so the caller always gets its
                // callback.
                result.run();
            }
            else
            {
                // Mode 1: extra is the DialogShowTask to run when the purchase cannot go ahead,
                // and owner wraps the BillingProduct to buy.
                DialogShowTask dialogShowTask = (DialogShowTask)extra;
                if (intent != null)
                {
                    try {
                        int respCodeFromIntent = IapClientHelper.parseRespCodeFromIntent(intent);
                        String respMessageFromIntent = IapClientHelper.parseRespMessageFromIntent(intent);
                        if (respCodeFromIntent == 0) {
                            ((BillingProduct) ((com.google.firebase.remoteconfig.internal.h_2) owner).e).purchase(dialogShowTask, (PurchaseFulfillmentTask) task);
                            // Returning here skips dialogShowTask.run(), since purchase now holds
                            // both continuations.
                            return;
                        }
                        // 60000 falls through quietly, while other codes are reported; in both
                        // cases dialogShowTask runs.
                        if (respCodeFromIntent != 60000) {
                            throw new Exception("Billing error " + respCodeFromIntent + " | " + respMessageFromIntent);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        App.reportException(null, t);
                    }
                }
                dialogShowTask.run();
            }
        }
        else
        {
            // Mode 0: task is the query callback and extra the product id array; a code of 0
            // retries queryProducts on the HuaweiBillingStore wrapped by owner.
            com.mbridge.msdk.internal.e8.a_2 callback = (com.mbridge.msdk.internal.e8.a_2) task;
            if (intent != null)
            {
                try
                {
                    int respCodeFromIntent = IapClientHelper.parseRespCodeFromIntent(intent);
                    String respMessageFromIntent = IapClientHelper.parseRespMessageFromIntent(intent);
                    if (respCodeFromIntent == 0)
                    {
                        ((HuaweiBillingStore) ((com.google.firebase.crashlytics.internal.network.a_2) owner).d).queryProducts((String[]) extra, callback);
                        // Skips callback.run() because queryProducts was given the callback.
                        return;
                    }
                    if (respCodeFromIntent != 60000)
                    {
                        throw new Exception("Billing error " + respCodeFromIntent + " | " + respMessageFromIntent);
                    }
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                    App.reportException(null, t);
                }
            }
            // Reached on a null intent, on 60000, or after a reported error.
            callback.run();
        }
    }
}
