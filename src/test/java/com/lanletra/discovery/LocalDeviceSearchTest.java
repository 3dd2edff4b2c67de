package com.lanletra.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.lanletra.core.Printer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class LocalDeviceSearchTest {
	/** A USB device with one printer interface (class 7, protocol 2) and a bulk OUT and IN endpoint. */
	public static UsbDevice usbPrinter() {
		return usbPrinter(2);
	}

	/** The same device with one printer interface per protocol given (4 is IPP over USB). */
	public static UsbDevice usbPrinter(int... protocols) {
		Parcelable[] uis = new Parcelable[protocols.length];
		for (int i = 0; i < protocols.length; i++) {
			UsbInterface ui = new UsbInterface(i, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, protocols[i]);
			ui.setEndpoints(new Parcelable[] { new UsbEndpoint(0x01 + 2 * i, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
					new UsbEndpoint(0x82 + 2 * i, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0) });
			uis[i] = ui;
		}
		UsbConfiguration c = new UsbConfiguration(1, "c", 0, 50);
		c.setInterfaces(uis);
		return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x04b8, 0x0005, 0, 0, 0, "Standin", "USB Printer 5",
				"1.0", new UsbConfiguration[] { c }, null, false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
			@Override
			public String getSerial(String packageName) {
				return "SN1";
			}
		});
	}

	public static BluetoothDevice pairedPrinter() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
		BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
		shadowOf(d).setName("Stand-in BT Printer");
		BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(Collections.singleton(d));
		return d;
	}

	@Test
	public void bluetoothClassDecidesWhatIsAPrinter() {
		assertTrue(BluetoothScanner.toPrinter("A", "n", 0x0680) != null); // imaging/printer
		assertTrue(BluetoothScanner.toPrinter("A", "n", null) != null); // class unknown
		assertEquals(null, BluetoothScanner.toPrinter("A", "n", 0x0404)); // audio headset
		assertEquals(null, BluetoothScanner.toPrinter(null, "n", null));
	}

}
