/*
 * Runnable whose type byte picks one of two actions on the ActivityDevices screen held by the host
 * thread. Type 0 hides the progress display and, unless the screen is stopped, shows a dialog
 * saying no driver matched, offering manual selection or cancel. Any other type starts a new
 * WorkerThread for the same printer config.
 */
package com.lanletra;

import android.content.res.Resources;

import com.lanletra.core.Printer;

public final class DriverSetupTask implements Runnable {
    public final byte type;

    public final com.google.android.gms.internal.measurement.AddPrinterThread host;
    public final Printer config;

    public DriverSetupTask(com.google.android.gms.internal.measurement.AddPrinterThread host, Printer config, byte type) {
        this.type = type;
        this.config = config;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ActivityDevices devices = (ActivityDevices) host.activity;
                devices.hideProgress();
                // The progress indicator is hidden either way; the dialog is only built while the
                // activity's stopped flag is false.
                if (!devices.stopped) {
                    Resources res = devices.getResources();
                    // No driver matched: offer a manual selection
                    DialogBuilder builder = new DialogBuilder(devices);
                    builder.setTitle(R.string.dialog_printer_setup_title);
                    builder.setMessage(res.getString(R.string.dialog_printer_setup_text_no_driver));
                    builder.setPositiveButton(R.string.button_select_manually,
                            new DialogClickListener2(this, config,
                                    (byte) 4));
                    builder.setNegativeButton(
                            R.string.button_cancel, new com.huawei.opendevice.open.i_2(
                                    (byte) 6));
                    builder.show();
                }
                break;

            default:
                ActivityDevices devicesActivity = (ActivityDevices) host.activity;
                // The new thread is stored on the activity before start() and replaces any earlier
                // reference there, so the activity keeps a handle to the running worker.
                devicesActivity.addPrinterThread = new WorkerThread(devicesActivity, config, Boolean.TRUE);
                devicesActivity.addPrinterThread.start();
                break;
        }
    }
}
