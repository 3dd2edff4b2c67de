package com.lanletra.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.b_2;

import com.lanletra.App;
import com.lanletra.bt.BluetoothClassReader;
import com.lanletra.core.Printer;

import java.util.HashSet;
import java.util.Vector;

/**
 * Bluetooth printer search: lists the paired devices, then runs a device inquiry for up to
 * timeout ms and lists what it finds. Imaging and unclassified devices count as printers.
 * Progress goes to the handler: what 1 at start, 2 for new printers, 3 with a "message" on
 * error, 4 when finished.
 */
public final class BluetoothScanner extends Thread {
	public final Context context;
	public final int timeout;
	public final String targetId;
	public final b_2 handler;
	public final Vector printers = new Vector();
	public final boolean[] stopped = new boolean[1];
	public BluetoothClassReader bluetooth;

	public BluetoothScanner(Context context, int timeout, String targetId, b_2 handler) {
		this.context = context;
		this.timeout = timeout;
		this.targetId = targetId;
		this.handler = handler;
	}

	public final boolean isDone() {
		synchronized (stopped) {
			return stopped[0];
		}
	}

	public final void cancel() {
		synchronized (stopped) {
			stopped[0] = true;
			stopped.notifyAll();
		}
		interrupt();
	}

	/** A printer entry, or null when the class says the device is no printer. */
	public static Printer toPrinter(String address, String name, Integer deviceClass) {
		if (address == null)
			return null;
		if (deviceClass != null) {
			int major = deviceClass & 0x1F00;
			if (major != BluetoothClass.Device.Major.IMAGING && major != BluetoothClass.Device.Major.UNCATEGORIZED
					&& major != BluetoothClass.Device.Major.MISC)
				return null;
		}
		Printer p = new Printer();
		p.id = address.replace(':', '-') + "._bluetooth.local.";
		p.host = address;
		p.title = name != null && name.length() > 0 ? name : address;
		p.model = name != null ? name : "";
		p.direct_address = "bluetooth://" + address;
		return p;
	}

	private boolean add(Printer p, HashSet seen) {
		if (p == null || !seen.add(p.id))
			return false;
		synchronized (printers) {
			printers.add(p);
		}
		Message m = new Message();
		m.what = 2;
		handler.postToUi(m);
		if (targetId != null && targetId.equals(p.id))
			cancel();
		return true;
	}

	@Override
	public final void run() {
		Message m = new Message();
		m.what = 1;
		handler.postToUi(m);
		String error = null;
		BluetoothDiscoveryReceiver receiver = null;
		BluetoothAdapter adapter = null;
		try {
			bluetooth = new BluetoothClassReader();
			BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
			adapter = manager != null ? manager.getAdapter() : null;
			if (adapter != null && adapter.isEnabled()) {
				HashSet seen = new HashSet();
				for (BluetoothDevice d : adapter.getBondedDevices()) {
					BluetoothClass c = d.getBluetoothClass();
					add(toPrinter(d.getAddress(), d.getName(), c != null ? c.getDeviceClass() : null), seen);
				}
				Vector found = new Vector();
				receiver = new BluetoothDiscoveryReceiver(this, found);
				context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
				adapter.startDiscovery();
				long end = System.currentTimeMillis() + timeout;
				while (!isDone() && System.currentTimeMillis() < end) {
					Object[] batch;
					synchronized (found) {
						batch = found.toArray();
						found.clear();
					}
					for (int i = 0; i < batch.length; i++) {
						Object[] e = (Object[]) batch[i];
						add(toPrinter((String) e[0], (String) e[1], (Integer) e[2]), seen);
					}
					synchronized (stopped) {
						if (!stopped[0])
							stopped.wait(500);
					}
				}
			}
		} catch (InterruptedException e) {
		} catch (Exception e) {
			e.printStackTrace();
			error = "Internal Error: " + e.getMessage();
			App.reportError(null, e);
		} finally {
			try {
				if (adapter != null)
					adapter.cancelDiscovery();
				if (receiver != null)
					context.unregisterReceiver(receiver);
			} catch (Exception e) {
				App.reportError(null, e);
			}
		}
		synchronized (stopped) {
			stopped[0] = true;
		}
		m = new Message();
		if (error != null) {
			m.what = 3;
			Bundle b = new Bundle();
			b.putString("message", error);
			m.setData(b);
		} else
			m.what = 4;
		handler.postToUi(m);
	}
}
