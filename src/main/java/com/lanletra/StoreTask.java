/*
 * Opens RuStore pages from the RuStoreChannel's activity. Mode 0 shows the app's store page, and
 * any other mode shows the user's subscriptions screen.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreTask implements Runnable {

    public final byte mode;
    public final RuStoreChannel owner;

    public StoreTask(RuStoreChannel owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0: {
            RuStoreChannel channel = owner;
            Context context = channel.activity;

            Intent intent;
            // Tries the rustore: deep link first. If no installed app handles it, falls back to
            // the https catalog page.
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/com.lanletra"));
                context.startActivity(intent);

            } catch (ActivityNotFoundException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/com.lanletra"));
                context.startActivity(intent);
            }
        }
        break;

        default: {
            RuStoreChannel channel = owner;
            Context context = channel.activity;

            // Opens the subscriptions deep link directly, and no web page is tried as a fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://profile/subscriptions"));
            context.startActivity(intent);
        }
        break;
        }
    }

}
