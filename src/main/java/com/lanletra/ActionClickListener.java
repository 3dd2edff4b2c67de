/*
 * Handles taps on the print screen's buttons, with each listener instance fixed to one action code
 * at construction. Codes 0 to 3 open the device picker or the settings menu, or switch between the
 * two view-mode tabs; any other code starts printing. Printing goes to the device picker when no
 * printer is chosen, rejects an empty page list, and then either asks where to save a PDF or
 * checks settings and purchase before printing.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {

	public final ActivityPrint act;
	/**
	 * Selects the branch in onClick: 0 opens devices, 1 opens settings, 2 and 3 switch tabs, and
	 * any other value prints.
	 */
	public final byte action;
	
	public ActionClickListener(ActivityPrint act, byte action) {
		this.action = action;
		this.act = act;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				// devices
				Intent intent = new Intent();
				intent.setClass(act, ActivityDevices.class);
				// Request code 2 lets the activity's result handler tell the device picker's reply
				// apart from the save dialog's 707.
				act.startActivityForResult(intent, 2);
				break;
			}
			case 1: {
				act.showSettingsMenu();
				break;
			}
			case 2: {
				// Code 2 clears the sheet-view flag and code 3 sets it; updateViewModeTabs then
				// redraws the tabs from it.
				act.sheetViewActive = false;
				act.updateViewModeTabs();
				break;
			}
			case 3: {
				act.sheetViewActive = true;
				act.updateViewModeTabs();
				break;
			}
			default: {
				// With no selected printer, printing falls back to the same device picker as code
				// 0, with the same request code.
				if (ActivityCore.currentPrinter == null) {
					// devices
					Intent intent = new Intent();
					intent.setClass(act, ActivityDevices.class);
					act.startActivityForResult(intent, 2);
				} else {
					if (act.sheetPages.size() == 0) {
						act.errorMessage = act.getString(R.string.message_incorrect_page_range);
						act.showError(null);
						break;
					}
					// The PDF printer asks the user where to save, with a file name like
					// lanletra_yyMMdd_HHmm.pdf. The result arrives with request code 707.
					if (ActivityCore.currentPrinter.id.equals("pdf_printer")) {
						// Clears any earlier output file before a new save location is picked.
						ActivityCore.currentPrinter.drv_outfile = null;
						DateFormat format = new SimpleDateFormat(
								"yyMMdd_HHmm", Locale.getDefault());
						Intent intent = new Intent(
								Intent.ACTION_CREATE_DOCUMENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("application/pdf");
						intent.putExtra(Intent.EXTRA_TITLE, "lanletra_"
								+ format.format(new Date())
								+ ".pdf");
						intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
						try {
							act.startActivityForResult(intent, 707);
						} catch (ActivityNotFoundException e) {
							// If no activity handles the create-document intent directly, a
							// chooser wrapping it is tried with the same request code.
							act.startActivityForResult(Intent.createChooser(intent,null), 707);
						}
					} else {
						// Other printers go through the settings check, and only a true result
						// starts the purchase check and print.
						if (act.checkIncompatibleSettings()) {
							act.ensurePurchasedThenPrint();
						}
					}
				}
			}
		}
	}

}
