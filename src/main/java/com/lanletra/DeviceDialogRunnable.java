/*
 * Runs UI-thread steps for the ActivityDevices held in host.f. Mode 0 shows the processing
 * progress. Mode 1 hides the progress and reopens loginDialog with an emptied password field and a
 * fresh OK listener. Any other mode hides the progress and calls onTaskFinished with null.
 */
package com.lanletra;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.p8;

public final class DeviceDialogRunnable implements Runnable {
    public final byte mode;
    public final p8 host;

    public DeviceDialogRunnable(p8 host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        p8 host = this.host;
        switch (this.mode) {
            case 0:
                ActivityDevices activityDevices = (ActivityDevices) host.f;
                activityDevices.showProgress(activityDevices.getResources().getString(R.string.message_processing));
                return;
            case 1:
                ActivityDevices activityDevices2 = (ActivityDevices) host.f;
                activityDevices2.hideProgress();
                TextView passwordText = (EditText) activityDevices2.loginDialog.findViewById(R.id.password_edit);
                // findViewById returns null when the dialog has no password_edit view, and the
                // clear is then skipped.
                if (passwordText != null) {
                    passwordText.setText("");
                }
                // -1 is DialogInterface.BUTTON_POSITIVE; setting it before each show replaces the
                // listener from the previous showing.
                activityDevices2.loginDialog.setButton(-1, activityDevices2.getResources().getString(R.string.button_ok), new com.huawei.opendevice.open.i_2(this, (byte) 4));
                activityDevices2.loginDialog.show();
                return;
            default:
                ActivityRoot activityRoot = (ActivityDevices) host.f;
                activityRoot.hideProgress();
                activityRoot.onTaskFinished(null);
                return;
        }
    }
}
