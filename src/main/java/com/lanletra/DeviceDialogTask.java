/*
 * Runnable for ActivityDevices, taken from holder.c, with two behaviours chosen by mode. Mode 0
 * appends a found SMB device to the activity's list and refreshes its adapter. Any other mode
 * reopens the password dialog for that device, with a cleared field and an OK button bound to it.
 */
package com.lanletra;

import android.widget.EditText;

import androidx.media3.decoder.i_2;

import com.lanletra.smb.SmbDevice;

public final class DeviceDialogTask implements Runnable
{
    /**
     * 0 adds the device to the list, and any other value shows the password prompt.
     */
    public final byte mode;

    public final SmbDevice device;

    public final i_2 holder;

    public DeviceDialogTask(i_2 holder, SmbDevice device, byte b) {
        this.mode = b;
        this.device = device;
        this.holder = holder;
    }

    @Override 
    public final void run()
    {
        byte mode = this.mode;
        SmbDevice device = this.device;
        i_2 holder = this.holder;
        switch (mode) {
            case 0:
                ActivityDevices activityDevices = (ActivityDevices) holder.c;
                // Errors while updating the list are reported, not thrown, so they do not
                // propagate out of run.
                try {
                    activityDevices.devices.add(device);
                    activityDevices.deviceAdapter.notifyChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                    return;
                }
            default:
                ActivityDevices activityDevices2 = (ActivityDevices) holder.c;
                // The prompt is shown only while dialogState is 1 and the activity is not paused;
                // otherwise the request is dropped.
                if (activityDevices2.dialogState != 1 || activityDevices2.paused) {
                    return;
                }
                EditText editText = (EditText) activityDevices2.passwordDialog.findViewById(R.id.password_edit);
                // Clears any password typed before; the view may be missing, hence the null check.
                if (editText != null) {
                    editText.setText("");
                }
                // -1 is the dialog's positive button; rebinding it on each show makes OK act on
                // this device through a mode-1 DialogClickListener2.
                activityDevices2.passwordDialog.setButton(-1, activityDevices2.getResources().getString(R.string.button_ok), new DialogClickListener2(this, device, (byte) 1));
                activityDevices2.passwordDialog.show();
        }
    }
}
