/*
 * Serves several click actions chosen by kind, casting target and source to the types that action
 * needs. Kind 0 dismisses a dialog and passes the click to a PurchaseClickListener. Kind 1 sends a
 * positive-button click to the listener reached through a DialogShowListener's owner. Any other
 * kind passes the target activity to c on the source.
 */
package com.lanletra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public final class MultiActionClickListener implements View.OnClickListener {

    public final byte kind;
    public final Object target;
    public final Object source;

    public MultiActionClickListener(Object source, Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    public MultiActionClickListener(AlertDialog target, PurchaseClickListener source) {
        this.kind = 0;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                try {
                    AlertDialog dialog = (AlertDialog) target;
                    PurchaseClickListener listener = (PurchaseClickListener) source;
                    // The dialog is dismissed before the purchase click runs; errors are reported,
                    // not thrown.
                    dialog.dismiss();
                    listener.onClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                break;
            case 1:
                DialogInterface iface = (DialogInterface) target;
                ((DialogShowListener) source).owner.listener.onClick(iface, DialogInterface.BUTTON_POSITIVE);
                break;
            default:
                ((com.tappx.a.b3) source).c((Activity) target);
                break;
        }
    }
}
