package com.lanletra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;

import com.lanletra.core.SortKeyEntry;

/**
 * Print activity that takes its copies, media size and duplex from a PrintJobInfo passed as
 * "job_info".
 */
public class ActivityPrintNative extends ActivityPrintDocs {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				PrintJobInfo pi = b.getParcelable("job_info");
				if (pi != null) {
					int n = pi.getCopies();
					if (n > 1) {
						// A copy count of 1 or less leaves the existing value unchanged.
						copies = n;
					}
					PrintAttributes.MediaSize ms = pi.getAttributes().getMediaSize();
					if (ms != null) {
						SharedPreferences.Editor e = prefs.edit();
						e.putString(getPrefix().concat("#paper"), ms.getId());
						e.apply();
					}
					// Any other duplex mode means simplex.
					int p = pi.getAttributes().getDuplexMode();
					duplexMode = 0;
					if (p == PrintAttributes.DUPLEX_MODE_SHORT_EDGE) {
						duplexMode = 2;
					}
					if (p == PrintAttributes.DUPLEX_MODE_LONG_EDGE) {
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
