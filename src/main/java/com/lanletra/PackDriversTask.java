/*
 * Runs the "pack_drivers" command for one driver on a background thread and reports the outcome to
 * ActivityDevices by posting ActivityActionRunnable steps to the UI thread. Step 0 is posted
 * before the work starts. Afterwards errorMessage and the command's boolean result choose step 1
 * for an error, 2 for true or 3 for false. errorMessage is cleared first, so a message left by an
 * earlier run cannot be taken for this one's.
 */
package com.lanletra;

import com.lanletra.core.DriverConfig;

public final class PackDriversTask extends Thread {
    public final ActivityDevices devices;
    public final boolean withBrowsable;
    public final DriverConfig driver;

    public PackDriversTask(ActivityDevices devices, DriverConfig driver, boolean withBrowsable) {
        this.devices = devices;
        this.driver = driver;
        this.withBrowsable = withBrowsable;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        boolean result = false;
        this.devices.runOnUiThread(new ActivityActionRunnable(this, (byte) 0));
        ActivityDevices activityDevices = this.devices;
        activityDevices.errorMessage = null;
        try {
            result = activityDevices.installModule("pack_drivers", this.driver.driverId, this.withBrowsable, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.devices.errorMessage = androidx.media3.exoplayer.audio.u.l(ex, new StringBuilder("Internal Error: "));
            App.logError(null, ex);
        }
        ActivityDevices activityDevices2 = this.devices;
        // workerThread is cleared before the outcome is posted, so the UI step already sees no
        // running worker.
        activityDevices2.workerThread = null;
        if (activityDevices2.errorMessage != null) {
            this.devices.runOnUiThread(new ActivityActionRunnable(this, (byte) 1));
        } else if (result) {
            this.devices.runOnUiThread(new ActivityActionRunnable(this, (byte) 2));
        } else {
            this.devices.runOnUiThread(new ActivityActionRunnable(this, (byte) 3));
        }
    }
}
