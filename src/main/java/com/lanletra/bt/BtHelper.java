package com.lanletra.bt;

/** The Bluetooth intent reader under the name the bond-state receiver uses. */
public class BtHelper extends BluetoothClassReader {
	public BtHelper() throws Exception {
	}
}
