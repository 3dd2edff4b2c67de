/*
 * Printer picker with three panes chosen by mode: 1 Wi-Fi, 2 Bluetooth, 3 USB. setMode shows one
 * pane, tints its button, sets the title and starts that pane's scan when its list is empty;
 * startScan clears the pane's printer list and launches the discoveries, which report through one
 * PrinterListHandler per mode. The Wi-Fi scan runs five network discoveries and also browses SMB
 * shares through pathStack, which the back key walks up. Each mode has a started flag that blocks
 * a second scan and drives the progress bar and the refresh menu item; stopScans cancels any
 * discovery still running when the activity is destroyed.
 */
package com.lanletra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanletra.core.Printer;
import com.lanletra.discovery.BluetoothScanner;
import com.lanletra.discovery.CloudDiscovery;
import com.lanletra.discovery.PrinterDiscovery;
import com.lanletra.discovery.SnmpDiscovery;
import com.lanletra.discovery.UsbDiscovery;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

public class ActivityDevices extends ActivityBase {
	/**
	 * Printers found per mode, shown by the adapter of the same pane.
	 */
	public Vector wifiPrinters, btPrinters, usbPrinters;
	public DeviceListAdapter wifiAdapter, btAdapter, usbAdapter;
	/**
	 * Static, so it is shared by all instances; set before request code 10 is launched and cleared
	 * when its result arrives.
	 */
	public static Printer pendingPrinterInfo;
	public boolean finishOnResume;
	public androidx.media3.decoder.JobThread browseThread;
	public final PrinterListHandler wifiListener = new PrinterListHandler(this, (byte) 0);
	public CloudDiscovery wifiMdns;
	public SnmpDiscovery wifiSnmp;
	public CloudDiscovery wifiBjnp;
	public PrinterDiscovery wifiWsd;
	public PrinterDiscovery wifiNetUsb;
	public boolean wifiScanStarted;
	/**
	 * Wi-Fi, Bluetooth and USB listeners differ only in their byte tag.
	 */
	public final PrinterListHandler btListener = new PrinterListHandler(this, (byte) 1), usbListener = new PrinterListHandler(this, (byte) 2);
	public BluetoothScanner btScanner;
	public boolean btScanStarted;
	public UsbDiscovery  usbScanner;
	public boolean usbScanStarted;
	/**
	 * 0 until onCreate calls setMode, so the first setMode always runs; 1 Wi-Fi, 2 Bluetooth, 3
	 * USB.
	 */
	public byte mode;

	public Thread addPrinterThread;
	public AlertDialog authDialog;
	public AlertDialog addManuallyDialog;

	/**
	 * Entries of the SMB folder currently browsed; emptied on each browseTo.
	 */
	public Vector fileEntries, folderEntries;
	public Printer pdfPrinter;
	/**
	 * SMB path from the share root; the root is the bottom entry, so back navigation stops at size
	 * 1.
	 */
	public Stack pathStack;
	public int runningWifiSearches;

	public ActivityDevices() {
		// Fills the inherited adUnits table with one entry per ad network and format.
		adUnits.put("admob_banner", "ADMOB_BANNER_UNIT_ID");
		adUnits.put("admob_leaderboard", "ADMOB_LEADERBOARD_UNIT_ID");
		adUnits.put("admob_mrec", "ADMOB_MREC_UNIT_ID");
		adUnits.put("admob_native", "ADMOB_NATIVE_UNIT_ID");
		adUnits.put("admob_native_banner", "ADMOB_NATIVE_BANNER_UNIT_ID");
		adUnits.put("admob_interstitial", "ADMOB_INTERSTITIAL_UNIT_ID");
		adUnits.put("applovin_banner", "APPLOVIN_BANNER_UNIT_ID");
		adUnits.put("applovin_leaderboard", "APPLOVIN_LEADERBOARD_UNIT_ID");
		adUnits.put("applovin_mrec", "APPLOVIN_MREC_UNIT_ID");
		adUnits.put("applovin_native", "APPLOVIN_NATIVE_UNIT_ID");
		adUnits.put("applovin_native_banner", "APPLOVIN_NATIVE_BANNER_UNIT_ID");
		adUnits.put("applovin_interstitial", "APPLOVIN_INTERSTITIAL_UNIT_ID");
		adUnits.put("huawei_banner", "HUAWEI_BANNER_UNIT_ID");
		adUnits.put("huawei_leaderboard", "HUAWEI_LEADERBOARD_UNIT_ID");
		adUnits.put("huawei_mrec", "HUAWEI_MREC_UNIT_ID");
		adUnits.put("huawei_china_small", "HUAWEI_CHINA_SMALL_UNIT_ID");
		adUnits.put("huawei_china_large", "HUAWEI_CHINA_LARGE_UNIT_ID");
		adUnits.put("huawei_interstitial", "HUAWEI_INTERSTITIAL_UNIT_ID");
		adUnits.put("appbrain_banner", "APPBRAIN_BANNER_UNIT_ID");
		adUnits.put("appbrain_interstitial", "APPBRAIN_INTERSTITIAL_UNIT_ID");
	}

