/*
 * A Runnable that does one of two things for ActivityDevices, chosen by the mode byte. Mode 0
 * hides the progress indicator. If the activity is still alive, it then shows a dialog saying no
 * driver was found, with a button to select a driver manually and a cancel button. Any other mode
 * starts a new DeviceWorker for the printer and stores it in the activity's deviceWorker field.
 */
package com.lanletra;

import android.content.res.Resources;

import com.google.android.gms.internal.measurement.p8;

public final class DeviceDriverSetup implements Runnable {

    public final byte mode;
    public final com.lanletra.core.DriverConfig printer;
    public final p8 holder;

    public DeviceDriverSetup(p8 holder, com.lanletra.core.DriverConfig printer, byte mode) {
        this.mode = mode;
        this.printer = printer;
        this.holder = holder;
    }

    @Override
    public void run() {
        final byte mode = this.mode;
        final com.lanletra.core.DriverConfig printer = this.printer;
        final p8 host = this.holder;
        switch (mode) {
            case 0:
                ActivityDevices func = (ActivityDevices) host.f;
                // Progress is hidden before the destroyed check, so it is cleared even when no
                // dialog can be shown.
                func.hideProgress();
                if (!func.destroyed) {
                    Resources resources = func.getResources();
                    new ActionRequiredDialog(func)
                            .setTitle(R.string.dialog_printer_setup_title)
                            .setMessage(resources.getString(R.string.dialog_printer_setup_text_no_driver))
                            .setPositiveButton(R.string.button_select_manually, new DialogClickListener2(this, printer, (byte) 4))
                            .setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.j_2((byte) 6))
                            .show();
                }

                return;
            default:

                ActivityDevices devices = (ActivityDevices) host.f;
                // The field is assigned before start(), so the activity always refers to the
                // worker now running; any earlier reference is simply replaced.
                devices.deviceWorker = new DeviceWorker(devices, printer, Boolean.TRUE);
                devices.deviceWorker.start();
                return;
        }
    }
}
