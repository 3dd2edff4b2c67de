package com.google.android.play.core.hsdp.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.lanletra.StoreProvider;

/**
 * Kind 10: runs a handler's message on the thread it is posted to (the Bluetooth list).
 * Kind 11: a host name typed in the devices screen was found (b holds its address): the Wi-Fi
 * search starts again, asking that host only.
 * Kind 13 (the default createBuyTask): opens the Google Play subscriptions page for this app,
 * naming the product when it is known.
 * Kind 14: the store chosen in the purchase dialog (a: the chooser androidx.media.d_2, b: the
 * store); running it asks that store for the products again.
 * Kind 15: the store chooser was cancelled; the ads dialog (b) comes back.
 */
public final class t implements Runnable, android.content.DialogInterface.OnCancelListener {
    public final byte kind;
    public final Object a;
    public final Object b;
    public final boolean flag;

    public t(Object a, Object b, boolean flag, byte kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (kind == 10) {
            ((android.support.v4.media.session.b_2) a).handleOnUi((Message) b);
            return;
        }
        if (kind == 14) {
            ((androidx.media.d_2) a).start((StoreProvider) b);
            return;
        }
        if (kind == 15) {
            ((android.app.Dialog) b).show();
            return;
        }
        if (kind == 11) {
            com.lanletra.ActivityDevices activity = ((com.lanletra.HostnameDialogListener) ((androidx.media3.datasource.cache.TaskThread) a).target).activity;
            activity.hideProgress();
            activity.startScan(false, ((java.net.InetAddress[]) b)[0]);
            return;
        }
        String sku = (String) b;
        ((StoreProvider) a).activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?package=com.lanletra"
                        + (sku == null ? "" : "&sku=" + sku))));
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        run();
    }
}
