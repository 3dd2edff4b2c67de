/*
 * Runs UI-thread steps of printer setup for the ActivityDevices held in host.f. Mode 0 hides the
 * progress and reopens loginDialog with an emptied password field and an OK listener,
 * DialogClickListener2 mode 3, which stores the credentials on driver and starts a new worker. Any
 * other mode hides the progress and, unless the activity is destroyed, offers the generic-driver
 * choice. Its positive button uses SetupChoiceListener mode 1, the neutral button mode 0, and the
 * cancel button a j_2 listener.
 */
package com.lanletra;

import android.content.res.Resources;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.p8;
import com.lanletra.core.DriverConfig;

public final class SetupDialogRunnable implements Runnable {
    public final DriverConfig driver;
    public final p8 host;
    public final byte mode;

    public SetupDialogRunnable(p8 host, DriverConfig driver, byte mode) {
        this.mode = mode;
        this.driver = driver;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        p8 host = this.host;
        DriverConfig driver = this.driver;
        switch (this.mode) {
            case 0:
                ActivityDevices activityDevices = (ActivityDevices) host.f;
                activityDevices.hideProgress();
                TextView passwordText = (EditText) activityDevices.loginDialog.findViewById(R.id.password_edit);
                // findViewById gives null when the layout has no password_edit, and the clear is
                // then skipped.
                if (passwordText != null) {
                    passwordText.setText("");
                }
                // This runnable is passed as the listener's context so that mode 3 can reach
                // host's d, e and f fields when it builds the new worker; -1 is the positive
                // button.
                activityDevices.loginDialog.setButton(-1, activityDevices.getResources().getString(R.string.button_ok), new DialogClickListener2(this, driver, (byte) 3));
                if (!activityDevices.destroyed) {
                    activityDevices.loginDialog.show();
                }
                return;
            default:
                ActivityDevices activity = (ActivityDevices) host.f;
                activity.hideProgress();
                // Skipping a destroyed activity avoids attaching a dialog to a window that is
                // gone; progress has already been hidden either way.
                if (!activity.destroyed) {
                    Resources resources = activity.getResources();
                    new ActionRequiredDialog(activity).setTitle(R.string.dialog_printer_setup_title).setMessage(resources.getString(R.string.dialog_printer_setup_text_generic_driver)).setPositiveButton(R.string.button_use_generic, new SetupChoiceListener(this, driver, (byte) 1)).setNeutralButton(R.string.button_select_manually, new SetupChoiceListener(this, driver, (byte) 0)).setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.j_2((byte) 7)).show();
                    return;
                }
                return;
        }
    }
}
