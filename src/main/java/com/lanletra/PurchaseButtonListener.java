/*
 * Handles a tap on a purchase button. It reads the purchase object stored in the tapped view's
 * tag, shows a processing message on the home activity, and then starts that purchase. A dialog
 * task and a success handler are passed in, both built from this listener's fields. Any exception
 * along the way is printed and logged to Crashlytics instead of being thrown.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.view.View;

public final class PurchaseButtonListener implements View.OnClickListener {

    public final androidx.appcompat.view.menu.f activity;
    public final Runnable onComplete;
    public final String storeName;
    public final AlertDialog loadingDialog;
    public final AlertDialog retryDialog;
    public final com.google.android.play.core.hsdp.service.q_2 resultCallback;

    public PurchaseButtonListener(final androidx.appcompat.view.menu.f activity, final com.google.android.play.core.hsdp.service.q_2 resultCallback,
                                  final AlertDialog loadingDialog, final String storeName,
                                  final Runnable onComplete, final AlertDialog retryDialog) {
        this.resultCallback = resultCallback;
        this.loadingDialog = loadingDialog;
        this.storeName = storeName;
        this.onComplete = onComplete;
        this.retryDialog = retryDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        try {
            // The view's tag must hold a BasePurchase. A wrong type fails the cast, and a null tag
            // fails at the purchase call; both end in the catch below.
            final BasePurchase purchase = (BasePurchase) view.getTag();
            ((ActivityHome)(((UiUpdateTask)activity.f_3).owner.activity)).showProgress(((ActivityHome)(((UiUpdateTask)activity.f_3).owner.activity)).getResources().
                    getString(R.string.message_processing));
            // The success handler gets this listener so it can reach the same activity later. It
            // also gets the retry dialog, which it shows when the purchase does not succeed.
            purchase.purchase(new UiDialogTask(PurchaseButtonListener.this, resultCallback, loadingDialog),
                    new PurchaseSuccessHandler(PurchaseButtonListener.this, storeName, onComplete,
                            purchase, retryDialog));
        }
        catch (Exception e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }
    }

}
