/*
 * Runs one of two background jobs on a worker thread, chosen by the constructor, and reports back
 * by posting runnables to the owner activity's UI thread. Mode 0 polls the home screen until it is
 * ready, then hands the stored runnable and success object to the UI thread. Mode 1 prepares
 * drivers for a chosen printer, then saves it and returns RESULT_OK, starts a driver install, or
 * reports an error. The fields are untyped, so each branch casts them back to the types its
 * constructor stored.
 */
package com.lanletra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import com.lanletra.core.PrinterInfo;

public final class BackgroundTask extends Thread {
	/**
	 * owner, data and payload hold constructor arguments whose types depend on mode: mode 0 stores
	 * the listener, success object and runnable, and mode 1 stores the devices activity,
	 * not-installed flag and printer info.
	 */
	public final Object owner;
	public final Object data;
	public final Object payload;
	public final byte mode;
	
	public BackgroundTask(DialogClickListener2 owner, Runnable runnable, com.google.android.play.core.hsdp.service.q_2 success) {
		this.mode = 0;
		this.payload = runnable;
		this.data = success;
		this.owner = owner;
	}
		
	public BackgroundTask(ActivityDevices adv, PrinterInfo pi, Boolean notInstalledFlag) {
		this.mode = 1;
		this.owner = adv;
		this.payload = pi;
		this.data = notInstalledFlag;
	}
	
	@Override
	public final void run() {
		
		switch (mode) {
			case 0 : {
				
				ActivityHome mainScreen = (ActivityHome) ((DialogClickListener2) owner).activity;
				// waiting for startup
				try {
					// Polls up to 10 times at 500 ms, about 5 seconds at most; an exception ends
					// polling early, and the UI hand-off runs afterwards whether or not the screen
					// became ready.
					for (int i = 0; i < 10; i++) {
						if (mainScreen.checkReady(false) == Boolean.TRUE) break;
						Thread.sleep(500);
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.logToCrashlytics(null, e);
				}
				mainScreen.runOnUiThread(new TaskRunnable(this, (Runnable) payload, (com.google.android.play.core.hsdp.service.q_2) data,(byte)1));
				break;
			}
			case 1 : {
				PrinterInfo pi = (PrinterInfo) payload;
				ActivityDevices adv = (ActivityDevices) owner;
				// Cleared first so an earlier message is not reported again; UI step 0 is posted
				// before driver preparation starts.
				adv.errorMessage = null;
				adv.runOnUiThread(new ActivityTaskRunnable(this,(byte)0));
				boolean result = false;
				Boolean notInstalledFlag = (Boolean)data;
				try {
					// A null flag or a driver name starting with internal counts as success
					// without preparation; otherwise prepareDrivers decides, and any throwable
					// leaves result false.
					if (notInstalledFlag == null || pi.driver.startsWith("internal")) {
						result = true;
					} else {
						result = adv.prepareDrivers(pi);
					}
				} catch (Throwable e) {
					e.printStackTrace();
					App.logToCrashlytics(null, e);
				}
				if (!result) {
					// Reached only with a non-null flag, because a null flag forces success; true
					// starts a DriverInstallTask as the new setupThread, and false posts the fixed
					// error through UI step 1.
					if (notInstalledFlag) {
						adv.setupThread = new DriverInstallTask(adv, pi, false);
						adv.setupThread.start();
					} else {
						adv.setupThread = null;
						adv.errorMessage = "Unable to install drivers pack, an unknown error has occurred.";
						adv.runOnUiThread(new ActivityTaskRunnable(this,(byte)1));
					}
				} else {
					
					adv.savePrinter(pi);
					
					if (pi.id.startsWith("smb://")) {
						int at = pi.url.indexOf("@");
						SharedPreferences.Editor ed = adv.prefs.edit();
						ed.putString("smb_auth", (at < 0) ? "" : pi.url.substring(6, at));
						ed.apply();
					}

					// On API 33 and above, records whether the notification permission is granted,
					// which checkSelfPermission reports as 0.
					if (Build.VERSION.SDK_INT >= 33) {
						try {
							SharedPreferences.Editor ed = adv.prefs.edit();
							ed.putBoolean("psp_asked", adv.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0);
							ed.apply();
						} catch (Exception e) {
							e.printStackTrace();
							App.logToCrashlytics(null, e);
						}
					}
					// setupThread is cleared and the result is set before UI step 2 is posted.
					adv.setupThread = null;
					adv.setResult(Activity.RESULT_OK);
					adv.runOnUiThread(new ActivityTaskRunnable(this,(byte)2));
				}
			}
		}
	}

}
