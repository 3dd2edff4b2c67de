/*
 * Extends document printing with settings from a PrintJobInfo passed as the job_info extra: copy
 * count, paper size and duplex mode, applied before the stored settings are reloaded.
 */
package com.lanletra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;

import com.lanletra.core.SortKeyEntry;

public class ActivityPrintNative extends ActivityPrintDocs {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				PrintJobInfo jobInfo = extras.getParcelable("job_info");
				if (jobInfo != null) {
					int jobCopies = jobInfo.getCopies();
					// Copy counts of one or less keep the inherited value.
					if (jobCopies > 1) {
						copies = jobCopies;
					}
					PrintAttributes.MediaSize mediaSize = jobInfo.getAttributes().getMediaSize();
					if (mediaSize != null) {
						// The paper is stored by media size id under the prefix's #paper key,
						// which loadSettingsFromPrefs then reads back.
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString(getPrefix().concat("#paper"), mediaSize.getId());
						editor.apply();
					}
					// Any other duplex mode means simplex.
					int jobDuplex = jobInfo.getAttributes().getDuplexMode();
					// Short-edge duplex maps to 2 and long-edge duplex to 1.
					duplexMode = 0;
					if (jobDuplex == PrintAttributes.DUPLEX_MODE_SHORT_EDGE) {
						duplexMode = 2;
					}
					if (jobDuplex == PrintAttributes.DUPLEX_MODE_LONG_EDGE) {
						duplexMode = 1;
					}
					loadSettingsFromPrefs();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
	}
}
