package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.ListView;

import com.lanletra.discovery.LocalDeviceSearchTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Printers on the devices screen's USB and Bluetooth panes, chosen by the user, then a document printed to them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicePrintTest {
	/** Waits for a dialog with one of these messages, presses its positive button and tells which it was. */
	static int answer(ActivityDevices a, int... messages) throws Exception {
		final int[] shown = {0};
		DevicesScreenTest.waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			for (int m : messages)
				if (d != null && d.isShowing() && a.getString(m).equals(String.valueOf(shadowOf(d).getMessage())))
					shown[0] = m;
			return shown[0] != 0;
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shown[0];
	}

	/** Taps the row on the pane and sets the printer up; then two pages, two copies, from the documents screen. */
	static void chooseAndPrint(String pane, int list, String row) throws Exception {
		final ActivityDevices a = DevicesScreenTest.open(pane);
		DevicesScreenTest.waitUntil(() -> DevicesScreenTest.rows(a, list).contains(row));
		a.stopScans();
		DevicesScreenTest.tap((ListView) a.findViewById(list), DevicesScreenTest.rows(a, list).indexOf(row));
		// the drivers pack is asked for while the device lacks it (the pack stand-in keeps it fetched across tests)
		if (answer(a, R.string.dialog_action_required_text_install_drivers_pack, R.string.dialog_printer_setup_text_installed)
				== R.string.dialog_action_required_text_install_drivers_pack)
			answer(a, R.string.dialog_printer_setup_text_installed);
		assertEquals(row, ActivityCore.currentPrinter.getInfoTitle());

		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(PrintScreensTest.pdf(2), "application/pdf");
		ActivityPrintDocs d = Robolectric.buildActivity(ActivityPrintDocs.class, intent).setup().get();
		PrintScreensTest.waitFor(() -> d.sheetPages.size() == 2);
		d.prefs.edit().putLong("last_ask_purchase_time", System.currentTimeMillis()).apply();
		d.copies = 2;
		d.findViewById(R.id.print_button).performClick();
		d.printJob.join(60000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertFourSheets(byte[] job) {
		String text = new String(job, StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("%STANDIN-PDL 1.0 splix\n"));
		assertTrue(text.endsWith("%EOJ 4\n"));
	}

	@Test
	public void usbPrinterChosenOnItsPanePrintsADocument() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		android.hardware.usb.UsbDevice usb = LocalDeviceSearchTest.usbPrinter();
		org.robolectric.util.ReflectionHelpers.setField(usb, "mManufacturerName", "Samsung");
		org.robolectric.util.ReflectionHelpers.setField(usb, "mProductName", "CLP-300");
		shadowOf((UsbManager) ctx.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);
		ShadowUsbHostRequest.received.reset();
		chooseAndPrint("USB", R.id.usb_list, "Samsung CLP-300");
		assertFourSheets(ShadowUsbHostRequest.received.toByteArray());
	}

	@Test
	public void bluetoothPrinterChosenOnItsPanePrintsADocument() throws Exception {
		android.bluetooth.BluetoothDevice bt = LocalDeviceSearchTest.pairedPrinter();
		shadowOf(bt).setName("Samsung CLP-300");
		android.bluetooth.BluetoothSocket socket = bt.createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		final ByteArrayOutputStream received = new ByteArrayOutputStream();
		Thread printerSide = new Thread(() -> {
			try (InputStream in = shadowOf(socket).getOutputStreamSink()) {
				byte[] buf = new byte[65536];
				for (int n; (n = in.read(buf)) != -1; ) received.write(buf, 0, n);
			} catch (java.io.IOException ended) {
			}
		});
		printerSide.start();
		chooseAndPrint("BT", R.id.bt_list, "Samsung CLP-300");
		printerSide.join(5000);
		assertFourSheets(received.toByteArray());
	}
}
