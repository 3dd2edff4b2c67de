/*
 * Opens a USB printer as a Socket. The constructor first releases any connection parked by an
 * earlier socket, then parses the printer's address and id, finds the device, obtains permission,
 * and opens and claims the interface. On vendor 0x03f0 devices with a driver, it may also push a
 * firmware file before returning.
 */
package com.lanletra.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.explorestack.protobuf.c7;
import com.google.android.gms.internal.ads.ak;
import com.lanletra.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;

public final class UsbPrinterSocket extends Socket {
  public final UsbDeviceConnection connection;
  public final UsbInterface usbInterface;
  public final UsbEndpoint primaryEndpoint, secondaryEndpoint;
  public final UsbOutputStream output;
  public final c7 input;

  // ONLY ONE ALLOWED AT A TIME:
  public static final UsbPrinterSocket[] current = new UsbPrinterSocket[1];

  /**
   * Precondition: c.address must contain "://", and c.id must contain "._pdl" or "._ipp".
   */
  public UsbPrinterSocket(Context context, PrinterInfo c) throws IOException, InterruptedException {
    try {
      // Failures while releasing the parked socket are logged and ignored, so a stale connection
      // does not stop a new one from opening.
      synchronized (current) {
        if (current[0] != null) {
          UsbPrinterSocket usb = current[0];
          UsbDeviceConnection _connection = usb.connection;
          _connection.releaseInterface(usb.usbInterface);
          _connection.close();
          current[0] = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      App.logError(null, e);
    }

    String[] endpoint = c.address.substring(c.address.indexOf("://") + 3).split("\\|");

    int idx = c.id.indexOf("._pdl");
    if (idx < 0) {
      idx = c.id.indexOf("._ipp");
    }
    // The last two "_" fields before the marker are read as decimal ids, e.g. "P_1008_2071._ipp"
    // gives vendor 1008 and product 2071.
    String[] id = c.id.substring(0, idx).split("\\_");
    int vendorId = Integer.parseInt(id[id.length - 2]);
    int productId = Integer.parseInt(id[id.length - 1]);

    UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);

    UsbDevice device;
    // A device found by key is rejected if its ids differ, and only a driver-backed printer falls
    // back to any device with matching ids. There are seven attempts 500 ms apart, about 3 s in
    // all.
    for (int chances = 0; ; chances++) {
      HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
      device = deviceList.get(endpoint[0]);
      if (device != null && (vendorId != device.getVendorId() || productId != device.getProductId())) {
        device = null;
      }

      if (device == null && c.driver != null) {
        for (UsbDevice _device : deviceList.values()) {
          if (vendorId == _device.getVendorId() && productId == _device.getProductId()) {
            device = _device;
            break;
          }
        }
      }

      if (device != null) {
        break;
      }

      if (chances >= 6) {
        okio.g_2.g("USB device not found.");
        throw null;
      }

      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {}
    }

    // The receiver is registered before the request, and the thread then waits on the interned
    // action literal's monitor, which any code synchronizing on the same literal shares; an
    // interrupt there propagates out of the constructor.
    if (!manager.hasPermission(device)) {
      ak usbPermissionReceiver = new ak((byte) 1);
      if (Build.VERSION.SDK_INT < 33) {
        context.registerReceiver(usbPermissionReceiver, new IntentFilter("LANLETRA_USB_PERMISSION"));
      } else {
        ((Context)context).registerReceiver(usbPermissionReceiver, new IntentFilter("LANLETRA_USB_PERMISSION"), Context.RECEIVER_EXPORTED);
      }

      synchronized ("LANLETRA_USB_PERMISSION") {
        manager.requestPermission(device, PendingIntent.getBroadcast(context, 0, new Intent("LANLETRA_USB_PERMISSION"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        "LANLETRA_USB_PERMISSION".wait();
      }

      context.unregisterReceiver(usbPermissionReceiver);
    }

    usbInterface = device.getInterface(Integer.parseInt(endpoint[1]));
    primaryEndpoint = usbInterface.getEndpoint(Integer.parseInt(endpoint[2]));
    if (endpoint.length > 3 && !"-1".equals(endpoint[3])) {
      secondaryEndpoint = usbInterface.getEndpoint(Integer.parseInt(endpoint[3]));
    } else {
      secondaryEndpoint = null;
    }

    connection = manager.openDevice(device);
    if (connection == null) {
      com.smaato.sdk.ng.utils.g_2.g("USB transfer error. Cannot open device.");
      throw null;
    }
    // Claiming with force set detaches a kernel driver bound to the interface; a failed claim
    // closes the connection first.
    if (!connection.claimInterface(usbInterface, true)) {
      connection.close();
      com.smaato.sdk.ng.utils.g_2.g("USB transfer error. Cannot claim interface.");
      throw null;
    }
    if (usbInterface.getAlternateSetting() > 0) {
      connection.setInterface(usbInterface);
    }

    output = new UsbOutputStream(this);
    input = new c7(this, (byte) 4);

    // HP firmware upload:
    if (device.getVendorId() == 0x03f0 && c.driver != null) {
      try {
        String[] printerId = c.driver.split("\\|");

        String trFirmwareName;
        switch (device.getProductId()) {
          case 0x3d17: trFirmwareName = "sihpP1005.dl"; break;
          case 0x3e17: trFirmwareName = "sihpP1006.dl"; break;
          case 0x4817: trFirmwareName = "sihpP1007.dl"; break;
          case 0x4917: trFirmwareName = "sihpP1008.dl"; break;
          case 0x3f17: trFirmwareName = "sihpP1505.dl"; break;
          case 0x0517: trFirmwareName = "sihp1000.dl"; break;
          case 0x1317: trFirmwareName = "sihp1005.dl"; break;
          case 0x4117: trFirmwareName = "sihp1018.dl"; break;
          case 0x2b17: trFirmwareName = "sihp1020.dl"; break;
          default: trFirmwareName = null;
        }

        // Upload only if string descriptor 4 comes back empty:
        if (trFirmwareName != null && connection.controlTransfer(0x80, 6, 0x0304, 1033, new byte[1024], 1024, 3000) < 2) {
          File f = new File(App.getDataDir(printerId[0]), trFirmwareName);
          if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            try {
              byte[] buffer = new byte[1024];
              int read;

              // Each chunk of up to 1024 bytes is written and transferred at once rather than
              // buffered.
              while ((read = fis.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                output.transfer(true);
              }
            } finally {
              fis.close();
            }

            Thread.sleep(5000);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        // Upload failures are swallowed, so the opened socket is still returned.
        App.logError(null, e);
      }
    }
  }

  @Override
  public void close() {
    /* The connection is closed in an additional thread; "current" keeps
     * this socket so that the next one can release it first. */
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {};

    synchronized (current) {
      current[0] = UsbPrinterSocket.this;
      new androidx.media3.decoder.JobThread((byte) 8, UsbPrinterSocket.this, false).start();
    }
  }

  @Override
  public InputStream getInputStream() {
    // Null when the address named no secondary endpoint, so callers must allow for a write-only
    // device.
    return secondaryEndpoint != null ? input : null;
  }

  @Override
  public OutputStream getOutputStream() {
    return output;
  }
}
