/*
 * Handles a click in a device dialog for one printer and does one of two things, chosen by kind.
 * Kind 0 shows a progress message, stores the printer and opens the drivers screen for a result.
 * Any other kind starts a background task for that printer. Both branches reach the devices
 * activity through the host's holder.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanletra.core.PrinterInfo;

public final class DeviceDialogClick implements DialogInterface.OnClickListener {
    public final byte kind;
    public final PrinterInfo printer;
    public final DevicesDialogHost devices;

    public DeviceDialogClick(DevicesDialogHost devicesDialogHost, PrinterInfo printerInfo, byte kind) {
        this.kind = kind;
        this.printer = printerInfo;
        this.devices = devicesDialogHost;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        PrinterInfo printerInfo = this.printer;
        DevicesDialogHost devicesDialogHost = this.devices;
        switch (kind) {
            case 0:
                ActivityDevices activityDevices = devicesDialogHost.holder.activity;
                // Progress is posted to the UI thread before the drivers screen starts. The
                // printer goes into a static field, where the next screen can find it, and request
                // code 10 marks the result when it comes back.
                activityDevices.runOnUiThread(new DispatchRunnable(this, (byte) 9));
                ActivityDevices.selectedDevice = printerInfo;
                Intent intent = new Intent();
                intent.setClass(activityDevices, ActivityDrivers.class);
                activityDevices.startActivityForResult(intent, 10);
                return;
            default:
                ActivityDevices activityDevices2 = devicesDialogHost.holder.activity;
                // The new task replaces any earlier scanThread reference before it is started; the
                // TRUE flag is passed to its constructor.
                activityDevices2.scanThread = new BackgroundTask(activityDevices2, printerInfo, Boolean.TRUE);
                activityDevices2.scanThread.start();
                return;
        }
    }
}
