package com.lanletra.discovery;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.b_2;

import com.lanletra.App;
import com.lanletra.core.Printer;

import java.util.Vector;

/**
 * USB printer search: every printer-class interface (class 7) of the attached devices becomes a
 * printer, "usb://device|interface|out endpoint|in endpoint" for raw data and "ipp-usb://..." for
 * IPP over USB (protocol 4). Progress goes to the handler: what 1, 2, 3 (with "message"), 4.
 */
public final class UsbDiscovery extends Thread {
	public final Context context;
	public final String targetId;
	public final b_2 handler;
	public final Vector printers = new Vector();
	public final boolean[] stopped = new boolean[1];

	public UsbDiscovery(Context context, String targetId, b_2 handler) {
		this.context = context;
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
		}
		interrupt();
	}

	@Override
	public final void run() {
		Message m = new Message();
		m.what = 1;
		handler.postToUi(m);
		String error = null;
		try {
			UsbManager man = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			if (man != null)
				for (UsbDevice dev : man.getDeviceList().values()) {
					if (isDone())
						break;
					for (int i = 0; i < dev.getInterfaceCount(); i++) {
						UsbInterface ui = dev.getInterface(i);
						if (ui.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER)
							continue;
						int out = -1, in = -1;
						for (int e = 0; e < ui.getEndpointCount(); e++) {
							UsbEndpoint ep = ui.getEndpoint(e);
							if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
								continue;
							if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
								if (out < 0) out = e;
							} else if (in < 0)
								in = e;
						}
						if (out < 0)
							continue;
						boolean ipp = ui.getInterfaceProtocol() == 4;
						String serial = null;
						try {
							serial = dev.getSerialNumber();
						} catch (Exception ignore) {
							// reading the serial number needs the device permission
						}
						String name = dev.getProductName();
						String mfg = dev.getManufacturerName();
						Printer p = new Printer();
						p.id = (serial != null && serial.length() > 0 ? serial : "usb") + "_" + dev.getVendorId() + "_"
								+ dev.getProductId() + (ipp ? "._ipp" : "._pdl-datastream") + "._usb.local.";
						p.direct_address = (ipp ? "ipp-usb://" : "usb://") + dev.getDeviceName() + "|" + i + "|" + out + "|" + in;
						String model = App.findModelName(mfg, name);
						p.title = model != null ? model : "USB Printer";
						p.model = model != null ? model : "";
						p.host = "USB";
						p.info_MFG = mfg;
						p.info_MDL = name;
						synchronized (printers) {
							printers.add(p);
						}
						m = new Message();
						m.what = 2;
						handler.postToUi(m);
						if (targetId != null && targetId.equals(p.id))
							cancel();
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
			error = "Internal Error: " + e.getMessage();
			App.reportError(null, e);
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
