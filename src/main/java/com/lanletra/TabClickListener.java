/*
 * Forwards a view click to ActivityDevices.selectTab, picking the tab from a mode byte fixed at
 * construction, so each listener instance always selects the same tab.
 */
package com.lanletra;

public final class TabClickListener implements android.view.View.OnClickListener {
    public final ActivityDevices devices;
    public final byte mode;

    public TabClickListener(ActivityDevices devices, byte mode) {
        this.mode = mode;
        this.devices = devices;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Mode 0 maps to tab 1 and mode 1 to tab 2; every other value, negatives included, maps to
        // tab 3.
        switch(mode) {
            case 0:
                devices.selectTab(1);
                break;
            case 1:
                devices.selectTab(2);
                break;
            default:
                devices.selectTab(3);
                break;
        }
    }
}
