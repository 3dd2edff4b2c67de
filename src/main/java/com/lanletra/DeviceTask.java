/*
 * Applies an SMB result to the ActivityDevices screen that owns the given JobThread. Mode 0 adds
 * the SmbFile to the folder list and notifies the adapter. Any other mode reopens the password
 * dialog for that file.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DeviceTask implements Runnable
{
    public final jcifs.smb.SmbFile device;
    public final androidx.media3.decoder.JobThread holder;
    public final byte mode;


    public DeviceTask(final androidx.media3.decoder.JobThread holder,
                      final jcifs.smb.SmbFile device,
                      final byte mode)
    {
        this.mode = mode;
        this.device = device;
        this.holder = holder;
    }


    @Override public final void run()
    {
        final jcifs.smb.SmbFile device = this.device;
        final androidx.media3.decoder.JobThread holder = this.holder;

        switch (mode)
        {
            // Failures while adding or notifying are printed and passed to App.reportError, so
            // they do not escape run.
            case 0: { final ActivityDevices activity = (ActivityDevices) holder.owner; try { activity.folderEntries.add(device); activity.wifiAdapter.notifyObservers(); } catch (final Exception ex) { ex.printStackTrace(); App.reportError(null, ex); } break; }
            // This only acts while the activity is in mode 1 and not stopped. It clears the old
            // password and rebinds the OK button to a DialogClickListener2 for this device, so the
            // next submit targets it.
            default: { final ActivityDevices activity = (ActivityDevices) holder.owner; if (activity.mode != 1 || activity.stopped) break; final EditText editor = activity.authDialog.findViewById(R.id.password_edit); if (editor != null) editor.setText(""); activity.authDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.button_ok), new DialogClickListener2(this, device, (byte) 1)); activity.authDialog.show(); break; }
        }
    }
}
