/*
 * A dialog click listener with two actions, chosen by the mode byte. Mode 0 posts an
 * AdViewCheckTask to the UI thread. It then stores the printer in the static
 * ActivityDevices.pendingPrinter and opens ActivityDrivers for a result with request code 10. Any
 * other mode starts a new DeviceWorker for the printer and replaces the activity's deviceWorker
 * with it.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.internal.measurement.p8;

public final class DriverSelectListener implements DialogInterface.OnClickListener {

    public final byte mode;
    public final com.lanletra.core.DriverConfig printer;

    public final SetupDialogRunnable owner;

    public DriverSelectListener(SetupDialogRunnable owner, com.lanletra.core.DriverConfig printer, byte mode) {
        this.mode = mode;
        this.printer = printer;

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final byte mode = this.mode;
        final com.lanletra.core.DriverConfig printer = this.printer;
        final SetupDialogRunnable owner = this.owner;
        switch (mode) {
            case 0:
                p8 host = owner.host;
                ((ActivityDevices) host.f).runOnUiThread(new AdViewCheckTask(this, (byte) 3));
                // The printer travels through a static field, not the intent, which carries only
                // the target class.
                ActivityDevices.pendingPrinter = printer;
                Intent intent = new Intent();
                intent.setClass((ActivityDevices) host.f, ActivityDrivers.class);
                ((ActivityDevices) host.f).startActivityForResult(intent, 10);
                return;
            default:
                p8 holder = owner.host;
                ((ActivityDevices) holder.f).deviceWorker = new DeviceWorker((ActivityDevices) holder.f, printer, Boolean.TRUE);
                ((ActivityDevices) holder.f).deviceWorker.start();
                return;
        }
    }
}
