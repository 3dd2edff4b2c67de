/*
 * Background thread that runs one of two jobs, chosen by which constructor built it. Mode 0 waits
 * for the host activity to become ready and then posts a follow-up to the UI thread. Mode 1 checks
 * the drivers for a chosen printer configuration. It then either selects the printer and sets the
 * result on ActivityDevices, starts a PackDriversTask, or records an error. Because this runs off
 * the main thread, UI work is posted through runOnUiThread with DeviceListTask.
 */
package com.lanletra;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanletra.core.DriverConfig;

public final class DeviceWorker extends Thread {
	public final byte mode;
	/**
	 * payload, extra and context hold different types in each mode and are cast back in run.
	 */
	public final Object extra;

	public final Object payload;
	public final Object context;

	public DeviceWorker(final DialogClickListener x, final Runnable r, final com.mbridge.msdk.internal.v7.g_2 cb) {
		super();
		mode = 0;
		payload = r;
		extra = cb;
		context = x;
	}

	public DeviceWorker(final ActivityDevices a, final DriverConfig config, final Boolean b) {
		super();
		mode = 1;

		payload = config;
		context = a;
		extra = b;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				// Polls checkReady up to 10 times with 500 ms pauses, about 5 seconds at most. The
				// follow-up is posted whether or not the host became ready.
				final ActivityBase base = (ActivityBase)((DialogClickListener)context).host;
				try {
					for (int i = 0; (i < 10) && (base.checkReady(false) != Boolean.TRUE); i++)
						Thread.sleep(500);
				}
				catch (final Exception e) {
					e.printStackTrace();

					App.reportException(null, e);
				}

				base.runOnUiThread(new com.mbridge.msdk.foundation.download.database.a_2(this, (Runnable)payload,
						(com.mbridge.msdk.internal.v7.g_2)extra, (byte)16));
				break;
			default:
				final DriverConfig config = (DriverConfig)payload;
				boolean resultOK = false;

				final ActivityDevices devices = (ActivityDevices)context;
				// The previous error is cleared and DeviceListTask 0 is posted before the check
				// starts.
				devices.errorMessage = null;
				devices.runOnUiThread(new DeviceListTask(this, (byte)0));
				final Boolean unpack = (Boolean)extra;
				try {
					// Succeeds without any check when extra is null or the driver name starts with
					// "internal"; otherwise checkDrivers decides. A thrown error counts as
					// failure.
					resultOK = (
							(unpack == null) || (config.driver.startsWith("internal")) || devices.checkDrivers(config)
					);
				}
				catch (final Throwable e) {
					e.printStackTrace();

					App.reportException(null, e);
				}

				if (resultOK) {
					devices.selectPrinter(config);
					if (config.id.startsWith("smb://")) {
						final int atIdx = config.address.indexOf("@");
						final SharedPreferences.Editor prefsEditor = devices.prefs.edit();
						prefsEditor.putString("smb_auth", (atIdx < 0) ? "" : config.address.substring(6, atIdx));
						prefsEditor.apply();
					}

					if (Build.VERSION.SDK_INT >= 33) {
						try {
							final SharedPreferences.Editor prefsEditor = devices.prefs.edit();
							// On Android 13 and later, psp_asked records whether the notification
							// permission is already granted.
							prefsEditor.putBoolean("psp_asked", (devices.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED));
							prefsEditor.apply();
						}
						catch (final Exception e) {
							e.printStackTrace();

							App.reportException(null, e);
						}
					}

					devices.workerThread = null;
					// 0xffffffff is -1, the value of Activity.RESULT_OK.
					devices.setResult(0xffffffff);

					devices.runOnUiThread(new DeviceListTask(this, (byte)2));
				}
				else {
					// unpack is non-null here, because a null value makes resultOK true. TRUE
					// starts a PackDriversTask; FALSE records a failure message.
					if (unpack) {
						devices.workerThread = new PackDriversTask(devices, config, false);
						devices.workerThread.start();
					}
					else {
						devices.workerThread = null;
						devices.errorMessage = "Unable to install drivers pack, an unknown error has occurred.";
						devices.runOnUiThread(new DeviceListTask(this, (byte)1));
					}
				}
		}
	}
}
