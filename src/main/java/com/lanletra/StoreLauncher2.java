/*
 * Opens a store page for the app through the store app's URI scheme. Mode 0 shows this package's
 * product page, and any other mode shows the store's subscription list.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreLauncher2 implements Runnable {
    public final byte mode;
    public final StoreContext owner;

    public StoreLauncher2(StoreContext storeViewContainer, byte b) {
        this.mode = b;
        this.owner = storeViewContainer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        StoreContext storeViewContainer = this.owner;
        switch (b) {
            case 0:
                Context context = storeViewContainer.activity;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("samsungapps://ProductDetail/com.lanletra")));
                    return;
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://galaxystore.samsung.com/detail/com.lanletra")));
                    return;
                }
            default:
                // Opened through the app scheme only; an ActivityNotFoundException here propagates
                // to the caller of run.
                storeViewContainer.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("samsungapps://SubscriptionList")));
                return;
        }
    }
}
