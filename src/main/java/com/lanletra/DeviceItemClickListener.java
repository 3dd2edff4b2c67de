/*
 * Handles taps in ActivityDevices lists by reading the Printer or SmbFile stored as the
 * tapped row's tag. Each Printer tap creates an AddPrinterThread and stores it in addPrinterThread before
 * starting it. Mode 1 and all other modes behave the same way.
 */
package com.lanletra;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.measurement.AddPrinterThread;
import com.lanletra.core.Printer;

import jcifs.smb.SmbFile;

public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	public final ActivityDevices activity;
	public final byte mode;

	public DeviceItemClickListener(final ActivityDevices activity, final byte mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (mode) {
			case 0:
				final Object smb = view.getTag();
				// A row tag that is not a Printer is treated as an SmbFile and opened, so a
				// null tag reaches browseTo as null.
				if (smb instanceof Printer) {
					final AddPrinterThread taskD = new AddPrinterThread(
							activity, (Printer)view.getTag(), false, null
					);
					activity.addPrinterThread = taskD;
					taskD.start();
				}
				else
					activity.browseTo((SmbFile)smb);
				break;
			case 1:
				final Printer config1 = (Printer)view.getTag();
				final AddPrinterThread taskA = new AddPrinterThread(activity, config1, false, null);
				activity.addPrinterThread = taskA;
				taskA.start();
				break;
			default:
				final Printer config = (Printer)view.getTag();
				final AddPrinterThread task = new AddPrinterThread(activity, config, false, null);
				activity.addPrinterThread = task;
				task.start();
		}
	}
}
