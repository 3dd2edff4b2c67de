package com.google.android.play.core.hsdp.service;

import android.content.Intent;
import android.net.Uri;

import com.lanletra.StoreProvider;

/**
 * Kind 13 (the default createBuyTask): opens the Google Play subscriptions page for this app,
 * naming the product when it is known.
 */
public final class t implements Runnable {
    public final byte kind;
    public final StoreProvider store;
    public final String productId;
    public final boolean flag;

    public t(StoreProvider store, String productId, boolean flag, byte kind) {
        this.kind = kind;
        this.store = store;
        this.productId = productId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        String sku = productId;
        store.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?package=com.lanletra"
                        + (sku == null ? "" : "&sku=" + sku))));
    }
}
