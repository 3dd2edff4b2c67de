/*
 * Broadcast receiver that turns a billing result intent into exactly one onPurchasesUpdated call
 * on the listener given at construction. Purchases come from the intent extras via k_2.g, and each
 * one's originalJson and signature are checked with the embedded key before the response code and
 * message are read.
 */
package com.lanrania.sdk.iap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaldatia.bazaar.billing.q_2;

import io.ktor.util.pipeline.k_2;

import java.util.ArrayList;

public final class BillingResponseReceiver extends BroadcastReceiver {
    public final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCy6gn5O+yXgAsh1h4NAoCJ36IL6ulfS+qjCXSDDYZsltC+Mgea79t8995b5hZn16MboGyDSRttQqLLlN/r4CeqzkN99BgcpvKjiZPpOInICkaq2bbmjuYvYlyhTot724uYajCCl+XroHPVEAahGMI127l1A+obmdxjT8JRYpArwQIDAQAB";
    public final PurchaseUpdateListener listener;
    public boolean isActive;

    public BillingResponseReceiver(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // May yield null, in which case the check loop is skipped and null is forwarded as the
        // purchase list.
        ArrayList<PurchaseData2> purchases = k_2.g(intent.getExtras());
        try {
            if (purchases != null) {
                for (PurchaseData2 data : purchases) {
                    // An empty key disables the check; otherwise one purchase failing B aborts the
                    // whole batch, and the listener gets the k_2.C(1002) result with a null list.
                    if (!TextUtils.isEmpty(this.publicKey) && !kotlin.math.a_2.B(this.publicKey, data.originalJson, data.signature)) {
                        throw new IapException(1002);
                    }
                }
            }
            // Defaults to -1 when the intent carries no responseCode extra.
            int responseCode = intent.getIntExtra("responseCode", -1);
            q_2 result;
            // An explicit message is paired with the code directly; without one, the result comes
            // from k_2.C for that code.
            if (intent.hasExtra("responseMessage")) {
                String message = intent.getStringExtra("responseMessage");
                result = new q_2();
                result.b = responseCode;
                result.c = message;
            } else {
                result = k_2.C(responseCode);
            }
            this.listener.onPurchasesUpdated(result, purchases);
        } catch (IapException e) {
            this.listener.onPurchasesUpdated(k_2.C(e.code), null);
        }
    }
}
