/*
 * Dialog button handler for the devices screen: kind 0 requests fine location permission, and any
 * other kind reads the typed host name and starts a background task with it.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DeviceClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ActivityDevices activity;

    public DeviceClickListener(ActivityDevices devices, byte dataBits) {
        this.kind = dataBits;
        this.activity = devices;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        ActivityDevices devices = this.activity;
        switch (b) {
            case 0:
                // The result comes back to the activity with request code 444555.
                devices.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 444555);
                return;
            default:
                // The text is read on the calling thread before the worker thread starts.
                String hostname = ((EditText) devices.hostnameView.findViewById(R.id.hostname_edit)).getText().toString();
                devices.showMessage(devices.getString(R.string.message_processing));
                new androidx.media3.datasource.cache.TaskThread(this, hostname, (byte) 4).start();
                return;
        }
    }
}
