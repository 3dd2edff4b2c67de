/*
 * Starts buying the product on the clicked row. It shows a processing message on the ActivityBase
 * reached through activity.f_3, then calls the product's deliver. The error path is an f of kind
 * 19, and the success path is a PurchaseCallback2 carrying the token, finish task and progress
 * dialog.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.view.View;

/**
 * Purchase click for a product row. The clicked view's tag must be a PurchaseItem.
 */
public final class PurchaseClickListener implements View.OnClickListener {

    public final com.google.android.play.core.hsdp.service.t host;
    public final AlertDialog dialog;
    public final String token;
    public final Runnable onFinish;
    public final AlertDialog progressDialog;
    public final androidx.appcompat.view.menu.f activity;

    public PurchaseClickListener(androidx.appcompat.view.menu.f activity, com.google.android.play.core.hsdp.service.t host, AlertDialog dialog, String token, Runnable onFinish, AlertDialog progressDialog) {
        this.host = host;
        this.dialog = dialog;
        this.token = token;
        this.onFinish = onFinish;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            PurchaseItem product = (PurchaseItem) v.getTag();
            // The cast chain assumes activity.f_3 is a DialogDismissTask whose owner.f_3 is an
            // ActivityBase; a mismatch is caught and reported.
            ActivityBase act = (ActivityBase) ((DialogDismissTask) activity.f_3).owner.f_3;
            act.showProgress(act.getResources().getString(R.string.message_processing));
            product.deliver(new androidx.appcompat.view.menu.f(this, this.host, null, this.dialog, (byte) 19),
                    new PurchaseCallback2(this, this.token, this.onFinish, product, this.progressDialog));
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
