package com.lanletra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Reacts when a dialog is cancelled. Modes 0 and 1 show the stored AlertDialog again, so
 * cancelling does not leave it closed. Other modes call f on the stored dialog's e field when that
 * field is set.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final byte mode;
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog, byte mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (mode) {
        case 0:
            ((AlertDialog) this.dialog).show();
            break;

        case 1:
            ((AlertDialog) this.dialog).show();
            break;

        default:
            com.mbridge.msdk.widget.dialog.a_2 handler = ((com.mbridge.msdk.internal.fa.d_2) this.dialog).e;
            if (handler != null) {
                handler.f();
            }
            break;
        }
    }

}
