package com.lanletra.bt;

/** A Bluetooth printer address that broadcasts are matched against. */
public class BluetoothAddressFilter extends BtPrinter {
	public BluetoothAddressFilter(String address) {
		super(address);
	}
}
