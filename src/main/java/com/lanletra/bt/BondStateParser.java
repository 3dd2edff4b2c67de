package com.lanletra.bt;

/** The Bluetooth intent reader under the name the bond-state receiver uses. */
public class BondStateParser extends BluetoothClassReader {
	public BondStateParser() throws Exception {
	}
}
