package com.lanletra.bt;

import android.content.Intent;

import java.lang.reflect.Method;

/**
 * Reads a Bluetooth device, its address and its class from the intents of the Bluetooth
 * broadcasts, through reflection: bluetoothClass is android.bluetooth.BluetoothClass and
 * getDeviceClass its getDeviceClass method.
 */
public class BluetoothClassReader {
	public final Class bluetoothDevice;
	public final Method getAddressMethod;
	public final Class bluetoothClass;
	public final Method getDeviceClass;

	public BluetoothClassReader() throws Exception {
		bluetoothDevice = Class.forName("android.bluetooth.BluetoothDevice");
		getAddressMethod = bluetoothDevice.getMethod("getAddress");
		bluetoothClass = Class.forName("android.bluetooth.BluetoothClass");
		getDeviceClass = bluetoothClass.getMethod("getDeviceClass");
	}

	/** The device an intent carries (extra "android.bluetooth.device.extra.DEVICE"), or null. */
	public Object getDevice(Intent intent) {
		return intent == null ? null : bluetoothDevice.cast(intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
	}

	/** The address of the device an intent carries, or null. */
	public String getAddress(Intent intent) throws Exception {
		Object device = getDevice(intent);
		return device == null ? null : (String) getAddressMethod.invoke(device);
	}

	public String readAddress(Intent intent) throws Exception {
		return getAddress(intent);
	}
}
