/*
 * Runs one of two background jobs chosen by type. Type 0 polls the activity's status, then posts a
 * runnable to the UI thread. Type 1 adds a printer: it checks drivers, then either saves the
 * printer and its preferences or starts a driver install, reporting steps 0, 1 and 2 to the UI
 * through TaskRunnable.
 */
package com.lanletra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanletra.core.Printer;

public final class WorkerThread extends Thread {

	public final byte type;

	public final Object context;
	public final Object payload;
	public final Object extra;

	public WorkerThread(ActivityDevices activityDevices, Printer printerInfo, Boolean install) {
		super();

		type = 1;

		context = activityDevices;
		payload = printerInfo;
		extra = install;
	}

	public WorkerThread(DialogClickListener listener, Runnable action, com.mbridge.msdk.internal.v7.g_2 callback) {
		super();

		type = 0;

		context = listener;
		payload = action;
		extra = callback;
	}

	@Override
	public void run() {
		switch (type) {
			case 0:
				final Runnable handler = (Runnable)payload;

				final ActivityBase act = (ActivityBase)((DialogClickListener)context).host;

				try {
					// Waits at most about 5 seconds (10 tries, 500 ms apart) and stops early on
					// Boolean.TRUE; the UI runnable is posted in every case, even after an error.
					for (int i = 0; i < 10; i++) {
						if (act.checkStatus(false) == Boolean.TRUE) {
							break;
						}
						Thread.sleep(500);
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}

				act.runOnUiThread(new com.mbridge.msdk.foundation.download.database.a_2(this, handler, (com.mbridge.msdk.internal.v7.g_2)extra, (byte)16));

				break;

			case 1:
				final Printer item = (Printer)payload;
				final ActivityDevices printerActivity = (ActivityDevices)context;

				printerActivity.errorMessage = null;
				printerActivity.runOnUiThread(new TaskRunnable(this, (byte)0));

				final Boolean install = (Boolean)extra;

				boolean installed = false;
				try {

					// A null install or an "internal" driver counts as installed, so the unboxing
					// of install below never sees null; if checkDrivers throws, installed stays
					// false.
					installed = install == null || item.drv_name.startsWith("internal") ? true : printerActivity.checkDrivers(item);

				} catch (Throwable e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				if (!installed) {
					// True starts a DriverInstallThread kept in addPrinterThread; false clears it
					// and shows an error through step 1.
					if (install) {
						printerActivity.addPrinterThread = new DriverInstallThread(printerActivity, item, false);
						printerActivity.addPrinterThread.start();
					} else {
						printerActivity.addPrinterThread = null;
						printerActivity.errorMessage = "Unable to install drivers pack, an unknown error has occurred.";
						printerActivity.runOnUiThread(new TaskRunnable(this, (byte)1));
					}
				} else {

					printerActivity.savePrinter(item);
					if (item.id.startsWith("smb://")) {
						int i = item.direct_address.indexOf("@");
						SharedPreferences.Editor editor = printerActivity.prefs.edit();
						editor.putString("smb_auth", i < 0 ? "" : item.direct_address.substring(6, i));
						editor.apply();
					}
					// On API 33 and above, psp_asked records whether notification permission is
					// already granted.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) try {
						SharedPreferences.Editor editor = printerActivity.prefs.edit();
						editor.putBoolean("psp_asked", printerActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);
						editor.apply();
					} catch (Exception e) {
						e.printStackTrace();
						App.reportError(null, e);
					}

					// The thread reference is cleared and RESULT_OK set before step 2 is posted.
					printerActivity.addPrinterThread = null;
					printerActivity.setResult(Activity.RESULT_OK);

					printerActivity.runOnUiThread(new TaskRunnable(this, (byte)2));

				}

				break;
		}
	}
}
