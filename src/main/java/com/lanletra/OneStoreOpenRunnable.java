/*
 * Opens the store from the host's activity. Mode 0, returned by
 * OneStoreBilling.createInstallAction, opens the product page through the store's URI scheme and
 * falls back to the web page when no activity handles it. Any other mode opens the subscription
 * payment page.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class OneStoreOpenRunnable implements Runnable {
    public final byte mode;
    public final OneStoreBillingProvider host;

    public OneStoreOpenRunnable(OneStoreBillingProvider host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StoreProvider appStore = this.host;
        switch (this.mode) {
            case 0:
                Context activity = appStore.activity;
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("onestore://common/product/0000766901")));
                    return;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://m.onestore.co.kr/v2/app/0000766901")));
                    return;
                }
            // Mode 1, returned by createOpenAction, has no fallback, so ActivityNotFoundException
            // reaches the caller.
            default:
                appStore.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("onestore://common/subscription/payment/com.lanletra")));
                return;
        }
    }
}
