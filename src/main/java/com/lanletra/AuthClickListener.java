package com.lanletra;

import android.content.DialogInterface;
import android.widget.RadioButton;

/**
 * OK button of the duplex dialog (kind 5). The radios are none, both sides, long edge, short edge,
 * manually, front, back and back reversed; they give duplexMode 0 to 5.
 */
public final class AuthClickListener implements DialogInterface.OnClickListener {
    public final PrintDialogAction owner;
    public final RadioButton[] radios;
    public final byte kind;

    public AuthClickListener(PrintDialogAction owner, RadioButton[] radios, byte kind) {
        this.owner = owner;
        this.radios = radios;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityPrint activity = owner.activity;
        if (radios[1].isChecked()) {
            activity.duplexMode = radios[3].isChecked() ? (byte) 2 : (byte) 1;
        } else if (radios[4].isChecked()) {
            activity.duplexMode = radios[7].isChecked() ? (byte) 5 : radios[6].isChecked() ? (byte) 4 : (byte) 3;
        } else {
            activity.duplexMode = 0;
        }
        activity.applyDuplexDefaults();
        activity.needsRelayout = true;
        activity.needsValidation = true;
        activity.refreshUi();
    }
}
