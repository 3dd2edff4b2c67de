/*
 * Sets a mode on ActivityDevices from the byte fixed when the listener is built: 0 selects 1, 1
 * selects 2, and any other value selects 3.
 */
package com.lanletra;

import android.view.View;

public final class DeviceFilterClickListener implements View.OnClickListener {
    public final byte mode;
    public final ActivityDevices activity;

    public DeviceFilterClickListener(ActivityDevices activityDevices, byte mode) {
        this.mode = mode;
        this.activity = activityDevices;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityDevices activityDevices = this.activity;
        switch (mode) {
            case 0:
                activityDevices.setMode(1);
                return;
            case 1:
                activityDevices.setMode(2);
                return;
            // Any value other than 0 and 1, negatives included, lands here.
            default:
                activityDevices.setMode(3);
                return;
        }
    }
}
