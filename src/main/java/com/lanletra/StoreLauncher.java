/*
 * Opens store pages through VIEW intents on the amzn scheme: mode 0 opens the app's product page
 * and any other mode opens the subscriptions library. Only mode 0 catches
 * ActivityNotFoundException, falling back to the same product on the web, so the other mode throws
 * when no app handles the scheme.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class StoreLauncher implements Runnable {
    public final byte mode;

    public final StoreContext holder;

    public StoreLauncher(StoreContext paramContext, byte paramByte) {
        this.mode = paramByte;
        this.holder = paramContext;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        StoreProvider storeProvider = this.holder;
        switch (b) {
            default:
                storeProvider.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("amzn://apps/library/subscriptions")));
                return;
            case 0:
                break;
        }
        ActivityBase activityBase = storeProvider.activity;
        try {
            activityBase.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("amzn://apps/android?asin=B0BKTCJCJ3")));
            // Returning right after a successful start means the web fallback runs only when no
            // app handles the amzn URI.
            return;
        } catch (ActivityNotFoundException activityNotFoundException) {
            // Amazon Appstore is not installed, fall back to the web page
            activityBase.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.amazon.com/gp/product/B0BKTCJCJ3")));
        }
    }
}
