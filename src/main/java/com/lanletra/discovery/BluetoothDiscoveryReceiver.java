/*
 * Adds one entry to a shared Vector for each discovery broadcast that yields an address: address,
 * name, device class and a null fourth slot.
 */
package com.lanletra.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanletra.App;
import com.lanletra.bt.BluetoothClassReader;

import java.util.Vector;

public final class BluetoothDiscoveryReceiver extends BroadcastReceiver {
  public final Vector results;
  public final BluetoothScanner scanner;

  public BluetoothDiscoveryReceiver(BluetoothScanner scanner, Vector results) {
    this.results = results;
    this.scanner = scanner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      String address = scanner.bluetooth.getAddress(intent);
      if (address == null) {
        return;
      }

      // The record is built and added under the Vector's lock, so readers synchronizing on it
      // never see a partial entry.
      synchronized (results) {
        String name = intent != null ? intent.getStringExtra("android.bluetooth.device.extra.NAME") : null;

        BluetoothClassReader reader = scanner.bluetooth;
        Integer deviceClass = null;
        if (intent != null) {
          // The class extra is cast and read through the reader's reflective handles, with no
          // arguments; a missing extra leaves the class null.
          Object bluetoothClass = reader.bluetoothClass.cast(intent.getParcelableExtra("android.bluetooth.device.extra.CLASS"));
          if (bluetoothClass != null) {
            deviceClass = (Integer) reader.getDeviceClass.invoke(bluetoothClass, (Object[]) null);
          }
        }

        results.add(new Object[] {
          address,
          name,
          deviceClass,
          null
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
      App.logError(null, e);
    }
  }
};
