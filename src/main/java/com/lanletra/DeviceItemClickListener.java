/*
 * Handles taps in ActivityDevices lists by reading the DriverConfig or SmbEntry stored as the
 * tapped row's tag. Each DriverConfig tap creates a p8 thread and stores it in workerThread before
 * starting it. Mode 1 and all other modes behave the same way.
 */
package com.lanletra;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.measurement.p8;
import com.lanletra.core.DriverConfig;
import com.lanletra.smb.SmbEntry;

public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	public final ActivityDevices p;
	public final byte mode;

	public DeviceItemClickListener(final ActivityDevices a, final byte mode1) {
		mode = mode1;
		p = a;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (mode) {
			case 0:
				final Object smb = view.getTag();
				// A row tag that is not a DriverConfig is treated as an SmbEntry and opened, so a
				// null tag reaches openSmbEntry as null.
				if (smb instanceof DriverConfig) {
					final p8 taskD = new p8(
							p, (DriverConfig)view.getTag(), false, null
					);
					p.workerThread = taskD;
					taskD.start();
				}
				else
					p.openSmbEntry((SmbEntry)smb);
				break;
			case 1:
				final DriverConfig config1 = (DriverConfig)view.getTag();
				final p8 taskA = new p8(p, config1, false, null);
				p.workerThread = taskA;
				taskA.start();
				break;
			default:
				final DriverConfig config = (DriverConfig)view.getTag();
				final p8 task = new p8(p, config, false, null);
				p.workerThread = task;
				task.start();
		}
	}
}
