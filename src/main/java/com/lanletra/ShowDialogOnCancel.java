/*
 * Cancel listener that shows its stored AlertDialog whenever the dialog it is attached to is
 * cancelled; both kind branches run the same show call.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class ShowDialogOnCancel implements DialogInterface.OnCancelListener {

    public final AlertDialog dialog;
    public final byte kind;

    public ShowDialogOnCancel(final AlertDialog dialog, final byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Shows the stored dialog, not the cancelled one passed in, which may be a different
        // dialog.
        final Dialog target = this.dialog;
        switch (kind) {
            case 0:
                target.show();
                break;
            default:
                target.show();
        }
    }
}
