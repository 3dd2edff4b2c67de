package com.lanletra.bt;

/** A Bluetooth printer by its device address. */
public class BtPrinter {
	public final String address;

	public BtPrinter(String address) {
		this.address = address;
	}
}
