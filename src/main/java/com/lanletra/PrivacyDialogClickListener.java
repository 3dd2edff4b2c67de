package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The byte selects the action: 0 accepts the privacy terms, 1 closes the home screen, and any
 * other value shows the ad dialog.
 */
public final class PrivacyDialogClickListener implements DialogInterface.OnClickListener {
	public final byte action;
	public final ActivityHome home;
	
	public PrivacyDialogClickListener(ActivityHome home, byte action) {
		this.action = action;
		this.home = home;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(action) {
			case 0:
				// The flag is saved before onPrivacyAccepted runs. apply writes in the background,
				// but the new value can be read from prefs right away.
				SharedPreferences.Editor editor = home.prefs.edit();
				editor.putBoolean("privacy_accepted", true);
				editor.apply();
				
				home.onPrivacyAccepted();
				
				break;
			case 1:
				home.finish();
				break;
			default:
				home.showAdDialog(null);
				break;
		}
	}
}
