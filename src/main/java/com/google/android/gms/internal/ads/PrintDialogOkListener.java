package com.google.android.gms.internal.ads;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanletra.ActivityPrint;
import com.lanletra.PrintDialogAction;

/**
 * OK button of the print dialogs. Kind 1 is the copies dialog: an empty field counts as one copy,
 * and the count is held to 1..99.
 */
public final class PrintDialogOkListener implements DialogInterface.OnClickListener {
    public final PrintDialogAction owner;
    public final EditText input;
    public final CheckBox collate;
    public final byte kind;

    public PrintDialogOkListener(PrintDialogAction owner, EditText input, CheckBox collate, byte kind) {
        this.owner = owner;
        this.input = input;
        this.collate = collate;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityPrint activity = owner.activity;
        String text = input.getText().toString();
        int copies = text.length() > 0 ? Integer.parseInt(text) : 1;
        activity.copies = copies < 1 ? 1 : copies > 99 ? 99 : copies;
        activity.collate = collate.isChecked();
        activity.refreshUi();
    }
}