	@Override
	public final void resetCoreState() {
		// Clears the USB device and switches to the USB pane; if already in mode 3, setMode does
		// nothing.
		if (usbDeviceId != null) {
			usbDeviceId = null;
			setMode(3);
		}
	}

	public final void browseTo(SmbFile entry) {
		// A null argument pops one level. Stack.pop throws on an empty stack, so callers pop only
		// while the size is above 1. An entry that is the same object as the top entry is not
		// pushed again.
		if (entry == null)
			pathStack.pop();
		else if (pathStack.size() == 0 || entry != pathStack.lastElement())
			pathStack.add(entry);

		// display
		fileEntries.clear(); folderEntries.clear();
		// The emptied lists are shown before the new browse task starts.
		wifiAdapter.notifyObservers();

		// browse
		final androidx.media3.decoder.JobThread rtask = new androidx.media3.decoder.JobThread((byte) 4, this, false);
		// browseThread holds the latest browse task; it is stored and started while this
		// activity's lock is held.
		synchronized (this) {
			browseThread = rtask;
			rtask.start();
		}
	}

	/**
	 * The printer that saves to a PDF file: listed at the root of the Wi-Fi pane, before the
	 * network printers (pdfPrinter).
	 */
	@Override
	public Printer getPrinter() {
		// Built fresh on each call; onCreate keeps one in pdfPrinter.
		Printer p = new Printer();
		p.id = "pdf_printer";
		p.title = getString(R.string.printer_pdf_title);
		p.host = "";
		p.model = "";
		p.direct_address = "";
		return p;
	}

	/**
	 * Whether the native driver a printer needs is installed: its driver "dir|version|library"
	 * names the library in the driver folder.
	 */
	public final boolean checkDrivers(Printer p) {
		String[] d = p.drv_name.split("\\|");
		// "dir|1.0|lib.so" splits into three parts and checks lib.so inside the driver folder of
		// dir; "dir|1.0" or "dir|1.0|" give fewer than three parts (split drops trailing empty
		// strings) and return false.
		return d.length > 2 && new java.io.File(App.getDriverDir(d[0]), d[2]).exists();
	}

