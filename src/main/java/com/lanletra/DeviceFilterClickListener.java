package com.lanletra;

import android.view.View;

import com.lanletra.core.Printer;

/**
 * One class serves three buttons. Mode 0 selects device mode 1 and mode 1 selects mode 2. Every
 * other byte selects mode 3, so values outside 0..2 behave like 2.
 */
public final class DeviceFilterClickListener implements View.OnClickListener {
    public final byte mode;
    public final ActivityDevices activity;

    public DeviceFilterClickListener(ActivityDevices activityDevices, byte b) {
        this.mode = b;
        this.activity = activityDevices;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        ActivityDevices activityDevices = this.activity;
        switch (b) {
            case 0:
                Printer printerInfo2 = ActivityDevices.pendingPrinterInfo;
                activityDevices.setMode(1);
                return;
            case 1:
                Printer printerInfo22 = ActivityDevices.pendingPrinterInfo;
                activityDevices.setMode(2);
                return;
            default:
                Printer printerInfo23 = ActivityDevices.pendingPrinterInfo;
                activityDevices.setMode(3);
                return;
        }
    }
}
