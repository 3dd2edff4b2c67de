package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in a store, picked by kind: 7 Google Play (the default store page), 20
 * Xiaomi GetApps, 21 the website, 23 Oppo, 24 Uptodown, 25 vivo. A store scheme that no app
 * handles falls back to the store's web page.
 */
public final class DelayedFocusTask implements Runnable {
    public final byte kind;
    public final StoreProvider store;

    public DelayedFocusTask(StoreProvider store, byte kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final void run() {
        Context context = store.activity;
        switch (kind) {
            case 21:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.printapp.example/?utm_source=update")));
                return;
            case 20:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mimarket://details?id=com.lanletra")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://global.app.mi.com/details?id=com.lanletra")));
                }
                return;
            case 23:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("oppomarket://details?packagename=com.lanletra")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lanletra")));
                }
                return;
            case 24:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("utd://com.lanletra")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://lanletra.uptodown.com/android")));
                }
                return;
            case 25:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("vivomarket://details?id=com.lanletra")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lanletra")));
                }
                return;
            default:
                try {
                    // Pinning the package sends the market link only to the Play Store app.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.lanletra"));
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lanletra")));
                }
        }
    }
}
