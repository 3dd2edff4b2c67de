/*
 * Runnable that updates the devices screen for one SMB share entry. Kind 0 adds the entry to the
 * list and refreshes the adapter, and any other kind asks for a password for that entry.
 */
package com.lanletra;

import android.widget.EditText;

import com.lanletra.smb.SmbShareEntry;

public final class DeviceUpdateTask implements Runnable {
    public final byte kind;
    public final SmbShareEntry device;
    public final androidx.media3.decoder.i_2 owner;

    public DeviceUpdateTask(androidx.media3.decoder.i_2 owner, SmbShareEntry smbShareEntry, byte b) {
        this.kind = b;
        this.device = smbShareEntry;
        this.owner = owner;
    }

    public final void run() {
        byte b = this.kind;
        SmbShareEntry smbShareEntry = this.device;
        androidx.media3.decoder.i_2 owner = this.owner;
        switch (b) {
            case 0:
                // owner.c must be the ActivityDevices, or the cast throws.
                ActivityDevices activityDevices = (ActivityDevices) owner.c;
                try {
                    activityDevices.smbEntries.add(smbShareEntry);
                    activityDevices.adapter.refresh();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics((String) null, e);
                    return;
                }
            default:
                ActivityDevices activityDevices2 = (ActivityDevices) owner.c;
                // The prompt opens only in state 1 while nothing is busy; otherwise the request is
                // dropped.
                if (activityDevices2.state == 1 && !activityDevices2.busy) {
                    EditText editText = (EditText) activityDevices2.passwordDialog.findViewById(R.id.password_edit);
                    if (editText != null) {
                        editText.setText("");
                    }
                    // The field is cleared and the OK button is rebound on each show, so the
                    // button acts on this entry.
                    activityDevices2.passwordDialog.setButton(-1, activityDevices2.getResources().getString(R.string.button_ok), new AuthPositiveClickListener(this, smbShareEntry, (byte) 1));
                    activityDevices2.passwordDialog.show();
                    return;
                }
                return;
        }
    }
}
