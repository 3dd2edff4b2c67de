/*
 * Starts the purchase of the product whose view was clicked, after showing the processing progress
 * message. The view's tag must be a ProductItem. The activity is reached through menu.f as a
 * ScreenHolder whose controller holds an ActivityBase. purchase gets a DialogShowTask built from
 * the callback and dialog, and a PurchaseFulfillmentTask built from tag, onDone, the product and
 * dismissDialog. DialogClickListener2 mode 0 calls onClick with a saved view, so a dialog button
 * can start the same flow.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.view.menu.f;

public final class PrintClickListener2 implements View.OnClickListener {
    public final com.mbridge.msdk.internal.q7.b_2 callback;
    public final AlertDialog dialog;
    public final AlertDialog dismissDialog;
    public final f menu;
    public final Runnable onDone;
    public final String tag;

    public PrintClickListener2(androidx.appcompat.view.menu.f menu, com.mbridge.msdk.internal.q7.b_2 callback, AlertDialog dialog, String tag, Runnable onDone, AlertDialog dismissDialog) {
        this.callback = callback;
        this.dialog = dialog;
        this.tag = tag;
        this.onDone = onDone;
        this.dismissDialog = dismissDialog;
        this.menu = menu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            ProductItem pd = (ProductItem) v.getTag();
            ActivityBase activity = (ActivityBase) ((ScreenHolder) this.menu.f).controller.activity;
            activity.showProgress(activity.getResources().getString(R.string.message_processing));
            pd.purchase(new DialogShowTask(this, this.callback, this.dialog), new PurchaseFulfillmentTask(this, this.tag, this.onDone, pd, this.dismissDialog));
        } catch (Exception ex) {
            ex.printStackTrace();
            App.logError(null, ex);
        }
    }
}
