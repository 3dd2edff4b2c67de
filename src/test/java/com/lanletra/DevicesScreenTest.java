package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletra.core.Printer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import com.lanletra.discovery.LocalDeviceSearchTest;

import standin.printer.MdnsResponder;
import standin.printer.SnmpAgent;

@RunWith(RobolectricTestRunner.class)
public class DevicesScreenTest {
	static {
		// the searches ask this machine only
		System.setProperty("lanletra.mdns.group4", "127.0.0.1");
		System.setProperty("lanletra.mdns.group6", "::1");
		System.setProperty("lanletra.wsd.group4", "127.0.0.1");
		System.setProperty("lanletra.wsd.group6", "::1");
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The texts of a list's rows, as its adapter draws them. */
	static List<String> rows(ActivityDevices a, int listId) {
		ListView lv = a.findViewById(listId);
		ListAdapter ad = lv.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ad.getCount(); i++)
			names.add(((TextView) ad.getView(i, null, lv).findViewById(R.id.printer_name)).getText().toString());
		return names;
	}

	@Test
	public void wifiSearchFindsTheStandInThroughMdnsAndSnmp() throws Exception {
		MdnsResponder.start();
		SnmpAgent.start();
		final ActivityDevices a = Robolectric.buildActivity(ActivityDevices.class, new Intent("WIFI")).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.wifi_pane).getVisibility());
		// Both answers come from 127.0.0.1, so the list shows one device with the other as alternate.
		waitUntil(() -> a.wifiPrinters.size() == 1 && ((Printer) a.wifiPrinters.get(0)).otherServices != null);
		a.stopScans();
		waitUntil(() -> !a.wifiScanStarted);
		Printer p = (Printer) a.wifiPrinters.get(0);
		assertEquals("pdl://127.0.0.1:9100", p.direct_address);
		assertEquals(MdnsResponder.INSTANCE, p.otherServices.get(0).id);
		List<String> names = rows(a, R.id.wifi_list);
		assertTrue(names.toString(), names.contains("Save as PDF file"));
		assertTrue(names.toString(), names.contains("Standin LaserJet 100"));
		assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
	}

	static ActivityDevices open(String action) {
		return Robolectric.buildActivity(ActivityDevices.class, new Intent(action)).setup().get();
	}

	/** Taps a row of a list as the user would: the row view the adapter draws, passed to the listener. */
	static void tap(android.widget.AdapterView lv, int position) {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	@Test
	public void choosingAPrinterSavesItAsCurrent() throws Exception {
		final ActivityDevices a = open("WIFI");
		a.stopScans();
		waitUntil(() -> !a.wifiScanStarted);
		ListView lv = a.findViewById(R.id.wifi_list);
		int pdf = rows(a, R.id.wifi_list).indexOf("Save as PDF file");
		tap(lv, pdf);
		waitUntil(() -> a.prefs.getString("printer", null) != null && a.addPrinterThread == null
				&& shadowOf(a).getResultCode() == Activity.RESULT_OK);
		assertTrue(a.prefs.getString("printer", null).startsWith("pdf_printer|"));
		assertEquals("Save as PDF file", ActivityCore.currentPrinter.getInfoTitle());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// the home screen shows it
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Save as PDF file", ((TextView) home.findViewById(R.id.printer_name)).getText().toString());
	}

	@Test
	public void addByHostNameAsksThatHost() throws Exception {
		MdnsResponder.start();
		final ActivityDevices a = open("WIFI");
		a.onOptionsItemSelected(new RoboMenuItem(222));
		assertTrue(a.addManuallyDialog.isShowing());
		((EditText) a.addManuallyDialog.findViewById(R.id.hostname_edit)).setText("127.0.0.1");
		a.addManuallyDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> a.wifiSnmp != null && a.wifiSnmp.address != null && a.wifiPrinters.size() > 0);
		assertEquals("127.0.0.1", a.wifiSnmp.address.getHostAddress());
		a.stopScans();
		waitUntil(() -> !a.wifiScanStarted);

		// an empty name is refused with a message
		a.onOptionsItemSelected(new RoboMenuItem(222));
		((EditText) a.addManuallyDialog.findViewById(R.id.hostname_edit)).setText("");
		a.addManuallyDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != a.addManuallyDialog
				&& ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(a.getString(R.string.message_incorrect_host_name),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void loginDialogOpensTheShareAgainWithTheCredentials() throws Exception {
		final ActivityDevices a = open("WIFI");
		a.stopScans();
		jcifs.smb.SmbFile server = new jcifs.smb.SmbFile("smb://127.0.0.1/", jcifs.smb.NtlmPasswordAuthentication.ANONYMOUS);
		a.pathStack.clear();
		a.pathStack.add(server);
		// what the browse thread posts when the server asks for a login
		a.runOnUiThread(new DeviceTask(new androidx.media3.decoder.JobThread((byte) 4, a, false), server, (byte) 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.authDialog.isShowing());
		((EditText) a.authDialog.findViewById(R.id.login_edit)).setText("WORK\\bob");
		((EditText) a.authDialog.findViewById(R.id.password_edit)).setText("secret");
		a.authDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		jcifs.smb.SmbFile top = (jcifs.smb.SmbFile) a.pathStack.lastElement();
		jcifs.smb.NtlmPasswordAuthentication auth = (jcifs.smb.NtlmPasswordAuthentication) top.getPrincipal();
		assertEquals("WORK", auth.getDomain());
		assertEquals("bob", auth.getUsername());
		assertEquals("secret", auth.getPassword());
		assertEquals(1, a.pathStack.size());
		assertTrue(a.browseThread != null);
	}

	@Test
	public void bluetoothPaneListsThePairedPrinter() throws Exception {
		LocalDeviceSearchTest.pairedPrinter();
		final ActivityDevices a = open("BT");
		assertEquals(View.VISIBLE, a.findViewById(R.id.bt_pane).getVisibility());
		waitUntil(() -> a.btPrinters.size() == 1);
		a.stopScans();
		waitUntil(() -> !a.btScanStarted);
		assertEquals("[Stand-in BT Printer]", rows(a, R.id.bt_list).toString());
	}

	@Test
	public void usbPaneListsTheUsbPrinter() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((UsbManager) ctx.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(LocalDeviceSearchTest.usbPrinter(), true);
		final ActivityDevices a = open("USB");
		waitUntil(() -> !a.usbScanStarted);
		assertEquals("[Standin USB Printer 5]", rows(a, R.id.usb_list).toString());
		assertEquals(View.GONE, a.findViewById(R.id.usb_text).getVisibility());
	}

	@Test
	public void usbPrinterKeepsEveryIppInterfaceAsAnAlternate() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// IPP over USB gives a printer two interfaces of protocol 4 beside the plain one
		shadowOf((UsbManager) ctx.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(LocalDeviceSearchTest.usbPrinter(2, 4, 4), true);
		final ActivityDevices a = open("USB");
		waitUntil(() -> !a.usbScanStarted);
		assertEquals(1, a.usbPrinters.size());
		assertEquals(2, ((Printer) a.usbPrinters.get(0)).otherServices.size());
	}

	@Test
	public void anInterruptedPermissionRequestStartsNoBluetoothScan() throws Exception {
		final ActivityDevices a = open("BT");
		// without the Bluetooth permissions the scan waits for the answer; an interrupted request answers with none
		a.onRequestPermissionsResult(444555, new String[] { "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" }, new int[0]);
		assertFalse(a.btScanStarted);
	}

	@Test
	public void driversScreenListsModelsAndReturnsThePickedOne() throws Exception {
		final ActivityDrivers d = Robolectric.buildActivity(ActivityDrivers.class).setup().get();
		waitUntil(() -> d.adapter.getCount() > 0);
		ListView lv = (ListView) ((ViewGroup) d.findViewById(R.id.main_container)).getChildAt(0);
		int samsung = -1;
		for (int i = 0; i < d.adapter.getCount(); i++)
			if ("0 Samsung".equals(((FileEntry) d.adapter.getItem(i)).name))
				samsung = i;
		tap(lv, samsung);
		assertEquals("..", ((FileEntry) d.adapter.getItem(0)).name);
		assertEquals("1 Samsung CLP-300", ((FileEntry) d.adapter.getItem(2)).name);
		tap(lv, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		assertEquals("Samsung CLP-300", shadowOf(d).getResultIntent().getStringExtra("model"));
		assertTrue(d.isFinishing());
	}

	@Test
	public void smbBrowsingListsThePrinterShare() throws Exception {
		standin.printer.SambaServer.start();
		final ActivityDevices a = open("WIFI");
		a.stopScans();
		waitUntil(() -> !a.wifiScanStarted);
		// The root ("smb://") lists workgroups through a NetBIOS browse master, which loopback has
		// not; the server row is the one such a listing gives.
		a.folderEntries.add(new jcifs.smb.SmbFile("smb://127.0.0.1/", jcifs.smb.NtlmPasswordAuthentication.ANONYMOUS));
		a.wifiAdapter.notifyObservers();
		tap((ListView) a.findViewById(R.id.wifi_list), 0);
		waitUntil(() -> a.fileEntries.size() > 0);
		List<String> names = rows(a, R.id.wifi_list);
		assertEquals("..", names.get(0));
		assertTrue(names.toString(), names.contains(standin.printer.SambaServer.SHARE));
		Printer p = (Printer) a.fileEntries.get(0);
		assertEquals("smb://127.0.0.1/standin/", p.direct_address);
		// back goes up to the root again
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals(1, a.pathStack.size());
	}

	@Test
	public void printerWithoutDriverGetsTheModelPickedInTheDriverList() throws Exception {
		SnmpAgent.start();
		final ActivityDevices a = open("WIFI");
		waitUntil(() -> rows(a, R.id.wifi_list).contains("Standin LaserJet 100"));
		a.stopScans();
		waitUntil(() -> !a.wifiScanStarted);
		ListView lv = a.findViewById(R.id.wifi_list);
		tap(lv, rows(a, R.id.wifi_list).indexOf("Standin LaserJet 100"));
		// no driver table lists the model: the user is asked to pick it
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& a.getString(R.string.dialog_printer_setup_text_no_driver).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ActivityDrivers.class.getName(), started.getComponent().getClassName());
		final Printer chosen = ActivityDevices.pendingPrinterInfo;
		a.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("model", "Samsung CLP-300"));
		// the model's driver is set; its pack is not installed, so the user is asked to install it
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& a.getString(R.string.dialog_action_required_text_install_drivers_pack).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals("Samsung CLP-300", chosen.drv_model);
		assertEquals("drv_splix|2.0.0s|libdrvsplixJNI.so", chosen.drv_name);
	}
}
