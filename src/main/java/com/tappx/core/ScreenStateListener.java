/*
 * Passes device screen on/off reports to a ScreenStateMonitor, storing the new state and calling
 * update only when it differs from the stored value.
 */
package com.tappx.core;

public final class ScreenStateListener implements ScreenStateCallback {
    public final ScreenStateMonitor monitor;

    public ScreenStateListener(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onDeviceScreenStateChanged(boolean screenOn) {
        ScreenStateMonitor screenMonitor = this.monitor;
        // A repeated report, e.g. on followed by on, returns here, so update runs once per real
        // change.
        if (screenMonitor.screenOn == screenOn) return;
        screenMonitor.screenOn = screenOn;

        screenMonitor.update();
    }
}
