package com.lanletra.bt;

/** A Bluetooth device (android.bluetooth.BluetoothDevice) that broadcasts are matched against. */
public class BluetoothDeviceInfo {
	public final Object device;

	public BluetoothDeviceInfo(Object device) {
		this.device = device;
	}
}