	public final void startScan(boolean permissionsGranted, InetAddress specificHost) {
		// Each branch runs only for the current mode and only while that mode's scan is not
		// already running.
		if (mode == 3 && !usbScanStarted) {
			usbScanStarted = true;
			usbPrinters.clear();
			// Observers are notified directly here; the list is null until one registers.
			ArrayList observers = usbAdapter.observers;
			if (observers != null) {
				int size = observers.size();
				for (int i = 0; i < size; i++)
					((DataSetObserver) usbAdapter.observers.get(i)).onChanged();
			}
			findViewById(R.id.progress).setVisibility(View.VISIBLE);
			findViewById(R.id.usb_text).setVisibility(View.GONE);
			// Rebuilds the menu so refresh shows as disabled while scanning.
			invalidateOptionsMenu();
			usbScanner = new UsbDiscovery(getApplicationContext(), null, usbListener);
			usbScanner.start();
		} else if (mode == 2 && !btScanStarted) {
			// Array so the permission branches can veto the scan; stays true when
			// permissionsGranted skips the checks.
			final boolean[] action = new boolean[] { true };

			if (!permissionsGranted) {
				// From API 31, Bluetooth scanning needs BLUETOOTH_SCAN and
				// BLUETOOTH_CONNECT. Older versions need fine location.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					String permissions[] = new String[] { "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" };
					if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(permissions[1]) != PackageManager.PERMISSION_GRANTED) {
						action[0] = false;
						// The grant result returns to onRequestPermissionsResult, which calls
						// startScan(true, null).
						requestPermissions(permissions, 444555);
					}
				} else
					if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
						// Before API 31 a missing location grant shows a dialog and does not start
						// the scan.
						action[0] = false;
						new DialogBuilder(ActivityDevices.this).setTitle(R.string.dialog_action_required_title)
								.setMessage(R.string.dialog_action_required_text_access_location)
								.setCancelable(false)
								.setPositiveButton(R.string.button_ok, new HostnameDialogListener(this, (byte) 0))
								.show();
					}
			}

			if (action[0]) {
				btScanStarted = true;
				btPrinters.clear();
				ArrayList observers = btAdapter.observers;
				if (observers != null) {
					int size = observers.size();
					for (int i = 0; i < size; i++)
						((DataSetObserver) btAdapter.observers.get(i)).onChanged();
				}
				findViewById(R.id.progress).setVisibility(View.VISIBLE);
				findViewById(R.id.bt_text).setVisibility(View.GONE);
				invalidateOptionsMenu();

				btScanner = new BluetoothScanner(getApplicationContext(), 30000, null, btListener);
				btScanner.start();
			}
		} else if (mode == 1 && !wifiScanStarted) {
			wifiScanStarted = true;
			wifiPrinters.clear();
			wifiAdapter.notifyObservers();
			findViewById(R.id.progress).setVisibility(View.VISIBLE);
			findViewById(R.id.wifi_text).setVisibility(View.GONE);
			invalidateOptionsMenu();

			// All five Wi-Fi discoveries share wifiListener; a non-null specificHost is passed to
			// each, and null to all when scanning the whole network.
			wifiMdns = new CloudDiscovery(15000, null, specificHost, wifiListener, (byte) 0);
			wifiMdns.start();
			wifiSnmp = new SnmpDiscovery(15000, null, specificHost, wifiListener);
			wifiSnmp.start();
			wifiBjnp = new CloudDiscovery(15000, null, specificHost, wifiListener, (byte) 1);
			wifiBjnp.start();
			wifiWsd = new PrinterDiscovery(15000, null, specificHost, wifiListener, (byte) 0);
			wifiWsd.start();
			wifiNetUsb = new PrinterDiscovery(15000, null, specificHost, wifiListener, (byte) 1);
			wifiNetUsb.start();
			// browse SMB shares first
			try {
				// Cleared so the new root becomes the only path entry.
				pathStack.clear();
				browseTo(new SmbFile("smb://" + (specificHost != null ? (specificHost.getHostName() + "/") : ""), NtlmPasswordAuthentication.ANONYMOUS));
			} catch (Exception e) {
				e.printStackTrace();
				App.logException(null, e);
			}
		}
	}

	public final void stopScans() {
		// Scanners are null before their mode's first scan; only those not yet done are cancelled.
		if (usbScanner != null && !usbScanner.isDone())
			usbScanner.cancel();
		if (btScanner != null && !btScanner.isDone())
			btScanner.cancel();
		if (wifiMdns != null && !wifiMdns.isDone())
			wifiMdns.cancel();
		if (wifiSnmp != null && !wifiSnmp.isDone())
			wifiSnmp.cancel();
		if (wifiBjnp != null && !wifiBjnp.isDone())
			wifiBjnp.cancel();
		if (wifiWsd != null && !wifiWsd.isDone())
			wifiWsd.cancel();
		if (wifiNetUsb != null && !wifiNetUsb.isDone())
			wifiNetUsb.cancel();
	}

	public final void setMode(int mode) {
		// Same mode is a no-op, so panes, title and scan are not redone.
		if (mode != this.mode) {
			this.mode = (byte) mode;
			findViewById(R.id.wifi_pane).setVisibility(this.mode == 1 ? View.VISIBLE : View.GONE);
			findViewById(R.id.bt_pane).setVisibility(this.mode == 2 ? View.VISIBLE : View.GONE);
			findViewById(R.id.usb_pane).setVisibility(this.mode == 3 ? View.VISIBLE : View.GONE);
			// Progress shows only if the selected mode's own scan is running.
			findViewById(R.id.progress).setVisibility((this.mode == 1 && wifiScanStarted || this.mode == 2 && btScanStarted || this.mode == 3 && usbScanStarted) ? View.VISIBLE : View.GONE);

			Context context = findViewById(R.id.bar_container).getContext();
			// Selected button gets the primary text color, the others the secondary one.
			int colorOn = App.resolveColorAttr(context, android.R.attr.textColorPrimary).getDefaultColor();
			int colorOff = App.resolveColorAttr(context, android.R.attr.textColorSecondary).getDefaultColor();
			((ImageView) findViewById(R.id.btn_wifi)).getDrawable().setColorFilter(this.mode == 1 ? colorOn : colorOff,
					PorterDuff.Mode.SRC_IN);
			((ImageView) findViewById(R.id.btn_bt)).getDrawable().setColorFilter(this.mode == 2 ? colorOn : colorOff,
					PorterDuff.Mode.SRC_IN);
			((ImageView) findViewById(R.id.btn_usb)).getDrawable().setColorFilter(this.mode == 3 ? colorOn : colorOff,
					PorterDuff.Mode.SRC_IN);

			invalidateOptionsMenu();
			switch (this.mode) {
				case 1:
					setTitle(R.string.activity_printers_title_wifi);
					// Wi-Fi scans while its list has fewer than two entries; Bluetooth and USB
					// only when empty.
					if (wifiAdapter.getCount() < 2 && !wifiScanStarted)
						startScan(false, null);
					break;
				case 2:
					setTitle(R.string.activity_printers_title_bluetooth);
					if (btAdapter.getCount() == 0 && !btScanStarted)
						startScan(false, null);
					break;
				case 3:
					setTitle(R.string.activity_printers_title_usb);
					if (usbAdapter.getCount() == 0 && !usbScanStarted)
						startScan(false, null);
					break;
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of the add-printer request: on RESULT_OK the returned model extra (null if
		// absent) goes to a new AddPrinterThread; otherwise the progress is hidden.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK && pendingPrinterInfo != null) {
				Bundle extras = data.getExtras();
				String model = extras != null ? extras.getString("model") : null;

				(addPrinterThread = new com.google.android.gms.internal.measurement.AddPrinterThread(this,
						pendingPrinterInfo, false, model)).start();
			} else
				hideProgress();
			// cleanup
			pendingPrinterInfo = null;
		}
		// Also passes request 10 on to ActivityBase, which delivers it to any callback registered
		// under that code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayouts(R.layout.activity_devices_bar, R.layout.activity_devices_main);

		LayoutInflater dialogInflater = LayoutInflater.from(this);

		final View authView = dialogInflater.inflate(R.layout.dialog_auth, null);
		// Both dialogs are built once here and reused by show().
		authDialog = new DialogBuilder(ActivityDevices.this).setTitle(R.string.dialog_authorization_title)
				.setView(authView)
				.setPositiveButton(R.string.button_ok, new com.huawei.opendevice.open.i_2((byte) 3))
				.setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2((byte) 2)).create();

		View addManuallyView = dialogInflater.inflate(R.layout.dialog_add_manually, null);
		addManuallyDialog = new AlertDialog.Builder(ActivityDevices.this).setTitle(R.string.dialog_add_manually_title)
				.setView(addManuallyView)
				.setPositiveButton(R.string.button_ok, new HostnameDialogListener(this, (byte) 1))
				.setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2((byte) 4))
				.create();

		// Created before setMode below, which may start a scan that uses the lists.
		pdfPrinter = getPrinter();

		pathStack = new Stack();
		folderEntries = new Vector();
		fileEntries = new Vector();
		wifiPrinters = new Vector();
		btPrinters = new Vector();
		usbPrinters = new Vector();

		// Adapters and lists must exist before setMode, since starting a scan clears the vectors
		// and notifies these adapters.
		ListView lv = (ListView) findViewById(R.id.wifi_list);
		lv.setAdapter(wifiAdapter = new DeviceListAdapter(this, this, (byte) 2));
		lv.setOnItemClickListener(new DeviceItemClickListener(this, (byte) 0));
		lv.setOnItemLongClickListener(new DeviceLongClickListener(this, (byte) 1));

		lv = (ListView) findViewById(R.id.bt_list);
		lv.setAdapter(btAdapter = new DeviceListAdapter(this, this, (byte) 0));
		lv.setOnItemClickListener(new DeviceItemClickListener(this, (byte) 1));
		lv.setOnItemLongClickListener(new DeviceLongClickListener(this, (byte) 2));

		lv = (ListView) findViewById(R.id.usb_list);
		lv.setAdapter(usbAdapter = new DeviceListAdapter(this, this, (byte) 1));
		lv.setOnItemClickListener(new DeviceItemClickListener(this, (byte) 2));
		lv.setOnItemLongClickListener(new DeviceLongClickListener(this, (byte) 0));

		findViewById(R.id.btn_wifi).setOnClickListener(new DeviceFilterClickListener(this, (byte) 0));
		findViewById(R.id.btn_bt).setOnClickListener(new DeviceFilterClickListener(this, (byte) 1));
		findViewById(R.id.btn_usb).setOnClickListener(new DeviceFilterClickListener(this, (byte) 2));

		String action = getIntent().getAction();

		// Mode follows the intent action first, then the id suffix of the current printer, else
		// Wi-Fi.
		if ("WIFI".equals(action))
			setMode(1);
		else if ("BT".equals(action))
			setMode(2);
		else if ("USB".equals(action))
			setMode(3);
		else if (currentPrinter != null && currentPrinter.id.endsWith("bluetooth.local."))
			setMode(2);
		else if (currentPrinter != null && currentPrinter.id.endsWith("usb.local."))
			setMode(3);
		else
			setMode(1);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Refresh is enabled only while the current mode's scan is not running.
		boolean refresh = (mode == 1 && !wifiScanStarted || mode == 2 && !btScanStarted || mode == 3 && !usbScanStarted);
		final ColorStateList menuTextColors = App.resolveColorAttr(findViewById(R.id.bar_container).getContext(), android.R.attr.actionMenuTextColor);
		final int enabledColor = menuTextColors.getDefaultColor();
		// Disabled color is the menu text color for the not-enabled state, falling back to the
		// enabled color.
		final int disabledColor = menuTextColors.getColorForState(new int[] { -android.R.attr.state_enabled }, enabledColor);

		// Add-manually (222) exists only in Wi-Fi mode; refresh (111) is added in every mode.
		if (mode == 1) {
			final Drawable drawable = getResources().getDrawable(R.drawable.ic_add);
			drawable.setColorFilter(enabledColor, PorterDuff.Mode.SRC_IN);
			menu.add(0, 222, 0, R.string.activity_printers_menu_add_manually)
					.setIcon(drawable).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		final Drawable drawable = getResources().getDrawable(R.drawable.ic_refresh);
		drawable.setColorFilter(refresh ? enabledColor : disabledColor, PorterDuff.Mode.SRC_IN);
		menu.add(0, 111, 0, R.string.activity_printers_menu_refresh).setIcon(drawable).setEnabled(refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public final void onDestroy() {
		// Cancels discoveries still running before the activity is torn down.
		stopScans();
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves up one SMB folder while below the root; at the root it gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && pathStack.size() > 1) {
			browseTo(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 111) {
			startScan(false, null);
			return true;
		} else if (item.getItemId() == 222) {
			addManuallyDialog.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes, such as the notification request from ActivityBase, are ignored
		// here.
		if (requestCode == 444555) {
			// Both entries must be present and granted. An empty grantResults,
			// which is delivered when the request is interrupted, does not start the scan.
			if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
				startScan(true, null);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!closing) {
			// finishOnResume closes the activity as soon as it returns to the foreground.
			if (finishOnResume) {
				finish();
				return;
			}

			// In USB mode, a scan starts on each resume when none is running.
			if (mode == 3 && !usbScanStarted)
				startScan(false, null);

		}
	}
}
