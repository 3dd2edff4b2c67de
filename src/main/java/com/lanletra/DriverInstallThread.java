package com.lanletra;

import com.lanletra.core.Printer;

/**
 * Installs the driver module from the "pack_drivers" asset pack off the UI thread, then posts
 * exactly one UI step: 1 on error, 2 to start a WorkerThread, 3 to ask the user to confirm.
 */
public final class DriverInstallThread extends Thread {
    public final Printer driverPack;
    public final boolean install;
    public final ActivityDevices activity;

    public DriverInstallThread(ActivityDevices activity, Printer driverPack, boolean install) {
        this.activity = activity;
        this.driverPack = driverPack;
        this.install = install;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DriverInstallStep(this, (byte)0));

        var installed = false;
        // Cleared before the install, so only an error from this run leads to step 1.
        activity.errorMessage = null;

        try {
            installed = activity.installModule("pack_drivers", driverPack.drv_name, install, false);
        }
        catch (Exception e) {
            e.printStackTrace();
            activity.errorMessage = androidx.media3.extractor.metadata.id3.a_2.appendMessage(e, new StringBuilder("Internal Error: "));
            App.logException(null, e);
        }

        // Cleared before any step is posted, so the WorkerThread that step 2 assigns is not
        // overwritten afterwards.
        activity.addPrinterThread = null;
        if(activity.errorMessage != null)
            activity.runOnUiThread(new DriverInstallStep(this, (byte)1));
        else {
            if (installed)
                activity.runOnUiThread(new DriverInstallStep(this, (byte) 2));
            else
                activity.runOnUiThread(new DriverInstallStep(this, (byte) 3));
        }
    }
}
