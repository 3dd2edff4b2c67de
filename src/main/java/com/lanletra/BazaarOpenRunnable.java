/*
 * Opens the store from the host's activity. Mode 0 opens the app's details page through the
 * store's own URI scheme. If no activity handles that scheme, it opens the store's web page
 * instead. Any other mode opens the subscriptions page through the scheme only.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BazaarOpenRunnable implements Runnable {
    public final byte mode;
    public final BazaarBillingProvider host;

    public BazaarOpenRunnable(BazaarBillingProvider host, byte mode) {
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
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.lanletra")));
                    return;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://cafebazaar.ir/app/com.lanletra")));
                    return;
                }
            // This mode has no fallback, so an ActivityNotFoundException goes to the caller.
            default:
                appStore.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://subscriptions?id=com.lanletra")));
                return;
        }
    }
}
