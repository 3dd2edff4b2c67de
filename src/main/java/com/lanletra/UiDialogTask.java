/*
 * Task that posts a TaskRunnable, carrying its callback and dialog, to the UI thread of the home
 * activity.
 */
package com.lanletra;

import android.app.Activity;
import android.app.AlertDialog;

public final class UiDialogTask extends BaseTask {
    public final com.google.android.play.core.hsdp.service.q_2 callback;
    public final AlertDialog dialog;
    public final PurchaseButtonListener owner;

    public UiDialogTask(PurchaseButtonListener purchaseButtonListener, com.google.android.play.core.hsdp.service.q_2 callback, AlertDialog alertDialog) {
        this.callback = callback;
        this.dialog = alertDialog;
        this.owner = purchaseButtonListener;
    }

    public final void run() {
        // uiState must be a UiUpdateTask whose task is an ActivityHome, or the casts throw.
        Activity activity = (ActivityHome) ((UiUpdateTask) this.owner.activity.uiState).owner.task;
        activity.runOnUiThread(new TaskRunnable(this, this.callback, this.dialog, (byte) 0));
    }
}
