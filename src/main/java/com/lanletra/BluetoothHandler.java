/*
 * Turns printer-discovery messages into state and screen updates, with the mode byte fixed at
 * construction choosing the path. w hands messages for modes 0 to 2 to
 * ActivityDevices.runOnUiThread inside a q_2, and r dispatches on mode to onWifiMessage,
 * onBluetoothMessage or onUsbMessage, or for any other mode updates the ActivityCore printer list.
 * In modes 0 to 2, what 2 rebuilds a tab's list from the discovery objects' printers collections,
 * each copied while holding that collection's monitor, and what 4, or what 3 carrying a "message"
 * string, ends that tab's scan. The Wi-Fi, Bluetooth and ActivityCore paths take locks on what 1
 * and release them once their scanning ends.
 */
package com.lanletra;

import android.database.DataSetObserver;
import android.os.Message;

import androidx.media3.decoder.i_2;

import com.facebook.appevents.j_2;
import com.google.android.play.core.hsdp.service.q_2;
import com.lanletra.core.PrinterInfo;
import com.lanletra.discovery.BluetoothDiscovery;
import com.lanletra.discovery.DiscoveryScanner;
import com.lanletra.discovery.DiscoveryState;
import com.lanletra.discovery.DiscoveryThread;
import com.lanletra.discovery.UsbDiscovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Routes discovery messages by mode: 0 Wi-Fi, 1 Bluetooth and 2 USB update ActivityDevices. Any
 * other value updates the app-wide printer list on ActivityCore.
 */
public final class BluetoothHandler extends j_2 {
    /**
     * Values 0, 1 and 2 require host to be an ActivityDevices, because r and w cast it; any other
     * value uses host only as an ActivityCore.
     */
    public final byte mode;
    public final ActivityCore host;

    public BluetoothHandler(ActivityCore app, byte type) {
        super(0);
        this.mode = type;
        this.host = app;
    }

