/*
 * Both branches first hide the progress indicator and then show a dialog only while the activity
 * is not destroyed. host.activity is cast to ActivityDevices at each use, so the host must carry
 * that activity.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.EditText;

import com.lanletra.core.Printer;

/**
 * Runs ActivityDevices (host.activity) steps after a printer setup attempt. Kind 0 asks for the password
 * again; other kinds offer a driver choice.
 */
public final class PrinterSetupTask implements Runnable {

    public final byte kind;
    public final Printer model;
    public final com.google.android.gms.internal.measurement.AddPrinterThread host;

    public PrinterSetupTask(com.google.android.gms.internal.measurement.AddPrinterThread host, Printer model, byte kind) {
        this.kind = kind;
        this.model = model;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ActivityDevices) this.host.activity).hideProgress();
                // The password field is cleared so the user types it again. The OK button is
                // replaced with a DialogClickListener2 of kind 3 bound to this task and printer.
                EditText password = ((ActivityDevices) this.host.activity).authDialog.findViewById(R.id.password_edit);
                if (password != null) password.setText("");
                ((ActivityDevices) this.host.activity).authDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        ((ActivityDevices) this.host.activity).getResources().getString(R.string.button_ok),
                        new DialogClickListener2(this, this.model, (byte) 3));
                // The destroyed check keeps the dialog from being shown on a finished activity,
                // which Android rejects with a bad window token.
                if (!((ActivityDevices) this.host.activity).destroyed) {
                    ((ActivityDevices) this.host.activity).authDialog.show();
                }
                break;
            default:
                ((ActivityDevices) this.host.activity).hideProgress();
                if (!((ActivityDevices) this.host.activity).destroyed) {
                    // The driver dialog offers three buttons: use the generic driver
                    // (DeviceChoiceListener kind 1), pick one manually (kind 0), or cancel.
                    Resources res = ((ActivityDevices) this.host.activity).getResources();
                    new DialogBuilder((ActivityDevices) this.host.activity)
                            .setTitle(R.string.dialog_printer_setup_title)
                            .setMessage(res.getString(R.string.dialog_printer_setup_text_generic_driver))
                            .setPositiveButton(R.string.button_use_generic, new DeviceChoiceListener(this, this.model, (byte) 1))
                            .setNeutralButton(R.string.button_select_manually, new DeviceChoiceListener(this, this.model, (byte) 0))
                            .setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2((byte) 7))
                            .show();
                }
                break;
        }
    }
}
