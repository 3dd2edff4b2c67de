/*
 * Handles a click in a dialog offering a found printer during device setup, reaching the
 * ActivityDevices screen through the owner task's host. With kind 0 it posts a UI-thread task,
 * puts the printer in a static field and opens the driver list, expecting a result. With any other
 * kind it starts a worker thread that adds the printer right away, without choosing a driver.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanletra.core.Printer;

final public class DeviceChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public final Printer device;

    public final PrinterSetupTask owner;

    public DeviceChoiceListener(PrinterSetupTask owner, Printer device, byte kind) {
        this.kind = kind;
        this.device = device;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 opens the driver list, any other kind adds the printer directly
        switch (kind) {
            case 0:
                final com.google.android.gms.internal.measurement.AddPrinterThread devt2 = owner.host;
                ((ActivityDevices) devt2.activity).runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte) 24));
                // Static hand-off set before the drivers activity starts; request code 10
                // identifies that activity's result when it comes back.
                ActivityDevices.pendingPrinterInfo = device;
                final Intent intent = new Intent();
                intent.setClass(((ActivityDevices) devt2.activity), com.lanletra.ActivityDrivers.class);
                ((ActivityDevices) devt2.activity).startActivityForResult(intent, 10);
                break;
            default:
                final com.google.android.gms.internal.measurement.AddPrinterThread devt22 = owner.host;
                ((ActivityDevices) devt22.activity).addPrinterThread = new WorkerThread((ActivityDevices) devt22.activity, device, Boolean.TRUE);
                ((ActivityDevices) devt22.activity).addPrinterThread.start();
        }
    }
}