    // Procesamiento UI en modo USB
    private void onUsbMessage(Message msg) {
        // Handles USB messages. What 2 rebuilds usbPrinters only while usbScanning is set, and
        // what 4, or what 3 while scanning, ends the scan. Any other code, including what 1,
        // changes nothing beyond clearing pendingMessage.
        ActivityDevices activityDevices = (ActivityDevices) this.host;
        // Cleared on every message, so the dialog at the end can only show text set by a what 3
        // handled in this same call.
        activityDevices.pendingMessage = null;
        int what = msg.what;
        if (what != 2) {
            // A what 3 that arrives after the scan has already ended is ignored, so it neither
            // sets pendingMessage nor touches the views.
            if (what == 4 || (what == 3 && activityDevices.usbScanning)) {
                if (what == 3) {
                    activityDevices.pendingMessage = msg.getData().getString("message");
                }
                activityDevices.usbScanning = false;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the empty-list text shows
                // only when no USB printer is listed.
                activityDevices.findViewById(R.id.usb_text).setVisibility(activityDevices.usbPrinters.size() == 0 ? 0 : 8);
                // The progress view is hidden only while tab 3 is current; the Wi-Fi and Bluetooth
                // paths check tabs 1 and 2 instead.
                if (activityDevices.currentTab == 3) {
                    activityDevices.findViewById(R.id.progress).setVisibility(8);
                }
                activityDevices.invalidateOptionsMenu();
            }
        } else if (activityDevices.usbScanning) {
            // found starts as a snapshot of usbScanner's printers, taken under that collection's
            // lock so it cannot change while it is walked; it ends holding only entries not yet
            // placed, and result collects what will be listed.
            Vector result = new Vector();
            Vector found = new Vector();
            UsbDiscovery usbDiscovery = activityDevices.usbScanner;
            synchronized (usbDiscovery.printers) {
                found.addAll(usbDiscovery.printers);
            }
            for (int index = found.size() - 1; index >= 0; index--) {
                PrinterInfo printerInfo = (PrinterInfo) found.get(index);
                if (printerInfo.address.startsWith("usb://")) {
                    printerInfo.relatedPrinters = null;
                    result.add(printerInfo);
                    found.remove(index);
                }
            }
            for (int index = found.size() - 1; index >= 0; index--) {
                PrinterInfo other = (PrinterInfo) found.get(index);
                Iterator it = result.iterator();
                while (true) {
                    if (it.hasNext()) {
                        PrinterInfo usbPrinter = (PrinterInfo) it.next();
                        String usbId = usbPrinter.id;
                        String prefix = usbId.substring(0, usbId.indexOf("."));
                        String otherId = other.id;
                        if (prefix.equals(otherId.substring(0, otherId.indexOf(".")))) {
                            if (usbPrinter.relatedPrinters == null) {
                                usbPrinter.relatedPrinters = new Vector();
                            }
                            usbPrinter.relatedPrinters.add(other);
                            found.remove(index);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }

            result.addAll(found);
            // The existing Vector is cleared and refilled rather than replaced, so every holder of
            // this reference sees the new contents.
            activityDevices.usbPrinters.clear();
            activityDevices.usbPrinters.addAll(result);
            PrinterListAdapter usbListAdapter = activityDevices.usbListAdapter;
            ArrayList observers = usbListAdapter.observers;
            // Each registered DataSetObserver is notified directly; with a null observers list no
            // one is notified.
            if (observers != null) {
                int count = observers.size();
                for (int i = 0; i < count; i++) {
                    ((DataSetObserver) usbListAdapter.observers.get(i)).onChanged();
                }
            }
        }
        // Shows pendingMessage only when this call set it and the activity is not paused; while
        // paused the text stays in pendingMessage until the next message clears it.
        if (activityDevices.pendingMessage != null && !activityDevices.paused) {
            activityDevices.showMessageDialog(null);
        }
    }

    // Procesamiento UI para mensajes de Wi-Fi
    private void onWifiMessage(Message message) {
        Vector bucket;
        // Handles Wi-Fi messages. Unlike the USB path it counts overlapping scans in
        // wifiScanCount: what 1 raises it, what 4 or a what 3 while scanning lowers it, and the
        // Wi-Fi, multicast and wake locks are held from the first start until the count is back at
        // 0.
        ActivityDevices activityDevices = (ActivityDevices) this.host;
        activityDevices.pendingMessage = null;
        int what = message.what;

        if (what != 1) {
            if (what != 2) {
                if (what == 4 || (what == 3 && activityDevices.wifiScanning)) {
                    if (what == 3) {
                        activityDevices.pendingMessage = message.getData().getString("message");
                    }
                    // Example: two started scans give a count of 2; the first finish leaves 1 and
                    // keeps the locks and progress view, and the second reaches 0 and runs the
                    // cleanup below.
                    int remaining = activityDevices.wifiScanCount - 1;
                    activityDevices.wifiScanCount = remaining;
                    if (remaining == 0) {
                        activityDevices.releaseWifiLock();
                        activityDevices.releaseMulticastLock();
                        activityDevices.releaseWakeLock();
                        activityDevices.wifiScanning = false;
                        // The empty text is hidden as soon as any of the three Wi-Fi lists has an
                        // entry.
                        activityDevices.findViewById(R.id.wifi_text).setVisibility((activityDevices.wifiPrinters.size() > 0 || activityDevices.secondaryWifiPrinters.size() > 0 || activityDevices.tertiaryWifiPrinters.size() > 0) ? 8 : 0);
                        if (activityDevices.currentTab == 1) {
                            activityDevices.findViewById(R.id.progress).setVisibility(8);
                        }
                        activityDevices.invalidateOptionsMenu();
                    }
                }
            } else if (activityDevices.wifiScanning) {
                Vector result = new Vector();
                Vector found = new Vector();
                DiscoveryScanner tplScanner = activityDevices.tplDiscoveryScanner;
                if (tplScanner != null) {
                    synchronized (tplScanner.printers) {
                        found.addAll(tplScanner.printers);
                    }
                    for (int index = found.size() - 1; index >= 0; index--) {
                        PrinterInfo printerInfo = (PrinterInfo) found.get(index);
                        if (printerInfo.address.startsWith("tpl://")) {
                            printerInfo.relatedPrinters = null;
                            result.add(printerInfo);
                            found.remove(index);
                        }
                    }
                    for (int index = found.size() - 1; index >= 0; index--) {
                        PrinterInfo other = (PrinterInfo) found.get(index);
                        Iterator it = result.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                PrinterInfo tplPrinter = (PrinterInfo) it.next();
                                String tplId = tplPrinter.id;
                                String prefix = tplId.substring(0, tplId.indexOf("."));
                                String otherId = other.id;
                                if (prefix.equals(otherId.substring(0, otherId.indexOf(".")))) {
                                    if (tplPrinter.relatedPrinters == null) {
                                        tplPrinter.relatedPrinters = new Vector();
                                    }
                                    tplPrinter.relatedPrinters.add(other);
                                    found.remove(index);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    result.addAll(found);
                    // found is emptied so the tpl leftovers, already in result, are not grouped a
                    // second time with the network entries below.
                    found.clear();
                }
                // Each network source is optional and a null one adds nothing; each printers
                // collection is copied under its own lock.
                DiscoveryState discoveryState = activityDevices.networkDiscoveryState;
                if (discoveryState != null) {
                    synchronized (discoveryState.printers) {
                        found.addAll(discoveryState.printers);
                    }
                }
                DiscoveryState secondDiscoveryState = activityDevices.secondNetworkDiscoveryState;
                if (secondDiscoveryState != null) {
                    synchronized (secondDiscoveryState.printers) {
                        found.addAll(secondDiscoveryState.printers);
                    }
                }
                DiscoveryThread discoveryThread = activityDevices.networkDiscoveryThread;
                if (discoveryThread != null) {
                    synchronized (discoveryThread.printers) {
                        found.addAll(discoveryThread.printers);
                    }
                }
                DiscoveryScanner discoveryScanner = activityDevices.networkDiscoveryScanner;
                if (discoveryScanner != null) {
                    synchronized (discoveryScanner.printers) {
                        found.addAll(discoveryScanner.printers);
                    }
                }
                // Buckets the network entries by the id text before the first '.'. An id without
                // '.' makes substring throw; the exception is logged and that entry is left out of
                // every group.
                Hashtable byPrefix = new Hashtable();
                for (int i = 0; i < found.size(); i++) {
                    try {
                        PrinterInfo printerInfo = (PrinterInfo) found.get(i);
                        String id = printerInfo.id;
                        String prefix = id.substring(0, id.indexOf("."));
                        bucket = (Vector) byPrefix.get(prefix);
                        if (bucket == null) {
                            bucket = new Vector();
                            byPrefix.put(prefix, bucket);
                        }
                        bucket.add(printerInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.logToCrashlytics(null, e);
                    }
                }
                // Groups come out in Hashtable enumeration order, not insertion order, so the
                // order of groups in wifiPrinters does not follow discovery order.
                Vector groups = new Vector();
                Enumeration keys = byPrefix.keys();
                while (keys.hasMoreElements()) {
                    groups.add(byPrefix.get((String) keys.nextElement()));
                }
                // Une grupos con una dirección igual o con el mismo host bajo otro esquema
                for (int groupIndex = groups.size() - 1; groupIndex >= 0; groupIndex--) {
                    // Each group, from the last down, is compared with every earlier group; on a
                    // match it is appended to that target and removed. Walking downward means the
                    // removal never shifts a group still to be visited.
                    Vector group = (Vector) groups.get(groupIndex);
                    for (int targetIndex = 0; targetIndex < groupIndex; targetIndex++) {
                        Vector target = (Vector) groups.get(targetIndex);
                        int printerIndex = 0;
                        boolean sameAddress = false;
                        // hostMatch stays 0 until two hosts first agree, then becomes -1 if that
                        // pair also shares the scheme and 1 if the scheme differs. It is only set
                        // while 0, so the first host match within a target decides it.
                        int hostMatch = 0;
                        while (true) {
                            // A full address match stops scanning this target at once; a host
                            // match does not, since an identical address may still follow.
                            if (printerIndex >= target.size() || sameAddress) {
                                break;
                            }
                            PrinterInfo targetPrinter = (PrinterInfo) target.get(printerIndex);
                            for (int i = 0; i < group.size(); i++) {
                                PrinterInfo groupPrinter = (PrinterInfo) group.get(i);
                                if (groupPrinter.address.equals(targetPrinter.address)) {
                                    sameAddress = true;
                                    break;
                                } else if (hostMatch == 0) {
                                    try {
                                        String address = groupPrinter.address;
                                        int schemeEnd = address.indexOf("://");
                                        int hostStart = schemeEnd + 3;
                                        int hostEnd = groupPrinter.address.indexOf("]", hostStart);
                                        if (hostEnd < 0) {
                                            hostEnd = groupPrinter.address.indexOf(":", hostStart);
                                        }
                                        if (hostEnd < 0) {
                                            hostEnd = groupPrinter.address.indexOf("/", hostStart);
                                        }
                                        if (hostEnd < 0) {
                                            hostEnd = groupPrinter.address.length();
                                        }
                                        int otherSchemeEnd = targetPrinter.address.indexOf("://");
                                        int otherHostStart = otherSchemeEnd + 3;
                                        int otherHostEnd = targetPrinter.address.indexOf("]", otherHostStart);
                                        if (otherHostEnd < 0) {
                                            otherHostEnd = targetPrinter.address.indexOf(":", otherHostStart);
                                        }
                                        if (otherHostEnd < 0) {
                                            otherHostEnd = targetPrinter.address.indexOf("/", otherHostStart);
                                        }
                                        if (otherHostEnd < 0) {
                                            otherHostEnd = targetPrinter.address.length();
                                        }
                                        if (address.substring(hostStart, hostEnd).equals(targetPrinter.address.substring(otherHostStart, otherHostEnd))) {
                                            // Same host under the same scheme gives -1, which
                                            // alone does not merge; only an identical address does
                                            // then.
                                            hostMatch = groupPrinter.address.substring(0, schemeEnd).equals(targetPrinter.address.substring(0, otherSchemeEnd)) ? -1 : 1;
                                        }
                                    } catch (Exception e) {
                                        // A parsing exception is logged and leaves hostMatch
                                        // unchanged, so that pair simply does not count as a host
                                        // match.
                                        e.printStackTrace();
                                        App.logToCrashlytics(null, e);
                                    }
                                }
                            }
                            printerIndex++;
                        }
                        // A group merges into the first earlier target it matches, and the break
                        // stops it being tried against later targets.
                        if (sameAddress || hostMatch == 1) {
                            target.addAll(group);
                            groups.remove(groupIndex);
                            break;
                        }
                    }
                }
                for (int i = 0; i < groups.size(); i++) {
                    Vector group = (Vector) groups.get(i);
                    // Sorting by PrinterInfo's natural order picks the listed printer; the rest of
                    // the group becomes its relatedPrinters, while a single-entry group leaves
                    // relatedPrinters as it was.
                    Collections.sort(group);
                    // remove(0) always has an element: each bucket was created on its first add
                    // and merging only adds.
                    PrinterInfo first = (PrinterInfo) group.remove(0);
                    if (group.size() > 0) {
                        first.relatedPrinters = group;
                    }
                    result.add(first);
                }
                activityDevices.wifiPrinters.clear();
                activityDevices.wifiPrinters.addAll(result);
                activityDevices.wifiListAdapter.notifyDataChanged();
            }
        } else {
            // Locks are taken only when the first overlapping scan starts; later starts just raise
            // the count.
            if (activityDevices.wifiScanCount == 0) {
                activityDevices.acquireWakeLock();
                activityDevices.acquireMulticastLock();
                activityDevices.acquireWifiLock();
            }
            activityDevices.wifiScanCount++;
        }
        if (activityDevices.pendingMessage != null && !activityDevices.paused) {
            activityDevices.showMessageDialog(null);
        }
    }

    // Procesamiento UI para mensajes Bluetooth
    private void onBluetoothMessage(Message message) {
        // Handles Bluetooth messages: what 1 takes the wake lock, what 2 while scanning copies
        // bluetoothScanner's printers into bluetoothPrinters without grouping, and what 4, or what
        // 3 while scanning, releases the wake lock and ends the scan. There is no counter, so
        // every what 1 calls acquireWakeLock.
        ActivityDevices activityDevices = (ActivityDevices) this.host;
        activityDevices.pendingMessage = null;
        int what = message.what;
        if (what != 1) {
            if (what != 2) {
                if (what == 4 || (what == 3 && activityDevices.bluetoothScanning)) {
                    if (what == 3) {
                        activityDevices.pendingMessage = message.getData().getString("message");
                    }
                    activityDevices.releaseWakeLock();
                    activityDevices.bluetoothScanning = false;
                    activityDevices.findViewById(R.id.bt_text).setVisibility(activityDevices.bluetoothPrinters.size() == 0 ? 0 : 8);
                    if (activityDevices.currentTab == 2) {
                        activityDevices.findViewById(R.id.progress).setVisibility(8);
                    }
                    activityDevices.invalidateOptionsMenu();
                }
            } else if (activityDevices.bluetoothScanning) {
                // Cleared first so the copy replaces the list rather than appending to entries
                // from an earlier what 2.
                activityDevices.bluetoothPrinters.clear();
                BluetoothDiscovery bluetoothDiscovery = activityDevices.bluetoothScanner;
                Vector printers = activityDevices.bluetoothPrinters;
                synchronized (bluetoothDiscovery.printers) {
                    printers.addAll(bluetoothDiscovery.printers);
                }
                PrinterListAdapter bluetoothListAdapter = activityDevices.bluetoothListAdapter;
                ArrayList observers = bluetoothListAdapter.observers;
                if (observers != null) {
                    int count = observers.size();
                    for (int i = 0; i < count; i++) {
                        ((DataSetObserver) bluetoothListAdapter.observers.get(i)).onChanged();
                    }
                }
            }
        } else {
            activityDevices.acquireWakeLock();
        }
        if (activityDevices.pendingMessage != null && !activityDevices.paused) {
            activityDevices.showMessageDialog(null);
        }
    }

    /**
     * Modes 0 to 2 go to the per-tab handlers. The default branch works on ActivityCore: what 1
     * takes locks, what 3 and 4 rebuild appState.printers, and any other code, including 2, is
     * ignored.
     */
    @Override
    public final void r(Message message) {
        switch (this.mode) {
            case 0:
                onWifiMessage(message);
                return;
            case 1:
                onBluetoothMessage(message);
                return;
            case 2:
                onUsbMessage(message);
                return;
            default:
                ActivityCore appState = this.host;
                int what = message.what;
                if (what != 1) {
                    if (what != 3) {
                        if (what != 4) {
                            return;
                        }
                    }
                    // Rebuilt from scratch on each what 3 or 4, in a fixed source order: USB,
                    // Bluetooth, discoveryState, discoveryThread, secondDiscoveryState,
                    // discoveryScanner, secondDiscoveryScanner. No grouping is done here.
                    appState.printers.clear();
                    UsbDiscovery usbDiscovery = appState.usbDiscovery;
                    if (usbDiscovery != null) {
                        Vector printers = appState.printers;
                        synchronized (usbDiscovery.printers) {
                            printers.addAll(usbDiscovery.printers);
                        }
                    }
                    BluetoothDiscovery bluetoothDiscovery = appState.bluetoothDiscovery;
                    if (bluetoothDiscovery != null) {
                        Vector printers = appState.printers;
                        synchronized (bluetoothDiscovery.printers) {
                            printers.addAll(bluetoothDiscovery.printers);
                        }
                    }
                    DiscoveryState discoveryState = appState.discoveryState;
                    if (discoveryState != null) {
                        Vector printers = appState.printers;
                        synchronized (discoveryState.printers) {
                            printers.addAll(discoveryState.printers);
                        }
                    }
                    DiscoveryThread discoveryThread = appState.discoveryThread;
                    if (discoveryThread != null) {
                        Vector printers = appState.printers;
                        synchronized (discoveryThread.printers) {
                            printers.addAll(discoveryThread.printers);
                        }
                    }
                    DiscoveryState secondDiscoveryState = appState.secondDiscoveryState;
                    if (secondDiscoveryState != null) {
                        Vector printers = appState.printers;
                        synchronized (secondDiscoveryState.printers) {
                            printers.addAll(secondDiscoveryState.printers);
                        }
                    }
                    DiscoveryScanner discoveryScanner = appState.discoveryScanner;
                    if (discoveryScanner != null) {
                        Vector printers = appState.printers;
                        synchronized (discoveryScanner.printers) {
                            printers.addAll(discoveryScanner.printers);
                        }
                    }
                    DiscoveryScanner secondDiscoveryScanner = appState.secondDiscoveryScanner;
                    if (secondDiscoveryScanner != null) {
                        Vector printers = appState.printers;
                        synchronized (secondDiscoveryScanner.printers) {
                            printers.addAll(secondDiscoveryScanner.printers);
                        }
                    }
                    UsbDiscovery currentUsbDiscovery = appState.usbDiscovery;
                    // A null source counts as finished. Only when all seven are done are the locks
                    // released and an i_2 built with byte 3 and this handler started.
                    if ((currentUsbDiscovery == null || currentUsbDiscovery.isFinished()) && (((bluetoothDiscovery = appState.bluetoothDiscovery) == null || bluetoothDiscovery.isFinished()) && (((discoveryState = appState.discoveryState) == null || discoveryState.isFinished()) && (((discoveryThread = appState.discoveryThread) == null || discoveryThread.isFinished()) && (((secondDiscoveryState = appState.secondDiscoveryState) == null || secondDiscoveryState.isFinished()) && (((discoveryScanner = appState.discoveryScanner) == null || discoveryScanner.isFinished()) && ((secondDiscoveryScanner = appState.secondDiscoveryScanner) == null || secondDiscoveryScanner.isFinished()))))))) {
                        // Release uses the same tests as acquisition in the what 1 branch: Wi-Fi
                        // and multicast only without USB and Bluetooth discovery, the wake lock
                        // only without USB discovery.
                        if (appState.usbDiscovery == null && appState.bluetoothDiscovery == null) {
                            appState.releaseWifiLock();
                            appState.releaseMulticastLock();
                        }
                        if (appState.usbDiscovery == null) {
                            appState.releaseWakeLock();
                        }
                        new i_2((byte) 3, this, false).start();
                        return;
                    }
                    // While some source still runs, discovery stops early once the saved printer
                    // appears. The preference keeps the id before the first '|', so "p1.ipp|x"
                    // becomes "p1.ipp"; with no saved printer no id equals null and discovery
                    // continues.
                    String savedPrinter = appState.preferences.getString("printer", null);
                    if (savedPrinter != null) {
                        savedPrinter = savedPrinter.split("\\|")[0];
                    }
                    for (int i = 0; i < appState.printers.size(); i++) {
                        if (((PrinterInfo) appState.printers.get(i)).id.equals(savedPrinter)) {
                            // Stops each source that exists and has not finished; the method
                            // returns after the first matching entry.
                            UsbDiscovery runningUsb = appState.usbDiscovery;
                            if (runningUsb != null && !runningUsb.isFinished()) {
                                appState.usbDiscovery.stop();
                            }
                            BluetoothDiscovery runningBluetooth = appState.bluetoothDiscovery;
                            if (runningBluetooth != null && !runningBluetooth.isFinished()) {
                                appState.bluetoothDiscovery.stop();
                            }
                            DiscoveryState runningState = appState.discoveryState;
                            if (runningState != null && !runningState.isFinished()) {
                                appState.discoveryState.stop();
                            }
                            DiscoveryThread runningThread = appState.discoveryThread;
                            if (runningThread != null && !runningThread.isFinished()) {
                                appState.discoveryThread.stop();
                            }
                            DiscoveryState runningSecondState = appState.secondDiscoveryState;
                            if (runningSecondState != null && !runningSecondState.isFinished()) {
                                appState.secondDiscoveryState.stop();
                            }
                            DiscoveryScanner runningScanner = appState.discoveryScanner;
                            if (runningScanner != null && !runningScanner.isFinished()) {
                                appState.discoveryScanner.stop();
                            }
                            DiscoveryScanner runningSecondScanner = appState.secondDiscoveryScanner;
                            if (runningSecondScanner == null || runningSecondScanner.isFinished()) {
                                return;
                            }
                            appState.secondDiscoveryScanner.stop();
                            return;
                        }
                    }
                    return;
                }
                // What 1: Wi-Fi and multicast locks are taken only when neither a USB nor a
                // Bluetooth discovery object exists, and the wake lock only when no USB discovery
                // exists.
                if (appState.usbDiscovery == null && appState.bluetoothDiscovery == null) {
                    appState.acquireWifiLock();
                    appState.acquireMulticastLock();
                }
                if (appState.usbDiscovery != null) {
                    return;
                }
                appState.acquireWakeLock();
                return;
        }
    }

    /**
     * For modes 0 to 2 the message is wrapped in a q_2, with byte 15, 16 or 17 per mode, and
     * passed to runOnUiThread, which runs it on the activity's UI thread. Other modes pass the
     * message to the superclass unchanged.
     */
    @Override
    public final void w(Message message) {
        byte mode = this.mode;
        ActivityCore
                appState = this.host;
        switch (mode) {
            case 0:
                ((ActivityDevices) appState).runOnUiThread(new q_2(this, message, false, (byte) 15));
                return;
            case 1:
                ((ActivityDevices) appState).runOnUiThread(new q_2(this, message, false, (byte) 16));
                return;
            case 2:
                ((ActivityDevices) appState).runOnUiThread(new q_2(this, message, false, (byte) 17));
                return;
            default:
                super.w(message);
                return;
        }
    }
}
