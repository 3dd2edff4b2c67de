/*
 * Serves two ActivityDevices dialog buttons, chosen by mode. Mode 0 asks for the fine location
 * permission; any other mode reads the hostname typed in the manual-add dialog, shows a processing
 * message and passes the hostname to a background TaskThread.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.widget.EditText;

public final class HostnameDialogListener implements DialogInterface.OnClickListener {
   public final byte mode;
   public final ActivityDevices activity;

   public HostnameDialogListener(ActivityDevices activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActivityDevices activity = this.activity;
      switch (mode) {
      case 0:
         // The answer comes back to the activity's permission callback under request code 444555.
         activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 444555);
         return;
      default:
         String hostname = ((EditText) activity.addManuallyDialog.findViewById(R.id.hostname_edit)).getText().toString();
         activity.showProgress(activity.getString(R.string.message_processing));
         new androidx.media3.datasource.cache.TaskThread(this, hostname, (byte) 4).start();
      }
   }
}
