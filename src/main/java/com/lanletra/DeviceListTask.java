/*
 * Runnable whose action byte picks one of three steps on the ActivityDevices held in the worker's
 * context. Action 0 shows a processing message. Action 1 hides progress and calls update(null).
 * Any other value shows an interstitial, then continues with a DeviceTask of action 1.
 * context.context must be an ActivityDevices, or the cast throws.
 */
package com.lanletra;

public final class DeviceListTask implements Runnable {

	public final byte action;
	public final DeviceWorker context;

	final void run0() {
		ActivityDevices activity = (ActivityDevices) context.context;
		activity.showProgress(activity.getResources().getString(R.string.message_processing));
	}

	final void run1() {
		ActivityRoot activity = (ActivityDevices) context.context;
		activity.hideProgress();
		activity.update(null);
	}

	final void run2() {
		ActivityDevices activity = (ActivityDevices) context.context;
		ActivityUtils.showInterstitial(new DeviceTask(this, (byte) 1), activity, activity.adUnits);
	}

	public DeviceListTask(DeviceWorker paramDeviceWorker, byte paramByte) {
		action = paramByte;
		context = paramDeviceWorker;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0:
				run0();
				break;
			case 1:
				run1();
				break;
			default:
				run2();
		}
	}
}
